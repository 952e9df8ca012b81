package com.zendenex.createappscreenshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would, with Robolectric as its host: the launcher from the manifest,
 * the splash, then the home screen, printed and drawn to target/home-screen.png. Asserts nothing;
 * run it with the README's command (Surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The PNG has real pixels because the class uses NATIVE graphics mode; the qualifiers give a
     * 360×640 dp screen at 2 px per dp.
     */
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher the manifest declares; with none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher).setup().get();
        System.out.println("Launcher: " + launcher.getName());
        print(splash.getWindow().getDecorView(), "");
        // Delayed posts such as the splash's timer run only as idleFor advances the test clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Null if the splash started nothing within those 5 s; the print below would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ProgressBar bar = splash.findViewById(R.id.progress_splash);
        System.out.println("Splash after 5 s: progress " + bar.getProgress() + "/" + bar.getMax() + ", finishing " + splash.isFinishing()
                + ", opens " + next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 20; i++) { // Glide decodes the previews off the main thread
            // The sleep gives background threads real time, then idleFor runs what they posted
            // back; 20 rounds allow about 2 s.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View decor = home.getWindow().getDecorView();
        System.out.println("Home screen: " + home.getClass().getName());
        print(decor, "");
        // createBitmap throws if the decor has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; target/ must already exist.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to " + png.getAbsolutePath());
    }

    /**
     * Prints depth first, two more spaces per level; an invisible view hides its whole subtree.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getContentDescription() != null)
            text += " [" + view.getContentDescription() + "]";
        if (view instanceof ProgressBar && !((ProgressBar) view).isIndeterminate())
            text += " " + ((ProgressBar) view).getProgress() + "/" + ((ProgressBar) view).getMax();
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
