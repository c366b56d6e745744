package app.game.navigation;

/**
 * Injector of TurnReviewFragment; it has no members to inject.
 */
public interface TurnReviewFragmentEntryPoint {
}
