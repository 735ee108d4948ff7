/*
 * Sets each tab's text from titles by position; titles needs an entry for every position, or the
 * lookup throws.
 */
package app.ui.report.callbacks;

import com.google.android.material.tabs.TabLayout;

public final class ReportTabConfigurator implements e.j.a.b.x.c.b {

  public final String[] titles;

  public ReportTabConfigurator(String[] titles) {
    this.titles = titles;
  }

  @Override
  public final void a(TabLayout.Tab tab, int position) {
    tab.setText(titles[position]);
  }
}
