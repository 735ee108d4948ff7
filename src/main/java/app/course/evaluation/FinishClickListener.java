/*
 * Handles the course screen's evaluation button: non-VIP users are sent to the VIP centre, VIP
 * users with an earlier finish result open the result screen, and other VIP users start a new
 * evaluation for the current course. FinishResultObserver builds a new instance each time the
 * result changes, with hasResult true exactly when result is non-null.
 */
package app.course.evaluation;

import android.content.Intent;
import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.course.EvaluationActivity;
import cn.seltador.ease.ui.course.EvaluationResultActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Objects;

public final class FinishClickListener implements View.OnClickListener {

    public final CourseActivity activity;
    public final boolean hasResult;
    public final EvaluationContent.FinishResult result;

    public FinishClickListener(CourseActivity activity, boolean hasResult, EvaluationContent.FinishResult result) {
        this.activity = activity;
        this.hasResult = hasResult;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        CourseActivity activity = this.activity;
        boolean hasResult = this.hasResult;
        EvaluationContent.FinishResult result = this.result;
        // Throws NullPointerException before any navigation if the repository instance is null.
        Objects.requireNonNull(RestrictRepository.getInstance());
        if (!UserSession.getInstance().isVip()) {
            // The source tag is "course_" plus the course id, e.g. id 42 gives "course_42".
            VipCenterActivity.launch(activity, true, AppHelpers.newBuilder("course_").append(activity.course.id).toString(), false);
        } else if (hasResult) {
            EvaluationResultActivity.start(activity, activity.course, result);
        } else {
            // The course is read from the activity at click time, not captured when the listener
            // was built.
            CourseContent content = activity.course;
            Intent intent = new Intent(activity, EvaluationActivity.class);
            intent.putExtra("course", content);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
