/*
 * Takes a menu id from MenuIdClearer's chain and submits Tree.getQuestionTagCode of it through
 * ApiClient, with SubmitQuestionSuccessConsumer and SubmitQuestionErrorConsumer as the result
 * handlers.
 */
package app.login;

import cn.seltador.ease.domain.model.Tree;

import app.data.evaluation.ApiClient;

import s.a.t.a;
import io.reactivex.functions.Consumer;

public class QuestionTagConsumer implements Consumer<Long> {

    public QuestionTagConsumer(LoginViewModel loginViewModel) {
    }

    @Override
    public void accept(Long tagId) throws Exception {
        // Null, 0 (no Setting row or an already cleared id) and negative values stop here; values
        // past the int range are cut to their low 32 bits by intValue.
        if(tagId == null || tagId <= 0) {
            return;
        }
        ApiClient.getInstance(1)
                .service
                .submitQuestionTag(Tree.getQuestionTagCode(
                        tagId.intValue()
                ))
                .b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .h(new SubmitQuestionSuccessConsumer(this),
                        new SubmitQuestionErrorConsumer(this));
    }

}
