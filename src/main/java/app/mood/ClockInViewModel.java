/*
 * Drives the clock-in screen. clockIn saves the note either locally or through the server,
 * getShareInfoFromServer builds a WeChat image share request on an io thread, and shareToTimeLine
 * sends an already built request. Results travel through the live data fields the activity
 * observes; clockInSuccess is a SingleEventLiveData, and the others are plain MutableLiveData.
 */
package app.mood;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.http.worker.SendLogWorker;

import cn.seltador.ease.ui.mood.CheckInActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

    public void clockIn(String note, boolean debug, boolean shouldTrickShotFirstTime) {
        // Logs the note, the login state and the timeline flag before either path runs; in this
        // method the timeline flag is only logged.
        SendLogWorker.sendLog("clockInStatus", new StringBuilder().append("content=").append(note).append(" login=").append(
                UserSession.getInstance().isLoggedIn()).append(" timeline=").append(shouldTrickShotFirstTime).toString());
        // A guest with isMoodAll set saves the note locally through MoodNoteSaver, and every other
        // combination goes to the server. NoteClockInListener splits on the same condition.
        if (!UserSession.getInstance().isLoggedIn() && RestrictRepository.getInstance().isMoodAll()) {
            // In debug mode both paths wait 2 seconds before delivering their result, otherwise 0
            // seconds.
            Single.create(new MoodNoteSaver(note)).delay((long) (debug ? 2 : 0), TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ClockInResultConsumer(this), new ClockInSuccessErrorForwarder(this));
        } else {
            // The request body is the JSON object {"clockInContent": note}; a JSONException is
            // only printed.
            RequestBody build = RequestBody.create(new JSONObject() {
                {
                    try {
                        put("clockInContent", note);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }.toString(), MediaType.parse("application/json"));
            Observable clockIn = ApiClient.forType(1).service.clockIn(build).compose(ApiClient.RESPONSE_MAPPER);
            // The server result reaches ClockInStatusCallback, which writes clockInSuccess. The
            // delay is scheduled on the main thread, so the callbacks still run there.
            clockIn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                    .delay((long) (debug? 2 : 0), TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new ClockInStatusCallback(this), new ClockInSuccessFailureForwarder(this));
        }
    }

    /**
     * Builds the WeChat Moments card off the main thread: the picture at cardUrl (the card address
     * the screen holds in toastMessage) with the note as its text. The request arrives in
     * shareResult, a failure in clockInResult.
     */
    public void getShareInfoFromServer(CheckInActivity activity, String note, String cardUrl) {
        // Image loading and file writing in WeChatImageShareTask block, so the work is subscribed
        // on Schedulers.io and observed on the main thread.
        Single.create(new WeChatImageShareTask(this, activity, note, cardUrl)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareRequestConsumer(this), new ShareErrorForwarder(this));
    }

    /**
     * Sends the card to WeChat Moments; the task built it for a chat.
     */
    public void shareToTimeLine(CheckInActivity activity, SendMessageToWX.Req req) {
        // Sets the scene on the passed request object itself, so the caller's request is changed.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The API object is created and registered again on every call before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }
}
