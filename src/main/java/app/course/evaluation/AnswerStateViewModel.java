/*
 * Keeps the answers picked so far in an evaluation as an AnswerSet of strings keyed by int. One
 * holder carries it under three field names, and submitting comes from AnswerSubmitViewModel.
 */
package app.course.evaluation;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selected answers.
 */
public class AnswerStateViewModel extends AnswerSubmitViewModel {

    public static class AnswerSet {
        public SparseArray<String> answers = new SparseArray<>();
        /** The consumers' name for answers. */
        public SparseArray<String> values = answers;

        @Override
        public String toString() {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < answers.size(); ++i) {
                final String answer = answers.valueAt(i);
                items.add(answer);
            }
            // Values are joined in ascending key order, so {2:"A", 7:"B"} gives "A|B"; with no
            // answers it returns null.
            return !items.isEmpty() ? TextUtils.join("|", items) : null;
        }
    }

    public m.p.p_2<AnswerSet> answerSet;
    // The click listener's and the page's names for answerSet.
    public m.p.p_2<AnswerSet> answers;
    public m.p.p_2<AnswerSet> answerState;

    public AnswerStateViewModel() {
        // The three fields share this one holder, which starts with an empty AnswerSet.
        answerSet = new m.p.p_2<>();
        answerSet.l(new AnswerSet());
        answers = answerSet;
        answerState = answerSet;
    }
}
