package app.editor;

import com.zendenex.createappscreenshot.ActBottomNavig;

import d.a.a.a.e_2;
import d.a.a.a.i;

import java.util.List;

/**
 * Purchase update listener that forwards the result and purchase list, tagged with the screen it
 * was created for.
 */
public final class BottomNavItemListener implements i {

    private final ActBottomNavig activity;
    private final String screen;

    public BottomNavItemListener(final ActBottomNavig _activity, final String _type) {
        activity = _activity;
        screen = _type;
    }

    @Override
    public final void a(final e_2 _result, final List _purchases) {
        // The purchase list is passed on unchanged, including when it is null or empty.
        activity.handleSupportPurchases(screen, _result, _purchases);
    }
}
