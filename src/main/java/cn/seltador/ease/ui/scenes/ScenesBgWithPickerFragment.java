/*
 * Picker variant whose first page is ScenesBgFragment and whose pager swiping is not controlled by
 * pik mode state.
 */
package cn.seltador.ease.ui.scenes;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;


public class ScenesBgWithPickerFragment extends ScenesWithPickerFragment {
    @Override
    public boolean isPickerDisabled() {
        // Returning true makes the parent skip setUserInputEnabled in its pikModeState lambda, so
        // the pager keeps ViewPager2's default of accepting swipes.
        return true;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ScenesBgPagerAdapter(this);
    }

    public static class ScenesBgPagerAdapter extends FragmentStateAdapter {
        public ScenesBgPagerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the background scene pager; any other position, here only 1, is the
            // wallpaper picker.
            if (position == 0) {
                return new ScenesBgFragment();
            }
            return new WallPaperPickFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
