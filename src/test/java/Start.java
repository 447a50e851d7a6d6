/*
 * Launches each program on Robolectric and prints what it shows rather than asserting. apputil and
 * imageshare open their main activities through open, which prints the title and first menu item;
 * imageshare then shares a cached file both ways and prints each started chooser; norratia starts
 * the local sign-in server on the configured port and prints the first tab's label and icon.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;
import com.calbetix.apputil.*;
import com.norratia.android.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.*;
import server.*;

// Not a test: starts each program on Robolectric and does the engine's part. mvn test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void apputil() {
		System.out.println("VersionString: " + com.calbetix.apputil.Bridge.VersionString(open(com.calbetix.apputil.MainActivity.class)));
	}

	@Test
	public void imageshare() throws Exception {
		Activity activity = open(com.calbetix.imageshare.MainActivity.class);
		// A four-byte file in the cache directory gives the share calls a real path.
		File image = new File(activity.getCacheDir(), "shot.jpg");
		Files.write(image.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		com.calbetix.imageshare.Bridge.share(activity, Uri.fromFile(image).toString(), "Look", "Shot");
		print(shadowOf(activity).getNextStartedActivity());
		com.calbetix.imageshare.Bridge.shareFiltered(activity, image.getPath(), "Look", "Shot");
		print(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void norratia() throws Exception {
		Activity activity = Robolectric.buildActivity(NorratiaActivity.class).setup().get();
		HttpServer server = NorratiaServer.start(URI.create(activity.getString(R.string.norratia_server)).getPort());
		// KC_G's button is a TextView, so the cast holds; index 0 of the compound drawables is the
		// left one.
		TextView tab = (TextView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
		System.out.println("Norratia tab: " + tab.getText() + ", icon " + tab.getCompoundDrawables()[0]);
		server.stop(0);
	}

	private static Activity open(Class<? extends Activity> type) {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// getItem(0) needs the activity to have added at least one menu item.
		System.out.println(type.getName() + ": " + activity.getTitle() + ", menu: " + menu.getItem(0).getTitle());
		return activity;
	}

	private static void print(Intent chooser) {
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("Started " + chooser.getExtras() + "\n  target's extras " + target.getExtras());
	}
}
