/*
 * Sets the tab label to one of two fixed texts, depending on RestrictRepository's isFmTitle. It
 * then attaches an OpenExploreClickListener, so a tap on the label moves navigation to the explore
 * item.
 */
package app.me.ui;

import android.widget.TextView;

import cn.seltador.ease.ui.me.MeFragment;

import java.util.function.Consumer;

import app.common.state.RestrictRepository;

public final class TabLabelConsumer implements Consumer<TextView> {
    public final MeFragment fragment;

    public TabLabelConsumer(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(TextView tabLabel) {
        boolean replicaTitle = RestrictRepository.getInstance().isFmTitle();
        tabLabel.setText(replicaTitle ? "电台" : "探索");
        tabLabel.setOnClickListener(new OpenExploreClickListener(fragment));
    }
}
