package com.norratia.android;

import android.app.Activity;
import android.os.Bundle;

public class NorratiaActivity extends Activity {
    private KC_m a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Norratia.a(getApplicationContext());
        this.a = new KC_m(this);
        this.a.a(KC_G.class);
    }

    public KC_m getTabFragmentManager() {
        return this.a;
    }
}
