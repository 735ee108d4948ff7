/*
 * Activity that opens one article inside the player container. The article graph takes the
 * activity's extras as its start arguments, and onCreate logs which article was opened.
 */
package cn.seltador.ease.ui.walkthrough;

import android.os.Bundle;

import androidx.navigation.NavController;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.player.PlayerContainerActivity;

import java.util.Optional;

import app.walkthrough.content.ArticleIdFunction;
import app.walkthrough.content.ArticleTitleFunction;

/**
 * One article with its embedded audio, opened from the article list: hosts the article graph
 * inside the player container, so the article's voices play in the player and its albums open.
 */
public class WalkThroughActivity extends PlayerContainerActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void setupNavigation(NavController navController) {
        // The whole extras bundle, which may be null, becomes the start destination's arguments.
        navController.setGraph(R.navigation.walkthrough_nav_graph, getIntent().getExtras());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The article passed in names itself; without one the id and title extras do.
        Optional<ArticleContent> article = Optional.ofNullable(
                (ArticleContent) getIntent().getSerializableExtra("node"));
        // Worked case: with no "node" article and no "id" extra, the log shows articleId=-1 and
        // title=null.
        SendLogWorker.sendLog("articleStatus", "action=open, from=" + getIntent().getStringExtra("from")
                + ", articleId=" + article.map(ArticleIdFunction.INSTANCE).orElse(getIntent().getLongExtra("id", -1L))
                + ", title=" + article.map(ArticleTitleFunction.INSTANCE).orElse(getIntent().getStringExtra("title")));
    }
}
