package app.ui.editor;

import androidx.fragment.app.Fragment;

import c.l.d.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over two parallel lists; titles must have an entry for each fragment.
 */
public class EditorPagerAdapter extends y {
    public List<Fragment> fragments;
    public List<String> titles = new ArrayList();

    public EditorPagerAdapter(c.l.d.r fragmentManager) {
        // The second argument 1 is passed to the superclass with the fragment manager.
        super(fragmentManager, 1);
        fragments = new ArrayList();
    }

    // Number of pages
    @Override
    public int c() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    // Title of the page at the given position
    @Override
    public CharSequence d(int i) {
        return titles.get(i);
    }
}
