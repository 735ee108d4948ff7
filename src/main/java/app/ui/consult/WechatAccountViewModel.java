/*
 * Holds the consult WeChat account and the result of copying it. Construction requests the
 * "personalCenterConsultPopImg" config, whose outcome reaches wechatAccount through the two
 * consumers. copyWechatAccount puts a given account on the system clipboard and reports through
 * copyResult.
 */
package app.ui.consult;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import m.p.MutableLiveData;

import app.data.evaluation.ApiClient;
import app.util.AppHelpers;
import androidx.lifecycle.ViewModel;

public class WechatAccountViewModel extends ViewModel {
    public MutableLiveData<Result<Integer>> copyResult = new MutableLiveData<>();
    /**
     * Holds either a non-empty account string or null; null stands for both a failed request and
     * an empty account.
     */
    public MutableLiveData<String> wechatAccount = new MutableLiveData<>();

    public WechatAccountViewModel() {
        ApiClient apiClient = ApiClient.getInstance(1);
        apiClient.getConfig("personalCenterConsultPopImg").h(new WechatAccountConsumer(this), new WechatAccountErrorConsumer(this));
    }

    public void copyWechatAccount(Context context, String wechatAccount) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            // With no clipboard service nothing is copied, and copyResult gets this error instead
            // of Success(0).
            AppHelpers.emitError(R.string.share_clip_failed, copyResult);
            return;
        }
        ClipData clip = ClipData.newPlainText("ease wechat", wechatAccount);
        clipboard.setPrimaryClip(clip);
        copyResult.l(new Result.Success(0));
    }
}
