/*
 * Defines the concrete Room database behind the app's seven tables: cards, decks, game_card, game,
 * game_player, player and team. createOpenHelper wires a RoomOpenHelper delegate that creates the
 * tables on a fresh database, checks the live schema against the expected one, and runs hooks
 * around migration and opening. onOpen stores the opened database and starts the invalidation
 * tracker before any registered callback sees it. The two DAOs are built lazily on first request
 * and then shared, and clearAllTables empties every table in one transaction. The same seven table
 * names appear in the DDL, the invalidation tracker, the schema check and the clearing loop, and a
 * change to one place must be repeated in the others.
 */
package com.talnolin.meltefen.repository.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import migration.DatabaseMigration;

import app.deck.repository.DeckDao;
import app.deck.repository.DeckDaoImpl;
import app.deck.repository.GameDao;
import app.deck.repository.GameDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MelteFenDatabase_Impl extends MelteFenDatabase {
  // Null until the first deckDao() call, then holds the single shared instance. It is volatile so
  // a thread that sees it non-null outside the lock also sees a fully built object.
  public volatile DeckDaoImpl deckDao;

  // Holds the one shared GameDaoImpl once gameDao() has built it; volatile for the same lock-free
  // read as the deck field.
  public volatile GameDaoImpl gameDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text shadow tables and no database views feed the tracker.
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // The tracker watches exactly these table names. A table created in createAllTables but left
    // out here would never notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cards","decks","game_card","game","game_player","player","team");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed here is the schema version. It has to stay consistent with the target of the
    // migration registered in getAutoMigrations, which goes from 1 to 2.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs only on a database that has no tables yet. Every statement uses IF NOT EXISTS, so a
      // second run against existing tables leaves them and their rows untouched.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // deck_id has an index but no FOREIGN KEY clause, so the database does not check it
        // against the decks table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` TEXT NOT NULL, `deck_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_cards_deck_id` ON `cards` (`deck_id`)");
        // The `order` column is quoted with backticks because ORDER is an SQL keyword and would
        // fail to parse bare. Only store_bundle_id, legacy_store_bundle_id, published_date and
        // last_played_date may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `decks` (`id` TEXT NOT NULL, `locale` TEXT NOT NULL, `order` INTEGER NOT NULL, `name` TEXT NOT NULL, `background_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, `store_bundle_id` TEXT, `legacy_store_bundle_id` TEXT, `min_app_version` INTEGER NOT NULL, `published_date` INTEGER, `last_played_date` INTEGER, `last_updated` INTEGER NOT NULL, `availability` TEXT NOT NULL, `level` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_decks_locale` ON `decks` (`locale`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_decks_order` ON `decks` (`order`)");
        // AUTOINCREMENT makes SQLite keep the highest id ever used in sqlite_sequence, so ids of
        // deleted rows are never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `background_color` TEXT NOT NULL, `round_one_hit` TEXT, `round_two_hit` TEXT, `round_three_hit` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_card_game_id` ON `game_card` (`game_id`)");
        // Every game_config_ column is NOT NULL, while every game_turn_ column allows NULL, so a
        // game row can be stored with no turn data at all. The enabled flags are kept as INTEGER,
        // since SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locale` TEXT NOT NULL, `decks_selected` TEXT NOT NULL, `status` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `game_config_num_cards` INTEGER NOT NULL, `game_config_time_per_round` INTEGER NOT NULL, `game_config_round_one_enabled` INTEGER NOT NULL, `game_config_round_two_enabled` INTEGER NOT NULL, `game_config_round_three_enabled` INTEGER NOT NULL, `game_turn_cards` TEXT, `game_turn_current_player` INTEGER, `game_turn_current_team` INTEGER, `game_turn_remaining_time` INTEGER, `game_turn_remaining_cards` INTEGER, `game_turn_round` INTEGER, `game_turn_status` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_locale` ON `game` (`locale`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_last_update` ON `game` (`last_update`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_player` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `team_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_player_team_id` ON `game_player` (`team_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `player` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `games_played` INTEGER NOT NULL, `last_game` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_player_name` ON `player` (`name`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_player_games_played` ON `player` (`games_played`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_player_last_game` ON `player` (`last_game`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_id` INTEGER NOT NULL, `color` TEXT NOT NULL, `order` INTEGER NOT NULL, `next_player` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_team_game_id` ON `team` (`game_id`)");
        // room_master_table stores a single row with a fixed id. INSERT OR REPLACE overwrites that
        // row, so there is never more than one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string passed to the RoomOpenHelper constructor. On
        // open, the helper compares the two and refuses a database whose stored hash differs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '95cb42302cd28be7db35a13035c90ca2')");
      }

      // Drops the tables but does not recreate them. The open helper follows with createAllTables
      // when it rebuilds the database instead of migrating it.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `cards`");
        db.execSQL("DROP TABLE IF EXISTS `decks`");
        db.execSQL("DROP TABLE IF EXISTS `game_card`");
        db.execSQL("DROP TABLE IF EXISTS `game`");
        db.execSQL("DROP TABLE IF EXISTS `game_player`");
        db.execSQL("DROP TABLE IF EXISTS `player`");
        db.execSQL("DROP TABLE IF EXISTS `team`");
        // The callback list is read once into a local, so the null check and the loop see the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = MelteFenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = MelteFenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set first so that work done through this instance during the steps below
        // already has a database to use.
        MelteFenDatabase_Impl.this.mDatabase = db;
        // The tracker is set up on this connection before the callbacks run, so it is ready by the
        // time any callback's onOpen receives the database.
        MelteFenDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = MelteFenDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text content sync triggers before the migration steps run, so they do not
      // fire while tables are being changed.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table's expected schema with the one found in the database
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Keys are column names and map equality ignores order, so only the set of name-to-column
        // pairs matters. The capacity 3 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsCards = new HashMap<String, TableInfo.Column>(3);
        // A primary-key position of 1 marks id as the first and only key column, and 0 marks every
        // non-key column. notNull true matches the NOT NULL in the DDL.
        _columnsCards.put("id", column(1, "id", "TEXT", null, true, 1));
        _columnsCards.put("deck_id", column(0, "deck_id", "TEXT", null, true, 1));
        _columnsCards.put("name", column(0, "name", "TEXT", null, true, 1));
        // Empty because the DDL declares no FOREIGN KEY clauses. Adding one to the CREATE TABLE
        // would need a matching entry here, or the check fails.
        final HashSet _foreignKeysCards = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCards = new HashSet<TableInfo.Index>(1);
        // false means not unique and "ASC" is the default sort order. The name must match the
        // CREATE INDEX name exactly, since indexes are compared by name too.
        _indicesCards.add(new TableInfo.Index("index_cards_deck_id", false, Arrays.asList("deck_id"), Arrays.asList("ASC")));
        final TableInfo _infoCards = new TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards);
        // Reads the live table's columns, foreign keys and indexes from the database. If the table
        // is absent, the result has no columns and the comparison below fails.
        final TableInfo _existingCards = TableInfo.read(db, "cards");
        // Returns on the first mismatch, so only one table is reported per open, in the order
        // cards, decks, game_card, game, game_player, player, team.
        if (!_infoCards.equals(_existingCards)) {
          // The text names the table and its entity class, then prints both descriptions. Passing
          // false makes the open helper raise an error carrying this text, so the database is not
          // used.
          return new Result("cards(com.talnolin.meltefen.repository.local.dbo.CardDBO).\n"
                  + " Expected:\n" + _infoCards + "\n"
                  + " Found:\n" + _existingCards, false);
        }
        // Capacity 14 equals the number of columns in the decks DDL.
        final HashMap<String, TableInfo.Column> _columnsDecks = new HashMap<String, TableInfo.Column>(14);
        _columnsDecks.put("id", column(1, "id", "TEXT", null, true, 1));
        _columnsDecks.put("locale", column(0, "locale", "TEXT", null, true, 1));
        _columnsDecks.put("order", column(0, "order", "INTEGER", null, true, 1));
        _columnsDecks.put("name", column(0, "name", "TEXT", null, true, 1));
        _columnsDecks.put("background_color", column(0, "background_color", "TEXT", null, true, 1));
        _columnsDecks.put("text_color", column(0, "text_color", "TEXT", null, true, 1));
        // For example, store_bundle_id is created without NOT NULL, so notNull is false here.
        // Flipping it to true without changing the DDL would make every existing database fail
        // this check.
        _columnsDecks.put("store_bundle_id", column(0, "store_bundle_id", "TEXT", null, false, 1));
        _columnsDecks.put("legacy_store_bundle_id", column(0, "legacy_store_bundle_id", "TEXT", null, false, 1));
        _columnsDecks.put("min_app_version", column(0, "min_app_version", "INTEGER", null, true, 1));
        _columnsDecks.put("published_date", column(0, "published_date", "INTEGER", null, false, 1));
        _columnsDecks.put("last_played_date", column(0, "last_played_date", "INTEGER", null, false, 1));
        _columnsDecks.put("last_updated", column(0, "last_updated", "INTEGER", null, true, 1));
        _columnsDecks.put("availability", column(0, "availability", "TEXT", null, true, 1));
        _columnsDecks.put("level", column(0, "level", "TEXT", null, true, 1));
        final HashSet _foreignKeysDecks = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesDecks = new HashSet<TableInfo.Index>(2);
        _indicesDecks.add(new TableInfo.Index("index_decks_locale", false, Arrays.asList("locale"), Arrays.asList("ASC")));
        _indicesDecks.add(new TableInfo.Index("index_decks_order", false, Arrays.asList("order"), Arrays.asList("ASC")));
        final TableInfo _infoDecks = new TableInfo("decks", _columnsDecks, _foreignKeysDecks, _indicesDecks);
        final TableInfo _existingDecks = TableInfo.read(db, "decks");
        // Same comparison as for cards. A missing level column, for instance, would show up here
        // with the Expected and Found descriptions side by side.
        if (!_infoDecks.equals(_existingDecks)) {
          return new Result("decks(com.talnolin.meltefen.repository.local.dbo.DeckDBO).\n"
                  + " Expected:\n" + _infoDecks + "\n"
                  + " Found:\n" + _existingDecks, false);
        }
        // game_card uses an INTEGER AUTOINCREMENT key, whereas cards uses a TEXT key; the three
        // round columns allow NULL.
        final HashMap<String, TableInfo.Column> _columnsGameCard = new HashMap<String, TableInfo.Column>(7);
        _columnsGameCard.put("id", column(1, "id", "INTEGER", null, true, 1));
        _columnsGameCard.put("game_id", column(0, "game_id", "INTEGER", null, true, 1));
        _columnsGameCard.put("name", column(0, "name", "TEXT", null, true, 1));
        _columnsGameCard.put("background_color", column(0, "background_color", "TEXT", null, true, 1));
        _columnsGameCard.put("round_one_hit", column(0, "round_one_hit", "TEXT", null, false, 1));
        _columnsGameCard.put("round_two_hit", column(0, "round_two_hit", "TEXT", null, false, 1));
        _columnsGameCard.put("round_three_hit", column(0, "round_three_hit", "TEXT", null, false, 1));
        final HashSet _foreignKeysGameCard = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGameCard = new HashSet<TableInfo.Index>(1);
        _indicesGameCard.add(new TableInfo.Index("index_game_card_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
        final TableInfo _infoGameCard = new TableInfo("game_card", _columnsGameCard, _foreignKeysGameCard, _indicesGameCard);
        final TableInfo _existingGameCard = TableInfo.read(db, "game_card");
        if (!_infoGameCard.equals(_existingGameCard)) {
          return new Result("game_card(com.talnolin.meltefen.repository.local.dbo.GameCardDBO).\n"
                  + " Expected:\n" + _infoGameCard + "\n"
                  + " Found:\n" + _existingGameCard, false);
        }
        // Capacity 17 equals the game DDL's column count, with two indexes on locale and
        // last_update.
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(17);
        _columnsGame.put("id", column(1, "id", "INTEGER", null, true, 1));
        _columnsGame.put("locale", column(0, "locale", "TEXT", null, true, 1));
        _columnsGame.put("decks_selected", column(0, "decks_selected", "TEXT", null, true, 1));
        _columnsGame.put("status", column(0, "status", "TEXT", null, true, 1));
        _columnsGame.put("last_update", column(0, "last_update", "INTEGER", null, true, 1));
        _columnsGame.put("game_config_num_cards", column(0, "game_config_num_cards", "INTEGER", null, true, 1));
        _columnsGame.put("game_config_time_per_round", column(0, "game_config_time_per_round", "INTEGER", null, true, 1));
        _columnsGame.put("game_config_round_one_enabled", column(0, "game_config_round_one_enabled", "INTEGER", null, true, 1));
        _columnsGame.put("game_config_round_two_enabled", column(0, "game_config_round_two_enabled", "INTEGER", null, true, 1));
        _columnsGame.put("game_config_round_three_enabled", column(0, "game_config_round_three_enabled", "INTEGER", null, true, 1));
        // From here down, each game_turn_ column is expected to allow NULL, mirroring the DDL.
        _columnsGame.put("game_turn_cards", column(0, "game_turn_cards", "TEXT", null, false, 1));
        _columnsGame.put("game_turn_current_player", column(0, "game_turn_current_player", "INTEGER", null, false, 1));
        _columnsGame.put("game_turn_current_team", column(0, "game_turn_current_team", "INTEGER", null, false, 1));
        _columnsGame.put("game_turn_remaining_time", column(0, "game_turn_remaining_time", "INTEGER", null, false, 1));
        _columnsGame.put("game_turn_remaining_cards", column(0, "game_turn_remaining_cards", "INTEGER", null, false, 1));
        _columnsGame.put("game_turn_round", column(0, "game_turn_round", "INTEGER", null, false, 1));
        _columnsGame.put("game_turn_status", column(0, "game_turn_status", "TEXT", null, false, 1));
        final HashSet _foreignKeysGame = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(2);
        _indicesGame.add(new TableInfo.Index("index_game_locale", false, Arrays.asList("locale"), Arrays.asList("ASC")));
        _indicesGame.add(new TableInfo.Index("index_game_last_update", false, Arrays.asList("last_update"), Arrays.asList("ASC")));
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        final TableInfo _existingGame = TableInfo.read(db, "game");
        if (!_infoGame.equals(_existingGame)) {
          return new Result("game(com.talnolin.meltefen.repository.local.dbo.GameDBO).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame, false);
        }
        // The game_player check follows the same pattern, with a single index on team_id.
        final HashMap<String, TableInfo.Column> _columnsGamePlayer = new HashMap<String, TableInfo.Column>(4);
        _columnsGamePlayer.put("id", column(1, "id", "INTEGER", null, true, 1));
        _columnsGamePlayer.put("team_id", column(0, "team_id", "INTEGER", null, true, 1));
        _columnsGamePlayer.put("name", column(0, "name", "TEXT", null, true, 1));
        _columnsGamePlayer.put("order", column(0, "order", "INTEGER", null, true, 1));
        final HashSet _foreignKeysGamePlayer = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGamePlayer = new HashSet<TableInfo.Index>(1);
        _indicesGamePlayer.add(new TableInfo.Index("index_game_player_team_id", false, Arrays.asList("team_id"), Arrays.asList("ASC")));
        final TableInfo _infoGamePlayer = new TableInfo("game_player", _columnsGamePlayer, _foreignKeysGamePlayer, _indicesGamePlayer);
        final TableInfo _existingGamePlayer = TableInfo.read(db, "game_player");
        if (!_infoGamePlayer.equals(_existingGamePlayer)) {
          return new Result("game_player(com.talnolin.meltefen.repository.local.dbo.GamePlayerDBO).\n"
                  + " Expected:\n" + _infoGamePlayer + "\n"
                  + " Found:\n" + _existingGamePlayer, false);
        }
        // The player check expects three separate single-column indexes, matching the three CREATE
        // INDEX statements.
        final HashMap<String, TableInfo.Column> _columnsPlayer = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayer.put("id", column(1, "id", "TEXT", null, true, 1));
        _columnsPlayer.put("name", column(0, "name", "TEXT", null, true, 1));
        _columnsPlayer.put("games_played", column(0, "games_played", "INTEGER", null, true, 1));
        _columnsPlayer.put("last_game", column(0, "last_game", "INTEGER", null, true, 1));
        final HashSet _foreignKeysPlayer = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPlayer = new HashSet<TableInfo.Index>(3);
        _indicesPlayer.add(new TableInfo.Index("index_player_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesPlayer.add(new TableInfo.Index("index_player_games_played", false, Arrays.asList("games_played"), Arrays.asList("ASC")));
        _indicesPlayer.add(new TableInfo.Index("index_player_last_game", false, Arrays.asList("last_game"), Arrays.asList("ASC")));
        final TableInfo _infoPlayer = new TableInfo("player", _columnsPlayer, _foreignKeysPlayer, _indicesPlayer);
        final TableInfo _existingPlayer = TableInfo.read(db, "player");
        if (!_infoPlayer.equals(_existingPlayer)) {
          return new Result("player(com.talnolin.meltefen.repository.local.dbo.PlayerDBO).\n"
                  + " Expected:\n" + _infoPlayer + "\n"
                  + " Found:\n" + _existingPlayer, false);
        }
        // team is the last table compared, so it is reported only when all six earlier tables
        // match.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(5);
        _columnsTeam.put("id", column(1, "id", "INTEGER", null, true, 1));
        _columnsTeam.put("game_id", column(0, "game_id", "INTEGER", null, true, 1));
        _columnsTeam.put("color", column(0, "color", "TEXT", null, true, 1));
        _columnsTeam.put("order", column(0, "order", "INTEGER", null, true, 1));
        _columnsTeam.put("next_player", column(0, "next_player", "INTEGER", null, true, 1));
        final HashSet _foreignKeysTeam = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(1);
        _indicesTeam.add(new TableInfo.Index("index_team_game_id", false, Arrays.asList("game_id"), Arrays.asList("ASC")));
        final TableInfo _infoTeam = new TableInfo("team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(db, "team");
        if (!_infoTeam.equals(_existingTeam)) {
          return new Result("team(com.talnolin.meltefen.repository.local.dbo.TeamDBO).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam, false);
        }
        // Reached only when all seven tables match. The message is null because there is nothing
        // to report.
        return new Result(null, true);
      }
    }, "95cb42302cd28be7db35a13035c90ca2", "e34f57e14049a8c7d53427c657535435");
    // The context from the builder's configuration is what the SQLite helper opens the file with.
    final Context context = config.context;
    // Fails at once, naming "context", if the configuration carries no context, rather than later
    // inside the helper.
    Intrinsics.checkNotNullParameter(context, "context");
    // The last two arguments are false, so the helper is built with those flags off. The database name in
    // config.name is passed through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
    // The factory only builds the helper. The file is opened, and the delegate's create, migrate
    // and validate hooks run, on the first readable or writable database request.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // A new list is built on each call. A later schema version needs both a new entry here and a
  // higher version number in createOpenHelper.
  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Only this single step from version 1 to 2 is listed, so this list offers no path from any
    // other starting version.
    _autoMigrations.add(new DatabaseMigration(1, 2));
    return _autoMigrations;
  }

  // Returns an empty set, so no AutoMigrationSpec class has to be supplied when the database is
  // built.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  // Maps each DAO interface to the converter classes it needs.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAOs map to empty lists, meaning neither depends on a type converter.
    _typeConvertersMap.put(DeckDao.class, Collections.emptyList());
    _typeConvertersMap.put(GameDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /** A column as the schema check expects it: key position, name, type, default, not null. */
  private static TableInfo.Column column(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
    // Reorders the arguments for the Column constructor. For example, column(1, "id", "TEXT",
    // null, true, 1) becomes Column("id", "TEXT", true, 1, null, 1).
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
  }

  /** The outcome of the schema check: the mismatch text, or null when valid. */
  private static final class Result extends RoomOpenHelper.ValidationResult {
    /**
     * The superclass takes the validity flag first and the message second, the reverse of this
     * constructor.
     */
    Result(String expectedFoundMsg, boolean isValid) {
      super(isValid, expectedFoundMsg);
    }
  }

  // Deletes every row in all seven tables but keeps the tables, indexes and room_master_table row.
  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, since the deletes block until they finish.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    // Groups all seven deletes into one transaction, so they commit together.
    beginTransaction();
    try {
      // The order of names does not matter because no foreign keys link the tables. DELETE keeps
      // AUTOINCREMENT counters, so if game ids reached 5 before clearing, the next inserted game
      // still gets id 6.
      for (String table : new String[]{"cards", "decks", "game_card", "game", "game_player", "player", "team"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this call, endTransaction rolls back every delete.
      setTransactionSuccessful();
    } finally {
      // Always ends the transaction, even when a delete throws. In that case nothing is committed
      // and all rows remain.
      endTransaction();
    }
  }

  // Lock-free fast path: once the field is set, callers return it without synchronizing.
  @Override
  public final DeckDao deckDao() {
    if (deckDao != null) {
      return deckDao;
    } else {
      // Locks on the database object itself, the same lock gameDao() takes.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO while this
        // one waited, which would otherwise create a second instance.
        if(deckDao == null) {
          // The DAO receives this database, so every instance it runs queries through shares one
          // connection and one invalidation tracker.
          deckDao = new DeckDaoImpl(this);
        }
        return deckDao;
      }
    }
  }

  @Override
  public final GameDao gameDao() {
    // The same double-checked pattern as for the deck DAO, with one GameDaoImpl created lazily
    // and shared. Both getters lock on this object, so building one DAO briefly blocks a first
    // call for the other.
    if (gameDao != null) {
      return gameDao;
    } else {
      synchronized(this) {
        if(gameDao == null) {
          // Reached by at most one thread, because the null check repeats inside the lock.
          gameDao = new GameDaoImpl(this);
        }
        return gameDao;
      }
    }
  }
}
