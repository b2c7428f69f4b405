/*
 * Implements the ping DAO by binding entity fields to SQLite statements by hand and turning cursor
 * rows back into entities. The constructor builds one insertion adapter and one shared delete
 * statement per table over the same database. Each insert and each delete then runs inside its own
 * transaction, while reads run a pooled query and map every row by column name. Every method first
 * checks that it is not inside a suspending transaction, and every acquired cursor, query or
 * statement is closed or released in a finally block.
 */
package app.ping.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PingDaoImpl implements PingDao {
  /**
   * The database that owns every statement, adapter and transaction below.
   */
  public final RoomDatabase __db;

  /**
   * Reusable insert helpers; each adapter compiles its statement from createQuery and calls bind
   * for each entity.
   */
  public final EntityInsertionAdapter<PingBeforeData> __insertionAdapterOfPingBeforeData;

  public final EntityInsertionAdapter<PingAfterData> __insertionAdapterOfPingAfterData;

  /**
   * Shared delete statements that are acquired for each call and handed back with release once the
   * call ends.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllPingBefore;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllPingAfter;

  public PingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPingBeforeData = new EntityInsertionAdapter<PingBeforeData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PingBefore` (`area`,`ip`,`rtt`,`packet_loss`,`exploreId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingBeforeData value) {
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.area == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.area);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.rtt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rtt);
        }
        if (value.packetLoss == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packetLoss);
        }
        // The key is bound as a long even when it is 0, leaving the NULL conversion to the SQL.
        stmt.bindLong(5, value.exploreId);
      }
    };
    this.__insertionAdapterOfPingAfterData = new EntityInsertionAdapter<PingAfterData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PingAfter` (`area`,`ip`,`rtt`,`packet_loss`,`exploreId`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingAfterData value) {
        if (value.area == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.area);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.rtt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rtt);
        }
        if (value.packetLoss == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packetLoss);
        }
        stmt.bindLong(5, value.exploreId);
      }
    };
    new EntityDeletionOrUpdateAdapter<PingBeforeData>(__db) {
      @Override
      public String createQuery() {
        // Position 5 sets the key and position 6 selects the row by that same key, so an update
        // rewrites the row in place without changing its key.
        return "UPDATE OR ABORT `PingBefore` SET `area` = ?,`ip` = ?,`rtt` = ?,`packet_loss` = ?,`exploreId` = ? WHERE `exploreId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingBeforeData value) {
        if (value.area == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.area);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.rtt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rtt);
        }
        if (value.packetLoss == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packetLoss);
        }
        stmt.bindLong(5, value.exploreId);
        stmt.bindLong(6, value.exploreId);
      }
    };
    new EntityDeletionOrUpdateAdapter<PingAfterData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PingAfter` SET `area` = ?,`ip` = ?,`rtt` = ?,`packet_loss` = ?,`exploreId` = ? WHERE `exploreId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PingAfterData value) {
        if (value.area == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.area);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.rtt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rtt);
        }
        if (value.packetLoss == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packetLoss);
        }
        stmt.bindLong(5, value.exploreId);
        stmt.bindLong(6, value.exploreId);
      }
    };
    // Holds the fixed delete-all SQL; SharedSQLiteStatement lets repeated calls reuse the compiled
    // statement handed out through acquire.
    this.__preparedStmtOfDeleteAllPingBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PingBefore";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPingAfter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PingAfter";
        return _query;
      }
    };
  }

  @Override
  public PingBeforeData[] getAllPingBefore() {
    final String _sql = "select * from PingBefore";
    // The second argument is the number of bind parameters, 0 here because the query has none; the
    // pooled query must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once, before the loop, and throw if a column is
      // missing, so the mapping does not depend on the table's column order.
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRtt = CursorUtil.getColumnIndexOrThrow(_cursor, "rtt");
      final int _cursorIndexOfPacketLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_loss");
      final int _cursorIndexOfExploreId = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreId");
      // The array is sized from the row count up front, so an empty table yields a zero-length
      // array rather than null.
      final PingBeforeData[] _result = new PingBeforeData[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final PingBeforeData _item;
        final String _tmpArea;
        // A SQL NULL in a text column becomes a null field instead of a string.
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final String _tmpRtt;
        if (_cursor.isNull(_cursorIndexOfRtt)) {
          _tmpRtt = null;
        } else {
          _tmpRtt = _cursor.getString(_cursorIndexOfRtt);
        }
        final String _tmpPacketLoss;
        if (_cursor.isNull(_cursorIndexOfPacketLoss)) {
          _tmpPacketLoss = null;
        } else {
          _tmpPacketLoss = _cursor.getString(_cursorIndexOfPacketLoss);
        }
        final int _tmpExploreId;
        _tmpExploreId = _cursor.getInt(_cursorIndexOfExploreId);
        _item = new PingBeforeData(_tmpArea,_tmpIp,_tmpRtt,_tmpPacketLoss,_tmpExploreId);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllPingBefore() {
    // Fails if the calling thread is inside a suspending transaction, since this blocking method
    // must run outside one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPingBefore.acquire();
    // The statement is acquired before the transaction and released only after it ends, so no
    // other caller reuses it mid-execution.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls back, so a failing delete leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPingBefore.release(_stmt);
    }
  }

  @Override
  public void deleteAllPingAfter() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPingAfter.acquire();
    __db.beginTransaction();
    try {
      // Follows the same pattern for PingAfter: delete every row, commit, then return the shared
      // statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPingAfter.release(_stmt);
    }
  }

  @Override
  public long insertPingAfter(PingAfterData pingAfterData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the new row id, which for this integer key is the assigned
      // exploreId. A constraint failure under INSERT OR ABORT throws before
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      long _result = __insertionAdapterOfPingAfterData.insertAndReturnId(pingAfterData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertPingBefore(PingBeforeData pingBeforeData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same flow for PingBefore: a key of 0 gets a fresh id, which is returned, and a
      // duplicate nonzero key aborts and rolls back.
      long _result = __insertionAdapterOfPingBeforeData.insertAndReturnId(pingBeforeData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PingAfterData[] getAllPingAfter() {
    final String _sql = "select * from PingAfter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRtt = CursorUtil.getColumnIndexOrThrow(_cursor, "rtt");
      final int _cursorIndexOfPacketLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_loss");
      final int _cursorIndexOfExploreId = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreId");
      // Uses the same mapping as the PingBefore read: one entity per row, and a zero-length array
      // for an empty table.
      final PingAfterData[] _result = new PingAfterData[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final PingAfterData _item;
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final String _tmpRtt;
        if (_cursor.isNull(_cursorIndexOfRtt)) {
          _tmpRtt = null;
        } else {
          _tmpRtt = _cursor.getString(_cursorIndexOfRtt);
        }
        final String _tmpPacketLoss;
        if (_cursor.isNull(_cursorIndexOfPacketLoss)) {
          _tmpPacketLoss = null;
        } else {
          _tmpPacketLoss = _cursor.getString(_cursorIndexOfPacketLoss);
        }
        final int _tmpExploreId;
        _tmpExploreId = _cursor.getInt(_cursorIndexOfExploreId);
        _item = new PingAfterData(_tmpArea,_tmpIp,_tmpRtt,_tmpPacketLoss,_tmpExploreId);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PingAfterData getPingAfterByArea(String area) {
    final String _sql = "select * from PingAfter where area = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null area is bound as SQL NULL, and because area = NULL is never true in SQL, the lookup
    // then finds no row and returns null.
    if (area == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, area);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfRtt = CursorUtil.getColumnIndexOrThrow(_cursor, "rtt");
      final int _cursorIndexOfPacketLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_loss");
      final int _cursorIndexOfExploreId = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreId");
      final PingAfterData _result;
      // Only the first row is mapped; further rows with the same area are ignored, and an empty
      // result yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final String _tmpRtt;
        if (_cursor.isNull(_cursorIndexOfRtt)) {
          _tmpRtt = null;
        } else {
          _tmpRtt = _cursor.getString(_cursorIndexOfRtt);
        }
        final String _tmpPacketLoss;
        if (_cursor.isNull(_cursorIndexOfPacketLoss)) {
          _tmpPacketLoss = null;
        } else {
          _tmpPacketLoss = _cursor.getString(_cursorIndexOfPacketLoss);
        }
        final int _tmpExploreId;
        _tmpExploreId = _cursor.getInt(_cursorIndexOfExploreId);
        _result = new PingAfterData(_tmpArea,_tmpIp,_tmpRtt,_tmpPacketLoss,_tmpExploreId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally so the pooled query returns to the pool whether or not the row maps.
      _cursor.close();
      _statement.release();
    }
  }
}
