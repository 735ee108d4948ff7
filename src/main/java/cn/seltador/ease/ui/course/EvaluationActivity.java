/*
 * Hosts a course evaluation. It seeds EvaluationViewModel with the "course" extra, calls
 * loadEvaluation, and watches evaluationResult through EvaluationResultObserver2 for the lifetime
 * of the activity.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.fm.R;

import app.course.evaluation.EvaluationViewModel;
import app.course.evaluation.EvaluationResultObserver2;

public class EvaluationActivity extends BaseActivity {

    //--------------------------------  状态数据   --------------------------------
    public EvaluationViewModel viewModel;
    public CourseContent course;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(EvaluationViewModel.class);

        if (getIntent() != null) {
            course = (CourseContent) getIntent().getSerializableExtra("course");
            // Seeds the model only while its course is still unset, so a view model kept across
            // recreation does not load again.
            if (course != null && viewModel.course.d() == null) {
                viewModel.course.l(course);
                viewModel.loadEvaluation();
            }
        }

        viewModel.evaluationResult.observe(this,new EvaluationResultObserver2(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation;
    }
}
