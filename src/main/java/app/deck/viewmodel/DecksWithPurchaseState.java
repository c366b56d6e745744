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
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the deck list with the latest purchase state into list items flagged as selected or
 * not.
 */
@DebugMetadata(c = "com.talnolin.meltefen.game.feature.decks.ui.viewmodel.DecksViewModel$decksFlow$1", f = "DecksViewModel.kt", l = {}, m = "invokeSuspend")
public final class DecksWithPurchaseState extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List decks;
    public final DecksViewModel viewModel;
    public Game purchaseState;

    public DecksWithPurchaseState(DecksViewModel viewModel, Continuation<? super DecksWithPurchaseState> cont) {
        super(3, (Continuation) cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List decks = (List) obj;
        Game purchaseState = (Game) obj2;
        Continuation cont = (Continuation) obj3;
        // Each call works on a fresh instance so concurrent emissions do not share the decks and
        // purchase state fields.
        DecksWithPurchaseState copy = new DecksWithPurchaseState(viewModel, cont);
        copy.decks = (List) decks;
        copy.purchaseState = purchaseState;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List decks = this.decks;
        Game purchaseState = this.purchaseState;
        // The view model keeps the most recent purchase state so later actions can read it.
        viewModel.purchaseState = purchaseState;
        Iterable deckIterable = (Iterable) decks;
        // Pre-sizes the result to the deck count, or to 10 when the input is not a Collection.
        int capacity = CollectionsKt.collectionSizeOrDefault(deckIterable, 10);
        Collection items = new ArrayList<>(capacity);
        Iterator iterator = deckIterable.iterator();
        // A deck is marked as selected when the purchase state lists its id.
        while(iterator.hasNext()) {
            Deck deck = (Deck) iterator.next();
            // A null purchase state, or one with no selected set, leaves every deck unselected.
            Set<String> selected = (purchaseState != null) ? purchaseState.decksSelected : null;
            // Comparing with Boolean.TRUE maps a null lookup to false instead of throwing.
            items.add(new DeckListItem(deck, Intrinsics.areEqual((selected != null) ? selected.contains(deck.id) : null, Boolean.TRUE)));
        }
        return (List) items;
    }
}
