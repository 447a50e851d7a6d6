package com.norratia.android;

import android.app.Activity;
import android.app.Fragment;

/** The tab manager: shows one fragment at a time in the activity's content. */
public final class KC_m {
    private final Activity activity;

    KC_m(Activity activity) {
        this.activity = activity;
    }

    /**
     * The shown tab is replaced; commit takes effect later on the main looper.
     */
    public final void a(final Fragment fragment) {
        // Callers on background threads are handed on to the UI thread.
        this.activity.runOnUiThread(() -> this.activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit());
    }

    /**
     * A fresh instance each call, so no state carries over between switches.
     */
    public final void a(Class cls) {
        a(Fragment.instantiate(this.activity, cls.getName()));
    }
}
