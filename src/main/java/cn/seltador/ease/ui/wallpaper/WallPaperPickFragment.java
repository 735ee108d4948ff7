/*
 * Hosts a horizontal list of wallpaper ambiances with a blurred preview and a music volume bar,
 * keeping the selection, background image and playing audio in step with the shared settings. The
 * setting observer pushes the saved ambiance id into ambianceViewModel.selectedId, and the
 * selection and list observers each redraw blurBackground, so the preview is right whichever
 * LiveData delivers first. The seek bar and SettingManager.bgmVolume mirror each other on a 0–100
 * versus 0.0–1.0 scale. Clicks either open the VIP screen or launch PreviewActivity, and back
 * presses only unlock wallPaperViewModel while the fragment is started.
 */
package cn.seltador.ease.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Setting;
import cn.seltador.ease.ui.preview.PreviewActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;

import m.y.s_2;

import app.common.state.UserSession;
import app.common.state.RestrictRepository;
import app.common.state.SettingManager;
import app.common.state.LifecycleHolder;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.shared.core.ui.wallpaper.LoadingObserver;
import app.shared.core.ui.wallpaper.LockStateObserver;
import app.sheet.WallPaperAdapter;
import app.sheet.WallPaperViewModel;
import app.util2.BackgroundMusicController;
import app.util2.AnalyticsHelper;

public class WallPaperPickFragment extends BaseFragment implements WallPaperAdapter.OnItemClickListener {

  /**
   * Scoped to LifecycleHolder's single instance rather than this fragment, so its lock state is
   * shared beyond this screen.
   */
  public AmbiancePlayerViewModel wallPaperViewModel;
  public WallPaperViewModel ambianceViewModel;

  /**
   * Target of every Glide load below; it always shows the selected ambiance's image, scaled to 200
   * px and centre-cropped.
   */
  public ImageView blurBackground;

  /**
   * Registered with this fragment as lifecycle owner, so the dispatcher drops the callback when
   * the fragment is destroyed.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_wall_paper_pick, container, false);
    ambianceViewModel = new ViewModelProvider(this).get(WallPaperViewModel.class);
    wallPaperViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);
    Toolbar toolbar = root.findViewById(R.id.toolbar);
    blurBackground = root.findViewById(R.id.wall_blur);
    SeekBar seekBar = root.findViewById(R.id.volume_seekbar);

    // Routes through the activity's back dispatcher, so the toolbar arrow reaches
    // backPressedCallback just as the system back key does.
    toolbar.setNavigationOnClickListener(v -> {
      requireActivity().onBackPressed();
    });
    toolbar.setTitle(R.string.label_wallpaper_picker);
    s_2.d0(root.findViewById(R.id.edit_content_layout));

    RecyclerView recyclerView = root.findViewById(R.id.list);

    LinearLayoutManager llm =
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

    RecyclerView.SmoothScroller centerSmoothScroller =
        new CenterSmoothScroller(getContext());
    recyclerView.setLayoutManager(llm);

    String[] strings = getResources().getStringArray(R.array.home_cover_names);

    WallPaperAdapter adapter = new WallPaperAdapter(this);

    recyclerView.setAdapter(adapter);

    // Runs on each new selection id; the image and audio are only touched once the ambiance list
    // has loaded and contains that id.
    ambianceViewModel.selectedId.observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override public void onChanged(final Integer position) {
        if (position != null) {
          int old = adapter.selectedIndex;
          adapter.setSelectedId(position);

          if (ambianceViewModel.ambiances.getValue() != null) {
            Ambiance ambiance = ambianceViewModel.findAmbiance(adapter.selectedId);
            if (ambiance != null) {
              ((RequestBuilder<Drawable>) Glide.with(WallPaperPickFragment.this)
                  .load(ambianceViewModel.findAmbiance(adapter.selectedId).getImage())
                  .transition(GenericTransitionOptions.with(R.anim.pic_fade_in)).override(200))
                  .centerCrop().into(blurBackground);
              // Only selection changes restart audio here; a list reload in the next observer
              // redraws the image but leaves playback alone.
              BackgroundMusicController.play(ambiance.getAudio());
            }
          }
        }
      }
    });

    // Covers the case where the list arrives after the selection: the adapter gets the new items,
    // reapplies its selection, then the background is drawn for the already selected id.
    ambianceViewModel.ambiances.observe(getViewLifecycleOwner(), new Observer<List<Ambiance>>() {
      @Override public void onChanged(List<Ambiance> datas) {
        adapter.items = datas;
        adapter.notifyDataSetChanged();
        adapter.updateSelection();
        if (datas != null && ambianceViewModel.findAmbiance(adapter.selectedId) != null) {
          ((RequestBuilder<Drawable>) Glide.with(WallPaperPickFragment.this)
              .load(ambianceViewModel.findAmbiance(adapter.selectedId).getImage())
              .transition(GenericTransitionOptions.with(R.anim.pic_fade_in)).override(200))
              .centerCrop().into(blurBackground);
        }
      }
    });

    // Each settings emission re-selects the saved ambiance id, which in turn fires the selectedId
    // observer above.
    SettingManager.getInstance().setting.observe(getViewLifecycleOwner(), new Observer<Setting>() {
      @Override public void onChanged(Setting setting) {
        if (setting != null) {
          ambianceViewModel.selectedId.l(setting.getAmbianceId());
          Ambiance ambiance = SettingManager.getInstance().ambiance.getValue();
          if (ambiance != null) {
            BackgroundMusicController.play(ambiance.getAudio());
          }
        }
      }
    });

    // Turns the stored 0.0–1.0 volume into seek bar progress, e.g. 0.35 becomes 35; the int cast
    // truncates, so 0.357 also shows 35.
    SettingManager.getInstance().bgmVolume.observe(getViewLifecycleOwner(), new Observer<Float>() {
      @Override public void onChanged(Float aFloat) {
        if (aFloat != null) {
          seekBar.setProgress((int) (100 * aFloat));
        }
      }
    });
    seekBar.setOnSeekBarChangeListener(volumeChangeListener);

    wallPaperViewModel.lockState.observe(getViewLifecycleOwner(), new LockStateObserver(this));

    SettingManager.getInstance().loading.observe(getViewLifecycleOwner(), new LoadingObserver(this));
    return root;
  }

  /**
   * Writes seek bar moves back to SettingManager as a fraction of 100, e.g. progress 70 stores
   * 0.7f.
   */
  public final SeekBar.OnSeekBarChangeListener volumeChangeListener =
      new SeekBar.OnSeekBarChangeListener() {

        @Override public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

          // setProgress from the bgmVolume observer reports fromUser as false, so only real drags
          // are saved and the two never loop.
          if (fromUser) {
            SettingManager.getInstance().setBgmVolume((float) i / 100);
          }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
      };

  /**
   * Created enabled, then toggled by onStart and onStop so it intercepts back only while this
   * fragment is visible.
   */
  public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override public void handleOnBackPressed() {
      handleBackPressed("cover: pick fragment");
    }
  };

  @Override public void onStart() {
    super.onStart();
    backPressedCallback.setEnabled(true);
  }

  @Override public void onStop() {
    super.onStop();
    backPressedCallback.setEnabled(false);
  }

  /**
   * Logs the tag and unlocks the shared player view model; while this callback is enabled, the
   * activity's default back behaviour does not run.
   */
  private void handleBackPressed(String tag) {
    e.m.a.a.h("handleBackPressed " + tag);
    wallPaperViewModel.setLocked(false);
  }

  /**
   * The clicked position is used as the ambiance id for analytics, the log line and findAmbiance
   * alike.
   */
  @Override public void onItemClick(int position) {
    HashMap<String, String> options = new HashMap<>();
    options.put("wallpaper_id", position + "");
    AnalyticsHelper.onEventWithParams(getContext(), "wallpaper_click", options);
    SendLogWorker.sendLog("sceneStatus", "action=click, id=" + position);
    final Ambiance ambiance = ambianceViewModel.findAmbiance(position);
    if (ambiance != null) {
      SendLogWorker.sendLog("sceneStatus",
          "action=click, title=" + ambiance.title);
    }
    // The VIP screen opens only when all three hold: the ambiance is VIP-only, the user is not
    // VIP, and RestrictRepository reports the total allowance spent; its source label carries the
    // ambiance id, e.g. scene_limit_12.
    if (ambiance != null && ambiance.isVip() && UserSession.getInstance().isNotVip() &&
        RestrictRepository.getInstance().hasTotalSpendOut()) {
      VipCenterActivity.launch(getContext(), true, "scene_limit_" + ambiance.id, false);
    } else {

      // Otherwise the ambiance itself is passed to PreviewActivity under amb, with endless set to
      // true and its scene title.
      Context context = getContext();
      Intent intent = new Intent(context, PreviewActivity.class);
      intent.putExtra("amb", ambiance);
      intent.putExtra("endless", true);
      intent.putExtra("sceneTitle", ambiance.getSceneTitle());
      context.startActivity(intent);
    }
  }

  /**
   * Asks the wallpaper view model to reload whenever the fragment leaves the foreground.
   */
  @Override public void onPause() {
    super.onPause();
    ambianceViewModel.refresh();
  }

  /**
   * Scroller whose target is the child centred in the list instead of just brought into view.
   */
  public static class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
      super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
        int snapPreference) {

      // centered child position
      int di = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
      // Example: box 0..1000 has centre 500, view 100..300 has centre 200, so di is 300 and the
      // child moves right until its centre sits at 500; snapPreference is ignored.
      return di;
    }
  }
}
