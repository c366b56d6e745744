package app.core;

import android.content.Context;

import support.SharedCallbacks;

public final class ResourceNameHelper {
	public static String getResourceName(Context context, int id) {
		// An id of -1 yields "UNKNOWN". A failed lookup is caught and falls back to
		// SharedCallbacks.join with the id and "?".
		try {
			if (id != -1) {
				return context.getResources().getResourceEntryName(id);
			}
			return "UNKNOWN";
		} catch (Exception ignored) {
			return SharedCallbacks.join(id, "?");
		}
	}
}
