/*
 * Runs one of three database jobs against the DAO held in receiver, using argument as the job's
 * input, and returns the outcome from call. Kind 1 builds one DeckWithCards from the first row of
 * a deck query, after first gathering every row's id and having the DAO fill a card list for each
 * id. Kind 2 inserts a list through the game DAO's card insertion adapter inside a transaction.
 * Any other kind reads the first row of a player query. Every cursor is closed on every exit path;
 * the kind 1 statement is released in call, while a kind 3 statement is released later, from
 * finalize.
 */
package app.data.query;

import android.database.Cursor;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import androidx.collection.ArrayMap;
import app.convert.DateConverter;
import app.relation.DeckWithCards;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.db.entity.DeckEntity;
import app.db.entity.PlayerEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.deck.repository.DeckDaoImpl;
import app.deck.repository.GameDaoImpl;
import kotlin.Unit;
import model.deck.BadgeType;
import model.deck.LockState;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ConfigQueryCallable implements Callable {
   /**
    * Fixed at construction; it picks the branch taken by both call and finalize.
    */
   public final int kind;
   /**
    * The DAO the job runs on: a DeckDaoImpl for kind 1 and a GameDaoImpl for every other kind.
    * call casts it without checking, so a mismatched receiver throws ClassCastException.
    */
   public Object receiver;
   /**
    * The job's input: a RoomSQLiteQuery for the read kinds, or the ArrayList handed to the game
    * card insertion adapter for kind 2.
    */
   public Object argument;

   public ConfigQueryCallable(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
         case 1: {
            DeckDaoImpl dao = (DeckDaoImpl)this.receiver;
            MelteFenDatabase_Impl database = dao.database;
            RoomSQLiteQuery statement = (RoomSQLiteQuery)this.argument;
            Cursor cursor = DBUtil.query(database, statement, true);
            try {
               // Each lookup throws if the result has no column by that name, so the query must
               // select all fourteen deck columns named here.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
               int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
               int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_color");
               int storeBundleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_bundle_id");
               int legacyStoreBundleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "legacy_store_bundle_id");
               int minAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min_app_version");
               int publishedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "published_date");
               int lastPlayedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_date");
               int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
               int availabilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availability");
               int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
               // One list per deck id, filled by the DAO before the deck row is read.
               ArrayMap itemsById = new ArrayMap<>();
               // Reused across steps: it holds a row id during the first pass, is null once that
               // pass ends, then holds the first row's id, and finally holds the DeckWithCards
               // that is returned.
               Object result;

               // First pass over every row. Each distinct non-null id gets one empty list, so rows
               // with ids a, b, a give two keys, a and b. Rows with a null id get no entry.
               while(true) {
                  boolean hasNext = cursor.moveToNext();
                  // Cleared on every step, so when the last move fails result leaves the loop as
                  // null, and an empty cursor returns null.
                  result = null;
                  if(!hasNext) {
                     break;
                  }

                  if(!cursor.isNull(idIndex)) {
                     result = cursor.getString(idIndex);
                  }

                  if(result != null && !itemsById.containsKey(result)) {
                     itemsById.put(result, new ArrayList<>());
                  }
               }

               // Rewinds to before the first row, because the cursor is read a second time below,
               // after the card lists are loaded.
               cursor.moveToPosition(-1);
               dao.loadCardsIntoDecks(itemsById);
               // Only the first row becomes the result, even when the query returns several rows;
               // the later rows only added keys to the map.
               if(cursor.moveToFirst()) {
                  String id;
                  if(cursor.isNull(idIndex)) {
                     id = null;
                  } else {
                     id = cursor.getString(idIndex);
                  }

                  String locale;
                  if(cursor.isNull(localeIndex)) {
                     locale = null;
                  } else {
                     locale = cursor.getString(localeIndex);
                  }

                  int order = cursor.getInt(orderIndex);
                  String name;
                  if(cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  String backgroundColor;
                  if(cursor.isNull(backgroundColorIndex)) {
                     backgroundColor = null;
                  } else {
                     backgroundColor = cursor.getString(backgroundColorIndex);
                  }

                  String textColor;
                  if(cursor.isNull(textColorIndex)) {
                     textColor = null;
                  } else {
                     textColor = cursor.getString(textColorIndex);
                  }

                  String storeBundleId;
                  if(cursor.isNull(storeBundleIdIndex)) {
                     storeBundleId = null;
                  } else {
                     storeBundleId = cursor.getString(storeBundleIdIndex);
                  }

                  String legacyStoreBundleId;
                  if(cursor.isNull(legacyStoreBundleIdIndex)) {
                     legacyStoreBundleId = null;
                  } else {
                     legacyStoreBundleId = cursor.getString(legacyStoreBundleIdIndex);
                  }

                  int minAppVersion = cursor.getInt(minAppVersionIndex);
                  // One boxed holder serves both the published and the last-played column. A SQL
                  // NULL stays null here instead of reading as 0 before it is converted to a Date.
                  Long timestamp;
                  Date publishedDate;
                  if(cursor.isNull(publishedDateIndex)) {
                     timestamp = null;
                  } else {
                     timestamp = Long.valueOf(cursor.getLong(publishedDateIndex));
                  }

                  publishedDate = DateConverter.timestampToDate(timestamp);
                  if(cursor.isNull(lastPlayedDateIndex)) {
                     timestamp = null;
                  } else {
                     timestamp = Long.valueOf(cursor.getLong(lastPlayedDateIndex));
                  }

                  Date lastPlayedDate = DateConverter.timestampToDate(timestamp);
                  Long lastUpdatedTimestamp;
                  if(cursor.isNull(lastUpdatedIndex)) {
                     lastUpdatedTimestamp = null;
                  } else {
                     lastUpdatedTimestamp = Long.valueOf(cursor.getLong(lastUpdatedIndex));
                  }

                  Date lastUpdated = DateConverter.timestampToDate(lastUpdatedTimestamp);
                  // Unlike the text columns above, availability and level are read with no null
                  // check and turned into enums by the DAO.
                  LockState availability = DeckDaoImpl.stringToAvailability(dao, cursor.getString(availabilityIndex));
                  BadgeType level = DeckDaoImpl.stringToLevel(dao, cursor.getString(levelIndex));
                  DeckEntity deck = new DeckEntity(id, locale, order, name, backgroundColor, textColor, storeBundleId, legacyStoreBundleId, minAppVersion, publishedDate, lastPlayedDate, lastUpdated, availability, level);
                  // Reads the id again, this time as the map key. If it is null, result keeps the
                  // null left by the first pass, and the deck gets a new empty list instead of a
                  // map entry.
                  if(!cursor.isNull(idIndex)) {
                     result = cursor.getString(idIndex);
                  }

                  ArrayList items;
                  if(result != null) {
                     items = (ArrayList)itemsById.get(result);
                  } else {
                     items = new ArrayList<>();
                  }

                  result = new DeckWithCards(deck, items);
               }

               // Null when the query returned no rows; otherwise the DeckWithCards built from the
               // first row.
               return result;
            } finally {
               // Because the statement is closed and released here, finalize has nothing to
               // release for kind 1.
               cursor.close();
               statement.release();
            }
         }
         case 2: {
            GameDaoImpl dao = (GameDaoImpl)this.receiver;
            RoomDatabase database = dao.database;
            // The insert commits only if setTransactionSuccessful is reached. If the insert
            // throws, that call is skipped and endTransaction rolls the work back.
            database.beginTransaction();
            try {
               dao.gameCardInsertionAdapter.insert((ArrayList)this.argument);
               database.setTransactionSuccessful();
               // Returns Unit.INSTANCE because this job has no value to report, yet call must
               // return an object.
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
         default: {
            GameDaoImpl dao = (GameDaoImpl)this.receiver;
            // Unlike kind 1, this branch closes its cursor but does not release the query
            // statement; for kind 3 the release happens in finalize.
            Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery)this.argument, false);
            Object player;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int gamesPlayedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "games_played");
               int lastGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_game");
               // Stays null when the query returns no rows; when there are several rows, only the
               // first becomes a PlayerEntity.
               player = null;
               if(cursor.moveToFirst()) {
                  String id;
                  if(cursor.isNull(idIndex)) {
                     id = null;
                  } else {
                     id = cursor.getString(idIndex);
                  }

                  String name;
                  if(cursor.isNull(nameIndex)) {
                     name = null;
                  } else {
                     name = cursor.getString(nameIndex);
                  }

                  // games_played is read as a primitive long with no null check, while a NULL in
                  // last_game stays a null timestamp.
                  long gamesPlayed = cursor.getLong(gamesPlayedIndex);
                  Long lastGameTimestamp;
                  if(cursor.isNull(lastGameIndex)) {
                     lastGameTimestamp = null;
                  } else {
                     lastGameTimestamp = cursor.getLong(lastGameIndex);
                  }

                  Date lastGame = DateConverter.timestampToDate(lastGameTimestamp);
                  player = new PlayerEntity(id, name, gamesPlayed, lastGame);
               }
            } finally {
               cursor.close();
            }

            return player;
         }
      }
   }

   @Override
   public void finalize() throws Throwable {
      switch(this.kind) {
         case 3:
            // The statement of this query is released only when the callable is collected.
            ((RoomSQLiteQuery)this.argument).release();
            return;
         default:
            super.finalize();
      }
   }
}
