package app.gallery;

import app.listener.PositionClickListener;
import app.settings.AppSettings;

/**
 * Makes the clicked font the selected one, saves that choice and reports its label.
 */
public class FontStyleClickListener implements PositionClickListener {

    public final FontStyleAdapter adapter;

    public FontStyleClickListener(FontStyleAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onPositionClick(int position) {

        adapter.selected = position;

        // The selection is kept in AppSettings.fontStylePosition; FontStyleAdapter reads it back on each
        // bind.
        AppSettings.fontStylePosition = position;

        adapter.listener.accept(adapter.fonts.get(position).label);

        // Rebinds every row, so the old highlight clears and the new one appears.
        adapter.notifyDataSetChanged();

    }


}
