/*
 * Shows one question of an evaluation and moves between questions through the Navigation
 * component. Every question screen reads the same EvaluationViewModel, which is scoped to the
 * activity. showQuestion either navigates to the destination a question names, skips questions
 * without a destination, or, once no question is left, submits the evaluation id and passes the
 * outcome to consumers built with the view model. P0 restores the question and its index from the
 * Bundle in e_4, and n1 fills the progress bar and titles from them.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.data.evaluation.ApiClient;
import app.course.evaluation.EvaluationErrorConsumer2;
import app.course.evaluation.EvaluationResultObserver;
import app.course.evaluation.EvaluationViewModel;
import app.course.evaluation.FinishResultConsumer;
import app.course.evaluation.ProgressMaxObserver;
import app.course.evaluation.ProgressShowTask;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import s.a.e_2;
import s.a.i;
import s.a.t.a;

public class BaseEvaluationFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    public Handler handler = new Handler();
    public EvaluationViewModel viewModel;

    public View loadingView;

    public int index;
    public EvaluationContent.Question question;
    /**
     * Built once per fragment instance, with a reference to this fragment.
     */
    public Observer<? super Result<Integer>> questionObserver = new EvaluationResultObserver(this);


    public void showQuestion(EvaluationContent.Question question, int num) {
        if (question != null) {
            // A resource id above zero is treated as a navigation destination. The question and
            // its index travel in the bundle under "question" and "index", the keys P0 reads back.
            if (question.getResId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("question", question);
                bundle.putSerializable("index", num);
                NavHostFragment.findNavController(this).navigate(question.getResId(), bundle);
            } else {
                // Questions without a destination are skipped recursively. If question 2 has resId
                // 0 and question 3 has a positive one, the call navigates with index 3. If
                // getQuestion returns null after the skip, the evaluation is submitted instead.
                showQuestion(viewModel.getQuestion(num + 1), num + 1);
            }
        } else {
            // no more questions: submit the evaluation
            EvaluationViewModel viewModel = this.viewModel;
            ApiClient client = ApiClient.getInstance(1);
            long evaluationId = viewModel.getEvaluationId();
            e_2 request = client.api.submitEvaluation(evaluationId).b(ApiClient.resultTransformer);
            i io = a.c_4;
            request.j(io).g(s.a.o.a.a.a()).l(io).h(new FinishResultConsumer(viewModel), new EvaluationErrorConsumer2(viewModel));
        }
    }

    public void hideLoadingLater() {
        if (loadingView != null) {
            // Nothing is posted when loadingView is null, which is the case before n1 has run or
            // when the layout has no R.id.loading view. The task gets this fragment and runs 1,000
            // ms later.
            handler.postDelayed(new ProgressShowTask(this), 1000L);
        }
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        Bundle bundle = this.e_4;
        if (bundle != null) {
            index = bundle.getInt("index");
            // Both values are read only when e_4 holds a Bundle. Otherwise index stays 0 and
            // question stays null, and n1 then leaves the views unchanged.
            question = (EvaluationContent.Question) this.e_4.getSerializable("question");
        }
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so every question fragment in it shares one
        // EvaluationViewModel and one maxProgress.
        viewModel = new ViewModelProvider(getActivity()).get(EvaluationViewModel.class);
        ProgressBar progressBar = view.findViewById(R.id.evaluation_progress_bar);
        TextView subTitle = view.findViewById(R.id.sub_title);
        TextView subTitleTips = view.findViewById(R.id.sub_title_tips);
        loadingView = view.findViewById(R.id.loading);
        if (question != null) {
            // Progress is shown one-based: the question at index 0 shows as 1. The maximum comes
            // from ProgressMaxObserver via maxProgress.
            progressBar.setProgress(index + 1);
            subTitle.setText(question.getTitle());
            subTitle.setText((CharSequence) Optional.ofNullable(question).map(EvaluationContent.Question::getTitle).orElse(null));
            String tips = question.getTips();

            subTitleTips.setText(tips);
            // A null or empty tips string hides the tips line with GONE, so it takes no space in
            // the layout.
            subTitleTips.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
        }
        viewModel.maxProgress.e(getViewLifecycleOwner(), new ProgressMaxObserver(progressBar));
    }


}
