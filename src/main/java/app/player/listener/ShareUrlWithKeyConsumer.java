/*
 * Follows the same flow as ShareUrlConsumer but without the localTag parameter. A successful,
 * non-empty link becomes a Share paired with shareType in Result.Success; anything else becomes
 * Result.Error with response.msg. key is only appended to the text given to e.m.a.a.e.
 */
package app.player.listener;

import android.text.TextUtils;
import android.util.Pair;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

/**
 * 带key的媒体分享
 */
public class ShareUrlWithKeyConsumer implements Consumer<Response<String>> {

    public final ShareViewModel viewModel;
    public final String key;
    public final int shareType;

    public ShareUrlWithKeyConsumer(ShareViewModel viewModel, String key, int shareType) {
        this.viewModel = viewModel;
        this.key = key;
        this.shareType = shareType;
    }

    @Override
    public void accept(Response<String> response) throws Exception {
        // Blank data with isSuccess true is still reported as Error.
        if (response.isSuccess() && !TextUtils.isEmpty(response.data)) {
            e.m.a.a.e(e.d.a.a.a.L("get share success").append(key).toString());
            Share share = new Share();
            share.h5Url = response.data;
            viewModel.shareResult.l(new Result.Success<>(new Pair<>(shareType, share)));
        } else {
            viewModel.shareResult.l(new Result.Error(new Exception(response.msg)));
        }
    }
}
