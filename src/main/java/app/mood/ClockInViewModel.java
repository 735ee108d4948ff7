package app.mood;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInViewModel extends ViewModel {
    public MutableLiveData<Result<Integer>> clockInResult = new MutableLiveData<>();
    public MutableLiveData<Result<Boolean>> clockInSuccess = new SingleEventLiveData<>();

    public MutableLiveData<String> toastMessage = new MutableLiveData<>();

    public MutableLiveData<Result<SendMessageToWX.Req>> shareResult = new MutableLiveData<>();

    /**
     * Logged-out users under isMoodAll save the note locally; everyone else posts it to the
     * server. debug adds a 2-second delay to either path.
     */
    public void clockIn(String note, boolean debug, boolean shouldTrickShotFirstTime) {
        SendLogWorker.sendLog("clockInStatus", new StringBuilder().append("content=").append(note).append(" login=").append(
                UserSession.getInstance().isLoggedIn()).append(" timeline=").append(shouldTrickShotFirstTime).toString());
        if (!UserSession.getInstance().isLoggedIn() && RestrictRepository.getInstance().isMoodAll()) {
            Single.create(new MoodNoteSaver(note)).delay((long) (debug ? 2 : 0), TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClockInResultConsumer(this), new CheckInErrorForwarder(this));
        } else {
            // The anonymous JSONObject puts the note in its initializer; a JSONException is only
            // printed, which leaves the body as "{}".
            RequestBody build = RequestBody.create(new JSONObject() {
                {
                    try {
                        put("clockInContent", note);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.toString(), MediaType.parse("application/json"));
            // forType(1) selects the API client; RESPONSE_MAPPER shapes the result into the
            // Response the callbacks cast to.
            Observable clockIn = ApiClient.forType(1).service.clockIn(build).compose(ApiClient.RESPONSE_MAPPER);
            clockIn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .delay((long) (debug? 2 : 0), TimeUnit.SECONDS).subscribe(new ClockInStatusCallback(this), new NoteErrorForwarder(this));
        }
    }
}
