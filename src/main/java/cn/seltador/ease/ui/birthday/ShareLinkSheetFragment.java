/*
 * Share sheet for the birthday gift, which works in two steps. A channel tap is logged and, unless
 * a request is still running, asks the server for the share link, with BirthdayShareConsumer given
 * the view model and the tapped id and ErrorMessageConsumer handling failure. The shareResult
 * observer then unpacks the id and the Share, wraps them in a ShareInfoWrapper, and calls the
 * matching channel. WeChat results are sent from here, while QQ, Qzone and clip results go to
 * their own observers.
 */
package cn.seltador.ease.ui.birthday;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.data.evaluation.ApiClient;
import app.player.listener.BirthdayShareConsumer;
import app.player.listener.ErrorMessageConsumer;
import app.player.listener.ShareChannelAdapter;
import app.player.listener.ShareViewModel;
import app.share.ShareInfoWrapper;
import app.ui.birthday.share.ClipShareResultObserver;
import app.ui.birthday.share.QqShareResultObserver;
import app.ui.birthday.share.QzoneShareResultObserver;
import app.ui.birthday.share.ShareContentProvider;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Share sheet of the birthday gift: the tapped channel gets the gift's landing link from the
 * server and shares it there.
 */
public class ShareLinkSheetFragment extends BaseBottomSheetDialogFragment
        implements ShareChannelAdapter.ChannelClickListener {
    public ShareViewModel shareViewModel;
    /**
     * Made and registered on the first successful WeChat result, then reused for later sends.
     */
    public IWXAPI wxApi;
    /**
     * The QQ share client, made by the first QQ or Qzone share and kept for the next.
     */
    public e.p.d.e_2 progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme_Dim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout attributes from XML are not turned
        // into layout params.
        View view = getLayoutInflater().inflate(R.layout.sheet_share_selector, null);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Channel ids come from a resource array, which is recycled once copied. An unreadable
        // entry becomes 0 and matches no channel.
        TypedArray array = getResources().obtainTypedArray(ShareViewModel.getShareChannels());
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        list.setAdapter(new ShareChannelAdapter(ids, this));

        // The link arrives with the channel it was asked for, which then gets the share.
        shareViewModel.shareResult.observe(getViewLifecycleOwner(), new ShareListener() {
            @Override
            public void onChanged(Result result) {
                // A null result is ignored. A failure shows the server's error and nothing is
                // shared.
                if (result == null) {
                    return;
                }
                if (!result.isSuccess()) {
                    result.showErrorToast(requireContext());
                    return;
                }
                // The data is a Pair of the tapped channel id and the Share from the server. An id
                // that matches none of the branches below is dropped.
                int id = (Integer) ((Pair) result.getData()).first;
                ShareInfoWrapper info = ShareInfoWrapper.of(new ShareContentProvider(this), (Share) ((Pair) result.getData()).second);
                // share_link shares the link as plain text. share_wechat and share_quan both go
                // through the WeChat call, with the flag selecting Moments.
                if (id == R.id.share_link) {
                    shareViewModel.shareAsText(requireContext(), info);
                } else if (id == R.id.share_wechat || id == R.id.share_quan) {
                    shareViewModel.shareToWechat(requireContext(), info, id == R.id.share_quan);
                } else if (id == R.id.share_qq) {
                    shareViewModel.shareToQq(requireContext(), info, false);
                } else if (id == R.id.share_qzone) {
                    shareViewModel.shareToQzone(requireContext(), info, true);
                }
            }
        });
        shareViewModel.wechatResult.observe(getViewLifecycleOwner(), result -> {
            if (result == null) {
                return;
            }
            if (!result.isSuccess()) {
                Toast.makeText(requireContext(), R.string.not_install_wx_when_share, Toast.LENGTH_LONG).show();
                return;
            }
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            wxApi.sendReq((BaseReq) result.getData());
            // This sheet always closes right after the WeChat send; no reward step follows.
            dismiss();
        });
        shareViewModel.qqResult.observe(getViewLifecycleOwner(), new QqShareResultObserver(this));
        shareViewModel.qzoneResult.observe(getViewLifecycleOwner(), new QzoneShareResultObserver(this));
        shareViewModel.integerResult.observe(getViewLifecycleOwner(), new ClipShareResultObserver(this));
        return view;
    }

    @Override
    public void onChannelClick(int id) {
        // Every tap is logged, even one that is dropped below.
        SendLogWorker.sendLog("shareStatus", "action=" + ShareViewModel.getShareChannelName(id) + ", content=birthday");
        // A tap while the last link is still coming is dropped.
        if (shareViewModel.shareDisposable == null || shareViewModel.shareDisposable.g()) {
            // The tapped id goes along with BirthdayShareConsumer, which is how the answer reaches
            // the right channel. The new disposable is kept on the view model, so the next tap can
            // tell whether this request is still running.
            shareViewModel.shareDisposable = ApiClient.getInstance(1).service.getBirthdayShareUrl()
                    .b(ApiClient.transformer).j(Schedulers.io()).g(AndroidSchedulers.mainThread()).l(Schedulers.io())
                    .h(new BirthdayShareConsumer(shareViewModel, id), new ErrorMessageConsumer(shareViewModel));
        }
    }

    /**
     * The observer of the share link; the share text provider takes it by this type.
     */
    public interface ShareListener extends Observer<Result> {
    }
}
