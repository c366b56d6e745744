/*
 * Helpers that rebuild games, turns, game UI models and team scores with a few values replaced and
 * every other value carried over from the receiver.
 */
package game.viewmodel

import game.Game
import game.GameTurn
import game.TurnStatus
import game.ui.MutableGameUiModel
import game.ui.ScoreItem

// Kotlin copies of the Java models, with the fields the view models change.

fun Game.copy(gameTurn: GameTurn?) = Game(id, locale, decksSelected, teams, cards, gameConfig, gameTurn, status, lastUpdate)

/**
 * Each parameter defaults to the turn's own value, so a caller names only what changes, as in
 * copy(remainingCards = 3).
 */
fun GameTurn.copy(
    remainingTime: Int = this.remainingTime,
    remainingCards: Int = this.remainingCards,
    status: TurnStatus = this.status
): GameTurn = GameTurn.copy(this, remainingTime, remainingCards, status, 0)

/**
 * Same default pattern: unnamed fields keep their current values.
 */
fun MutableGameUiModel.copy(remainingCards: String = this.remainingCards, remainingTime: Int = this.remainingTime) =
    MutableGameUiModel.copy(this, remainingCards, remainingTime, 0, 4)

/**
 * The constructor takes isWinner fifth, before scoreRound3, so the argument order here must follow
 * that.
 */
fun ScoreItem.TeamScore.copy(isWinner: Boolean) =
    ScoreItem.TeamScore(teamName, currentRound, scoreRound1, scoreRound2, isWinner, scoreRound3)
