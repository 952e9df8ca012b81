package app.editor;

import android.os.Handler;
import android.widget.RatingBar;

import com.zendenex.createappscreenshot.ShareShootActivity;

/**
 * A three-phase animation that reposts itself through the handler: tryCount 0 fills the bar up to
 * 5, phase 1 empties it, phase 2 fills it again, and -1 stops it.
 */
public class RatingBarAnimator implements Runnable {

    public final ShareShootActivity activity;
    public final RatingBar bar;
    public final Handler handler;

    public RatingBarAnimator(ShareShootActivity activity, RatingBar bar, Handler handler) {
        this.activity = activity;
        this.bar = bar;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Phase 0 adds 1 every 200 ms. For example, 0 to 5 takes five posts, about 1 s.
        if (activity.tryCount == 0) {
            activity.clickCount = bar.getProgress();
            if (activity.clickCount < 5) {
                activity.clickCount++;
                bar.setProgress(activity.clickCount);
                handler.postDelayed(this, 200);
            } else {
                activity.tryCount = 1;
            }
        }
        // Plain ifs rather than else-if, so a phase that finishes moves into the next phase within
        // the same run.
        if (activity.tryCount == 1) {
            activity.shareCount = bar.getProgress();
            // Phase 1 takes 1 away every 150 ms until progress reaches 0.
            if (activity.clickCount >= 5) {
                if (activity.shareCount > 0) {
                    activity.shareCount--;
                    bar.setProgress(activity.shareCount);
                    handler.postDelayed(this, 150);
                } else {
                    activity.tryCount = 2;
                }
            }
        }
        // Phase 2 adds 1 every 50 ms back up to 5. Setting -1 ends the cycle, because no branch
        // matches it.
        if (activity.tryCount == 2 && activity.shareCount <= 0) {
            if (bar.getProgress() < 5) {
                bar.setProgress(bar.getProgress() + 1);
                handler.postDelayed(this, 50);
            } else {
                activity.tryCount = -1;
            }
        }
    }
}
