/*
 * Builds the open helper that creates, checks and opens the database file for AppDataBase, and
 * fills in the hooks RoomDatabase leaves abstract. When the file is first created the delegate
 * makes the PingBefore and PingAfter tables and the master table; its schema check compares both
 * tables with the shape the entities expect, and onOpen hands the database to the invalidation
 * tracker and then to any registered callbacks. The tracker watches the same two tables,
 * clearAllTables empties them together, and getPingDao builds one PingDaoImpl on its first call
 * and returns that same object afterwards.
 */
package com.talradex.tuntu.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.ping.data.PingDao;
import app.ping.data.PingDaoImpl;

/**
 * What Room's compiler makes of AppDataBase, written out by hand: Room.databaseBuilder loads this
 * class by the name AppDataBase + "_Impl". Both tables have the columns of PingBeforeData /
 * PingAfterData, all TEXT but the INTEGER key exploreId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile, so a thread taking the unlocked fast path in getPingDao sees a fully built DAO
  // rather than a half-set reference.
  private volatile PingDao _pingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here and the two hash arguments after the delegate tie the file to this schema;
    // RoomOpenHelper compares them with what the file records when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing exploreId values of deleted rows, so new ids
        // only grow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingBefore` (`area` TEXT, `ip` TEXT, `rtt` TEXT, `packet_loss` TEXT, `exploreId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingAfter` (`area` TEXT, `ip` TEXT, `rtt` TEXT, `packet_loss` TEXT, `exploreId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Not an entity table: it holds the schema hash row written next and is left out of the
        // tracker's table list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must match the one passed to RoomOpenHelper below, or opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15ff5f4b654b5bd4fd8655d19ede42f8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room drops the schema instead of migrating it; the callbacks hear of it only
        // after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `PingBefore`");
        _db.execSQL("DROP TABLE IF EXISTS `PingAfter`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Lets each registered callback act on the newly created database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up on it before the callbacks run, so a
        // callback that queries finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before a migration; neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Compares each table on disk with the entity; a difference fails the open with both
       * descriptions in the message.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Arguments are name, type, not-null, position in the primary key, default and origin:
        // area is nullable TEXT outside the key (false, 0), while exploreId is a NOT NULL INTEGER
        // and the first key column (true, 1).
        final HashMap<String, TableInfo.Column> _columnsPingBefore = new HashMap<String, TableInfo.Column>(5);
        _columnsPingBefore.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingBefore.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingBefore.put("rtt", new TableInfo.Column("rtt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingBefore.put("packet_loss", new TableInfo.Column("packet_loss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingBefore.put("exploreId", new TableInfo.Column("exploreId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingBefore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingBefore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingBefore = new TableInfo("PingBefore", _columnsPingBefore, _foreignKeysPingBefore, _indicesPingBefore);
        // Reads the table as it stands in the file; a missing table or any changed column, foreign
        // key or index makes the two infos unequal.
        final TableInfo _existingPingBefore = TableInfo.read(_db, "PingBefore");
        if (! _infoPingBefore.equals(_existingPingBefore)) {
          return new RoomOpenHelper.ValidationResult(false, "PingBefore(app.ping.data.PingBeforeData).\n"
                  + " Expected:\n" + _infoPingBefore + "\n"
                  + " Found:\n" + _existingPingBefore);
        }
        // Reached only when PingBefore matched, so a failure message names the first table that
        // differs.
        final HashMap<String, TableInfo.Column> _columnsPingAfter = new HashMap<String, TableInfo.Column>(5);
        _columnsPingAfter.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingAfter.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingAfter.put("rtt", new TableInfo.Column("rtt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingAfter.put("packet_loss", new TableInfo.Column("packet_loss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingAfter.put("exploreId", new TableInfo.Column("exploreId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingAfter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingAfter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingAfter = new TableInfo("PingAfter", _columnsPingAfter, _foreignKeysPingAfter, _indicesPingAfter);
        final TableInfo _existingPingAfter = TableInfo.read(_db, "PingAfter");
        if (! _infoPingAfter.equals(_existingPingAfter)) {
          return new RoomOpenHelper.ValidationResult(false, "PingAfter(app.ping.data.PingAfterData).\n"
                  + " Expected:\n" + _infoPingAfter + "\n"
                  + " Found:\n" + _existingPingAfter);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15ff5f4b654b5bd4fd8655d19ede42f8", "15ff5f4b654b5bd4fd8655d19ede42f8");
    // configuration.name is the file name handed to Room.databaseBuilder, tuntu.db; the callback
    // routes the helper's create and open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen by the builder creates the actual SQLite helper; the file itself is
    // opened later, on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so the tracker watches just the two ping
    // tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PingBefore","PingAfter");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the writes
    // below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure before setTransactionSuccessful rolls
      // back and leaves neither table half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PingBefore`");
      _db.execSQL("DELETE FROM `PingAfter`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Outside the transaction: checkpoint the write-ahead log and give the freed pages back.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction is still
      // open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PingDao getPingDao() {
    // Double-checked: the unlocked read serves every call after the first, and the second null
    // test under the lock keeps two racing threads from building two DAOs.
    if (_pingDao != null) {
      return _pingDao;
    } else {
      synchronized(this) {
        if(_pingDao == null) {
          _pingDao = new PingDaoImpl(this);
        }
        return _pingDao;
      }
    }
  }
}
