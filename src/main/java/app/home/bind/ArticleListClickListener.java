/*
 * Click handler that opens ArticleListActivity through BaseActivity.start, using the context of
 * the HomeFragment passed to the constructor; the clicked view itself is not used.
 */
package app.home.bind;

import android.view.View;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.ui.article.ArticleListActivity;
import cn.seltador.ease.ui.home.HomeFragment;

public final class ArticleListClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ArticleListClickListener(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity.start(fragment.getContext(), ArticleListActivity.class);
    }
}
