/*
 * Shows a multi-choice evaluation question as a 4-column grid. It flattens the question's nested
 * answer groups into a label row followed by that group's choices. Answer changes from
 * AnswerStateViewModel reach the adapter through MultiChoiceStateObserver.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.fm.R;

import java.util.ArrayList;
import java.util.List;

import m.y.s_2;

import app.course.evaluation.AnswerStateViewModel;
import app.course.evaluation.EvaluationChoiceAdapter;
import app.course.evaluation.MultiChoiceBackClickListener;
import app.course.evaluation.MultiChoiceStateObserver;

public class EvaluationMultiChoiceFragment extends BaseEvaluationFragment implements EvaluationChoiceAdapter.OnChoiceListener {

    public static final int DEFAULT_FLAG = 0;

    //--------------------------------  状态数据   --------------------------------
    public AnswerStateViewModel answerViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_multi_choice, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so each fragment instance keeps its own answer state.
        answerViewModel = new ViewModelProvider(this).get(AnswerStateViewModel.class);
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);

        toolbar.setNavigationOnClickListener(new MultiChoiceBackClickListener(this));
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);

        RecyclerView list = view.findViewById(R.id.list);

        EvaluationChoiceAdapter adapter = new EvaluationChoiceAdapter(this);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // 类型 1、2 的条目占满一行(4列)，其余每个占1列
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Uses the adapter's own view-type mapping, so the spans follow whatever item
                // types the adapter reports.
                int type = adapter.getItemViewType(i);
                if ((type == 1 || type == 2)) {
                    return 4;
                }
                return 1;
            }
        });

        list.setLayoutManager(manager);
        list.setAdapter(adapter);

        EvaluationContent.Question question = this.question;
        if (question != null) {

            List<EvaluationContent.NestedAnswer> answers = question.nestedAnswers;
            // The adapter receives the full list, including groups that are skipped below.
            adapter.nestedAnswers = answers;

            final List<EvaluationChoiceAdapter.ChoiceItem> newItems = new ArrayList<>();

            // Example: groups A (2 answers), B (empty) and C (1 answer) become Label(0),
            // Choice(0), Choice(0), Label(2), Choice(2). B is skipped, but i still counts it, so
            // each item's index matches its position in nestedAnswers.
            if (answers != null) {
                for (int i = 0; i < answers.size(); i++) {

                    EvaluationContent.NestedAnswer item = answers.get(i);
                    if (item.answers == null || item.answers.isEmpty()){
                        continue;
                    }
                    newItems.add(new EvaluationChoiceAdapter.LabelItem(item.getTitle(), item.getTips(), i));

                    for (int j = 0; j < item.answers.size(); j++) {
                        EvaluationContent.Answer child = item.answers.get(j);
                        newItems.add(new EvaluationChoiceAdapter.ChoiceItem(child.description, i));
                    }
                }
            }

            // The list is replaced in one step and fully redrawn; with a null question the adapter
            // keeps no items.
            adapter.items = newItems;
            adapter.notifyDataSetChanged();
        }

        answerViewModel.currentQuestion.observe(getViewLifecycleOwner(),questionObserver);

        // The observer holds the adapter, so each new answer state updates the grid.
        answerViewModel.answerState.observe(getViewLifecycleOwner(),new MultiChoiceStateObserver(adapter));
    }
}
