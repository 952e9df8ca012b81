/*
 * Builds the text-background panel: a horizontal colour list whose picks come back to
 * onColorPicked, plus add and delete buttons. The helper listeners read this fragment's host and
 * cast it to MainActivity, as onColorPicked does, so every path reaches the same ShootView.
 * isEditingDescription chooses whether the subtitle or the title is changed.
 */
package app.ui.editor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.gallery.ColorAdapter;
import app.listener.BackgroundTextHost;
import app.listener.StringListener;
import app.settings.AppSettings;

import java.util.Collections;
import java.util.List;

public class BackgroundTextFragment extends Fragment implements StringListener {

    public View rootView;
    /**
     * This is set by the constructor or, if still null, filled from AppSettings in onCreateView.
     * The click helpers read it directly.
     */
    public BackgroundTextHost listener;

    /**
     * The no-argument form leaves listener null, as when the system recreates the fragment, and
     * relies on the AppSettings fallback.
     */
    public BackgroundTextFragment() {
    }


    public BackgroundTextFragment(BackgroundTextHost host) {
        this.listener = host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both argument values are read and then discarded.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_editor_bg_text, container, false);

        if (listener == null)
            listener = AppSettings.backgroundTextListener;

        RecyclerView rvColor = rootView.findViewById(R.id.recycler_view_color);
        rvColor.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColor.setLayoutManager(layoutManager);
        List<String> colors = AppSettings.getColorPalette();
        // Reverses the list returned by getColorPalette in place, so the adapter receives it
        // reversed.
        Collections.reverse(colors);
        // Passing this fragment makes each tapped swatch call onColorPicked with its colour
        // string.
        ColorAdapter adapter = new ColorAdapter(requireContext(), this, colors);
        rvColor.setAdapter(adapter);

        ImageButton addButton = rootView.findViewById(R.id.img_btn_add_bg);

        ImageButton deleteButton = rootView.findViewById(R.id.img_btn_delete_bg);

        addButton.setOnClickListener(new AddBackgroundClickListener(this));
        deleteButton.setOnClickListener(new DeleteBackgroundClickListener(this));
        return rootView;
    }


    @Override
    public void onColorPicked(String rgb) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(rgb);
        ShootView shootView = ((MainActivity) listener).shootView;


        if (AppSettings.isEditingDescription) {
            // A null style means the background was deleted, so the saved align value is moved
            // back. For example, after a delete the first pick restores the style, sets the colour
            // and redraws. It then returns below, because subtitleBox is still null.
            if (shootView.subtitleStyle == null) {
                shootView.subtitleStyle = shootView.descriptionAlign;
                shootView.subtitleColor = color;
                shootView.invalidate();
            }
            if (ShootView.subtitleBox != null) {
                shootView.subtitleColor = color;
            } else {
                // Without a box there is nothing more to recolour, and the final invalidate is
                // skipped; the colour set above is kept.
                return;
            }
        } else {
            // The title branch mirrors the subtitle branch, using captionAlign, textColor and
            // titleBox.
            if (shootView.titleStyle == null) {
                shootView.titleStyle = shootView.captionAlign;
                shootView.textColor = color;
                shootView.invalidate();
            }
            if (ShootView.titleBox != null) {
                shootView.textColor = color;
            } else {
                return;
            }
        }
        shootView.invalidate();
    }
}
