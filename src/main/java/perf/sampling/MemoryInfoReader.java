/*
 * Takes, once in the constructor, a snapshot of system memory information from the ActivityManager
 * and keeps it with the app's Runtime.
 */
package perf.sampling;

import logging.Logger;

import android.app.ActivityManager;
import android.content.Context;

/** A class to check memory. */
public final class MemoryInfoReader {

  public final Runtime runtime;
  public final ActivityManager activityManager;
  public final ActivityManager.MemoryInfo memoryInfo;

  // Loads the shared logger.
  static {
    Logger.getInstance();
  }

  public MemoryInfoReader(Context context) {
    this.runtime = Runtime.getRuntime();
    this.activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    this.memoryInfo = new ActivityManager.MemoryInfo();
    // Fills memoryInfo in place; a context yielding no ActivityManager makes this throw.
    activityManager.getMemoryInfo(memoryInfo);
  }

}
