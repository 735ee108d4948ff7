/*
 * Profile screen that shows name, sex, birthday and avatar from the session's observed user
 * profile and offers an editor for each. Name opens NameEditActivity, sex and birthday use dialogs
 * whose listeners are built with this activity, and the avatar opens PickerSheetFragment, which
 * calls back into onCameraSelected or onGallerySelected to configure the picture selector with
 * mediaCallback. That callback previews the chosen image, shows the loading view and uploads the
 * file; the view model's edit and avatar results hide the loading view and report error messages.
 * The session observer keeps profile and sexIndex current so the dialogs open preselected.
 */
package cn.seltador.ease.ui.profile;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.data.evaluation.ApiClient;
import app.common.state.UserSession;
import app.base.core.ui.picker.PickerImageEngine;
import app.ui.profile.edit.AvatarUploadConsumer;
import app.ui.profile.edit.AvatarUploadErrorConsumer;
import app.ui.profile.edit.BirthdayPickerListener;
import app.ui.profile.edit.ProfileEditViewModel;
import app.ui.profile.edit.ProfileRefreshAction;
import app.ui.profile.edit.SexPickerListener;
import app.util2.AnalyticsHelper;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.SettingItemView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.image.c;
import e.j.a.a.l2.f0;
import e.l.a.a.e1.g;
import e.l.a.a.p0;
import e.l.a.a.q0;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import m.p.z_2;
import m.y.s_2;

import s.a.e_2;
import s.a.i;

import w.c0;
import w.h0;
import androidx.lifecycle.Observer;

public class ProfileActivity extends BaseActivity implements PickerSheetFragment.PickerListener {

  public ImageView avatarView;
  public SettingItemView sexItem;
  public SettingItemView birthdayItem;
  public ProgressBar loadingView;
  /**
   * Latest non-null profile from the session; null until the first one arrives, which the birthday
   * dialog checks for.
   */
  public UserProfile profile;

  public ProfileEditViewModel viewModel;
  /**
   * Index into sexOptions used as the checked item in the sex dialog; 0 until a profile arrives.
   */
  public int sexIndex =0;
  /**
   * Loaded from R.array.sexes; profile.getSexIndex() must stay within its bounds or the observer
   * throws on the array lookup.
   */
  public String[] sexOptions;

  @Override
  public int getLayoutId() {
    return R.layout.activity_profile;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new z_2(this).a(ProfileEditViewModel.class);
    sexOptions = getResources().getStringArray(R.array.sexes);

    avatarView = findViewById(R.id.avatar);
    final SettingItemView nameItem = findViewById(R.id.set_profile_name);
    sexItem = findViewById(R.id.set_profile_sex);
    birthdayItem = findViewById(R.id.set_profile_birthday);
    loadingView = findViewById(R.id.loading);

    UserSession.getInstance().userProfile.e(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        UserProfile p = (UserProfile) o;
        // Null profiles are ignored, so the rows keep their previous values.
        if(p != null) {
          profile = p;
          nameItem.getSubTitle().setText(p.name);
          sexItem.getSubTitle().setText(sexOptions[p.getSexIndex()]);
          sexIndex = p.getSexIndex();
          birthdayItem.getSubTitle().setText(p.getBirthDay());
          c.h(ProfileActivity.this).l(p.avatar).L(avatarView);
        }
      }
    });

    //修改结果监听
    viewModel.editResult.e(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        Result r = (Result) o;
        // The loading view is hidden on success and failure alike; only a Result.Error carries a
        // message, so other failures show nothing.
        loadingView.setVisibility(View.GONE);
        if (!r.isSuccess()) {
          if(r instanceof Result.Error){
            Result.Error error = (Result.Error) r;
            s_2.C0(ProfileActivity.this, error.getError().getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });

    //头像上传结果监听
    viewModel.avatarResult.e(this, new Observer() {
      @Override
      public void onChanged(Object o) {
        Result r = (Result) o;
        // Same handling as the edit result, for the upload started in mediaCallback.
        loadingView.setVisibility(View.GONE);
        if (!r.isSuccess()) {
          if(r instanceof Result.Error){
            Result.Error error = (Result.Error) r;
            s_2.C0(ProfileActivity.this, error.getError().getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }
  /**
   * 修改头像
   */
  public void modifyAvatar(View view){
    AnalyticsHelper.onEvent(this, "me_change_avatar");
    // A new sheet each time; its choice returns through onCameraSelected or onGallerySelected
    // below.
    final PickerSheetFragment fragment = new PickerSheetFragment();
    fragment.show(u0(), "picker");
  }

  /**
   * Receives the selector's result; each item in the list previews and uploads its own file, and
   * with maxSelectNum 1 that is a single upload.
   */
  public final g<LocalMedia> mediaCallback = new g<LocalMedia>() {
    @Override
    public void b(List<LocalMedia> result) {
      for (LocalMedia mediaData : result) {
        e.m.a.a.g(3, "ProfileActivity", "\u662f\u5426\u538b\u7f29:" + mediaData.isCompressed());
        e.m.a.a.g(3, "ProfileActivity", "\u538b\u7f29:" + mediaData.getCompressPath());
        e.m.a.a.g(3, "ProfileActivity", "\u539f\u56fe:" + mediaData.getPath());
        e.m.a.a.g(3, "ProfileActivity", "\u7edd\u5bf9\u8def\u5f84:" + mediaData.getRealPath());
        e.m.a.a.g(3, "ProfileActivity", "\u662f\u5426\u88c1\u526a:" + mediaData.isCut());
        e.m.a.a.g(3, "ProfileActivity", "\u88c1\u526a:" + mediaData.getCutPath());
        e.m.a.a.g(3, "ProfileActivity", "\u662f\u5426\u5f00\u542f\u539f\u56fe:" + mediaData.isOriginal());
        e.m.a.a.g(3, "ProfileActivity", "\u539f\u56fe\u8def\u5f84:" + mediaData.getOriginalPath());
        e.m.a.a.g(3, "ProfileActivity", "Android Q \u7279\u6709Path:" + mediaData.getAndroidQToPath());
        e.m.a.a.g(3, "ProfileActivity", "\u5bbd\u9ad8: " + mediaData.getWidth() + "x" + mediaData.getHeight());
        e.m.a.a.g(3, "ProfileActivity", "Size: " + mediaData.getSize());

        //裁剪未压缩取裁剪图,压缩过取压缩图,否则取原图
        boolean cut = mediaData.isCut();
        String path;
        // Cropped but not compressed uses the crop path; otherwise an uncompressed image uses the
        // original path and a compressed one the compressed path. Example: isCut true and
        // isCompressed true goes to getCompressPath.
        if (cut && !mediaData.isCompressed()) {
          path = mediaData.getCutPath();
        } else {
          boolean compressed = mediaData.isCompressed();
          if (!compressed && (!cut || !compressed)) {
            path = mediaData.getPath();
          } else {
            path = mediaData.getCompressPath();
          }
        }

        // The local image is shown at once, before the upload finishes, and the loading view stays
        // visible until a result observer hides it.
        c.h(ProfileActivity.this).l(path).L(avatarView);
        loadingView.setVisibility(View.VISIBLE);

        //上传头像
        ApiClient client = ApiClient.getInstance(1);
        // The whole file becomes the request body with a multipart/form-data content type.
        okhttp3.MediaType mediaType = c0.c("multipart/form-data");
        File file = new File(path);
        h0 body = new h0(file, mediaType);
        e_2 upload = client.api.uploadAvatar(body).b(ApiClient.transformer);
        i io = s.a.t.a.c_4;
        // The view model is handed to the refresh action and to both the success and error
        // consumers of the upload.
        upload.j(io).g(s.a.o.a.a.a()).l(io).d(new ProfileRefreshAction(viewModel))
            .h(new AvatarUploadConsumer(viewModel), new AvatarUploadErrorConsumer(viewModel));
      }
    }

    @Override
    public void a() {

    }
  };

  /**
   * 修改生日
   */
  public void modifyBirthDay(View view){
    View datePicker = getLayoutInflater().inflate(R.layout.date_picker, null);
    final DatePicker pickerView = datePicker.findViewById(R.id.picker);

    // Preselects the stored birthday when there is one, else January 1, 1990; no change listener
    // is set, and BirthdayPickerListener is given pickerView for the positive button.
    if(profile != null && profile.birthday != null){
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(profile.birthday);
      pickerView.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
    }else {
      pickerView.init(1990, Calendar.JANUARY, 1, null);
    }
    //Remove the vertical margins of the NumberPickers
    ArrayList<NumberPicker> npList =new ArrayList<>();
    View dayPicker = null;
    View monthPicker = null;
    View yearPicker = null;
    // getIdentifier returns 0 when the platform lacks the id, so margins are trimmed only when all
    // three ids exist, all three views are found in this DatePicker and all are NumberPickers;
    // otherwise the list stays empty and the loop does nothing.
    int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
    int monthSpinnerId = Resources.getSystem().getIdentifier("month", "id", "android");
    int yearSpinnerId = Resources.getSystem().getIdentifier("year", "id", "android");
    if(daySpinnerId != 0 && monthSpinnerId != 0 && yearSpinnerId != 0){
      dayPicker = pickerView.findViewById(daySpinnerId);
      monthPicker = pickerView.findViewById(monthSpinnerId);
      yearPicker = pickerView.findViewById(yearSpinnerId);
    }

    if(dayPicker !=null && monthPicker !=null && yearPicker !=null){
      if(dayPicker instanceof NumberPicker && monthPicker instanceof NumberPicker && yearPicker instanceof NumberPicker){
        npList.add((NumberPicker) dayPicker);
        npList.add((NumberPicker) monthPicker);
        npList.add((NumberPicker) yearPicker);
      }
    }

    for (NumberPicker np : npList) {
      // The cast requires each spinner's parent to be a LinearLayout; only the top and bottom
      // margins are zeroed.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) np.getLayoutParams();
      lp.setMargins(lp.leftMargin, 0, lp.rightMargin, 0);
    }

    //Use the modified DatePicker in Dialog
    final e.j.a.b.m.b builder = new e.j.a.b.m.b(ProfileActivity.this, R.style.AlertDialogTheme_Light_Simple_DatePicker);
    // The title and buttons are set on builder itself; the negative button has no listener, so it
    // only closes the dialog.
    final AlertDialog.Builder titled = builder.setView(datePicker).setTitle("选择生日");
    final BirthdayPickerListener listener = new BirthdayPickerListener(ProfileActivity.this, pickerView);
    AlertDialog.Builder params = titled;
    params.setPositiveButton("确定", listener);
    params.setNegativeButton("取消", null);
    builder.a();
  }

  public void modifyName(View view){
    // The name row here changes only when the session profile observer delivers new data.
    BaseActivity.startNewTask(ProfileActivity.this, NameEditActivity.class);
  }

  public void modifySex(View view){
    // The dialog opens with the current sexIndex checked; SexPickerListener is built with this
    // activity and handles the tap.
    final int checkedIndex = sexIndex;
    final AlertDialog.Builder builder =
        new e.j.a.b.m.b(ProfileActivity.this, R.style.AlertDialogTheme_Light);
    final String[] items = sexOptions;
    final SexPickerListener listener = new SexPickerListener(ProfileActivity.this);
    AlertDialog.Builder params = builder;
    params.setSingleChoiceItems(items, checkedIndex, listener);
    builder.show();
  }

  //打开Picker
  public void openPicker(boolean useCamera){
    p0 selectionModel;
    // Camera and gallery differ only in the extra true argument here and config.isCamera below;
    // the rest of the setup is shared.
    if (useCamera) {
      q0 selector = new q0(this);
      selectionModel = new p0(selector, 1, true);
    } else {
      q0 selector = new q0(this);
      selectionModel = new p0(selector, 1);
    }
    selectionModel.b(PickerImageEngine.getInstance());
    PictureSelectionConfig.windowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    PictureSelectionConfig config = selectionModel.a;
    config.isWeChatStyle = false;
    config.isUseCustomCamera = false;
    config.isPageStrategy = true;

    // Camera output goes to an avatar folder in the external cache, created when absent.
    File avatarDir = new File(getExternalCacheDir(), "avatar");
    if (!avatarDir.exists()) {
      avatarDir.mkdirs();
    }
    String avatarPath = avatarDir.getAbsolutePath();
    config = selectionModel.a;
    config.outPutCameraPath = avatarPath;
    // Exactly one image is picked; the crop ratio set below is 1:1.
    config.maxSelectNum = 1;
    config.minSelectNum = 1;
    // No video slot when chooseMode is 2, otherwise one.
    config.maxVideoSelectNum = config.chooseMode == 2 ? 0 : 1;
    config.imageSpanCount = 4;
    config.returnEmpty = true;
    boolean flag = !f0.y();
    config.requestedOrientation = -1;
    selectionModel.c(false);

    config = selectionModel.a;
    // Single selection returns directly; cropping is free-style with the frame shown, images are
    // compressed at quality 80, crop output uses 90 and minimumCompressSize is 100.
    config.selectionMode = 1;
    config.isSingleDirectReturn = true;
    config.isOriginalControl = false;
    config.enablePreview = true;
    config.isCamera = useCamera;
    config.zoomAnim = true;
    config.enableCrop = true;
    config.isCompress = true;
    config.compressQuality = 80;
    config.synOrAsy = false;
    config.hideBottomControls = true;
    config.isGif = false;
    config.freeStyleCropEnabled = true;
    config.circleDimmedLayer = false;
    config.showCropFrame = true;
    config.showCropGrid = false;
    config.openClickSound = false;
    config.cropCompressQuality = 90;
    config.minimumCompressSize = 100;
    config.aspect_ratio_x = 1;
    config.aspect_ratio_y = 1;
    config.rotateEnabled = false;
    selectionModel.a(mediaCallback);
  }

  @Override
  public void onGallerySelected() {
    // Each option logs its own analytics event before opening the selector.
    AnalyticsHelper.onEvent(this, "me_photo_click");
    openPicker(false);
  }

  @Override
  public void onCameraSelected() {
    AnalyticsHelper.onEvent(this, "me_takepic_click");
    openPicker(true);
  }
}
