package com.norratia.android;

import android.app.Activity;
import android.app.Fragment;

/** The tab manager: shows one fragment at a time in the activity's content. */
public final class KC_m {
    private final Activity a;

    KC_m(Activity activity) {
        this.a = activity;
    }

    public final void a(final Fragment fragment) {
        // Callers on background threads are handed on to the UI thread.
        this.a.runOnUiThread(() -> this.a.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit());
    }

    public final void a(Class cls) {
        a(Fragment.instantiate(this.a, cls.getName()));
    }
}
