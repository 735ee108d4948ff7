/*
 * Fetches the user's tree from the server and reports the outcome through two holders.
 * refreshResult gets Success(0) or an error message resource. treeSubject gets the Tree when the
 * response succeeds. hasTree tells whether treeSubject holds a tree, and getInstance lazily
 * creates the one shared refresher.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.Tree;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;

import java.util.concurrent.TimeUnit;

import m.p.p_2;
import io.reactivex.functions.Consumer;

public class TreeRefresher {

    public static volatile TreeRefresher instance;

    public p_2<Tree> treeSubject = new p_2<>();
    public p_2<Result<Integer>> refreshResult = new p_2<>();

    public TreeRefresher() {

    }

    public static TreeRefresher getInstance() {
        if (instance == null) {
            instance = new TreeRefresher();
        }
        return instance;
    }

    public boolean hasTree() {
        return treeSubject.d() != null;
    }

    /**
     * The request uses ApiClient.platform and the client's current user id. Setting only to true
     * passes 2 seconds to the c step instead of 0.
     */
    public void refresh(boolean only) {
        ApiClient client = ApiClient.getInstance(1);
        client.service
                .getTree(ApiClient.platform, client.getUserId())
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .c(only ? 2L : 0L, TimeUnit.SECONDS)
                .h(new Consumer<Response>() {
                    @Override
                    public void accept(Response treeResponse) throws Exception {
                        // The outcome goes to refreshResult before the tree goes to treeSubject. A
                        // response that is not a success leaves treeSubject unchanged.
                        if (treeResponse.isSuccess()) {
                            refreshResult.l(new Result.Success<>(0));
                        } else {
                            e.d.a.a.a.V(R.string.error_fresh_bad_response_msg, refreshResult);
                        }
                        if (treeResponse.isSuccess()) {
                            // data is cast to Tree without a check, so a successful response
                            // carrying other data throws ClassCastException inside this handler.
                            Tree tree = (Tree) treeResponse.data;
                            treeSubject.l(tree);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        // Only a retryable ApiException maps to error_fresh_fail_msg. Any other
                        // error, including a non-retryable ApiException, reports
                        // error_fresh_bad_response_msg, the same message as a failed response.
                        if (error instanceof ApiException && ((ApiException) error).isRetryable()) {
                            e.d.a.a.a.V(R.string.error_fresh_fail_msg, refreshResult);
                        } else {
                            e.d.a.a.a.V(R.string.error_fresh_bad_response_msg, refreshResult);
                        }
                    }
                });
    }

}
