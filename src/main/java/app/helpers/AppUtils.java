/*
 * Static helpers for cache deletion, alpha scaling, an Arabic-script check, dp conversion and a
 * rating dialog. Only the dialog touches shared state: AppSettings.rateDialogClosed reads false
 * while it is shown and true once either button handles a click. A successful rate also writes the
 * MyApp_Rating flag that RatingPrefs writes.
 */
package app.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.settings.AppSettings;

import com.zendenex.createappscreenshot.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import app.util.DrawHelper;

import java.io.File;

public class AppUtils {

    /**
     * Errors are printed and swallowed, so callers get no sign of a partial delete. The cache
     * directory itself is removed as well as its contents.
     */
    public static void clearCache(Context context){
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes depth first and stops at the first child that fails, returning false and leaving the
     * remaining entries in place. A directory is deleted only after all its children are. Null, or
     * a path that is neither a file nor a directory, yields false.
     */
    public static boolean deleteRecursive(File file){
        if (file != null && file.isDirectory()){
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(file, children[i]));
                if (!success){
                    return false;
                }
            }
            return file.delete();
        }else if (file != null && file.isFile()){
            return file.delete();
        }else
            return false;
    }
    /**
     * Scales only the alpha channel and keeps red, green and blue. For 0x80FF0000 with factor 0.5,
     * alpha 128 becomes 64, giving 0x40FF0000.
     */
    public static int adjustAlpha(int color, float factor){
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        return Color.argb(alpha,red,green,blue);
    }

    /**
     * Walks the text by code point, so a surrogate pair is stepped over as one character. It
     * returns true at the first code point in U+0600 to U+06E0, the lower part of the Unicode
     * Arabic block. Empty text returns false.
     */
    public static boolean containsArabic(String text) {
        for (int i =0; i < text.length();) {
            int c = text.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                return true;
            i += Character.charCount(c);
        }
        return false;
    }
    public static void showRateDialog(final Context context){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View alertCustomLayout = inflater.inflate(R.layout.layout_dialog_for_rate,null);
        final BaseRatingBar ratingBar = (ScaleRatingBar) alertCustomLayout.findViewById(R.id.rating_bar);
        final TextView textRateStatus = (TextView) alertCustomLayout.findViewById(R.id.text_status);
        TextView defaultText = (TextView) alertCustomLayout.findViewById(R.id.text_for_default_color);
        dialogBuilder.setCancelable(false);
        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener(){
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is rounded up before the switch, so 2.5 stars shows Good and any
                // value above 4 shows Love It. A value outside 0 to 5 leaves the text unchanged.
                switch ((int) Math.ceil(rating)){
                    case 0:
                        textRateStatus.setText("Not Useful");
                        break;
                    case 1:
                        textRateStatus.setText("Useful");
                        break;
                    case 2:
                        textRateStatus.setText("Fine");
                        break;
                    case 3:
                        textRateStatus.setText("Good");
                        break;
                    case 4:
                        textRateStatus.setText("Excellent");
                        break;
                    case 5:
                        textRateStatus.setText("Love It !!");
                        break;

                }
            }
        });
        // custom layout, no layout resource id, no view spacing
        dialogBuilder.setView(alertCustomLayout);
        dialogBuilder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (AppSettings.isNetworkConnected(context)) {
                    try {
                        // The market scheme opens the store app. If no activity handles it, the
                        // catch retries with the web store page for the same package.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DrawHelper.newBuilder("http://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString())));
                    }
                    Toast.makeText(context, "thank you..", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    AppSettings.rateDialogClosed = true;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("MyApp_Rating",Context.MODE_PRIVATE);
                    // This path only ever turns the flag on; RatingPrefs.setRated is what can
                    // write false.
                    if (!sharedPreferences.getBoolean("Is_Rate_App",false)){
                        sharedPreferences.edit().putBoolean("Is_Rate_App",true).apply();
                    }
                } else {
                    Toast.makeText(context, "No active internet Connection !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogBuilder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppSettings.rateDialogClosed = true;
            }
        });
        AlertDialog dialog = dialogBuilder.create();

        dialog.show();
        // Set after show so the flag reads false while the dialog is open. Either button handler
        // sets it back to true.
        AppSettings.rateDialogClosed = false;
    }

    /**
     * Truncates before widening back to float: 10 dp at density 2.625 gives 26.25, then 26,
     * returned as 26.0.
     */
    public static float dpToPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
