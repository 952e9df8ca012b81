package app.ui.editor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over two parallel lists; titles must have an entry for each fragment.
 */
public class EditorPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles = new ArrayList();

    public EditorPagerAdapter(FragmentManager fragmentManager) {
        // The superclass gets the fragment manager and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (1).
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    // Number of pages
    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
