/*
 * Starts the system share chooser. share sends a JPEG stream with subject and text to any matching
 * app. shareFiltered builds an email send intent as the chooser's base, then adds hand-built
 * intents for selected text senders, chosen by substrings of their package names. A package list
 * shared by both queries keeps any package from appearing twice.
 */
package com.calbetix.imageshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Bridge {
	public static void share( Context context, String imgPath, String msg, String title ) {
		Log.v( "ImageShare", "share: " + imgPath + ", " + msg + ", " + title );
		Intent sharingIntent = new Intent( Intent.ACTION_SEND );
		sharingIntent.setType( "image/jpeg" );
		// The path is parsed as given, so it must already be in URI form for receivers to resolve
		// it.
		sharingIntent.putExtra( Intent.EXTRA_STREAM, Uri.parse( imgPath ) );
		sharingIntent.putExtra( Intent.EXTRA_SUBJECT, title );
		sharingIntent.putExtra( Intent.EXTRA_TEXT, msg );
		context.startActivity( Intent.createChooser( sharingIntent, "Share" ) );
	}

	public static void shareFiltered( Context context, String fileUri, String post, String subject ) {
		Log.v( "ImageShare", "shareFiltered: " + fileUri + ", " + post + ", " + subject );

		boolean isFileUriInputValid = true;
		File srcFile;
		// A null or empty fileUri turns off every attachment below, but the text and subject are
		// still sent.
		if( fileUri == null || fileUri.length() == 0 ) {
			isFileUriInputValid = false;
		}

		// An empty path is used only so srcFile is non-null for mailUri; it is never attached.
		srcFile = new File( isFileUriInputValid ? fileUri : "" );
		if( isFileUriInputValid ) {
			Log.v( "ImageShare", "srcFile exists: " + srcFile.exists() );
			// Grants read permission to all users, not only the owner, and logs whether the file
			// is then readable.
			srcFile.setReadable( true, false );
			Log.v( "ImageShare", "srcFile canRead: " + srcFile.canRead() );
		}
		// A file: URI from java.io.File, attached only for the facebook and android.gm entries;
		// the others use Uri.fromFile.
		Uri mailUri = Uri.parse( srcFile.toURI().toString() );

		Intent emailIntent = new Intent();
		emailIntent.setAction( Intent.ACTION_SEND );
		emailIntent.setType( "message/rfc822" );

		if( isFileUriInputValid ) {
			emailIntent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( srcFile ) );
		}
		emailIntent.putExtra( Intent.EXTRA_TEXT, post );
		emailIntent.putExtra( Intent.EXTRA_SUBJECT, subject );

		List<String> packageBundleList = new ArrayList<>();

		PackageManager pm = context.getPackageManager();

		// The text/plain query finds a wider set of send targets than the rfc822 email intent
		// does.
		Intent tempIntent = new Intent( Intent.ACTION_SEND );
		tempIntent.setType( "text/plain" );

		Log.v( "ImageShare", "intentType: " + tempIntent.getType() );

		Intent openInChooser = Intent.createChooser( emailIntent, "Share" );
		// Email handlers already appear in the chooser through emailIntent, so their packages are
		// listed first and skipped later.
		List<ResolveInfo> emailResInfo = pm.queryIntentActivities( emailIntent, 0 );

		String pkgStr;
		for( int i = 0; i < emailResInfo.size(); i++ ) {
			// Extract the package name
			ResolveInfo emailRI = emailResInfo.get( i );
			pkgStr = emailRI.activityInfo.packageName;

			Log.v( "ImageShare", "emailResInfo.packageName: " + pkgStr );
			packageBundleList.add( pkgStr );
		}

		List<ResolveInfo> resInfo = pm.queryIntentActivities( tempIntent, 0 );
		List<LabeledIntent> intentList = new ArrayList<>();
		for( int i = 0; i < resInfo.size(); i++ ) {
			// Extract the package name
			ResolveInfo ri = resInfo.get( i );
			pkgStr = ri.activityInfo.packageName;

			Log.v( "ImageShare", "resInfo.packageName: " + pkgStr );

			// Since && binds tighter than ||, a facebook package qualifies only with a valid file;
			// with an empty fileUri it gets no entry, while twitter, mms and android.gm packages
			// still do.
			if( pkgStr.contains( "android.email" ) ) {
				// Handles email app
				emailIntent.setPackage( pkgStr );
				packageBundleList.add( pkgStr );
			} else if( pkgStr.contains( "twitter" ) || pkgStr.contains( "facebook" ) && isFileUriInputValid ||
				   pkgStr.contains( "mms" ) || pkgStr.contains( "android.gm" ) ) {
				// Twitter app or Facebook app, or default mms, or gmail
				Intent intent = new Intent();
				// Targets the exact resolved activity rather than letting the system pick within
				// the package.
				intent.setComponent( new ComponentName( pkgStr, ri.activityInfo.name ) );
				intent.setAction( Intent.ACTION_SEND );
				intent.setType( "text/plain" );
				if( pkgStr.contains( "twitter" ) ) {
					intent.putExtra( Intent.EXTRA_TEXT, post );
					if( isFileUriInputValid ) {
						intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( srcFile ) );
					}
				} else if( pkgStr.contains( "facebook" ) ) {
					intent.putExtra( Intent.EXTRA_TEXT, post );
					if( isFileUriInputValid ) {
						intent.putExtra( Intent.EXTRA_STREAM, mailUri );
					}
				} else if( pkgStr.contains( "mms" ) ) {
					intent.putExtra( Intent.EXTRA_TEXT, post );
					if( isFileUriInputValid ) {
						intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( srcFile ) );
					}
				} else if( pkgStr.contains( "android.gm" ) ) {
					intent.putExtra( Intent.EXTRA_TEXT, post );
					intent.putExtra( Intent.EXTRA_SUBJECT, subject );
					if( isFileUriInputValid ) {
						intent.putExtra( Intent.EXTRA_STREAM, mailUri );
					}
					// Gmail's type is switched to rfc822 after the text/plain default set above.
					intent.setType( "message/rfc822" );
				}

				// If a package has several matching activities, only the first gets an entry.
				if( !packageBundleList.contains( pkgStr ) ) {
					Log.v( "ImageShare", "adding package: " + pkgStr );
					packageBundleList.add( pkgStr );
					intentList.add( new LabeledIntent( intent, pkgStr, ri.loadLabel( pm ), ri.icon ) );
				}
			}
		}

		// Add the collected app intents to the chooser
		// Convert List<LabeledIntent> to array
		LabeledIntent[] extraIntents = intentList.toArray( new LabeledIntent[intentList.size()] );
		Log.v( "ImageShare", "extraIntents: " + extraIntents.length );
		// The labeled intents are shown alongside the handlers of emailIntent.
		openInChooser.putExtra( Intent.EXTRA_INITIAL_INTENTS, extraIntents );
		context.startActivity( openInChooser );
	}
}
