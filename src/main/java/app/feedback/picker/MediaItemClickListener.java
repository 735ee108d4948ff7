/*
 * Opens a full-screen viewer for a tapped item in the feedback activity's media list. m(view,
 * position) reads the item from activity.adapter, routes on the value f0.l0 returns for its MIME
 * type, and starts PictureExternalPreviewActivity, PictureVideoPlayActivity or
 * PicturePlayAudioActivity with the matching extras. The image branch reads the static
 * PictureSelectionConfig.windowAnimationStyle, which ItemAddListener sets when the picker is
 * opened. Each branch checks f0.J0() before starting anything.
 */
package app.feedback.picker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.feedback.FeedBackActivity;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PicturePlayAudioActivity;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.R.anim;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import e.j.a.a.l2.f0;
import e.l.a.a.p0;
import e.l.a.a.q0;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MediaItemClickListener implements e.l.a.a.e1.c {
    public final FeedBackActivity activity;

    public MediaItemClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void m(View view, int position) {
        List<LocalMedia> mediaList = this.activity.adapter.getData();
        // With an empty list the tap does nothing.
        if (mediaList.size() > 0) {
            LocalMedia media = mediaList.get(position);
            String mimeType = media.getMimeType();
            // 2 opens the video player, 3 the audio player, anything else the image preview
            switch (f0.l0(mimeType)) {
                default: {
                    // A fresh selector and config are built on every tap in this branch, with the
                    // default picture style and 1 passed to the p0 constructor.
                    q0 selector = new q0(this.activity);
                    p0 model = new p0(selector, 1);
                    model.a.themeStyleId = R.style.picture_default_style;
                    model.e(null);
                    PictureSelectionConfig config = model.a;
                    // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
                    config.requestedOrientation = -1;
                    config.isNotPreviewDownload = true;
                    model.b(ImageEngine.getInstance());
                    q0 owner = model.b;
                    // owner is read back from model.b and must be non-null before any activity is
                    // started; the same holds for owner.a() below.
                    Objects.requireNonNull(owner, "This PictureSelector is Null");
                    // Read from the static style that ItemAddListener sets; a value of 0 falls
                    // back to picture_anim_enter in the transition below.
                    int enterAnimation = PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation;
                    // A second tap right after the first starts no preview at all.
                    if (!f0.J0()) {
                        Objects.requireNonNull(owner.a(), "Starting the PictureSelector Activity cannot be empty ");
                        Intent intent = new Intent(owner.a(), PictureExternalPreviewActivity.class);
                        // The whole list is passed along with the tapped index under position; the
                        // cast requires the adapter's data to be an ArrayList.
                        intent.putParcelableArrayListExtra("previewSelectList", (ArrayList) mediaList);
                        intent.putExtra("position", position);
                        owner.a().startActivity(intent);
                        owner.a().overridePendingTransition(enterAnimation == 0 ? anim.picture_anim_enter : enterAnimation,
                                anim.picture_anim_fade_in);
                    }
                    return;
                }
                case 2: {
                    q0 selector = new q0(this.activity);
                    p0 model = new p0(selector, 1);
                    model.a.themeStyleId = R.style.picture_default_style;
                    model.e(null);
                    // The Android Q path is preferred; the plain path is used only when it is empty.
                    String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
                    q0 owner = model.b;
                    Objects.requireNonNull(owner, "This PictureSelector is Null");
                    if (!f0.J0()) {
                        Objects.requireNonNull(owner.a(), "Starting the PictureSelector Activity cannot be empty ");
                        // Unlike the image and audio branches, video starts with no overridden
                        // transition, and isExternalPreviewVideo is set to true.
                        Intent intent = new Intent(owner.a(), PictureVideoPlayActivity.class);
                        intent.putExtra("videoPath", path);
                        intent.putExtra("isExternalPreviewVideo", true);
                        owner.a().startActivity(intent);
                    }
                    return;
                }
                case 3: {
                    // The audio branch builds no selector or config; it holds the activity through
                    // a WeakReference and starts the player from it directly.
                    WeakReference activityReference = new WeakReference(this.activity);
                    WeakReference fragmentReference = new WeakReference(null);
                    String audioPath = media.getPath();
                    // For audio the order is reversed: the plain path is used unless it is a content
                    // URI, and then the Android Q path is used.
                    if (f0.H0(audioPath)) {
                        audioPath = media.getAndroidQToPath();
                    }

                    // Only audioPath is passed, and the player opens with picture_anim_enter and
                    // no exit animation.
                    if (!f0.J0()) {
                        Objects.requireNonNull((Activity) activityReference.get(),
                                "Starting the PictureSelector Activity cannot be empty ");
                        Intent intent = new Intent((Activity) activityReference.get(), PicturePlayAudioActivity.class);
                        intent.putExtra("audioPath", audioPath);
                        ((Activity) activityReference.get()).startActivity(intent);
                        ((Activity) activityReference.get()).overridePendingTransition(anim.picture_anim_enter, 0);
                    }
                    break;
                }
            }
        }

    }
}
