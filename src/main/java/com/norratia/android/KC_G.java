/*
 * Shows the first tab as one button: its label is f() and its left icon the drawable resource e(),
 * and a tap calls a() when b() is true, else a(activity).
 */
package com.norratia.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norratia.android.b.KC_c;

/** The first tab: the Norratia login provider as a button that logs in or out. */
public class KC_G extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host is a NorratiaActivity.
        final KC_c provider = new KC_c((NorratiaActivity) getActivity());
        Button button = new Button(getActivity());
        button.setText(provider.f());
        button.setCompoundDrawablesWithIntrinsicBounds(provider.e(), 0, 0, 0);
        button.setOnClickListener(view -> {
            if (provider.b()) {
                provider.a();
            } else {
                provider.a(getActivity());
            }
        });
        return button;
    }
}
