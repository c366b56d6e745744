package app.deck.viewmodel;

import A8.E_2;
import A8.K_2;
import A8.Z_2;
import A8.a0_2;

import androidx.lifecycle.SavedStateHandle;

import app.ui.base.ActionHandler;

import app.bridge.DispatchAdapter;

import distribution.DistributionMethod;

import game.Game;

import app.injection.GameRepository;

import kotlin.collections.EmptyList;

import app.prefs.PrefsKt;

import purchases.RestorePurchasesUseCase;

import session.AppSession;

/**
 * Exposes the decks of the current locale, marked with selection state when the screen is opened
 * for choosing decks.
 */
public final class DecksViewModel extends ActionHandler {
    public final boolean selectionMode;
    public Game purchaseState;
    public final GameRepository deckRepository;
    public final DistributionMethod distributionMethod;
    public final RestorePurchasesUseCase restorePurchasesUseCase;

    public final Z_2 loading;
    public final Z_2 loadingState;
    public final K_2 decksFlow;

    public DecksViewModel(AppSession appSession, GameRepository deckRepository, DispatchAdapter decksSource, DistributionMethod distributionMethod, RestorePurchasesUseCase restorePurchasesUseCase, SavedStateHandle savedStateHandle) {
        super();

        this.deckRepository = deckRepository;
        this.distributionMethod = distributionMethod;
        this.restorePurchasesUseCase = restorePurchasesUseCase;
        boolean selection;
        A8.d_2 source;
        String locale;
        // A missing "selectionMode" argument means normal browsing, but an explicit null is
        // rejected.
        if(savedStateHandle.a.containsKey("selectionMode")) {
            Object value = savedStateHandle.get("selectionMode");
            if(value == null){
                throw new IllegalArgumentException("Argument \"selectionMode\" of type boolean does not support null values");
            }
            selection = (Boolean)value;
        }else{
            selection = false;
        }
        selectionMode = selection;

        // The locale is read once, so a later locale change does not refresh this flow.
        locale = PrefsKt.getLocale(appSession).code;
        boolean selecting = selectionMode;
        // In selection mode the decks are combined with the purchase state.
        if(selecting){
            source = new E_2(decksSource.getByLocale(locale), distributionMethod.getPurchaseState(locale), new DecksWithPurchaseState(this, null));
        }else{
            // Outside selection mode the purchase state is never read, so purchaseState stays
            // null.
            source = new DispatchAdapter(decksSource.getByLocale(locale), 4);
        }
        // The flow starts as an empty list until the source emits, and is scoped to this view
        // model.
        decksFlow = a0_2.h(source, A0.h_2.o(this), EmptyList.INSTANCE);

        loading = a0_2.a(false);
        // Both names refer to the same state, which starts as not loading.
        loadingState = loading;
    }
}
