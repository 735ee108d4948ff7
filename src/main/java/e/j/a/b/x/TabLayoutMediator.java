/*
 * A named subclass of c that takes the same tab layout, pager and tab strategy; nothing is linked
 * until a() on c is called.
 */
package e.j.a.b.x;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Second obfuscated label of com.google.android.material.tabs.TabLayoutMediator (see {@link c}).
 */
public final class TabLayoutMediator extends c {
    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy strategy) { super(tabLayout, viewPager, strategy); }
}
