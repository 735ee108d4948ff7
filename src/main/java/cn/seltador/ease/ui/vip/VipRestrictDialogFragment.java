/*
 * Shows a dialog that cannot be cancelled and is opened for a restriction on some media. It offers
 * a buy button, a mute button and a quit button. Arguments supply the media, the source tag and a
 * position, and these are turned into a key for a log line. When the view is created, the dialog
 * loads its image and shows the buy image only once that image is ready. It then wires the buttons
 * to listener classes that receive this fragment, logs the opening and reports a popup trigger
 * through ApiClient.
 */
package cn.seltador.ease.ui.vip;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.common.state.AppActivation;
import app.data.evaluation.ApiClient;
import app.vip.callback.BackKeyListener;
import app.vip.callback.BuyClickListener;
import app.vip.callback.DismissClickListener;
import app.vip.callback.RestrictDismissListener;
import app.vip.callback.VoiceTypeMapper;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import e.e.a.r.f;
import com.bumptech.glide.request.target.Target;

import java.util.Optional;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public class VipRestrictDialogFragment extends DialogFragment {

    /**
     * Set in the static initializer to View.SYSTEM_UI_FLAG_VISIBLE, whose value is 0.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Source tag for the key and log; it is "delay" unless the "from" argument supplies another
     * value.
     */
    public String from;
    public VoiceContent media;
    /**
     * Read with getLong, so it is 0 when the argument is missing.
     */
    public long position;

    public VipRestrictDialogFragment() {
        this.from = "delay";
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // With both flags off, neither the back gesture nor an outside tap closes the dialog; key
        // events go to BackKeyListener.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.setOnKeyListener(BackKeyListener.INSTANCE);
        return d;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before onCreateDialog builds the dialog that uses it.
        this.setStyle(STYLE_NORMAL, R.style.AlertDialogTheme_Light_Activity);
        if (getArguments() != null) {
            this.media = (VoiceContent)getArguments().getSerializable("media");
            // getString with a default returns "delay" when the key is absent or mapped to null.
            this.from = getArguments().getString("from", "delay");
            this.position = getArguments().getLong("position");
        }

    }

    /**
     * Starts from "restrict" and appends "_from" and "_id" only for non-null parts. With from
     * "delay" and media id 42 the key is "restrict_delay_42"; with no media it is
     * "restrict_delay"; with both null it is "restrict".
     */
    @NonNull
    public final String buildRestrictKey() {
        StringBuilder keyBuilder = new StringBuilder("restrict");
        if (this.from != null) {
            keyBuilder.append("_");
            keyBuilder.append(this.from);
        }

        if (this.media != null) {
            keyBuilder.append("_");
            keyBuilder.append(this.media.id);
        }

        return keyBuilder.toString();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gift_result_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.loading);
        ImageView imageView = view.findViewById(com.rich.oauth.R.id.image);

        final ImageView secondImageView = view.findViewById(R.id.button_second_img);
        final ImageView muteView = view.findViewById(R.id.button_mute);
        // The listener below handles the image request's outcome. The buy image stays hidden
        // unless loading succeeds.
        e.e.a.c.c(this.getContext()).g(this).j(R.drawable.restrict_dialog_new).E(new f() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
                // Logs the failure and prints both the exception's trace and the current thread's
                // stack to aid diagnosis.
                e.m.a.a.e("glide: load fail: " + exception.getMessage());
                exception.printStackTrace(System.err);
                Thread.dumpStack();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable res = (Drawable)resource;
                e.m.a.a.e("glide: load success");
                // The buy image appears only after the main image is ready, so it is never shown
                // over an empty dialog.
                secondImageView.setVisibility(View.VISIBLE);

                return false;
            }
        }).L(imageView);
        secondImageView.setOnClickListener(new BuyClickListener(this));
        // The mute button is shown at once, unlike the buy image, which waits for the image load.
        muteView.setVisibility(View.VISIBLE);
        muteView.setOnClickListener(new RestrictDismissListener(this));
        view.findViewById(R.id.quit).setOnClickListener(new DismissClickListener(this));
        String logKey = this.buildRestrictKey();
        // With no media, from "delay" and position 0, the message reads "open dialog with:
        // restrict_delay position=0 mediaType=unknown".
        SendLogWorker.sendLog("vipRestrictDialog", "open dialog with: " + logKey + " position=" + this.position + " mediaType=" + (String) Optional.ofNullable(this.media).map(VoiceTypeMapper.INSTANCE).orElse("unknown"));
        Objects.requireNonNull(AppActivation.getInstance());
        // The trigger is sent as the enum constant's name, "APP_TRIGGER_POPUP".
        s.a.e_2<Response> request = ApiClient.getService(1).reportTrigger(AppActivation.TriggerPoint.APP_TRIGGER_POPUP.name());
        Consumer<Object> ignore = s.a.s.b.a.c_4;
        request.h(ignore, ignore);
    }

    static {
        DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_VISIBLE;
    }


}
