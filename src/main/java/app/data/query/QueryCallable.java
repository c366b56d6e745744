/*
 * Runs one of three Room jobs against the DAO in receiver, using the input in argument, and
 * returns the outcome from call. The read kinds map every row of their query to an entity and
 * return an ArrayList that is presized to the row count. The write kind borrows a statement from
 * the team adapter, runs it inside a transaction, and returns the new row id as a Long. Every
 * cursor is closed on every exit path; the deck statement is released in call, while a kind 3
 * statement is released only from finalize.
 */
package app.data.query;

import android.database.Cursor;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import app.convert.DateConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.db.entity.DeckEntity;
import app.db.entity.PlayerEntity;
import app.db.entity.TeamEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.deck.repository.DeckDaoImpl;
import app.deck.repository.GameDaoImpl;
import app.deck.repository.TeamInsertAdapter;
import model.deck.BadgeType;
import model.deck.LockState;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
   /**
    * Fixed at construction; it picks the branch taken by both call and finalize.
    */
   public final int kind;
   /**
    * The DAO the job runs on: a DeckDaoImpl for kind 1 and a GameDaoImpl for every other kind.
    * call casts it without checking.
    */
   public Object receiver;
   /**
    * The job's input: a RoomSQLiteQuery for the read kinds, or the TeamEntity to insert for kind
    * 2.
    */
   public Object argument;


   public QueryCallable(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      // Kind 1 reads decks, 2 inserts a team, and every other kind,
      // including 3, reads players.
      switch(this.kind) {
         case 1: {
            DeckDaoImpl dao = (DeckDaoImpl)this.receiver;
            MelteFenDatabase_Impl database = dao.database;
            RoomSQLiteQuery statement = (RoomSQLiteQuery)this.argument;
            // Reads the whole result in a single pass. Unlike the single-deck loader, it gathers
            // no ids and attaches no card lists.
            Cursor cursor = DBUtil.query(database, statement, false);
            ArrayList decks;
            try {
               // Each lookup throws if its column is absent, so the deck query must select all
               // fourteen columns by these names.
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
               // Presized to the row count. An empty result gives an empty list, never null.
               decks = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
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
                  // Shared holder for the published and last-played timestamps. A SQL NULL stays
                  // null instead of reading as 0 before it is converted.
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
                     lastUpdatedTimestamp = cursor.getLong(lastUpdatedIndex);
                  }

                  Date lastUpdated = DateConverter.timestampToDate(lastUpdatedTimestamp);
                  // availability and level have no null check, unlike the text columns, and the
                  // DAO turns them into enums.
                  LockState availability = DeckDaoImpl.stringToAvailability(dao, cursor.getString(availabilityIndex));
                  BadgeType level = DeckDaoImpl.stringToLevel(dao, cursor.getString(levelIndex));
                  decks.add(new DeckEntity(id, locale, order, name, backgroundColor, textColor, storeBundleId, legacyStoreBundleId, minAppVersion, publishedDate, lastPlayedDate, lastUpdated, availability, level));
               }
            } finally {
               // Releasing the statement here ends its use within this call, so the kind 1 path
               // needs nothing from finalize.
               cursor.close();
               statement.release();
            }

            return decks;
         }
         case 2: {
            GameDaoImpl dao = (GameDaoImpl)this.receiver;
            RoomDatabase database = dao.database;
            // The transaction commits only if setTransactionSuccessful runs. If bind or
            // executeInsert throws, endTransaction rolls the insert back.
            database.beginTransaction();
            Long insertedId;
            try {
               TeamInsertAdapter adapter = dao.teamInsertionAdapter;
               TeamEntity team = (TeamEntity)this.argument;
               // The adapter lends out a statement that is reused. The inner finally hands it back
               // even when binding or the insert fails, before the transaction ends.
               SupportSQLiteStatement statement = adapter.acquire();
               long rowId;
               try {
                  adapter.bind(statement, team);
                  // executeInsert returns the new row's id, or -1 if SQLite inserted nothing, and
                  // that value is boxed into the Long that call returns.
                  rowId = statement.executeInsert();
               } finally {
                  adapter.release(statement);
               }

               insertedId = rowId;
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return insertedId;
         }
         default: {
            GameDaoImpl dao = (GameDaoImpl)this.receiver;
            // The cursor is closed below, but the query statement is not released here; for kind
            // 3, finalize releases it.
            Cursor cursor = DBUtil.query(dao.database, (RoomSQLiteQuery)this.argument, false);
            ArrayList players;
            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
               int gamesPlayedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "games_played");
               int lastGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_game");
               // Presized to the row count, so a query with no rows yields an empty list.
               players = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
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
                  players.add(new PlayerEntity(id, name, gamesPlayed, lastGame));
               }
            } finally {
               cursor.close();
            }

            return players;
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
