/*
 * Feedback screen where the user types content and an optional contact, picks pictures into a
 * four-column grid capped at maxSelectNum, and submits them. Picked media reach the grid adapter
 * through onActivityResult or ResultCallback. onSaveInstanceState saves them under "selectorList"
 * and onCreate restores them. Items leave the grid when a cell is dragged onto the delete label or
 * when the picker sends its delete-preview broadcast, and both paths edit the same
 * adapter.mediaList. onSubmit reads each selected item's compress path, builds multipart parts,
 * runs the request on the IO scheduler and reports back on the main thread.
 */
package cn.seltador.ease.ui.feedback;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import app.data.evaluation.ApiClient;
import app.feedback.picker.ActivityHolder;
import app.feedback.picker.HideProgressAction;
import app.feedback.picker.MediaItemClickListener;
import app.feedback.picker.ShowProgressConsumer;
import app.feedback.picker.SubmitErrorConsumer;
import app.feedback.picker.SubmitSuccessConsumer;
import app.ui.common.contracts.ItemSelectionListener;
import app.feedback.picker.item.FlowItemAdapter;

import e.j.a.a.l2.f0;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
  /**
   * Static, so the static ResultCallback can log under the same tag without an activity instance.
   */
  public static final String TAG = FeedBackActivity.class.getSimpleName();

  /**
   * Copied into the adapter once by setSelectMax in onCreate, so changing this field after
   * onCreate does not change the adapter's cap.
   */
  public int maxSelectNum = 6;
  public int selectMode = 1;
  public boolean canSelect = true;
  /**
   * Both start true and are set to false by the first onChildDraw that scales a cell up, so that
   * scale-up runs at most once for this activity instance.
   */
  public boolean scaled = true;
  public boolean shrinkEnabled = true;
  public int lastPosition = -1;
  public PictureWindowAnimationStyle animationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();

  public FlowItemAdapter adapter;
  public TextView deleteTextView;
  public int dragPosition = -1;
  /**
   * Guards the removal in onChildDraw and is cleared after a removal and in clearView, so one pass
   * through the delete branch removes at most one item.
   */
  public boolean dragging;
  public EditText contactEdit;
  public EditText contentEdit;
  public ProgressBar loadingBar;
  public Button submitButton;
  public ItemTouchHelper touchHelper;
  /**
   * Drives the delete label's text, icon and visibility during a drag; onChildDraw returns early
   * while it is null, so no drag drawing happens without it.
   */
  public ItemSelectionListener dragListener;
  public boolean dragStarted;
  // The picker's options: its own style, language and animation, and pictures only.
  public boolean enableOption = false;
  public int extraOption = LanguageConfig.CHINESE;
  public int selectorSetting = AnimationType.DEFAULT_ANIMATION;
  public int chooseMode = PictureMimeType.ofImage();

  /**
   * Handed to the adapter's constructor in onCreate; the empty anonymous body adds nothing to
   * AddPictureClickListener.
   */
  public final FlowItemAdapter.AdapterListener adapterListener = new AddPictureClickListener(this) {
  };

  /**
   * Registered at the end of onCreate and unregistered in onDestroy through the picker library's
   * BroadcastManager, so it only hears preview deletions between those two calls.
   */
  public final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Intents without an action are ignored before any extras are read.
      if (TextUtils.isEmpty(action)) {
        return;
      }
      if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
        Bundle exs = intent.getExtras();
        if (exs != null) {
          // Bundle.getInt returns 0 when the key is absent, so a broadcast without a "position"
          // extra targets the first item.
          int pos = exs.getInt("position");
          f0.u1(FeedBackActivity.this, "delete image index:" + pos);
          // The bounds check leaves mediaList untouched for a position at or past its size, for
          // example pos 3 when the list holds 3 items.
          if (adapter.mediaList != null && pos < adapter.mediaList.size()) {
            adapter.mediaList.remove(pos);
          }

          adapter.removeAt(pos);
        }
      }
    }
  };

  @Override
  public int getLayoutId(){
    return R.layout.activity_feedback;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (resultCode == RESULT_OK && requestCode == 188) {
      List<LocalMedia> result;
      // A missing intent or a missing extra both become an empty list, so setMediaList below never
      // receives null.
      if (intent != null) {
        result = intent.getParcelableArrayListExtra("extra_result_media");
        if (result == null) {
          result = new ArrayList<>();
        }
      } else {
        result = new ArrayList<>();
      }

      // Debug logging of each item's compression, crop, original and path fields; the loop does
      // not change the list.
      for (LocalMedia media : result) {
        e.m.a.a.g(Log.DEBUG, TAG, "是否压缩:" + media.isCompressed());
        e.m.a.a.g(Log.DEBUG, TAG, "压缩:" + media.getCompressPath());
        e.m.a.a.g(Log.DEBUG, TAG, "原图:" + media.getPath());
        e.m.a.a.g(Log.DEBUG, TAG, "绝对路径:" + media.getRealPath());
        e.m.a.a.g(Log.DEBUG, TAG, "是否裁剪:" + media.isCut());
        e.m.a.a.g(Log.DEBUG, TAG, "裁剪:" + media.getCutPath());
        e.m.a.a.g(Log.DEBUG, TAG, "是否开启原图:" + media.isOriginal());
        e.m.a.a.g(Log.DEBUG, TAG, "原图路径:" + media.getOriginalPath());
        e.m.a.a.g(Log.DEBUG, TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
        e.m.a.a.g(Log.DEBUG, TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
        e.m.a.a.g(Log.DEBUG, TAG, "Size: " + media.getSize());
      }
      // The whole list is handed over, so notifyDataSetChanged rebinds every cell instead of
      // notifying single positions.
      adapter.setMediaList(result);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Cache clearing runs only on a fresh start; a recreated activity (non-null
    // savedInstanceState) skips it and keeps the folders as they are.
    if (savedInstanceState == null && f0.w(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      // 清理已经缓存的图片
      File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
      // getExternalFilesDir returns null when external storage is unavailable, and listFiles
      // returns null on an I/O error, so both results are checked before iterating.
      if (pictures != null) {
        File[] files = pictures.listFiles();
        if (files != null) {
          for (File file : files) {
            // Only regular files are deleted; subdirectories and their contents stay, and the
            // boolean result of delete is ignored, so a failed delete is silent.
            if (file.isFile()) {
              file.delete();
            }
          }
        }
      }
      // The same clearing is applied to the app's Movies folder here and its Music folder below.
      File movies = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
      if (movies != null) {
        File[] files = movies.listFiles();
        if (files != null) {
          for (File file : files) {
            if (file.isFile()) {
              file.delete();
            }
          }
        }
      }
      File music = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
      if (music != null) {
        File[] files = music.listFiles();
        if (files != null) {
          for (File file : files) {
            if (file.isFile()) {
              file.delete();
            }
          }
        }
      }
    }

    deleteTextView = findViewById(R.id.tv_delete_text);
    contactEdit = findViewById(R.id.contact);
    contentEdit = findViewById(com.rich.oauth.R.id.content);
    loadingBar = findViewById(R.id.loading);
    submitButton = findViewById(R.id.submit);
    submitButton.setEnabled(true);

    // Taps go to onSubmit, which checks the content field before sending anything.
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSubmit(v);
      }
    });

    RecyclerView recyclerView = findViewById(R.id.recycler);
    // Four columns, vertical; FullyGridLayoutManager measures its height from the rows unless the
    // parent gives an exact height.
    FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
        4, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    // The span count of 4 here must match the layout manager's 4 so the spacing lines up with the
    // columns.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
        f0.K(this, 8.0F), false));

    adapter = new FlowItemAdapter(this, adapterListener);
    // Restores the list stored by onSaveInstanceState; an empty selection was never stored, so in
    // that case the adapter keeps its initial list.
    if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
      adapter.setMediaList(savedInstanceState.getParcelableArrayList("selectorList"));
    }
    adapter.setSelectMax(maxSelectNum);
    recyclerView.setAdapter(adapter);
    adapter.clickListener = new MediaItemClickListener(this);
    adapter.activityHolder = new ActivityHolder(this);

    // onDeleteVisibility uses INVISIBLE rather than GONE, so the label keeps its place in the
    // layout and onChildDraw can still read its height and bottom while it is hidden.
    dragListener = new ItemSelectionListener() {
      @Override
      public void onDeleteHover(boolean isDelete) {
        if (isDelete) {
          deleteTextView.setText(getString(R.string.feedback_let_go_drag_delete));
          deleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_let_go_delete, 0, 0);
        } else {
          deleteTextView.setText(getString(R.string.feedback_drag_delete));
          deleteTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_delete, 0, 0);
        }
      }

      @Override
      public void onDeleteVisibility(boolean isShow) {
        deleteTextView.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
      }
    };

    // Drag-only callback: no swipe, and onMove refuses reordering, so a drag only moves the view
    // around as part of the delete gesture.
    touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
      @Override
      public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // View type 1 cells are skipped here and in onChildDraw; other cells get their elevation
        // back from the ItemTouchHelper tag and their translation reset to zero.
        if (viewHolder.getItemViewType() != 1) {
          viewHolder.itemView.setAlpha(1.0f);
          Object originalElevation = viewHolder.itemView.getTag(
              androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
          if (originalElevation instanceof Float) {
            viewHolder.itemView.setElevation((Float) originalElevation);
          }
          // Clearing the tag lets the next drag save a fresh original elevation in onChildDraw.
          viewHolder.itemView.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, null);
          viewHolder.itemView.setTranslationX(0);
          viewHolder.itemView.setTranslationY(0);
          adapter.notifyDataSetChanged();
          // When the drag ends, the label returns to its idle text and is hidden, and the dragging
          // flag is cleared.
          if (dragListener != null) {
            dragListener.onDeleteHover(false);
            dragListener.onDeleteVisibility(false);
          }
          dragging = false;
        }
      }

      @Override
      public void onChildDraw(Canvas c, RecyclerView recyclerView,
          RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // A type 1 cell or a missing listener gets no custom drawing, so no translation is applied
        // and the cell stays where it is.
        if (viewHolder.getItemViewType() == 1 || dragListener == null) {
          return;
        }

        // scaleXBy adds to the current scale, so a cell at 1.0 animates to 1.1 over 100 ms.
        if (scaled) {
          viewHolder.itemView.animate()
              .scaleXBy(0.1f)
              .scaleYBy(0.1f)
              .setDuration(100);
          scaled = false;
          shrinkEnabled = false;
        }

        int recyclerViewHeight = recyclerView.getHeight();
        // Example: a recycler 400 px high, a label 60 px high and a label bottom of 520 make the
        // delete branch trigger at dY >= 520 - 460 = 60, that is, after 60 px of downward drag.
        int deleteThreshold = recyclerViewHeight + deleteTextView.getHeight();

        // the dragged item has reached the delete area
        if (dY >= deleteTextView.getBottom() - deleteThreshold) {
          dragListener.onDeleteHover(true);

          // With dragging set, reaching the delete area hides the cell, removes its item, resets
          // the label and returns before any translation is applied.
          if (dragging) {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
            // NO_POSITION means the holder is already detached from the adapter's data, so nothing
            // is removed for it.
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
              try {
                // The size check and the try/catch keep a stale position from crashing the draw
                // pass; any exception is only printed.
                if (adapter.mediaList.size() > position) {
                  adapter.mediaList.remove(position);
                  adapter.notifyItemRemoved(position);
                  // Rebinding from the removed position onward refreshes the cells that shifted up
                  // to fill the gap.
                  adapter.notifyItemRangeChanged(position, adapter.mediaList.size());
                }
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            }
            dragListener.onDeleteHover(false);
            dragListener.onDeleteVisibility(false);
            dragging = false;
            return;
          }
        } else {
          if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
            dragListener.onDeleteVisibility(false);
          }

          if (shrinkEnabled) {
            viewHolder.itemView.animate()
                .scaleXBy(1.0f)
                .scaleYBy(1.0f)
                .setDuration(100);
          }

          dragListener.onDeleteHover(false);
        }

        View view = viewHolder.itemView;
        // Lifts the cell only while the finger is down, using the same tag ItemTouchHelper uses,
        // so clearView can restore the elevation it had before.
        if (isCurrentlyActive) {
          Object originalElevation = view.getTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation);
          // Only the first frame of a drag finds the tag empty, so the original elevation is saved
          // once and the sibling scan runs once per drag.
          if (originalElevation == null) {
            originalElevation = ViewCompat.getElevation(view);
            // lift the dragged item above all other children
            float maxElevation = 0f;
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
              View child = recyclerView.getChildAt(i);
              if (child != view) {
                float elevation = ViewCompat.getElevation(child);
                if (elevation > maxElevation) {
                  maxElevation = elevation;
                }
              }
            }
            // Example: siblings at elevations 0 and 4 give the dragged cell an elevation of 5,
            // which draws it above both.
            float newElevation = 1f + maxElevation;
            ViewCompat.setElevation(view, newElevation);
            view.setTag(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, originalElevation);
          }
        }
        // The view follows the finger offset in both the normal branch and the delete-hover branch
        // that did not return.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
      }

      @Override
      public int  getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions; a swipe flag of 0 means swiping never
        // starts, so onSwiped is never reached.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
      }

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
          RecyclerView.ViewHolder target) {
        return false;
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      }

      @Override
      public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The label is shown when a drag starts and hidden again in clearView or after a removal.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
          dragListener.onDeleteVisibility(true);
        }
      }
    });
    touchHelper.attachToRecyclerView(recyclerView);

    BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration at the end of onCreate.
    if (deleteReceiver != null) {
      BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // For request code 1, each granted entry clears the Pictures folder again (two granted entries
    // clear it twice), and each denied entry shows the picture_jurisdiction message; Movies and
    // Music are not cleared here.
    switch (requestCode) {
      case 1:
        // 存储权限
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            File pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (pictures != null) {
              File[] files = pictures.listFiles();
              if (files != null) {
                for (File file : files) {
                  if (file.isFile()) {
                    file.delete();
                  }
                }
              }
            }
          } else {
            m.y.s_2.C0(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
          }
        }
        break;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only a non-empty selection is stored; the cast requires getSelectedList to return an
    // ArrayList, and any other List type throws ClassCastException here.
    if (adapter != null) {
      if (adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
        outState.putParcelableArrayList("selectorList", (ArrayList<LocalMedia>) adapter.getSelectedList());
      }
    }
  }

  /**
   * 提交反馈
   *
   * @param v 按钮
   */
  @SuppressWarnings("unused")
  public void onSubmit(View v) {
    // Empty content stops the submission with a long toast; the contact and the pictures are
    // optional.
    String contentText = contentEdit.getText().toString();
    if (TextUtils.isEmpty(contentText)) {
      m.y.s_2.C0(this, getResources().getText(R.string.feedback_content_null), Toast.LENGTH_LONG).show();
      return;
    }

    List<LocalMedia> selectedList = adapter.getSelectedList();
    // A submission without pictures is only logged; it continues and uses the text-only endpoint
    // below.
    if (selectedList.size() == 0) {
      e.m.a.a.c("no pictures");
    }
    ArrayList<String> paths = new ArrayList<>();
    for (LocalMedia media : selectedList) {
      // Each selected item must carry a compress path, because new File below takes the path
      // directly.
      paths.add(media.getCompressPath());
    }
    String contactText = contactEdit.getText().toString();
    if (TextUtils.isEmpty(contactText)) {
      contactText = "";
    }
    ApiClient client = ApiClient.getInstance(1);
    ArrayList<MultipartBody.Part> parts = new ArrayList<>(paths.size());
    for (String path : paths) {
      File file = new File(path);
      MediaType mediaType = MediaType.parse("image/*");
      RequestBody body = RequestBody.create(file, mediaType);
      parts.add(MultipartBody.Part.createFormData("feedBackPics", file.getName(), body));
    }
    Observable observable;
    // No parts selects the text-only endpoint, otherwise the multipart one; both get the same
    // response transformer, subscribe on the IO scheduler and deliver on the main thread.
    if (parts.isEmpty()) {
      observable = client.service.submitFeedback(contactText, contentText)
          .compose(ApiClient.responseTransformer)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .unsubscribeOn(Schedulers.io());
    } else {
      observable = client.service.submitFeedbackWithPictures(contactText, contentText, parts)
          .compose(ApiClient.responseTransformer)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .unsubscribeOn(Schedulers.io());
    }
    // doOnSubscribe shows progress before the request; doFinally hides it after success, error or
    // disposal. Results go to the success or error consumer, and each helper holds this activity.
    observable.doOnSubscribe(new ShowProgressConsumer(this))
        .doFinally(new HideProgressAction(this))
        .subscribe(new SubmitSuccessConsumer(this), new SubmitErrorConsumer(this));
  }

  /**
   * Does the same logging and list hand-over as onActivityResult for callback-style picker
   * results; it holds the adapter only weakly, so a pending picker does not keep a finished
   * screen's adapter reachable.
   */
  public static class ResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final WeakReference<FlowItemAdapter> adapterRef;

    public ResultCallback(FlowItemAdapter adapter) {
      this.adapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
      for (LocalMedia media : result) {
        e.m.a.a.g(Log.DEBUG, TAG, "是否压缩:" + media.isCompressed());
        e.m.a.a.g(Log.DEBUG, TAG, "压缩:" + media.getCompressPath());
        e.m.a.a.g(Log.DEBUG, TAG, "原图:" + media.getPath());
        e.m.a.a.g(Log.DEBUG, TAG, "绝对路径:" + media.getRealPath());
        e.m.a.a.g(Log.DEBUG, TAG, "是否裁剪:" + media.isCut());
        e.m.a.a.g(Log.DEBUG, TAG, "裁剪:" + media.getCutPath());
        e.m.a.a.g(Log.DEBUG, TAG, "是否开启原图:" + media.isOriginal());
        e.m.a.a.g(Log.DEBUG, TAG, "原图路径:" + media.getOriginalPath());
        e.m.a.a.g(Log.DEBUG, TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
        e.m.a.a.g(Log.DEBUG, TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
        e.m.a.a.g(Log.DEBUG, TAG, "Size: " + media.getSize());
      }
      // A collected adapter means the screen is gone, and the result is then dropped without
      // error.
      if (adapterRef.get() != null) {
        adapterRef.get().setMediaList(result);
        adapterRef.get().notifyDataSetChanged();
      }
    }

    @Override
    public void onCancel() {
      e.m.a.a.g(Log.DEBUG, TAG, "PictureSelector Cancel");
    }
  }

  /**
   * What the screen gives the picture grid: its add cell opens the picker from this screen.
   */
  public static class AddPictureClickListener implements FlowItemAdapter.AdapterListener {
    public final FeedBackActivity activity;

    public AddPictureClickListener(FeedBackActivity activity) {
      this.activity = activity;
    }
  }
}
