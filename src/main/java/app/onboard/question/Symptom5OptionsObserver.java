/*
 * Observer that sets up the fifth symptom page whenever the questionnaire answers change: it picks
 * the header picture, adapts the six symptom checkboxes when the restrict repository reports
 * symptom mode, and logs that the page was entered. A null value is ignored, so nothing changes
 * and nothing is logged.
 */
package app.onboard.question;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment5;

import java.util.Optional;

import java.util.Objects;

import app.common.state.RestrictRepository;
import app.util.AppHelpers;

public class Symptom5OptionsObserver implements Observer {

    public final SymptomFragment5 fragment;
    public final ImageView imageView;

    public final CheckBox checkbox1;
    public final CheckBox checkbox2;
    public final CheckBox checkbox3;
    public final CheckBox checkbox4;
    public final CheckBox checkbox5;
    public final CheckBox checkbox6;
    public Symptom5OptionsObserver(SymptomFragment5 fragment, ImageView imageView, CheckBox checkbox1, CheckBox checkbox2, CheckBox checkbox3, CheckBox checkbox4, CheckBox checkbox5, CheckBox checkbox6) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.checkbox1 = checkbox1;
        this.checkbox2 = checkbox2;
        this.checkbox3 = checkbox3;
        this.checkbox4 = checkbox4;
        this.checkbox5 = checkbox5;
        this.checkbox6 = checkbox6;
    }

    @Override
    public void onChanged(Object obj) {
        SymptomFragment5 fragment = this.fragment;
        ImageView imageView = this.imageView;
        CheckBox checkbox1 = this.checkbox1;
        CheckBox checkbox2 = this.checkbox2;
        CheckBox checkbox3 = this.checkbox3;
        CheckBox checkbox4 = this.checkbox4;
        CheckBox checkbox5 = this.checkbox5;
        CheckBox checkbox6 = this.checkbox6;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) obj;

        // update options depending on the selected answers
        Objects.requireNonNull(fragment);
        if (answers != null) {
            // The picture depends on whether the purpose is "relax"; in symptom mode this choice
            // is overwritten right below.
            imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl : R.mipmap.pic_onboard_03_sym_sm);

            // In symptom mode only checkboxes 3 to 6 stay visible, each given a fixed Chinese
            // label in place of its layout text; the first two are taken out of layout with GONE.
            if (RestrictRepository.getInstance().isSymptom()) {
                imageView.setImageResource(answers.isRelax() ? R.mipmap.pic_onboard_03_sym_yl_v2 : R.mipmap.ab_second_title_5);
                checkbox1.setVisibility(View.GONE);
                checkbox2.setVisibility(View.GONE);
                checkbox3.setText("身体亚健康：体能差，免疫力弱，头疼，掉头发");
                checkbox4.setText("精力不足：缺乏活力，没有精神，容易累，状态差");
                checkbox5.setText("认知力降低：记忆力下降，专注力下降，工作/学习效率低");
                checkbox6.setText("情绪不好：焦虑，压力，抑郁，情绪化");
            }
            // The enter log reads the view model's answers LiveData rather than the observed value
            // and runs on every non-null change, so one visit can log several enter events.
            AppHelpers.sendLog(AppHelpers.newBuilder("action=enter, page=5, item = "), (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) fragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"), "symptomStatus");
        }
    }
}
