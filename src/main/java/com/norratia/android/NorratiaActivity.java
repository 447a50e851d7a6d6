/*
 * Sets up Norratia with the application context before any tab reads its resources, then shows
 * KC_G as the first tab through the tab manager.
 */
package com.norratia.android;

import android.app.Activity;
import android.os.Bundle;

public class NorratiaActivity extends Activity {
    private KC_m tabFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Norratia.init(getApplicationContext());
        this.tabFragmentManager = new KC_m(this);
        this.tabFragmentManager.a(KC_G.class);
    }

    public KC_m getTabFragmentManager() {
        return this.tabFragmentManager;
    }
}
