/*
 * Binds a team's players to a RecyclerView through data binding. The players function reuses the
 * list's GamePlayerAdapter or installs a new one, hands it the view-model holder and the team
 * colour, and submits the players sorted by order. On each bind, the adapter pushes that shared
 * holder and colour into the row's binding along with the row's player.
 */
package players

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TeamsBinding
import com.talnolin.meltefen.R
import databinding.GamePlayerBinding
import game.GamePlayer
import game.TeamColor

/**
 * Binding adapter of the new-game screen: shows a team's players, in their playing order.
 */
fun players(list: RecyclerView, players: Set<GamePlayer>?, holder: TeamsBinding.ViewModelHolder?, color: TeamColor) {
    // A failed cast, when there is no adapter or one of another type, creates and installs a fresh
    // adapter, so repeated calls keep one adapter and its diff state.
    val adapter = list.adapter as? GamePlayerAdapter ?: GamePlayerAdapter().also { list.adapter = it }
    adapter.holder = holder
    adapter.color = color
    // A null set submits null, which clears the list. Sorting copies the set into a list, so
    // players with orders 1 and 0 show the order-0 player first.
    adapter.submitList(players?.sortedBy { it.order })
}

class GamePlayerAdapter : ListAdapter<GamePlayer, GamePlayerAdapter.PlayerHolder>(object : DiffUtil.ItemCallback<GamePlayer>() {
    /**
     * Rows count as the same item by id and as unchanged by equality, so DiffUtil rebinds only
     * players whose data changed.
     */
    override fun areItemsTheSame(oldItem: GamePlayer, newItem: GamePlayer) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GamePlayer, newItem: GamePlayer) = oldItem == newItem
}) {
    var holder: TeamsBinding.ViewModelHolder? = null
    var color: TeamColor = TeamColor.RED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlayerHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter__game_player, parent, false)
    )

    // Holder and colour are read at bind time, so a new value reaches a row only when that row is
    // bound again.
    override fun onBindViewHolder(viewHolder: PlayerHolder, position: Int) {
        viewHolder.binding.setHolder(holder)
        viewHolder.binding.setColor(color)
        viewHolder.binding.setPlayer(getItem(position))
        viewHolder.binding.executePendingBindings()
    }

    class PlayerHolder(val binding: GamePlayerBinding) : RecyclerView.ViewHolder(binding.root)
}
