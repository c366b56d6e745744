/*
 * Declares the deck storage operations and an extension that writes a domain Deck through them.
 * createOrUpdateDeck reads the stored last-played date, builds a DeckEntity with an upper-cased
 * locale, passes it to insertDeckEntity, deletes the deck's existing cards and then inserts the
 * mapped new ones. That order matters because cards are replaced wholesale rather than merged.
 */
package app.deck.repository

import app.db.entity.CardEntity
import app.db.entity.DeckEntity
import app.relation.DeckWithCards
import model.deck.Deck
import model.deck.LockState
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

interface DeckDao {
    // ===== INSERT =====
    suspend fun insertDeckEntity(deck: DeckEntity)

    suspend fun insertDeckCards(cards: List<CardEntity>)

    suspend fun updateLastPlayed(ids: List<String>, date: Date)

    // ===== DELETE =====
    suspend fun deleteCardsForDeck(deckId: String)

    // ===== QUERY =====
    fun observeDecks(locale: String): Flow<List<DeckWithCards>>

    suspend fun findDeck(id: String): DeckWithCards?

    suspend fun getDeckWithCards(): List<DeckEntity>

    fun observeDeckCards(deckId: String): Flow<DeckWithCards?>

    // ===== CARD =====
    suspend fun insertCardsBatch(items: List<String>, lockState: LockState)

    suspend fun updateCards(items: List<String>, lockState: LockState)

    suspend fun deleteDeck(id: String)

    suspend fun upsertDeck(deck: Deck)

    /**
     * This is the only non-suspending call here. createOrUpdateDeck calls it first, so the
     * returned date, or null, is carried into the new entity.
     */
    fun getLastPlayedDate(deckId: String): Date?

    object DeckDaoDefaults {

    @JvmStatic
    suspend fun DeckDao.createOrUpdateDeck(deck: Deck) {
        // The date the deck was last played is kept over the upsert.
        val lastPlayedDate = getLastPlayedDate(deck.id)
        // Locale.ROOT keeps the result independent of the device language. For example, "en"
        // becomes "EN".
        val locale = deck.locale.uppercase(Locale.ROOT)

        // Arguments are positional, so their order must match DeckEntity's constructor. Only the
        // last-played date comes from storage; every other value comes from deck.
        val entity = DeckEntity(
            deck.id,
            locale,
            deck.order,
            deck.name,
            deck.backgroundColor,
            deck.textColor,
            deck.storeBundleId,
            deck.legacyStoreBundleId,
            deck.minAppVersion,
            deck.publishedDate,
            lastPlayedDate,
            deck.lastUpdated,
            deck.availability,
            deck.level
        )

        // 1. insert หรือ update DeckEntity
        insertDeckEntity(entity)

        // 2. ลบการ์ดเก่าทั้งหมดของ deck นี้
        deleteCardsForDeck(deck.id)

        // 3. ใส่การ์ดใหม่จาก deck.cards
        val cards = deck.cards.map { card ->
            CardEntity(
                card.id,
                card.deckId,
                card.name,
           )
        }
        // An empty deck.cards leaves the deck with no cards after the delete above.
        insertDeckCards(cards)
    }
    }
}
