/*
 * Builds a Share result from a share-link response for a content id. On success with non-empty
 * data, it adds a localTag query parameter holding RestrictRepository's style name, pairs the
 * Share with shareType and passes Result.Success to shareResult; otherwise it passes Result.Error
 * with response.msg.
 */
package app.player.listener;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;

import app.common.state.RestrictRepository;
import io.reactivex.functions.Consumer;

/**
 * 从接口获取到分享链接
 *
 */
public class ShareUrlConsumer implements Consumer<Response<String>> {

    public final ShareViewModel viewModel;
    public final long contentId;
    public final int shareType;

    public ShareUrlConsumer(ShareViewModel viewModel, long contentId, int shareType) {
        this.viewModel = viewModel;
        this.contentId = contentId;
        this.shareType = shareType;
    }

    @Override
    public void accept(Response<String> response) throws Exception {
        if (response.isSuccess() && !TextUtils.isEmpty(response.data)) {
            e.m.a.a.e(e.d.a.a.a.L("get share success").append(contentId).toString());
            // If building the URL throws, the exception is swallowed and the untagged link is
            // shared; for example, "p?a=1" with style S becomes "p?a=1&localTag=S".
            try {
                Uri uri = Uri.parse(response.data).buildUpon()
                        .appendQueryParameter("localTag", RestrictRepository.getInstance().getStyleName())
                        .build();
                // The response object itself is overwritten with the tagged URL.
                response.data = uri.toString();
            } catch (Exception ignored) {
            }
            Share share = new Share();
            share.h5Url = response.data;
            viewModel.shareResult.l(new Result.Success<>(new Pair<>(shareType, share)));
        } else {
            viewModel.shareResult.l(new Result.Error(new Exception(response.msg)));
        }
    }
}
