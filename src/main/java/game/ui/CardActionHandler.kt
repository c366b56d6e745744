package game.ui

/** Receives the card stack's actions (card guessed, card skipped, stack empty). */
fun interface CardActionHandler {
    /**
     * Declared as a fun interface, so a Kotlin lambda can act as the handler.
     */
    fun onAction(action: CardActions)
}
