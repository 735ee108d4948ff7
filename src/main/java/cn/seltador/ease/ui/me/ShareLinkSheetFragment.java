/*
 * Shows a bottom-sheet grid of share channels and turns a tapped channel into a share action. A
 * tap logs the choice and posts a success Result holding the channel id and a Share with a fixed
 * download URL to the view model's shareResult. The observer on shareResult picks the view model
 * call for that channel id. Further observers on the WeChat, QQ, Qzone and integer results finish
 * each flow. All observers are bound to the view lifecycle, so they stop when the sheet's view is
 * destroyed.
 */
package cn.seltador.ease.ui.me;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.player.listener.ShareViewModel;
import app.player.listener.ShareChannelAdapter;
import app.common.state.UserSession;
import app.common.state.AccountManager;
import app.share.ShareInfoWrapper;
import app.me.ui.ShareClipObserver;
import app.me.ui.QqShareObserver;
import app.me.ui.QzoneShareObserver;
import app.me.ui.ShareInfoProvider;
import app.util.AppHelpers;
import e.j.a.a.l2.f0;
import e.l.a.a.a1.a;

import java.util.Objects;

import m.y.s_2;

public class ShareLinkSheetFragment extends BaseBottomSheetDialogFragment
        implements ShareChannelAdapter.ChannelClickListener {

    public e.p.d.e_2 pendingDialog;
    /**
     * Created on the first successful WeChat result and reused by later shares from the same
     * sheet.
     */
    public IWXAPI wxApi;
    public ShareViewModel shareViewModel;
    public ShareChannelAdapter shareAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme_Dim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params are not resolved against the
        // container.
        View view = getLayoutInflater().inflate(R.layout.sheet_share_selector, null);

        // Scoped to this fragment, so the view model and its LiveData outlive a view recreation
        // while the fragment stays.
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Channel ids come from a typed-array resource; an entry that is not a resource reference
        // yields the default 0.
        TypedArray array = getResources().obtainTypedArray(ShareViewModel.getShareChannels());
        int size = array.length();
        int[] ids = new int[size];

        for (int i = 0; i < size; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        // The TypedArray must be recycled once the ids are copied out; it must not be read after
        // this.
        array.recycle();
        // The adapter calls back into onChannelClick with the tapped channel's resource id.
        list.setAdapter(shareAdapter = new ShareChannelAdapter(ids, this));
        list.addItemDecoration(new a(3, f0.K(requireContext(), 8.0F), false));

        //分享信息
        shareViewModel.shareResult.observe(getViewLifecycleOwner(), new LinkShareListener() {
            @Override
            public void onChanged(Result result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Success data is the Pair built in onChannelClick: first is the channel
                        // id, second the Share to send.
                        int id = (Integer) ((Pair) result.getData()).first;
                        ShareInfoWrapper info = ShareInfoWrapper.of(new ShareInfoProvider(this),
                                (Share) ((Pair) result.getData()).second);
                        switch (id) {
                            // The boolean passed to the view model tells apart the two WeChat
                            // channels; an unknown id does nothing.
                            case R.id.share_link:
                                Objects.requireNonNull(AccountManager.getInstance());
                                shareViewModel.shareAsText(requireContext(), info);
                                break;
                            case R.id.share_wechat:
                                shareViewModel.shareToWechat(requireContext(), info, false);
                                break;
                            case R.id.share_quan:
                                shareViewModel.shareToWechat(requireContext(), info, true);
                                break;
                            case R.id.share_qq:
                                shareViewModel.shareToQq(requireContext(), info, false);
                                break;
                            case R.id.share_qzone:
                                shareViewModel.shareToQzone(requireContext(), info, true);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Any non-success Result is treated as Result.Error; a ResException
                        // supplies its own string resource, and any other error goes to the
                        // generic error toast.
                        Result.Error error = (Result.Error) result;
                        if (error.getError() instanceof Result.ResException) {
                            s_2.B0(requireContext(), ((Result.ResException) error.getError()).getErrStringRes(), Toast.LENGTH_LONG).show();
                        } else {
                            AppHelpers.showErrorToast(error, requireContext(), Toast.LENGTH_LONG);
                        }
                    }
                }
            }
        });

        //微信分享结果
        shareViewModel.wechatResult.observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                // Success data is the SDK request to send; the sheet is dismissed only after the
                // request is handed to the SDK.
                if (result.isSuccess()) {
                    if (wxApi == null) {
                        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                    wxApi.sendReq((BaseReq) result.getData());
                    dismiss();
                } else {
                    // A failed WeChat result shows the not-installed message, and the sheet stays
                    // open.
                    s_2.B0(requireContext(), R.string.not_install_wx_when_share, Toast.LENGTH_LONG).show();
                }
            }
        });

        //QQ sdk
        shareViewModel.qqResult.observe(getViewLifecycleOwner(), new QqShareObserver(this));

        //Qzone sdk
        shareViewModel.qzoneResult.observe(getViewLifecycleOwner(), new QzoneShareObserver(this));

        shareViewModel.integerResult.observe(getViewLifecycleOwner(), new ShareClipObserver(this));
        return view;
    }

    @Override
    public void onChannelClick(int id) {
        // Builds a key=value log line with the channel name, the session's VIP flag and the user
        // id, sent under the shareStatus tag.
        StringBuilder builder = AppHelpers.newBuilderWithThreeTexts("action=", ShareViewModel.getShareChannelName(id),
                ", content=app, isPayVip=").append(UserSession.getInstance().isVip()).append(", isVip=");
        Objects.requireNonNull(UserSession.getInstance());
        SendLogWorker.sendLog("shareStatus", builder.append(true).append(", memberId=")
                .append(UserSession.getInstance().getUid()).toString());

        Share shareInfo = new Share();
        shareInfo.h5Url = "https://h5.share.example/download?from=app";
        // Posting here runs the shareResult observer in onCreateView, which dispatches on the same
        // id.
        shareViewModel.shareResult.setValue(new Result.Success<>(new Pair<>(id, shareInfo)));
    }

    /**
     * The share-result observer of the sheet; ShareInfoProvider takes it by this type.
     */
    public interface LinkShareListener extends Observer<Result> {
    }
}
