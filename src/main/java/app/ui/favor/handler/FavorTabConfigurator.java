/*
 * Sets each favorites tab's text to titles[position], so position must stay below titles.length or
 * an ArrayIndexOutOfBoundsException is thrown.
 */
package app.ui.favor.handler;

import cn.seltador.ease.ui.favor.FavorFragment;

import com.google.android.material.tabs.TabLayout;

public final class FavorTabConfigurator implements e.j.a.b.x.c.b {
	public final String[] titles;

	public FavorTabConfigurator(String[] titles) {
		this.titles = titles;
	}

	@Override
	public final void a(TabLayout.Tab tab, int position) {
        String[] tabTitles =titles;
		int firstTab = FavorFragment.FIRST_TAB;
		tab.setText(tabTitles[position]);
	}
}
