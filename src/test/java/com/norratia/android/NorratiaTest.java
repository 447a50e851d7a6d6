/*
 * Drives the Norratia tabs against the local sign-in server: AsyncTasks run on one background
 * thread, tap waits for them, and tab flushes the main looper so posted tab changes land before
 * the current fragment is checked.
 */
package com.norratia.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.calbetix.apputil.*;
import com.norratia.android.b.*;
import com.sun.net.httpserver.*;
import java.net.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.*;

@RunWith(RobolectricTestRunner.class)
public class NorratiaTest {
    private final NorratiaActivity activity = Robolectric.buildActivity(NorratiaActivity.class).setup().get();
    private final KC_c provider = new KC_c(activity);
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Test
    public void signInAndLogOutThroughTheTabs() throws Exception {
        // Sends every AsyncTask to the single background thread that tap waits on.
        ShadowPausedAsyncTask.overrideExecutor(background);
        HttpServer server = NorratiaServer.start(URI.create(activity.getString(R.string.norratia_server)).getPort());
        assertEquals("Norratia Norratia " + R.drawable.norratia, provider.d() + " " + provider.f() + " " + provider.e());
        assertEquals("Norratia", ((TextView) tab(KC_G.class)).getText());
        tap(tab(KC_G.class));
        signIn("");
        // The server answers 400 for the empty email, so nothing is stored and the sign-in page
        // stays.
        assertState(KC_P.class, false, false);
        signIn("ann@example.com");
        assertState(KC_G.class, true, true);
        tap(tab(KC_G.class));
        assertState(KC_G.class, false, false);

        tap(tab(KC_G.class));
        signIn("ann@example.com");
        server.stop(0);
        tap(tab(KC_G.class));
        // With the server stopped, the tap is expected to leave the login stored and reported.
        assertState(KC_G.class, true, true);
    }

    private void signIn(String email) throws Exception {
        ViewGroup page = (ViewGroup) tab(KC_P.class);
        ((EditText) page.getChildAt(0)).setText("ann");
        ((EditText) page.getChildAt(1)).setText(email);
        ((EditText) page.getChildAt(2)).setText("secret");
        // Indexes 0 to 2 are the username, email and password boxes and 3 the button, as KC_P
        // builds them.
        tap(page.getChildAt(3));
    }

    // Waits for the tasks before an empty one: the thread runs them in order.
    private void tap(View view) throws Exception {
        view.performClick();
        // get throws TimeoutException if the tasks take over 10 seconds.
        background.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    private void assertState(Class<? extends Fragment> tab, boolean stored, boolean told) {
        tab(tab);
        assertEquals(stored + " " + told, provider.b() + " " + Norratia.getAuthCenter().isLoggedIn("Norratia"));
    }

    private View tab(Class<? extends Fragment> type) {
        // KC_m posts tab changes from the task thread with runOnUiThread; idling the main looper
        // runs them before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(type, fragment.getClass());
        return fragment.getView();
    }
}
