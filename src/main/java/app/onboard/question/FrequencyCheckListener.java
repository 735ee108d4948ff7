/*
 * Click handler for the frequency page's checkboxes. A CheckBox click passes its new checked state
 * and tag to e.m.a.a.b, sends a "frequencyStatus" log, then runs the fragment's enterAnimation.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.FrequencyFragment;

public final class FrequencyCheckListener implements View.OnClickListener {

    public final FrequencyFragment fragment;

    public FrequencyCheckListener(FrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FrequencyFragment fragment = this.fragment;

        // A click on any view that is not a CheckBox is ignored, so nothing is logged and no
        // animation starts.
        if (view instanceof CheckBox) {
            boolean checked = ((CheckBox) view).isChecked();

            Object tag = view.getTag();
            e.m.a.a.b("onCheckboxClicked: " + checked + " tag: " + tag);
            SendLogWorker.sendLog("frequencyStatus", "action=click, tag=" + tag);

            // enterAnimation may be unset, so it is checked for null before it runs.
            Runnable action = fragment.enterAnimation;
            if (action != null) {
                action.run();
            }
        }
    }
}
