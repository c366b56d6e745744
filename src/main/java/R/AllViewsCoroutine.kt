package R

import android.view.View
import android.view.ViewGroup

/**
 * Sequence of this view followed by the views below it, when it is a [ViewGroup].
 */
val View.allViews: Sequence<View>
    get() = sequence {
        // The view itself always comes first. A view that is not a ViewGroup yields only itself.
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(D_2(O_2(this@allViews), N_2.a))
        }
    }
