package app.deck.repository

import app.db.entity.CardEntity
import app.db.entity.DeckEntity
import app.deck.model.Deck
import app.deck.model.LockState
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

interface DeckDao {
    // ===== INSERT =====
    suspend fun insertDeckEntity(deck: DeckEntity)

    suspend fun insertDeckCards(cards: List<CardEntity>)

    suspend fun insertCards(cards: List<CardEntity>, createAt: Date)

    // ===== DELETE =====
    suspend fun deleteCardsForDeck(deckId: String)

    // ===== QUERY =====
    fun observeDeck(deckId: String): Flow<DeckWithCards?>

    suspend fun findDeck(id: String): DeckEntity?

    suspend fun getDeckWithCards(): DeckWithCards?

    fun observeDeckCards(deckId: String): Flow<List<CardEntity>>

    // ===== CARD =====
    suspend fun insertCardsBatch(items: List<LockState.Item>, lockState: LockState)

    suspend fun updateCards(items: List<LockState.Item>, lockState: LockState)

    suspend fun updateDeckStatus(id: String)

    /**
     * Order matters: the deck row is written before its cards, and old cards are removed before
     * new ones are inserted, so cards from earlier saves do not remain.
     */
    suspend fun createOrUpdateDeck(deck: Deck) {
        // deck.o serves as both the deck id and the creation date string.
        val now = parseDate(deck.o)
        // Locale.ROOT keeps upper-casing independent of the device locale.
        val country = deck.a.uppercase(Locale.ROOT)

        val entity = DeckEntity(
            id = deck.o,
            currency = country,
            name = deck.b,
            coins = deck.c,
            status = deck.e,
            updatedAt = deck.f,
            displayName = deck.g,
            price = deck.h,
            cost = deck.i,
            lastSubmitDate = deck.j,
            createdAt = now,
            downloadLimit = deck.k,
            availableFrom = deck.m,
            availableUntil = deck.n
        )

        // 1. insert หรือ update DeckEntity
        insertDeckEntity(entity)

        // 2. ลบการ์ดเก่าทั้งหมดของ deck นี้
        deleteCardsForDeck(deck.o)

        // 3. ใส่การ์ดใหม่จาก deck.d
        val cards = deck.d.map { card ->
            CardEntity(
                deckId = card.c,
                name = card.a,
                id = card.b,
           )
        }
        // An empty deck.d leaves the deck with no cards after the delete above.
        insertDeckCards(cards)
    }

    fun parseDate(dateString: String): Date
}
