/*
 * Shows a bottom-sheet grid of share channels for one voice item and carries a share from click to
 * send. A channel click logs an analytics event and a status line, then asks the API for the
 * item's share data through ShareViewModel and keeps the request handle so a running request is
 * not repeated. The result comes back on shareResult, whose observer calls the share method for
 * that channel. WeChat requests then arrive on wechatResult and are sent through an IWXAPI created
 * on first use. Results on qqResult, qzoneResult, integerResult and vipViewModel's resultLiveData
 * go to separate observer classes.
 */
package cn.seltador.ease.ui.player;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import e.g.a.b.k;
import e.g.a.c.r_2;
import e.j.a.a.l2.f0;
import e.l.a.a.a1.GridSpacingItemDecoration;

import app.common.state.AccountManager;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.share.ShareInfoWrapper;
import app.player.listener.ShareViewModel;
import app.player.listener.ShareResultConsumer;
import app.player.listener.ErrorMessageConsumer;
import app.player.listener.RetryViewModel;
import app.player.listener.ShareSuccessObserver;
import app.player.listener.ShareResultObserver;
import app.player.listener.QqShareResultObserver;
import app.player.listener.QqSharePreviewObserver;
import app.player.listener.ShareChannelAdapter;
import app.util2.AnalyticsHelper;

import java.util.HashMap;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import m.p.ViewModelProvider;
import m.y.s_2;

import s.a.i;
import androidx.lifecycle.Observer;

public class ShareLinkSheetFragment extends BaseBottomSheetDialogFragment implements ShareChannelAdapter.ChannelClickListener {
    /**
     * Argument key for the serialized VoiceContent; show2 writes it and onCreate reads it back.
     */
    private static final String P_SHARE = "share";

    /**
     * Argument key for unlockMedia; show2 and onCreate both use this constant, so the stored and
     * read keys always match.
     */
    private static final String BUNDLE_UNLOCK = "unlock_medial";
    public VoiceContent voiceContent;
    /**
     * When true, a sent WeChat request is followed by vipViewModel.requestWithDelay for the item
     * instead of I1().
     */
    public boolean unlockMedia;
    public ShareViewModel shareViewModel;
    public RetryViewModel vipViewModel;
    /**
     * Created on the first successful WeChat result and reused for every later send while this
     * fragment lives.
     */
    public IWXAPI wxApi;
    public ShareChannelAdapter shareAdapter;
    public e.p.d.e_2 shareSdkHelper;

    /**
     * Packs the item and flag into arguments rather than setting fields, so they are restored with
     * the fragment, and shows the sheet under the tag link_share_dialog.
     */
    public static void show2(FragmentManager fragmentManager, VoiceContent content, boolean showUnlockToast) {
        ShareLinkSheetFragment sheet = new ShareLinkSheetFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(P_SHARE, content);
        bundle.putBoolean(BUNDLE_UNLOCK, showUnlockToast);
        sheet.setArguments(bundle);

        sheet.show(fragmentManager, "link_share_dialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults: voiceContent stays null and
        // unlockMedia stays false.
        if(getArguments()!=null){
            voiceContent = (VoiceContent) getArguments().getSerializable(P_SHARE);
            unlockMedia = getArguments().getBoolean(BUNDLE_UNLOCK);
        }

        // setStyle runs in onCreate, before the dialog is built, so the dimmed bottom-sheet theme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme_Dim);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View sheet = getLayoutInflater().inflate(R.layout.sheet_share_selector, null);

        // Both view models are scoped to this fragment, so they outlive a view recreation but are
        // cleared when the sheet is removed.
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        vipViewModel = new ViewModelProvider(this).get(RetryViewModel.class);
        RecyclerView recyclerView = sheet.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The channel list is an array resource of view ids; each entry is resolved with
        // getResourceId, giving 0 for an entry that is not a resource.
        TypedArray typedArray = getResources().obtainTypedArray(ShareViewModel.getShareChannels());
        int[] channels = new int[typedArray.length()];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = typedArray.getResourceId(i, 0);
        }
        // The TypedArray is recycled once the ids are copied out and is not read after this point.
        typedArray.recycle();
        shareAdapter = new ShareChannelAdapter(channels, this);
        recyclerView.setAdapter(shareAdapter);
        // The decoration is given 3 columns to match the GridLayoutManager span count, so the two
        // values must change together.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, f0.K(requireContext(), 8.0F), false));

        // Observers are bound to the view lifecycle owner so they detach when the sheet's view is
        // destroyed and are not stacked if the view is recreated.
        shareViewModel.shareResult.observe(getViewLifecycleOwner(), new Observer<Result<Pair<Integer, Share>>>() {
            @Override
            public void onChanged(Result<Pair<Integer, Share>> pairResult) {
                if (pairResult == null) {
                    return;
                }

                // On failure, an error carrying a string resource is shown from that resource, and
                // any other error is shown by its message text.
                if (!pairResult.isSuccess()) {
                    Result.Error error = (Result.Error) pairResult;
                    if (error.getError() instanceof Result.ResException)
                        s_2.B0(requireContext(),
                                ((Result.ResException)error.getError()).getErrStringRes(),
                                Toast.LENGTH_LONG).show();
                    else {
                        Toast.makeText(requireContext(), error.getError().getMessage(), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // The pair's first element is switched on as the clicked channel's view id; an id
                // with no matching case does nothing.
                int viewId = pairResult.getData().first;
                ShareInfoWrapper item = ShareInfoWrapper.of(voiceContent, pairResult.getData().second);
                switch (viewId) {
                    case R.id.share_link:
                        Objects.requireNonNull(AccountManager.getInstance());
                        shareViewModel.shareAsText(requireContext(), item);
                        break;
                    case R.id.share_qq:
                        // The boolean differs per target: false for QQ, true for Qzone, true for
                        // WeChat moments (share_quan) and false for a WeChat chat.
                        shareViewModel.shareToQq(requireContext(), item, false);
                        break;
                    case R.id.share_qzone:
                        shareViewModel.shareToQzone(requireContext(), item, true);
                        break;
                    case R.id.share_quan: //朋友圈
                        shareViewModel.shareToWechat(requireContext(), item,true);
                        break;
                    case R.id.share_wechat:
                        shareViewModel.shareToWechat(requireContext(), item,false);
                        break;
                }
            }
        });

        shareViewModel.wechatResult.observe(getViewLifecycleOwner(), new Observer<Result<BaseReq>>() {
            @Override
            public void onChanged(Result<BaseReq> baseReqResult) {
                if (baseReqResult == null) {
                    return;
                }

                // Every failure on this stream is reported with the not-installed-WeChat message.
                if (!baseReqResult.isSuccess()) {
                    s_2.B0(requireContext(), R.string.not_install_wx_when_share, Toast.LENGTH_LONG).show();
                    return;
                }
                // The API object is created and registered once, then reused for later requests.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
                wxApi.sendReq(baseReqResult.getData());
                // The play report is sent right after the request is handed to WeChat; the sendReq
                // return value is not checked.
                shareViewModel.reportMediaPlay(voiceContent.id);

                // With unlockMedia set, the delayed request on vipViewModel replaces the call to
                // I1(); its outcome arrives through ShareResultObserver.
                if (unlockMedia) {
                    vipViewModel.requestWithDelay(voiceContent.id);
                } else {
                    I1();
                }
            }
        });
        shareViewModel.qqResult.observe(getViewLifecycleOwner(), new QqShareResultObserver(this));
        shareViewModel.qzoneResult.observe(getViewLifecycleOwner(), new QqSharePreviewObserver(this));
        shareViewModel.integerResult.observe(getViewLifecycleOwner(), new ShareSuccessObserver(this));
        vipViewModel.resultLiveData.observe(getViewLifecycleOwner(), new ShareResultObserver(this));

        return sheet;
    }

    @Override
    public void onChannelClick(int shareChannel) {
        // The map feeds both the detail string and the analytics event; is_vip is always the
        // literal "true", while is_pay_vip reflects the session.
        HashMap<String, String> map = new HashMap<>();
        map.put("media_id", voiceContent.id + "");
        map.put("member_id", UserSession.getInstance().getUid() + "");
        Objects.requireNonNull(UserSession.getInstance());
        map.put("is_vip", "true");
        map.put("is_pay_vip", UserSession.getInstance().isPayVip() + "");

        // If k is thrown inside this block, the remaining steps are skipped: no log line is sent
        // and the map goes out without a detail entry.
        try {
            String s = new r_2(null, null, null).k(map);
            String channelName = ShareViewModel.getShareChannelName(shareChannel);
            boolean payVip = UserSession.getInstance().isPayVip();
            Objects.requireNonNull(UserSession.getInstance());
            SendLogWorker.sendLog("shareStatus", "action=" + channelName
                    + ", content=" + "voice" + ", isPayVip=" + payVip
                    + ", isVip=" + true + ", mediaId=" + voiceContent.id
                    + ", memberId=" + UserSession.getInstance().getUid());
            map.put("detail", s);
        } catch (k e) {
            e.printStackTrace();
        }
        // Only moments, WeChat and link clicks are reported to analytics; QQ and Qzone clicks are
        // not, though they still fetch share data below.
        switch (shareChannel) {
            case R.id.share_quan:
                AnalyticsHelper.onEventWithParams(requireContext(), "share_friends", map);
                break;
            case R.id.share_wechat:
                AnalyticsHelper.onEventWithParams(requireContext(), "share_weixin", map);
                break;
            case R.id.share_link:
                AnalyticsHelper.onEventWithParams(requireContext(), "share_link", map);
                break;
        }

        // Fetch the share info for this channel unless a request is still running
        ShareViewModel viewModel = shareViewModel;
        long id = voiceContent.id;
        s.a.p.b disposable = viewModel.shareDisposable;
        // The new handle is stored in shareDisposable so the next click can check it; the media id
        // and channel id go with ShareResultConsumer, and errors go to ErrorMessageConsumer.
        if (disposable == null || disposable.g()) {
            s.a.e_2 call = ApiClient.getInstance(1).service.getMediaShare(id).b(ApiClient.transformer);
            i io = s.a.t.a.c_4;
            viewModel.shareDisposable = call.j(io).g(s.a.o.a.a.a()).l(io)
                    .h(new ShareResultConsumer(viewModel, id, shareChannel), new ErrorMessageConsumer(viewModel));
        }
    }
}
