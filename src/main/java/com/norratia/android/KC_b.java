package com.norratia.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The auth center: the login state that each service last reported. */
public final class KC_b {
    /**
     * Concurrent, since LoginTask reports from a background thread.
     */
    private final Map<String, Boolean> states = new ConcurrentHashMap<>();

    public final void a(String service, boolean loggedIn) {
        this.states.put(service, loggedIn);
    }

    public final boolean isLoggedIn(String service) {
        // A service never reported counts as logged out.
        return Boolean.TRUE.equals(this.states.get(service));
    }
}
