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

/**
 * Opens the media picker with the activity's options and the attachments already chosen.
 */
public final class ItemAddListener implements View.OnClickListener {
    public final FlowItemAdapter adapter;

    public ItemAddListener(FlowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        FeedBackActivity.AddPictureClickListener listener = (FeedBackActivity.AddPictureClickListener) this.adapter.feedBackListener;
        FeedBackActivity activity = listener.activity;
        q0 selector = new q0(activity);
        p0 model = new p0(selector, activity.chooseMode);
        model.b(ImageEngine.getInstance());
        PictureWindowAnimationStyle style = activity.windowAnimationStyle;
        if (style != null) {
            // The style is static and shared, so it is set again on every open.
            PictureSelectionConfig.g1 = style;
        } else {
            PictureSelectionConfig.g1 = PictureWindowAnimationStyle.a();
        }

        model.a.K = activity.enableOption;
        model.a.L = false;
        model.a.H = activity.extraOption;
        model.a.T0 = true;
        model.a.W0 = activity.selectorSetting;
        model.a.w0 = false;
        model.a.V0 = true;
        model.d(SelectorEngine.getInstance());
        // Selection ranges from 1 up to maxSelectNum.
        model.a.p = activity.maxSelectNum;
        model.a.q = 1;
        // The second minimum becomes 0 when the mode is 2 and 1 otherwise.
        model.a.r = model.a.a == 2 ? 0 : 1;
        model.a.A = 4;
        model.a.t0 = false;
        model.a.Z0 = true;
        model.a.a1 = !f0.y();
        model.a.j = -1;
        model.c(false);
        // Set to 2 before the check below, which therefore always takes the else branch and
        // preselects the current list.
        model.a.o = 2;
        model.a.b0 = true;
        model.a.X = true;
        model.a.M = true;
        model.a.g0 = false;
        model.a.N = true;
        model.a.s0 = false;
        model.a.o0 = false;
        model.a.Y = false;
        model.a.h0 = true;
        model.a.i0 = false;
        model.a.m0 = true;
        model.a.n0 = false;
        // Derived from b_3, which must already be set at this point.
        model.a.f0 = !model.a.b_3;
        List<LocalMedia> selectedList = activity.adapter.getData();
        if (model.a.o == 1 && model.a.c) {
            model.a.y0 = null;
        } else {
            model.a.y0 = selectedList;
        }

        model.a.u = 90;
        model.a.z = 100;
        model.a(new FeedBackActivity.SelectResultCallback(activity.adapter));
    }
}
