package com.norratia.android.b;

import android.content.Context;

/** A login provider: name, icon, label, log in and out, and the login state. */
public abstract class KC_d {
    public abstract String d();

    public abstract int e();

    public abstract String f();

    public abstract void a(String username, String password);

    public abstract void a();

    public abstract void a(Context context);

    /**
     * Whether a login is stored; KC_G checks it on each click.
     */
    public abstract boolean b();
}
