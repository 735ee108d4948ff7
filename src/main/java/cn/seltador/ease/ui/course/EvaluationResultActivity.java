/*
 * Shows a finished quiz's result and offers to start the course. start passes the course and the
 * result as intent extras. onCreate reads them, fills in the score, text, text colour and
 * background from the result, and gives the course to CourseDetailViewModel to load its detail and
 * lessons. CourseDetailObserver and ResultVisibilityObserver act on the start button from those
 * two streams, and a tap plays the first lesson once the lessons have loaded.
 */
package cn.seltador.ease.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import com.bumptech.glide.Glide;

import java.util.Optional;

import app.course.evaluation.CourseDetailObserver;
import app.course.evaluation.CourseDetailViewModel;
import app.course.evaluation.FirstSubCourseFunction;
import app.course.evaluation.NonEmptyListPredicate;
import app.course.evaluation.ResultVisibilityObserver;
import app.course.evaluation.SubCourseNameFunction;

/**
 * Shows the quiz result the server computed, its score and text in the text colour over its
 * picture, and, while the course can still be started, a button that plays its first lesson.
 */
public class EvaluationResultActivity extends BaseActivity {

    public CourseDetailViewModel resultViewModel;
    public CourseContent course;
    public EvaluationContent.FinishResult result;

    public static void start(Context context, CourseContent course, EvaluationContent.FinishResult result) {
        Intent intent = new Intent(context, EvaluationResultActivity.class);
        intent.putExtra("course", course);
        intent.putExtra("result", result);
        // The new-task flag lets this screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        course = (CourseContent) getIntent().getSerializableExtra("course");
        result = (EvaluationContent.FinishResult) getIntent().getSerializableExtra("result");
        resultViewModel = new ViewModelProvider(this).get(CourseDetailViewModel.class);
        // The detail and the lessons tell whether the course can still be started.
        if (course != null && resultViewModel.courseLiveData.d() == null) {
            // The title comes from the course, so without a course the screen keeps its default
            // title.
            setTitle(course.title);
            resultViewModel.courseLiveData.l(course);
            resultViewModel.loadCourse();
        }
        // Either extra may be missing. Without the result, the score, text and picture views stay
        // as laid out; without the course, no load starts.
        if (result != null) {
            ((TextView) findViewById(R.id.score)).setText(String.valueOf(result.score));
            TextView text = findViewById(R.id.result_text);
            text.setText(result.text);
            text.setTextColor(result.getFontColor());
            Glide.with(this).load(result.bgImg).into((ImageView) findViewById(R.id.bg));
        }
        TextView startCourse = findViewById(R.id.button_start);
        // The detail observer and the lesson observer both receive the start button and act on it
        // as their own stream updates.
        resultViewModel.courseDetail.e(this, new CourseDetailObserver(this, startCourse));
        resultViewModel.subCourses.e(this, new ResultVisibilityObserver(this, startCourse));
        // A tap does nothing until the lesson list has loaded and holds at least one lesson. Then
        // the first lesson, mapped to its VoiceContent, starts the player together with the
        // course.
        startCourse.setOnClickListener(v -> Optional.ofNullable(resultViewModel.subCourses.d())
                .filter(NonEmptyListPredicate.INSTANCE)
                .map(FirstSubCourseFunction.INSTANCE)
                .map(SubCourseNameFunction.INSTANCE)
                .ifPresent(voice -> CoursePlayerActivity.start(this, (VoiceContent) voice, course)));
    }
}
