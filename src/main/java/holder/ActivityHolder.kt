package holder

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity on screen, set by NavHostActivity; rewarded ads and the Play purchase flow are shown on it. */
object ActivityHolder {
    /**
     * A weak reference, so a finished activity can be collected. Readers must handle both a null
     * holder and a cleared reference.
     */
    @JvmField
    var activity: WeakReference<Activity>? = null
}
