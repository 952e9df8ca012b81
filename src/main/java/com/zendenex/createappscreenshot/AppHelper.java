package com.zendenex.createappscreenshot;

// Called first in onBackPressed of the screens that then finish().
public class AppHelper {

    /**
     * Has no effect, so callers can invoke it before finish() without changing anything.
     */
    public static void onExit() {
    }
}
