/*
 * Reacts to the clock-in result in CheckInActivity. It ignores null values, and any other value
 * first hides loading. On success, the selected mood's icon takes the place of the emoji grid. The
 * grid fades out and is then removed, and EmojiLayoutAnimator is posted so it runs after layout,
 * when views have sizes and screen positions. On failure it shows error text, taken from the
 * string resource of a ResException or otherwise from the exception message.
 */
package app.mood;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.mood.CheckInActivity;

import m.y.s_2;
import androidx.lifecycle.Observer;

public final class CheckInResultObserver implements Observer<Result<Integer>> {
    @NonNull
    public final CheckInActivity activity;

    public CheckInResultObserver(@NonNull CheckInActivity activityIn) {
        activity = activityIn;
    }

    public final void onChanged(Result<Integer> it) {
        if (it != null) {
            activity.hideLoading();
            if (it.isSuccess()) {
                Integer level = it.getData();
                RecyclerView checkList = activity.findViewById(R.id.list);
                View emojiLayout = activity.findViewById(R.id.emoji_layout);
                View container = activity.findViewById(R.id.input_layer);
                ImageView selectedEmoji = activity.findViewById(R.id.selected_emoji);
                View labelInput = activity.findViewById(R.id.label_input);
                View inputScroll = activity.findViewById(R.id.input_scroll);
                // Shown for the whole transition. Nothing in this class hides it again.
                activity.interceptorView.setVisibility(View.VISIBLE);
                // Waits 130 ms and fades over 270 ms, then HideViewRunnable sets the grid GONE, so
                // it is gone 400 ms after this call.
                emojiLayout.animate().setStartDelay(130).setDuration(270).alpha(0.0f).setInterpolator(new LinearInterpolator()).withEndAction(new HideViewRunnable(emojiLayout)).start();
                int icon = MoodCalendarViewModel.getMoodIcon(level);
                selectedEmoji.setImageResource(icon);
                // INVISIBLE rather than GONE keeps the layer laid out, so the posted runnable can
                // read selectedEmoji's size and position.
                container.setVisibility(View.INVISIBLE);
                container.post(new EmojiLayoutAnimator(activity, container, selectedEmoji, labelInput, inputScroll, emojiLayout));
            } else {
                // Any non-success result must be a Result.Error, or this cast throws.
                Result.Error error = (Result.Error) it;
                if (error.getError() instanceof Result.ResException) {
                    int res = ((Result.ResException) error.getError()).getErrStringRes();
                    s_2.C0(activity, activity.getResources().getText(res), Toast.LENGTH_LONG).show();
                } else {
                    s_2.C0(activity, error.getError().getMessage(), Toast.LENGTH_LONG).show();

                }
            }
        }
    }
}
