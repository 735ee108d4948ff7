package e.j.a.b.x;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Obfuscated label of com.google.android.material.tabs.TabLayoutMediator (a final class, so this
 * wraps one).
 */
public class c {
    private final TabLayoutMediator mediator;

    public c(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) { mediator = new TabLayoutMediator(tabLayout, viewPager, strategy); }

    public void a() { mediator.attach(); }

    public void b() { mediator.detach(); }

    /** Obfuscated label of TabLayoutMediator.TabConfigurationStrategy; implementers write {@link #a}. */
    public interface b extends TabLayoutMediator.TabConfigurationStrategy {
        void a(TabLayout.Tab tab, int position);

        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) { a(tab, position); }
    }
}
