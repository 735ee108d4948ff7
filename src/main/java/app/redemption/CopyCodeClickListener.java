/*
 * Handles a tap on one gift-code row. For a code not yet exchanged, it copies the code to the
 * clipboard and reports the outcome through the gift-code view model's exchangeResult. If the code
 * is non-empty, it then opens the share sheet with the code as its "share" argument. Taps on
 * exchanged codes do nothing, and so do taps while the adapter has no host.
 */
package app.redemption;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.GiftCodeBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.redemption.GiftCodeActivity;
import cn.seltador.ease.ui.redemption.ShareLinkSheetFragment;

public final class CopyCodeClickListener implements View.OnClickListener {
    public final GiftCodeAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CopyCodeClickListener(GiftCodeAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        GiftCodeAdapter.GiftCodeHost host = adapter.listener;
        if (host != null) {
            // The cast holds because the adapter attaches this listener only in its CodeHolder
            // branch.
            GiftCodeBean bean = ((GiftCodeAdapter.CodeHolder) holder).bean;
            if (!bean.isExchange) {
                String code = bean.code;
                // The host must be a GiftCodeActivity; any other GiftCodeHost implementation fails
                // this cast.
                GiftCodeActivity activity = (GiftCodeActivity) host;
                GiftCodeViewModel viewModel = activity.viewModel;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboard == null) {
                    // Without a clipboard service the failure is reported as a share_clip_failed
                    // resource error, but the share sheet below still opens.
                    viewModel.exchangeResult.l(new Result.Error(new Result.ResException(R.string.share_clip_failed)));
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("ease wechat", code));
                    viewModel.exchangeResult.l(new Result.Success<>(0));
                }
                // The share sheet is shown whether or not the copy succeeded; only an empty code
                // stops it.
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (!TextUtils.isEmpty(code)) {
                    ShareLinkSheetFragment fragment = new ShareLinkSheetFragment();
                    Bundle args = new Bundle();
                    args.putString("share", code);
                    fragment.setArguments(args);
                    fragment.show(fragmentManager, "link_share_dialog");
                }
            }
        }
    }

}
