/*
 * Shows a pop-up that cannot be cancelled for one voice item, with a background image fetched from
 * the share-pop API. The fragment-scoped SharePopViewModel holds the fetched SharePopBean in
 * sharePop. The dialog fetches it only while that value is empty, and the observer dismisses the
 * dialog on null or loads the image otherwise. The second button opens ShareLinkSheetFragment and
 * quit just dismisses. The activity-scoped AudioPlayerViewModel's visibilityFlag is reset, then
 * watched, while the dialog is shown.
 */
package cn.seltador.ease.ui.player;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.seltador.ease.domain.model.SharePopBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import java.util.HashMap;
import java.util.Objects;

import m.p.ViewModelProvider;

import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.player.listener.AudioPlayerViewModel;
import app.player.listener.BackKeyListener;
import app.player.listener.ClearErrorConsumer;
import app.player.listener.ImageLoadListener;
import app.player.listener.SharePopObserver;
import app.player.listener.SharePopResponseConsumer;
import app.player.listener.SharePopViewModel;
import app.util2.AnalyticsHelper;

import s.a.i;

public class SharePopDialogFragment extends DialogFragment {

    public static final int DEFAULT_CODE;
    public VoiceContent media;
    public AudioPlayerViewModel userViewModel;
    public SharePopViewModel popViewModel;

    static {
        DEFAULT_CODE = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Touch-outside and cancel are both turned off, which leaves dismissal to the buttons and
        // observers below and to the key listener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        //拦截返回按钮
        dialog.setOnKeyListener(BackKeyListener.instance);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme_Light_Activity_Dim);
        if(getArguments()!=null){
            // Without arguments media stays null, which leads to the dismiss path in
            // onViewCreated.
            media = (VoiceContent) getArguments().getSerializable("media");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_share_pop, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so its visibilityFlag is shared with any other fragment of the
        // same activity that uses AudioPlayerViewModel.
        userViewModel = new ViewModelProvider(requireActivity()).get(AudioPlayerViewModel.class);

        // Scoped to this fragment, so a recreated view finds the earlier sharePop value and skips
        // a second fetch.
        popViewModel = new ViewModelProvider(SharePopDialogFragment.this).get(SharePopViewModel.class);
        // Load the pop content only if the view model has none yet
        SharePopViewModel viewModel = popViewModel;
        VoiceContent content = media;
        if (viewModel.sharePop.getValue() == null) {
            if (content == null) {
                // Setting null here makes the observer below dismiss the dialog as soon as it is
                // attached and started.
                viewModel.sharePop.setValue(null);
            } else {
                ApiClient client = ApiClient.getInstance(1);
                long id = content.id;
                s.a.e_2 call = client.service.getSharePop(id).b(ApiClient.transformer);
                i io = s.a.t.a.c_4;
                // The response goes to SharePopResponseConsumer and errors go to
                // ClearErrorConsumer, both given the view model; the returned handle is not kept.
                call.j(io).g(s.a.o.a.a.a()).l(io)
                        .h(new SharePopResponseConsumer(viewModel), new ClearErrorConsumer(viewModel));
            }
        }

        View loading = view.findViewById(R.id.loading);
        ImageView image = view.findViewById(com.rich.oauth.R.id.image);
        ImageView secondImage = view.findViewById(R.id.button_second_img);

        popViewModel.sharePop.observe(getViewLifecycleOwner(), new SharePopDialogFragment$a(image) {
            @Override
            public void onChanged(SharePopBean data) {
                if (data == null) {
                    e.m.a.a.c("dismiss when no data");

                    dismiss();
                    return;
                }

                e.e.a.c.g(SharePopDialogFragment.this)
                        .l(data.backgroundImg)
                        .E(new ImageLoadListener(this))
                        .L(image);
            }
        });

        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the null check, so a click always closes it even
                // when media is missing.
                dismissAllowingStateLoss();
                if (media == null) return;
                HashMap<String, String> map = new HashMap<>();
                map.put("media_id", media.id + "");
                map.put("member_id", UserSession.getInstance().getUid() + "");
                Objects.requireNonNull(UserSession.getInstance());
                map.put("is_vip", "true");
                AnalyticsHelper.onEventWithParams(requireContext(), "share_click", map);
                // Opened with showUnlockToast false, so a WeChat share from that sheet calls I1()
                // instead of the delayed unlock request.
                ShareLinkSheetFragment.show2(getParentFragmentManager(), media, false);
            }
        });

        view.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // The flag is forced to false before observing, so SharePopObserver first receives false
        // rather than a value left by an earlier screen.
        userViewModel.visibilityFlag.setValue(false);
        userViewModel.visibilityFlag.observe(this.getViewLifecycleOwner(), new SharePopObserver(this));

    }
}
