/*
 * Checks the apputil and imageshare bridges on Robolectric: the version string, each main
 * activity's layout and settings item, and the share choosers, which chooser reduces to one list
 * string per start.
 */
package com.calbetix.imageshare;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.*;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
	/**
	 * JUnit builds a new instance per test, so each test gets a fresh activity.
	 */
	private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void versionStringIsTheManifestsVersionNameOrError() {
		assertEquals("1.0", com.calbetix.apputil.Bridge.VersionString(activity));
		// With only the package name changed to one that is not installed, the bridge is expected
		// to return ERROR.
		assertEquals("ERROR", com.calbetix.apputil.Bridge.VersionString(new ContextWrapper(activity) {
			@Override
			public String getPackageName() {
				return "com.example.unknown";
			}
		}));
	}

	@Test
	public void eachMainActivityShowsItsLayoutAndConsumesSettings() {
		for (Class<? extends Activity> type : Arrays.asList(com.calbetix.apputil.MainActivity.class, MainActivity.class)) {
			Activity activity = Robolectric.buildActivity(type).setup().get();
			assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
			Menu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
			assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		}
	}

	@Test
	public void shareOpensAChooserForTheImage() {
		Bridge.share(activity, "file:///a.jpg", "msg", "title");
		assertEquals("[SEND image/jpeg file:///a.jpg title msg]", chooser());
	}

	@Test
	public void shareFilteredAddsOneEntryPerSocialPackage() throws Exception {
		// Six packages each get a Share activity that accepts SEND of text/plain, and the email
		// one also message/rfc822.
		for (String name : "android.email twitter facebook mms android.gm notes".split(" ")) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
			if (name.contains("email")) {
				filter.addDataType("message/rfc822");
			}
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName(name, "Share"));
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName(name, "Share"), filter);
		}
		Bridge.shareFiltered(activity, "/a.jpg", "p", "s");
		assertEquals("[SEND message/rfc822 file:///a.jpg s p, android.gm SEND message/rfc822 file:/a.jpg s p, "
				+ "facebook SEND text/plain file:/a.jpg null p, mms SEND text/plain file:///a.jpg null p, "
				+ "twitter SEND text/plain file:///a.jpg null p]", chooser());
		// With an empty path no entry has a stream, and facebook drops out of the list.
		Bridge.shareFiltered(activity, "", "p", "s");
		assertEquals("[SEND message/rfc822 null s p, android.gm SEND message/rfc822 null s p, "
				+ "mms SEND text/plain null null p, twitter SEND text/plain null null p]", chooser());
	}

	// The started chooser's target, then its extra entries in package order.
	private String chooser() {
		// Each call takes the next started intent off the shadow's queue, so every share call must
		// be matched by exactly one chooser call.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		List<String> entries = new ArrayList<>();
		Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		for (Parcelable entry : extra == null ? new Parcelable[0] : extra) {
			entries.add(((Intent) entry).getComponent().getPackageName() + " " + describe((Intent) entry));
		}
		// Sorting before inserting the target keeps the target first whatever its text.
		Collections.sort(entries);
		entries.add(0, describe(chooser.getParcelableExtra(Intent.EXTRA_INTENT)));
		return entries.toString();
	}

	private static String describe(Intent intent) {
		// substring(22) drops the android.intent.action. prefix, which is 22 characters, so
		// android.intent.action.SEND becomes SEND.
		return intent.getAction().substring(22) + " " + intent.getType() + " " + intent.getParcelableExtra(Intent.EXTRA_STREAM) + " "
				+ intent.getStringExtra(Intent.EXTRA_SUBJECT) + " " + intent.getStringExtra(Intent.EXTRA_TEXT);
	}
}
