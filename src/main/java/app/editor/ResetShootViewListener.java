/*
 * Resets the editor when the dialog's animation ends. It wipes the saved shoot-view preferences
 * and writes back a few default flags. It clears the static and instance state held by ShootView
 * and AppSettings, then finishes MainActivity. Static fields outlive the activity, so whatever is
 * not cleared here carries into the next editor session.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.screenshot.model.ColorPair;
import app.settings.AppSettings;

public class ResetShootViewListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public ResetShootViewListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
        ShootView shootView = activity.shootView;

        // The clear is applied first, so the puts below land after it and are not wiped. Each put
        // uses its own editor and its own apply call.
        shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .edit().clear().apply();
        // After the clear, the template state flag is true and the selected template is 0.
        // TextSizeSeekListener also reads 0 when this key is missing.
        shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .edit().putBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", true).apply();
        shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .edit().putInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0).apply();
        shootView.layerColors = null;
        // The layer colour flag is stored as false here, and the gradient flag below is stored as
        // false too; GradientFragment sets the gradient flag back to true.
        shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .edit().putBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false).apply();
        AppSettings.currentShoot = null;
        AppSettings.imagePadding = 22;
        AppSettings.isEditingDescription = false;

        shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .edit().putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false).apply();
        ShootView.descriptionBlock = null;
        shootView.touchArea = null;
        shootView.touchEnabled = false;
        ShootView.paintStyle = Paint.Style.FILL;
        AppSettings.frameTypePosition = 5;
        ShootView.shapeGradient = null;

        ShootView.subtitleBox = null;
        ShootView.titleBox = null;
        ShootView.template = null;
        // The default gradient is rebuilt, not nulled, with the same hex value at both ends.
        ShootView.defaultGradient = new ColorPair("#d8abae", "#d8abae");
        // Set, the text colours would win over the next template's.
        ShootView.textGradient = null;
        ShootView.descriptionGradient = null;
        AppSettings.hasNotch = false;
        ShootView.userImage = null;
        shootView.subtitleStyle = null;
        shootView.titleStyle = null;
        shootView.alignment = Layout.Alignment.ALIGN_CENTER;
        // Anything assigned after this call, such as the layout and menu preferences, stands
        // regardless of what resetSettings sets.
        AppSettings.resetSettings();
        AppSettings.currentShoot = null;
        AppSettings.setLayoutVisiblePreference(shootView.getContext(), -1);
        // Menu preference 0 selects the text branch that ColorFragment and GradientFragment read
        // when they build their views.
        AppSettings.setMenuPreference(shootView.getContext(), 0);
        AppSettings.currentTheme = null;
        // Finishing comes last, so every field above is cleared before the activity goes away.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
