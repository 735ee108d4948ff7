/*
 * Holds the walkthrough article state in three p_2 holders: the article, the ordered list of HTML
 * segments and media entries, and a map of loaded media keyed by target id. loadArticle requests
 * an article and hands the response to ArticleParser, which fills all three holders.
 */
package app.walkthrough.content;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;

import java.util.HashMap;
import java.util.List;

import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class ArticleContentViewModel extends ViewModel {
    public p_2<ArticleContent> article;
    public p_2<List<Object>> mediaList;
    public p_2<HashMap<Long, ContentBean>> mediaMap;

    public ArticleContentViewModel() {
        super();
        this.article = new p_2<>();
        this.mediaList = new p_2<>();
        this.mediaMap = new p_2<>();
        // The map is seeded with an empty HashMap through l. The media handlers add entries only
        // when d yields a non-null map.
        this.mediaMap.l(new HashMap<Long, ContentBean>());
    }

    public void loadArticle(long id) {
        s.a.e_2 single = ApiClient.getInstance(1).service.getArticle(id).b(ApiClient.responseMapper);
        s.a.i scheduler = s.a.t.a.c_4;
        single.j(scheduler).g(s.a.o.a.a.a()).l(scheduler).g(scheduler)
            .h(new ArticleParser(this), s.a.s.b.a.c_4);
    }
}
