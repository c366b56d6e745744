package game.viewmodel

/**
 * Deletes the current player, by id when one is set and then by name,
 * and finishes the owner afterwards.
 */
class DeletePlayerSuspendLambda(private val owner: DeletePlayerViewModel) {
    suspend operator fun invoke() {
        // An id of 0 means there is no stored id, so the delete by id is skipped.
        owner.playerKey.id.takeIf { it != 0L }?.let { owner.useCases.deleteReal(it) }
        owner.useCases.primary.getGame(owner.playerKey.name)
        // This runs only after both calls return. An exception from either one skips it.
        owner.finish()
    }
}
