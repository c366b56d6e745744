package game.viewmodel

/**
 * Deletes the player's place in the team, when it has one, then the stored player,
 * and finishes the owner afterwards.
 */
class DeletePlayerSuspendLambda(private val owner: PlayerViewModel) {
    suspend operator fun invoke() {
        // An id of 0 means there is no stored id, so the delete by id is skipped.
        owner.args.gamePlayerId.takeIf { it != 0L }?.let { owner.gameRepository.removePlayer(it) }
        owner.gameRepository.gameDao.deletePlayer(owner.args.playerId)
        // This runs only after both calls return. An exception from either one skips it.
        owner.navigateBack()
    }
}
