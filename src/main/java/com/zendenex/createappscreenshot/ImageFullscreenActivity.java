/*
 * Shows a list of images full screen in a swipeable ViewPager, starting at a stored position. The
 * image list and the start position are read from UriStore's preferences, the list being a JSON
 * array of URI strings parsed with Gson. Both keys are removed when the user presses back, so they
 * must be stored again before the next opening.
 */
package com.zendenex.createappscreenshot;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import app.util.DrawHelper;
import app.gallery.ImagePagerAdapter;
import app.screenshot.model.StringListToken;
import app.screenshot.model.UriStore;

import java.util.ArrayList;
import java.util.List;

public class ImageFullscreenActivity extends AppCompatActivity {
    /**
     * Kept in a field so onBackPressed can clear the keys that onCreate read.
     */
    public UriStore uriStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_fullscreen);

        int statusBarColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        statusBarColor);
            }
        }

        uriStore = new UriStore(this);
        // The Gson type token describes a List of String, which is what the stored JSON must hold.
        List<String> stringList = new Gson().fromJson(uriStore.prefs.getString("listUriKey", null),
                new StringListToken(uriStore).getType());

        ArrayList<Uri> uriList = new ArrayList<>();
        for (String item : stringList) {
            uriList.add(Uri.parse(item));
        }
        // -1 means no position was stored, and the pager then stays on its first page.
        int pos = uriStore.prefs.getInt("positionKey", -1);

        ViewPager viewPager = findViewById(R.id.mViewPager);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this, uriList);

        viewPager.setAdapter(adapter);

        if (pos != -1) {
            viewPager.setCurrentItem(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (uriStore != null) {
            // Each key is removed in its own edit; apply writes to disk in the background.
            uriStore.prefs.edit().remove("positionKey").apply();
            uriStore.prefs.edit().remove("listUriKey").apply();
        }
        finish();
    }

}
