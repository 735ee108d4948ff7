/*
 * Shows a bottom sheet of actions for one voice item, read from the arguments under "voice". The
 * action list is built from resource IDs in a typed array and handed to ActionSheetAdapter, with
 * this fragment as its listener. A download view model scoped to this sheet reports the download
 * outcome, and the sheet then closes. A playlists view model held by the shared LifecycleHolder is
 * asked to load playlists each time the view is created.
 */
package cn.seltador.ease.ui.fm;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import app.common.state.LifecycleHolder;
import app.fm.ui.ActionSheetAdapter;
import app.fm.ui.DownloadViewModel;
import app.playlist.PlaylistsViewModel;

import m.y.s_2;

public class ActionSheetFragment extends BaseBottomSheetDialogFragment  implements ActionSheetAdapter.ActionSheetListener {

  public static final int ACTION_NONE = 0;

  public VoiceContent voiceContent;
  public DownloadViewModel downloadViewModel;
  public PlaylistsViewModel moreActionViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    // Without arguments, voiceContent stays null.
    Bundle bundle = getArguments();
    if (bundle != null) {
      voiceContent = (VoiceContent) bundle.getSerializable("voice");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    ViewModelProvider viewModelProvider = new ViewModelProvider(this);

    downloadViewModel = viewModelProvider.get(DownloadViewModel.class);

    // Scoped to the LifecycleHolder instance rather than to this sheet, so any caller using that
    // holder gets the same instance, and it outlives the sheet.
    moreActionViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(PlaylistsViewModel.class);
    moreActionViewModel.loadPlaylists();

    View view = inflater.inflate(R.layout.fm_more_action, container, false);

    RecyclerView recyclerView = view.findViewById(R.id.list);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    TypedArray array = getResources().obtainTypedArray(R.array.more_action_actions_fm);
    int N = array.length();
    int[] actionIds = new int[N];
    for (int i = 0; i < N; i++) {
      // Entries that are not resources come back as 0, the same value as ACTION_NONE.
      actionIds[i] = array.getResourceId(i, 0);
    }
    // All IDs are copied out before recycling, because the typed array must not be read after
    // recycle.
    array.recycle();

    ActionSheetAdapter adapter = new ActionSheetAdapter(actionIds, this);

    recyclerView.setAdapter(adapter);

    downloadViewModel.downloadResult.observe(getViewLifecycleOwner(), result -> {
      if (result.isSuccess()) {
        s_2.B0(getContext(), R.string.download_queue_success, Toast.LENGTH_SHORT).show();
      }
      else {
        result.showErrorToast(getContext());
      }
      // Runs after both success and failure; the state-loss variant still dismisses if the
      // fragment state was already saved.
      dismissAllowingStateLoss();
    });

    return view;
  }
}
