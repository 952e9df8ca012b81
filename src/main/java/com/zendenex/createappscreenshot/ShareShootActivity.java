package com.zendenex.createappscreenshot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.editor.RatingBarAnimator;
import app.helpers.AppUtils;
import app.settings.AppSettings;

import java.io.File;

/**
 * Shown after a save: the saved screenshot (MainActivity leaves the bitmap in
 * AppSettings.previewBitmap and the file in AppSettings.imageUri), a share button, and a rating
 * bar that RatingBarAnimator fills, empties and fills again once.
 */
public class ShareShootActivity extends AppCompatActivity {

    // RatingBarAnimator's phase (0, 1, 2, then -1 when done) and progress counters.
    public int animationPhase;
    public int fillProgress;
    public int emptyProgress;
    /**
     * Bound to the main looper so the animator runs on the UI thread and onDestroy can remove
     * everything it posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shoot);

        ImageView imageView = findViewById(R.id.image_saved_shoot);
        imageView.setImageBitmap(AppSettings.previewBitmap);
        // The bar has 5 stars with a step of 1, so its progress runs from 0 to 5.
        RatingBar ratingBar = findViewById(R.id.rating_bar_share);
        // Posted rather than run here, so the animation starts after onCreate returns.
        handler.post(new RatingBarAnimator(this, ratingBar, handler));
    }

    /**
     * Other apps get the file through the FileProvider as a content URI.
     */
    public void share(View view) {
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or this throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.zendenex.createappscreenshot.fileprovider",
                new File(AppSettings.imageUri.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void rate(View view) {
        AppUtils.showRateDialog(this);
    }

    @Override
    public void onDestroy() {
        // Stops the animation, which otherwise keeps posting to a closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
