package com.zendenex.createappscreenshot;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.editor.DialogDismissListener;
import app.editor.DismissDialogListener;
import app.editor.DismissOnEndListener;
import app.editor.LoadingStartListener;
import app.editor.MainActivityClickListener;
import app.editor.ResetShootViewListener;
import app.editor.SaveTextListener;
import app.editor.ShootViewRestoreListener;
import app.gallery.TemplateAdapter;
import app.listener.GradientHost;
import app.listener.DeleteListener;
import app.listener.SizeHost;
import app.listener.ScreenshotPickerHost;
import app.listener.BackgroundTextHost;
import app.listener.TemplateListHost;
import app.listener.TextMenuHost;
import app.listener.StringListener;
import app.listener.TextListener;
import app.listener.TitleListener;
import app.listener.TypefaceListener;
import app.screenshot.model.ColorPair;
import app.screenshot.model.LoadingDialog;
import app.screenshot.model.ShootPrefs;
import app.settings.AppSettings;
import app.ui.editor.BackgroundTextFragment;
import app.ui.editor.ColorFragment;
import app.ui.editor.EditorPagerAdapter;
import app.ui.editor.FontStyleFragment;
import app.ui.editor.FrameTypeFragment;
import app.ui.editor.GradientFragment;
import app.ui.editor.SizeFragment;
import app.ui.editor.TypefaceFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The screenshot editor: the template on the ShootView, the text, frame and background menus, the
 * template strip, and the add-text, save, reset and leave dialogs. Menu 0 edits the text, 1 the
 * frame, 2 the background; AppSettings.isEditingDescription means the description is the text being edited.
 */
public class MainActivity extends AppCompatActivity implements GradientHost, SizeHost, BackgroundTextHost, TemplateListHost, ScreenshotPickerHost, TextMenuHost,
        TitleListener, TypefaceListener, TextListener, StringListener, DeleteListener {

    /**
     * Result codes; the gallery pick uses the stored code 3 from AppSettings, so none of these may
     * equal it.
     */
    private static final int REQUEST_BG_SHAPES = 4;
    private static final int REQUEST_WRITE_STORAGE = 5;

    /**
     * Public so the app.editor listeners can reach the view, the flag and the loader.
     */
    public ShootView shootView;
    public boolean isProcessing;
    public LoadingDialog progressDialog;
    private View menuLayout;
    private TabLayout menuTabs;
    private ViewPager menuPager;
    private RecyclerView templateList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragments that the FragmentManager recreates have no listener and fall back on these, so
        // they are set before super.onCreate restores them.
        AppSettings.gradientListener = this;
        AppSettings.fontStyleListener = this;
        AppSettings.frameTypeListener = this;
        AppSettings.backgroundTextListener = this;
        AppSettings.colorListener = this;
        AppSettings.typefaceListener = this;
        AppSettings.sizeListener = this;
        AppSettings.templateListener = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        shootView = findViewById(R.id.shoot_view);
        shootView.setShowMenuTextListener(this);
        shootView.setScreenshotListener(this);
        shootView.setListener(this);
        findViewById(R.id.btn_edit_text).setOnClickListener(new MainActivityClickListener(this));

        menuLayout = findViewById(R.id.layout_menu);
        menuTabs = findViewById(R.id.tabs_menu);
        menuPager = findViewById(R.id.pager_menu);
        templateList = findViewById(R.id.recycler_view_template);
        templateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // ShootView lays out templates 0 to 13.
        List<String> templates = new ArrayList<>();
        // Labels count from 1, so adapter position 0 is "Template 1" and position 13 is "Template
        // 14".
        for (int i = 1; i <= 14; i++) {
            templates.add("Template " + i);
        }
        templateList.setAdapter(new TemplateAdapter(this, this, templates));
    }

    /**
     * Opens the menu's pages. A menu is rebuilt only when it changes, because GradientFragment binds
     * its picker to the menu preference when its view is created.
     */
    private void showMenu(int menu) {
        templateList.setVisibility(View.INVISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        // Same menu with an adapter already set: the existing fragments stay, so the gradient
        // picker keeps its binding.
        if (menuPager.getAdapter() != null && AppSettings.getMenuPreference(this) == menu) {
            return;
        }
        // Stored before the fragments are built, because GradientFragment reads it when its view
        // is created and onColorPicked routes colours by it.
        AppSettings.setMenuPreference(this, menu);
        // A new adapter every time, so the pages of the previous menu are replaced rather than
        // added to.
        EditorPagerAdapter adapter = new EditorPagerAdapter(getSupportFragmentManager());
        if (menu == 0) {
            // Titles are listed in the same order as the fragments they label.
            adapter.fragments.addAll(Arrays.asList(new TypefaceFragment(this), new FontStyleFragment(this), new ColorFragment(this),
                    new GradientFragment(this), new SizeFragment(this), new BackgroundTextFragment(this)));
            adapter.titles.addAll(Arrays.asList("Font", "Style", "Color", "Gradient", "Size", "Background"));
        } else if (menu == 1) {
            adapter.fragments.addAll(Arrays.asList(new FrameTypeFragment(this), new ColorFragment(this), new GradientFragment(this)));
            adapter.titles.addAll(Arrays.asList("Type", "Color", "Gradient"));
        } else {
            adapter.fragments.addAll(Arrays.asList(new ColorFragment(this), new GradientFragment(this)));
            adapter.titles.addAll(Arrays.asList("Color", "Gradient"));
        }
        menuPager.setAdapter(adapter);
        // Run after setAdapter so the tabs are rebuilt from the new adapter's titles.
        menuTabs.setupWithViewPager(menuPager);
    }

    /**
     * Opens the text menu; the view is null when ShootView reports a tap on the caption or the
     * description, after setting isEditingDescription.
     */
    public void showConfigText(View view) {
        showMenu(0);
        // Lets ShootView draw the edit outline and the description's delete handle.
        shootView.touchEnabled = true;
        // Editing the description marks the subtitle button as selected, otherwise the title
        // button.
        if (AppSettings.isEditingDescription) {
            updateButtonSelection(R.id.btn_tittle, R.id.btn_sub_tittle);
        } else {
            updateButtonSelection(R.id.btn_sub_tittle, R.id.btn_tittle);
        }
        shootView.invalidate();
    }

    public void showConfigFrame(View view) {
        // The frame and background menus turn off the text outline and the delete handle.
        shootView.touchEnabled = false;
        showMenu(1);
        shootView.invalidate();
    }

    public void showConfigBackground(View view) {
        shootView.touchEnabled = false;
        showMenu(2);
        shootView.invalidate();
    }

    public void showTemplates(View view) {
        shootView.touchEnabled = false;
        menuLayout.setVisibility(View.INVISIBLE);
        templateList.setVisibility(View.VISIBLE);
        shootView.invalidate();
    }

    /**
     * Title (btn_tittle) or subtitle (btn_sub_tittle) becomes the text being edited. The first
     * subtitle tap creates the description, which setText does with its placeholder text.
     */
    public void selectText(View view) {
        // Any view other than the subtitle button selects the title.
        AppSettings.isEditingDescription = view.getId() == R.id.btn_sub_tittle;
        // The description is created only on the first subtitle tap; later taps keep its current
        // text.
        if (AppSettings.isEditingDescription && ShootView.descriptionBlock == null) {
            shootView.setText(AppSettings.defaultDescription);
        }
        showConfigText(view);
    }

    /**
     * Shows the first button as not selected and the second as selected, in the adapters' style.
     */
    public void updateButtonSelection(int unselectedId, int selectedId) {
        TextView unselected = findViewById(unselectedId);
        unselected.setBackgroundColor(Color.WHITE);
        unselected.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        TextView selected = findViewById(selectedId);
        selected.setBackground(ContextCompat.getDrawable(this, R.drawable.text_template));
        selected.setTextColor(Color.WHITE);
    }

    /**
     * Called by TemplateAdapter: stores the template index that ShootView lays out by, then lays
     * out and stores the template again.
     */
    public void applyTemplate(int position) {
        // Saved before layoutCaption, since ShootView lays out by the stored template index.
        new ShootPrefs(this).saveSelectedTemplate(position);
        shootView.layoutCaption(shootView.getWidth(), shootView.getHeight());
        // The instance is not kept; constructing it with the template is what stores it.
        new ShootPrefs(this, ShootView.template);
        shootView.invalidate();
    }

    public void openBgShapes(View view) {
        startActivityForResult(new Intent(this, EDitBgShape.class), REQUEST_BG_SHAPES);
    }

    /**
     * Called by ShootView on a tap in the empty frame, after it stored the request code 3.
     */
    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // onActivityResult compares against the same stored code to route the picked image.
        startActivityForResult(intent, AppSettings.getRequestCode(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gradient pickers' results go on to GradientFragment through super.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shape screen leaves the editor unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_BG_SHAPES) {
            // EDitBgShape stored the layer colours; drawLayerColor reads them back.
            shootView.drawCanvas = new Canvas(shootView.canvasBitmap);
            shootView.drawLayerColor(shootView.drawCanvas);
            shootView.invalidate();
        } else if (requestCode == AppSettings.getRequestCode(this) && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream gives null for a file that is not an image.
                if (bitmap != null) {
                    shootView.setUserImage(bitmap);
                }
            } catch (IOException e) {
                // Also reached when the URI cannot be opened, since FileNotFoundException is an
                // IOException.
                Toast.makeText(this, "Sorry, the image could not be opened", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The frame types "Type A" to "Type H" of FrameTypeFragment.
     */
    @Override
    public void onTitle(String title) {
        // Only Type H cuts the notch, and applyFrameType sets it again for Type H.
        AppSettings.hasNotch = false;
        shootView.applyFrameType(title);
        if (title.equals("Type D")) {
            // Set after applyFrameType so Type D always ends with radius 30.
            ShootView.shotFrame.radius = 30;
        }
        if (AppSettings.isFrameTypeFGH) {
            // Scales 144 px per 1920 px of view height; a view 960 px high gets a bottom margin of
            // 72.
            ShootView.bottomMargin = (int) (shootView.getHeight() / 1920.0F * 144.0F);
        }
        shootView.invalidate();
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // Without a description the caption is changed, even when isEditingDescription is set.
        if (AppSettings.isEditingDescription && ShootView.descriptionBlock != null) {
            ShootView.descriptionBlock.paint.setTypeface(typeface);
            ShootView.descriptionBlock.overlay.typeface = typeface;
            // The shader is rebuilt because a new typeface changes the text width.
            shootView.applySubtitleShader();
        } else {
            // layoutCaption sets the caption's typeface back from textTypeface.
            AppSettings.textTypeface = typeface;
            ShootView.textPaint.setTypeface(typeface);
            ShootView.captionText.typeface = typeface;
            shootView.applyTextGradient();
        }
        shootView.positionDescription();
        shootView.invalidate();
    }

    /**
     * The font styles "Default", "Fake Bold", "Underline" and "Strike Through"; only one applies
     * at a time. None of them changes the text width, so the shaders stay as they are.
     */
    @Override
    public void accept(String label) {
        // The caption's paint unless a description exists and is being edited.
        TextPaint paint = ShootView.textPaint;
        if (AppSettings.isEditingDescription && ShootView.descriptionBlock != null) {
            paint = ShootView.descriptionBlock.paint;
        } else {
            // layoutCaption applies these to the caption again.
            AppSettings.isFakeBold = label.equals("Fake Bold");
            AppSettings.isUnderline = label.equals("Underline");
            AppSettings.isStrikeThrough = label.equals("Strike Through");
        }
        // All three flags are set on each pick, so one style clears the other two and "Default"
        // clears all.
        paint.setFakeBoldText(label.equals("Fake Bold"));
        paint.setUnderlineText(label.equals("Underline"));
        paint.setStrikeThruText(label.equals("Strike Through"));
        shootView.invalidate();
    }

    /**
     * A colour from ColorFragment, for the text, the frame or the background by the menu.
     */
    @Override
    public void onColorPicked(String hex) {
        // Throws IllegalArgumentException for a string Color.parseColor cannot read.
        int color = Color.parseColor(hex);
        // Drops the alpha byte: 0x80FF0000 becomes "#FF0000".
        String flat = String.format("#%06X", 0xFFFFFF & color);
        int menu = AppSettings.getMenuPreference(this);
        if (menu == 0) {
            if (AppSettings.isEditingDescription && ShootView.descriptionBlock != null) {
                ShootView.descriptionBlock.setColor(color);
                // The same colour at both ends gives a flat gradient.
                ShootView.descriptionGradient = new ColorPair(flat, flat);
                shootView.applySubtitleShader();
            } else {
                AppSettings.textColor = color;
                // Cleared so the caption no longer carries a gradient.
                ShootView.textGradient = null;
                shootView.applyTextGradient();
            }
        } else if (menu == 1) {
            // The frame is painted from shapeGradient.
            AppSettings.frameColor = color;
            ShootView.shotFrame.color = color;
            ShootView.shapeGradient = new ColorPair(flat, flat);
        } else {
            AppSettings.backgroundColor = color;
            // Records that the background is now a plain colour rather than a gradient.
            getSharedPreferences("SHOOT_VIEW_SAVED", MODE_PRIVATE).edit()
                    .putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false).apply();
            shootView.setTemplateBackgroundColor(color);
        }
        shootView.invalidate();
    }

    /**
     * ShootView deleted the description and went back to editing the caption.
     */
    @Override
    public void onDelete() {
        // The caption becomes the selected text again.
        updateButtonSelection(R.id.btn_sub_tittle, R.id.btn_tittle);
    }

    /**
     * Builds an editor dialog as ActBottomNavig builds its exit dialog: untitled, full width, not
     * cancelable, the view sliding in.
     */
    private Dialog createDialog(View view) {
        // The transparent window background lets the layout's own background show.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close it; only the two buttons do, through their
        // listeners.
        dialog.setCancelable(false);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right));
        return dialog;
    }

    /**
     * Either button slides the view out; the listener set for that button acts when the animation
     * ends.
     */
    private void showDialog(View view, Dialog dialog, Animation.AnimationListener okListener,
                            Animation.AnimationListener cancelListener) {
        // One Animation serves both buttons; each tap swaps its listener, so the button tapped
        // last decides what runs at the end.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_to_end);
        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(v -> {
            animation.setAnimationListener(okListener);
            view.startAnimation(animation);
        });
        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> {
            animation.setAnimationListener(cancelListener);
            view.startAnimation(animation);
        });
        dialog.show();
    }

    private View confirmView(String message, String ok) {
        // Inflated without a parent, so the root's layout params are not applied; createDialog
        // sets the width.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_editor_confirm, null);
        ((TextView) view.findViewById(R.id.text_dialog_message)).setText(message);
        ((Button) view.findViewById(R.id.btn_dialog_ok)).setText(ok);
        return view;
    }

    /**
     * The add/edit text dialog for the caption, or the description when isEditingDescription.
     */
    public static void showAddTextDialog(MainActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_text, null);
        EditText editText = view.findViewById(R.id.edt_add_text);
        // Prefilled with the current text: the description if it exists and is being edited,
        // otherwise the caption.
        editText.setText(AppSettings.isEditingDescription && ShootView.descriptionBlock != null
                ? ShootView.descriptionBlock.overlay.text : ShootView.captionText.text);
        Dialog dialog = activity.createDialog(view);
        activity.showDialog(view, dialog, new SaveTextListener(activity, editText, dialog),
                new DismissOnEndListener(activity, dialog));
    }

    public void showSaveDialog(View v) {
        // Below Q the file goes to the shared Pictures folder, which needs the permission first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
            // The dialog opens from onRequestPermissionsResult once the permission is granted.
            return;
        }
        View view = confirmView("Save this screenshot?", "Save");
        Dialog dialog = createDialog(view);
        showDialog(view, dialog, new LoadingStartListener(this, dialog), new DismissDialogListener(this, dialog));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, from a cancelled request, or a denial shows nothing.
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The argument is unused, so null is passed.
            showSaveDialog(null);
        }
    }

    public void showResetDialog(View v) {
        View view = confirmView("Reset to the original template?", "Reset");
        Dialog dialog = createDialog(view);
        showDialog(view, dialog, new ShootViewRestoreListener(this, dialog), new DialogDismissListener(this, dialog));
    }

    /**
     * Leaving goes through ResetShootViewListener, which clears the editor state before finishing.
     */
    @Override
    public void onBackPressed() {
        View view = confirmView("Leave the editor? Your changes will be lost.", "Leave");
        Dialog dialog = createDialog(view);
        showDialog(view, dialog, new ResetShootViewListener(this, dialog), new DismissDialogListener(this, dialog));
    }

    /**
     * Runs on LoadingStartListener's thread. The bitmap is rendered on the UI thread, because
     * renderBitmap changes static state that onDraw reads, and written here as a PNG to
     * Pictures/<app_name>, the folder the Saved tab lists. The loader closes and isProcessing
     * clears on the UI thread, also when the save fails.
     */
    public void saveScreenshotToFile() {
        // Lets this worker thread wait for the render on the UI thread.
        CountDownLatch rendered = new CountDownLatch(1);
        runOnUiThread(() -> {
            try {
                AppSettings.previewBitmap = shootView.renderBitmap();
            } catch (OutOfMemoryError e) {
                // renderBitmap stopped half way; restoreTemplate puts the on-screen state back.
                AppSettings.previewBitmap = null;
                shootView.restoreTemplate();
            }
            rendered.countDown();
        });
        boolean saved = false;
        try {
            // Blocks until the render has finished or failed.
            rendered.await();
            if (AppSettings.previewBitmap != null) {
                File folder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q on, the app's own Pictures folder on external storage.
                    folder = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name));
                } else {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + getString(R.string.app_name));
                }
                // The return value is ignored; if the folder cannot be made, opening the file
                // fails with an IOException.
                folder.mkdirs();
                // Named by the current time in milliseconds, so saves made in different
                // milliseconds never overwrite each other.
                File file = new File(folder, "Screenshot_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality of 100 has no effect; a false result counts as a
                // failed save.
                saved = AppSettings.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // ShareShootActivity reads the path from this URI to build its content URI.
                AppSettings.imageUri = Uri.fromFile(file);
            }
        } catch (IOException | InterruptedException e) {
            Log.e("saveScreenshot", "" + e.getMessage());
            saved = false;
        }
        // Copied into a final local for the lambda.
        boolean done = saved;
        runOnUiThread(() -> {
            progressDialog.hide();
            isProcessing = false;
            if (done) {
                startActivity(new Intent(this, ShareShootActivity.class));
            } else {
                Toast.makeText(this, "Sorry, the screenshot could not be saved", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
