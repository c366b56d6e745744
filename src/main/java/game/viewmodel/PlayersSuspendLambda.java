/*
 * Suspend lambda that combines the saved player list with the current game, which may be null,
 * into selection items for the team whose id equals the view model's args.teamId. It takes that
 * team's players and drops saved players whose names belong to any other team. For each remaining
 * player it attaches the id of the same-named player on the selected team, or null. Each invoke
 * builds a fresh instance holding both inputs, runs it straight away and returns the list.
 */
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
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talnolin.meltefen.game.feature.game.ui.viewmodel.PlayerSelectionViewModel$players$1", f = "PlayerSelectionViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlayersSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List savedPlayers;
    public Game currentGame;
    public final PlayerSelectionViewModel viewModel;

    public PlayersSuspendLambda(PlayerSelectionViewModel playerSelectionViewModel, Continuation<? super PlayersSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = playerSelectionViewModel;
    }

    // The arguments arrive in this order: the player list, the game, then the continuation.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List savedPlayers = (List) obj;
        Game game = (Game) obj2;
        Continuation continuation = (Continuation) obj3;
        PlayersSuspendLambda playersSuspendLambda = new PlayersSuspendLambda(this.viewModel, continuation);
        playersSuspendLambda.savedPlayers = savedPlayers;
        playersSuspendLambda.currentGame = game;
        return playersSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result; the body itself never suspends.
        ResultKt.throwOnFailure(obj);
        List savedPlayers = this.savedPlayers;
        Game game = this.currentGame;
        PlayerSelectionViewModel viewModel = this.viewModel;
        // Players already picked by the selected team
        Set teamPlayers;
        // The first team with a matching id wins; with no game or no such team the set stays null
        // and falls back to empty below.
        if (game != null) {
            Iterator it = ((Iterable) game.teams).iterator();
            Object next;
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (((Team) next).id != viewModel.args.teamId);
            Team team = (Team) next;
            if (team != null) {
                teamPlayers = team.players;
            } else {
                teamPlayers = null;
            }
        } else {
            teamPlayers = null;
        }
        // EmptySet serves both as the fallback for teamPlayers and as the default exclusion set,
        // which applies when game is null.
        Set excludedNames = EmptySet.INSTANCE;
        if (teamPlayers == null) {
            teamPlayers = excludedNames;
        }
        // Names already taken by the other teams
        Set takenNames;
        // Collects every player name on teams whose id differs from teamId; toSet removes
        // duplicates.
        if (game != null) {
            Iterable<Team> teams = (Iterable) game.teams;
            ArrayList otherTeams = new ArrayList();
            for (Object next : teams) {
                if (((Team) next).id != viewModel.args.teamId) {
                    otherTeams.add(next);
                }
            }
            ArrayList otherNames = new ArrayList();
            for (Object next : otherTeams) {
                Iterable<GamePlayer> otherTeamPlayers = (Iterable) ((Team) next).players;
                ArrayList teamNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherTeamPlayers, 10));
                for (GamePlayer gamePlayer : otherTeamPlayers) {
                    teamNames.add(gamePlayer.name);
                }
                CollectionsKt.addAll(otherNames, teamNames);
            }
            takenNames = CollectionsKt.toSet(otherNames);
        } else {
            takenNames = null;
        }
        if (takenNames != null) {
            excludedNames = takenNames;
        }
        // Example: teams 1 (Ann) and 2 (Bob), teamId 1, and saved players Ann, Bob and Cy. Bob is
        // dropped, Ann gets her team entry's id and Cy gets null.
        ArrayList freePlayers = new ArrayList();
        for (Object saved : (Iterable) savedPlayers) {
            // Saved players are matched by name, so a player whose name is taken by another team
            // is hidden.
            if (!excludedNames.contains(((Player) saved).name)) {
                freePlayers.add(saved);
            }
        }
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(freePlayers, 10));
        for (Object free : freePlayers) {
            Player player = (Player) free;
            // Linear scan for the first selected-team player with the same name; with duplicate
            // names, the earliest in iteration order is used.
            Iterator teamIterator = ((Iterable) teamPlayers).iterator();
            Object match;
            do {
                if (!teamIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = teamIterator.next();
            } while (!Intrinsics.areEqual(((GamePlayer) match).name, player.name));
            GamePlayer gamePlayer = (GamePlayer) match;
            Intrinsics.checkNotNullParameter(player, "player");
            // id is a lazily computed value, read here for every listed player.
            items.add(new PlayerSelectionItemUiModel((String) player.id.getValue(), gamePlayer != null ? Long.valueOf(gamePlayer.id) : null, player.name));
        }
        // The result keeps the order of savedPlayers; with a null game, every saved player appears
        // with a null team entry id.
        return items;
    }
}
