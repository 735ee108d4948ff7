/*
 * Success handler for the article request: when the Response reports success its data, cast to a
 * List, is passed to owner.articles.l; otherwise nothing changes.
 */
package app.ui.article;

import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ArticleListConsumer implements Consumer {

    public final ArticleViewModel owner;

    public ArticleListConsumer(ArticleViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        Response response = (Response) o;
        // Data is not null-checked, so a success without data passes null on.
        if(response.isSuccess()) {
            owner.articles.l((List) response.data);
        }
    }

}
