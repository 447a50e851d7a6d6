package com.norratia.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Norratia {
    private static Context a;
    private static final KC_b b = new KC_b();

    static void a(Context context) {
        a = context;
    }

    public static int getResourceIdByName(String type, String name) {
        return a.getResources().getIdentifier(name, type, a.getPackageName());
    }

    public static String getString(String name) {
        return a.getString(getResourceIdByName("string", name));
    }

    public static SharedPreferences getSharedPreferences() {
        return a.getSharedPreferences("Norratia", Context.MODE_PRIVATE);
    }

    public static KC_b getAuthCenter() {
        return b;
    }

    public static final class KC_a {
        public static void d(String message) {
            Log.d("Norratia", message);
        }
    }
}
