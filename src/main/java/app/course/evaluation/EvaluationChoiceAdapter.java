/*
 * Shows one evaluation question as label rows and choice rows from items, followed by one bottom
 * row with the next button. A choice row looks up answerSet under its item's index to show whether
 * its text is the picked answer, and sends clicks to a MultiChoiceClickListener. The bottom button
 * is enabled only when the number AnswerCountFunction gives for answerSet equals the size of
 * nestedAnswers; its taps go to a MultiChoiceSubmitClickListener. items, nestedAnswers and
 * answerSet are read at bind time, so they must be set before the adapter is refreshed.
 */
package app.course.evaluation;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.List;
import java.util.Objects;

public class EvaluationChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types; the bottom type is chosen by position, the other two by the item's class.
     */
    private static final int TYPE_LABEL = 1;
    private static final int TYPE_CHOICE = 0;
    private static final int TYPE_BOTTOM = 2;

    public OnChoiceListener listener;

    public List<ChoiceItem> items;
    /**
     * Only its size is read here, as the number of answers needed.
     */
    public List<EvaluationContent.NestedAnswer> nestedAnswers;
    public AnswerStateViewModel.AnswerSet answerSet;

    public EvaluationChoiceAdapter(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Four items give five rows, the last being the button; no items give no rows, so no
        // button either.
        int count = (items != null) ? items.size() : 0;
        if (count > 0) {
            count++; // Bottom button.
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, because the bottom position lies past the end of items.
        if (position == getItemCount() - 1) return TYPE_BOTTOM;
        ChoiceItem item = items.get(position);
        if (item instanceof LabelItem) return TYPE_LABEL;
        return TYPE_CHOICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BOTTOM) {
            View view = AppHelpers.inflateLayout(parent, R.layout.layout_evaluation_bottom, parent, false);
            return new BottomViewHolder(view);
        }
        if (viewType == TYPE_LABEL) {
            View view = AppHelpers.inflateLayout(parent, R.layout.evaluation_choice_label, parent, false);
            return new LabelViewHolder(view);
        }
        View view = AppHelpers.inflateLayout(parent, R.layout.evaluation_multi_choice_item, parent, false);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelViewHolder) {
            LabelItem labelItem = (LabelItem) items.get(position);
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            labelViewHolder.titleView.setText(labelItem.text);
            // The subtitle is added only when both strings are non-empty; otherwise the plain text
            // set above stays.
            if (!TextUtils.isEmpty(labelItem.subtitle) && !TextUtils.isEmpty(labelItem.text)) {
                String text = labelItem.text;
                String subtitle = labelItem.subtitle;
                SpannableString title = new SpannableString(text);
                if (!TextUtils.isEmpty(subtitle)) {
                    // Subtitle is appended smaller and dimmed.
                    int start = text.length();
                    // The span starts at text's end and covers subtitle's length, so "Mood" and "
                    // (2)" give 4 to 8; this assumes concat puts subtitle directly after text.
                    int end = subtitle.length() + start;
                    title = new SpannableString(AppHelpers.concat(text, subtitle));
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not
                    // take the style.
                    title.setSpan(new RelativeSizeSpan(0.867F), start, end, 33);
                    title.setSpan(new ForegroundColorSpan(-872415232), start, end, 33);
                }
                labelViewHolder.titleView.setText(title);
            }
            // The top spacer shows only on a label in the first row.
            labelViewHolder.spaceView.setVisibility((position != 0) ? View.GONE : View.VISIBLE);
            return;
        }
        if (holder instanceof ChoiceViewHolder) {
            boolean isSelected = false;
            if (answerSet != null) {
                int questionId = items.get(position).index;
                String value = items.get(position).text;
                // With answers {2:"Often"}, the item with index 2 and text "Often" is selected;
                // through Objects.equals a missing answer just leaves the row unselected.
                isSelected = Objects.equals(answerSet.answers.get(questionId), value);
            }
            ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.titleView.setSelected(isSelected);
            choiceViewHolder.titleView.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            choiceViewHolder.titleView.setText(items.get(position).text);
            // Each bind makes a new listener carrying this row's position.
            holder.itemView.setOnClickListener(new MultiChoiceClickListener(this, position));
            return;
        }
        if (holder instanceof BottomViewHolder) {
            Integer selectedCount = (Integer) Optional.ofNullable(answerSet).map(AnswerCountFunction.INSTANCE).orElse(0);
            // A missing answerSet or nestedAnswers counts as 0, so with both missing the button is
            // enabled; 2 picked of 3 needed keeps it disabled.
            Integer requiredCount = Optional.ofNullable(nestedAnswers).map(List::size).orElse(0);
            ((BottomViewHolder) holder).nextButton.setEnabled(selectedCount.equals(requiredCount));
            ((BottomViewHolder) holder).nextButton.setOnClickListener(new MultiChoiceSubmitClickListener(this));
        }
    }

    public static class LabelItem extends ChoiceItem {
        public final String subtitle;

        public LabelItem(String text, String subtitle, int index) {
            super(text, index);
            this.subtitle = subtitle;
        }
    }

    public static class ChoiceItem {
        public final String text;
        /**
         * The key under which this item's answer sits in answerSet.
         */
        public int index;

        public ChoiceItem(String text, int index) {
            this.text = text;
            this.index = index;
        }
    }

    /**
     * No methods; the adapter only stores it.
     */
    public interface OnChoiceListener {
    }

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public final TextView nextButton;

        public BottomViewHolder(View itemView) {
            super(itemView);
            itemView.setPaddingRelative(0, m.y.s_2.X(itemView.getContext(), 28.0F), 0, 0);
            nextButton = itemView.findViewById(R.id.button_next);
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View spaceView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.rich.oauth.R.id.title);
            spaceView = itemView.findViewById(R.id.space);
        }
    }
}
