/*
 * Opens the media picker from the feedback screen. onClick reaches the FeedBackActivity through
 * the adapter's feedBackListener, builds a p0 selection model from the activity's fields plus
 * fixed settings, and hands it the adapter's current items as the preselection. It finally passes
 * a FeedBackActivity.ResultCallback on the same adapter, so every setting must be written before
 * that last call.
 */
package app.feedback.picker.item;

import android.view.View;

import cn.seltador.ease.ui.feedback.FeedBackActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import e.j.a.a.l2.f0;
import e.l.a.a.p0;
import e.l.a.a.q0;

import java.util.List;

import app.feedback.picker.ImageEngine;
import app.feedback.picker.SelectorEngine;

public final class ItemAddListener implements View.OnClickListener {
    public final FlowItemAdapter adapter;

    public ItemAddListener(FlowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // feedBackListener must be a FeedBackActivity.AddPictureClickListener, or the cast fails.
        FeedBackActivity.AddPictureClickListener listener = (FeedBackActivity.AddPictureClickListener) this.adapter.feedBackListener;
        FeedBackActivity activity = listener.activity;
        q0 selector = new q0(activity);
        p0 model = new p0(selector, activity.chooseMode);
        model.b(ImageEngine.getInstance());
        PictureWindowAnimationStyle style = activity.animationStyle;
        if (style != null) {
            // windowAnimationStyle is static, so this choice also applies to later previews
            // started by MediaItemClickListener.
            PictureSelectionConfig.windowAnimationStyle = style;
        } else {
            PictureSelectionConfig.windowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
        }

        model.a.isWeChatStyle = activity.enableOption;
        model.a.isUseCustomCamera = false;
        model.a.language = activity.extraOption;
        model.a.isPageStrategy = true;
        model.a.animationMode = activity.selectorSetting;
        model.a.isWithVideoImage = false;
        model.a.isMaxSelectEnabledMask = true;
        // maxSelectNum comes from the activity and is also the limit ItemLongClickListener checks
        // before dragging.
        model.a.maxSelectNum = activity.maxSelectNum;
        model.a.minSelectNum = 1;
        // Reads the chooseMode already held in the config: mode 2 gives 0 videos, any other mode
        // gives 1.
        model.a.maxVideoSelectNum = model.a.chooseMode == 2 ? 0 : 1;
        model.a.imageSpanCount = 4;
        model.a.returnEmpty = false;
        model.a.requestedOrientation = -1;
        model.c(false);
        model.a.selectionMode = 2;
        model.a.enablePreview = true;
        model.a.isCamera = true;
        model.a.zoomAnim = true;
        model.a.enableCrop = false;
        model.a.isCompress = true;
        model.a.synOrAsy = false;
        model.a.hideBottomControls = false;
        model.a.isGif = false;
        model.a.freeStyleCropEnabled = true;
        model.a.circleDimmedLayer = false;
        model.a.showCropFrame = true;
        model.a.showCropGrid = false;
        // Derived from camera, which must already be set at this point.
        model.a.openClickSound = !model.a.camera;
        List<LocalMedia> selectedList = activity.adapter.getData();
        // selectionMode was just set to 2, so this test is false and the adapter's current data
        // always becomes selectionMedias.
        if (model.a.selectionMode == 1 && model.a.isSingleDirectReturn) {
            model.a.selectionMedias = null;
        } else {
            model.a.selectionMedias = selectedList;
        }

        model.a.cropCompressQuality = 90;
        model.a.minimumCompressSize = 100;
        model.a(new FeedBackActivity.ResultCallback(activity.adapter));
    }
}
