/*
 * Exposes the deck list for the app session's locale as a state flow, plus a loading flag. A
 * selectionMode argument is read from the saved state, and it decides where the decks come from.
 * In selection mode the decks are combined with the observed game, and DecksWithPurchaseState
 * turns each pair into selectable list items and records the game. Otherwise the deck flow is
 * wrapped in a DispatchAdapter.
 */
package app.deck.viewmodel;

import analytics.AnalyticsTracker;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.ui.base.BaseViewModel;

import app.bridge.DispatchAdapter;

import game.Game;

import app.injection.GameRepository;

import kotlin.collections.EmptyList;

import app.prefs.PrefsKt;

import purchases.sync.RestorePurchasesUseCase;

import app.session.AppSession;

public final class DecksViewModel extends BaseViewModel {
    public final boolean selectionMode;
    /**
     * Written by DecksWithPurchaseState on each combined emission, so it holds the latest observed
     * game.
     */
    public Game currentGame;
    public final AnalyticsTracker analyticsLogger;
    public final GameRepository gameRepository;
    public final RestorePurchasesUseCase restorePurchasesUseCase;

    public final MutableStateFlow loading;
    public final MutableStateFlow loadingState;
    public final StateFlow decksFlow;

    public DecksViewModel(AppSession appSession, AnalyticsTracker analyticsLogger, DispatchAdapter decksSource, GameRepository gameRepository, RestorePurchasesUseCase restorePurchasesUseCase, SavedStateHandle savedStateHandle) {
        super();

        this.analyticsLogger = analyticsLogger;
        this.gameRepository = gameRepository;
        this.restorePurchasesUseCase = restorePurchasesUseCase;
        boolean selection;
        Flow source;
        String locale;
        // An absent key means false, but a key present with a null value is rejected rather than
        // treated as false.
        if(savedStateHandle.contains("selectionMode")) {
            Object selectionArgument = savedStateHandle.get("selectionMode");
            if(selectionArgument == null){
                throw new IllegalArgumentException("Argument \"selectionMode\" of type boolean does not support null values");
            }
            // Unboxing the cast value fails with ClassCastException if a non-Boolean was stored
            // under this key.
            selection = (Boolean)selectionArgument;
        }else{
            selection = false;
        }
        selectionMode = selection;

        locale = PrefsKt.getLocale(appSession).code;
        // In selection mode the decks are combined with the current game.
        if(selectionMode){
            source = FlowKt.combine(decksSource.getByLocale(locale), gameRepository.observeGame(locale), new DecksWithPurchaseState(this, null));
        }else{
            // Outside selection mode the current game is never read, so currentGame stays
            // null.
            source = new DispatchAdapter(decksSource.getByLocale(locale), 4);
        }
        // Started eagerly in viewModelScope, so collection begins at construction, and readers see
        // an empty list until the first emission arrives.
        decksFlow = FlowKt.stateIn(source, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), EmptyList.INSTANCE);

        loading = StateFlowKt.MutableStateFlow(false);
        // Both fields hold the same flow object, so a write to loading is seen through
        // loadingState.
        loadingState = loading;
    }
}
