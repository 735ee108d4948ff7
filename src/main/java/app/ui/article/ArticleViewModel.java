/*
 * Holds the article list. It requests articles at creation and again on each session change, and
 * ArticleListConsumer passes successful results to articles.l.
 */
package app.ui.article;

import cn.seltador.ease.domain.model.ArticleContent;

import java.util.List;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;

import m.p.p_2;

public class ArticleViewModel extends BaseViewModel  {

    public p_2<List<ArticleContent>> articles = new p_2<>();


    /**
     * Loading starts in the constructor, so no call from the screen is needed to fill articles.
     */
    public ArticleViewModel() {
        loadArticles();
    }

    @Override
    public void onSessionChanged() {
        loadArticles();
    }

    public void loadArticles() {
        ApiClient.getApi(1)
                .service
                .getArticles()
                .b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new ArticleListConsumer(this), s.a.s.b.a.c_4);
    }

}
