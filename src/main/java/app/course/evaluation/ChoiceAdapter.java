/*
 * RecyclerView adapter listing the answers of one question as single-choice rows. getItemCount and
 * onBindViewHolder both read question, and selectedIndex decides which row is drawn selected and
 * bold. ChoiceSelectListener updates selectedIndex on click and triggers a full rebind.
 */
package app.course.evaluation;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter {

    public EvaluationContent.Question question = null;
    /**
     * -1 matches no position, so no row is selected until the first click.
     */
    public int selectedIndex = -1;
    public OnChoiceListener listener;

    public static class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public ChoiceViewHolder(View view) {
            super(view);
            // The inflated evaluation_choice_item layout must contain a view with this id, or
            // titleView stays null and binding fails.
            titleView = (TextView) view.findViewById(com.rich.oauth.R.id.title);
        }

    }

    /**
     * Declares no methods; ChoiceSelectListener casts any non-null listener to
     * EvaluationChoiceFragment, so only that type works here.
     */
    public interface OnChoiceListener {
    }

    public ChoiceAdapter(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero rows while question is null or its answers list is null, since Optional.map turns a
        // null result into empty; otherwise the answer count, e.g. four answers give 4.
        return Optional.ofNullable(this.question).map(new AnswersFunction(this)).map(List::size).orElse(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        holder.titleView.setSelected(position == this.selectedIndex);
        holder.titleView.setTypeface(position == this.selectedIndex ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // No null check on question: binding only happens for positions below getItemCount, which
        // is zero when question is null.
        holder.titleView.setText(this.question.answers.get(position).description);
        holder.itemView.setOnClickListener(new ChoiceSelectListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = AppHelpers.inflateLayout(parent, R.layout.evaluation_choice_item, parent, false);
        return new ChoiceViewHolder(view);
    }

}
