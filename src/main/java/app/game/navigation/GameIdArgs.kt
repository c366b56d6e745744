package app.game.navigation

/** ExitGameDialogFragment's navigation argument. */
class GameIdArgs(@JvmField val id: Long)
