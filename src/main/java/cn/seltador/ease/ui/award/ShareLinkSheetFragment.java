/*
 * Bottom sheet that lists share channels in a three-column grid and shares one award.
 * showShareDialog packs the award and the freeCard flag into the arguments, and onCreate reads
 * them back, so both survive the fragment being recreated. A tap is logged and handed to
 * ShareViewModel. The WeChat result is sent from here, while QQ, Qzone and clip results go to
 * their own callbacks. With freeCard set, a finished WeChat send calls claimMedal on the
 * activity-scoped ShareMedalViewModel, and the sheet stays open until claimResult answers.
 */
package cn.seltador.ease.ui.award;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Optional;

import app.award.AwardIdFunction;
import app.award.ShareClipResultCallback;
import app.award.ShareMedalViewModel;
import app.award.ShareToQqCallback;
import app.award.ShareToQzoneCallback;
import app.common.state.UserSession;
import app.player.listener.ShareChannelAdapter;
import app.player.listener.ShareViewModel;
import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import e.j.a.a.l2.f0;
import e.l.a.a.a1.a;
import m.y.s_2;

/**
 * Bottom sheet sharing an award's medal to WeChat, Moments, QQ or Qzone. When the share earns
 * the free card (freeCard), a finished share claims the share medal, which gives the days of
 * membership.
 */
public class ShareLinkSheetFragment extends BaseBottomSheetDialogFragment
        implements ShareChannelAdapter.ChannelClickListener {
    public static final int DEFAULT_STYLE = 0;
    public e.p.d.e_2 progressDialog;
    public IWXAPI wxApi;
    public ShareViewModel shareViewModel;
    public ShareMedalViewModel rewardViewModel;
    /**
     * Read from the arguments. It may be null, which onChannelClick allows for when it builds its
     * log line.
     */
    public Award award;
    /**
     * When true, a WeChat share claims the share medal instead of just closing the sheet.
     */
    public boolean freeCard;

    public static void showShareDialog(FragmentManager fm, Award award, boolean freeCard) {
        ShareLinkSheetFragment sheet = new ShareLinkSheetFragment();
        Bundle args = new Bundle();
        args.putSerializable("award", award);
        args.putBoolean("free_card", freeCard);
        sheet.setArguments(args);
        sheet.show(fm, "award_share_sheet");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme_Dim);
        award = (Award) requireArguments().getSerializable("award");
        freeCard = requireArguments().getBoolean("free_card");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_share_selector, container, false);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // The screen's own medal model, so a claim made here refreshes the screen's share text too.
        rewardViewModel = new ViewModelProvider(requireActivity()).get(ShareMedalViewModel.class);
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The channel list is a resource array of view ids. Each id is copied out and the
        // TypedArray is then recycled, as it requires once read. An unreadable entry gives 0,
        // which matches no channel in onChannelClick.
        TypedArray array = getResources().obtainTypedArray(ShareViewModel.getShareChannels());
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        list.setAdapter(new ShareChannelAdapter(ids, this));
        list.addItemDecoration(new a(3, f0.K(requireContext(), 8.0F), false));

        shareViewModel.wechatResult.observe(getViewLifecycleOwner(), result -> {
            // A null result is ignored. A failed one shows the not-installed message and leaves
            // the sheet open.
            if (result == null) {
                return;
            }
            if (!result.isSuccess()) {
                s_2.B0(requireContext(), R.string.not_install_wx_when_share, Toast.LENGTH_LONG).show();
                return;
            }
            // The API object is made and registered on the first successful result, then reused
            // for later sends from this sheet.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            wxApi.sendReq((BaseReq) result.getData());
            // With freeCard, the sheet waits for the claim result before closing; without it, the
            // sheet closes right after the send.
            if (freeCard) {
                rewardViewModel.claimMedal(false);
            } else {
                dismiss();
            }
        });
        shareViewModel.qqResult.observe(getViewLifecycleOwner(), new ShareToQqCallback(this));
        shareViewModel.qzoneResult.observe(getViewLifecycleOwner(), new ShareToQzoneCallback(this));
        shareViewModel.integerResult.observe(getViewLifecycleOwner(), new ShareClipResultCallback(this));
        // Success shows a toast and closes the sheet. Failure shows the error and keeps the sheet
        // open, so another share can be tried.
        rewardViewModel.claimResult.observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                s_2.B0(requireContext(), R.string.share_medal_claimed, Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                result.showErrorToast(requireContext());
            }
        });
        return view;
    }

    @Override
    public void onChannelClick(int id) {
        // Every tap is logged before sharing, including ids that no branch below handles. mediaId
        // falls back to 0 when there is no award.
        SendLogWorker.sendLog("shareStatus", "action=" + ShareViewModel.getShareChannelName(id)
                + ", content=award, isPayVip=" + UserSession.getInstance().isVip() + ", mediaId="
                + Optional.ofNullable(award).map(AwardIdFunction.INSTANCE).orElse(0L)
                + ", memberId=" + UserSession.getInstance().getUid());
        // Both WeChat targets use one call, and the flag tells chat (false) from Moments (true).
        if (id == R.id.share_wechat || id == R.id.share_quan) {
            shareViewModel.shareToWechat(requireContext(), award, id == R.id.share_quan);
        } else if (id == R.id.share_qq) {
            shareViewModel.shareToQq(requireContext(), award, false);
        } else if (id == R.id.share_qzone) {
            shareViewModel.shareToQzone(requireContext(), award, true);
        }
    }
}
