/*
 * Observer that fills the introduction screen from evaluation content. Each of the three sections,
 * introduction, gain and reference, has a title view and a text view; a title is shown only when
 * its text is non-empty, while the text view always receives the value. A null content hides the
 * three titles.
 */
package app.course.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.domain.model.EvaluationContent;
import androidx.lifecycle.Observer;

public final class IntroObserver implements Observer {

    public final TextView introTitleView;
    public final TextView gainTitleView;
    public final TextView referenceTitleView;
    public final TextView introTextView;
    public final TextView gainTextView;
    public final TextView referenceTextView;

    public IntroObserver(TextView introTitleView, TextView gainTitleView, TextView referenceTitleView, TextView introTextView, TextView gainTextView, TextView referenceTextView) {
        this.introTitleView = introTitleView;
        this.gainTitleView = gainTitleView;
        this.referenceTitleView = referenceTitleView;
        this.introTextView = introTextView;
        this.gainTextView = gainTextView;
        this.referenceTextView = referenceTextView;
    }

    @Override
    public final void onChanged(final Object content) {
        TextView introTitleView = this.introTitleView;
        TextView gainTitleView = this.gainTitleView;
        TextView referenceTitleView = this.referenceTitleView;
        TextView introTextView = this.introTextView;
        TextView gainTextView = this.gainTextView;
        TextView referenceTextView = this.referenceTextView;
        EvaluationContent c = (EvaluationContent) content;
        // String concatenation turns a null content into the text "null" instead of throwing, so
        // this call is safe to reach before the null check.
        e.m.a.a.b("getEvaluation" + c);
        if (c == null) {
            // Only the titles are hidden; the text views keep whatever text they last held.
            introTitleView.setVisibility(View.GONE);
            gainTitleView.setVisibility(View.GONE);
            referenceTitleView.setVisibility(View.GONE);
        } else {
            // TextUtils.isEmpty is true for both null and "", so either one hides the title.
            introTitleView.setVisibility(TextUtils.isEmpty(c.introduction) ? View.GONE : View.VISIBLE);
            introTextView.setText(c.introduction);
            gainTitleView.setVisibility(TextUtils.isEmpty(c.gain) ? View.GONE : View.VISIBLE);
            gainTextView.setText(c.gain);
            referenceTitleView.setVisibility(TextUtils.isEmpty(c.reference) ? View.GONE : View.VISIBLE);
            referenceTextView.setText(c.reference);
        }
    }
}
