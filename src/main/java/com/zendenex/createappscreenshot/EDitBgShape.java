/*
 * Lets the user recolor the layers of a background pattern template and preview the result.
 * onCreate builds a list of pattern templates for a horizontal strip, remembers the shoot that was
 * current on entry, and falls back to the first template when there is no usable shoot.
 * setupColorList then renders a preview and adds one tappable swatch row per layer color. A pick
 * from the color dialog writes straight into the current shoot's color list and redraws the
 * preview. Tapping a template swaps AppSettings.currentShoot and rebuilds the rows; apply persists
 * the colors, and cancel restores the opening shoot and its colors.
 */
package com.zendenex.createappscreenshot;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.v.Templates;

import app.util.DrawHelper;
import app.picker.color.dialog.ColorDialog;
import app.gallery.ScreenshotAdapter;
import app.helpers.AppUtils;
import app.helpers.TemplateRenderer;
import app.listener.PositionClickListener;
import app.screenshot.model.ColorPair;
import app.screenshot.model.ModelData;
import app.screenshot.model.ShootPrefs;
import app.screenshot.model.TextLayer;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class EDitBgShape extends AppCompatActivity implements PositionClickListener {

    public ImageView previewImage;
    /**
     * Templates shown in the horizontal strip; onPositionClick uses an adapter position directly
     * as an index into this list.
     */
    public List<TextLayer> shapes;
    public LinearLayout container;
    /**
     * Preview size in pixels; createPreviewBitmap reads both, so setupColorList fills them before
     * its first render.
     */
    public int previewHeight = 0;
    public int previewWidth = 0;
    /**
     * Starts as an empty list, but setupColorList replaces it with the current shoot's own color
     * list.
     */
    public List<Integer> layerColors = new ArrayList<>();
    /**
     * Backup for cancel, filled only while the current shoot is still the one the screen opened
     * with.
     */
    public List<Integer> originalColors = new ArrayList<>();
    /**
     * The current shoot when the screen opened, which cancel puts back.
     */
    public TextLayer originalShoot;

    /**
     * Renders the current shoot at previewWidth by previewHeight, passing the shoot's colors
     * alongside it; each call builds a new renderer.
     */
    public final Bitmap createPreviewBitmap() {
        TemplateRenderer renderer = new TemplateRenderer(
                AppSettings.currentShoot,
                EDitBgShape.this,
                AppSettings.currentShoot.colors,
                new Point(previewWidth,
                        previewHeight));
        try {
            return renderer.buildPreview();
        } catch (OutOfMemoryError error) {
            // a preview that does not fit in memory is simply not shown
            return null;
        }

    }


    /**
     * Rebuilds the preview and the swatch rows for AppSettings.currentShoot; a caller that runs it
     * again must first clear container, as onPositionClick does, or the rows pile up.
     */
    public final void setupColorList() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // The preview width is the screen width less 65dp, and the height keeps a 9:16 portrait
        // ratio. For example, 1080px at density 3 gives 1080 - 195 = 885, and 885 * 16 / 9 =
        // 1573.3, which rounds to 1573.
        previewWidth = (displaymetrics.widthPixels - (int) AppUtils
                .dpToPx(65, this));

        previewHeight = (Math.round(previewWidth * (16f / 9)));

        previewImage =  findViewById(R.id.image_bg_shapes);

        // This must come after the size lines above, because the renderer reads previewWidth and
        // previewHeight; a null bitmap after an out-of-memory error leaves the image empty.
        previewImage.setImageBitmap(createPreviewBitmap());


        // This is the shoot's own list, not a copy, so set() on it changes the shoot directly.
        // originalColors is a separate copy of the opening shoot's colors, kept for cancel.
        layerColors = AppSettings.currentShoot.layerColors.colors;
        // The copy is taken only while the opening shoot is current, so after a template switch it
        // is skipped and cancel still restores the first colors. If the screen opened with no
        // usable shoot, the fallback template differs from originalShoot and the copy stays empty.
        if (AppSettings.currentShoot == originalShoot) {
            originalColors.clear();
            originalColors.addAll(layerColors);
        }

        container = findViewById(R.id.container_vertical);


        // Adds one row per layer color: the label "i : " followed by a 30dp round swatch with a
        // 5dp bottom margin. A shoot with an empty color list gets no rows.
        for (int i = 0; i < layerColors.size(); i++) {



            final LinearLayout row = new LinearLayout(EDitBgShape.this);
            row.setOrientation(LinearLayout.HORIZONTAL);


            TextView    indexLabel = new TextView(EDitBgShape.this);
            indexLabel.setText(i + " : ");
            indexLabel.setTextColor(Color.WHITE);


            final LinearLayout colorPreview = new LinearLayout(EDitBgShape.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) AppUtils
                    .dpToPx(30, this), (int) AppUtils
                    .dpToPx(30, this));

            lp.setMargins(0, 0, 0, (int) AppUtils
                    .dpToPx(5, this));
            colorPreview.setLayoutParams(lp);

            paintSwatch(layerColors.get(i), colorPreview);


            row.addView(indexLabel);
            row.addView(colorPreview);

            // The whole row opens the picker, not only the swatch; colorPreview is passed along so
            // the pick can repaint this row's swatch.
            row.setOnClickListener(v -> showColorPicker(row, colorPreview, v));
            container.addView(row);
        }


    }


    /**
     * Opens a color dialog for the tapped row, starting on black, and routes the picked color to
     * onColorPicked together with that row's swatch.
     */
    public void showColorPicker(LinearLayout row, LinearLayout colorPreview, View view) {

        // the row index is read back from the first character of the row label
        TextView label = (TextView) row.getChildAt(0);
        char firstChar = label.getText().toString().charAt(0);
        int layerIndex = Integer.parseInt(String.valueOf(firstChar));

        final ColorDialog dialog = new ColorDialog(new ContextThemeWrapper(EDitBgShape.this, ColorDialog.theme), ColorDialog.theme);

        dialog.hexView.setVisibility(View.GONE);

        // layerIndex is captured here so the callback writes to the row that was tapped, not to
        // whichever row is tapped later.
        dialog.colorListener = (color, hexVal) -> onColorPicked(layerIndex,colorPreview,color,hexVal);

        dialog.setDefaultColor(Color.BLACK);

        dialog.show();
    }

    /**
     * Applies a pick to one layer; the stored color is parsed from hexVal. The change lives only
     * in memory until apply saves it.
     */
    public void onColorPicked(int layerIndex,LinearLayout colorPreview, int color, String hexVal) {

        // A hex value of "#0" leaves the layer, the swatch and the preview unchanged.
        if (hexVal.equals("#0")) {
            return;
        }

        layerColors.set(layerIndex, Color.parseColor(hexVal));
        AppSettings.currentShoot.layerColors.colors = layerColors;
        paintSwatch(Color.parseColor(hexVal), colorPreview);
        // The preview is redrawn last, so the renderer sees the updated color list.
        previewImage.setImageBitmap(createPreviewBitmap());
    }



    /**
     * Two equal gradient stops give a solid fill, drawn as an oval with a 1dp black outline that
     * serves as the row's swatch.
     */
    public final void paintSwatch(int color, LinearLayout colorPreview) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{color, color});

        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke((int) AppUtils.dpToPx(1, this), Color.BLACK);
        colorPreview.setBackground(drawable);
    }


    /**
     * Saves the current shoot's layer colors through ShootPrefs, then sets the boolean
     * "SHOOT_VIEW_SAVED.LAYER_COLOR_STATE" to true in the private prefs file "SHOOT_VIEW_SAVED"
     * and returns RESULT_OK. editor.apply() writes asynchronously, so finish does not wait for the
     * disk.
     */
    public void apply(View view) {
        ShootPrefs prefs = new ShootPrefs(this);
        prefs.saveLayerColors(AppSettings.currentShoot.layerColors);

        SharedPreferences savedPrefs = this.getSharedPreferences(
                "SHOOT_VIEW_SAVED", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = savedPrefs.edit();
        String prefsName = "SHOOT_VIEW_SAVED";
        String layerColorStateKey = prefsName
                + ".LAYER_COLOR_STATE";
        editor.putBoolean(
                layerColorStateKey, true);
        editor.apply();

        setResult(Activity.RESULT_OK);

        finish();
    }


    /**
     * Makes the tapped template current and rebuilds the screen for it; from then on its colors
     * are edited in place, while originalColors keeps the opening copy.
     */
    @Override
    public void onPositionClick(int position) {

        AppSettings.currentShoot = shapes.get(position);

        if(container != null) {
            // The old rows are cleared first so that setupColorList does not append a second set.
            container.removeAllViews();
        }

        setupColorList();
    }

    /**
     * Puts back the opening shoot and the colors copied from it in setupColorList before returning
     * RESULT_CANCELED.
     */
    public void cancel(View view) {

        AppSettings.currentShoot = originalShoot;
        // The opening shoot may be null when the screen began without one, so only a non-null
        // shoot that has a color holder gets the saved colors back.
        if(AppSettings.currentShoot != null && AppSettings.currentShoot.layerColors != null) {
            AppSettings.currentShoot.layerColors.colors = originalColors;
        }

        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        AppHelper.onExit();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_dit_bg_shape);
        int statusBarColor = Color.parseColor("#1c1c1c");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, statusBarColor);
            }
        }


        RecyclerView recyclerView = findViewById(R.id.recycler_view_bg_shapes);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);


        shapes = new ArrayList<>();

        int white = Color.parseColor("#ffffff");

        // A fresh list is made for each of the first four templates, so none of them shares a
        // color list object with another.
        List<Integer> layerColors = new ArrayList<>();

        layerColors.add(Color.parseColor("#2c8ae4"));
        layerColors.add(Color.parseColor("#e34496"));
        layerColors.add(Color.parseColor("#ffc007"));
        layerColors.add(Color.parseColor("#e34496"));

        ModelData data = new ModelData(layerColors, "multi_shapes_1");


        // Templates 1 and 2 get four layer colors each, and templates 3 and 4 get three each.
        shapes.add(Templates.patternTemplate(Color.parseColor("#ffffff"), data, white, white, 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));


        layerColors = new ArrayList<>();
        layerColors.add(Color.parseColor("#e34496"));
        layerColors.add(Color.parseColor("#2c8ae4"));
        layerColors.add(Color.parseColor("#ffc007"));
        layerColors.add(Color.parseColor("#2c8ae4"));

        data = new ModelData(layerColors, "multi_shapes_2");


        shapes.add(Templates.patternTemplate(Color.parseColor("#ffffff"), data, white, white, 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));


        layerColors = new ArrayList<>();

        layerColors.add(Color.parseColor("#e34496"));
        layerColors.add(Color.parseColor("#ffc007"));
        layerColors.add(Color.parseColor("#2c8ae4"));

        data = new ModelData(layerColors, "multi_shapes_3");


        shapes.add(Templates.patternTemplate(Color.parseColor("#ffffff"), data, white, white, 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));


        layerColors = new ArrayList<>();

        layerColors.add(Color.parseColor("#2c8ae4"));
        layerColors.add(Color.parseColor("#ffc007"));
        layerColors.add(Color.parseColor("#e34496"));

        data = new ModelData(layerColors, "multi_shapes_4");


        shapes.add(Templates.patternTemplate(Color.parseColor("#ffffff"), data, white, white, 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));

        // multi_shapes_5 starts from the colors of multi_shapes_4, in a list of its own.
        data = new ModelData(new ArrayList<>(layerColors), "multi_shapes_5");

        shapes.add(Templates.patternTemplate(Color.parseColor("#ffffff"), data, white, white, 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));


        // one list is handed over for both stroke colors
        ArrayList<Integer> strokeColors = new ArrayList<>();
        data = DrawHelper.createModel("#140327", strokeColors, "#3c3249", strokeColors, "multi_oval_stroke");

        shapes.add(Templates.patternTemplate(Color.parseColor("#c759b9"), data, white, white, 0, 0, "Type H",
                new ColorPair("#140327", "#140327")));


        layerColors = new ArrayList<>();

        layerColors.add(Color.parseColor("#99b898"));
        layerColors.add(Color.parseColor("#feceab"));
        layerColors.add(Color.parseColor("#ff847c"));
        layerColors.add(Color.parseColor("#e84a5f"));

        // This line template has four layer colors on a dark background color, which is passed for
        // three of the arguments.
        data = new ModelData(layerColors, "multi_rect_type_line_4");

        shapes.add(Templates.patternTemplate(Color.parseColor("#5a3d55"), data, Color.parseColor("#5a3d55"), Color.parseColor("#5a3d55"), 0, 0, "Type F",
                new ColorPair("#ffffff", "#ffffff")));


        // A new list for the second stroke template keeps it apart from the first one.
        strokeColors = new ArrayList<>();
        data = DrawHelper.createModel("#140327", strokeColors, "#3c3249", strokeColors, "multi_rect_stroke");

        shapes.add(Templates.patternTemplate(Color.parseColor("#c759b9"), data, white, white, 0, 0, "Type H",
                new ColorPair("#140327", "#140327")));


        // The three Templates helpers append further patterns to the same list after the eight
        // built here, so positions 0 to 7 are the templates above.
        Templates.addSplitPatterns(shapes);

        Templates.addTrianglePatterns(shapes);


        Templates.addCheckerboardPatterns(shapes);

        // This is captured before the fallback below, so cancel puts back whatever was current on
        // entry, including null.
        originalShoot = AppSettings.currentShoot;
        if(AppSettings.currentShoot == null || AppSettings.currentShoot.layerColors == null)
        {
            // When there is no shoot with layer colors, the first template is edited instead.
            AppSettings.currentShoot = shapes.get(0);
        }




        // This runs before the adapter is set, so the preview and the rows exist before any
        // template can be tapped.
        setupColorList();

        RecyclerView.Adapter adapter = new ScreenshotAdapter(this, shapes, this);
        recyclerView.setAdapter(adapter);


    }
}
