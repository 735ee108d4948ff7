/*
 * Sets up and serves the app's local SQLite database: the schema of 21 tables, a check of that
 * schema each time the database is opened, a full wipe of stored rows, and one lazily built DAO
 * object behind each of 24 accessors. createOpenHelper packs the create, drop, open and validation
 * hooks into a j and hands it, with the context and file name, to the helper factory taken from
 * the configuration. The same 21 table names appear in five places: clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema. A table added or
 * renamed in one of them has to change in all five. The DAO accessors all lock on this instance
 * and pass it to each *_Impl they build.
 */
package cn.seltador.ease.storage.dao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import m.v.g;
import m.v.i;
import m.v.j;

/**
 * Overrides the database hooks of AppDatabase and supplies its DAO accessors. Beyond the 24 cached
 * DAO references it keeps no state of its own; the callbacks below use the inherited mCallbacks
 * and mDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is written at most once, by its accessor while it holds the
   * lock on this object. Because the field is volatile, that write is seen by threads that read it
   * without the lock.
   */
  private volatile UserDao _userDao;

  private volatile VoiceContentDao _voiceContentDao;

  private volatile DownloadDao _downloadDao;

  private volatile SettingDao _settingDao;

  private volatile PlayedDao _playedDao;

  private volatile AmbianceDao _ambianceDao;

  private volatile PlayTraceDao _playTraceDao;

  private volatile MoodDao _moodDao;

  private volatile AhaRecordDao _ahaRecordDao;

  private volatile FlowDao _flowDao;

  private volatile PlayCompleteDao _playCompleteDao;

  private volatile AwardRecordDao _awardRecordDao;

  private volatile ReportRecordDao _reportRecordDao;

  private volatile UnlockDao _unlockDao;

  private volatile VipDayRecordDao _vipDayRecordDao;

  /**
   * TrackDao has no table of the same name among the 21 created here; which tables its queries
   * touch is decided in TrackDao_Impl, not in this class.
   */
  private volatile TrackDao _trackDao;

  /**
   * Like _trackDao, this field and the two DAO fields after it belong to DAOs that have no
   * same-named table in the lists below.
   */
  private volatile DownloadAndVoiceDao _downloadAndVoiceDao;

  private volatile DownloadAndAmbianceDao _downloadAndAmbianceDao;

  private volatile TrackAndVoiceDao _trackAndVoiceDao;

  private volatile RestrictDao _restrictDao;

  private volatile UpgradeRecordDao _upgradeRecordDao;

  private volatile PlaybackHistoryDao _playbackHistoryDao;

  private volatile PlantDao _plantDao;

  private volatile SleepRecordDao _sleepRecordDao;

  /**
   * Empties every row of all 21 tables in one transaction, then compacts the file. The tables
   * themselves and room_master_table are kept, so the schema check on the next open still finds
   * the same structure.
   */
  @Override
  public void clearAllTables() {
    // The thread check comes first, before the writable database is opened, so a rejected call
    // touches no table.
    super.assertNotMainThread();
    // getWritableDatabase opens the file for writing. The result is wrapped in m.x.a.g.a, whose
    // field a is used for every execSQL call below.
    final m.x.a.b _db = new m.x.a.g.a(super.getOpenHelper().getWritableDatabase());
    // _db and _frameworkDb refer to the same object; the cast only narrows the static type so that
    // field a can be reached.
    final m.x.a.g.a _frameworkDb = (m.x.a.g.a) _db;
    try {
      // All 21 DELETE statements run between beginTransaction and the finally block.
      // setTransactionSuccessful is reached only if every one of them returns, so a failure part
      // way through skips it before endTransaction runs.
      super.beginTransaction();
      // A DELETE with no WHERE removes every row. SQLite keeps AUTOINCREMENT counters in
      // sqlite_sequence, and DELETE does not reset them. So in User, if the highest uid ever used
      // was 7, the first row inserted after the wipe gets uid 8, not 1.
      _frameworkDb.a.execSQL("DELETE FROM `User`");
      // VoiceContent declares its key without AUTOINCREMENT, so its ids come from the rows being
      // inserted, and clearing it leaves no counter behind.
      _frameworkDb.a.execSQL("DELETE FROM `VoiceContent`");
      _frameworkDb.a.execSQL("DELETE FROM `Download`");
      _frameworkDb.a.execSQL("DELETE FROM `Setting`");
      _frameworkDb.a.execSQL("DELETE FROM `Played`");
      _frameworkDb.a.execSQL("DELETE FROM `Ambiance`");
      _frameworkDb.a.execSQL("DELETE FROM `PlayTrace`");
      _frameworkDb.a.execSQL("DELETE FROM `Mood`");
      _frameworkDb.a.execSQL("DELETE FROM `AhaRecord`");
      // The table is named flow2 in every list in this class, while the validation message ties it
      // to the class Flow. The SQL must use flow2.
      _frameworkDb.a.execSQL("DELETE FROM `flow2`");
      _frameworkDb.a.execSQL("DELETE FROM `PlayComplete`");
      _frameworkDb.a.execSQL("DELETE FROM `AwardRecord`");
      _frameworkDb.a.execSQL("DELETE FROM `ReportRecord`");
      _frameworkDb.a.execSQL("DELETE FROM `Unlock`");
      _frameworkDb.a.execSQL("DELETE FROM `VipDayRecord`");
      // RESTRICT is an SQLite keyword; the backticks let it serve as a table name here and in the
      // CREATE and DROP statements.
      _frameworkDb.a.execSQL("DELETE FROM `Restrict`");
      _frameworkDb.a.execSQL("DELETE FROM `UpgradeRecord`");
      // This table is listed with the app tables, though the validation message maps it to a class
      // in the service package rather than the dao package.
      _frameworkDb.a.execSQL("DELETE FROM `MusicPlaybackTrack`");
      _frameworkDb.a.execSQL("DELETE FROM `PlaybackHistory`");
      _frameworkDb.a.execSQL("DELETE FROM `Plant`");
      _frameworkDb.a.execSQL("DELETE FROM `SleepRecord`");
      // The transaction is marked successful only after the last DELETE, so this path never
      // commits a partial wipe.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a DELETE throws;
      // the exception still leaves the method once the finally block finishes.
      super.endTransaction();
      _frameworkDb.v(new m.x.a.a("")).close();
      // VACUUM rebuilds the file to give back the pages freed by the deletes. SQLite refuses
      // VACUUM while a transaction is open, which is why it follows endTransaction, and here it
      // runs only when p() returns false. On a failed DELETE the finally block still reaches this
      // point, so VACUUM may run before the exception propagates.
      if (!_frameworkDb.p()) {
        _frameworkDb.a.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the change-tracking object for this database. g receives this instance, two empty maps
   * and the names of all 21 tables, in the same order in which they are created.
   */
  @Override
  public g createInvalidationTracker() {
    // Both maps are created with capacity 0 and nothing is put into them; the schema here defines
    // no views, and every tracked name is an ordinary table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the real table names exactly, including flow2 and MusicPlaybackTrack.
    // The list repeats the DELETE and DROP lists in the same order.
    return new g(this, _shadowTablesMap, _viewTables, "User","VoiceContent","Download","Setting","Played","Ambiance","PlayTrace","Mood","AhaRecord","flow2","PlayComplete","AwardRecord","ReportRecord","Unlock","VipDayRecord","Restrict","UpgradeRecord","MusicPlaybackTrack","PlaybackHistory","Plant","SleepRecord") ;
  }

  /**
   * Builds the helper that opens the database file. The steps are: create j around an anonymous
   * j.a, check that config carries a context, build a SupportSQLiteOpenHelper.Configuration from
   * the context, name and callback, and ask config.sqliteOpenHelperFactory for the helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The anonymous j.a subclass overrides createAllTables, dropAllTables, onCreate, onOpen,
    // onPreMigrate, onValidateSchema and onPostMigrate. j receives it together with config and,
    // after the callback, the same string literal that createAllTables writes into
    // room_master_table.
    final j _openCallback = new j(config, new j.a(15) {
      @Override
      public void createAllTables(m.x.a.b _db) {
        final m.x.a.g.a _frameworkDb = (m.x.a.g.a) _db;
        // User uses AUTOINCREMENT. SQLite picks uid on insert when none is given, and ids of
        // deleted rows are not handed out again.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT)");
        // VoiceContent has 40 columns. Despite the similar names, masterId (NOT NULL) and
        // master_id (nullable) are separate columns, and all six master_* columns are nullable.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `VoiceContent` (`id` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `voiceUrl` TEXT, `fgVoiceUrl` TEXT, `bgVoiceUrl` TEXT, `duration` INTEGER NOT NULL, `readerName` TEXT, `readerAvatar` TEXT, `authorName` TEXT, `description` TEXT, `isVip` INTEGER NOT NULL, `cover` TEXT, `playerTitle` TEXT, `playerCover` TEXT, `downloaded` INTEGER NOT NULL, `type` TEXT, `typeText` TEXT, `masterId` INTEGER NOT NULL, `coverBackgroundColors` TEXT, `titleBackgroundColor` INTEGER NOT NULL, `dailyEaseDate` INTEGER NOT NULL, `isBetterSleep` INTEGER NOT NULL, `isRelax` INTEGER NOT NULL, `forFreeDuration` TEXT, `unlockEndDate` INTEGER NOT NULL, `forAB` INTEGER NOT NULL, `audioUrlForAB` TEXT, `fgVoiceUrlForAB` TEXT, `bgVoiceUrlForAB` TEXT, `coverForAB` TEXT, `playerCoverForAB` TEXT, `audioDurationForAB` INTEGER NOT NULL, `promoteTitle` TEXT, `master_id` INTEGER, `master_name` TEXT, `master_avatar` TEXT, `master_description` TEXT, `master_introduction` TEXT, `master_type` TEXT, PRIMARY KEY(`id`))");
        // Download holds voiceId and ambianceId as NOT NULL integers with no foreign key. Nothing
        // in the schema stops a value that matches no VoiceContent or Ambiance row.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voiceId` INTEGER NOT NULL, `ambianceId` INTEGER NOT NULL, `voice` INTEGER NOT NULL, `fgVoice` INTEGER NOT NULL, `bgVoice` INTEGER NOT NULL, `audio` INTEGER NOT NULL, `video` INTEGER NOT NULL, `image` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `received` INTEGER NOT NULL)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeCoverIndex` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `updateDate` INTEGER)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Played` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voiceId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `updateDate` INTEGER, `position` INTEGER NOT NULL)");
        // index and offset are SQL keywords, so the backticks are needed for these columns to be
        // created. offset is the only REAL column in the whole schema.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Ambiance` (`id` INTEGER NOT NULL, `audio` TEXT, `image` TEXT, `offset` REAL NOT NULL, `video` TEXT, `midColors` TEXT, `footerColors` TEXT, `topColors` TEXT, `navColors` TEXT, `title` TEXT, `type` TEXT, `downloaded` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Here albumId may be NULL, whereas Played.albumId above is NOT NULL. Code that writes a
        // missing album into both tables must respect the difference.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `PlayTrace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `traceId` INTEGER NOT NULL, `voiceId` INTEGER NOT NULL, `albumId` INTEGER, `sourceType` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `updateDate` INTEGER, `createDate` INTEGER, `position` INTEGER NOT NULL, `updated` INTEGER NOT NULL)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Mood` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `date` INTEGER, `content` TEXT, `time` INTEGER)");
        // AhaRecord holds only an auto-assigned id and a nullable date.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `AhaRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER)");
        // flow2 takes its id from the caller, with no AUTOINCREMENT. Five NOT NULL integer columns
        // come before four nullable date columns, and then two more NOT NULL integers.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `flow2` (`id` INTEGER NOT NULL, `showed` INTEGER NOT NULL, `muted` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `joined` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `createDate` INTEGER, `joinDate` INTEGER, `completeDate` INTEGER, `progressDate` INTEGER, `progressCount` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `PlayComplete` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voiceId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `updateDate` INTEGER, `localDate` INTEGER)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `AwardRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT, `claimed` INTEGER NOT NULL)");
        // ReportRecord, VipDayRecord and UpgradeRecord each have a single caller-supplied id
        // column, so the presence of a row is all they store.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `ReportRecord` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Unlock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voiceId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `toDate` INTEGER, `createDate` INTEGER)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `VipDayRecord` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Restrict has 116 columns, and every one is NOT NULL except tag. A column added here must
        // also be added to the Restrict map in onValidateSchema, with the same type and
        // nullability, so that the expected and found descriptions stay equal.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Restrict` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `basicDuration` INTEGER NOT NULL, `dayDuration` INTEGER NOT NULL, `nightDuration` INTEGER NOT NULL, `payShowed` INTEGER NOT NULL, `functionsLimited` INTEGER NOT NULL, `countDownTimes` INTEGER NOT NULL, `playModeTimes` INTEGER NOT NULL, `queueTimes` INTEGER NOT NULL, `bgVolumeTimes` INTEGER NOT NULL, `totalLimited` INTEGER NOT NULL, `isPotential` INTEGER NOT NULL, `newOnboard` INTEGER NOT NULL, `tag` TEXT, `newHome` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `discountShowed` INTEGER NOT NULL, `cardAnimation` INTEGER NOT NULL, `discountDialog` INTEGER NOT NULL, `discountDialogShowed` INTEGER NOT NULL, `vipCenterInTime` INTEGER NOT NULL, `useWxPay` INTEGER NOT NULL, `vipIcon` INTEGER NOT NULL, `playComplete` INTEGER NOT NULL, `completedCount` INTEGER NOT NULL, `disableFlip` INTEGER NOT NULL, `tally` INTEGER NOT NULL, `shortTrial` INTEGER NOT NULL, `hideFlow` INTEGER NOT NULL, `skipOnboard` INTEGER NOT NULL, `freeCardReceived` INTEGER NOT NULL, `freeCardShowed` INTEGER NOT NULL, `hideReminderDialog` INTEGER NOT NULL, `hideSymbol` INTEGER NOT NULL, `trialProtected` INTEGER NOT NULL, `collapsePlayer` INTEGER NOT NULL, `bothVoice` INTEGER NOT NULL, `lockAll` INTEGER NOT NULL, `hideQe` INTEGER NOT NULL, `symptom` INTEGER NOT NULL, `moodAll` INTEGER NOT NULL, `voicePk` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `placeboShowed` INTEGER NOT NULL, `newDemoStyle` INTEGER NOT NULL, `sceneShort` INTEGER NOT NULL, `melodyVolume` INTEGER NOT NULL, `playerFullScreen` INTEGER NOT NULL, `loudness` INTEGER NOT NULL, `price` INTEGER NOT NULL, `recommendStory` INTEGER NOT NULL, `skipLake` INTEGER NOT NULL, `soundHeal` INTEGER NOT NULL, `newVipImages` INTEGER NOT NULL, `ahaPrice` INTEGER NOT NULL, `soundHealCard` INTEGER NOT NULL, `idleness` INTEGER NOT NULL, `longTrial` INTEGER NOT NULL, `hideWxPay` INTEGER NOT NULL, `avgPrice` INTEGER NOT NULL, `hypnosisHeal` INTEGER NOT NULL, `randomHome` INTEGER NOT NULL, `recentPlay` INTEGER NOT NULL, `cardSort` INTEGER NOT NULL, `skipDemo` INTEGER NOT NULL, `monthPrice` INTEGER NOT NULL, `plantGame` INTEGER NOT NULL, `recommendAbove` INTEGER NOT NULL, `promotionBuyButton` INTEGER NOT NULL, `hideVipIcon` INTEGER NOT NULL, `plantButton` INTEGER NOT NULL, `plantMusic` INTEGER NOT NULL, `halfYearPrice` INTEGER NOT NULL, `autoDrop` INTEGER NOT NULL, `recentMaster` INTEGER NOT NULL, `hideTotal` INTEGER NOT NULL, `scrollCut` INTEGER NOT NULL, `deepHypnosis` INTEGER NOT NULL, `oncePrice` INTEGER NOT NULL, `plantBlink` INTEGER NOT NULL, `plantAward` INTEGER NOT NULL, `wxUser` INTEGER NOT NULL, `plantBgm` INTEGER NOT NULL, `article` INTEGER NOT NULL, `moreShare` INTEGER NOT NULL, `awardAll` INTEGER NOT NULL, `voiceCompletedCount` INTEGER NOT NULL, `voiceStartCount` INTEGER NOT NULL, `shareQQ` INTEGER NOT NULL, `priceLabel` INTEGER NOT NULL, `sleepPage` INTEGER NOT NULL, `lessDialog` INTEGER NOT NULL, `fmTitle` INTEGER NOT NULL, `yearCard` INTEGER NOT NULL, `previousButton` INTEGER NOT NULL, `muteOnboard` INTEGER NOT NULL, `searchButton` INTEGER NOT NULL, `fmStyle` INTEGER NOT NULL, `splashStyle` INTEGER NOT NULL, `restorePosition` INTEGER NOT NULL, `onboardStyle` INTEGER NOT NULL, `breath` INTEGER NOT NULL, `loginStyle` INTEGER NOT NULL, `fmSet` INTEGER NOT NULL, `score` INTEGER NOT NULL, `scoreTimes` INTEGER NOT NULL, `excludeHistory` INTEGER NOT NULL, `retainEventSent` INTEGER NOT NULL, `vibrate` INTEGER NOT NULL, `shareDownload` INTEGER NOT NULL, `colorful` INTEGER NOT NULL, `shareAward` INTEGER NOT NULL, `moreChannel` INTEGER NOT NULL, `skipToNext` INTEGER NOT NULL, `volumeScale` INTEGER NOT NULL)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `UpgradeRecord` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // In MusicPlaybackTrack only mSourceType and mTagCode may be NULL; id is auto-assigned.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `MusicPlaybackTrack` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mId` INTEGER NOT NULL, `mSourceId` INTEGER NOT NULL, `mSourceType` INTEGER, `mSourcePosition` INTEGER NOT NULL, `mTagCode` TEXT)");
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL)");
        // In Plant, createdAt and updateAt are nullable, while level is NOT NULL.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `Plant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER, `updateAt` INTEGER, `level` INTEGER NOT NULL)");
        // SleepRecord is the last table created, matching its last place in the DELETE, DROP and
        // validation lists.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS `SleepRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `consumed` INTEGER NOT NULL, `cancel` INTEGER NOT NULL, `createTime` INTEGER, `endTime` INTEGER)");
        // room_master_table is created here but is left out of the DELETE and DROP lists, so
        // clearing or dropping the app tables keeps its row.
        _frameworkDb.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwritten each time the
        // tables are created. The literal stored here is the same one passed to j in
        // createOpenHelper, and the two are kept identical.
        _frameworkDb.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cdd0a3b5bb11aae41f279d4674c599f2')");
      }

      // Drops the 21 app tables; IF EXISTS lets the call succeed when some are already gone.
      // room_master_table is not dropped, and no transaction is opened in this method.
      @Override
      public void dropAllTables(m.x.a.b _db) {
        final m.x.a.g.a _frameworkDb = (m.x.a.g.a) _db;
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `User`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `VoiceContent`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Download`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Setting`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Played`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Ambiance`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `PlayTrace`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Mood`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `AhaRecord`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `flow2`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `PlayComplete`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `AwardRecord`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `ReportRecord`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Unlock`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `VipDayRecord`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Restrict`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `UpgradeRecord`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `MusicPlaybackTrack`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `PlaybackHistory`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `Plant`");
        _frameworkDb.a.execSQL("DROP TABLE IF EXISTS `SleepRecord`");
        // mCallbacks may be null, in which case the loop is skipped. The size is read once before
        // looping, so entries added during the loop are not visited.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each entry is only cast to i.b and checked for null. A null entry throws
            // NullPointerException, an entry of another type throws ClassCastException, and no
            // method of the entry is called.
            Objects.requireNonNull((i.b) mCallbacks.get(_i));
          }
        }
      }

      // Runs the same cast-and-null check over mCallbacks as dropAllTables; nothing else happens
      // here.
      @Override
      public void onCreate(m.x.a.b _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull((i.b) mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(m.x.a.b _db) {
        // mDatabase is set before internalInitInvalidationTracker runs and before any callback
        // runs, so code reached from either one finds this database in the field.
        mDatabase = _db;
        // internalInitInvalidationTracker receives the opened database before the callbacks' a
        // method is called.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Unlike in onCreate and dropAllTables, here each callback's a method is called with the
          // open database, in list order. A callback that throws stops the ones after it.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((i.b) mCallbacks.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(m.x.a.b _db) {
        // The only step before migration is the call to m.v.q.b.a with the database; onPostMigrate
        // below does nothing.
        m.v.q.b.a(_db);
      }

      // Compares the live schema with the expected one, table by table in creation order. Each
      // block builds a column map, an empty foreign-key set and an empty index set, and wraps them
      // with the table name in m.v.q.d. It then reads the actual table with m.v.q.d.a(_db, name)
      // and compares the two with equals. The first mismatch returns j.b(false, ...) at once, so
      // later tables are not read.
      @Override
      public j.b onValidateSchema(m.x.a.b _db) {
        // Each map's initial capacity equals the number of columns put into it: 3 here, 40 for
        // VoiceContent, 116 for Restrict.
        final HashMap<String, m.v.q.d.a> _columnsUser = new HashMap<String, m.v.q.d.a>(3);
        // In every column entry the boolean is true exactly where the CREATE statement says NOT
        // NULL, and the first integer is 1 only on the key column. uid is both NOT NULL and the
        // key.
        _columnsUser.put("uid", new m.v.q.d.a("uid", "INTEGER", true, 1, null, 1));
        _columnsUser.put("first_name", new m.v.q.d.a("first_name", "TEXT", false, 0, null, 1));
        _columnsUser.put("last_name", new m.v.q.d.a("last_name", "TEXT", false, 0, null, 1));
        // The CREATE statements declare no foreign keys or indices, so this set and the index set
        // stay empty for all 21 tables.
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesUser = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoUser = new m.v.q.d("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // The found side is read from the open database, so the comparison reflects the file's
        // actual columns, not the statements in createAllTables.
        final m.v.q.d _existingUser = m.v.q.d.a(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          // The message gives the table name, the mapped class in parentheses, and then the
          // expected and found descriptions, each introduced on its own line.
          return new j.b(false, "User(cn.seltador.ease.storage.dao.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, m.v.q.d.a> _columnsVoiceContent = new HashMap<String, m.v.q.d.a>(40);
        _columnsVoiceContent.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsVoiceContent.put("title", new m.v.q.d.a("title", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("subTitle", new m.v.q.d.a("subTitle", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("voiceUrl", new m.v.q.d.a("voiceUrl", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("fgVoiceUrl", new m.v.q.d.a("fgVoiceUrl", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("bgVoiceUrl", new m.v.q.d.a("bgVoiceUrl", "TEXT", false, 0, null, 1));
        // duration and the other NOT NULL integers get true, while nullable text columns such as
        // title get false.
        _columnsVoiceContent.put("duration", new m.v.q.d.a("duration", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("readerName", new m.v.q.d.a("readerName", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("readerAvatar", new m.v.q.d.a("readerAvatar", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("authorName", new m.v.q.d.a("authorName", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("description", new m.v.q.d.a("description", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("isVip", new m.v.q.d.a("isVip", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("cover", new m.v.q.d.a("cover", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("playerTitle", new m.v.q.d.a("playerTitle", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("playerCover", new m.v.q.d.a("playerCover", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("downloaded", new m.v.q.d.a("downloaded", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("type", new m.v.q.d.a("type", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("typeText", new m.v.q.d.a("typeText", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("masterId", new m.v.q.d.a("masterId", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("coverBackgroundColors", new m.v.q.d.a("coverBackgroundColors", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("titleBackgroundColor", new m.v.q.d.a("titleBackgroundColor", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("dailyEaseDate", new m.v.q.d.a("dailyEaseDate", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("isBetterSleep", new m.v.q.d.a("isBetterSleep", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("isRelax", new m.v.q.d.a("isRelax", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("forFreeDuration", new m.v.q.d.a("forFreeDuration", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("unlockEndDate", new m.v.q.d.a("unlockEndDate", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("forAB", new m.v.q.d.a("forAB", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("audioUrlForAB", new m.v.q.d.a("audioUrlForAB", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("fgVoiceUrlForAB", new m.v.q.d.a("fgVoiceUrlForAB", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("bgVoiceUrlForAB", new m.v.q.d.a("bgVoiceUrlForAB", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("coverForAB", new m.v.q.d.a("coverForAB", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("playerCoverForAB", new m.v.q.d.a("playerCoverForAB", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("audioDurationForAB", new m.v.q.d.a("audioDurationForAB", "INTEGER", true, 0, null, 1));
        _columnsVoiceContent.put("promoteTitle", new m.v.q.d.a("promoteTitle", "TEXT", false, 0, null, 1));
        // master_id gets false, matching its plain INTEGER declaration, while masterId earlier in
        // this map gets true.
        _columnsVoiceContent.put("master_id", new m.v.q.d.a("master_id", "INTEGER", false, 0, null, 1));
        _columnsVoiceContent.put("master_name", new m.v.q.d.a("master_name", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("master_avatar", new m.v.q.d.a("master_avatar", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("master_description", new m.v.q.d.a("master_description", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("master_introduction", new m.v.q.d.a("master_introduction", "TEXT", false, 0, null, 1));
        _columnsVoiceContent.put("master_type", new m.v.q.d.a("master_type", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysVoiceContent = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesVoiceContent = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoVoiceContent = new m.v.q.d("VoiceContent", _columnsVoiceContent, _foreignKeysVoiceContent, _indicesVoiceContent);
        final m.v.q.d _existingVoiceContent = m.v.q.d.a(_db, "VoiceContent");
        if (!_infoVoiceContent.equals(_existingVoiceContent)) {
          return new j.b(false, "VoiceContent(cn.seltador.ease.domain.model.VoiceContent).\n"
                  + " Expected:\n" + _infoVoiceContent + "\n"
                  + " Found:\n" + _existingVoiceContent);
        }
        // Download has 11 columns both in its CREATE statement and in this map.
        final HashMap<String, m.v.q.d.a> _columnsDownload = new HashMap<String, m.v.q.d.a>(11);
        _columnsDownload.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsDownload.put("voiceId", new m.v.q.d.a("voiceId", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("ambianceId", new m.v.q.d.a("ambianceId", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("voice", new m.v.q.d.a("voice", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("fgVoice", new m.v.q.d.a("fgVoice", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("bgVoice", new m.v.q.d.a("bgVoice", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("audio", new m.v.q.d.a("audio", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("video", new m.v.q.d.a("video", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("image", new m.v.q.d.a("image", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsDownload.put("received", new m.v.q.d.a("received", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDownload = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesDownload = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoDownload = new m.v.q.d("Download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final m.v.q.d _existingDownload = m.v.q.d.a(_db, "Download");
        if (!_infoDownload.equals(_existingDownload)) {
          return new j.b(false, "Download(cn.seltador.ease.storage.dao.Download).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        final HashMap<String, m.v.q.d.a> _columnsSetting = new HashMap<String, m.v.q.d.a>(5);
        _columnsSetting.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsSetting.put("homeCoverIndex", new m.v.q.d.a("homeCoverIndex", "INTEGER", true, 0, null, 1));
        _columnsSetting.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsSetting.put("menuId", new m.v.q.d.a("menuId", "INTEGER", true, 0, null, 1));
        // updateDate is nullable here, as it is in Played, PlayTrace and PlayComplete.
        _columnsSetting.put("updateDate", new m.v.q.d.a("updateDate", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSetting = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesSetting = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoSetting = new m.v.q.d("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final m.v.q.d _existingSetting = m.v.q.d.a(_db, "Setting");
        if (!_infoSetting.equals(_existingSetting)) {
          return new j.b(false, "Setting(cn.seltador.ease.storage.dao.Setting).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        final HashMap<String, m.v.q.d.a> _columnsPlayed = new HashMap<String, m.v.q.d.a>(6);
        _columnsPlayed.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsPlayed.put("voiceId", new m.v.q.d.a("voiceId", "INTEGER", true, 0, null, 1));
        _columnsPlayed.put("albumId", new m.v.q.d.a("albumId", "INTEGER", true, 0, null, 1));
        _columnsPlayed.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsPlayed.put("updateDate", new m.v.q.d.a("updateDate", "INTEGER", false, 0, null, 1));
        _columnsPlayed.put("position", new m.v.q.d.a("position", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlayed = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesPlayed = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoPlayed = new m.v.q.d("Played", _columnsPlayed, _foreignKeysPlayed, _indicesPlayed);
        final m.v.q.d _existingPlayed = m.v.q.d.a(_db, "Played");
        if (!_infoPlayed.equals(_existingPlayed)) {
          return new j.b(false, "Played(cn.seltador.ease.storage.dao.Played).\n"
                  + " Expected:\n" + _infoPlayed + "\n"
                  + " Found:\n" + _existingPlayed);
        }
        final HashMap<String, m.v.q.d.a> _columnsAmbiance = new HashMap<String, m.v.q.d.a>(13);
        _columnsAmbiance.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsAmbiance.put("audio", new m.v.q.d.a("audio", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("image", new m.v.q.d.a("image", "TEXT", false, 0, null, 1));
        // offset is listed as REAL, matching its CREATE declaration, and is the only entry of that
        // type in the schema check.
        _columnsAmbiance.put("offset", new m.v.q.d.a("offset", "REAL", true, 0, null, 1));
        _columnsAmbiance.put("video", new m.v.q.d.a("video", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("midColors", new m.v.q.d.a("midColors", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("footerColors", new m.v.q.d.a("footerColors", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("topColors", new m.v.q.d.a("topColors", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("navColors", new m.v.q.d.a("navColors", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("title", new m.v.q.d.a("title", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("type", new m.v.q.d.a("type", "TEXT", false, 0, null, 1));
        _columnsAmbiance.put("downloaded", new m.v.q.d.a("downloaded", "INTEGER", true, 0, null, 1));
        _columnsAmbiance.put("index", new m.v.q.d.a("index", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAmbiance = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesAmbiance = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoAmbiance = new m.v.q.d("Ambiance", _columnsAmbiance, _foreignKeysAmbiance, _indicesAmbiance);
        final m.v.q.d _existingAmbiance = m.v.q.d.a(_db, "Ambiance");
        if (!_infoAmbiance.equals(_existingAmbiance)) {
          return new j.b(false, "Ambiance(cn.seltador.ease.domain.model.Ambiance).\n"
                  + " Expected:\n" + _infoAmbiance + "\n"
                  + " Found:\n" + _existingAmbiance);
        }
        final HashMap<String, m.v.q.d.a> _columnsPlayTrace = new HashMap<String, m.v.q.d.a>(10);
        _columnsPlayTrace.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsPlayTrace.put("traceId", new m.v.q.d.a("traceId", "INTEGER", true, 0, null, 1));
        _columnsPlayTrace.put("voiceId", new m.v.q.d.a("voiceId", "INTEGER", true, 0, null, 1));
        // albumId gets false here but true in the Played map above, matching the two CREATE
        // statements.
        _columnsPlayTrace.put("albumId", new m.v.q.d.a("albumId", "INTEGER", false, 0, null, 1));
        _columnsPlayTrace.put("sourceType", new m.v.q.d.a("sourceType", "INTEGER", true, 0, null, 1));
        _columnsPlayTrace.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsPlayTrace.put("updateDate", new m.v.q.d.a("updateDate", "INTEGER", false, 0, null, 1));
        _columnsPlayTrace.put("createDate", new m.v.q.d.a("createDate", "INTEGER", false, 0, null, 1));
        _columnsPlayTrace.put("position", new m.v.q.d.a("position", "INTEGER", true, 0, null, 1));
        _columnsPlayTrace.put("updated", new m.v.q.d.a("updated", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlayTrace = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesPlayTrace = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoPlayTrace = new m.v.q.d("PlayTrace", _columnsPlayTrace, _foreignKeysPlayTrace, _indicesPlayTrace);
        final m.v.q.d _existingPlayTrace = m.v.q.d.a(_db, "PlayTrace");
        if (!_infoPlayTrace.equals(_existingPlayTrace)) {
          return new j.b(false, "PlayTrace(cn.seltador.ease.storage.dao.PlayTrace).\n"
                  + " Expected:\n" + _infoPlayTrace + "\n"
                  + " Found:\n" + _existingPlayTrace);
        }
        // In Mood, date, content and time are nullable, while userId and type are NOT NULL.
        final HashMap<String, m.v.q.d.a> _columnsMood = new HashMap<String, m.v.q.d.a>(6);
        _columnsMood.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsMood.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsMood.put("type", new m.v.q.d.a("type", "INTEGER", true, 0, null, 1));
        _columnsMood.put("date", new m.v.q.d.a("date", "INTEGER", false, 0, null, 1));
        _columnsMood.put("content", new m.v.q.d.a("content", "TEXT", false, 0, null, 1));
        _columnsMood.put("time", new m.v.q.d.a("time", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysMood = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesMood = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoMood = new m.v.q.d("Mood", _columnsMood, _foreignKeysMood, _indicesMood);
        final m.v.q.d _existingMood = m.v.q.d.a(_db, "Mood");
        if (!_infoMood.equals(_existingMood)) {
          return new j.b(false, "Mood(cn.seltador.ease.storage.dao.Mood).\n"
                  + " Expected:\n" + _infoMood + "\n"
                  + " Found:\n" + _existingMood);
        }
        final HashMap<String, m.v.q.d.a> _columnsAhaRecord = new HashMap<String, m.v.q.d.a>(2);
        _columnsAhaRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsAhaRecord.put("date", new m.v.q.d.a("date", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysAhaRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesAhaRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoAhaRecord = new m.v.q.d("AhaRecord", _columnsAhaRecord, _foreignKeysAhaRecord, _indicesAhaRecord);
        final m.v.q.d _existingAhaRecord = m.v.q.d.a(_db, "AhaRecord");
        if (!_infoAhaRecord.equals(_existingAhaRecord)) {
          return new j.b(false, "AhaRecord(cn.seltador.ease.storage.dao.AhaRecord).\n"
                  + " Expected:\n" + _infoAhaRecord + "\n"
                  + " Found:\n" + _existingAhaRecord);
        }
        // The lookup uses flow2 as the table name, and the message pairs it with the class Flow,
        // so a mismatch report shows both names.
        final HashMap<String, m.v.q.d.a> _columnsFlow2 = new HashMap<String, m.v.q.d.a>(12);
        _columnsFlow2.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsFlow2.put("showed", new m.v.q.d.a("showed", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("muted", new m.v.q.d.a("muted", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("hidden", new m.v.q.d.a("hidden", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("joined", new m.v.q.d.a("joined", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("consumed", new m.v.q.d.a("consumed", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("createDate", new m.v.q.d.a("createDate", "INTEGER", false, 0, null, 1));
        _columnsFlow2.put("joinDate", new m.v.q.d.a("joinDate", "INTEGER", false, 0, null, 1));
        _columnsFlow2.put("completeDate", new m.v.q.d.a("completeDate", "INTEGER", false, 0, null, 1));
        _columnsFlow2.put("progressDate", new m.v.q.d.a("progressDate", "INTEGER", false, 0, null, 1));
        _columnsFlow2.put("progressCount", new m.v.q.d.a("progressCount", "INTEGER", true, 0, null, 1));
        _columnsFlow2.put("type", new m.v.q.d.a("type", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFlow2 = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesFlow2 = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoFlow2 = new m.v.q.d("flow2", _columnsFlow2, _foreignKeysFlow2, _indicesFlow2);
        final m.v.q.d _existingFlow2 = m.v.q.d.a(_db, "flow2");
        if (!_infoFlow2.equals(_existingFlow2)) {
          return new j.b(false, "flow2(cn.seltador.ease.storage.dao.Flow).\n"
                  + " Expected:\n" + _infoFlow2 + "\n"
                  + " Found:\n" + _existingFlow2);
        }
        final HashMap<String, m.v.q.d.a> _columnsPlayComplete = new HashMap<String, m.v.q.d.a>(5);
        _columnsPlayComplete.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsPlayComplete.put("voiceId", new m.v.q.d.a("voiceId", "INTEGER", true, 0, null, 1));
        _columnsPlayComplete.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsPlayComplete.put("updateDate", new m.v.q.d.a("updateDate", "INTEGER", false, 0, null, 1));
        _columnsPlayComplete.put("localDate", new m.v.q.d.a("localDate", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysPlayComplete = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesPlayComplete = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoPlayComplete = new m.v.q.d("PlayComplete", _columnsPlayComplete, _foreignKeysPlayComplete, _indicesPlayComplete);
        final m.v.q.d _existingPlayComplete = m.v.q.d.a(_db, "PlayComplete");
        if (!_infoPlayComplete.equals(_existingPlayComplete)) {
          return new j.b(false, "PlayComplete(cn.seltador.ease.storage.dao.PlayComplete).\n"
                  + " Expected:\n" + _infoPlayComplete + "\n"
                  + " Found:\n" + _existingPlayComplete);
        }
        final HashMap<String, m.v.q.d.a> _columnsAwardRecord = new HashMap<String, m.v.q.d.a>(4);
        _columnsAwardRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsAwardRecord.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsAwardRecord.put("code", new m.v.q.d.a("code", "TEXT", false, 0, null, 1));
        _columnsAwardRecord.put("claimed", new m.v.q.d.a("claimed", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAwardRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesAwardRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoAwardRecord = new m.v.q.d("AwardRecord", _columnsAwardRecord, _foreignKeysAwardRecord, _indicesAwardRecord);
        final m.v.q.d _existingAwardRecord = m.v.q.d.a(_db, "AwardRecord");
        if (!_infoAwardRecord.equals(_existingAwardRecord)) {
          return new j.b(false, "AwardRecord(cn.seltador.ease.storage.dao.AwardRecord).\n"
                  + " Expected:\n" + _infoAwardRecord + "\n"
                  + " Found:\n" + _existingAwardRecord);
        }
        // The ReportRecord map holds a single entry, because the table has only its id.
        final HashMap<String, m.v.q.d.a> _columnsReportRecord = new HashMap<String, m.v.q.d.a>(1);
        _columnsReportRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysReportRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesReportRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoReportRecord = new m.v.q.d("ReportRecord", _columnsReportRecord, _foreignKeysReportRecord, _indicesReportRecord);
        final m.v.q.d _existingReportRecord = m.v.q.d.a(_db, "ReportRecord");
        if (!_infoReportRecord.equals(_existingReportRecord)) {
          return new j.b(false, "ReportRecord(cn.seltador.ease.storage.dao.ReportRecord).\n"
                  + " Expected:\n" + _infoReportRecord + "\n"
                  + " Found:\n" + _existingReportRecord);
        }
        final HashMap<String, m.v.q.d.a> _columnsUnlock = new HashMap<String, m.v.q.d.a>(5);
        _columnsUnlock.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsUnlock.put("voiceId", new m.v.q.d.a("voiceId", "INTEGER", true, 0, null, 1));
        _columnsUnlock.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsUnlock.put("toDate", new m.v.q.d.a("toDate", "INTEGER", false, 0, null, 1));
        _columnsUnlock.put("createDate", new m.v.q.d.a("createDate", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysUnlock = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesUnlock = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoUnlock = new m.v.q.d("Unlock", _columnsUnlock, _foreignKeysUnlock, _indicesUnlock);
        final m.v.q.d _existingUnlock = m.v.q.d.a(_db, "Unlock");
        if (!_infoUnlock.equals(_existingUnlock)) {
          return new j.b(false, "Unlock(cn.seltador.ease.storage.dao.Unlock).\n"
                  + " Expected:\n" + _infoUnlock + "\n"
                  + " Found:\n" + _existingUnlock);
        }
        final HashMap<String, m.v.q.d.a> _columnsVipDayRecord = new HashMap<String, m.v.q.d.a>(1);
        _columnsVipDayRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysVipDayRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesVipDayRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoVipDayRecord = new m.v.q.d("VipDayRecord", _columnsVipDayRecord, _foreignKeysVipDayRecord, _indicesVipDayRecord);
        final m.v.q.d _existingVipDayRecord = m.v.q.d.a(_db, "VipDayRecord");
        if (!_infoVipDayRecord.equals(_existingVipDayRecord)) {
          return new j.b(false, "VipDayRecord(cn.seltador.ease.storage.dao.VipDayRecord).\n"
                  + " Expected:\n" + _infoVipDayRecord + "\n"
                  + " Found:\n" + _existingVipDayRecord);
        }
        // Capacity 116 matches the 116 put calls that follow and the 116 columns of the Restrict
        // CREATE statement.
        final HashMap<String, m.v.q.d.a> _columnsRestrict = new HashMap<String, m.v.q.d.a>(116);
        _columnsRestrict.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsRestrict.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("basicDuration", new m.v.q.d.a("basicDuration", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("dayDuration", new m.v.q.d.a("dayDuration", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("nightDuration", new m.v.q.d.a("nightDuration", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("payShowed", new m.v.q.d.a("payShowed", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("functionsLimited", new m.v.q.d.a("functionsLimited", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("countDownTimes", new m.v.q.d.a("countDownTimes", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("playModeTimes", new m.v.q.d.a("playModeTimes", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("queueTimes", new m.v.q.d.a("queueTimes", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("bgVolumeTimes", new m.v.q.d.a("bgVolumeTimes", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("totalLimited", new m.v.q.d.a("totalLimited", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("isPotential", new m.v.q.d.a("isPotential", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("newOnboard", new m.v.q.d.a("newOnboard", "INTEGER", true, 0, null, 1));
        // tag is the only Restrict column given false, being the only one created without NOT
        // NULL.
        _columnsRestrict.put("tag", new m.v.q.d.a("tag", "TEXT", false, 0, null, 1));
        _columnsRestrict.put("newHome", new m.v.q.d.a("newHome", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("discount", new m.v.q.d.a("discount", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("discountShowed", new m.v.q.d.a("discountShowed", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("cardAnimation", new m.v.q.d.a("cardAnimation", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("discountDialog", new m.v.q.d.a("discountDialog", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("discountDialogShowed", new m.v.q.d.a("discountDialogShowed", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("vipCenterInTime", new m.v.q.d.a("vipCenterInTime", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("useWxPay", new m.v.q.d.a("useWxPay", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("vipIcon", new m.v.q.d.a("vipIcon", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("playComplete", new m.v.q.d.a("playComplete", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("completedCount", new m.v.q.d.a("completedCount", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("disableFlip", new m.v.q.d.a("disableFlip", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("tally", new m.v.q.d.a("tally", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("shortTrial", new m.v.q.d.a("shortTrial", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideFlow", new m.v.q.d.a("hideFlow", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("skipOnboard", new m.v.q.d.a("skipOnboard", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("freeCardReceived", new m.v.q.d.a("freeCardReceived", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("freeCardShowed", new m.v.q.d.a("freeCardShowed", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideReminderDialog", new m.v.q.d.a("hideReminderDialog", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideSymbol", new m.v.q.d.a("hideSymbol", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("trialProtected", new m.v.q.d.a("trialProtected", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("collapsePlayer", new m.v.q.d.a("collapsePlayer", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("bothVoice", new m.v.q.d.a("bothVoice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("lockAll", new m.v.q.d.a("lockAll", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideQe", new m.v.q.d.a("hideQe", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("symptom", new m.v.q.d.a("symptom", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("moodAll", new m.v.q.d.a("moodAll", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("voicePk", new m.v.q.d.a("voicePk", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("playCount", new m.v.q.d.a("playCount", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("placeboShowed", new m.v.q.d.a("placeboShowed", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("newDemoStyle", new m.v.q.d.a("newDemoStyle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("sceneShort", new m.v.q.d.a("sceneShort", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("melodyVolume", new m.v.q.d.a("melodyVolume", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("playerFullScreen", new m.v.q.d.a("playerFullScreen", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("loudness", new m.v.q.d.a("loudness", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("price", new m.v.q.d.a("price", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("recommendStory", new m.v.q.d.a("recommendStory", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("skipLake", new m.v.q.d.a("skipLake", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("soundHeal", new m.v.q.d.a("soundHeal", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("newVipImages", new m.v.q.d.a("newVipImages", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("ahaPrice", new m.v.q.d.a("ahaPrice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("soundHealCard", new m.v.q.d.a("soundHealCard", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("idleness", new m.v.q.d.a("idleness", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("longTrial", new m.v.q.d.a("longTrial", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideWxPay", new m.v.q.d.a("hideWxPay", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("avgPrice", new m.v.q.d.a("avgPrice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hypnosisHeal", new m.v.q.d.a("hypnosisHeal", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("randomHome", new m.v.q.d.a("randomHome", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("recentPlay", new m.v.q.d.a("recentPlay", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("cardSort", new m.v.q.d.a("cardSort", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("skipDemo", new m.v.q.d.a("skipDemo", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("monthPrice", new m.v.q.d.a("monthPrice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantGame", new m.v.q.d.a("plantGame", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("recommendAbove", new m.v.q.d.a("recommendAbove", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("promotionBuyButton", new m.v.q.d.a("promotionBuyButton", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideVipIcon", new m.v.q.d.a("hideVipIcon", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantButton", new m.v.q.d.a("plantButton", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantMusic", new m.v.q.d.a("plantMusic", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("halfYearPrice", new m.v.q.d.a("halfYearPrice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("autoDrop", new m.v.q.d.a("autoDrop", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("recentMaster", new m.v.q.d.a("recentMaster", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("hideTotal", new m.v.q.d.a("hideTotal", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("scrollCut", new m.v.q.d.a("scrollCut", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("deepHypnosis", new m.v.q.d.a("deepHypnosis", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("oncePrice", new m.v.q.d.a("oncePrice", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantBlink", new m.v.q.d.a("plantBlink", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantAward", new m.v.q.d.a("plantAward", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("wxUser", new m.v.q.d.a("wxUser", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("plantBgm", new m.v.q.d.a("plantBgm", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("article", new m.v.q.d.a("article", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("moreShare", new m.v.q.d.a("moreShare", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("awardAll", new m.v.q.d.a("awardAll", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("voiceCompletedCount", new m.v.q.d.a("voiceCompletedCount", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("voiceStartCount", new m.v.q.d.a("voiceStartCount", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("shareQQ", new m.v.q.d.a("shareQQ", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("priceLabel", new m.v.q.d.a("priceLabel", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("sleepPage", new m.v.q.d.a("sleepPage", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("lessDialog", new m.v.q.d.a("lessDialog", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("fmTitle", new m.v.q.d.a("fmTitle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("yearCard", new m.v.q.d.a("yearCard", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("previousButton", new m.v.q.d.a("previousButton", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("muteOnboard", new m.v.q.d.a("muteOnboard", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("searchButton", new m.v.q.d.a("searchButton", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("fmStyle", new m.v.q.d.a("fmStyle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("splashStyle", new m.v.q.d.a("splashStyle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("restorePosition", new m.v.q.d.a("restorePosition", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("onboardStyle", new m.v.q.d.a("onboardStyle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("breath", new m.v.q.d.a("breath", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("loginStyle", new m.v.q.d.a("loginStyle", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("fmSet", new m.v.q.d.a("fmSet", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("score", new m.v.q.d.a("score", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("scoreTimes", new m.v.q.d.a("scoreTimes", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("excludeHistory", new m.v.q.d.a("excludeHistory", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("retainEventSent", new m.v.q.d.a("retainEventSent", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("vibrate", new m.v.q.d.a("vibrate", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("shareDownload", new m.v.q.d.a("shareDownload", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("colorful", new m.v.q.d.a("colorful", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("shareAward", new m.v.q.d.a("shareAward", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("moreChannel", new m.v.q.d.a("moreChannel", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("skipToNext", new m.v.q.d.a("skipToNext", "INTEGER", true, 0, null, 1));
        _columnsRestrict.put("volumeScale", new m.v.q.d.a("volumeScale", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRestrict = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesRestrict = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoRestrict = new m.v.q.d("Restrict", _columnsRestrict, _foreignKeysRestrict, _indicesRestrict);
        final m.v.q.d _existingRestrict = m.v.q.d.a(_db, "Restrict");
        if (!_infoRestrict.equals(_existingRestrict)) {
          // A Restrict mismatch ends validation here, so UpgradeRecord and the tables after it are
          // not compared in that run.
          return new j.b(false, "Restrict(cn.seltador.ease.storage.dao.Restrict).\n"
                  + " Expected:\n" + _infoRestrict + "\n"
                  + " Found:\n" + _existingRestrict);
        }
        final HashMap<String, m.v.q.d.a> _columnsUpgradeRecord = new HashMap<String, m.v.q.d.a>(1);
        _columnsUpgradeRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysUpgradeRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesUpgradeRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoUpgradeRecord = new m.v.q.d("UpgradeRecord", _columnsUpgradeRecord, _foreignKeysUpgradeRecord, _indicesUpgradeRecord);
        final m.v.q.d _existingUpgradeRecord = m.v.q.d.a(_db, "UpgradeRecord");
        if (!_infoUpgradeRecord.equals(_existingUpgradeRecord)) {
          return new j.b(false, "UpgradeRecord(cn.seltador.ease.storage.dao.UpgradeRecord).\n"
                  + " Expected:\n" + _infoUpgradeRecord + "\n"
                  + " Found:\n" + _existingUpgradeRecord);
        }
        // The message for this table names a class in the service package; the table itself is
        // cleared, tracked and dropped with the others.
        final HashMap<String, m.v.q.d.a> _columnsMusicPlaybackTrack = new HashMap<String, m.v.q.d.a>(6);
        _columnsMusicPlaybackTrack.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsMusicPlaybackTrack.put("", new m.v.q.d.a("", "INTEGER", true, 0, null, 1));
        _columnsMusicPlaybackTrack.put("mSourceId", new m.v.q.d.a("mSourceId", "INTEGER", true, 0, null, 1));
        // mSourceType gets false, matching the only nullable INTEGER column of this table.
        _columnsMusicPlaybackTrack.put("mSourceType", new m.v.q.d.a("mSourceType", "INTEGER", false, 0, null, 1));
        _columnsMusicPlaybackTrack.put("mSourcePosition", new m.v.q.d.a("mSourcePosition", "INTEGER", true, 0, null, 1));
        _columnsMusicPlaybackTrack.put("mTagCode", new m.v.q.d.a("mTagCode", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMusicPlaybackTrack = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesMusicPlaybackTrack = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoMusicPlaybackTrack = new m.v.q.d("MusicPlaybackTrack", _columnsMusicPlaybackTrack, _foreignKeysMusicPlaybackTrack, _indicesMusicPlaybackTrack);
        final m.v.q.d _existingMusicPlaybackTrack = m.v.q.d.a(_db, "MusicPlaybackTrack");
        if (!_infoMusicPlaybackTrack.equals(_existingMusicPlaybackTrack)) {
          return new j.b(false, "MusicPlaybackTrack(cn.seltador.ease.service.MusicPlaybackTrack).\n"
                  + " Expected:\n" + _infoMusicPlaybackTrack + "\n"
                  + " Found:\n" + _existingMusicPlaybackTrack);
        }
        // PlaybackHistory has two columns: the key, and position, which is NOT NULL.
        final HashMap<String, m.v.q.d.a> _columnsPlaybackHistory = new HashMap<String, m.v.q.d.a>(2);
        _columnsPlaybackHistory.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsPlaybackHistory.put("position", new m.v.q.d.a("position", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlaybackHistory = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesPlaybackHistory = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoPlaybackHistory = new m.v.q.d("PlaybackHistory", _columnsPlaybackHistory, _foreignKeysPlaybackHistory, _indicesPlaybackHistory);
        final m.v.q.d _existingPlaybackHistory = m.v.q.d.a(_db, "PlaybackHistory");
        if (!_infoPlaybackHistory.equals(_existingPlaybackHistory)) {
          return new j.b(false, "PlaybackHistory(cn.seltador.ease.storage.dao.PlaybackHistory).\n"
                  + " Expected:\n" + _infoPlaybackHistory + "\n"
                  + " Found:\n" + _existingPlaybackHistory);
        }
        // In Plant, createdAt and updateAt get false and level gets true, matching the CREATE
        // statement.
        final HashMap<String, m.v.q.d.a> _columnsPlant = new HashMap<String, m.v.q.d.a>(4);
        _columnsPlant.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsPlant.put("createdAt", new m.v.q.d.a("createdAt", "INTEGER", false, 0, null, 1));
        _columnsPlant.put("updateAt", new m.v.q.d.a("updateAt", "INTEGER", false, 0, null, 1));
        _columnsPlant.put("level", new m.v.q.d.a("level", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlant = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesPlant = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoPlant = new m.v.q.d("Plant", _columnsPlant, _foreignKeysPlant, _indicesPlant);
        final m.v.q.d _existingPlant = m.v.q.d.a(_db, "Plant");
        if (!_infoPlant.equals(_existingPlant)) {
          return new j.b(false, "Plant(cn.seltador.ease.storage.dao.Plant).\n"
                  + " Expected:\n" + _infoPlant + "\n"
                  + " Found:\n" + _existingPlant);
        }
        // SleepRecord is checked last; a mismatch here still returns false even though all twenty
        // earlier tables passed.
        final HashMap<String, m.v.q.d.a> _columnsSleepRecord = new HashMap<String, m.v.q.d.a>(6);
        _columnsSleepRecord.put("", new m.v.q.d.a("", "INTEGER", true, 1, null, 1));
        _columnsSleepRecord.put("userId", new m.v.q.d.a("userId", "INTEGER", true, 0, null, 1));
        _columnsSleepRecord.put("consumed", new m.v.q.d.a("consumed", "INTEGER", true, 0, null, 1));
        _columnsSleepRecord.put("cancel", new m.v.q.d.a("cancel", "INTEGER", true, 0, null, 1));
        _columnsSleepRecord.put("createTime", new m.v.q.d.a("createTime", "INTEGER", false, 0, null, 1));
        _columnsSleepRecord.put("endTime", new m.v.q.d.a("endTime", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSleepRecord = new HashSet(0);
        final HashSet<m.v.q.d.d_2> _indicesSleepRecord = new HashSet<m.v.q.d.d_2>(0);
        final m.v.q.d _infoSleepRecord = new m.v.q.d("SleepRecord", _columnsSleepRecord, _foreignKeysSleepRecord, _indicesSleepRecord);
        final m.v.q.d _existingSleepRecord = m.v.q.d.a(_db, "SleepRecord");
        if (!_infoSleepRecord.equals(_existingSleepRecord)) {
          return new j.b(false, "SleepRecord(cn.seltador.ease.storage.dao.SleepRecord).\n"
                  + " Expected:\n" + _infoSleepRecord + "\n"
                  + " Found:\n" + _existingSleepRecord);
        }
        // This line is reached only when all 21 comparisons were equal; the message is null in the
        // success case.
        return new j.b(true, null);
      }

      // No step runs after migration; all the work is done in onPreMigrate and onValidateSchema.
      @Override
      public void onPostMigrate(m.x.a.b _db) {}
    }, "cdd0a3b5bb11aae41f279d4674c599f2", "");
    // config.context and config.name are read once. A null name is accepted, and
    // SupportSQLiteOpenHelper treats it as an in-memory database.
    final Context _context = config.context;
    final String _name = config.name;
    // A null context fails here with IllegalArgumentException. At that point j has already been
    // built, but the factory has not yet been asked for a helper.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory comes from config, so the kind of helper returned is decided by whoever built
    // the configuration; this method returns it unchanged.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Each call after the first returns the cached DAO from a read that takes no lock. Only when the
   * field is null does the thread lock this object, check again and create UserDao_Impl(this). If
   * two threads arrive together while it is null, the first creates the DAO, and the second sees
   * it set after taking the lock and returns the same object.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * This accessor follows the same double-checked pattern. The second null test, inside the lock,
   * keeps a racing thread from replacing an instance that has already been returned to another
   * caller.
   */
  @Override
  public VoiceContentDao voiceContentDao() {
    if (_voiceContentDao != null) {
      return _voiceContentDao;
    } else {
      synchronized(this) {
        if(_voiceContentDao == null) {
          _voiceContentDao = new VoiceContentDao_Impl(this);
        }
        return _voiceContentDao;
      }
    }
  }

  /**
   * The lock-free first read depends on _downloadDao being volatile. That guarantees the writes
   * made by the DownloadDao_Impl constructor are visible before the reference itself is seen.
   */
  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * All accessors lock on the same object. First-time creation of, say, SettingDao and PlayedDao
   * on two threads therefore happens one after the other, while later calls take no lock at all.
   */
  @Override
  public SettingDao settingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }

  /**
   * PlayedDao_Impl receives this database instance, the same one every other DAO here is given.
   */
  @Override
  public PlayedDao playedDao() {
    if (_playedDao != null) {
      return _playedDao;
    } else {
      synchronized(this) {
        if(_playedDao == null) {
          _playedDao = new PlayedDao_Impl(this);
        }
        return _playedDao;
      }
    }
  }

  /**
   * AmbianceDao is created at most once per AppDatabase_Impl; a second database instance gets its
   * own DAO objects.
   */
  @Override
  public AmbianceDao ambianceDao() {
    if (_ambianceDao != null) {
      return _ambianceDao;
    } else {
      synchronized(this) {
        if(_ambianceDao == null) {
          _ambianceDao = new AmbianceDao_Impl(this);
        }
        return _ambianceDao;
      }
    }
  }

  /**
   * The lock is held only while the field is null, so after the first call playTraceDao costs one
   * volatile read.
   */
  @Override
  public PlayTraceDao playTraceDao() {
    if (_playTraceDao != null) {
      return _playTraceDao;
    } else {
      synchronized(this) {
        if(_playTraceDao == null) {
          _playTraceDao = new PlayTraceDao_Impl(this);
        }
        return _playTraceDao;
      }
    }
  }

  /**
   * If the MoodDao_Impl constructor throws, _moodDao stays null, and the next call tries to create
   * it again.
   */
  @Override
  public MoodDao moodDao() {
    if (_moodDao != null) {
      return _moodDao;
    } else {
      synchronized(this) {
        if(_moodDao == null) {
          _moodDao = new MoodDao_Impl(this);
        }
        return _moodDao;
      }
    }
  }

  @Override
  public AhaRecordDao ahaRecordDao() {
    if (_ahaRecordDao != null) {
      return _ahaRecordDao;
    } else {
      synchronized(this) {
        if(_ahaRecordDao == null) {
          _ahaRecordDao = new AhaRecordDao_Impl(this);
        }
        return _ahaRecordDao;
      }
    }
  }

  /**
   * flowDao is the accessor for the DAO tied to the flow2 table, whose name differs from the class
   * name Flow.
   */
  @Override
  public FlowDao flowDao() {
    if (_flowDao != null) {
      return _flowDao;
    } else {
      synchronized(this) {
        if(_flowDao == null) {
          _flowDao = new FlowDao_Impl(this);
        }
        return _flowDao;
      }
    }
  }

  @Override
  public PlayCompleteDao playCompleteDao() {
    if (_playCompleteDao != null) {
      return _playCompleteDao;
    } else {
      synchronized(this) {
        if(_playCompleteDao == null) {
          _playCompleteDao = new PlayCompleteDao_Impl(this);
        }
        return _playCompleteDao;
      }
    }
  }

  @Override
  public AwardRecordDao awardRecordDao() {
    if (_awardRecordDao != null) {
      return _awardRecordDao;
    } else {
      synchronized(this) {
        if(_awardRecordDao == null) {
          _awardRecordDao = new AwardRecordDao_Impl(this);
        }
        return _awardRecordDao;
      }
    }
  }

  @Override
  public ReportRecordDao reportRecordDao() {
    if (_reportRecordDao != null) {
      return _reportRecordDao;
    } else {
      synchronized(this) {
        if(_reportRecordDao == null) {
          _reportRecordDao = new ReportRecordDao_Impl(this);
        }
        return _reportRecordDao;
      }
    }
  }

  /**
   * unlockDao follows the same lazy pattern; the Unlock table it pairs with assigns ids through
   * AUTOINCREMENT.
   */
  @Override
  public UnlockDao unlockDao() {
    if (_unlockDao != null) {
      return _unlockDao;
    } else {
      synchronized(this) {
        if(_unlockDao == null) {
          _unlockDao = new UnlockDao_Impl(this);
        }
        return _unlockDao;
      }
    }
  }

  @Override
  public VipDayRecordDao vipDayRecordDao() {
    if (_vipDayRecordDao != null) {
      return _vipDayRecordDao;
    } else {
      synchronized(this) {
        if(_vipDayRecordDao == null) {
          _vipDayRecordDao = new VipDayRecordDao_Impl(this);
        }
        return _vipDayRecordDao;
      }
    }
  }

  /**
   * trackDao is one of four accessors whose DAO has no same-named table here; its lazy creation
   * works exactly like the others.
   */
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  /**
   * DownloadAndVoiceDao_Impl, like the other combined-name DAOs, is given this database and
   * nothing else.
   */
  @Override
  public DownloadAndVoiceDao downloadAndVoiceDao() {
    if (_downloadAndVoiceDao != null) {
      return _downloadAndVoiceDao;
    } else {
      synchronized(this) {
        if(_downloadAndVoiceDao == null) {
          _downloadAndVoiceDao = new DownloadAndVoiceDao_Impl(this);
        }
        return _downloadAndVoiceDao;
      }
    }
  }

  /**
   * DownloadAndAmbianceDao is created on first use and then returned unchanged by every later
   * call.
   */
  @Override
  public DownloadAndAmbianceDao downloadAndAmbianceDao() {
    if (_downloadAndAmbianceDao != null) {
      return _downloadAndAmbianceDao;
    } else {
      synchronized(this) {
        if(_downloadAndAmbianceDao == null) {
          _downloadAndAmbianceDao = new DownloadAndAmbianceDao_Impl(this);
        }
        return _downloadAndAmbianceDao;
      }
    }
  }

  /**
   * trackAndVoiceDao locks on the same object as all the other accessors, not on a lock of its
   * own.
   */
  @Override
  public TrackAndVoiceDao trackAndVoiceDao() {
    if (_trackAndVoiceDao != null) {
      return _trackAndVoiceDao;
    } else {
      synchronized(this) {
        if(_trackAndVoiceDao == null) {
          _trackAndVoiceDao = new TrackAndVoiceDao_Impl(this);
        }
        return _trackAndVoiceDao;
      }
    }
  }

  /**
   * restrictDao serves the 116-column Restrict table; its DAO is cached in the same way as the
   * smaller ones.
   */
  @Override
  public RestrictDao restrictDao() {
    if (_restrictDao != null) {
      return _restrictDao;
    } else {
      synchronized(this) {
        if(_restrictDao == null) {
          _restrictDao = new RestrictDao_Impl(this);
        }
        return _restrictDao;
      }
    }
  }

  @Override
  public UpgradeRecordDao upgradeRecordDao() {
    if (_upgradeRecordDao != null) {
      return _upgradeRecordDao;
    } else {
      synchronized(this) {
        if(_upgradeRecordDao == null) {
          _upgradeRecordDao = new UpgradeRecordDao_Impl(this);
        }
        return _upgradeRecordDao;
      }
    }
  }

  @Override
  public PlaybackHistoryDao playbackHistoryDao() {
    if (_playbackHistoryDao != null) {
      return _playbackHistoryDao;
    } else {
      synchronized(this) {
        if(_playbackHistoryDao == null) {
          _playbackHistoryDao = new PlaybackHistoryDao_Impl(this);
        }
        return _playbackHistoryDao;
      }
    }
  }

  @Override
  public PlantDao plantDao() {
    if (_plantDao != null) {
      return _plantDao;
    } else {
      synchronized(this) {
        if(_plantDao == null) {
          _plantDao = new PlantDao_Impl(this);
        }
        return _plantDao;
      }
    }
  }

  /**
   * This is the last of the 24 accessors, all built on the same pattern: a volatile field, an
   * unlocked read, and a locked second check before construction.
   */
  @Override
  public SleepRecordDao sleepRecordDao() {
    if (_sleepRecordDao != null) {
      return _sleepRecordDao;
    } else {
      synchronized(this) {
        if(_sleepRecordDao == null) {
          _sleepRecordDao = new SleepRecordDao_Impl(this);
        }
        return _sleepRecordDao;
      }
    }
  }
}
