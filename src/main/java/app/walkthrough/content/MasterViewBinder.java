/*
 * Binds an author's avatar and name into the given views; ArticleBinder creates one only when the
 * article has a master. The fragment's context, the fragment and the avatar value are passed
 * through the chain started by e.e.a.c.c, which ends in L with the image view. The name is set
 * directly on the text view.
 */
package app.walkthrough.content;

import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.function.Consumer;

public final class MasterViewBinder implements Consumer {

    public final ImageView avatarView;
    public final TextView nameView;
    public final WalkThroughFragment fragment;

    public MasterViewBinder(WalkThroughFragment fragment1, ImageView avatarView, TextView nameView) {
        super();
        this.fragment = fragment1;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public final void accept(Object value) {
        WalkThroughFragment fragment = this.fragment;
        ImageView imageView = this.avatarView;
        TextView textView = this.nameView;
        Master master = (Master) value;
        // Reads the fragment's context at run time. getContext returns null once the fragment is
        // detached.
        e.e.a.c.c(fragment.getContext()).g(fragment).l(master.avatar).L(imageView);
        textView.setText(master.name);
    }
}
