/*
 * Configures each tab from the NodeBean at the same position in the stored list. The text comes
 * from the node's name, with a substitute title for one fixed name when hypnosis healing is on.
 * The tag comes from the node's tagCode, and the first tab also gets a custom layout.
 */
package app.sleep.callbacks;

import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.fm.R;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import app.common.state.RestrictRepository;

public final class SleepTabConfigurer implements e.j.a.b.x.c.b {
    public final List nodes;

    @Override
    public final void a(TabLayout.Tab tab, int position) {
        List nodes = this.nodes;
        // Only position 0 gets custom_tab, and it is set before any text.
        if (position == 0) {
            tab.setCustomView(R.layout.custom_tab);
        }
        tab.setText(((NodeBean) nodes.get(position)).name);
        // With hypnosis healing on and the node named exactly this label, the text is replaced:
        // deep hypnosis picks the first alternative, otherwise the second.
        if (RestrictRepository.getInstance().isHypnosisHealOn() && "助眠故事".equals(((NodeBean) nodes.get(position)).name)) {
            String title;
            if (RestrictRepository.getInstance().isDeepHypnosis()) {
                Objects.requireNonNull(RestrictRepository.getInstance());
                title = "催眠引导";
            } else {
                title = "催眠故事";
            }
            tab.setText(title);
        }
        // The tag is tagCode whichever text was chosen; position must lie inside the list or get
        // throws.
        tab.setTag(((NodeBean) nodes.get(position)).tagCode);
    }

    public SleepTabConfigurer(List nodes) {
        this.nodes = nodes;
    }
}
