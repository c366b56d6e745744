package app.ui.util

/**
 * Fixed sizes of the card stack, in pixels.
 */
object Dimensions {
    /** Left margin of a card inside its stack view; the cards sit flush with the stack. */
    const val cardMargin = 0
}
