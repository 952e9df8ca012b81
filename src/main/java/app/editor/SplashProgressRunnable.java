/*
 * Advances the splash progress bar one step at a time through the splash screen's handler. It
 * opens ActBottomNavig once the bar reaches 50.
 */
package app.editor;

import android.content.Intent;
import android.widget.ProgressBar;

import com.zendenex.createappscreenshot.ActBottomNavig;
import com.zendenex.createappscreenshot.SlashScreen;

public class SplashProgressRunnable implements Runnable {

    public final SlashScreen screen;
    public final ProgressBar bar;

    public SplashProgressRunnable(SlashScreen screen, ProgressBar progressBar) {
        this.screen = screen;
        this.bar = progressBar;
    }

    @Override
    public void run() {
        int progress = bar.getProgress();
        // Starting from 0, that is 50 steps 50 ms apart, about 2.5 s, before the next screen
        // opens.
        if (progress < 50) {
            bar.setProgress(progress + 1);
            screen.splashHandler.postDelayed(this, 50);
        } else {
            screen.startActivity(new Intent(screen, ActBottomNavig.class));
            // Finishing the splash removes it from the back stack, so Back from ActBottomNavig
            // does not return here.
            screen.finish();
        }
    }
}
