package app.gallery;

import app.listener.PositionClickListener;
import app.settings.AppSettings;

/**
 * Records the chosen font position in the adapter and in AppSettings.typefacePosition, then passes the
 * font to the listener.
 */
public  class TypefaceClickListener implements PositionClickListener {
        public final TypefaceAdapter adapter;
        public TypefaceClickListener(TypefaceAdapter adapter){
            this.adapter=adapter;
        }

        @Override
        public void onPositionClick(int position) {
            adapter.selected=position;
            AppSettings.typefacePosition =position;
            adapter.listener.onTypeface(adapter.typefaces.get(position).typeface);
            // Notifies the adapter so the highlight moves to the new row.
            adapter.notifyDataSetChanged();
        }
    }
