/*
 * Shows a horizontal list of gradient pairs and a button that opens one of three gradient editor
 * activities, chosen by the menu preference: 0 for text, 1 for frame, 2 for background. When an
 * editor returns RESULT_OK, onActivityResult reads the gradient left in AppSettings and applies it
 * to the host MainActivity's ShootView. It chooses the target again by the menu preference.
 * Request codes are not checked, so the preference at result time decides where the gradient goes.
 */
package app.ui.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.GradientBGActivity;
import com.zendenex.createappscreenshot.GradientFrameActivity;
import com.zendenex.createappscreenshot.GradientTextActivity;
import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.gallery.GradientAdapter;
import app.helpers.GradientFactory;
import app.listener.GradientHost;
import app.listener.GradientListHost;
import app.screenshot.model.ColorPair;
import app.screenshot.model.GradientLayer;
import app.settings.AppSettings;

import java.util.List;

public class GradientFragment extends Fragment implements GradientListHost {

    /**
     * This is set by the constructor or filled from AppSettings.gradientListener when a result
     * arrives. The result path casts it to MainActivity.
     */
    public GradientHost listener;

    public GradientFragment() {
    }

    public GradientFragment(GradientHost host) {
        this.listener = host;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor changes nothing; only RESULT_OK goes on to apply a gradient.
        if (resultCode == Activity.RESULT_OK) {
            if (listener == null) {
                listener = AppSettings.gradientListener;
            }

            // This is read up front but used only by the background branch.
            GradientDrawable backgroundGradient = AppSettings.backgroundDrawable;
            ShootView shootView;

            GradientLayer gradientLayer;

            // The listener must be a MainActivity, otherwise the cast throws.
            MainActivity activity = (MainActivity) listener;
            int preference = AppSettings.getMenuPreference(activity);

            if (preference == 0) {

                shootView = activity.shootView;
                // throw null raises a NullPointerException, so a missing view fails here before
                // any static state is changed.
                if (shootView == null)
                    throw null;

                // isEditingDescription means the gradient goes on the description block; otherwise it goes on
                // the title paint.
                if (AppSettings.isEditingDescription) {
                    // The chosen colours are copied into the static descriptionGradient, which
                    // TextSizeSeekListener checks before rebuilding the shader after a resize.
                    gradientLayer = AppSettings.descriptionGradient;
                    ShootView.descriptionGradient = gradientLayer.colors;
                    // The factory spans the description's widest line by its laid-out height, so
                    // the shader covers the text block. For example, a block 300 px wide and 120
                    // px tall gets a 300 by 120 area.
                    shootView.gradientFactory = new GradientFactory(new Point((int) ShootView.descriptionBlock.getMaxLineWidth(), ShootView.descriptionBlock.buildLayout().getHeight()), ShootView.descriptionGradient);
                    shootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // gradientLayer.type picks the kind of shader the factory creates.
                    ShootView.descriptionBlock.paint.setShader(shootView.gradientFactory.createShader(gradientLayer.type));
                } else {
                    gradientLayer = AppSettings.captionGradient;
                    ShootView.textGradient = gradientLayer.colors;
                    // For the title, the area is the current text width and height, so a later
                    // size change needs a new shader, which TextSizeSeekListener builds.
                    shootView.gradientFactory = new GradientFactory(new Point((int) shootView.getTextWidth(), shootView.getTextHeight()), ShootView.textGradient);
                    shootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    ShootView.textPaint.setShader(shootView.gradientFactory.createShader(gradientLayer.type));
                }

                shootView.invalidate();

            } else if (preference == 2) {
                // The background branch persists the gradient flag that ResetShootViewListener
                // later sets back to false.
                SharedPreferences.Editor edit = activity.getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE).edit();
                boolean bGradient = true;
                edit.putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", bGradient).apply();

                shootView = activity.shootView;
                // The same drawable object is stored both on the view and in
                // AppSettings.shapeDrawable.
                shootView.bgDrawable = backgroundGradient;
                AppSettings.shapeDrawable = backgroundGradient;
                // drawGradientBackground runs before invalidate, so the redraw uses the new
                // background.
                shootView.drawGradientBackground();
                shootView.invalidate();

            } else if (preference == 1) {
                // The frame branch only records the pair in the static shapeGradient and redraws;
                // no shader is built here.
                gradientLayer = AppSettings.frameGradient;
                View view = activity.shootView;

                ColorPair framePair = gradientLayer.colors;
                if (view == null)
                    throw null;

                ShootView.shapeGradient = framePair;
                view.invalidate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument values are read and then discarded.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editor_gradient, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_gradient);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(requireContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayout);

        // The adapter gets this fragment as its GradientListHost for list taps.
        List<ColorPair> gradientPairs = AppSettings.getGradientPairs();
        GradientAdapter adapter = new GradientAdapter(requireContext(), this, gradientPairs);
        recyclerView.setAdapter(adapter);

        ImageButton imageButton = rootView.findViewById(R.id.addGradientPicker);
        // The preference is read once here, so the button's target stays fixed for this view. A
        // value other than 0, 1 or 2 leaves the button without a listener.
        int preference = AppSettings.getMenuPreference(requireContext());

        if (preference == 0) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent starter = new Intent(requireActivity(), GradientTextActivity.class);
                    // Starting the activity from the fragment routes the result to this fragment's
                    // onActivityResult.
                    startActivityForResult(starter, 1235);
                }
            });

        } else if (preference == 2) {

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The background and frame editors share request code 1236. Their results are
                    // still told apart by the preference, not by the code.
                    startActivityForResult(new Intent(requireActivity(), GradientBGActivity.class), 1236);
                }
            });

        } else if (preference == 1) {

            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(requireActivity(), GradientFrameActivity.class), 1236);
                }
            });
        }
        return rootView;
    }
}
