/*
 * Appends the next page of a successful response to the list already in contentList. It raises
 * pageIndex under the owner's lock and sets the same list object back into contentList.
 */
package app.vellalor.ui;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.fm.R;

import java.util.List;
import io.reactivex.functions.Consumer;

public class PageAppendHandler implements Consumer {
    public final ContentListViewModel owner;

    public PageAppendHandler(ContentListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response pageResponse = (Response) o;
        // For example, with 20 items shown and pageIndex 2, a page of 20 items gives 40 items and
        // pageIndex 3.
        if (pageResponse.isSuccess() && null != pageResponse.data && !((Page) pageResponse.data).isEmpty()) {
            List<ContentBean> list = owner.contentList.d();
            // With no first page loaded, the appended page is discarded and the footer gets
            // no_more instead.
            if (null != list) {
                synchronized (owner) {
                    owner.pageIndex += 1;
                }
                list.addAll(((Page) pageResponse.data).data);
                owner.contentList.l(list);
                return;
            }
        }
        e.d.a.a.a.V(R.string.no_more, owner.footerState);
    }
}
