/*
 * Reads the running app's version name from the package manager and returns the text ERROR if the
 * lookup throws.
 */
package com.calbetix.apputil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class Bridge {
	public static String VersionString( Context context ) {
		String versionName = "ERROR";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 );
			versionName = pInfo.versionName;
		}
		catch( Exception ex ) {
			// String.valueOf logs the text null when the exception has no message.
			Log.e( "AppUtil", String.valueOf( ex.getMessage() ) );
		}
		return versionName;
	}
}
