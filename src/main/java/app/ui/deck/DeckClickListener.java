package app.ui.deck;

import android.view.View;

import concurrency.CoroutineLauncher;

import app.databinding.DeckBindingImpl;

import model.deck.LockState;

import request.UnlockDeckRequest;

import support.ViewModelScopes;

import app.deck.viewmodel.DeckUnlockCoroutine;

public final class DeckClickListener implements View.OnClickListener {
    public final DeckBindingImpl binding;

    public DeckClickListener(final DeckBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onClick(final View v) {
        final var listener = this.binding.listener;
        final var deck = this.binding.deck;
        if (listener != null) {
            final var current = listener.model;
            // A locked deck asks to be unlocked; an open one is handed to the view model's scope.
            if (deck.availability == LockState.LOCKED) {
                final String storeBundleId = deck.storeBundleId;
                // A null store bundle id is sent as an empty string, so the request never carries
                // null.
                final String bundleId = storeBundleId == null ? "" : storeBundleId;
                current.sendEvent(new UnlockDeckRequest(bundleId, deck.id));
            } else if (current.selectable) {
                final var game = current.game;
                if (game != null) {
                    // The coroutine is tied to the view model's scope, so it ends when that scope
                    // is cancelled.
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(current), null, null,
                            new DeckUnlockCoroutine(game, deck, current, null), 3);
                }
            }
        }
    }
}
