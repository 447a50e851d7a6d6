/*
 * Shows three text boxes and a sign-in button; a tap gathers the boxes into form pairs and runs
 * LoginTask, which posts them to loginUser off the UI thread. Only a 200 answer stores the
 * username, email and returned token in shared preferences, marks Norratia logged in with the auth
 * center and switches the tab back to KC_G; any other status or exception only logs.
 */
package com.norratia.android;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/** The Norratia sign-in page: stores the login that the server accepts. */
public class KC_P extends Fragment {
    /**
     * Order matters: box i and form pair i follow this array, and LoginTask reads entry 0 as the
     * username and entry 1 as the email.
     */
    private final String[] fields = { "username", "email", "password" };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String field : this.fields) {
            EditText editText = new EditText(getActivity());
            // Hints come from string resources named norratia_ plus the field, e.g.
            // norratia_email.
            editText.setHint(Norratia.getString("norratia_" + field));
            layout.addView(editText);
        }
        Button button = new Button(getActivity());
        button.setText(Norratia.getString("norratia_sign_in"));
        button.setOnClickListener(view -> {
            ArrayList<NameValuePair> params = new ArrayList<>();
            for (int i = 0; i < this.fields.length; i++) {
                // Child i is box i because the boxes are added first and the button last, at index
                // 3.
                params.add(new BasicNameValuePair(this.fields[i], ((EditText) layout.getChildAt(i)).getText().toString()));
            }
            new LoginTask().execute(params);
        });
        layout.addView(button);
        return layout;
    }

    // Logs in on the server, then stores the login and switches the tab back.
    final class LoginTask extends AsyncTask<List<NameValuePair>, Void, Void> {
        /**
         * Read when the task is built in the click handler, so doInBackground, which runs on
         * another thread, never calls getActivity itself.
         */
        private final NorratiaActivity activity = (NorratiaActivity) getActivity();

        @Override
        protected final Void doInBackground(List<NameValuePair>... params) {
            try {
                HttpResponse response = new DefaultHttpClient().execute(KC_d.a("loginUser", params[0]));
                String responseString = EntityUtils.toString(response.getEntity(), "utf-8");
                if (response.getStatusLine().getStatusCode() != 200) {
                    Norratia.KC_a.d("Bad status code " + response.getStatusLine().getStatusCode() + " in login task.");
                    return null;
                }
                Norratia.getSharedPreferences().edit().putString("NorratiaUsername", params[0].get(0).getValue())
                        .putString("NorratiaEmail", params[0].get(1).getValue())
                        .putString("NorratiaUserToken", responseString).apply();
            } catch (Exception e) {
                Norratia.KC_a.d("Error in Norratia login task.");
                return null;
            }
            // Reached only after the preferences were written; KC_m hands the tab change to the UI
            // thread.
            Norratia.getAuthCenter().a("Norratia", true);
            this.activity.getTabFragmentManager().a(KC_G.class);
            return null;
        }
    }
}
