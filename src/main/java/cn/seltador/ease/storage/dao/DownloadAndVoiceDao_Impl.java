/*
 * Serves a live list of one user's download rows that carry a voice, each paired with the matching
 * VoiceContent record, through Room. getDownloadAndVoices binds the user id into a query and hands
 * a Callable to the invalidation tracker, which reruns it whenever the VoiceContent or download
 * table changes. Each run reads the download rows inside one transaction and gathers their voiceId
 * values as keys of a LongSparseArray. The private fetch method fills that map with a second query
 * on VoiceContent, and a second pass over the same cursor then pairs each row with its map entry.
 * The map is the only state shared by the two passes, so it must be filled before the second pass
 * reads it.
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

import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadAndVoiceDao_Impl implements DownloadAndVoiceDao {
  /**
   * Database behind every query and transaction here; the constructor takes it as given and keeps
   * it for the object's lifetime.
   */
  private final RoomDatabase __db;

  public DownloadAndVoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<DownloadAndVoice>> getDownloadAndVoices(long userId) {
    // The single placeholder is bound to userId. For a row whose voiceId is NULL, `voiceId != 0`
    // evaluates to NULL, so such rows are filtered out along with rows holding 0.
    final String _sql = "SELECT * FROM download WHERE userId = ? AND voiceId != 0";
    // The statement gets one argument slot and is kept for the whole life of the LiveData, because
    // every rerun of the callable executes this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Listing both tables makes a write to either one trigger a recompute. The true argument asks
    // Room to run the callable inside a transaction, which call also opens itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VoiceContent","download"}, true, new Callable<List<DownloadAndVoice>>() {

      @Override
      public void finalize() {
        // Releasing hands the statement back to Room's pool. This happens only when the callable
        // is finalized, since each rerun still needs the bound statement.
        _statement.release();
      }

      @Override
      public List<DownloadAndVoice> call() throws Exception {
        // The transaction keeps the download rows and the VoiceContent lookup consistent, because
        // they come from two separate queries.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The OrThrow lookups fail fast if a download column is missing from `SELECT *`. The
            // second pass reads every one of these columns.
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
            // Keys are voice ids and values start as null placeholders. Duplicate voice ids
            // collapse into one key, so each VoiceContent is fetched once even when several
            // downloads share it. The 10 is only an initial capacity.
            final LongSparseArray<VoiceContent> _collectionVoiceContent = new LongSparseArray<VoiceContent>(10);
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfVoiceId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfVoiceId);
                _collectionVoiceContent.put(_tmpKey, null);
              }
            }
            // Rewinding to before the first row lets the second loop start again from the top of
            // the same result set.
            _cursor.moveToPosition(-1);
            // Must run before the second pass. It replaces placeholders in place, and keys with no
            // matching VoiceContent row stay null.
            __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_collectionVoiceContent);
            // Presized to the row count, because the second pass adds exactly one item per row.
            final List<DownloadAndVoice> _result = new ArrayList<DownloadAndVoice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final DownloadAndVoice _item;
              final Download _tmpDownload;
              // A Download is built unless every column is NULL, in which case the item's download
              // field is null. A row with only some NULL columns still yields a Download.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVoiceId) && _cursor.isNull(_cursorIndexOfAmbianceId) && _cursor.isNull(_cursorIndexOfVoice) && _cursor.isNull(_cursorIndexOfFgVoice) && _cursor.isNull(_cursorIndexOfBgVoice) && _cursor.isNull(_cursorIndexOfAudio) && _cursor.isNull(_cursorIndexOfVideo) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfReceived))) {
                _tmpDownload = new Download();
                _tmpDownload.id = _cursor.getInt(_cursorIndexOfId);
                _tmpDownload.voiceId = _cursor.getLong(_cursorIndexOfVoiceId);
                _tmpDownload.ambianceId = _cursor.getLong(_cursorIndexOfAmbianceId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfVoice);
                // Booleans are stored as integers and any nonzero value reads as true, so 1 or 2
                // become true and 0 becomes false. The same holds for the flags below.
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
              } else {
                _tmpDownload = null;
              }
              final VoiceContent _tmpVoiceContent;
              // Rows with a NULL voiceId are already excluded by the WHERE clause. This check
              // still keeps a null key away from the map lookup.
              if (!_cursor.isNull(_cursorIndexOfVoiceId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfVoiceId);
                // get returns null when the fetch found no VoiceContent with this id. voiceContent
                // can therefore be null even for a nonzero voiceId.
                _tmpVoiceContent = _collectionVoiceContent.get(_tmpKey_1);
              } else {
                _tmpVoiceContent = null;
              }
              _item = new DownloadAndVoice();
              _item.download = _tmpDownload;
              _item.voiceContent = _tmpVoiceContent;
              _result.add(_item);
            }
            // Marked successful only after the whole list is built. An exception before this point
            // makes endTransaction roll back instead of commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, so it is closed before the transaction
            // ends on every path.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Gets its result by mutating the caller's map: each key whose id matches a VoiceContent row
   * gets that row as its value, and the other keys keep their current value. An empty map returns
   * at once, without any query.
   */
  private void __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(
      final LongSparseArray<VoiceContent> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 keys.
    if (_map.size() > 999) {
      // 999 matches SQLite's well-known default cap on bound parameters per statement. For
      // example, 2500 keys go out as batches of 999, 999 and then 502. Each batch of exactly 999
      // recurses into the single-query path, because the size check needs more than 999.
      LongSparseArray<VoiceContent> _tmpInnerMap = new LongSparseArray<VoiceContent>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_tmpInnerMap);
          // Copies the batch's filled values back under the same keys, overwriting the outer map's
          // null placeholders.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<VoiceContent>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial batch. When the key count is an exact multiple of 999, this is
      // zero and skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The master_ prefixed columns hold the fields of an embedded Master. They are read into a
    // separate object further down.
    _stringBuilder.append("SELECT `id`,`title`,`subTitle`,`voiceUrl`,`fgVoiceUrl`,`bgVoiceUrl`,`duration`,`readerName`,`readerAvatar`,`authorName`,`description`,`isVip`,`cover`,`playerTitle`,`playerCover`,`downloaded`,`type`,`typeText`,`masterId`,`coverBackgroundColors`,`titleBackgroundColor`,`dailyEaseDate`,`isBetterSleep`,`isRelax`,`forFreeDuration`,`unlockEndDate`,`forAB`,`audioUrlForAB`,`fgVoiceUrlForAB`,`bgVoiceUrlForAB`,`coverForAB`,`playerCoverForAB`,`audioDurationForAB`,`promoteTitle`,`master_id`,`master_name`,`master_avatar`,`master_description`,`master_introduction`,`master_type` FROM `VoiceContent` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, so three keys produce `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key count is the only source of arguments, because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in keyAt order. LongSparseArray keeps its keys sorted ascending, and order
    // does not matter for IN.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Passing false does not copy the cursor. The query runs within the caller's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike the OrThrow lookups above, getColumnIndex returns -1 for a missing column. Without
      // an id column no row can be matched to a key, so the map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every index below may be -1. Each field is assigned only when its column exists, and
      // otherwise keeps the default value a new VoiceContent or Master has.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndex(_cursor, "subTitle");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndex(_cursor, "voiceUrl");
      final int _cursorIndexOfFgVoiceUrl = CursorUtil.getColumnIndex(_cursor, "fgVoiceUrl");
      final int _cursorIndexOfBgVoiceUrl = CursorUtil.getColumnIndex(_cursor, "bgVoiceUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(_cursor, "duration");
      final int _cursorIndexOfReaderName = CursorUtil.getColumnIndex(_cursor, "readerName");
      final int _cursorIndexOfReaderAvatar = CursorUtil.getColumnIndex(_cursor, "readerAvatar");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndex(_cursor, "authorName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndex(_cursor, "isVip");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndex(_cursor, "cover");
      final int _cursorIndexOfPlayerTitle = CursorUtil.getColumnIndex(_cursor, "playerTitle");
      final int _cursorIndexOfPlayerCover = CursorUtil.getColumnIndex(_cursor, "playerCover");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndex(_cursor, "downloaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfTypeText = CursorUtil.getColumnIndex(_cursor, "typeText");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndex(_cursor, "masterId");
      final int _cursorIndexOfCoverBackgroundColors = CursorUtil.getColumnIndex(_cursor, "coverBackgroundColors");
      final int _cursorIndexOfTitleBackgroundColor = CursorUtil.getColumnIndex(_cursor, "titleBackgroundColor");
      final int _cursorIndexOfDailyEaseDate = CursorUtil.getColumnIndex(_cursor, "dailyEaseDate");
      final int _cursorIndexOfIsBetterSleep = CursorUtil.getColumnIndex(_cursor, "isBetterSleep");
      final int _cursorIndexOfIsRelax = CursorUtil.getColumnIndex(_cursor, "isRelax");
      final int _cursorIndexOfForFreeDuration = CursorUtil.getColumnIndex(_cursor, "forFreeDuration");
      final int _cursorIndexOfUnlockEndDate = CursorUtil.getColumnIndex(_cursor, "unlockEndDate");
      final int _cursorIndexOfForAB = CursorUtil.getColumnIndex(_cursor, "forAB");
      final int _cursorIndexOfAudioUrlForAB = CursorUtil.getColumnIndex(_cursor, "audioUrlForAB");
      final int _cursorIndexOfFgVoiceUrlForAB = CursorUtil.getColumnIndex(_cursor, "fgVoiceUrlForAB");
      final int _cursorIndexOfBgVoiceUrlForAB = CursorUtil.getColumnIndex(_cursor, "bgVoiceUrlForAB");
      final int _cursorIndexOfCoverForAB = CursorUtil.getColumnIndex(_cursor, "coverForAB");
      final int _cursorIndexOfPlayerCoverForAB = CursorUtil.getColumnIndex(_cursor, "playerCoverForAB");
      final int _cursorIndexOfAudioDurationForAB = CursorUtil.getColumnIndex(_cursor, "audioDurationForAB");
      final int _cursorIndexOfPromoteTitle = CursorUtil.getColumnIndex(_cursor, "promoteTitle");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "master_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "master_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "master_avatar");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndex(_cursor, "master_description");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndex(_cursor, "master_introduction");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "master_type");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Skips rows whose id was not requested, so the map never gains new keys.
          if (_map.containsKey(_tmpKey)) {
            final Master _tmpMaster;
            // A Master is created only when at least one master_ column exists and holds a
            // non-NULL value, because && binds tighter than || in each pair. When all of those
            // columns are NULL, the master field ends up null.
            if (_cursorIndexOfId_1 != -1 && !_cursor.isNull(_cursorIndexOfId_1) || _cursorIndexOfName != -1 && !_cursor.isNull(_cursorIndexOfName) || _cursorIndexOfAvatar != -1 && !_cursor.isNull(_cursorIndexOfAvatar) || _cursorIndexOfDescription_1 != -1 && !_cursor.isNull(_cursorIndexOfDescription_1) || _cursorIndexOfIntroduction != -1 && !_cursor.isNull(_cursorIndexOfIntroduction) || _cursorIndexOfType_1 != -1 && !_cursor.isNull(_cursorIndexOfType_1)) {
              _tmpMaster = new Master();
              if (_cursorIndexOfId_1 != -1) {
                _tmpMaster.id = _cursor.getLong(_cursorIndexOfId_1);
              }
              if (_cursorIndexOfName != -1) {
                _tmpMaster.name = _cursor.getString(_cursorIndexOfName);
              }
              if (_cursorIndexOfAvatar != -1) {
                _tmpMaster.avatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              if (_cursorIndexOfDescription_1 != -1) {
                _tmpMaster.description = _cursor.getString(_cursorIndexOfDescription_1);
              }
              if (_cursorIndexOfIntroduction != -1) {
                _tmpMaster.introduction = _cursor.getString(_cursorIndexOfIntroduction);
              }
              if (_cursorIndexOfType_1 != -1) {
                _tmpMaster.type = _cursor.getString(_cursorIndexOfType_1);
              }
            } else {
              _tmpMaster = null;
            }
            final VoiceContent _item_1 = new VoiceContent();
            if (_cursorIndexOfId != -1) {
              _item_1.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursorIndexOfTitle != -1) {
              _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursorIndexOfSubTitle != -1) {
              _item_1.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            if (_cursorIndexOfVoiceUrl != -1) {
              _item_1.voiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
            }
            if (_cursorIndexOfFgVoiceUrl != -1) {
              _item_1.fgVoiceUrl = _cursor.getString(_cursorIndexOfFgVoiceUrl);
            }
            if (_cursorIndexOfBgVoiceUrl != -1) {
              _item_1.bgVoiceUrl = _cursor.getString(_cursorIndexOfBgVoiceUrl);
            }
            if (_cursorIndexOfDuration != -1) {
              _item_1.duration = _cursor.getLong(_cursorIndexOfDuration);
            }
            if (_cursorIndexOfReaderName != -1) {
              _item_1.readerName = _cursor.getString(_cursorIndexOfReaderName);
            }
            if (_cursorIndexOfReaderAvatar != -1) {
              _item_1.readerAvatar = _cursor.getString(_cursorIndexOfReaderAvatar);
            }
            if (_cursorIndexOfAuthorName != -1) {
              _item_1.authorName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            if (_cursorIndexOfDescription != -1) {
              _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursorIndexOfIsVip != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsVip);
              _item_1.isVip = _tmp != 0;
            }
            if (_cursorIndexOfCover != -1) {
              _item_1.cover = _cursor.getString(_cursorIndexOfCover);
            }
            if (_cursorIndexOfPlayerTitle != -1) {
              _item_1.playerTitle = _cursor.getString(_cursorIndexOfPlayerTitle);
            }
            if (_cursorIndexOfPlayerCover != -1) {
              _item_1.playerCover = _cursor.getString(_cursorIndexOfPlayerCover);
            }
            if (_cursorIndexOfDownloaded != -1) {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
              _item_1.downloaded = _tmp_1 != 0;
            }
            if (_cursorIndexOfType != -1) {
              _item_1.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursorIndexOfTypeText != -1) {
              _item_1.typeText = _cursor.getString(_cursorIndexOfTypeText);
            }
            if (_cursorIndexOfMasterId != -1) {
              _item_1.masterId = _cursor.getLong(_cursorIndexOfMasterId);
            }
            if (_cursorIndexOfCoverBackgroundColors != -1) {
              // The column is stored as a string and turned into an int array by Converters. The
              // encoding is defined there.
              _item_1.coverBackgroundColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfCoverBackgroundColors));
            }
            if (_cursorIndexOfTitleBackgroundColor != -1) {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfTitleBackgroundColor);
              _item_1.titleBackgroundColor = _tmp_3;
            }
            if (_cursorIndexOfDailyEaseDate != -1) {
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfDailyEaseDate);
              _item_1.dailyEaseDate = _tmp_4;
            }
            if (_cursorIndexOfIsBetterSleep != -1) {
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsBetterSleep);
              _item_1.isBetterSleep = _tmp_5 != 0;
            }
            if (_cursorIndexOfIsRelax != -1) {
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsRelax);
              _item_1.isRelax = _tmp_6 != 0;
            }
            if (_cursorIndexOfForFreeDuration != -1) {
              // Same pattern as above: the stored string is turned into a list through Converters.
              _item_1.forFreeDuration = Converters.listStringFromString(_cursor.getString(_cursorIndexOfForFreeDuration));
            }
            if (_cursorIndexOfUnlockEndDate != -1) {
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfUnlockEndDate);
              _item_1.unlockEndDate = _tmp_8;
            }
            if (_cursorIndexOfForAB != -1) {
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfForAB);
              _item_1.forAB = _tmp_9 != 0;
            }
            if (_cursorIndexOfAudioUrlForAB != -1) {
              _item_1.audioUrlForAB = _cursor.getString(_cursorIndexOfAudioUrlForAB);
            }
            if (_cursorIndexOfFgVoiceUrlForAB != -1) {
              _item_1.fgVoiceUrlForAB = _cursor.getString(_cursorIndexOfFgVoiceUrlForAB);
            }
            if (_cursorIndexOfBgVoiceUrlForAB != -1) {
              _item_1.bgVoiceUrlForAB = _cursor.getString(_cursorIndexOfBgVoiceUrlForAB);
            }
            if (_cursorIndexOfCoverForAB != -1) {
              _item_1.coverForAB = _cursor.getString(_cursorIndexOfCoverForAB);
            }
            if (_cursorIndexOfPlayerCoverForAB != -1) {
              _item_1.playerCoverForAB = _cursor.getString(_cursorIndexOfPlayerCoverForAB);
            }
            if (_cursorIndexOfAudioDurationForAB != -1) {
              _item_1.audioDurationForAB = _cursor.getLong(_cursorIndexOfAudioDurationForAB);
            }
            if (_cursorIndexOfPromoteTitle != -1) {
              _item_1.promoteTitle = _cursor.getString(_cursorIndexOfPromoteTitle);
            }
            _item_1.master = _tmpMaster;
            // Replaces the key's placeholder with the built object. This write is what the caller
            // reads back after the fetch.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Also runs on the early return when the id column is missing, because that return is inside
      // the try.
      _cursor.close();
    }
  }
}
