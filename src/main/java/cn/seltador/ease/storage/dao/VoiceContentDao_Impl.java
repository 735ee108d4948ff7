/*
 * Persists VoiceContent records in a SQLite table named VoiceContent and reads them back, mapping
 * each field to one column and flattening the optional Master into six master_-prefixed columns.
 * The constructor builds four statement objects over the shared __db: two inserts that differ only
 * in their conflict clause, a delete keyed by id and a full-row update keyed by id. Each write
 * method runs its statement between beginTransaction and endTransaction. The three read methods
 * each run a SELECT, resolve every column index once and copy each cursor row into a new
 * VoiceContent, so bind order and read-side column names must stay aligned with the same 40-column
 * list.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.VoiceContent;

import e.d.a.a.a;

import java.util.ArrayList;
import java.util.List;

import m.v.b;
import m.v.c;
import m.v.i;
import m.v.k;
import m.x.a.f;
import m.x.a.g.e_2;

/**
 * All state lives in the five final fields assigned once in the constructor, and every public
 * method reaches the database through __db.
 */
public final class VoiceContentDao_Impl implements VoiceContentDao {
  /**
   * Database handle shared by the four statement objects built in the constructor and by every
   * query method below; it is passed to each of them and never reassigned.
   */
  private final i __db;

  /**
   * Insert used by insertAll; its SQL uses OR ABORT, so a conflicting row makes the statement fail
   * instead of overwriting what is stored.
   */
  private final c<VoiceContent> __insertionAdapterOfVoiceContent;

  // Inserts with replace-on-conflict, used by insertOrUpdateAll
  private final c<VoiceContent> __insertionAdapterOfVoiceContent_1;

  /**
   * Delete statement used by delete(VoiceContent); it reads nothing from the object except its id.
   */
  private final b<VoiceContent> __deletionAdapterOfVoiceContent;

  /**
   * Full-row update used by update(VoiceContent), matching the row by the object's id.
   */
  private final b<VoiceContent> __updateAdapterOfVoiceContent;

  /**
   * Builds all four statement objects up front with the same __db, so the SQL text and binding
   * logic are fixed for the life of this instance and the public methods only pick which one to
   * run.
   */
  public VoiceContentDao_Impl(final i __db) {
    this.__db = __db;
    // Each anonymous subclass pairs a createQuery string with a bind method, and the question-mark
    // positions in the string must correspond one to one with the indices used in bind.
    this.__insertionAdapterOfVoiceContent = new c<VoiceContent>(__db) {
      @Override
      public String createQuery() {
        // Lists 40 columns and 40 placeholders; column n in this list receives the value bound at
        // index n, so inserting or reordering a column means shifting every later index in bind as
        // well.
        return "INSERT OR ABORT INTO `VoiceContent` (`id`,`title`,`subTitle`,`voiceUrl`,`fgVoiceUrl`,`bgVoiceUrl`,`duration`,`readerName`,`readerAvatar`,`authorName`,`description`,`isVip`,`cover`,`playerTitle`,`playerCover`,`downloaded`,`type`,`typeText`,`masterId`,`coverBackgroundColors`,`titleBackgroundColor`,`dailyEaseDate`,`isBetterSleep`,`isRelax`,`forFreeDuration`,`unlockEndDate`,`forAB`,`audioUrlForAB`,`fgVoiceUrlForAB`,`bgVoiceUrlForAB`,`coverForAB`,`playerCoverForAB`,`audioDurationForAB`,`promoteTitle`,`master_id`,`master_name`,`master_avatar`,`master_description`,`master_introduction`,`master_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one VoiceContent into indices 1 to 40 in column-list order: primitives go straight
      // through bindLong, nullable strings get bindNull or bindString, booleans become 1 or 0, and
      // two fields pass through Converters first.
      @Override
      public void bind(final f stmt, final VoiceContent value) {
        // The statement wraps a platform SQLiteProgram that receives the bindings
        final e_2 program = (e_2) stmt;
        // id is a primitive long, so it is bound unconditionally and index 1 is never NULL on
        // insert.
        program.a.bindLong(1, value.id);
        // Every nullable String column follows this pattern: a null field is bound as SQL NULL and
        // a non-null one as text, so an empty string is stored as text and stays distinct from
        // NULL.
        if (value.title == null) {
          program.a.bindNull(2);
        } else {
          program.a.bindString(2, value.title);
        }
        if (value.subTitle == null) {
          program.a.bindNull(3);
        } else {
          program.a.bindString(3, value.subTitle);
        }
        if (value.voiceUrl == null) {
          program.a.bindNull(4);
        } else {
          program.a.bindString(4, value.voiceUrl);
        }
        if (value.fgVoiceUrl == null) {
          program.a.bindNull(5);
        } else {
          program.a.bindString(5, value.fgVoiceUrl);
        }
        if (value.bgVoiceUrl == null) {
          program.a.bindNull(6);
        } else {
          program.a.bindString(6, value.bgVoiceUrl);
        }
        // duration is bound as a number with no null check, which only works because the field
        // cannot be null.
        program.a.bindLong(7, value.duration);
        if (value.readerName == null) {
          program.a.bindNull(8);
        } else {
          program.a.bindString(8, value.readerName);
        }
        if (value.readerAvatar == null) {
          program.a.bindNull(9);
        } else {
          program.a.bindString(9, value.readerAvatar);
        }
        if (value.authorName == null) {
          program.a.bindNull(10);
        } else {
          program.a.bindString(10, value.authorName);
        }
        if (value.description == null) {
          program.a.bindNull(11);
        } else {
          program.a.bindString(11, value.description);
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0; the read methods turn
        // any non-zero integer back into true.
        _tmp = value.isVip ? 1 : 0;
        program.a.bindLong(12, _tmp);
        if (value.cover == null) {
          program.a.bindNull(13);
        } else {
          program.a.bindString(13, value.cover);
        }
        if (value.playerTitle == null) {
          program.a.bindNull(14);
        } else {
          program.a.bindString(14, value.playerTitle);
        }
        if (value.playerCover == null) {
          program.a.bindNull(15);
        } else {
          program.a.bindString(15, value.playerCover);
        }
        final int _tmp_1;
        _tmp_1 = value.downloaded ? 1 : 0;
        program.a.bindLong(16, _tmp_1);
        if (value.type == null) {
          program.a.bindNull(17);
        } else {
          program.a.bindString(17, value.type);
        }
        if (value.typeText == null) {
          program.a.bindNull(18);
        } else {
          program.a.bindString(18, value.typeText);
        }
        // masterId is bound from the VoiceContent's own field, while master_id at index 35 comes
        // from value.master.id; nothing here ties the two together, so they can hold different
        // values.
        program.a.bindLong(19, value.masterId);
        // The int array is turned into text by Converters.intArrayToString before binding;
        // whatever that call returns as null is stored as SQL NULL, and the read methods reverse
        // it with Converters.intArrayFromString.
        final String _tmp_2 = Converters.intArrayToString(value.coverBackgroundColors);
        if (_tmp_2 == null) {
          program.a.bindNull(20);
        } else {
          program.a.bindString(20, _tmp_2);
        }
        // titleBackgroundColor is an int widened to long for bindLong; the read path narrows it
        // back with getInt.
        program.a.bindLong(21, value.titleBackgroundColor);
        program.a.bindLong(22, value.dailyEaseDate);
        final int _tmp_3;
        _tmp_3 = value.isBetterSleep ? 1 : 0;
        program.a.bindLong(23, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRelax ? 1 : 0;
        program.a.bindLong(24, _tmp_4);
        // forFreeDuration is written with Converters.stringArrayToString but read back with
        // Converters.listStringFromString, so a change to one of those text formats has to be
        // matched in the other.
        final String _tmp_5 = Converters.stringArrayToString(value.forFreeDuration);
        if (_tmp_5 == null) {
          program.a.bindNull(25);
        } else {
          program.a.bindString(25, _tmp_5);
        }
        // unlockEndDate and, three lines below, audioDurationForAB are primitive values bound
        // directly with no null handling.
        program.a.bindLong(26, value.unlockEndDate);
        final int _tmp_6;
        _tmp_6 = value.forAB ? 1 : 0;
        program.a.bindLong(27, _tmp_6);
        if (value.audioUrlForAB == null) {
          program.a.bindNull(28);
        } else {
          program.a.bindString(28, value.audioUrlForAB);
        }
        if (value.fgVoiceUrlForAB == null) {
          program.a.bindNull(29);
        } else {
          program.a.bindString(29, value.fgVoiceUrlForAB);
        }
        if (value.bgVoiceUrlForAB == null) {
          program.a.bindNull(30);
        } else {
          program.a.bindString(30, value.bgVoiceUrlForAB);
        }
        if (value.coverForAB == null) {
          program.a.bindNull(31);
        } else {
          program.a.bindString(31, value.coverForAB);
        }
        if (value.playerCoverForAB == null) {
          program.a.bindNull(32);
        } else {
          program.a.bindString(32, value.playerCoverForAB);
        }
        program.a.bindLong(33, value.audioDurationForAB);
        if (value.promoteTitle == null) {
          program.a.bindNull(34);
        } else {
          program.a.bindString(34, value.promoteTitle);
        }
        // The Master object is flattened into indices 35 to 40; its own fields map to the master_
        // columns, and a non-null Master always writes a number for master_id because id is bound
        // with bindLong.
        final Master _tmpMaster = value.master;
        if (_tmpMaster != null) {
          program.a.bindLong(35, _tmpMaster.id);
          if (_tmpMaster.name == null) {
            program.a.bindNull(36);
          } else {
            program.a.bindString(36, _tmpMaster.name);
          }
          if (_tmpMaster.avatar == null) {
            program.a.bindNull(37);
          } else {
            program.a.bindString(37, _tmpMaster.avatar);
          }
          if (_tmpMaster.description == null) {
            program.a.bindNull(38);
          } else {
            program.a.bindString(38, _tmpMaster.description);
          }
          if (_tmpMaster.introduction == null) {
            program.a.bindNull(39);
          } else {
            program.a.bindString(39, _tmpMaster.introduction);
          }
          if (_tmpMaster.type == null) {
            program.a.bindNull(40);
          } else {
            program.a.bindString(40, _tmpMaster.type);
          }
        } else {
          // A null master writes NULL into all six master_ columns, which is exactly the pattern
          // the read methods test for when they decide to leave master null.
          program.a.bindNull(35);
          program.a.bindNull(36);
          program.a.bindNull(37);
          program.a.bindNull(38);
          program.a.bindNull(39);
          program.a.bindNull(40);
        }
      }
    };
    // Same 40-column binding as the first insert adapter, line for line; only the SQL conflict
    // clause differs, so any column change has to be made in both bind bodies and in the update
    // adapter.
    this.__insertionAdapterOfVoiceContent_1 = new c<VoiceContent>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes the existing row that conflicts with the new one on a
        // uniqueness constraint and then inserts the new row, so every stored column is taken from
        // the incoming object.
        return "INSERT OR REPLACE INTO `VoiceContent` (`id`,`title`,`subTitle`,`voiceUrl`,`fgVoiceUrl`,`bgVoiceUrl`,`duration`,`readerName`,`readerAvatar`,`authorName`,`description`,`isVip`,`cover`,`playerTitle`,`playerCover`,`downloaded`,`type`,`typeText`,`masterId`,`coverBackgroundColors`,`titleBackgroundColor`,`dailyEaseDate`,`isBetterSleep`,`isRelax`,`forFreeDuration`,`unlockEndDate`,`forAB`,`audioUrlForAB`,`fgVoiceUrlForAB`,`bgVoiceUrlForAB`,`coverForAB`,`playerCoverForAB`,`audioDurationForAB`,`promoteTitle`,`master_id`,`master_name`,`master_avatar`,`master_description`,`master_introduction`,`master_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final f stmt, final VoiceContent value) {
        final e_2 program = (e_2) stmt;
        // As in the first adapter, id goes to index 1 and every later index follows the column
        // list in the statement above.
        program.a.bindLong(1, value.id);
        if (value.title == null) {
          program.a.bindNull(2);
        } else {
          program.a.bindString(2, value.title);
        }
        if (value.subTitle == null) {
          program.a.bindNull(3);
        } else {
          program.a.bindString(3, value.subTitle);
        }
        if (value.voiceUrl == null) {
          program.a.bindNull(4);
        } else {
          program.a.bindString(4, value.voiceUrl);
        }
        if (value.fgVoiceUrl == null) {
          program.a.bindNull(5);
        } else {
          program.a.bindString(5, value.fgVoiceUrl);
        }
        if (value.bgVoiceUrl == null) {
          program.a.bindNull(6);
        } else {
          program.a.bindString(6, value.bgVoiceUrl);
        }
        program.a.bindLong(7, value.duration);
        if (value.readerName == null) {
          program.a.bindNull(8);
        } else {
          program.a.bindString(8, value.readerName);
        }
        if (value.readerAvatar == null) {
          program.a.bindNull(9);
        } else {
          program.a.bindString(9, value.readerAvatar);
        }
        if (value.authorName == null) {
          program.a.bindNull(10);
        } else {
          program.a.bindString(10, value.authorName);
        }
        if (value.description == null) {
          program.a.bindNull(11);
        } else {
          program.a.bindString(11, value.description);
        }
        final int _tmp;
        _tmp = value.isVip ? 1 : 0;
        program.a.bindLong(12, _tmp);
        if (value.cover == null) {
          program.a.bindNull(13);
        } else {
          program.a.bindString(13, value.cover);
        }
        if (value.playerTitle == null) {
          program.a.bindNull(14);
        } else {
          program.a.bindString(14, value.playerTitle);
        }
        if (value.playerCover == null) {
          program.a.bindNull(15);
        } else {
          program.a.bindString(15, value.playerCover);
        }
        final int _tmp_1;
        _tmp_1 = value.downloaded ? 1 : 0;
        program.a.bindLong(16, _tmp_1);
        if (value.type == null) {
          program.a.bindNull(17);
        } else {
          program.a.bindString(17, value.type);
        }
        if (value.typeText == null) {
          program.a.bindNull(18);
        } else {
          program.a.bindString(18, value.typeText);
        }
        // masterId and master.id are bound separately here too; updating one on the object does
        // not change the other column.
        program.a.bindLong(19, value.masterId);
        final String _tmp_2 = Converters.intArrayToString(value.coverBackgroundColors);
        if (_tmp_2 == null) {
          program.a.bindNull(20);
        } else {
          program.a.bindString(20, _tmp_2);
        }
        program.a.bindLong(21, value.titleBackgroundColor);
        program.a.bindLong(22, value.dailyEaseDate);
        final int _tmp_3;
        _tmp_3 = value.isBetterSleep ? 1 : 0;
        program.a.bindLong(23, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRelax ? 1 : 0;
        program.a.bindLong(24, _tmp_4);
        // Uses the same Converters pair as the first adapter, so rows written through either
        // insert read back identically.
        final String _tmp_5 = Converters.stringArrayToString(value.forFreeDuration);
        if (_tmp_5 == null) {
          program.a.bindNull(25);
        } else {
          program.a.bindString(25, _tmp_5);
        }
        program.a.bindLong(26, value.unlockEndDate);
        final int _tmp_6;
        _tmp_6 = value.forAB ? 1 : 0;
        program.a.bindLong(27, _tmp_6);
        if (value.audioUrlForAB == null) {
          program.a.bindNull(28);
        } else {
          program.a.bindString(28, value.audioUrlForAB);
        }
        if (value.fgVoiceUrlForAB == null) {
          program.a.bindNull(29);
        } else {
          program.a.bindString(29, value.fgVoiceUrlForAB);
        }
        if (value.bgVoiceUrlForAB == null) {
          program.a.bindNull(30);
        } else {
          program.a.bindString(30, value.bgVoiceUrlForAB);
        }
        if (value.coverForAB == null) {
          program.a.bindNull(31);
        } else {
          program.a.bindString(31, value.coverForAB);
        }
        if (value.playerCoverForAB == null) {
          program.a.bindNull(32);
        } else {
          program.a.bindString(32, value.playerCoverForAB);
        }
        program.a.bindLong(33, value.audioDurationForAB);
        if (value.promoteTitle == null) {
          program.a.bindNull(34);
        } else {
          program.a.bindString(34, value.promoteTitle);
        }
        // Master flattening matches the first adapter, including the six NULLs for an absent
        // master.
        final Master _tmpMaster = value.master;
        if (_tmpMaster != null) {
          program.a.bindLong(35, _tmpMaster.id);
          if (_tmpMaster.name == null) {
            program.a.bindNull(36);
          } else {
            program.a.bindString(36, _tmpMaster.name);
          }
          if (_tmpMaster.avatar == null) {
            program.a.bindNull(37);
          } else {
            program.a.bindString(37, _tmpMaster.avatar);
          }
          if (_tmpMaster.description == null) {
            program.a.bindNull(38);
          } else {
            program.a.bindString(38, _tmpMaster.description);
          }
          if (_tmpMaster.introduction == null) {
            program.a.bindNull(39);
          } else {
            program.a.bindString(39, _tmpMaster.introduction);
          }
          if (_tmpMaster.type == null) {
            program.a.bindNull(40);
          } else {
            program.a.bindString(40, _tmpMaster.type);
          }
        } else {
          program.a.bindNull(35);
          program.a.bindNull(36);
          program.a.bindNull(37);
          program.a.bindNull(38);
          program.a.bindNull(39);
          program.a.bindNull(40);
        }
      }
    };
    // Delete adapter: binds one value, so the same VoiceContent can be passed even if its other
    // fields are stale or empty.
    this.__deletionAdapterOfVoiceContent = new b<VoiceContent>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row; if no row has that id the statement changes nothing.
        return "DELETE FROM `VoiceContent` WHERE `id` = ?";
      }

      @Override
      public void bind(final f stmt, final VoiceContent value) {
        final e_2 program = (e_2) stmt;
        // Index 1 is the only placeholder in the DELETE, so only value.id matters to this
        // statement.
        program.a.bindLong(1, value.id);
      }
    };
    // Update adapter: binds all 40 columns for SET and one more value for the WHERE clause.
    this.__updateAdapterOfVoiceContent = new b<VoiceContent>(__db) {
      @Override
      public String createQuery() {
        // Has 41 placeholders: 40 in the SET list in the same order as the insert column list,
        // then the id in WHERE; the SET list also assigns id.
        return "UPDATE OR ABORT `VoiceContent` SET `id` = ?,`title` = ?,`subTitle` = ?,`voiceUrl` = ?,`fgVoiceUrl` = ?,`bgVoiceUrl` = ?,`duration` = ?,`readerName` = ?,`readerAvatar` = ?,`authorName` = ?,`description` = ?,`isVip` = ?,`cover` = ?,`playerTitle` = ?,`playerCover` = ?,`downloaded` = ?,`type` = ?,`typeText` = ?,`masterId` = ?,`coverBackgroundColors` = ?,`titleBackgroundColor` = ?,`dailyEaseDate` = ?,`isBetterSleep` = ?,`isRelax` = ?,`forFreeDuration` = ?,`unlockEndDate` = ?,`forAB` = ?,`audioUrlForAB` = ?,`fgVoiceUrlForAB` = ?,`bgVoiceUrlForAB` = ?,`coverForAB` = ?,`playerCoverForAB` = ?,`audioDurationForAB` = ?,`promoteTitle` = ?,`master_id` = ?,`master_name` = ?,`master_avatar` = ?,`master_description` = ?,`master_introduction` = ?,`master_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final f stmt, final VoiceContent value) {
        final e_2 program = (e_2) stmt;
        // Indices 1 to 40 repeat the insert binding exactly, so the update writes every column,
        // including ones the caller did not change.
        program.a.bindLong(1, value.id);
        if (value.title == null) {
          program.a.bindNull(2);
        } else {
          program.a.bindString(2, value.title);
        }
        if (value.subTitle == null) {
          program.a.bindNull(3);
        } else {
          program.a.bindString(3, value.subTitle);
        }
        if (value.voiceUrl == null) {
          program.a.bindNull(4);
        } else {
          program.a.bindString(4, value.voiceUrl);
        }
        if (value.fgVoiceUrl == null) {
          program.a.bindNull(5);
        } else {
          program.a.bindString(5, value.fgVoiceUrl);
        }
        if (value.bgVoiceUrl == null) {
          program.a.bindNull(6);
        } else {
          program.a.bindString(6, value.bgVoiceUrl);
        }
        program.a.bindLong(7, value.duration);
        if (value.readerName == null) {
          program.a.bindNull(8);
        } else {
          program.a.bindString(8, value.readerName);
        }
        if (value.readerAvatar == null) {
          program.a.bindNull(9);
        } else {
          program.a.bindString(9, value.readerAvatar);
        }
        if (value.authorName == null) {
          program.a.bindNull(10);
        } else {
          program.a.bindString(10, value.authorName);
        }
        if (value.description == null) {
          program.a.bindNull(11);
        } else {
          program.a.bindString(11, value.description);
        }
        final int _tmp;
        _tmp = value.isVip ? 1 : 0;
        // Booleans again map true to 1 and false to 0, keeping updated rows readable by the same
        // getInt != 0 test.
        program.a.bindLong(12, _tmp);
        if (value.cover == null) {
          program.a.bindNull(13);
        } else {
          program.a.bindString(13, value.cover);
        }
        if (value.playerTitle == null) {
          program.a.bindNull(14);
        } else {
          program.a.bindString(14, value.playerTitle);
        }
        if (value.playerCover == null) {
          program.a.bindNull(15);
        } else {
          program.a.bindString(15, value.playerCover);
        }
        final int _tmp_1;
        _tmp_1 = value.downloaded ? 1 : 0;
        program.a.bindLong(16, _tmp_1);
        if (value.type == null) {
          program.a.bindNull(17);
        } else {
          program.a.bindString(17, value.type);
        }
        if (value.typeText == null) {
          program.a.bindNull(18);
        } else {
          program.a.bindString(18, value.typeText);
        }
        program.a.bindLong(19, value.masterId);
        final String _tmp_2 = Converters.intArrayToString(value.coverBackgroundColors);
        if (_tmp_2 == null) {
          program.a.bindNull(20);
        } else {
          program.a.bindString(20, _tmp_2);
        }
        program.a.bindLong(21, value.titleBackgroundColor);
        program.a.bindLong(22, value.dailyEaseDate);
        final int _tmp_3;
        _tmp_3 = value.isBetterSleep ? 1 : 0;
        program.a.bindLong(23, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRelax ? 1 : 0;
        program.a.bindLong(24, _tmp_4);
        final String _tmp_5 = Converters.stringArrayToString(value.forFreeDuration);
        if (_tmp_5 == null) {
          program.a.bindNull(25);
        } else {
          program.a.bindString(25, _tmp_5);
        }
        program.a.bindLong(26, value.unlockEndDate);
        final int _tmp_6;
        _tmp_6 = value.forAB ? 1 : 0;
        program.a.bindLong(27, _tmp_6);
        if (value.audioUrlForAB == null) {
          program.a.bindNull(28);
        } else {
          program.a.bindString(28, value.audioUrlForAB);
        }
        if (value.fgVoiceUrlForAB == null) {
          program.a.bindNull(29);
        } else {
          program.a.bindString(29, value.fgVoiceUrlForAB);
        }
        if (value.bgVoiceUrlForAB == null) {
          program.a.bindNull(30);
        } else {
          program.a.bindString(30, value.bgVoiceUrlForAB);
        }
        if (value.coverForAB == null) {
          program.a.bindNull(31);
        } else {
          program.a.bindString(31, value.coverForAB);
        }
        if (value.playerCoverForAB == null) {
          program.a.bindNull(32);
        } else {
          program.a.bindString(32, value.playerCoverForAB);
        }
        program.a.bindLong(33, value.audioDurationForAB);
        if (value.promoteTitle == null) {
          program.a.bindNull(34);
        } else {
          program.a.bindString(34, value.promoteTitle);
        }
        // A null master on update clears all six master_ columns of the stored row, because the
        // else branch binds NULL to each.
        final Master _tmpMaster = value.master;
        if (_tmpMaster != null) {
          program.a.bindLong(35, _tmpMaster.id);
          if (_tmpMaster.name == null) {
            program.a.bindNull(36);
          } else {
            program.a.bindString(36, _tmpMaster.name);
          }
          if (_tmpMaster.avatar == null) {
            program.a.bindNull(37);
          } else {
            program.a.bindString(37, _tmpMaster.avatar);
          }
          if (_tmpMaster.description == null) {
            program.a.bindNull(38);
          } else {
            program.a.bindString(38, _tmpMaster.description);
          }
          if (_tmpMaster.introduction == null) {
            program.a.bindNull(39);
          } else {
            program.a.bindString(39, _tmpMaster.introduction);
          }
          if (_tmpMaster.type == null) {
            program.a.bindNull(40);
          } else {
            program.a.bindString(40, _tmpMaster.type);
          }
        } else {
          program.a.bindNull(35);
          program.a.bindNull(36);
          program.a.bindNull(37);
          program.a.bindNull(38);
          program.a.bindNull(39);
          program.a.bindNull(40);
        }
        // Index 41 feeds WHERE id = ?, and it is the same value.id bound to SET id at index 1, so
        // update can never move a row to a new id; changing the id needs a delete followed by an
        // insert.
        program.a.bindLong(41, value.id);
      }
    };
  }

  /**
   * Inserts every element of the varargs array through the OR ABORT adapter inside one
   * transaction.
   */
  @Override
  public void insertAll(final VoiceContent... contents) {
    // The assertion runs before beginTransaction, so a failed check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go through the same adapter call; if any of them hits a constraint conflict
      // the call throws and the transaction below is not marked successful.
      __insertionAdapterOfVoiceContent.insert(contents);
      // Reached only when insert returns normally, so a throw from any element skips it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so every beginTransaction is paired with endTransaction whether the insert
      // succeeded or threw.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, but through the OR REPLACE adapter, so an element whose
   * id is already stored overwrites that row instead of failing.
   */
  @Override
  public void insertOrUpdateAll(final VoiceContent... contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With duplicates inside one call, for example two objects with id 5, both statements run in
      // order and the later object's columns are what remain stored.
      __insertionAdapterOfVoiceContent_1.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one row by the object's id inside its own transaction.
   */
  @Override
  public void delete(final VoiceContent voiceContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passes the single object to the delete adapter, which binds only its id.
      __deletionAdapterOfVoiceContent.handle(voiceContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all columns of one object over the row with the same id, inside its own transaction.
   */
  @Override
  public void update(final VoiceContent voiceContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this id, the WHERE clause matches nothing and no row is changed;
      // nothing here inserts one.
      __updateAdapterOfVoiceContent.handle(voiceContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in the table as a new VoiceContent each, in whatever order SQLite yields
   * them since the query has no ORDER BY.
   */
  @Override
  public List<VoiceContent> getAll() {
    // SQLite table names are case-insensitive, so lower-case voicecontent here reads the same
    // table the adapters write as VoiceContent.
    final String _sql = "SELECT * FROM voicecontent";
    // No placeholders in this SQL, hence the argument count 0.
    final k _statement = k.v(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The assertion runs before the cursor is opened, so a failed check throws with no cursor to
    // close.
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop instead of per row;
      // CursorUtil.getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails
      // before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfFgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrl");
      final int _cursorIndexOfBgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfReaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "readerName");
      final int _cursorIndexOfReaderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "readerAvatar");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPlayerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "playerTitle");
      final int _cursorIndexOfPlayerCover = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCover");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "typeText");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfCoverBackgroundColors = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBackgroundColors");
      final int _cursorIndexOfTitleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleBackgroundColor");
      final int _cursorIndexOfDailyEaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEaseDate");
      final int _cursorIndexOfIsBetterSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetterSleep");
      final int _cursorIndexOfIsRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelax");
      final int _cursorIndexOfForFreeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "forFreeDuration");
      final int _cursorIndexOfUnlockEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockEndDate");
      final int _cursorIndexOfForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "forAB");
      final int _cursorIndexOfAudioUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrlForAB");
      final int _cursorIndexOfFgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrlForAB");
      final int _cursorIndexOfBgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrlForAB");
      final int _cursorIndexOfCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverForAB");
      final int _cursorIndexOfPlayerCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCoverForAB");
      final int _cursorIndexOfAudioDurationForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDurationForAB");
      final int _cursorIndexOfPromoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoteTitle");
      // The master_ columns get _1 suffixes where their short names would clash with the
      // VoiceContent columns id, description and type.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "master_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "master_avatar");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_description");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "master_introduction");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_type");
      // The list is sized from the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<VoiceContent> _result = new ArrayList<VoiceContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceContent _item;
        final Master _tmpMaster;
        // master stays null only when all six master_ columns are NULL; if any one holds a value a
        // Master is built. Example: a stored master with id 0 and all strings null has master_id
        // 0, not NULL, so it reads back as a Master with id 0.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfType_1))) {
          _tmpMaster = new Master();
          // Within a built Master, each string column that is NULL comes back as a null field
          // through getString.
          _tmpMaster.id = _cursor.getLong(_cursorIndexOfId_1);
          _tmpMaster.name = _cursor.getString(_cursorIndexOfName);
          _tmpMaster.avatar = _cursor.getString(_cursorIndexOfAvatar);
          _tmpMaster.description = _cursor.getString(_cursorIndexOfDescription_1);
          _tmpMaster.introduction = _cursor.getString(_cursorIndexOfIntroduction);
          _tmpMaster.type = _cursor.getString(_cursorIndexOfType_1);
        } else {
          _tmpMaster = null;
        }
        // A fresh VoiceContent is created per row, so callers never share objects between rows or
        // between calls.
        _item = new VoiceContent();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.voiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item.fgVoiceUrl = _cursor.getString(_cursorIndexOfFgVoiceUrl);
        _item.bgVoiceUrl = _cursor.getString(_cursorIndexOfBgVoiceUrl);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item.readerName = _cursor.getString(_cursorIndexOfReaderName);
        _item.readerAvatar = _cursor.getString(_cursorIndexOfReaderAvatar);
        _item.authorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        // Any non-zero stored integer reads as true; for example a stored 2 becomes true, and
        // writing it back stores 1.
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        _item.isVip = _tmp != 0;
        _item.cover = _cursor.getString(_cursorIndexOfCover);
        _item.playerTitle = _cursor.getString(_cursorIndexOfPlayerTitle);
        _item.playerCover = _cursor.getString(_cursorIndexOfPlayerCover);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _item.downloaded = _tmp_1 != 0;
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.typeText = _cursor.getString(_cursorIndexOfTypeText);
        _item.masterId = _cursor.getLong(_cursorIndexOfMasterId);
        // Text stored for coverBackgroundColors goes back through Converters.intArrayFromString,
        // the counterpart of the conversion used on write.
        _item.coverBackgroundColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfCoverBackgroundColors));
        _item.titleBackgroundColor = _cursor.getInt(_cursorIndexOfTitleBackgroundColor);
        _item.dailyEaseDate = _cursor.getLong(_cursorIndexOfDailyEaseDate);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBetterSleep);
        _item.isBetterSleep = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRelax);
        _item.isRelax = _tmp_3 != 0;
        // forFreeDuration is rebuilt with Converters.listStringFromString from the text the
        // adapters stored through stringArrayToString.
        _item.forFreeDuration = Converters.listStringFromString(_cursor.getString(_cursorIndexOfForFreeDuration));
        _item.unlockEndDate = _cursor.getLong(_cursorIndexOfUnlockEndDate);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForAB);
        _item.forAB = _tmp_4 != 0;
        _item.audioUrlForAB = _cursor.getString(_cursorIndexOfAudioUrlForAB);
        _item.fgVoiceUrlForAB = _cursor.getString(_cursorIndexOfFgVoiceUrlForAB);
        _item.bgVoiceUrlForAB = _cursor.getString(_cursorIndexOfBgVoiceUrlForAB);
        _item.coverForAB = _cursor.getString(_cursorIndexOfCoverForAB);
        _item.playerCoverForAB = _cursor.getString(_cursorIndexOfPlayerCoverForAB);
        _item.audioDurationForAB = _cursor.getLong(_cursorIndexOfAudioDurationForAB);
        _item.promoteTitle = _cursor.getString(_cursorIndexOfPromoteTitle);
        // master is attached last, after the flat fields, using the object or null decided at the
        // top of this iteration.
        _item.master = _tmpMaster;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and N is called on the statement even if a column
      // lookup or converter throws.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Returns the row whose id equals voiceId, or null when none exists.
   */
  @Override
  public VoiceContent findById(final long voiceId) {
    // LIMIT 1 stops after the first match, so at most one object is built even if several rows
    // were to share an id.
    final String _sql = "SELECT * FROM voicecontent WHERE id = ? LIMIT 1";
    final k _statement = k.v(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1 and receives voiceId.
    _statement.G(_argIndex, voiceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfFgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrl");
      final int _cursorIndexOfBgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfReaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "readerName");
      final int _cursorIndexOfReaderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "readerAvatar");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPlayerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "playerTitle");
      final int _cursorIndexOfPlayerCover = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCover");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "typeText");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfCoverBackgroundColors = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBackgroundColors");
      final int _cursorIndexOfTitleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleBackgroundColor");
      final int _cursorIndexOfDailyEaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEaseDate");
      final int _cursorIndexOfIsBetterSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetterSleep");
      final int _cursorIndexOfIsRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelax");
      final int _cursorIndexOfForFreeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "forFreeDuration");
      final int _cursorIndexOfUnlockEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockEndDate");
      final int _cursorIndexOfForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "forAB");
      final int _cursorIndexOfAudioUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrlForAB");
      final int _cursorIndexOfFgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrlForAB");
      final int _cursorIndexOfBgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrlForAB");
      final int _cursorIndexOfCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverForAB");
      final int _cursorIndexOfPlayerCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCoverForAB");
      final int _cursorIndexOfAudioDurationForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDurationForAB");
      final int _cursorIndexOfPromoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoteTitle");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "master_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "master_avatar");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_description");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "master_introduction");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_type");
      final VoiceContent _result;
      // moveToFirst is false when no row matched, which leads to the null result below instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        final Master _tmpMaster;
        // Same all-six-NULL test as getAll: a row written with a null master reads back with
        // master null.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfType_1))) {
          _tmpMaster = new Master();
          _tmpMaster.id = _cursor.getLong(_cursorIndexOfId_1);
          _tmpMaster.name = _cursor.getString(_cursorIndexOfName);
          _tmpMaster.avatar = _cursor.getString(_cursorIndexOfAvatar);
          _tmpMaster.description = _cursor.getString(_cursorIndexOfDescription_1);
          _tmpMaster.introduction = _cursor.getString(_cursorIndexOfIntroduction);
          _tmpMaster.type = _cursor.getString(_cursorIndexOfType_1);
        } else {
          _tmpMaster = null;
        }
        _result = new VoiceContent();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _result.voiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _result.fgVoiceUrl = _cursor.getString(_cursorIndexOfFgVoiceUrl);
        _result.bgVoiceUrl = _cursor.getString(_cursorIndexOfBgVoiceUrl);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        _result.readerName = _cursor.getString(_cursorIndexOfReaderName);
        _result.readerAvatar = _cursor.getString(_cursorIndexOfReaderAvatar);
        _result.authorName = _cursor.getString(_cursorIndexOfAuthorName);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        _result.isVip = _tmp != 0;
        _result.cover = _cursor.getString(_cursorIndexOfCover);
        _result.playerTitle = _cursor.getString(_cursorIndexOfPlayerTitle);
        _result.playerCover = _cursor.getString(_cursorIndexOfPlayerCover);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _result.downloaded = _tmp_1 != 0;
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.typeText = _cursor.getString(_cursorIndexOfTypeText);
        _result.masterId = _cursor.getLong(_cursorIndexOfMasterId);
        _result.coverBackgroundColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfCoverBackgroundColors));
        _result.titleBackgroundColor = _cursor.getInt(_cursorIndexOfTitleBackgroundColor);
        _result.dailyEaseDate = _cursor.getLong(_cursorIndexOfDailyEaseDate);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBetterSleep);
        _result.isBetterSleep = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRelax);
        _result.isRelax = _tmp_3 != 0;
        _result.forFreeDuration = Converters.listStringFromString(_cursor.getString(_cursorIndexOfForFreeDuration));
        _result.unlockEndDate = _cursor.getLong(_cursorIndexOfUnlockEndDate);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForAB);
        _result.forAB = _tmp_4 != 0;
        _result.audioUrlForAB = _cursor.getString(_cursorIndexOfAudioUrlForAB);
        _result.fgVoiceUrlForAB = _cursor.getString(_cursorIndexOfFgVoiceUrlForAB);
        _result.bgVoiceUrlForAB = _cursor.getString(_cursorIndexOfBgVoiceUrlForAB);
        _result.coverForAB = _cursor.getString(_cursorIndexOfCoverForAB);
        _result.playerCoverForAB = _cursor.getString(_cursorIndexOfPlayerCoverForAB);
        _result.audioDurationForAB = _cursor.getLong(_cursorIndexOfAudioDurationForAB);
        _result.promoteTitle = _cursor.getString(_cursorIndexOfPromoteTitle);
        _result.master = _tmpMaster;
      } else {
        // Callers must handle null here; a missing id is reported as null, not as a thrown error.
        _result = null;
      }
      return _result;
    } finally {
      // Closing happens in finally on both the found and not-found paths.
      _cursor.close();
      _statement.N();
    }
  }

  /**
   * Returns the rows whose id is in voiceIds; the SQL is assembled per call because the number of
   * placeholders depends on the array length.
   */
  @Override
  public List<VoiceContent> findByIds(final Long[] voiceIds) {
    final StringBuilder _stringBuilder = a.Q("SELECT ", "*", " FROM voicecontent WHERE id IN (");
    // Reading length means a null array throws NullPointerException before any SQL is built or
    // run.
    final int _inputSize = voiceIds.length;
    m.v.q.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per array element, for example three ids give _argCount 3 and indices 1 to 3.
    final int _argCount = 0 + _inputSize;
    final k _statement = k.v(_sql, _argCount);
    // Argument indices start at 1 and advance once per element in array order, null elements
    // included, so positions stay aligned with the list.
    int _argIndex = 1;
    for (Long _item : voiceIds) {
      // Null elements and non-null ones go through different calls on the statement, but both
      // consume an index.
      if (_item == null) {
        _statement.J(_argIndex);
      } else {
        _statement.G(_argIndex, _item);
      }
      _argIndex++;
    }
    // The assertion sits after all arguments are set but before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = m.v.q.b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceUrl");
      final int _cursorIndexOfFgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrl");
      final int _cursorIndexOfBgVoiceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfReaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "readerName");
      final int _cursorIndexOfReaderAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "readerAvatar");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfPlayerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "playerTitle");
      final int _cursorIndexOfPlayerCover = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCover");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "typeText");
      final int _cursorIndexOfMasterId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterId");
      final int _cursorIndexOfCoverBackgroundColors = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBackgroundColors");
      final int _cursorIndexOfTitleBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleBackgroundColor");
      final int _cursorIndexOfDailyEaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEaseDate");
      final int _cursorIndexOfIsBetterSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetterSleep");
      final int _cursorIndexOfIsRelax = CursorUtil.getColumnIndexOrThrow(_cursor, "isRelax");
      final int _cursorIndexOfForFreeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "forFreeDuration");
      final int _cursorIndexOfUnlockEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockEndDate");
      final int _cursorIndexOfForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "forAB");
      final int _cursorIndexOfAudioUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrlForAB");
      final int _cursorIndexOfFgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "fgVoiceUrlForAB");
      final int _cursorIndexOfBgVoiceUrlForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVoiceUrlForAB");
      final int _cursorIndexOfCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "coverForAB");
      final int _cursorIndexOfPlayerCoverForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "playerCoverForAB");
      final int _cursorIndexOfAudioDurationForAB = CursorUtil.getColumnIndexOrThrow(_cursor, "audioDurationForAB");
      final int _cursorIndexOfPromoteTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoteTitle");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "master_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "master_avatar");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_description");
      final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "master_introduction");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "master_type");
      // Under SQL IN semantics each stored row appears at most once: ids 5, 5 and 7 give three
      // arguments but at most two result objects.
      final List<VoiceContent> _result = new ArrayList<VoiceContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VoiceContent _item_1;
        final Master _tmpMaster;
        // Same master rule as the other reads: all six master_ columns NULL yields a null master.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIntroduction) && _cursor.isNull(_cursorIndexOfType_1))) {
          _tmpMaster = new Master();
          _tmpMaster.id = _cursor.getLong(_cursorIndexOfId_1);
          _tmpMaster.name = _cursor.getString(_cursorIndexOfName);
          _tmpMaster.avatar = _cursor.getString(_cursorIndexOfAvatar);
          _tmpMaster.description = _cursor.getString(_cursorIndexOfDescription_1);
          _tmpMaster.introduction = _cursor.getString(_cursorIndexOfIntroduction);
          _tmpMaster.type = _cursor.getString(_cursorIndexOfType_1);
        } else {
          _tmpMaster = null;
        }
        // A new object per matching row, independent of how many times its id appeared in
        // voiceIds.
        _item_1 = new VoiceContent();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item_1.voiceUrl = _cursor.getString(_cursorIndexOfVoiceUrl);
        _item_1.fgVoiceUrl = _cursor.getString(_cursorIndexOfFgVoiceUrl);
        _item_1.bgVoiceUrl = _cursor.getString(_cursorIndexOfBgVoiceUrl);
        _item_1.duration = _cursor.getLong(_cursorIndexOfDuration);
        _item_1.readerName = _cursor.getString(_cursorIndexOfReaderName);
        _item_1.readerAvatar = _cursor.getString(_cursorIndexOfReaderAvatar);
        _item_1.authorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        _item_1.isVip = _tmp != 0;
        _item_1.cover = _cursor.getString(_cursorIndexOfCover);
        _item_1.playerTitle = _cursor.getString(_cursorIndexOfPlayerTitle);
        _item_1.playerCover = _cursor.getString(_cursorIndexOfPlayerCover);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded);
        _item_1.downloaded = _tmp_1 != 0;
        _item_1.type = _cursor.getString(_cursorIndexOfType);
        _item_1.typeText = _cursor.getString(_cursorIndexOfTypeText);
        _item_1.masterId = _cursor.getLong(_cursorIndexOfMasterId);
        _item_1.coverBackgroundColors = Converters.intArrayFromString(_cursor.getString(_cursorIndexOfCoverBackgroundColors));
        _item_1.titleBackgroundColor = _cursor.getInt(_cursorIndexOfTitleBackgroundColor);
        _item_1.dailyEaseDate = _cursor.getLong(_cursorIndexOfDailyEaseDate);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBetterSleep);
        _item_1.isBetterSleep = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRelax);
        _item_1.isRelax = _tmp_3 != 0;
        _item_1.forFreeDuration = Converters.listStringFromString(_cursor.getString(_cursorIndexOfForFreeDuration));
        _item_1.unlockEndDate = _cursor.getLong(_cursorIndexOfUnlockEndDate);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfForAB);
        _item_1.forAB = _tmp_4 != 0;
        _item_1.audioUrlForAB = _cursor.getString(_cursorIndexOfAudioUrlForAB);
        _item_1.fgVoiceUrlForAB = _cursor.getString(_cursorIndexOfFgVoiceUrlForAB);
        _item_1.bgVoiceUrlForAB = _cursor.getString(_cursorIndexOfBgVoiceUrlForAB);
        _item_1.coverForAB = _cursor.getString(_cursorIndexOfCoverForAB);
        _item_1.playerCoverForAB = _cursor.getString(_cursorIndexOfPlayerCoverForAB);
        _item_1.audioDurationForAB = _cursor.getLong(_cursorIndexOfAudioDurationForAB);
        _item_1.promoteTitle = _cursor.getString(_cursorIndexOfPromoteTitle);
        // master is attached after the flat fields, as in the other two read methods.
        _item_1.master = _tmpMaster;
        _result.add(_item_1);
      }
      // The list follows cursor order, which need not match the order of voiceIds since the query
      // has no ORDER BY; ids with no row are simply absent, so callers cannot pair results with
      // inputs by position.
      return _result;
    } finally {
      // Cleanup runs in finally, as in the other read methods.
      _cursor.close();
      _statement.N();
    }
  }
}
