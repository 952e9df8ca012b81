/*
 * Prints the screenshot selected in the card editor when the settings sheet's print button is
 * tapped. It reads the image behind the selected URI as a bitmap. On KitKat and newer it goes
 * through a file descriptor, and on older releases it goes through the file path in the _data
 * column. It hands the bitmap to PrintHelper, scaled to fit and in color. It closes the sheet
 * whether or not anything was printed.
 */
package app.ui.editor;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.print.PrintHelper;

import app.screenshot.CardEditorFragment;

import com.zendenex.createappscreenshot.R;

import java.io.IOException;

public class PrintClickListener implements View.OnClickListener {
    public final SettingBottomFragment sheet;

    public PrintClickListener(SettingBottomFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        Bitmap bitmap = null;
        CardEditorFragment cardEditorFragment = (CardEditorFragment) sheet.editor;
        if (cardEditorFragment == null) {
            // With no editor attached, throw null raises a NullPointerException before any
            // printing setup.
            throw null;
        }
        PrintHelper printHelper = new PrintHelper(cardEditorFragment.requireContext());
        // SCALE_MODE_FIT keeps the whole image on the page, shrinking it to fit rather than
        // cropping it.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        printHelper.setColorMode(PrintHelper.COLOR_MODE_COLOR);
        // The position is a static value shared across editor instances, so it must be a valid
        // index into screenshotUris.
        Uri uri = cardEditorFragment.screenshotUris.get(CardEditorFragment.selectedPosition);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ParcelFileDescriptor openFileDescriptor = cardEditorFragment.requireContext().getContentResolver().openFileDescriptor(uri, "r");
                bitmap = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
                // The descriptor is closed once the bitmap has been decoded from it.
                openFileDescriptor.close();
            } catch (IOException e) {
                // A missing file is only logged, and nothing is printed.
                e.printStackTrace();
            }
        } else {
            String[] projection = {"_data"};
            Cursor cursor = cardEditorFragment.requireContext().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // The query targets a single URI, so only the first row is read for the file path.
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeFile(path, options);
                cursor.close();
            }
        }
        // The job name is the app name followed by "_Print". An image that could not be read is
        // not printed.
        if (bitmap != null) {
            printHelper.printBitmap(cardEditorFragment.getString(R.string.app_name) + "_Print", bitmap);
        }
        this.sheet.dismiss();
    }
}
