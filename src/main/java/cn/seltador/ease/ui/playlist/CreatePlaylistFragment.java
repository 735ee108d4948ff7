/*
 * Shows a bottom-sheet dialog that creates a new playlist or renames an existing one, optionally
 * attaching one media item. onCreate reads the arguments into mediaId and editingPlaylist, and
 * onCreateView wires the name field, the complete button and the submit runnable to those fields.
 * Submitting builds a JSON body, sends it to the create or update endpoint, and passes the result
 * to consumers that write into createViewModel. Two observers on that view model react to the
 * outcome. onDismiss then decides whether to reopen the playlist sheet for the media item.
 */
package cn.seltador.ease.ui.playlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.evaluation.ApiClient;
import app.common.state.LifecycleHolder;
import app.player.listener.AudioPlayerViewModel;
import app.playlist.AddPlaylistErrorConsumer;
import app.playlist.AddPlaylistSuccessConsumer;
import app.playlist.AddPlaylistViewModel;
import app.playlist.AddToPlaylistConsumer;
import app.playlist.AddToPlaylistErrorConsumer;
import app.playlist.CreatePlaylistResultObserver;
import app.playlist.PlaylistsViewModel;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import androidx.fragment.app.FragmentManager;
import m.p.ViewModelProvider;

import m.y.s_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.a.Scheduler;
import s.a.e_2;
import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;

import w.MediaType;
import w.RequestBody;

public class CreatePlaylistFragment extends BaseBottomSheetDialogFragment {

    /**
     * A value of -1 means no media item; only values above 0 add a "mediaIds" entry to the request
     * or reopen the playlist sheet on dismiss.
     */
    public long mediaId = -1;
    public AddPlaylistViewModel createViewModel;
    public PlaylistsViewModel sharedPlaylistModel;
    public AudioPlayerViewModel activityViewModel;
    public EditText nameEditText;
    /**
     * Null selects create mode; non-null selects rename mode and prefills the name field.
     */
    public PlaylistContent editingPlaylist;

    /**
     * Passes mediaId -1, so a playlist created from this entry point has no media attached and
     * dismissal never reopens the playlist sheet.
     */
    public static void show(FragmentManager manager) {
        CreatePlaylistFragment fragment = new CreatePlaylistFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mediaId", -1);
        fragment.A1(bundle);
        fragment.show(manager, "create_playlist_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CustomBottomSheetDialogTheme_Input);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaId = bundle.getLong("mediaId", -1);
            editingPlaylist = (PlaylistContent) bundle.getSerializable("playlist");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view model has its own scope: createViewModel belongs to this fragment,
        // sharedPlaylistModel to the LifecycleHolder instance so its playlist list outlives the
        // dialog, and activityViewModel to the host activity.
        createViewModel = new ViewModelProvider(this).a(AddPlaylistViewModel.class);
        sharedPlaylistModel = new ViewModelProvider(LifecycleHolder.getInstance()).a(PlaylistsViewModel.class);
        activityViewModel = new ViewModelProvider(getActivity()).a(AudioPlayerViewModel.class);

        View view = getLayoutInflater().inflate(R.layout.dialog_create_playlist, null);

        TextView countText = view.findViewById(R.id.count);
        TextView cancelView = view.findViewById(R.id.cancel);
        TextView completeView = view.findViewById(R.id.complete);
        TextView titleView = view.findViewById(com.rich.oauth.R.id.title);
        // Complete starts dimmed and disabled; the text watcher below is what enables it.
        completeView.setAlpha(0.5f);
        completeView.setEnabled(false);

        View loadingView = view.findViewById(R.id.loading);

        cancelView.setOnClickListener(v -> dismissAllowingStateLoss());

        // Reads nameEditText when it runs rather than when it is built, so assigning the field
        // further down is enough. An empty name returns before the loading view is shown.
        Runnable runnable = () -> {
            if (TextUtils.isEmpty(nameEditText.getText())) {
                return;
            }
            loadingView.setVisibility(View.VISIBLE);
            if (editingPlaylist == null) {
                String name = nameEditText.getText().toString();
                ApiClient client = ApiClient.get(1);
                JSONObject object = new JSONObject();
                try {
                    // For example, mediaId 42 and name "Road" produce
                    // {"mediaIds":[42],"name":"Road"}. If put throws, the exception is only
                    // printed and the body is sent with whatever keys were added.
                    if (mediaId > 0) {
                        JSONArray array = new JSONArray();
                        array.put(mediaId);
                        object.put("mediaIds", array);
                    }
                    object.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.c(object.toString(), MediaType.c("application/json"));
                e_2 call = client.service.createPlaylist(body).b(ApiClient.responseTransformer);
                Scheduler scheduler = Schedulers.c_4;
                // Success and error both go to consumers that hold createViewModel, so the outcome
                // reaches the UI only through that view model's observed values.
                call.j(scheduler).g(AndroidSchedulers.a()).l(scheduler).h(new AddPlaylistSuccessConsumer(createViewModel, mediaId), new AddPlaylistErrorConsumer(createViewModel));
            } else {
                // Rename mode sends the same fields plus the existing playlist id, and uses the
                // AddToPlaylist consumers instead of the create ones.
                long id = editingPlaylist.id;
                String name = nameEditText.getText().toString();
                ApiClient client = ApiClient.get(1);
                JSONObject object = new JSONObject();
                try {
                    if (mediaId > 0) {
                        JSONArray array = new JSONArray();
                        array.put(mediaId);
                        object.put("mediaIds", array);
                    }
                    object.put("id", id);
                    object.put("name", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = RequestBody.c(object.toString(), MediaType.c("application/json"));
                e_2 call = client.service.updatePlaylist(body).b(ApiClient.responseTransformer);
                Scheduler scheduler = Schedulers.c_4;
                call.j(scheduler).g(AndroidSchedulers.a()).l(scheduler).h(new AddToPlaylistConsumer(createViewModel, mediaId), new AddToPlaylistErrorConsumer(createViewModel));
            }
        };

        completeView.setOnClickListener(v -> runnable.run());

        nameEditText = view.findViewById(R.id.name);
        // Returns true for every editor action, so any keyboard action submits and is consumed.
        nameEditText.setOnEditorActionListener((v, actionId, event) -> {
            runnable.run();
            return true;
        });
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also fires on the prefilled text in rename mode, because the watcher is
                // registered before setText. The counter shows the current length against 10.
                completeView.setEnabled(editable.length() > 0);
                completeView.setAlpha(editable.length() > 0 ? 1f : 0.5f);
                countText.setText(String.format("%d/10", editable.length()));
            }
        });

        if (editingPlaylist != null) {
            nameEditText.setText(editingPlaylist.name);
            titleView.setText("\u7f16\u8f91\u542c\u5355\u540d\u79f0");
        }

        // CreatePlaylistResultObserver receives this fragment and the loading view so it can react
        // to playlistResult.
        createViewModel.playlistResult.e(getViewLifecycleOwner(), new CreatePlaylistResultObserver(this, loadingView));
        createViewModel.createResult.e(getViewLifecycleOwner(), o -> {
            Result result = (Result) o;
            loadingView.setVisibility(View.GONE);
            // On success it refreshes the shared playlist list, hands the created playlist to a
            // target fragment that implements PlaylistResultListener, and closes the dialog. On
            // failure the dialog stays open with a toast.
            if (result.isSuccess()) {
                sharedPlaylistModel.loadPlaylists();
                Fragment fragment = getTargetFragment();
                if (fragment instanceof PlaylistResultListener) {
                    ((PlaylistResultListener) fragment).onPlaylistCreated((PlaylistContent) result.getData());
                }
                dismissAllowingStateLoss();
            } else {
                result.showErrorToast(getContext());
            }
        });

        s_2.f1(getContext(), nameEditText);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When playlistResult holds a success, both reopening the sheet and super.onDismiss are
        // skipped. Otherwise a dialog opened for a media item returns to that item's playlist
        // sheet.
        if(createViewModel.playlistResult.d() != null && createViewModel.playlistResult.d().isSuccess()){

        }else {
            if (mediaId > 0) {
                PlaylistsSheetFragment.show(getParentFragmentManager(), mediaId);
            }
            super.onDismiss(dialog);
        }
    }

    /**
     * The shown code calls only onPlaylistCreated, from the createResult observer.
     */
    public interface PlaylistResultListener {
        void onPlaylistCreated(PlaylistContent playlist);
        void onPlaylistUpdated(PlaylistContent playlist);
    }
}
