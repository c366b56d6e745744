package app.game.ui

import com.talnolin.meltefen.R
import game.Team
import game.TeamColor

/** The string id of the team's name. */
fun Team.nameRes(): Int = if (color == TeamColor.RED) R.string.team_red else R.string.team_blue
