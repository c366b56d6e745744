/*
 * Reads the required teamId from a SavedStateHandle into a PlayerSelectionArgs, failing with
 * IllegalArgumentException when the key is absent or null.
 */
package app.game.navigation

import androidx.lifecycle.SavedStateHandle

/** PlayerSelectionFragment's navigation argument (Safe-Args shape). */
class PlayerSelectionArgs(@JvmField val teamId: Long) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle) =
            PlayerSelectionArgs(requireNotNull(handle.get<Long>("teamId")) { "Required argument \"teamId\" is missing" })
    }
}
