/*
 * Turns a tap on a deck item into an action, using the deck and list state taken from its data
 * binding. A locked deck navigates with an UnlockDeckRequest built from the bundle id and deck id.
 * Any other deck, while the view model is in selection mode and has a current game, has its
 * selection toggled by a coroutine.
 */
package app.ui.deck;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.databinding.DeckBindingImpl;

import model.deck.LockState;

import request.UnlockDeckRequest;

import app.deck.viewmodel.DeckUnlockCoroutineKt;

public final class DeckClickListener implements View.OnClickListener {
    public final DeckBindingImpl binding;

    public DeckClickListener(final DeckBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(final View v) {
        // Both values are read at click time, so the listener follows whatever the binding holds
        // now. deck is used without a null check and must be set whenever listState is.
        final var listState = this.binding.listState;
        final var deck = this.binding.deck;
        if (listState != null) {
            final var decksViewModel = listState.model;
            // A locked deck asks to be unlocked; an open one is handed to the view model's scope.
            if (deck.availability == LockState.LOCKED) {
                final String storeBundleId = deck.storeBundleId;
                // A missing bundle id becomes an empty string, so the request always receives a
                // non-null value.
                final String bundleId = storeBundleId == null ? "" : storeBundleId;
                decksViewModel.navigate(new UnlockDeckRequest(bundleId, deck.id));
            } else if (decksViewModel.selectionMode) {
                final var game = decksViewModel.currentGame;
                if (game != null) {
                    // The lambda ignores its scope and passes the coroutine's continuation to the
                    // suspend function. Running in viewModelScope ties the work to the view model,
                    // which cancels it when the view model is cleared. game is captured at click
                    // time.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(decksViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> DeckUnlockCoroutineKt.toggleDeckSelection(decksViewModel, game, deck, continuation));
                }
            }
        }
    }
}
