/*
 * Builds a WeChat share request for an image inside a Single subscription. Glide loads the picture
 * at imgPath, and the picture is written as a JPEG under the app's external Pictures/share folder.
 * The file is wrapped in a WXImageObject together with a small thumbnail and the description. On
 * Android N and newer, when WeChat's reported API level passes the check, the file is exposed
 * through a FileProvider content uri granted to WeChat. The Single succeeds with a chat-scene
 * request, or errors when no image path could be produced.
 */
package app.mood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.util.UiUtils;

import cn.seltador.ease.fm.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class WeChatImageShareTask implements SingleOnSubscribe<SendMessageToWX.Req> {
    /**
     * Any source Glide can load. It is loaded twice: once at full size for the file, and once at
     * 100px for the thumbnail.
     */
    public final String imgPath;

    public final String description;
    public final ClockInViewModel viewModel;
    public final Context context;

    public WeChatImageShareTask(ClockInViewModel clockInViewModel,
                                Context context,
                                String description, String imgPath) {
        this.viewModel = clockInViewModel;
        this.context = context;
        this.description = description;
        this.imgPath = imgPath;
    }

    @Override
    public void subscribe(SingleEmitter<SendMessageToWX.Req> emitter) throws Exception {
        // Stays null if the Glide request fails or is interrupted, because those exceptions are
        // only printed.
        Bitmap image = null;
        try {
            image = Glide.with(this.context)
                    .applyDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                    .asBitmap()
                    .load(this.imgPath)
                    .submit()
                    .get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        WXImageObject imageObject = new WXImageObject();
        FileOutputStream out;
        long time = System.currentTimeMillis();
        // Files are named by the current time to the second in the pattern
        // Ease_yyyyMMdd-HHmmss.jpg, so two shares within the same second write the same file.
        String filename = String.format("Ease_%s.jpg", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(time)));
        File share = new File(this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share");
        // If the folder is missing and cannot be created, no path is set and the Single errors.
        if (share.exists() || share.mkdirs()) {
            File shareFile = new File(share, filename);
            imageObject.imagePath = shareFile.getAbsolutePath();
            try {
                out = new FileOutputStream(shareFile);
                // JPEG at quality 100; a null image makes compress throw, and the catch below
                // turns that into a null path.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A null path skips building the request, so the Single ends in onError.
                imageObject.imagePath = null;
            }
            if (imageObject.imagePath != null) {
                // Below API 24 the absolute file path is kept as is, and from API 24 on it may be
                // replaced by a content uri.
                boolean fileUriSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
                if (fileUriSupported) {
                    // check wx app supports
                    IWXAPI api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
                    int wxAppSupportAPI = api.getWXAppSupportAPI();
                    // from this WeChat version on the image is shared through a content uri
                    if (wxAppSupportAPI >= 654314752) {
                        // FileProvider only resolves the file when a provider with the authority
                        // package name plus .storeFileProvider is declared.
                        Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".storeFileProvider", shareFile);
                        if (uri != null) {
                            // Read permission goes to the WeChat package so that it can open the
                            // uri; a null uri keeps the plain file path.
                            this.context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            imageObject.imagePath = uri.toString();
                        }
                    }
                }
            }

        } else {
            imageObject.imagePath = null;
        }

        SendMessageToWX.Req msg = null;
        if (imageObject.imagePath != null) {
            WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);

            // Falls back to the launcher icon below when the thumbnail load fails or is
            // interrupted.
            Bitmap thumb = null;
            try {
                // load the image again as thumb
                thumb = Glide.with(this.context)
                        .asBitmap()
                        .load(this.imgPath)
                        .override(100)
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher);
            }

            mediaMessage.description = this.description;
            // thumbData carries the thumbnail bytes, separate from the full image, which is
            // referenced by path.
            mediaMessage.thumbData = UiUtils.bmpToByteArray(thumb, false);

            msg = new SendMessageToWX.Req();
            // The transaction id is "wxImageObject" followed by the current milliseconds, so each
            // request gets its own id.
            msg.transaction = new StringBuilder("wxImageObject")
                    .append(System.currentTimeMillis())
                    .toString();
            msg.message = mediaMessage;
            // Chat scene by default; shareToTimeLine replaces it on the same object.
            msg.scene = SendMessageToWX.Req.WXSceneSession;
        }

        // When no request was built, the emitter gets onError, so the Single fails instead of
        // succeeding.
        if (msg != null) {
            // notify success
            emitter.onSuccess(msg);
        } else {
            emitter.onError(new IllegalStateException("分享图片生成失败"));
        }
    }
}
