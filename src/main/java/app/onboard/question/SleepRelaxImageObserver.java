/*
 * Observer of the questionnaire answers that swaps the frequency page's title image: the relax
 * title when isRelax() is true, otherwise the sleep title.
 */
package app.onboard.question;

import android.widget.ImageView;

import cn.seltador.ease.fm.R;
import androidx.lifecycle.Observer;

public final class SleepRelaxImageObserver implements Observer {

    public final ImageView imageView;

    public SleepRelaxImageObserver(ImageView image) {
        this.imageView = image;
    }

    @Override
    public final void onChanged(Object o) {
        ImageView imageView = this.imageView;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) o;

        // A null value leaves whatever image is currently shown unchanged.
        if (answers != null) {
            imageView.setImageResource(answers.isRelax() ? R.mipmap.ab_frequency_title_relax : R.mipmap.ab_frequency_title_sleep);
        }
    }

}
