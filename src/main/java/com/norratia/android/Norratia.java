/*
 * Holds the app context set by init and serves string resources by name, the private Norratia
 * preferences file and one auth center shared by every caller. Every getter but getAuthCenter
 * needs init to have run first, since context starts out null.
 */
package com.norratia.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Norratia {
    private static Context context;
    private static final KC_b authCenter = new KC_b();

    static void init(Context context) {
        Norratia.context = context;
    }

    public static int getResourceIdByName(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        return context.getString(getResourceIdByName("string", name));
    }

    public static SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("Norratia", Context.MODE_PRIVATE);
    }

    public static KC_b getAuthCenter() {
        return authCenter;
    }

    public static final class KC_a {
        public static void d(String message) {
            Log.d("Norratia", message);
        }
    }
}
