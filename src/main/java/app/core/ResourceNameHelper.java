package app.core;

import android.content.Context;

public final class ResourceNameHelper {
	public static String getResourceName(Context context, int id) {
		// An id of -1 yields "UNKNOWN". A failed lookup is caught and falls back to
		// the id followed by "?".
		try {
			if (id != -1) {
				return context.getResources().getResourceEntryName(id);
			}
			return "UNKNOWN";
		} catch (Exception ignored) {
			return id + "?";
		}
	}
}
