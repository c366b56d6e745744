package app.deck.viewmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.deck.Deck;
import model.deck.DeckListItem;

import game.Game;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the deck list with the latest game into list items flagged as selected or
 * not.
 */
@DebugMetadata(c = "com.talnolin.meltefen.game.feature.decks.ui.viewmodel.DecksViewModel$decksFlow$1", f = "DecksViewModel.kt", l = {}, m = "invokeSuspend")
public final class DecksWithPurchaseState extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List decks;
    public final DecksViewModel viewModel;
    public Game currentGame;

    public DecksWithPurchaseState(DecksViewModel viewModel, Continuation<? super DecksWithPurchaseState> cont) {
        super(3, (Continuation) cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object decksValue, Object gameValue, Object completion) {
        List decks = (List) decksValue;
        Game currentGame = (Game) gameValue;
        Continuation cont = (Continuation) completion;
        // Each call works on a fresh instance so concurrent emissions do not share the decks and
        // game fields.
        DecksWithPurchaseState copy = new DecksWithPurchaseState(viewModel, cont);
        copy.decks = decks;
        copy.currentGame = currentGame;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List decks = this.decks;
        Game currentGame = this.currentGame;
        // The view model keeps the most recent game so later actions can read it.
        viewModel.currentGame = currentGame;
        // Pre-sizes the result to the deck count, or to 10 when the input is not a Collection.
        int capacity = CollectionsKt.collectionSizeOrDefault(decks, 10);
        Collection items = new ArrayList<>(capacity);
        Iterator iterator = decks.iterator();
        // A deck is marked as selected when the game lists its id.
        while(iterator.hasNext()) {
            Deck deck = (Deck) iterator.next();
            // A null game, or one with no selected set, leaves every deck unselected.
            Set<String> selected = (currentGame != null) ? currentGame.decksSelected : null;
            // Comparing with Boolean.TRUE maps a null lookup to false instead of throwing.
            items.add(new DeckListItem(deck, Intrinsics.areEqual((selected != null) ? selected.contains(deck.id) : null, Boolean.TRUE)));
        }
        return items;
    }
}
