/*
 * Gives each position in the three-column preview grid its column span, based on the attached
 * adapter's view type.
 */
package app.screenshot;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScreenshotSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PreviewFragment fragment;
    public ScreenshotSpanSizeLookup(PreviewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getSpanSize(int position) {
        // Items of view type 1 take all three columns
        return (fragment.recyclerView.getAdapter().getItemViewType(position) == 1) ? 3 : 1;
    }
}
