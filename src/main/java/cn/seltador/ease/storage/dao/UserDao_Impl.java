/*
 * Maps User objects to and from the user table with columns uid, first_name and last_name. Three
 * adapters built in the constructor hold the insert, delete and update SQL and bind a User through
 * its getters. Each write method runs one adapter inside a transaction on the shared __db. The
 * read methods build a statement, bind their arguments and copy each row into a new User through
 * its setters, always closing the cursor in a finally block.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import e.d.a.a.a;

import java.util.ArrayList;
import java.util.List;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

public final class UserDao_Impl implements UserDao {
  private final i __db;

  private final c<User> __insertionAdapterOfUser;

  private final b<User> __deletionAdapterOfUser;

  private final b<User> __updateAdapterOfUser;

  public UserDao_Impl(i __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new c<User>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a uid of 0 as SQL NULL, so a User whose uid is 0 is stored without an
        // explicit key value.
        return "INSERT OR ABORT INTO `User` (`uid`,`first_name`,`last_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(f stmt, User value) {
        ((e_2) stmt).a.bindLong(1, value.getUid());
        // Null names are bound with bindNull, so the column holds SQL NULL.
        if (value.getFirstName() == null) {
          ((e_2) stmt).a.bindNull(2);
        } else {
          ((e_2) stmt).a.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          ((e_2) stmt).a.bindNull(3);
        } else {
          ((e_2) stmt).a.bindString(3, value.getLastName());
        }
      }
    };
    this.__deletionAdapterOfUser = new b<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `uid` = ?";
      }

      @Override
      public void bind(f stmt, User value) {
        ((e_2) stmt).a.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfUser = new b<User>(__db) {
      @Override
      public String createQuery() {
        // uid is both set and used as the key, bound at positions 1 and 4 from getUid, so an
        // update rewrites only the two name columns of the existing row.
        return "UPDATE OR ABORT `User` SET `uid` = ?,`first_name` = ?,`last_name` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(f stmt, User value) {
        ((e_2) stmt).a.bindLong(1, value.getUid());
        if (value.getFirstName() == null) {
          ((e_2) stmt).a.bindNull(2);
        } else {
          ((e_2) stmt).a.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          ((e_2) stmt).a.bindNull(3);
        } else {
          ((e_2) stmt).a.bindString(3, value.getLastName());
        }
        ((e_2) stmt).a.bindLong(4, value.getUid());
      }
    };
  }

  @Override
  public List<User> getAll() {
    // Returns every row in the order SQLite yields them; an empty table gives an empty list.
    final String _sql = "SELECT * FROM user";
    final k _statement = k.v(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public List<User> loadAllByIds(final int[] userIds) {
    final StringBuilder _stringBuilder = a.Q("SELECT ", "*", " FROM user WHERE uid IN (");
    // A null array throws NullPointerException here before any query runs. Example: userIds {3, 7}
    // gives _argCount 2 and binds 3 at position 1 and 7 at position 2.
    final int _inputSize = userIds.length;
    // one placeholder per requested id
    m.v.q.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final k _statement = k.v(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.G(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      // Duplicate ids in the array still return each matching row once, and the rows follow table
      // order rather than the order of userIds.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item_1;
        _item_1 = new User();
        _item_1.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item_1.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _item_1.setLastName(_cursor.getString(_cursorIndexOfLastName));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public User findByName(final String first, final String last) {
    // LIKE treats % and _ in the arguments as wildcards and, by default in SQLite, ignores case
    // for ASCII letters, so first and last act as patterns; with several matches, LIMIT 1 without
    // ORDER BY leaves the returned row unspecified.
    final String _sql = "SELECT * FROM user WHERE first_name LIKE ? AND last_name LIKE ? LIMIT 1";
    final k _statement = k.v(_sql, 2);
    int _argIndex = 1;
    // A null name is bound as NULL, and LIKE NULL is never true, so the method then returns null.
    if (first == null) {
      _statement.J(_argIndex);
    } else {
      _statement.K(_argIndex, first);
    }
    _argIndex = 2;
    if (last == null) {
      _statement.J(_argIndex);
    } else {
      _statement.K(_argIndex, last);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final User _result;
      // No matching row yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.N();
    }
  }

  @Override
  public void insertAll(final User... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All users in the array are inserted in one transaction; an exception from any of them
      // skips setTransactionSuccessful while endTransaction still runs in finally.
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by uid alone; the names on the passed User are ignored.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
