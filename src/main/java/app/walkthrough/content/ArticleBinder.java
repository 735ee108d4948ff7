/*
 * Observer that fills the article header views whenever the observed article changes. A null value
 * leaves every view as it was. Otherwise the avatar and name are bound through a MasterViewBinder,
 * but only when the article has a master, and the title text is then set.
 */
package app.walkthrough.content;

import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.Optional;

import java.util.Objects;
import androidx.lifecycle.Observer;

public final class ArticleBinder implements Observer {

    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView titleView;
    public final WalkThroughFragment fragment;

    public ArticleBinder(WalkThroughFragment fragment1, ImageView avatarView, TextView nameView, TextView titleView) {
        super();
        this.fragment = fragment1;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.titleView = titleView;
    }

    @Override
    public final void onChanged(Object value) {
        WalkThroughFragment fragment = this.fragment;
        ImageView avatarView = this.avatarView;
        TextView nameView = this.nameView;
        TextView titleView = this.titleView;
        ArticleContent content = (ArticleContent) value;
        // Throws NullPointerException when the fragment is null, before any view is touched.
        Objects.requireNonNull(fragment);
        if (content == null) {
            return;
        }

        // When the master is missing, the avatar and name views are skipped and keep whatever they
        // showed before. The title is still updated.
        Optional.ofNullable(content.master).ifPresent(new MasterViewBinder(fragment, avatarView, nameView));
        titleView.setText(content.title);
    }
}
