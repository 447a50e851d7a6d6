/*
 * Exposes a login entry whose logged-in state is the presence of three shared-preference keys.
 * Logout runs a server call off the main thread. On a 200 reply it removes those keys and switches
 * the tab manager to KC_G. After every attempt the auth center is told the provider name and the
 * current state.
 */
package com.norratia.android.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.norratia.android.KC_G;
import com.norratia.android.KC_P;
import com.norratia.android.Norratia;
import com.norratia.android.NorratiaActivity;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Login provider for Norratia accounts; the user counts as logged in only while all three stored
 * keys are present.
 */
public final class KC_c extends KC_d {
    /**
     * Supplies the tab fragment manager used when opening KC_P and after logout.
     */
    private NorratiaActivity activity;

    public KC_c(NorratiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String d() {
        return "Norratia";
    }

    @Override
    public final int e() {
        return Norratia.getResourceIdByName("drawable", "norratia");
    }

    @Override
    public final String f() {
        return Norratia.getString("norratia");
    }

    @Override
    public final void a(String username, String password) { }

    @Override
    public final void a() {
        // Returns at once; the stored keys stay until the server call succeeds.
        new LogoutTask().execute();
    }

    @Override
    public final void a(Context context) {
        // The context argument is unused; the activity's tab manager receives a new KC_P.
        this.activity.getTabFragmentManager().a(new KC_P());
    }

    @Override
    public final boolean b() {
        SharedPreferences prefs = Norratia.getSharedPreferences();
        // Only the keys' presence is checked, not their values; if any one is missing, the user
        // counts as logged out.
        return prefs.contains("NorratiaUsername") && prefs.contains("NorratiaEmail") && prefs.contains("NorratiaUserToken");
    }

    // Logs out on the server, then clears the stored login and switches the tab back.
    final class LogoutTask extends AsyncTask {
        private Void logOut() {
            // The request is built from the action name and an empty parameter list.
            HttpPost httpPost = com.norratia.android.KC_d.a("logoutUser", new ArrayList());
            try {
                HttpResponse response = new DefaultHttpClient().execute(httpPost);
                String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                // A non-200 status returns early, so the user stays logged in locally.
                if (response.getStatusLine().getStatusCode() != 200) {
                    Norratia.KC_a.d("Bad status code " + response.getStatusLine().getStatusCode() + " in create profile task.");
                    Norratia.KC_a.d("  responseString: " + responseString);
                    return null;
                }
            } catch (Exception e) {
                Norratia.KC_a.d("Error in Norratia logout task.");
                e.printStackTrace();
                return null;
            }
            // Keys are cleared only after a 200 reply; apply writes them asynchronously.
            Norratia.getSharedPreferences().edit().remove("NorratiaUsername").remove("NorratiaUserToken").remove("NorratiaEmail").apply();
            KC_c.this.activity.getTabFragmentManager().a(KC_G.class);
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // The result is always null, so onPostExecute ignores it.
            return logOut();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Runs on every completion and reports the stored login, which a failed logout keeps.
            Norratia.getAuthCenter().a(KC_c.this.d(), KC_c.this.b());
        }
    }
}
