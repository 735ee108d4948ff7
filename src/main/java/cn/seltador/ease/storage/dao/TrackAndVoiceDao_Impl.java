/*
 * Reads every MusicPlaybackTrack row and pairs it with the VoiceContent whose id equals the row's
 * mId, using two passes over one cursor. getTrackAndVoices first passes each non-null mId to an
 * e_2 with a null value. It then hands that e_2 to the private fetch method, which queries
 * VoiceContent with an IN list over its keys and passes each matching entity, with its embedded
 * Master, back under its id. The cursor is then rewound and walked again to build TrackAndVoice
 * items, which read their VoiceContent from the same e_2. The fetch must run between the passes,
 * because the second pass only reads what the fetch stored.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.ArrayList;
import java.util.List;

import m.f.e_2;
import m.v.i;
import m.v.k;
import m.v.q.b;
import m.v.q.c;

/**
 * Every query runs on the db handed to the constructor, and the class keeps no other state.
 */
public final class TrackAndVoiceDao_Impl implements TrackAndVoiceDao {
  private final i db;

  public TrackAndVoiceDao_Impl(i __db) {
    this.db = __db;
  }

  @Override
  public List<TrackAndVoice> getTrackAndVoices() {
    // SELECT * means the columns are found by name below, so getColumnIndexOrThrow fails at once
    // if any of the six expected columns is missing from the table.
    final String _sql = "SELECT * FROM MusicPlaybackTrack";
    final k _statement = k.v(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The track scan and the VoiceContent fetch both run inside this one transaction, so the
    // tracks and the content they point to are read from the same database state.
    db.beginTransaction();
    try {
      final Cursor _cursor = b.b(db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
        final int _cursorIndexOfMSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourceId");
        final int _cursorIndexOfMSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourceType");
        final int _cursorIndexOfMSourcePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "mSourcePosition");
        final int _cursorIndexOfMTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "mTagCode");
        // The same e_2 instance is filled with keys here, passed to the fetch method, and then
        // read in the second pass, so all three steps share one key set.
        final e_2<VoiceContent> _collectionVoiceContents = new e_2<VoiceContent>(10);
        while (_cursor.moveToNext()) {
          // A row with a NULL mId adds no key and later gets a null voiceContent.
          if (!_cursor.isNull(_cursorIndexOfMId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfMId);
            _collectionVoiceContents.j(_tmpKey, null);
          }
        }
        // moveToPosition(-1) puts the cursor before the first row again, so the second moveToNext
        // loop starts at row one; without it that loop would find no rows left.
        _cursor.moveToPosition(-1);
        // This must run before the second pass, because that pass reads entities from
        // _collectionVoiceContents through f.
        __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_collectionVoiceContents);
        // The list is sized to the row count because each row yields exactly one TrackAndVoice,
        // even when both of its halves are null.
        final List<TrackAndVoice> _result = new ArrayList<TrackAndVoice>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TrackAndVoice _item;
          final MusicPlaybackTrack _tmpTrack;
          // A track is built unless all six columns are NULL, so a row where only mTagCode is set
          // still yields a MusicPlaybackTrack whose numeric fields are read from NULL columns.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMId) && _cursor.isNull(_cursorIndexOfMSourceId) && _cursor.isNull(_cursorIndexOfMSourceType) && _cursor.isNull(_cursorIndexOfMSourcePosition) && _cursor.isNull(_cursorIndexOfMTagCode))) {
            _tmpTrack = new MusicPlaybackTrack();
            // Column names differ from field names: id goes to trackId, mId to contentId,
            // mSourceId to collectionId, mSourceType to idType through Converters, mSourcePosition
            // to position and mTagCode to trackName. Keep this mapping in step with the insert in
            // TrackDao_Impl.
            _tmpTrack.trackId = _cursor.getLong(_cursorIndexOfId);
            _tmpTrack.contentId = _cursor.getLong(_cursorIndexOfMId);
            _tmpTrack.collectionId = _cursor.getLong(_cursorIndexOfMSourceId);
            _tmpTrack.idType = Converters.intToIdType(_cursor.getInt(_cursorIndexOfMSourceType));
            _tmpTrack.position = _cursor.getLong(_cursorIndexOfMSourcePosition);
            _tmpTrack.trackName = _cursor.getString(_cursorIndexOfMTagCode);
          }  else  {
            _tmpTrack = null;
          }
          final VoiceContent _tmpVoiceContent;
          // The lookup uses the same mId that the first pass handed to the e_2, so a track and its
          // content are matched by key, not by row order.
          if (!_cursor.isNull(_cursorIndexOfMId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfMId);
            _tmpVoiceContent = _collectionVoiceContents.f(_tmpKey_1);
          } else {
            _tmpVoiceContent = null;
          }
          _item = new TrackAndVoice();
          _item.track = _tmpTrack;
          _item.voiceContent = _tmpVoiceContent;
          _result.add(_item);
        }
        // This is reached only after every row is mapped; an exception skips it, so endTransaction
        // below ends the transaction without marking it successful.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and _statement.N() is called whether the mapping finishes or
        // throws.
        _cursor.close();
        _statement.N();
      }
    } finally {
      // This runs after the cursor cleanup, so the transaction stays open for the whole read,
      // including the VoiceContent fetch.
      db.endTransaction();
    }
  }

  /**
   * Fills the given e_2 with VoiceContent rows whose id is among its keys. It calls itself
   * recursively: a key set above 999 is split into chunks and each chunk is fetched through the
   * single-query path.
   */
  private void __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(
      final e_2<VoiceContent> _map) {
    // An empty key set returns at once, so no query with an empty IN list is ever built.
    if (_map.h()) {
      return;
    }
    // Large key sets are fetched in chunks of 999 keys
    if (_map.m() > 999) {
      // 999 matches SQLite's long-standing default cap on bound parameters per statement. For
      // example, 2500 keys run as chunks of 999, 999 and 502.
      e_2<VoiceContent> _tmpInnerMap = new e_2<VoiceContent>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.m();
      // _tmpIndex counts the keys in the current chunk and resets at 999, while _mapIndex walks
      // the whole key set by position through _map.i.
      while (_mapIndex < _limit) {
        _tmpInnerMap.j(_map.i(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Each full chunk holds exactly 999 keys, so the recursive call takes the single-query
          // path; the filled chunk is then passed back to _map through k.
          __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_tmpInnerMap);
          _map.k(_tmpInnerMap);
          _tmpInnerMap = new e_2<VoiceContent>(999);
          _tmpIndex = 0;
        }
      }
      // This handles the remainder, such as the last 502 of 2500 keys. A key count that is an
      // exact multiple of 999 leaves _tmpIndex at 0, so this step is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipVoiceContentAscnCalmEaseDomainModelVoiceContent(_tmpInnerMap);
        _map.k(_tmpInnerMap);
      }
      // The chunked path returns here, so the single-query code below never sees more than 999
      // keys.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The column list is explicit, so the mapping below depends on these exact names; the master_*
    // columns are read into the embedded Master.
    _stringBuilder.append("SELECT `id`,`title`,`subTitle`,`voiceUrl`,`fgVoiceUrl`,`bgVoiceUrl`,`duration`,`readerName`,`readerAvatar`,`authorName`,`description`,`isVip`,`cover`,`playerTitle`,`playerCover`,`downloaded`,`type`,`typeText`,`masterId`,`coverBackgroundColors`,`titleBackgroundColor`,`dailyEaseDate`,`isBetterSleep`,`isRelax`,`forFreeDuration`,`unlockEndDate`,`forAB`,`audioUrlForAB`,`fgVoiceUrlForAB`,`bgVoiceUrlForAB`,`coverForAB`,`playerCoverForAB`,`audioDurationForAB`,`promoteTitle`,`master_id`,`master_name`,`master_avatar`,`master_description`,`master_introduction`,`master_type` FROM `VoiceContent` WHERE `id` IN (");
    final int _inputSize = _map.m();
    // c.a appends to the builder according to _inputSize, between the opening and closing
    // parentheses of the IN list.
    c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and no others; for example, 3 keys give 3 arguments, bound at
    // indexes 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final k _stmt = k.v(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the order _map.i yields them by position, starting at index 1 because bind
    // positions are 1-based.
    for (int i = 0; i < _map.m(); i++) {
      _stmt.G(_argIndex, _map.i(i));
      _argIndex++;
    }
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      // These lookups use getColumnIndex, which reports a missing column as -1, so each field
      // below is guarded and set only when its column exists.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // Without an id column no row can be matched to a key, so the method leaves _map as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        // A row whose id is NULL is skipped and produces no entity.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only rows whose id passes _map.d for _tmpKey are turned into entities.
          if (_map.d(_tmpKey)) {
            // read entity from cursor
            final Master _tmpRelation;
            // Master is null only when every master_* column is absent or NULL. A single non-null
            // column, such as master_name alone, still yields a Master whose other fields are left
            // unset.
            if ((_cursorIndexOfId_1 == -1 || _cursor.isNull(_cursorIndexOfId_1))
                    && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))
                    && (_cursorIndexOfAvatar == -1 || _cursor.isNull(_cursorIndexOfAvatar))
                    && (_cursorIndexOfDescription_1 == -1 || _cursor.isNull(_cursorIndexOfDescription_1))
                    && (_cursorIndexOfIntroduction == -1 || _cursor.isNull(_cursorIndexOfIntroduction))
                    && (_cursorIndexOfType_1 == -1 || _cursor.isNull(_cursorIndexOfType_1))) {
              _tmpRelation = null;
            }
            else {
              _tmpRelation = new Master();
              if (_cursorIndexOfId_1 != -1) {
                _tmpRelation.id = _cursor.getLong(_cursorIndexOfId_1);
              }
              if (_cursorIndexOfName != -1) {
                _tmpRelation.name = _cursor.getString(_cursorIndexOfName);
              }
              if (_cursorIndexOfAvatar != -1) {
                _tmpRelation.avatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              if (_cursorIndexOfDescription_1 != -1) {
                _tmpRelation.description = _cursor.getString(_cursorIndexOfDescription_1);
              }
              if (_cursorIndexOfIntroduction != -1) {
                _tmpRelation.introduction = _cursor.getString(_cursorIndexOfIntroduction);
              }
              if (_cursorIndexOfType_1 != -1) {
                _tmpRelation.type = _cursor.getString(_cursorIndexOfType_1);
              }
            }
            // read entity from cursor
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
            // Booleans are stored as integers: any non-zero value reads as true, and 0 reads as
            // false.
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
              // coverBackgroundColors is stored as a string and turned into an int array by
              // Converters; forFreeDuration goes through Converters the same way, into a string
              // list.
              _item_1.coverBackgroundColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfCoverBackgroundColors));
            }
            if (_cursorIndexOfTitleBackgroundColor != -1) {
              _item_1.titleBackgroundColor = _cursor.getInt(_cursorIndexOfTitleBackgroundColor);
            }
            if (_cursorIndexOfDailyEaseDate != -1) {
              _item_1.dailyEaseDate = _cursor.getLong(_cursorIndexOfDailyEaseDate);
            }
            if (_cursorIndexOfIsBetterSleep != -1) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBetterSleep);
              _item_1.isBetterSleep = _tmp_2 != 0;
            }
            if (_cursorIndexOfIsRelax != -1) {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRelax);
              _item_1.isRelax = _tmp_3 != 0;
            }
            if (_cursorIndexOfForFreeDuration != -1) {
              _item_1.forFreeDuration = Converters.listStringFromString(_cursor.getString(_cursorIndexOfForFreeDuration));
            }
            if (_cursorIndexOfUnlockEndDate != -1) {
              _item_1.unlockEndDate = _cursor.getLong(_cursorIndexOfUnlockEndDate);
            }
            if (_cursorIndexOfForAB != -1) {
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfForAB);
              _item_1.forAB = _tmp_4 != 0;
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
            // The Master is attached only after both entities have been read from the same row.
            _item_1.master = _tmpRelation;
            // The finished VoiceContent is passed to _map.j under its own id, which is how the
            // caller's second pass later finds it by mId.
            _map.j(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the id column is
      // missing.
      _cursor.close();
    }
  }
}
