package app.gallery;

import app.listener.PositionClickListener;
import app.settings.AppSettings;

/**
 * Records the chosen type position in the adapter and in AppSettings.frameTypePosition, which TypeAdapter
 * reads back as its initial selection.
 */
public  class TypeClickListener implements PositionClickListener {
        public final TypeAdapter adapter;
        public TypeClickListener(TypeAdapter adapter){
            this.adapter=adapter;
        }

        @Override
        public void onPositionClick(int position) {
            adapter.selected=position;
            AppSettings.frameTypePosition =position;
            adapter.listener.onTitle(adapter.types.get(position));
            adapter.notifyDataSetChanged();
        }
    }
