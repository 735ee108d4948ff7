/*
 * Fragment that shows one article and the media it embeds. onCreateView takes the fragment-scoped
 * ArticleContentViewModel, seeds it from the activity's intent the first time and starts the load.
 * onViewCreated binds the header views to article, and an ArticleAdapter to mediaList and
 * mediaMap, so the list updates as the load fills them. Taps on list items come back through
 * onContentClick, which navigates to albums or plays voices. Locked voices go through the player's
 * gift dialog first.
 */
package cn.seltador.ease.ui.walkthrough;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.fm.R;

import java.util.Optional;

import app.player.ui.PlayerView2;
import app.ui.adapter.ArticleAdapter;
import app.ui.adapter.ContentActionListener;
import app.util.UiUtils;
import app.util2.DeviceUtils;
import app.walkthrough.content.ArticleBinder;
import app.walkthrough.content.ArticleContentViewModel;
import app.walkthrough.content.ArticleFromIntentFunction;
import app.walkthrough.content.FragmentArticleIdFunction;
import app.walkthrough.content.IntentArticleFunction;
import app.walkthrough.content.IntentIdFunction;
import app.walkthrough.content.MediaListObserver;
import app.walkthrough.content.MediaMapObserver;
import app.walkthrough.content.VipLaunchRunnable;
import app.walkthrough.content.VoicePlayRunnable;

/**
 * The article of the activity's intent (the "node" article, or the "id" one): its master and
 * title, then its text with the voices and albums it embeds, each loaded by an
 * {@link ArticleContentViewModel}. A tapped voice plays; a tapped album opens.
 */
public class WalkThroughFragment extends BaseFragment implements ContentActionListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Scoped to this fragment, so it survives a recreated view but not a new fragment.
     */
    public ArticleContentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ArticleContentViewModel.class);
        // A recreated view keeps the loaded article; only the first view loads it.
        if (viewModel.article.getValue() == null) {
            // Without an activity every lookup falls back, leaving the article null and the id -1.
            Optional<Activity> activity = Optional.ofNullable(getActivity());
            // The passed article shows at once; its full text comes with the load.
            viewModel.article.setValue((ArticleContent) activity.map(Activity::getIntent)
                    .map(ArticleFromIntentFunction.INSTANCE).orElse(null));
            // The id comes from the passed article when there is one, else from the "id" extra,
            // else -1. loadArticle is called even with -1.
            long id = (Long) activity.map(Activity::getIntent).map(IntentArticleFunction.INSTANCE)
                    .map(FragmentArticleIdFunction.INSTANCE)
                    .orElseGet(() -> activity.map(Activity::getIntent).map(IntentIdFunction.INSTANCE).orElse(-1L));
            viewModel.loadArticle(id);
        }
        View view = inflater.inflate(R.layout.fragment_walkthrough, container, false);
        UiUtils.fitStatusBar(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        // The navigation icon goes through the activity's back handling, the same as the system
        // back.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        ImageView avatarView = view.findViewById(R.id.avatar);
        TextView nameView = view.findViewById(R.id.reader_name);
        TextView titleView = view.findViewById(R.id.title);
        // Bound to the view lifecycle, so a destroyed view stops receiving article updates.
        viewModel.article.observe(getViewLifecycleOwner(),
                new ArticleBinder(this, avatarView, nameView, titleView));

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with whatever list and map the model already holds, so a recreated
        // view shows loaded content before any new emission.
        ArticleAdapter adapter = new ArticleAdapter(viewModel.mediaList.getValue(), this);
        adapter.beanById = viewModel.mediaMap.getValue();
        adapter.sourceTag = DeviceUtils.getClassTag(this);
        list.setAdapter(adapter);
        // The list and the map have separate observers, so either can update the adapter without
        // the other.
        viewModel.mediaList.observe(getViewLifecycleOwner(), new MediaListObserver(adapter));
        viewModel.mediaMap.observe(getViewLifecycleOwner(), new MediaMapObserver(adapter));
    }

    /**
     * An embedded album opens; an embedded voice plays, through the player's gift dialog when it
     * is locked.
     */
    @Override
    public void onContentClick(ContentBean content, boolean playNow, String tag) {
        // Albums are checked first. A bean that is neither an album nor has voiceContent is
        // ignored.
        if (content.isAlbum()) {
            Bundle args = new Bundle();
            args.putString("title", content.getTitle());
            args.putString("column-menu", tag);
            // The album bean is passed whole as "column-node", with the list tag as "column-menu".
            args.putSerializable("column-node", content);
            args.putBoolean("arg_hide_nav", true);
            UiUtils.navigate(NavHostFragment.findNavController(this), R.id.walkthrough_fragment,
                    R.id.action_Fragment_to_AlbumFragment, args);
        } else if (content.voiceContent != null) {
            // The same runnable serves both paths: it runs directly when the voice is free, or it
            // is handed to the gift dialog when play is blocked.
            VoicePlayRunnable play = new VoicePlayRunnable(this, content, tag);
            // The cast requires the hosting activity to be a PlayerView2. The dialog's other
            // choice is a VipLaunchRunnable for this content.
            if (content.blockPlay()) {
                ((PlayerView2) requireActivity()).showGiftDialog(getViewLifecycleOwner(), play,
                        new VipLaunchRunnable(this, content));
            } else {
                play.run();
            }
        }
    }
}
