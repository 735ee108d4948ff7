/*
 * Shows a feedback dialog for the VoiceContent passed under the "media" argument. The dialog can't
 * be cancelled by the usual means. Five reason checkboxes each get a CheckboxClickListener, and
 * the submit button gets a SubmitClickListener. The button's enabled state is bound to the view
 * model's tagsLiveData, and its resultLiveData is bound to DismissConsumer. If content is missing,
 * the dialog closes itself before any of this wiring happens.
 */
package cn.seltador.ease.ui.escape;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.ui.escape.feedback.BackKeyListener;
import app.ui.escape.feedback.CheckboxClickListener;
import app.ui.escape.feedback.DismissConsumer;
import app.ui.escape.feedback.EnabledConsumer;
import app.ui.escape.feedback.FeedbackViewModel;
import app.ui.escape.feedback.SubmitClickListener;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import app.image.Glide;

import m.p.ViewModelProvider;

public class EscapeDialogFragment extends DialogFragment {

    public FeedbackViewModel viewModel;
    public VoiceContent content;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancel and outside-touch dismissal are switched off and keys go to
        // BackKeyListener.INSTANCE, so tapping around the dialog never closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyListener.INSTANCE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. It is set here because it must be set before
        // onCreateDialog builds the dialog.
        setStyle(0, R.style.AlertDialogTheme_Light_Activity);

        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, or no "media" entry, content stays null and onViewCreated then
            // closes the dialog.
            content = (VoiceContent) args.getSerializable("media");
        }
    }

    /**
     * Each call creates a separate CheckboxClickListener bound to this fragment. onViewCreated
     * calls it only after viewModel has been assigned.
     */
    public void bindCheckListener(View checkbox) {

        checkbox.setOnClickListener(new CheckboxClickListener(EscapeDialogFragment.this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_escape_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(EscapeDialogFragment.this).a(FeedbackViewModel.class);

        View imageView = view.findViewById(R.id.image);
        View submitBtn = view.findViewById(R.id.submit_btn);
        bindCheckListener(view.findViewById(R.id.checkbox_less));
        bindCheckListener(view.findViewById(R.id.checkbox_free));
        bindCheckListener(view.findViewById(R.id.checkbox_un_interest));
        bindCheckListener(view.findViewById(R.id.checkbox_fast));
        bindCheckListener(view.findViewById(R.id.checkbox_unlike_bgm));

        Glide.c(getContext()).g(EscapeDialogFragment.this).j(R.drawable.escape_bg).L((ImageView) imageView);

        // The background image load above still starts when content is null.
        // dismissAllowingStateLoss avoids an exception if state was already saved, and the return
        // leaves submit, both bindings and quit unwired.
        if (content == null) {
            dismissAllowingStateLoss();
            return;
        }

        submitBtn.setOnClickListener(new SubmitClickListener(EscapeDialogFragment.this));
        viewModel.tagsLiveData.e(getViewLifecycleOwner(), new EnabledConsumer(submitBtn));

        viewModel.resultLiveData.e(getViewLifecycleOwner(), new DismissConsumer(EscapeDialogFragment.this));
        view.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EscapeDialogFragment.this.dismissAllowingStateLoss();
            }
        });
    }
}
