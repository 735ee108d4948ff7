/*
 * Holds one question code with its answer, plus a request wrapper that carries a list of such
 * answers.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Questionnaire implements Serializable {
    private static final long serialVersionUID = -4866869777791306311L;
    public String code;
    public String answer;

    public Questionnaire(String code, String answer) {
        this.code = code;
        this.answer = answer;
    }

    @JsonIgnore
    public boolean isEmpty() {
        return TextUtils.isEmpty(answer);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class QuestionnaireReq {
        public List<Questionnaire> questionnaires;

        public QuestionnaireReq(List<Questionnaire> questionnaires) {
            this.questionnaires = questionnaires;
        }
    }
}
