/*
 * Game is a value class over final fields: an id, a locale, the selected decks, teams, cards, a
 * config, an optional current turn, a status and a last-update date. The nested Factory builds a
 * new game from a map of team colors to players. It copies each player and team with id 0 and
 * gives the game no cards, no turn and status DRAFT. Equality and hashing cover the nine
 * constructor fields. The lazy redTeam and blueTeam lookups read the teams set on first access and
 * are left out of equals, hashCode and toString.
 */
package game;

import app.game.ContentsFileAdapter;

import kotlin.LazyKt;

import kotlin.Pair;
import kotlin.Lazy;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class Game {
	public static final Factory FACTORY = new Factory();
	public final long id;
	public final String locale;
	public final Set<String> decksSelected;
	public final Set<Team> teams;
	public final Set<GameCard> cards;
	public final GameConfig gameConfig;
	/**
	 * May be null. Factory.create passes null here, and hashCode counts a null turn as 0.
	 */
	public final GameTurn gameTurn;
	public final GameStatus status;
	public final Date lastUpdate;
	/**
	 * Holds the first team whose color is RED. RedTeamSupplier finds it on the first access to the
	 * Lazy value, and that result is then cached. The value is null if there is no red team.
	 */
	public final Lazy redTeam;
	public final Lazy blueTeam;

	/**
	 * locale, decksSelected, gameConfig, status and lastUpdate are checked for null here. gameTurn
	 * may be null, while hashCode still dereferences teams and cards.
	 */
	public Game(long id, String locale, Set<String> decksSelected, Set<Team> teams, Set<GameCard> cards, GameConfig gameConfig, GameTurn gameTurn, GameStatus status, Date lastUpdate) {
		Intrinsics.checkNotNullParameter(locale, "locale");
		Intrinsics.checkNotNullParameter(decksSelected, "decksSelected");
		Intrinsics.checkNotNullParameter(gameConfig, "gameConfig");
		Intrinsics.checkNotNullParameter(status, "status");
		Intrinsics.checkNotNullParameter(lastUpdate, "lastUpdate");
		this.id = id;
		this.locale = locale;
		this.decksSelected = decksSelected;
		this.teams = teams;
		this.cards = cards;
		this.gameConfig = gameConfig;
		this.gameTurn = gameTurn;
		this.status = status;
		this.lastUpdate = lastUpdate;
		// The suppliers are inner classes that read Game.this.teams, so each lookup scans this
		// instance's teams set at the moment of first access.
		this.redTeam = LazyKt.lazy(new RedTeamSupplier());
		this.blueTeam = LazyKt.lazy(new BlueTeamSupplier());
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Game)) {
			return false;
		} else {
			Game other = (Game)o;
			// Fields are compared in declaration order. id is compared by value, status with !=
			// (by reference), and the rest through Intrinsics.areEqual, which handles nulls on
			// either side.
			if (this.id != other.id) {
				return false;
			} else if (!Intrinsics.areEqual(this.locale, other.locale)) {
				return false;
			} else if (!Intrinsics.areEqual(this.decksSelected, other.decksSelected)) {
				return false;
			} else if (!Intrinsics.areEqual(this.teams, other.teams)) {
				return false;
			} else if (!Intrinsics.areEqual(this.cards, other.cards)) {
				return false;
			} else if (!Intrinsics.areEqual(this.gameConfig, other.gameConfig)) {
				return false;
			} else if (!Intrinsics.areEqual(this.gameTurn, other.gameTurn)) {
				return false;
			} else if (this.status != other.status) {
				return false;
			} else {
				return Intrinsics.areEqual(this.lastUpdate, other.lastUpdate);
			}
		}
	}

	@Override
	public final int hashCode() {
		long id = this.id;
		// The 64-bit id is folded to 32 bits by XOR-ing its high half into its low half, then
		// locale is mixed in. For example, id 1 gives (1 ^ 0) * 31 = 31 before the locale step.
		int result = ContentsFileAdapter.hashMix((int)(id ^ id >>> 32) * 31, 31, this.locale);
		result = (this.decksSelected.hashCode() + result) * 31;
		result = (this.teams.hashCode() + result) * 31;
		result = (this.cards.hashCode() + result) * 31;
		result = (this.gameConfig.hashCode() + result) * 31;
		GameTurn gameTurn = this.gameTurn;
		// A null gameTurn contributes 0, which matches equals treating two null turns as equal.
		result = (result + (gameTurn == null ? 0 : gameTurn.hashCode())) * 31;
		result = (this.status.hashCode() + result) * 31;
		return this.lastUpdate.hashCode() + result;
	}

	@Override
	public final String toString() {
		return "Game(id=" + this.id + ", locale=" + this.locale + ", decksSelected=" + this.decksSelected + ", teams=" + this.teams + ", cards=" + this.cards + ", gameConfig=" + this.gameConfig + ", gameTurn=" + this.gameTurn + ", status=" + this.status + ", lastUpdate=" + this.lastUpdate + ")";
	}

	public static final class Factory {
		/**
		 * Each entry of teamPlayers, from a TeamColor to an iterable of GamePlayer, becomes one
		 * Team.
		 */
		public static Game create(String locale, Set decksSelected, Map teamPlayers, GameConfig gameConfig) {
			Intrinsics.checkNotNullParameter(locale, "locale");
			Intrinsics.checkNotNullParameter(decksSelected, "decksSelected");
			Intrinsics.checkNotNullParameter(teamPlayers, "teamPlayers");
			Intrinsics.checkNotNullParameter(gameConfig, "gameConfig");
			Iterable entries = (Iterable)teamPlayers.entrySet();
			ArrayList teamList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));

			for (Map.Entry entry : (Iterable<Map.Entry>)entries) {
				TeamColor teamColor = (TeamColor)entry.getKey();
				Iterable players = (Iterable)entry.getValue();
				ArrayList gamePlayers = new ArrayList(CollectionsKt.collectionSizeOrDefault(players, 10));

				// Each player is copied with a fresh id, keeping name and order
				for (GamePlayer player : (Iterable<GamePlayer>)players) {
					String name = player.name;
					Intrinsics.checkNotNullParameter(name, "name");
					gamePlayers.add(new GamePlayer(0L, name, player.order));
				}

				// Every copy has id 0, so two input players with the same name and order are
				// equal, and the set keeps only one of them.
				Set playerSet = CollectionsKt.toSet(gamePlayers);
				// Each new team gets id 0, order 0 and nextPlayer 0. Only the color and the
				// players come from the input.
				teamList.add(new Team(0L, teamColor, 0, playerSet, 0));
			}

			Set teamSet = CollectionsKt.toSet(teamList);
			// The new game has id 0, an empty card set, no turn, status DRAFT and lastUpdate set
			// to the current time.
			return new Game(0L, locale, decksSelected, teamSet, EmptySet.INSTANCE, gameConfig, (GameTurn)null, GameStatus.DRAFT, new Date());
		}

		public static Game createDefault(Game.Factory factory, String locale) {
			EmptySet emptySet = EmptySet.INSTANCE;
			// Builds BLUE and RED teams with no players and no selected decks. GameConfig(0)
			// supplies the defaults: 40 cards, time 40, all rounds enabled.
			Map teamPlayers = MapsKt.mapOf(new Pair(TeamColor.BLUE, emptySet), new Pair(TeamColor.RED, emptySet));
			GameConfig gameConfig = new GameConfig(0);
			return Factory.create(locale, emptySet, teamPlayers, gameConfig);
		}

	}

	private final class RedTeamSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public RedTeamSupplier() {
			super(0);
		}

		// First team with the red color, or null
		@Override
		public final Object invoke() {
			// Linear scan in the set's iteration order. If several teams are red, which one counts
			// as first depends on that order.
			Iterator iterator = ((Iterable)Game.this.teams).iterator();
			while (iterator.hasNext()) {
				Object team = iterator.next();
				if (((Team)team).color == TeamColor.RED) {
					return (Team)team;
				}
			}
			return null;
		}
	}

	private final class BlueTeamSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public BlueTeamSupplier() {
			super(0);
		}

		// First team with the blue color, or null
		@Override
		public final Object invoke() {
			Iterator iterator = ((Iterable)Game.this.teams).iterator();
			while (iterator.hasNext()) {
				Object team = iterator.next();
				if (((Team)team).color == TeamColor.BLUE) {
					return (Team)team;
				}
			}
			return null;
		}
	}
}
