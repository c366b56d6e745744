package game.viewmodel

import android.os.Bundle
import androidx.navigation.NavOptions
import app.navigation.DeepLink
import game.GameStatus

/**
 * Marks the current game as canceled, logs the end of the game
 * and navigates back to the home screen.
 */
class ExitGameSuspendLambda(private val owner: GameDetailViewModel) {
    suspend operator fun invoke() {
        // The event and the navigation run only after this call returns.
        owner.repository.updateGameStatus(owner.args.id, GameStatus.CANCELED)
        owner.analytics.firebaseAnalytics.logEvent(
            "end_game",
            Bundle().apply {
                putBoolean("cancel", true)
            }
        )
        // An inclusive pop to home removes the existing home entry, so home is not stacked twice.
        owner.navigate(
            DeepLink.HomeLink.instance,
            NavOptions.Builder()
                .setPopUpTo(R.id.nav_home, true)
                .build()
        )
    }
}
