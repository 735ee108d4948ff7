/*
 * Reads download rows for a user and pairs each with its Ambiance row, returning the result as
 * LiveData that Room re-runs whenever the Ambiance or download table changes. Each query's
 * callable runs in a transaction and walks the download cursor twice. The first pass collects the
 * distinct ambianceId values. The relationship loader then fills those keys with Ambiance objects
 * using one IN query, or several chunks for large key sets. The second pass builds Download
 * objects and attaches the matching Ambiance to each. Each public method's prepared statement is
 * reused across every re-run of its callable and released only when that callable is finalized.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DownloadAndAmbianceDao_Impl implements DownloadAndAmbianceDao {
  /**
   * Database that all queries and transactions here run against, supplied once through the
   * constructor.
   */
  private final RoomDatabase __db;

  public DownloadAndAmbianceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Yields at most one pairing: if several download rows match, only the first cursor row is used,
   * and if none match the LiveData emits null.
   */
  @Override
  public LiveData<DownloadAndAmbiance> getDownloadAndAmbiance(long id, long userId) {
    final String _sql = "SELECT * FROM download WHERE userId = ? AND ambianceId = ?";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL puts userId in the first placeholder and ambianceId in the second, so userId binds
    // to 1 and id binds to 2, the reverse of the parameter order.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Both tables are observed because the result mixes download columns with Ambiance rows, so a
    // change to either table re-runs the callable; true asks Room to run the callable inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ambiance","download"}, true, new Callable<DownloadAndAmbiance>() {
      // The statement is bound once above and reused on each re-run, so it is released here, when
      // the callable itself is collected, rather than after each call.
      @Override
      public void finalize() {
        _stmt.release();
      }

      @Override
      public DownloadAndAmbiance call() throws Exception {
        // One transaction covers both the download read and the Ambiance lookup, so the two reads
        // see the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
          try {
            // The OrThrow form fails at once if any of the eleven download columns is absent from
            // SELECT *.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
            final int _cursorIndexOfAmbianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ambianceId");
            final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
            final int _cursorIndexOfFgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoice");
            final int _cursorIndexOfBgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoice");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            // Keys are ambianceIds with null placeholder values that the loader later replaces;
            // repeated ambianceIds collapse into one key, so each Ambiance is fetched only once.
            final LongSparseArray<Ambiance> _collectionAmbiance = new LongSparseArray<Ambiance>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAmbianceId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfAmbianceId);
                _collectionAmbiance.put(_tmpKey, null);
              }
            }
            // Resets to before the first row, because the key-collecting pass left the cursor past
            // the end.
            _cursor.moveToPosition(-1);
            // Must run before rows are mapped, so the lookup below is a plain get; a key with no
            // Ambiance row keeps its null value.
            __fetchRelationshipAmbianceAscnCalmEaseDomainModelAmbiance(_collectionAmbiance);
            final DownloadAndAmbiance _result;
            if(_cursor.moveToFirst()) {
              final Download _tmpDownload;
              // A Download is built unless all eleven of its columns are NULL, which is the only
              // case that leaves download null while the pairing object is still returned.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVoiceId) && _cursor.isNull(_cursorIndexOfAmbianceId) && _cursor.isNull(_cursorIndexOfVoice) && _cursor.isNull(_cursorIndexOfFgVoice) && _cursor.isNull(_cursorIndexOfBgVoice) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfVideo) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfReceived))) {
                _tmpDownload = new Download();
                _tmpDownload.id = _cursor.getInt(_cursorIndexOfId);
                _tmpDownload.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
                _tmpDownload.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
                final int _tmp;
                // Booleans are stored as integers, and any non-zero value counts as true, e.g. 1
                // gives true and 0 gives false; the same rule applies to the six flags that
                // follow.
                _tmp = _cursor.getInt(_cursorIndexOfVoice);
                _tmpDownload.voice = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFgVoice);
                _tmpDownload.fgVoice = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBgVoice);
                _tmpDownload.bgVoice = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAudio);
                _tmpDownload.audio = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfVideo);
                _tmpDownload.video = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfImage);
                _tmpDownload.image = _tmp_5 != 0;
                _tmpDownload.userId = _cursor.getLong(_cursorIndexOfUserId);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfReceived);
                _tmpDownload.received = _tmp_6 != 0;
              }  else  {
                _tmpDownload = null;
              }
              final Ambiance _tmpAmbiance;
              // Both a NULL ambianceId and an ambianceId with no Ambiance row give a null
              // ambiance, since the map still holds its placeholder for the latter.
              if (!_cursor.isNull(_cursorIndexOfAmbianceId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAmbianceId);
                _tmpAmbiance = _collectionAmbiance.get(_tmpKey_1);
              }  else  {
                _tmpAmbiance = null;
              }
              _result = new DownloadAndAmbiance();
              _result.download = _tmpDownload;
              _result.ambiance = _tmpAmbiance;
            }  else  {
              _result = null;
            }
            // Marks the transaction to commit; if an exception skips this line, endTransaction
            // below rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, before the outer finally ends the
            // transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Lists downloads owned by userId plus those with userId 0, skipping rows whose ambianceId is 0,
   * ordered by ambianceId ascending; an empty result gives an empty list, not null.
   */
  @Override
  public LiveData<List<DownloadAndAmbiance>> getDownloadAndAmbiances(long userId) {
    // Rows with a NULL ambianceId are excluded as well, because ambianceId != 0 is not true for
    // NULL.
    final String _sql = "SELECT * FROM download WHERE (userId = ? OR userId = 0) AND ambianceId != 0 order by ambianceId asc";
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    // Same table observation, transaction flag and statement reuse as the single-row lookup above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ambiance","download"}, true, new Callable<List<DownloadAndAmbiance>>() {
      @Override
      public void finalize() {
        _stmt.release();
      }

      @Override
      public List<DownloadAndAmbiance> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceId");
            final int _cursorIndexOfAmbianceId = CursorUtil.getColumnIndexOrThrow(_cursor, "ambianceId");
            final int _cursorIndexOfVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "voice");
            final int _cursorIndexOfFgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoice");
            final int _cursorIndexOfBgVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoice");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            final LongSparseArray<Ambiance> _collectionAmbiance = new LongSparseArray<Ambiance>(10);
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfAmbianceId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfAmbianceId);
                _collectionAmbiance.put(_tmpKey, null);
              }
            }
            // The rewind is required here, because the mapping loop below also advances with
            // moveToNext and would otherwise see no rows.
            _cursor.moveToPosition(-1);
            __fetchRelationshipAmbianceAscnCalmEaseDomainModelAmbiance(_collectionAmbiance);
            // Sized to the row count, since every cursor row adds exactly one item.
            final List<DownloadAndAmbiance> _result = new ArrayList<DownloadAndAmbiance>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DownloadAndAmbiance _item;
              final Download _tmpDownload;
              // The same all-NULL rule applies, so an item can carry a null download but is still
              // added.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVoiceId) && _cursor.isNull(_cursorIndexOfAmbianceId) && _cursor.isNull(_cursorIndexOfVoice) && _cursor.isNull(_cursorIndexOfFgVoice) && _cursor.isNull(_cursorIndexOfBgVoice) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfVideo) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfReceived))) {
                _tmpDownload = new Download();
                _tmpDownload.id = _cursor.getInt(_cursorIndexOfId);
                _tmpDownload.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
                _tmpDownload.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfVoice);
                _tmpDownload.voice = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFgVoice);
                _tmpDownload.fgVoice = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBgVoice);
                _tmpDownload.bgVoice = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfAudio);
                _tmpDownload.audio = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfVideo);
                _tmpDownload.video = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfImage);
                _tmpDownload.image = _tmp_5 != 0;
                _tmpDownload.userId = _cursor.getLong(_cursorIndexOfUserId);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfReceived);
                _tmpDownload.received = _tmp_6 != 0;
              }  else  {
                _tmpDownload = null;
              }
              final Ambiance _tmpAmbiance;
              if (!_cursor.isNull(_cursorIndexOfAmbianceId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfAmbianceId);
                // A key the loader found no row for returns null, so the item keeps a null
                // ambiance.
                _tmpAmbiance = _collectionAmbiance.get(_tmpKey_1);
              }  else  {
                _tmpAmbiance = null;
              }
              _item = new DownloadAndAmbiance();
              _item.download = _tmpDownload;
              _item.ambiance = _tmpAmbiance;
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills the caller's map in place, replacing the value for each key with the Ambiance whose id
   * equals that key; keys with no matching row stay null. It opens no transaction of its own and
   * relies on the caller's.
   */
  private void __fetchRelationshipAmbianceAscnCalmEaseDomainModelAmbiance(
      final LongSparseArray<Ambiance> _map) {
    // An empty key set needs no query; it would otherwise build an IN list with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay within SQLite's bind argument limit
    if (_map.size() > 999) {
      // For example, 2,500 keys are fetched as two full chunks of 999 inside the loop and a final
      // chunk of 502 after it.
      LongSparseArray<Ambiance> _tmpInnerMap = new LongSparseArray<Ambiance>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Each recursive call sees at most 999 keys, so it takes the direct single-query path
          // below.
          __fetchRelationshipAmbianceAscnCalmEaseDomainModelAmbiance(_tmpInnerMap);
          // Copies the fetched Ambiance values back onto the same keys in the outer map.
          _map.putAll(_tmpInnerMap);
          // A fresh map for each chunk keeps keys already fetched from being queried again.
          _tmpInnerMap = new LongSparseArray<Ambiance>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the keys left over after the last full chunk of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipAmbianceAscnCalmEaseDomainModelAmbiance(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`audio`,`image`,`offset`,`video`,`midColors`,`footerColors`,`topColors`,`navColors`,`title`,`type`,`downloaded`,`index` FROM `Ambiance` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per key, e.g. 3 keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's key order, starting at position 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an id column no row can be matched to a key, so the method returns and every key
      // stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Unlike the download mapping, each column here is optional: getColumnIndex returns -1 when
      // a column is missing, and that field is then left at its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAudio = CursorUtil.getColumnIndex(_cursor, "audio");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndex(_cursor, "offset");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndex(_cursor, "video");
      final int _cursorIndexOfMidColors = CursorUtil.getColumnIndex(_cursor, "midColors");
      final int _cursorIndexOfFooterColors = CursorUtil.getColumnIndex(_cursor, "footerColors");
      final int _cursorIndexOfTopColors = CursorUtil.getColumnIndex(_cursor, "topColors");
      final int _cursorIndexOfNavColors = CursorUtil.getColumnIndex(_cursor, "navColors");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndex(_cursor, "downloaded");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndex(_cursor, "index");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose id was not requested are skipped, so the map never gains new keys.
          final boolean _containsKey = _map.containsKey(_tmpKey);
          if (_containsKey) {
            final Ambiance _item_1;
            _item_1 = new Ambiance();
            final long _tmp;
            if (_cursorIndexOfId != -1) {
              _tmp = _cursor.getLong(_cursorIndexOfId);
              _item_1.id = _tmp;
            }
            if (_cursorIndexOfAudio != -1) {
              // The audio, image and video columns are read as text and passed through
              // Converters.fromString; the four colour columns use Converters.intArrayFromString.
              _item_1.audio = Converters.fromString(_cursor.getString(_cursorIndexOfAudio));
            }
            if (_cursorIndexOfImage != -1) {
              _item_1.image = Converters.fromString(_cursor.getString(_cursorIndexOfImage));
            }
            if (_cursorIndexOfOffset != -1) {
              _item_1.offset = _cursor.getFloat(_cursorIndexOfOffset);
            }
            if (_cursorIndexOfVideo != -1) {
              _item_1.video = Converters.fromString(_cursor.getString(_cursorIndexOfVideo));
            }
            if (_cursorIndexOfMidColors != -1) {
              _item_1.midColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfMidColors));
            }
            if (_cursorIndexOfFooterColors != -1) {
              _item_1.footerColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfFooterColors));
            }
            if (_cursorIndexOfTopColors != -1) {
              _item_1.topColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfTopColors));
            }
            if (_cursorIndexOfNavColors != -1) {
              _item_1.navColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfNavColors));
            }
            if (_cursorIndexOfTitle != -1) {
              _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursorIndexOfType != -1) {
              _item_1.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursorIndexOfDownloaded != -1) {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
              // A non-zero downloaded value maps to true.
              _item_1.downloaded = _tmp_1 != 0;
            }
            if (_cursorIndexOfIndex != -1) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIndex);
              _item_1.index = _tmp_2;
            }
            // Replaces the null placeholder; if more than one returned row has the same id, the
            // last one read is kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
