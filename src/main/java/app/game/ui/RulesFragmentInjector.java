/*
 * Empty marker interface; HiltRulesFragment casts its generated component to it during inject.
 */
package app.game.ui;

public interface RulesFragmentInjector {
}
