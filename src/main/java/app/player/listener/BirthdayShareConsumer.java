/*
 * Turns a share-link response into a Result on viewModel.shareResult. Success with non-empty data
 * becomes a Share whose h5Url is that data, paired with shareType; anything else becomes an Error
 * carrying response.msg.
 */
package app.player.listener;

import android.text.TextUtils;
import android.util.Pair;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

/**
 * 从接口获取到分享链接
 *
 */
public class BirthdayShareConsumer implements Consumer<Response<String>> {

    public final ShareViewModel viewModel;
    public final int shareType;

    public BirthdayShareConsumer(ShareViewModel viewModel, int shareType) {
        this.viewModel = viewModel;
        this.shareType = shareType;
    }

    @Override
    public void accept(Response<String> response) throws Exception {
        // An empty string counts as failure even when isSuccess is true, so a successful but blank
        // link still yields Result.Error.
        if (response.isSuccess() && !TextUtils.isEmpty(response.data)) {
            e.m.a.a.e("get share success birthday");
            Share share = new Share();
            share.h5Url = response.data;
            viewModel.shareResult.l(new Result.Success<>(new Pair<>(shareType, share)));
        } else {
            viewModel.shareResult.l(new Result.Error(new Exception(response.msg)));
        }
    }
}
