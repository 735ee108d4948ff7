/*
 * Shows a list of articles and sends every item action from that list to a handler. On creation it
 * logs one list visit, gets the ArticleViewModel, and attaches an ArticleBannerAdapter to the
 * RecyclerView. It also hands that same adapter to an ArticleListObserver. When the user returns
 * to the screen, the view model is asked to load the articles again. Opening an article starts
 * WalkThroughActivity with the article as an extra. Every other ContentActionListener callback is
 * passed to the matching ActionDispatch method, with this activity as the context.
 */
package cn.seltador.ease.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.walkthrough.WalkThroughActivity;

import app.ui.article.ArticleListObserver;
import app.ui.article.ArticleViewModel;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ArticleBannerAdapter;
import app.ui.adapter.ContentActionListener;

import m.y.s_2;

public class ArticleListActivity extends BaseActivity implements ContentActionListener {

    /**
     * ViewModelProvider scopes this model to the activity, so it survives configuration changes.
     * It is assigned in onCreate, and onRestart depends on that having run first.
     */
    public ArticleViewModel viewModel4;
    public View innerToolbarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs at the top of each onCreate, so a recreation such as a rotation also logs a
        // visit.
        SendLogWorker.sendLog("articleStatus", "action=list");
        viewModel4 = new ViewModelProvider(this).get(ArticleViewModel.class);
        innerToolbarLayout = findViewById(R.id.inner_toolbar_layout);
        s_2.d0(innerToolbarLayout);
        RecyclerView recyclerView = findViewById(R.id.list);
        // The ArticleListObserver below gets this same adapter instance. The adapter must
        // therefore exist, and be attached, before the observer is created.
        ArticleBannerAdapter adapter = new ArticleBannerAdapter(viewModel4.articles.d(), this);
        recyclerView.setAdapter(adapter);
        viewModel4.articles.e(this, new ArticleListObserver(adapter));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity has been stopped, never on the first start. The
        // reload therefore happens when the user comes back from another screen, such as
        // WalkThroughActivity.
        viewModel4.loadArticles();
    }

    @Override
    public void onVoiceSelect(@NonNull VoiceContent voiceContent, String tag) {
        ActionDispatch.trackVoiceClick(this, voiceContent, tag);
    }

    @Override
    public void onContentClick(@NonNull ContentBean contentBean, boolean isSub, String tag) {
        ActionDispatch.trackContentClick(this, contentBean, isSub, tag);
    }

    @Override
    public void onMenuClick(@NonNull TopMenu topMenu, String tag) {
        ActionDispatch.trackMenuClick(this, topMenu, tag);
    }

    @Override
    public void onArticleOpen(@NonNull ArticleContent articleContent) {
        Intent intent = new Intent(this, WalkThroughActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is added to the launch even though the caller is an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The detail screen gets the title separately, the whole article under "node", and "from"
        // set to "list" to mark where it was opened from.
        intent.putExtra("title", articleContent.title);
        intent.putExtra("node", articleContent);
        intent.putExtra("from", "list");
        startActivity(intent);
    }

    @Override
    public void onVoicePlay(@NonNull VoiceContent data, String tag) {
        ActionDispatch.trackVoiceAction(this, data, tag);
    }

    @Override
    public void onVoiceToggle(VoiceContent data, boolean visible, String tag) {
        ActionDispatch.trackVoiceShow(this, data, visible, tag);
    }

    @Override
    public void onVoiceItemClick(int viewType, VoiceContent voiceContent, boolean openDetail, String tag) {
        // Like the other callbacks, this forwards all its arguments unchanged and adds this
        // activity as the first argument.
        ActionDispatch.trackVoiceEvent(this, viewType, voiceContent, openDetail, tag);
    }

    @Override
    public void onVipAdClick(@NonNull VipAdBean vipAdBean, boolean confirm, String tag) {
        ActionDispatch.trackVipAdClick(this, vipAdBean, confirm, tag);
    }

    @Override
    public void onVipAdShow(@NonNull VipAdBean vipAdBean, boolean confirm, String tag) {
        ActionDispatch.trackVipAdShow(this, vipAdBean, confirm, tag);
    }

    @Override
    public void onAdClick(@NonNull AdBean adBean, boolean purchase, String tag) {
        ActionDispatch.trackAdClick(this, adBean, purchase, tag);
    }

    @Override
    public void onVoiceIndexClick(int index, @NonNull VoiceContent voiceContent) {
        ActionDispatch.trackVoicePlay(this, index, voiceContent);
    }

    @Override
    public void onVoiceViewClick(@NonNull View v, @NonNull VoiceContent voiceContent) {
        ActionDispatch.trackVoiceView(this, v, voiceContent);
    }
}
