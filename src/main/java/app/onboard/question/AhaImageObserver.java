/*
 * LiveData observer that picks the Aha page picture from the questionnaire answers each time they
 * change.
 */
package app.onboard.question;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.AhaFragment;

public final class AhaImageObserver implements Observer {
    public final ImageView imageView;

    public AhaImageObserver(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void onChanged(Object obj) {
        ImageView imageView = this.imageView;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) obj;
        int i = AhaFragment.DEFAULT_INDEX;
        // A null answers value leaves the current picture in place; otherwise the relax variant is
        // shown when the answers' purpose equals "relax", which is what isRelax tests.
        if (answers != null) {
            imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_aha_05_xzxx_jy : R.mipmap.pic_onboard_aha_05_xzxx);
        }
    }
}
