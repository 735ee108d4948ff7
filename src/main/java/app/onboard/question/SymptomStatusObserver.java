/*
 * Observer that sets up the symptom page each time the questionnaire answers change. It picks the
 * header image by relax or sleep, applies a different option layout when RestrictRepository
 * reports isSymptom(), shows an extra option when the stored restrict is idle, and sends an
 * "enter" log. Every step runs only for a non-null value, and the observer never undoes its own
 * view changes, so boxes it hides stay hidden and boxes it shows stay shown on later updates.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.common.state.RestrictRepository;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.question.SymptomFragment;

import java.util.Optional;
import androidx.lifecycle.Observer;

public final class SymptomStatusObserver implements Observer {

    public final SymptomFragment fragment;
    public final ImageView imageView;
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox fifthCheckBox;
    public final CheckBox sixthCheckBox;
    public final CheckBox seventhCheckBox;
    public final CheckBox eighthCheckBox;

    public SymptomStatusObserver(SymptomFragment fragment, ImageView imageView, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox, CheckBox sixthCheckBox, CheckBox seventhCheckBox, CheckBox eighthCheckBox) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.sixthCheckBox = sixthCheckBox;
        this.seventhCheckBox = seventhCheckBox;
        this.eighthCheckBox = eighthCheckBox;
    }

    @Override
    public final void onChanged(Object o) {
        SymptomFragment fragment = this.fragment;
        ImageView imageView = this.imageView;
        CheckBox firstCheckBox = this.firstCheckBox;
        CheckBox secondCheckBox = this.secondCheckBox;
        CheckBox thirdCheckBox = this.thirdCheckBox;
        CheckBox fourthCheckBox = this.fourthCheckBox;
        CheckBox fifthCheckBox = this.fifthCheckBox;
        CheckBox sixthCheckBox = this.sixthCheckBox;
        CheckBox seventhCheckBox = this.seventhCheckBox;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) o;

        if (answers != null) {
            // A relax answer picks the yl image and any other answer picks sm; the isSymptom()
            // branch below replaces it with the _v2 variant.
            imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl : R.mipmap.pic_onboard_03_sym_sm);

            RestrictRepository cache = RestrictRepository.getInstance();
            if (cache.isSymptom()) {
                imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl_v2 : R.mipmap.pic_onboard_03_sym_sm_v2);

                // In symptom mode the first two options are hidden and the third to sixth get new
                // labels written directly in code, so these texts are not taken from string
                // resources.
                firstCheckBox.setVisibility(View.GONE);
                secondCheckBox.setVisibility(View.GONE);
                thirdCheckBox.setText("身体健康：体能好，免疫力强，头不疼，拯救发际线");
                fourthCheckBox.setText("精力充沛：有活力，有精神，不会累，状态好");
                fifthCheckBox.setText("认知力提升：改善记忆力，更专注，工作/学习效率高");
                sixthCheckBox.setText("情绪积极：缓解焦虑，释放压力，较少内耗，控制情绪");
            }

            // The idle flag defaults to false when restrict holds no value, so without a record
            // the seventh box is left as it was.
            boolean isIdle = Optional.ofNullable((Restrict) cache.restrict.d()).map(Restrict::isIdleness).orElse(false);
            if (isIdle) {
                // This is only ever set to VISIBLE here; hiding it again is left to the layout or
                // other code.
                seventhCheckBox.setVisibility(View.VISIBLE);
            }

            // 发送log
            String answerString = (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown");
            // The key comes from the view model's current answers, not from the value passed in,
            // and "unknown" is logged when it is absent.
            SendLogWorker.sendLog("symptomStatus", "action=enter, item = " + answerString);
        }
    }
}
