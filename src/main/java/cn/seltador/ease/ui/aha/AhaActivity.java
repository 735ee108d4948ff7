/*
 * Builds the aha screen on top of a ShareViewModel. onCreate adds the plant fragment and, when the
 * intent carries listened content, asks the view model for that content's aha. It then observes
 * the view model's results to fill the card, show toasts and send WeChat share requests. The
 * buttons only call into the view model, and the observers react to what it posts. A successful
 * WeChat share sets shareDone, and onResume consumes that flag on return so the share gift is
 * requested once.
 */
package cn.seltador.ease.ui.aha;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.state.AhaSignalState;
import app.data.evaluation.ApiClient;
import app.share2.DrawableTarget;
import app.share2.ErrorResultHandler;
import app.share2.GiftReceiveHandler;
import app.share2.HideViewRunnable;
import app.share2.ShareViewModel;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.plant.PlantFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The aha screen. After a listen that counts it shows the share card of that moment, with the
 * listening streak and, when the server offers one, a gift for sharing it, above the plant game;
 * the home plant button opens it with the plant game alone.
 */
public class AhaActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4201;
    /**
     * Created in onCreate; every observer and button below goes through it.
     */
    public ShareViewModel viewModel;
    public IWXAPI wxApi;
    public ImageHolder cardHolder;
    public ViewHolder bannerHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aha;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Runs only on first creation: after recreation the fragment manager restores the
        // PlantFragment itself, and adding it again would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.plant_container, new PlantFragment()).commit();
        }
        View cardLayout = findViewById(R.id.aha_card_layout);
        TextView days = findViewById(R.id.aha_days);
        View gift = findViewById(R.id.aha_gift);
        cardHolder = new ImageHolder(findViewById(R.id.aha_card));
        bannerHolder = new ViewHolder(findViewById(R.id.aha_banner));

        // From home there is no listen to make a card of, so only the plant game shows.
        VoiceContent voice = (VoiceContent) getIntent().getSerializableExtra("voice");
        if (!getIntent().getBooleanExtra("fromHome", false) && voice != null) {
            viewModel.ahaId = voice.id;
            // The position defaults to 0 when the intent has none.
            viewModel.ahaOffset = getIntent().getLongExtra("position", 0L);
            viewModel.fetchAha(false);
        }

        viewModel.ahaData.observe(this, aha -> {
            // Either outcome of the fetch clears the pending flag: here when data arrives, and in
            // the freshResult observer below on failure.
            AhaSignalState.getInstance().pending = false;
            cardLayout.setVisibility(View.VISIBLE);
            days.setText(getString(R.string.aha_continue_days, aha.continueDays));
            // The picture loads asynchronously into cardHolder through DrawableTarget, so the card
            // layout can show before its image does.
            Glide.with(this).load(aha.shareImg).into(new DrawableTarget(cardHolder));
        });
        viewModel.freshResult.observe(this, result -> {
            if (!result.isSuccess()) {
                AhaSignalState.getInstance().pending = false;
                result.showErrorToast(this);
            }
        });
        // The gift view is shown only while featureEnabled is true.
        viewModel.featureEnabled.observe(this, enabled -> gift.setVisibility(enabled ? View.VISIBLE : View.GONE));
        viewModel.downloadResult.observe(this, result -> {
            if (result.isSuccess()) {
                Toast.makeText(this, R.string.aha_save_done, Toast.LENGTH_SHORT).show();
            } else {
                result.showErrorToast(this);
            }
        });
        // The banner after a save shows for a while and then gives its room back.
        viewModel.bannerVisible.observe(this, visible -> {
            if (visible) {
                bannerHolder.view.setVisibility(View.VISIBLE);
                // Each visible value schedules its own hide 3000 ms later, and a second save
                // within that time does not cancel the earlier hide.
                bannerHolder.view.postDelayed(new HideViewRunnable(bannerHolder), 3000L);
            }
        });
        viewModel.wxShareResult.observe(this, result -> {
            if (!result.isSuccess()) {
                result.showErrorToast(this);
                return;
            }
            // The WeChat API is created and registered on the first successful share and reused
            // for later ones.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
            wxApi.sendReq(result.getData());
            // Set only after the request has been sent, so onResume claims the gift only after a
            // share request has actually been made.
            viewModel.shareDone.setValue(true);
        });
        viewModel.giftResult.observe(this, result -> {
            if (result.isSuccess()) {
                Toast.makeText(this, getString(R.string.aha_gift_received, result.getData()), Toast.LENGTH_LONG).show();
            } else {
                result.showErrorToast(this);
            }
        });
        findViewById(R.id.btn_share_friend).setOnClickListener(v -> viewModel.shareToWeChat(this, false));
        findViewById(R.id.btn_share_moments).setOnClickListener(v -> viewModel.shareToWeChat(this, true));
        findViewById(R.id.btn_save).setOnClickListener(v -> viewModel.saveImage(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from WeChat after a share: the gift on offer for sharing is claimed, once.
        if (Boolean.TRUE.equals(viewModel.shareDone.getValue())) {
            // Reset before the request, so a later resume, such as one coming back from another
            // app, does not claim the gift again.
            viewModel.resetShareDone();
            if (viewModel.isGiftEnabled()) {
                // The request uses the io and main-thread schedulers, and both of its handlers are
                // given viewModel.
                ApiClient.get(1).service.shareLottery().b(ApiClient.transformer).j(Schedulers.io())
                        .g(AndroidSchedulers.mainThread())
                        .h(new GiftReceiveHandler(viewModel), new ErrorResultHandler(viewModel));
            }
        }
    }

    /** The share card's picture, which the card loader fills. */
    public static class ImageHolder {
        /**
         * Final, so the holder always refers to the card ImageView found in onCreate.
         */
        public final ImageView imageView;

        public ImageHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }

    /** A view of the screen that shows for a while, such as the banner after a save. */
    public static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }
}
