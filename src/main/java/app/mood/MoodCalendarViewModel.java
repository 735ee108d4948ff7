/*
 * Backs the mood calendar. It asks MoodRepository to refresh mood counts on creation, on session
 * change and per month, and maps mood type codes 1 to 6 to icon resources and labels.
 * refreshClockInStatus decides whether today is clocked in: it checks for a local record, passes
 * the result through ClockInStatusMapper and ClockInResponseMapper, and publishes the answer in
 * clockedInLive.
 */
package app.mood;

import androidx.lifecycle.MutableLiveData;

import app.BaseViewModel;
import app.common.state.MoodRepository;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Mood;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.time.YearMonth;

public class MoodCalendarViewModel extends BaseViewModel {

    /**
     * Holds the running status check. refreshClockInStatus returns early while this is not
     * disposed, so at most one check runs at a time.
     */
    public Disposable loadDisposable;
    public MutableLiveData<Boolean> clockedInLive = new MutableLiveData<>();

    public MoodCalendarViewModel() {
        this.refreshMoods();
    }

    @Override
    public void onSessionChanged() {
        // refresh for session changing
        this.refreshMoods();
    }

    /**
     * Codes outside 1 to 6, and null, give 0, which MoodIconUpdater treats as no icon.
     */
    public static int getMoodIcon(Integer status) {
        if (status == null) return 0;
        switch (status) {
            case 1:
                return R.mipmap.ico_emoji_happy_36;
            case 2:
                return R.mipmap.ico_emoji_ganen_36;
            case 3:
                return R.mipmap.ico_emoji_calm_36;
            case 4:
                return R.mipmap.ico_emoji_yali_36;
            case 5:
                return R.mipmap.ico_emoji_sad_36;
            case 6:
                return R.mipmap.ico_emoji_jiaolv_36;
            default:
                return 0;
        }
    }

    /**
     * Uses the same codes as getMoodIcon; unknown or null codes give an empty label.
     */
    public static String getMoodLabel(Integer mood) {
        if (mood == null) return "";
        switch (mood) {
            case 1:
                return "快乐";
            case 2:
                return "感恩";
            case 3:
                return "平静";
            case 4:
                return "压力";
            case 5:
                return "悲伤";
            case 6:
                return "焦虑";
            default:
                return "";
        }
    }

    public void refreshMoods() {
        MoodRepository.getInstance().refreshMoodCounts();
    }

    public void loadMonth(YearMonth month) {
        MoodRepository.getInstance().loadMonthCounts(month);
    }

    /**
     * A null value, which is what it holds before any check has finished, reads as false.
     */
    public boolean isClockedIn() {
        return this.clockedInLive.getValue() != null && this.clockedInLive.getValue();
    }

    public void refreshClockInStatus(boolean clockInBeforeLogin) {
        if (this.loadDisposable != null && !this.loadDisposable.isDisposed())
            // keep flow for once at a time
            return;

        // The chain reads today's local record on io and maps true or false through
        // ClockInStatusMapper to a Response. It reduces that Response to a Boolean, with
        // clockInBeforeLogin as the fallback when the response is not a success or has null data,
        // and posts the Boolean on the main thread.
        SingleOnSubscribe<Boolean> single_local;
        single_local = emitter -> {
            Mood todayRecord = MoodRepository.getInstance().getMoodByDate(LocalDate.now());
            emitter.onSuccess(todayRecord != null);
        };
            // load from Repo
        this.loadDisposable = Single
                    .create(single_local)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    // check clock-in status if local not clock-in for today when logged-in
                    .flatMapObservable(ClockInStatusMapper.instance)
                    .observeOn(Schedulers.io())
                    .map(new ClockInResponseMapper(clockInBeforeLogin))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(clockedIn -> {
                                // The error handler is empty, so a failed check leaves
                                // clockedInLive at its previous value.
                                this.clockedInLive.setValue((Boolean) clockedIn);
                            }
                            , throwable -> {
                            });
    }
}
