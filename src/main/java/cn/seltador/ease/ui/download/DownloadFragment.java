/*
 * Lists the user's downloads in one RecyclerView that swaps between two adapters over the same
 * data: a browse adapter, where a tap plays a voice, and an edit adapter, where a tap toggles a
 * record id in the view model's selection. DownloadVoiceManager's LiveData feeds DownloadList,
 * which keeps only the finished records, gives them to both adapters and releases the postponed
 * enter transition at the next draw. Deletion runs DeleteDownloadsRunnable on TaskExecutor, and
 * its progress report clears the selection and leaves edit mode. The selection set is guarded by
 * the view model's monitor, which that runnable also uses.
 */
package cn.seltador.ease.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.DownloadAndVoice;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import app.common.state.CardManager;
import app.common.state.VoiceDownloadManager;
import app.player.ui.PlayerView2;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.VoiceContentAdapter;
import app.ui.download.DeleteDownloadsRunnable;
import app.ui.download.DownloadViewModel;
import app.ui.download.ItemChangedObserver;
import app.ui.download.PreDrawListener;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import app.util2.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

/**
 * The "我的下载" page of the me tab: the current user's finished downloads, which play from their
 * files. In edit mode rows are picked and their download records deleted.
 */
public class DownloadFragment extends BaseFragment implements ContentActionListener,
        VoiceContentAdapter.SelectionListener {

    /**
     * Scoped to this fragment, so the picks and the list survive a configuration change but not
     * leaving the page.
     */
    public DownloadViewModel viewModel;
    public RecyclerView list;
    /** Rows that play on a tap, and rows that are picked on a tap (edit mode). */
    public VoiceContentAdapter browseAdapter;
    public VoiceContentAdapter editAdapter;
    public TextView editButton;
    public View deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_fragment, container, false);
        s_2.d0(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        // The back arrow passes on to the activity's own back handling.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        // Held back until the first list is laid out (DownloadList.ItemAdapter).
        postponeEnterTransition(150L, TimeUnit.MILLISECONDS);
        viewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

        View emptyLayout = view.findViewById(R.id.empty_layout);
        TextView emptyMemo = emptyLayout.findViewById(R.id.empty_memo);
        emptyMemo.setText(R.string.empty_download);

        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Both adapters start from viewModel.downloads. DownloadList later gives each of them the
        // new list through onDataChanged.
        browseAdapter = new VoiceContentAdapter(viewModel.downloads, this, false, null);
        // The same tag goes to the browse adapter and to the card observer below, so both refer to
        // this page as the source.
        String sourceTag = DeviceUtils.getClassTag(this);
        browseAdapter.onTitle(sourceTag);
        editAdapter = new VoiceContentAdapter(viewModel.downloads, null, true, this);
        // The edit adapter gets the view model's set object itself, not a copy, so picks made in
        // onSelectionChanged show when its rows are bound.
        editAdapter.selectedIds = viewModel.selectedIds;

        editButton = view.findViewById(R.id.btn_edit);
        deleteButton = view.findViewById(R.id.btn_delete);
        // Works as a toggle: while the edit adapter is showing, a tap leaves edit mode; otherwise
        // a tap enters it.
        editButton.setOnClickListener(v -> setEditing(list.getAdapter() != editAdapter));
        // Deletion runs off the main thread on the shared executor. The runnable gets the view
        // model so it can read the picks.
        deleteButton.setOnClickListener(v -> TaskExecutor.getInstance().execute(new DeleteDownloadsRunnable(viewModel)));
        // The page starts in browse mode, which also hides the delete button before any data
        // arrives.
        setEditing(false);

        VoiceDownloadManager.getInstance().getDownloads().observe(getViewLifecycleOwner(), new DownloadList(emptyLayout));
        // Every pick and unpick arrives here. Delete is enabled only when at least one id is
        // picked, and the edit rows are redrawn so their checks match the set.
        viewModel.selectedIdsLiveData.observe(getViewLifecycleOwner(), ids -> {
            deleteButton.setEnabled(!ids.isEmpty());
            editAdapter.notifyDataSetChanged();
        });
        // The runnable posts 0 once the picked records are gone; the list itself follows the
        // database, and edit mode ends.
        viewModel.progressLiveData.observe(getViewLifecycleOwner(), progress -> {
            // Uses the same lock as onSelectionChanged, so the clear never interleaves with a pick
            // or with the runnable's walk over the picks.
            synchronized (viewModel) {
                viewModel.selectedIds.clear();
            }
            // Publishing the emptied set disables the delete button through the observer above.
            viewModel.selectedIdsLiveData.setValue(viewModel.selectedIds);
            setEditing(false);
        });

        // A shown or dropped card redraws the rows it belongs to.
        ItemChangedObserver cardObserver = new ItemChangedObserver(sourceTag, browseAdapter);
        CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), cardObserver);
        CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), cardObserver);
    }

    /**
     * Edit mode shows the checkable rows and the delete button; leaving it shows the playable rows.
     */
    public void setEditing(boolean editing) {
        // Swapping the adapter rebinds every visible row in the new mode.
        list.setAdapter(editing ? editAdapter : browseAdapter);
        editButton.setText(editing ? R.string.download_edit_done : R.string.download_edit);
        deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Checked on every switch. Picks are not cleared when edit mode is left, only after a
        // delete, so returning to edit mode with picks still set keeps delete enabled.
        deleteButton.setEnabled(!viewModel.selectedIds.isEmpty());
    }

    /**
     * Picks or unpicks one download record. Under the view model's lock, which the delete
     * runnable holds while it walks the picks.
     */
    @Override
    public void onSelectionChanged(int id) {
        synchronized (viewModel) {
            // A single call toggles the id. If it was picked, remove succeeds and the id is gone;
            // if not, remove returns false and the id is added. For example, the first tap on id 7
            // adds it and a second tap removes it.
            if (!viewModel.selectedIds.remove(Integer.valueOf(id))) {
                viewModel.selectedIds.add(id);
            }
        }
        // The same set object is posted each time. setValue notifies observers even when the value
        // is unchanged, so the button and the rows still refresh.
        viewModel.selectedIdsLiveData.setValue(viewModel.selectedIds);
    }

    /**
     * Plays a downloaded voice; the player takes the file while the download record and the file
     * are there. A voice locked since it was downloaded goes through the gift dialog and the vip
     * centre like anywhere else.
     */
    @Override
    public void onVoiceToggle(VoiceContent voice, boolean newPlaylist, String tag) {
        // The play action is built first so it can be run at once or handed to the gift dialog as
        // one of its two outcomes; the other outcome opens the vip centre for this voice.
        Runnable play = () -> ((PlayerView2) getActivity()).playVoiceContent(voice, MusicPlayer.play(voice, null, IdType.NA, tag));
        if (voice.blockPlay()) {
            ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(), play,
                    () -> VipCenterActivity.launchWithId(getContext(), true, voice.id));
        } else {
            play.run();
        }
    }

    @Override
    public void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag) {
        // The rows are voices; there are no content cards on this page.
    }

    /**
     * The observer of the user's download records: lists the finished ones and lets the postponed
     * enter transition run once they are laid out.
     */
    public class DownloadList implements Observer<List<DownloadAndVoice>> {
        public final View emptyLayout;

        DownloadList(View emptyLayout) {
            this.emptyLayout = emptyLayout;
        }

        @Override
        public void onChanged(List<DownloadAndVoice> downloads) {
            // A voice with two tracks has a record from its first finished track on.
            List<DownloadAndVoice> finished = new ArrayList<>();
            // A null list is treated as empty, so the empty layout shows.
            if (downloads != null) {
                for (DownloadAndVoice download : downloads) {
                    if (download.isDownloadComplete()) {
                        finished.add(download);
                    }
                }
            }
            // Stored back in the view model, so adapters built when the view is next created start
            // from the filtered list.
            viewModel.downloads = finished;
            browseAdapter.onDataChanged(finished);
            editAdapter.onDataChanged(finished);
            emptyLayout.setVisibility(finished.isEmpty() ? View.VISIBLE : View.GONE);
            // Each change registers a new ItemAdapter, which removes its own listener at its first
            // pre-draw.
            list.getViewTreeObserver().addOnPreDrawListener(new ItemAdapter().listener);
        }

        /**
         * Starts the postponed enter transition at the list's next draw, then stops listening.
         */
        public class ItemAdapter {
            /**
             * One listener instance per ItemAdapter, so the object that is added is the same one
             * that is later removed.
             */
            public final PreDrawListener listener = new PreDrawListener(this);

            public void onPreDraw() {
                // Removed before anything else, so each registration fires only once.
                list.getViewTreeObserver().removeOnPreDrawListener(listener);
                startPostponedEnterTransition();
            }
        }
    }
}
