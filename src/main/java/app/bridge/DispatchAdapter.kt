package app.bridge

import app.db.entity.DeckEntity
import app.db.entity.PlayerEntity
import app.deck.repository.DeckDao
import app.deck.viewmodel.MappingFlowCollector
import app.relation.DeckWithCards
import game.Player
import game.viewmodel.DeletePlayerCollector
import model.deck.Deck
import model.deck.Item
import model.deck.LockState

import android.os.Bundle

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

import org.json.JSONException

/**
 * One adapter with several roles (the deck store, flow maps); which methods are valid depends on what
 * target holds, and a call whose target is of another type fails with ClassCastException.
 */
class DispatchAdapter(
    @JvmField val kind: Int,
) : Flow<Any?> {

    /**
     * Set by a constructor; each constructor fixes both kind and the target type its
     * methods cast to.
     */
    @JvmField var target: Any? = null

    /** The deck store's DAO (kind 12). */
    val deckDao: DeckDao get() = target as DeckDao

    suspend fun queryByName(
        query: String,
    ): Deck? {
        val deck = (target as DeckDao).findDeck(query)
        return if (deck != null) toDeck(deck) else null
    }

    fun getByLocale(
        locale: String,
    ): Flow<List<Deck>> {
        // Locales are stored upper-cased with Locale.ROOT so the lookup does not depend on the
        // device language, e.g. a Turkish locale upper-casing "i" differently.
        val normalizedLocale = locale.uppercase(Locale.ROOT)
        val storedDecks = (target as DeckDao).observeDecks(normalizedLocale)
        return storedDecks.map { decks -> decks.map(::toDeck) }
    }

    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // The upstream type depends on the kind this adapter was built with
        when (kind) {
            // Kind 4 maps deck lists to list items, 8 a stored player to a player, 11 a stored deck
            // to a deck; every other kind maps a player to its name.
            4 -> (target as Flow<Any?>).collect(MappingFlowCollector<Any?>(collector))
            8 -> (target as Flow<PlayerEntity?>).collect { collector.emit(it?.let { stored -> Player(stored.name, stored.gamesPlayed, stored.lastGame) }) }
            11 -> (target as Flow<DeckWithCards?>).collect { collector.emit(it?.let(::toDeck)) }
            else -> (target as Flow<Any?>).collect(DeletePlayerCollector<Any?>(collector))
        }
    }

    suspend fun loadPurchases(): List<Deck> {
        LockState.FREE
        val decks: Iterable<DeckEntity> = (target as DeckDao).getDeckWithCards()
        // Presizes from the collection size when known; a plain Iterable falls back to a capacity
        // of 10, which only affects growth, not the result.
        val destination = ArrayList<Deck>(if (decks is Collection<*>) decks.size else 10)
        for (entity in decks) {
            destination.add(
                Deck(
                    entity.locale.uppercase(Locale.ROOT),
                    entity.order,
                    entity.name,
                    emptyList(),
                    entity.backgroundColor,
                    entity.textColor,
                    entity.storeBundleId,
                    entity.legacyStoreBundleId,
                    entity.minAppVersion,
                    entity.publishedDate,
                    entity.lastUpdated,
                    entity.lastPlayedDate,
                    entity.availability,
                    entity.level,
                ),
            )
        }
        return destination
    }

    suspend fun updateCards(ids: List<String>, availability: LockState) = deckDao.updateCards(ids, availability)

    companion object {
        /** A stored deck with its cards as a deck. */
        @JvmStatic
        fun toDeck(stored: DeckWithCards): Deck {
            val entity = stored.deck
            return Deck(
                entity.locale, entity.order, entity.name, stored.cards.map { Item(it.deckId, it.name) },
                entity.backgroundColor, entity.textColor, entity.storeBundleId, entity.legacyStoreBundleId,
                entity.minAppVersion, entity.publishedDate, entity.lastUpdated, entity.lastPlayedDate,
                entity.availability, entity.level,
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJsonString(
            params: Bundle,
            eventName: String,
        ): String {
            val eventObject = org.json.JSONObject()
            val paramsObject = org.json.JSONObject()

            for (key in params.keySet()) {
                // Values are put as-is; JSONObject.put throws JSONException for non-finite
                // doubles, which the caller catches to drop the event.
                paramsObject.put(key, params[key])
            }

            eventObject.put("name", eventName)
            eventObject.put("parameters", paramsObject)

            return eventObject.toString()
        }
    }

    /**
     * Cards are deleted before the deck so no cards are left referring to a removed deck.
     */
    suspend fun removeById(
        id: String,
    ) {
        (target as DeckDao).deleteCardsForDeck(id)
        (target as DeckDao).deleteDeck(id)
    }

    constructor() : this(11) {
        // Kind 11 holds a concurrent map, usable from several threads without external locking.
        target = ConcurrentHashMap<Any, Any>()
    }

    constructor(dao: DeckDao) : this(12) {
        target = dao
    }
}
