/*
 * Observer for the symptom grid page. On each non-null answers value it chooses the header image
 * by relax versus sleep, switches to the v2 artwork when RestrictRepository reports isSymptom(),
 * and sends an "enter" log with the current answer key.
 */
package app.onboard.question;

import android.widget.ImageView;

import app.common.state.RestrictRepository;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.SymptomFragmentGrid;

import java.util.Optional;
import androidx.lifecycle.Observer;

public final class SymptomGridStatusObserver implements Observer {

    public final SymptomFragmentGrid fragment;
    public final ImageView imageView;

    public SymptomGridStatusObserver(SymptomFragmentGrid fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onChanged(Object o) {
        SymptomFragmentGrid fragment = this.fragment;
        ImageView imageView = this.imageView;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) o;

        if (answers != null) {
            // The default image is set first and then overwritten when isSymptom() is true, so a
            // relax answer in symptom mode ends on pic_onboard_03_sym_yl_v2.
            imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl : R.mipmap.pic_onboard_03_sym_sm);
            RestrictRepository cache = RestrictRepository.getInstance();
            if (cache.isSymptom()) {
                imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl_v2 : R.mipmap.pic_onboard_03_sym_sm_v2);
            }
            // 发送log
            String answers2 = (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown");
            // The key is read from fragment.viewModel.answers, not from the value passed in, with
            // "unknown" as the fallback; this log is sent again on every change.
            SendLogWorker.sendLog("symptomStatus", "action=enter, item = " + answers2);
        }
    }

}
