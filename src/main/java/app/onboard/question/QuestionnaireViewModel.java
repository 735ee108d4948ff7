package app.onboard.question;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.seltador.ease.domain.model.Questionnaire;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.state.RestrictRepository;

/**
 * Holds the questionnaire answers in one observed object that starts with a default voice.
 */
public class QuestionnaireViewModel extends ViewModel {
    public MutableLiveData<QuestionnaireAnswer> answers = new MutableLiveData<>();
    /**
     * The same answers under the name the selection and skip handlers read.
     */
    public MutableLiveData<QuestionnaireAnswer> answer = answers;

    public QuestionnaireViewModel() {
        // A fresh answer starts with voice "bothVoice" and no purpose or symptoms.
        QuestionnaireAnswer answers = new QuestionnaireAnswer();
        Objects.requireNonNull(RestrictRepository.getInstance());
        answers.voice = "bothVoice";
        this.answers.setValue(answers);
    }

    public void addAnswer(String name) {
        // Each mutator is a no-op while the answers are null.
        Optional.ofNullable((QuestionnaireAnswer) answers.getValue()).ifPresent(new AnswerNameConsumer(this, name));
    }

    public void updateAnswer(String selected, boolean isChecked) {
        Optional.ofNullable((QuestionnaireAnswer) answers.getValue()).ifPresent(new SelectionUpdateConsumer(this, isChecked, selected));
    }

    public void addOption(String option) {
        Optional.ofNullable((QuestionnaireAnswer) answers.getValue()).ifPresent(new AnswerCategoryConsumer(this, option));
    }

    public void clearAnswers() {
        Optional.ofNullable((QuestionnaireAnswer) answers.getValue()).ifPresent(SubmitAnswersConsumer.INSTANCE);
    }

    /**
     * Records the chosen voice; the voice page moves on once the answers carry one.
     */
    public void selectVoice(String voice) {
        addOption(voice);
    }

    /**
     * Sends the answers given so far before a page logs that it is left or skipped.
     */
    public void flush() {
        clearAnswers();
    }

    public void submitAnswers() {
        clearAnswers();
    }

    /**
     * Records the check of a symptom card of the grid page.
     */
    public void setChecked(String symptom, boolean checked) {
        updateAnswer(symptom, checked);
    }

    public static class QuestionnaireAnswer {
        public String purpose;
        public List<String> symptoms = new ArrayList<>();
        /**
         * The symptoms list under the name the selection handler uses.
         */
        public List<String> items = symptoms;
        public String voice;

        /**
         * True only when the purpose is exactly "relax"; a null purpose returns false.
         */
        public boolean isRelax() {
            return "relax".equals(this.purpose);
        }

        /**
         * Builds the purpose, likedVoice and symptom entries, then drops the ones that the
         * predicate filters out as empty.
         */
        public List<Questionnaire> toQuestionnaires() {
            List<Questionnaire> list = new ArrayList<>();
            // The purpose "bothPurpose" is sent as "betterSleep".
            list.add(new Questionnaire("purpose", "bothPurpose".equals(this.purpose) ? "betterSleep" : this.purpose));
            list.add(new Questionnaire("likedVoice", this.voice));
            Questionnaire symptom = new Questionnaire("symptom", "");
            // Symptoms are joined with commas; an empty list gives an empty answer.
            symptom.answer = TextUtils.join(",", this.symptoms);
            list.add(symptom);
            return (List<Questionnaire>) list.stream().filter(QuestionnaireNotEmptyPredicate.INSTANCE).collect(Collectors.toList());
        }
    }
}
