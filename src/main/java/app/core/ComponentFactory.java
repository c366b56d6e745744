/*
 * Bundles several unrelated roles in one class, and the kind field fixed at construction picks the
 * branch each interface method takes. apply either queries an SQLite database for transport
 * contexts that have events and wraps the cursor, or picks a player adapter from its argument.
 * createComponent picks between two registrar calls, and extract reports the app's minimum SDK.
 * The static helpers build strings, remap floats and fill maps, and share no state with the
 * instances.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.google.android.gms.internal.ads.zzea;
import com.google.firebase.firestore.d_2;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentCreator;
import components.DependencyContainer;

import java.util.HashMap;

import platform.LibraryInfo;
import players.PlayerBatchAdapter;
import players.PlayerInsertionAdapter;
import storage.GameInsertionAdapter;
import support.SharedCallbacks;

public final class ComponentFactory
		implements
		ComponentCreator,
		GameInsertionAdapter.Operation,
		LibraryInfo.Extractor {

	public final int kind;

	public ComponentFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(Object argument) {
		switch (kind) {
			// DISTINCT keeps one row per context even when several events point at it, and the
			// empty argument array fits a query with no placeholders.
			case 9 -> {
				// Transport contexts that still have stored events
				Cursor cursor =
						((SQLiteDatabase)argument)
								.rawQuery(
										"SELECT distinct t._id, t.backend_name, t.priority, t.extras"
												+
												" FROM transport_contexts AS t, events AS e"
												+
												" WHERE e.context_id = t._id",
										new String[] {});
				return
						GameInsertionAdapter
								.withCursor(
										cursor,
										new SharedCallbacks(13));
			}
			default -> {
				d_2 context = (d_2)argument;
				// getClass() throws NullPointerException for a null argument before the field c is
				// read.
				context.getClass();
				// When c is true the context goes to PlayerBatchAdapter, otherwise to
				// PlayerInsertionAdapter.
				if (context.c) {
					return new PlayerBatchAdapter(context);
				} else {
					return new PlayerInsertionAdapter(context);
				}
			}
		}
	}

	@Override
	public String extract(Context context) {
		ApplicationInfo appInfo = context.getApplicationInfo();
		if (appInfo != null) {
			// ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null
			// ApplicationInfo both end with an empty string.
			if (Build.VERSION.SDK_INT >= 24) {
				return String.valueOf(appInfo.minSdkVersion);
			}
		}

		return "";
	}

	@Override
	public Object createComponent(DependencyContainer container) {
		switch (kind) {
			// Only kind 6 takes the sessions registrar, and every other kind falls to the
			// installations registrar.
			case 6 -> {
				return FirebaseSessionsRegistrar.d(container);
			}
			default -> {
				return
						FirebaseInstallationsRegistrar
								.a(container);
			}
		}
	}

	public static float mapRange(
			float value,
			float start,
			float scale,
			float offset) {
		// For example, value 3, start 1, scale 2 and offset 5 give (3 - 1) * 2 + 5 = 9.
		return
				(value - start)
						*
						scale
						+
						offset;
	}

	public static String concat2(String s1, String s2) {
		// The StringBuilder constructor throws NullPointerException when s1 is null, while a null
		// s2 is appended as "null".
		StringBuilder builder = new StringBuilder(s1);
		builder.append(s2);
		return builder.toString();
	}

	public static String concat5(
			String s1,
			String s2,
			String s3,
			String s4,
			String s5) {
		return
				new StringBuilder(s1)
						.append(s2)
						.append(s3)
						.append(s4)
						.append(s5)
						.toString();
	}

	public static String concatWithBuilder(
			String prefix,
			StringBuilder rest) {
		return
				new StringBuilder(prefix)
						.append(rest)
						.toString();
	}

	public static StringBuilder newBuilder(String s1) {
		// Unlike the constructor form, append turns a null s1 into the text "null" instead of
		// throwing.
		StringBuilder builder = new StringBuilder();
		builder.append(s1);
		return builder;
	}

	public static StringBuilder buildMixed(
			String s1,
			int i,
			String s2,
			int j,
			String s3) {
		// Ints are appended in decimal, so ("a", 1, "b", 2, "c") gives "a1b2c".
		return
				new StringBuilder(s1)
						.append(i)
						.append(s2)
						.append(j)
						.append(s3);
	}

	public static StringBuilder buildFive(
			String s1,
			String s2,
			String s3,
			String s4,
			String s5) {
		return
				new StringBuilder(s1)
						.append(s2)
						.append(s3)
						.append(s4)
						.append(s5);
	}

	public static void logMessage(int code, String tag, String msg) {
		// msg goes first and the tag with the code appended goes second, so tag "net" and code 3
		// give "net3".
		zzea.zzf(msg,
				new StringBuilder(tag)
						.append(code)
						.toString());
	}

	public static void putTwoEntries(
			int firstValue,
			HashMap map,
			String firstKey,
			int secondValue,
			String secondKey) {
		// A later put overwrites an earlier one, so if the keys are equal the map keeps secondValue.
		map.put(firstKey, firstValue);
		map.put(secondKey, secondValue);
	}
}
