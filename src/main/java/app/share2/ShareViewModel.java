/*
 * Holds the state of a share screen for one AhaBean, fetched by ahaId and ahaOffset. From that
 * item's shareImgWithLogo URL it can save the image to the device's pictures, or build a WeChat
 * image request. Each operation reports its outcome as a Result in its own holder field
 * (freshResult, downloadResult, wxShareResult) instead of returning it. ahaId must be set before
 * fetchAha does anything, and onSessionChanged also calls fetchAha. A successful fetch fills
 * ahaData and then calls refreshGiftState, which sets featureEnabled. saveImage and shareToWeChat
 * fail early until ahaData holds an item, and both load the image by blocking inside an
 * emitter-based task.
 */
package app.share2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.pay.WxPayActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import e.e.a.r.g;

import java.util.Optional;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.util.AppHelpers;

import m.p.p_2;
import m.y.s_2;

import s.a.j;
import s.a.k;
import s.a.m_2;
import s.a.s.b.a;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Overrides BaseViewModel's onSessionChanged to refetch; callers learn every outcome only through
 * the holder fields below.
 */
public class ShareViewModel extends BaseViewModel {

    /**
     * Last item delivered by a fetch; saveImage and shareToWeChat read shareImgWithLogo from it
     * and stop early while it is empty.
     */
    public p_2<AhaBean> ahaData = new p_2<>();
    /**
     * Outcome of fetchAha: Success(0) for a success response, or an error chosen from the response
     * or the kind of failure.
     */
    public p_2<Result<Integer>> freshResult = new p_2<>();
    public p_2<Boolean> shareDone = new p_2<>();
    public p_2<Boolean> bannerVisible = new p_2<>();
    /**
     * Outcome of saveImage as Success(0) or an error; shareToWeChat also reports its missing-item
     * case here.
     */
    public p_2<Result<Integer>> downloadResult = new p_2<>();
    /**
     * Receives the built request on success, for the caller to send; the only error this class
     * sets here is the WeChat-not-installed one.
     */
    public p_2<Result<SendMessageToWX.Req>> wxShareResult = new p_2<>();
    /**
     * Set only from a gift-state response that succeeds with data; isGiftEnabled reads an unset
     * value as false.
     */
    public p_2<Boolean> featureEnabled = new p_2<>();
    /**
     * Written by GiftReceiveHandler and ErrorResultHandler, not by this class.
     */
    public p_2<Result<Integer>> giftResult = new p_2<>();
    /**
     * While null, every fetchAha call returns at once.
     */
    public Long ahaId;
    /**
     * Passed unchanged to getAha together with ahaId.
     */
    public long ahaOffset;
    /**
     * Handle of the running fetch; it guards against overlapping fetches and is cleared by the
     * Action in fetchAha.
     */
    public s.a.p.b fetchDisposable;

    @Override
    public void onSessionChanged() {
        fetchAha(false);
    }

    /**
     * Waits on get() until the load finishes; an ExecutionException or InterruptedException is
     * printed and becomes a null return.
     */
    public Bitmap loadBitmap(Context context, String imageUrl) {
        try {
            // PREFER_ARGB_8888 asks for the full-colour bitmap format.
            return e.e.a.c.e(context).o(new g().h(e.e.a.n.b.PREFER_ARGB_8888)).b().Q(imageUrl).V().get();
        } catch (ExecutionException ee) {
            ee.printStackTrace();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        return null;
    }

    /**
     * Called only after a successful save: the chain, given 3000 ms, ends by setting bannerVisible
     * to TRUE.
     */
    public void scheduleBannerShow() {
        j.e(true)
                .k(s.a.t.a.c_4)
                .b(3000L, TimeUnit.MILLISECONDS)
                .f(s.a.o.a.a.a())
                .i(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                bannerVisible.l(Boolean.TRUE);
                            }
                        },
                        a.d);
    }

    /**
     * Loads the share image and writes it as a JPEG into Pictures/ease, reporting on
     * downloadResult and scheduling the banner on success.
     */
    public void saveImage(Activity activity) {
        // Only API 23 to 28 need the runtime storage permission here; above 28 the MediaStore path
        // is used, and below 23 the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (m.j.b.a.a(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Requests the permission with code 100 and returns without saving, so saveImage
                // has to be called again once it is granted.
                m.j.a.a.d(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        // With no fetched item there is no URL, and the call ends with download_failed.
        if (ahaData.d() == null) {
            AppHelpers.emitError(R.string.download_failed, downloadResult);
            return;
        }

        // The URL is read now, so the task uses the item as it was at call time even if ahaData
        // changes before the task runs.
        final String imageUrl = ahaData.d().shareImgWithLogo;
        m_2<Boolean> downloadTask = new m_2<Boolean>() {
            @Override
            public void a(k<Boolean> emitter) throws Exception {
                Context context = activity;
                String url = imageUrl;
                Bitmap bitmap = loadBitmap(context, url);
                // A failed load emits false, which the consumer below turns into download_failed.
                if (bitmap == null) {
                    ((s.a.s.e.d.a.a_2) emitter).b(false);
                    return;
                }

                boolean resultBool = false;
                // Up to API 28 the file is written straight into the public Pictures/ease folder;
                // newer versions insert it through MediaStore with a relative path.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    String fileName = createFileName();
                    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ease");
                    // If the folder neither exists nor can be created, resultBool stays false.
                    if (folder.exists() || folder.mkdirs()) {
                        File file = new File(folder, fileName);
                        String filePath = file.getAbsolutePath();
                        boolean written = false;
                        try {
                            FileOutputStream outputStream = new FileOutputStream(file);
                            bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    outputStream);
                            outputStream.close();
                            written = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a write that finished without an exception reaches the broadcast
                        // and sets resultBool.
                        if (written) {
                            // Let the media scanner pick up the new picture
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(filePath));
                            intent.setData(uri);
                            context.sendBroadcast(intent);
                            resultBool = true;
                        }
                    }
                } else {
                    long timestamp = System.currentTimeMillis();
                    String fileName = createFileName();
                    // Times are stored in seconds: a timestamp of 1,700,000,000,500 ms becomes
                    // 1,700,000,000.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + File.separator + "ease");
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000);
                    contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000);
                    // While pending, the entry expires one day later: 86,400,000 ms is added
                    // before dividing, so 1,700,000,000,500 becomes 1,700,086,400.
                    contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
                    // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are
                    // still being written.
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    ContentResolver resolver = context.getContentResolver();
                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    Uri item = resolver.insert(collection, contentValues);
                    try {
                        try (OutputStream outputStream = resolver.openOutputStream(item)) {
                            boolean success = bitmap.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    outputStream);
                            // A false return from compress becomes an IOException, so it takes the
                            // same cleanup path as a failed stream.
                            if (!success) {
                                throw new IOException("Failed to compress");
                            }
                        }
                        // Publish the entry once the data is written
                        contentValues.clear();
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        // Nulling DATE_EXPIRES keeps the published image from being removed when
                        // the one-day pending expiry passes.
                        contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                        resolver.update(item, contentValues, null, null);
                        resultBool = true;
                    } catch (IOException ex) {
                        // A failed write deletes the inserted row, so no pending, partly written
                        // entry is left behind.
                        resolver.delete(item, null, null);
                        e.m.a.a.g(2, "Exception", ex.toString());
                    }
                }
                ((s.a.s.e.d.a.a_2) emitter).b(resultBool);
            }
        };


        // The consumer reports Success(0) and schedules the banner when the task emitted true;
        // false becomes download_failed.
        new s.a.s.e.d.a<Boolean>(downloadTask)
                .k(s.a.t.a.c_4)
                .f(s.a.o.a.a.a())
                .i(new Consumer<Boolean>() {
                           @Override
                           public void accept(Boolean success) throws Exception {
                               // The null check makes a missing value count as failure too.
                               if (success != null && success) {
                                   downloadResult.l(new Result.Success<>(0));
                                   scheduleBannerShow();
                               } else {
                                   AppHelpers.emitError(R.string.download_failed, downloadResult);
                               }
                           }
                       },
                        new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Throwable error = (Throwable) o;
                                downloadResult.l(new Result.Error(new Exception(error.getMessage(), error)));
                            }
                        });
    }

    /**
     * force is passed unchanged to getAha; results go to freshResult and, when data arrives, to
     * ahaData.
     */
    public void fetchAha(boolean force) {
        if (ahaId == null) {
            return;
        }
        // While a handle is held and its g() returns false, a fetch counts as running, and this
        // call is dropped rather than queued.
        if (fetchDisposable != null && !fetchDisposable.g()) {
            return;
        }

        // The Action given to d clears fetchDisposable, which lets the next fetchAha call start a
        // new request.
        fetchDisposable = ApiClient.get(1).getAha(ahaId, ahaOffset, force).d(new Action() {
                    @Override
                    public void run() throws Exception {
                        fetchDisposable = null;
                    }
                })
                .h(new Consumer<Response<AhaBean>>() {
                    @Override
                    public void accept(Response<AhaBean> freshRes) throws Exception {
                        // freshResult looks at the success flag alone, so a success response
                        // without data still reports Success(0) but leaves ahaData unchanged.
                        if (freshRes.isSuccess()) {
                            freshResult.l(new Result.Success<>(0));
                        } else {
                            AppHelpers.emitError(R.string.error_fresh_bad_response, freshResult);
                        }

                        if (freshRes.isSuccess() && freshRes.data != null) {
                            ahaData.l(freshRes.data);
                            // The gift state is refreshed only after new item data has been set.
                            refreshGiftState();
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable error = (Throwable) o;
                        // Retryable ApiExceptions map to error_fresh_fail; every other error,
                        // including non-API ones, maps to error_fresh_bad_response.
                        if (error instanceof ApiException
                                && ((ApiException) error).isRetryable()) {
                            AppHelpers.emitError(R.string.error_fresh_fail, freshResult);
                        } else {
                            AppHelpers.emitError(R.string.error_fresh_bad_response, freshResult);
                        }
                    }
                });
    }

    /**
     * Requests the gift state and sets featureEnabled from its data; an unsuccessful or empty
     * response leaves the previous value in place.
     */
    public void refreshGiftState() {
        ApiClient.get(1)
                .service.getAhaGiftState()
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new Consumer<Response<Boolean>>() {
                    @Override
                    public void accept(Response<Boolean> response) throws Exception {
                        if (response.isSuccess() && response.data != null) {
                            featureEnabled.l(response.data);
                        }
                    }
                }, a.c_4);
    }

    /**
     * Names have one-second resolution, so two calls within the same second return the same name:
     * EaseFM_, eight date digits, a dash, six time digits and .jpg.
     */
    public final String createFileName() {
        long timestamp = System.currentTimeMillis();
        String fileName = String.format("EaseFM_%s.jpg", new SimpleDateFormat("yyyyMMdd-HHmmss")
                .format(new Date(timestamp)));
        return fileName;
    }

    /**
     * A featureEnabled that was never set counts as false.
     */
    public boolean isGiftEnabled() {
        return Optional.ofNullable(featureEnabled.d()).orElse(Boolean.FALSE);
    }

    /**
     * The only place in this class that writes shareDone.
     */
    public void resetShareDone() {
        shareDone.l(Boolean.FALSE);
    }

    /**
     * Builds a WeChat image request from the share image and hands it to wxShareResult; the
     * request is not sent here.
     */
    public void shareToWeChat(Context context, boolean isScene) {
        if (!WxPayActivity.isWxInstalled(context)) {
            AppHelpers.emitError(R.string.not_install_wx_when_share, wxShareResult);
            return;
        }
        // A missing item is reported on downloadResult with common_failed, not on wxShareResult.
        if (ahaData.d() == null) {
            AppHelpers.emitError(R.string.common_failed, downloadResult);
            return;
        }

        // true selects the timeline scene, false a one-to-one chat session.
        final int scene = isScene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        final String imageUrl = ahaData.d().shareImgWithLogo;
        m_2<SendMessageToWX.Req> shareTask = new m_2<SendMessageToWX.Req>() {
            @Override
            public void a(k<SendMessageToWX.Req> emitter) throws Exception {
                Context ctx = context;
                String url = imageUrl;
                int targetScene = scene;

                // A null bitmap makes compress below throw inside the try; the catch clears
                // imagePath, so no request is emitted.
                Bitmap bitmap = loadBitmap(ctx, url);

                WXImageObject imageObj = new WXImageObject();
                String imagePath = null;

                String fileName = createFileName();
                // Uses the app's own external files folder, under Pictures/share, so no storage
                // permission is checked here.
                File folder = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share");
                if (folder.exists() || folder.mkdirs()) {
                    File file = new File(folder, fileName);
                    imagePath = file.getAbsolutePath();
                    try {
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG,
                                100,
                                outputStream);
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        imagePath = null;
                    }

                    // From API 24 the file path may be swapped for a content URI string, when the
                    // installed WeChat reports a high enough support level.
                    if (imagePath != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        IWXAPI api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID");

                        // Newer WeChat versions read the image through a FileProvider URI
                        boolean SUPPORT_SHARE_VIA_FILE_PROVIDER = api.getWXAppSupportAPI() >= 0x27000D00;
                        if (SUPPORT_SHARE_VIA_FILE_PROVIDER) {
                            // The URI is built for the authority packageName + .storeFileProvider,
                            // and read access is granted to the com.tencent.mm package so WeChat
                            // can open it.
                            Uri uriForFile = m.j.b.b.b(
                                    ctx,
                                    ctx.getPackageName() + ".storeFileProvider",
                                    file);
                            if (uriForFile != null) {
                                ctx.grantUriPermission("com.tencent.mm",
                                        uriForFile,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // When no URI is produced, the plain file path is kept.
                                imagePath = uriForFile.toString();
                            }
                        }
                    }
                }

                imageObj.imagePath = imagePath;

                // Nothing is emitted when the image could not be stored
                if (imagePath != null) {
                    WXMediaMessage msg = new WXMediaMessage(imageObj);

                    // The thumbnail is a second load of the same URL, with 100 passed to o; if
                    // that load fails, the launcher icon is decoded instead.
                    Bitmap thumbBmp = null;
                    try {
                        thumbBmp = e.e.a.c.e(ctx).b().Q(url).o(100).V().get();
                    } catch (ExecutionException ee) {
                        ee.printStackTrace();
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }

                    if (thumbBmp == null) {
                        thumbBmp = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher);
                    }

                    msg.thumbData = s_2.C(thumbBmp, false);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is wxImageObject followed by the current milliseconds, so
                    // requests made in different milliseconds get distinct ids.
                    req.transaction = AppHelpers.newBuilder("wxImageObject")
                            .append(System.currentTimeMillis())
                            .toString();
                    req.message = msg;
                    req.scene = targetScene;

                    ((s.a.s.e.d.a.a_2) emitter).b(req);
                }
            }
        };

        // An emitted request becomes Success(req) on wxShareResult; a task that emits nothing
        // leaves wxShareResult untouched.
        new s.a.s.e.d.a<SendMessageToWX.Req>(shareTask)
                .k(s.a.t.a.b)
                .f(s.a.o.a.a.a())
                .i(new Consumer<SendMessageToWX.Req>() {
                               @Override
                               public void accept(SendMessageToWX.Req req) throws Exception {
                                   wxShareResult.l(new Result.Success<>(req));
                               }
                           },
                        a.c_4);
    }
}
