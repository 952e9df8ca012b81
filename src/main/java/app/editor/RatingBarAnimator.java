/*
 * Drives a rating-bar animation as a Runnable that reposts itself. Its progress and phase state
 * live in fields of ShareShootActivity, so the activity must hold animationPhase 0 when the first
 * post is made. A first run with phase -1 does nothing.
 */
package app.editor;

import android.os.Handler;
import android.widget.RatingBar;

import com.zendenex.createappscreenshot.ShareShootActivity;

/**
 * A three-phase animation that reposts itself through the handler: animationPhase 0 fills the
 * bar up to 5, phase 1 empties it, phase 2 fills it again, and -1 stops it.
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
        // Phase 0 resumes from the bar's current progress. Starting from 0, it takes five steps
        // 200 ms apart to reach 5.
        if (activity.animationPhase == 0) {
            activity.fillProgress = bar.getProgress();
            if (activity.fillProgress < 5) {
                activity.fillProgress++;
                bar.setProgress(activity.fillProgress);
                handler.postDelayed(this, 200);
            } else {
                // There is no repost here because the phase 1 block below runs in the same call,
                // so emptying starts at once: 5 becomes 4 and the next step is posted 150 ms
                // later.
                activity.animationPhase = 1;
            }
        }
        if (activity.animationPhase == 1) {
            activity.emptyProgress = bar.getProgress();
            // fillProgress was left at 5 or more by phase 0, which lets this block run. Each step
            // lowers the bar by one.
            if (activity.fillProgress >= 5) {
                if (activity.emptyProgress > 0) {
                    activity.emptyProgress--;
                    bar.setProgress(activity.emptyProgress);
                    handler.postDelayed(this, 150);
                } else {
                    // The same fall-through happens here: at 0, the phase 2 block below runs in
                    // this call, sets the bar to 1 and reposts after 50 ms.
                    activity.animationPhase = 2;
                }
            }
        }
        if (activity.animationPhase == 2 && activity.emptyProgress <= 0) {
            if (bar.getProgress() < 5) {
                bar.setProgress(bar.getProgress() + 1);
                handler.postDelayed(this, 50);
            } else {
                // Setting -1 without reposting ends the loop. Later runs do nothing until
                // animationPhase is set again.
                activity.animationPhase = -1;
            }
        }
    }
}
