// Stand-in for the support library's ActionBarActivity: the framework's Activity, with its action bar.
package android.support.v7.app;

/**
 * Empty here, unlike the support library's class, which adds getSupportActionBar().
 */
public class ActionBarActivity extends android.app.Activity {
}
