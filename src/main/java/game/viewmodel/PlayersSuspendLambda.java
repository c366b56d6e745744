package game.viewmodel;

import game.Player;
import game.Game;
import game.GamePlayer;
import game.Team;
import game.ui.PlayerSelectionItemUiModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.PlayerSelectionViewModel$players$1", f = "PlayerSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlayersSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List decks;
    public Game currentGame;
    public final PlayerSelectionViewModel viewModel;

    public PlayersSuspendLambda(PlayerSelectionViewModel playerSelectionViewModel, Continuation<? super PlayersSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = playerSelectionViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        Game game2 = (Game) obj2;
        Continuation continuation = (Continuation) obj3;
        PlayersSuspendLambda playersSuspendLambda = new PlayersSuspendLambda(this.viewModel, continuation);
        playersSuspendLambda.decks = list;
        playersSuspendLambda.currentGame = game2;
        return playersSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.decks;
        Game game2 = this.currentGame;
        PlayerSelectionViewModel playerSelectionViewModel = this.viewModel;
        // Players already picked by the selected team
        Set players;
        if (game2 != null) {
            Iterator it = ((Iterable) game2.teams).iterator();
            Object next;
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (((Team) next).id != playerSelectionViewModel.args.teamId);
            Team team = (Team) next;
            if (team != null) {
                players = team.players;
            } else {
                players = null;
            }
        } else {
            players = null;
        }
        Set set2 = EmptySet.INSTANCE;
        if (players == null) {
            players = set2;
        }
        // Names already taken by the other teams
        Set takenNames;
        if (game2 != null) {
            Iterable<Team> teams = (Iterable) game2.teams;
            ArrayList otherTeams = new ArrayList();
            for (Object next : teams) {
                if (((Team) next).id != playerSelectionViewModel.args.teamId) {
                    otherTeams.add(next);
                }
            }
            // Flattens the player names of all other teams; for example, teams holding {A} and {B,
            // C} give {A, B, C}.
            ArrayList arrayList = new ArrayList();
            for (Object next : otherTeams) {
                Iterable<GamePlayer> teamPlayers = (Iterable) ((Team) next).players;
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(teamPlayers, 10));
                for (GamePlayer gamePlayer : teamPlayers) {
                    arrayList2.add(gamePlayer.name);
                }
                CollectionsKt.addAll(arrayList, arrayList2);
            }
            takenNames = CollectionsKt.toSet(arrayList);
        } else {
            takenNames = null;
        }
        if (takenNames != null) {
            set2 = takenNames;
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj2 : (Iterable) list) {
            // Decks are matched to players by name, so a deck whose name is taken by another team
            // is hidden.
            if (!set2.contains(((Player) obj2).name)) {
                arrayList3.add(obj2);
            }
        }
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        for (Object obj3 : arrayList3) {
            Player deck = (Player) obj3;
            Iterator it4 = ((Iterable) players).iterator();
            Object next2;
            do {
                if (!it4.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it4.next();
            } while (!Intrinsics.areEqual(((GamePlayer) next2).name, deck.name));
            GamePlayer gamePlayer = (GamePlayer) next2;
            Intrinsics.checkNotNullParameter(deck, "player");
            // lookup is a lazily computed value, read here for every listed deck.
            arrayList4.add(new PlayerSelectionItemUiModel((String) deck.lookup.getValue(), gamePlayer != null ? Long.valueOf(gamePlayer.id) : null, deck.name));
        }
        return arrayList4;
    }
}
