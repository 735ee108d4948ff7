/*
 * Prepares outgoing shares and reports them. The QQ, Qzone and WeChat methods each check that the
 * target app is available, and emit an error into that channel's result holder when it is not.
 * Otherwise they build the request payload inside a reactive source and store it as a Success in
 * the same holder. shareResult is filled by ShareResultConsumer and ShareErrorConsumer.
 * shareAsText goes straight to the system chooser, and the report methods send the media id to the
 * server for a logged-in user, refreshing awards on success.
 */
package app.player.listener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Pair;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.share.ShareInfo;
import app.share.ShareInfoWrapper;
import app.sharing.auth.OpenApiClient;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.pay.WxPayActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.p.b;

import w.c0;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {
    public b shareDisposable;
    public m.p.p_2<Result<Integer>> integerResult = new m.p.p_2<>();
    /**
     * These are the per-platform result holders; each share method writes only its own holder, on
     * both its error path and its success path.
     */
    public m.p.p_2<Result<com.tencent.mm.opensdk.modelbase.BaseReq>> wechatResult = new m.p.p_2<>();
    public m.p.p_2<Result<Bundle>> qqResult = new m.p.p_2<>();
    public m.p.p_2<Result<Bundle>> qzoneResult = new m.p.p_2<>();
    public m.p.p_2<Result<Pair<Integer, Share>>> shareResult = new m.p.p_2<>();

    public static int getShareChannels() {
        // The restrict record may be absent, which counts as false and yields the normal channel
        // list, so the QQ list appears only when isShareQQ is true.
        if (((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isShareQQ).orElse(Boolean.FALSE)).booleanValue()) {
            return R.array.share_channels_normal_qq;
        }
        return R.array.share_channels_normal;
    }

    public void shareToQq(final Context context, final ShareInfo shareInfo, final boolean timeline) {
        // The same QQ client check guards both QQ and Qzone. When it fails, an error with the
        // not-installed string is emitted and no payload is built.
        if (!OpenApiClient.isSupportShareToQQ2(context)) {
            AppHelpers.emitError(R.string.not_install_qq_when_share, this.qqResult);
            return;
        }
        s.a.m_2<Bundle> onSubscribe = new s.a.m_2<Bundle>() {

            @Override // s.a.m_2
            public void a(s.a.k<Bundle> emitter) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                // Text fields come from shareInfo, with the timeline flag choosing their variant;
                // a null cover URL falls back to a fixed default image URL.
                bundle.putString("title", shareInfo.getShareTitle(timeline));
                bundle.putString("summary", shareInfo.getShareDescription(timeline));
                bundle.putString("targetUrl", shareInfo.getShareUrl());
                bundle.putString("imageUrl", (String) Optional.ofNullable(shareInfo.getShareCoverUrl()).orElse("https://cdn.example/1681271061_wnr938.png"));
                bundle.putString("appName", "睡眠电台");
                ((s.a.s.e.d.a.a_2) emitter).b(bundle);
            }
        };
        new s.a.s.e.d.a<>(onSubscribe).k(s.a.t.a.b).f(s.a.o.a.a.a()).i(new Consumer() {

            @Override
            public void accept(Object obj) throws Exception {
                ShareViewModel.this.qqResult.l(new Result.Success<>((Bundle) obj));
            }
        }, s.a.s.b.a.c_4);
    }

    public void shareToQzone(final Context context, final ShareInfo shareInfo, final boolean timeline) {
        if (!OpenApiClient.isSupportShareToQQ2(context)) {
            AppHelpers.emitError(R.string.not_install_qq_when_share, this.qzoneResult);
            return;
        }
        s.a.m_2<Bundle> onSubscribe = new s.a.m_2<Bundle>() {

            @Override // s.a.m_2
            public void a(s.a.k<Bundle> emitter) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putInt("req_type", 1);
                bundle.putString("title", shareInfo.getShareTitle(timeline));
                bundle.putString("summary", shareInfo.getShareDescription(timeline));
                bundle.putString("targetUrl", shareInfo.getShareUrl());
                // Unlike the QQ bundle, Qzone gets imageUrl as a one-element string list, still
                // with the default image when the cover URL is null.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add((String) Optional.ofNullable(shareInfo.getShareCoverUrl()).orElse("https://cdn.example/1681271061_wnr938.png"));
                bundle.putStringArrayList("imageUrl", imageUrls);
                ((s.a.s.e.d.a.a_2) emitter).b(bundle);
            }
        };
        new s.a.s.e.d.a<>(onSubscribe).k(s.a.t.a.b).f(s.a.o.a.a.a()).i(new Consumer() {

            @Override
            public void accept(Object obj) throws Exception {
                ShareViewModel.this.qzoneResult.l(new Result.Success<>((Bundle) obj));
            }
        }, s.a.s.b.a.c_4);
    }

    public void shareToWechat(final Context context, final ShareInfo shareInfo, final boolean timeline) {
        // WeChat availability is checked with WxPayActivity.isWxInstalled; when it fails, an error
        // with the not-installed string goes to wechatResult.
        if (!WxPayActivity.isWxInstalled(context)) {
            AppHelpers.emitError(R.string.not_install_wx_when_share, this.wechatResult);
            return;
        }
        s.a.m_2<SendMessageToWX.Req> onSubscribe = new s.a.m_2<SendMessageToWX.Req>() {

            @Override // s.a.m_2
            public void a(s.a.k<SendMessageToWX.Req> emitter) throws Exception {
                // Scene 1 is the WeChat timeline and 0 a chat, mirroring the flag: timeline true
                // gives scene 1, and scene != 0 passes true back to the title and description
                // lookups.
                int scene = timeline ? 1 : 0;
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareInfo.getShareUrl();
                WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = shareInfo.getShareTitle(scene != 0);
                message.description = shareInfo.getShareDescription(scene != 0);
                String shareCoverUrl = shareInfo.getShareCoverUrl();
                Bitmap bitmap;
                // If fetching the cover throws ExecutionException or InterruptedException, the
                // trace is printed and bitmap stays null.
                try {
                    bitmap = (Bitmap) ((e.e.a.i) e.e.a.c.e(context).b().Q(shareCoverUrl).o(100)).V().get();
                } catch (ExecutionException ex) {
                    ex.printStackTrace();
                    bitmap = null;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
                // falls back to the launcher icon when the cover could not be loaded
                message.thumbData = m.y.s_2.C(bitmap == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher) : bitmap, false);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is webpage followed by the current time in milliseconds (a
                // clock reading of 1234 gives webpage1234), so requests made in different
                // milliseconds carry different tags.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = message;
                req.scene = scene;
                ((s.a.s.e.d.a.a_2) emitter).b(req);
            }
        };
        new s.a.s.e.d.a<>(onSubscribe).k(s.a.t.a.b).f(s.a.o.a.a.a()).i(new Consumer() {

            @Override
            public void accept(Object obj) throws Exception {
                ShareViewModel.this.wechatResult.l(new Result.Success<>((SendMessageToWX.Req) obj));
            }
        }, s.a.s.b.a.c_4);
    }

    public static String getShareChannelName(int i) {
        // Maps a share button's view id to the channel name used for events; any other id,
        // including 0, gives unknown.
        switch (i) {
            case R.id.share_link:
                return "share_link";
            case R.id.share_qq:
                return "share_qq";
            case R.id.share_quan:
                return "share_quan";
            case R.id.share_qzone:
                return "share_qzone";
            case R.id.share_wechat:
                return "share_wechat";
            case R.id.share_weibo:
                return "share_weibo";
            default:
                return "unknown";
        }
    }

    public void reportMediaPlay(long mediaId) {
        // Nothing is sent for a signed-out user, so shares by such a user go unreported too.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ApiClient apiClient = ApiClient.getInstance(1);
        JSONObject jSONObject = new JSONObject();
        // A JSONException from put is only printed, and the request then goes out with the object
        // as it stands.
        try {
            jSONObject.put("mediaId", mediaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text sent as application/json through reportMedia. The response
        // goes to RefreshOnSuccessConsumer, which refetches awards only on success.
        apiClient.service.reportMedia(w.j0.c(jSONObject.toString(), c0.c("application/json"))).b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4).h(RefreshOnSuccessConsumer.INSTANCE, s.a.s.b.a.c_4);
    }

    /** A share of the media went out to QQ or Qzone: it is reported like any other share. */
    public void reportShared(long mediaId) {
        // This is the same request as onShared: both delegate to reportMediaPlay with the media id
        // unchanged.
        reportMediaPlay(mediaId);
    }

    /** The link of the media was handed on: the share is reported. */
    public void onShared(long mediaId) {
        reportMediaPlay(mediaId);
    }

    public void shareAsText(Context context, ShareInfo shareInfo) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // The cast means only a ShareInfoWrapper works here; any other ShareInfo throws inside
            // the try and the method returns without showing a chooser.
            ShareInfoWrapper wrapper = (ShareInfoWrapper) shareInfo;
            // The shared text is the timeline title, a CRLF, then the wrapper's content; the
            // subject and Kdescription extras both carry the timeline description.
            intent.putExtra("android.intent.extra.TEXT", wrapper.getShareTitle(true) + "\r\n" + ((ShareInfoWrapper) shareInfo).content);
            intent.putExtra("android.intent.extra.SUBJECT", wrapper.getShareDescription(true));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the chooser start from a
            // context that is not an activity.
            intent.addFlags(268435456);
            intent.putExtra("Kdescription", wrapper.getShareDescription(true));
            context.startActivity(Intent.createChooser(intent, null));
        } catch (Exception e) {
        }
    }
}
