/*
 * Room database declaration whose generated subclass supplies the deck and game data access
 * objects.
 */
package com.talnolin.meltefen.repository.local;

import androidx.room.RoomDatabase;

import app.deck.repository.DeckDao;
import app.deck.repository.GameDao;

public abstract class MelteFenDatabase extends RoomDatabase {
    public abstract DeckDao deckDao();

    public abstract GameDao gameDao();
}
