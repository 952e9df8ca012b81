package app.ui.editor;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;

import app.editor.card.CardEditorFragment;

import c.s.b_2;

import com.zendenex.createappscreenshot.R;

import java.io.FileNotFoundException;

/**
 * Prints the image of the card at the current position, then closes the settings sheet.
 */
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
            throw null;
        }
        b_2 printHelper = new b_2(cardEditorFragment.q());
        printHelper.b = 1;
        printHelper.c_4 = 2;
        // The position is a static value shared across editor instances, so it must be a valid
        // index into uris.
        Uri uri = cardEditorFragment.uris.get(CardEditorFragment.currentPosition);
        // On API 19 and later the image is read through a file descriptor; older versions look up
        // the file path from the "_data" column.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                ParcelFileDescriptor openFileDescriptor = cardEditorFragment.q().getContentResolver().openFileDescriptor(uri, "r");
                bitmap = BitmapFactory.decodeFileDescriptor(openFileDescriptor.getFileDescriptor());
            } catch (FileNotFoundException e) {
                // A missing file is only logged, and printing goes on with a null bitmap.
                e.printStackTrace();
            }
        } else {
            String[] projection = {"_data"};
            Cursor cursor = cardEditorFragment.q().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // The result of moveToFirst is not checked, so an empty cursor fails on getString.
                cursor.moveToFirst();
                String string = cursor.getString(cursor.getColumnIndex(projection[0]));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeFile(string, options);
                cursor.close();
            }
        }
        // The job name is the app name followed by "_Print".
        printHelper.b(cardEditorFragment.A(R.string.app_name) + "_Print", bitmap);
        this.sheet.B0(false, false);
    }
}
