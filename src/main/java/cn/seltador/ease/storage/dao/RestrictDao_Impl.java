/*
 * Persists `Restrict` records in SQLite and reads the newest one back. An insertion adapter writes
 * all 116 columns with INSERT OR REPLACE, and an update adapter rewrites the same columns for the
 * row with the matching id. findLatest wraps a query for the highest-id row in LiveData, which
 * Room's invalidation tracker re-runs after each change to the table. Both adapters bind the
 * fields in the order of their SQL column lists, flags as 1 or 0 and tag as text or NULL, and
 * findLatest turns those values back. A new column must be added to all four places.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Room-style DAO for `Restrict`, over the columns AppDatabase_Impl creates for it. Each write runs
 * in its own transaction.
 */
public final class RestrictDao_Impl implements RestrictDao {
    /**
     * The database every write and query here runs against; both adapters and the LiveData are
     * built from it, so they share its transactions and its invalidation tracker.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertAll call; it holds the INSERT OR
     * REPLACE text and the 116-value bind below.
     */
    private final EntityInsertionAdapter<Restrict> __insertionAdapterOfRestrict;

    /**
     * Used only by update; its WHERE clause matches on id, so an object whose id is in no row
     * changes nothing and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<Restrict> __updateAdapterOfRestrict;

    /**
     * Only keeps the database and builds the two adapters; no SQL runs until one of the DAO
     * methods is called.
     */
    public RestrictDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // An anonymous subclass that holds the INSERT text and the bind that fills it; it is tied
        // to __db, so its statements run on the same database.
        this.__insertionAdapterOfRestrict = new EntityInsertionAdapter<Restrict>(__db) {
            // Room asks createQuery for the SQL text, then calls bind once per object to fill its
            // placeholders.
            @Override
            public String createQuery() {
                // nullif(?, 0) gives a new row (id 0) an auto-assigned id; a restrict read back
                // from the table keeps its id and replaces its row when it is stored again.
                return "INSERT OR REPLACE INTO `Restrict` (`id`,`userId`,`basicDuration`,`dayDuration`,`nightDuration`,`payShowed`,`functionsLimited`,`countDownTimes`,`playModeTimes`,`queueTimes`,`bgVolumeTimes`,`totalLimited`,`isPotential`,`newOnboard`,`tag`,`newHome`,`discount`,`discountShowed`,`cardAnimation`,`discountDialog`,`discountDialogShowed`,`vipCenterInTime`,`useWxPay`,`vipIcon`,`playComplete`,`completedCount`,`disableFlip`,`tally`,`shortTrial`,`hideFlow`,`skipOnboard`,`freeCardReceived`,`freeCardShowed`,`hideReminderDialog`,`hideSymbol`,`trialProtected`,`collapsePlayer`,`bothVoice`,`lockAll`,`hideQe`,`symptom`,`moodAll`,`voicePk`,`playCount`,`placeboShowed`,`newDemoStyle`,`sceneShort`,`melodyVolume`,`playerFullScreen`,`loudness`,`price`,`recommendStory`,`skipLake`,`soundHeal`,`newVipImages`,`ahaPrice`,`soundHealCard`,`idleness`,`longTrial`,`hideWxPay`,`avgPrice`,`hypnosisHeal`,`randomHome`,`recentPlay`,`cardSort`,`skipDemo`,`monthPrice`,`plantGame`,`recommendAbove`,`promotionBuyButton`,`hideVipIcon`,`plantButton`,`plantMusic`,`halfYearPrice`,`autoDrop`,`recentMaster`,`hideTotal`,`scrollCut`,`deepHypnosis`,`oncePrice`,`plantBlink`,`plantAward`,`wxUser`,`plantBgm`,`article`,`moreShare`,`awardAll`,`voiceCompletedCount`,`voiceStartCount`,`shareQQ`,`priceLabel`,`sleepPage`,`lessDialog`,`fmTitle`,`yearCard`,`previousButton`,`muteOnboard`,`searchButton`,`fmStyle`,`splashStyle`,`restorePosition`,`onboardStyle`,`breath`,`loginStyle`,`fmSet`,`score`,`scoreTimes`,`excludeHistory`,`retainEventSent`,`vibrate`,`shareDownload`,`colorful`,`shareAward`,`moreChannel`,`skipToNext`,`volumeScale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 116 placeholders for one object. Positions are 1-based and follow the
            // column list, so position 1 is `id` and position 116 is `volumeScale`.
            @Override
            public void bind(SupportSQLiteStatement stmt, Restrict value) {
                // The id passes through nullif in the SQL: 0 becomes NULL and the row gets a fresh
                // id, while 7 stays 7 and replaces whatever row 7 held.
                stmt.bindLong(1, value.id);
                // userId and the three durations after it are bound unchanged as 64-bit integers,
                // so the columns hold whatever unit the fields use.
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.basicDuration);
                stmt.bindLong(4, value.dayDuration);
                stmt.bindLong(5, value.nightDuration);
                // Flags become 1 for true and 0 for false, since SQLite has no boolean type;
                // findLatest reads any non-zero value back as true, so true survives the round
                // trip.
                stmt.bindLong(6, value.payShowed ? 1 : 0);
                stmt.bindLong(7, value.functionsLimited ? 1 : 0);
                // countDownTimes through bgVolumeTimes, positions 8 to 11, are counters bound as
                // numbers, not flags; nothing here clamps them, so a negative count is stored as
                // it is.
                stmt.bindLong(8, value.countDownTimes);
                stmt.bindLong(9, value.playModeTimes);
                stmt.bindLong(10, value.queueTimes);
                stmt.bindLong(11, value.bgVolumeTimes);
                stmt.bindLong(12, value.totalLimited ? 1 : 0);
                stmt.bindLong(13, value.isPotential ? 1 : 0);
                stmt.bindLong(14, value.newOnboard ? 1 : 0);
                // tag is the only object value among the binds. A null goes in as SQL NULL through
                // bindNull rather than reaching bindString, and findLatest reads NULL back as
                // null.
                if (value.tag == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.tag);
                }
                // From here the flags run without a break to position 21; each ternary maps one
                // field to 1 or 0 at the position of its name in the column list.
                stmt.bindLong(16, value.newHome ? 1 : 0);
                stmt.bindLong(17, value.discount ? 1 : 0);
                stmt.bindLong(18, value.discountShowed ? 1 : 0);
                stmt.bindLong(19, value.cardAnimation ? 1 : 0);
                stmt.bindLong(20, value.discountDialog ? 1 : 0);
                stmt.bindLong(21, value.discountDialogShowed ? 1 : 0);
                // Position 22, vipCenterInTime, is numeric and bound as is, which breaks the run
                // of flags between discountDialogShowed and useWxPay.
                stmt.bindLong(22, value.vipCenterInTime);
                stmt.bindLong(23, value.useWxPay ? 1 : 0);
                stmt.bindLong(24, value.vipIcon ? 1 : 0);
                stmt.bindLong(25, value.playComplete ? 1 : 0);
                // completedCount at position 26 is another number among the flags; swapping its
                // place with a neighbour would write a count into a 0/1 column, or a flag into a
                // count.
                stmt.bindLong(26, value.completedCount);
                // Positions 27 to 43 are flags only, each written as 1 or 0.
                stmt.bindLong(27, value.disableFlip ? 1 : 0);
                stmt.bindLong(28, value.tally ? 1 : 0);
                stmt.bindLong(29, value.shortTrial ? 1 : 0);
                stmt.bindLong(30, value.hideFlow ? 1 : 0);
                stmt.bindLong(31, value.skipOnboard ? 1 : 0);
                stmt.bindLong(32, value.freeCardReceived ? 1 : 0);
                stmt.bindLong(33, value.freeCardShowed ? 1 : 0);
                stmt.bindLong(34, value.hideReminderDialog ? 1 : 0);
                stmt.bindLong(35, value.hideSymbol ? 1 : 0);
                stmt.bindLong(36, value.trialProtected ? 1 : 0);
                stmt.bindLong(37, value.collapsePlayer ? 1 : 0);
                stmt.bindLong(38, value.bothVoice ? 1 : 0);
                stmt.bindLong(39, value.lockAll ? 1 : 0);
                stmt.bindLong(40, value.hideQe ? 1 : 0);
                stmt.bindLong(41, value.symptom ? 1 : 0);
                stmt.bindLong(42, value.moodAll ? 1 : 0);
                stmt.bindLong(43, value.voicePk ? 1 : 0);
                // playCount at position 44 is numeric; positions 45 to 87 that follow are all
                // flags.
                stmt.bindLong(44, value.playCount);
                stmt.bindLong(45, value.placeboShowed ? 1 : 0);
                stmt.bindLong(46, value.newDemoStyle ? 1 : 0);
                stmt.bindLong(47, value.sceneShort ? 1 : 0);
                stmt.bindLong(48, value.melodyVolume ? 1 : 0);
                stmt.bindLong(49, value.playerFullScreen ? 1 : 0);
                stmt.bindLong(50, value.loudness ? 1 : 0);
                stmt.bindLong(51, value.price ? 1 : 0);
                stmt.bindLong(52, value.recommendStory ? 1 : 0);
                stmt.bindLong(53, value.skipLake ? 1 : 0);
                stmt.bindLong(54, value.soundHeal ? 1 : 0);
                stmt.bindLong(55, value.newVipImages ? 1 : 0);
                stmt.bindLong(56, value.ahaPrice ? 1 : 0);
                stmt.bindLong(57, value.soundHealCard ? 1 : 0);
                stmt.bindLong(58, value.idleness ? 1 : 0);
                stmt.bindLong(59, value.longTrial ? 1 : 0);
                stmt.bindLong(60, value.hideWxPay ? 1 : 0);
                stmt.bindLong(61, value.avgPrice ? 1 : 0);
                stmt.bindLong(62, value.hypnosisHeal ? 1 : 0);
                stmt.bindLong(63, value.randomHome ? 1 : 0);
                stmt.bindLong(64, value.recentPlay ? 1 : 0);
                stmt.bindLong(65, value.cardSort ? 1 : 0);
                stmt.bindLong(66, value.skipDemo ? 1 : 0);
                stmt.bindLong(67, value.monthPrice ? 1 : 0);
                stmt.bindLong(68, value.plantGame ? 1 : 0);
                stmt.bindLong(69, value.recommendAbove ? 1 : 0);
                stmt.bindLong(70, value.promotionBuyButton ? 1 : 0);
                stmt.bindLong(71, value.hideVipIcon ? 1 : 0);
                stmt.bindLong(72, value.plantButton ? 1 : 0);
                stmt.bindLong(73, value.plantMusic ? 1 : 0);
                stmt.bindLong(74, value.halfYearPrice ? 1 : 0);
                stmt.bindLong(75, value.autoDrop ? 1 : 0);
                stmt.bindLong(76, value.recentMaster ? 1 : 0);
                stmt.bindLong(77, value.hideTotal ? 1 : 0);
                stmt.bindLong(78, value.scrollCut ? 1 : 0);
                stmt.bindLong(79, value.deepHypnosis ? 1 : 0);
                stmt.bindLong(80, value.oncePrice ? 1 : 0);
                stmt.bindLong(81, value.plantBlink ? 1 : 0);
                stmt.bindLong(82, value.plantAward ? 1 : 0);
                stmt.bindLong(83, value.wxUser ? 1 : 0);
                stmt.bindLong(84, value.plantBgm ? 1 : 0);
                stmt.bindLong(85, value.article ? 1 : 0);
                stmt.bindLong(86, value.moreShare ? 1 : 0);
                stmt.bindLong(87, value.awardAll ? 1 : 0);
                // voiceCompletedCount and voiceStartCount at 88 and 89 are the next numeric pair;
                // their names hold the 88th and 89th places in the column list, which keeps them
                // lined up.
                stmt.bindLong(88, value.voiceCompletedCount);
                stmt.bindLong(89, value.voiceStartCount);
                // From shareQQ at 90 to score at 106, every value is a flag.
                stmt.bindLong(90, value.shareQQ ? 1 : 0);
                stmt.bindLong(91, value.priceLabel ? 1 : 0);
                stmt.bindLong(92, value.sleepPage ? 1 : 0);
                stmt.bindLong(93, value.lessDialog ? 1 : 0);
                stmt.bindLong(94, value.fmTitle ? 1 : 0);
                stmt.bindLong(95, value.yearCard ? 1 : 0);
                stmt.bindLong(96, value.previousButton ? 1 : 0);
                stmt.bindLong(97, value.muteOnboard ? 1 : 0);
                stmt.bindLong(98, value.searchButton ? 1 : 0);
                stmt.bindLong(99, value.fmStyle ? 1 : 0);
                stmt.bindLong(100, value.splashStyle ? 1 : 0);
                stmt.bindLong(101, value.restorePosition ? 1 : 0);
                stmt.bindLong(102, value.onboardStyle ? 1 : 0);
                stmt.bindLong(103, value.breath ? 1 : 0);
                stmt.bindLong(104, value.loginStyle ? 1 : 0);
                stmt.bindLong(105, value.fmSet ? 1 : 0);
                stmt.bindLong(106, value.score ? 1 : 0);
                // scoreTimes at 107 is the last numeric value; 108 to 116 are flags again.
                stmt.bindLong(107, value.scoreTimes);
                // excludeHistory at 108 through volumeScale at 116 close the list, all as 1 or 0.
                stmt.bindLong(108, value.excludeHistory ? 1 : 0);
                stmt.bindLong(109, value.retainEventSent ? 1 : 0);
                stmt.bindLong(110, value.vibrate ? 1 : 0);
                stmt.bindLong(111, value.shareDownload ? 1 : 0);
                stmt.bindLong(112, value.colorful ? 1 : 0);
                stmt.bindLong(113, value.shareAward ? 1 : 0);
                stmt.bindLong(114, value.moreChannel ? 1 : 0);
                stmt.bindLong(115, value.skipToNext ? 1 : 0);
                // 116 is also the count of question marks in VALUES. A new column needs its name
                // in the list, one more placeholder and a bind at position 117, or the statement
                // and the binds fall out of step.
                stmt.bindLong(116, value.volumeScale ? 1 : 0);
            }
        };
        // Built like the insertion adapter; Room's handle binds one object with the bind below,
        // runs the UPDATE and returns the number of rows changed.
        this.__updateAdapterOfRestrict = new EntityDeletionOrUpdateAdapter<Restrict>(__db) {
            // Returns the UPDATE text whose 117 placeholders the bind below fills.
            @Override
            public String createQuery() {
                // The SET list repeats the insertion column order, so positions 1 to 116 bind
                // exactly as in the INSERT, and WHERE `id` = ? adds a 117th. OR ABORT ends the
                // statement with an error on a constraint failure, which leaves update's
                // transaction unmarked so it rolls back.
                return "UPDATE OR ABORT `Restrict` SET `id` = ?,`userId` = ?,`basicDuration` = ?,`dayDuration` = ?,`nightDuration` = ?,`payShowed` = ?,`functionsLimited` = ?,`countDownTimes` = ?,`playModeTimes` = ?,`queueTimes` = ?,`bgVolumeTimes` = ?,`totalLimited` = ?,`isPotential` = ?,`newOnboard` = ?,`tag` = ?,`newHome` = ?,`discount` = ?,`discountShowed` = ?,`cardAnimation` = ?,`discountDialog` = ?,`discountDialogShowed` = ?,`vipCenterInTime` = ?,`useWxPay` = ?,`vipIcon` = ?,`playComplete` = ?,`completedCount` = ?,`disableFlip` = ?,`tally` = ?,`shortTrial` = ?,`hideFlow` = ?,`skipOnboard` = ?,`freeCardReceived` = ?,`freeCardShowed` = ?,`hideReminderDialog` = ?,`hideSymbol` = ?,`trialProtected` = ?,`collapsePlayer` = ?,`bothVoice` = ?,`lockAll` = ?,`hideQe` = ?,`symptom` = ?,`moodAll` = ?,`voicePk` = ?,`playCount` = ?,`placeboShowed` = ?,`newDemoStyle` = ?,`sceneShort` = ?,`melodyVolume` = ?,`playerFullScreen` = ?,`loudness` = ?,`price` = ?,`recommendStory` = ?,`skipLake` = ?,`soundHeal` = ?,`newVipImages` = ?,`ahaPrice` = ?,`soundHealCard` = ?,`idleness` = ?,`longTrial` = ?,`hideWxPay` = ?,`avgPrice` = ?,`hypnosisHeal` = ?,`randomHome` = ?,`recentPlay` = ?,`cardSort` = ?,`skipDemo` = ?,`monthPrice` = ?,`plantGame` = ?,`recommendAbove` = ?,`promotionBuyButton` = ?,`hideVipIcon` = ?,`plantButton` = ?,`plantMusic` = ?,`halfYearPrice` = ?,`autoDrop` = ?,`recentMaster` = ?,`hideTotal` = ?,`scrollCut` = ?,`deepHypnosis` = ?,`oncePrice` = ?,`plantBlink` = ?,`plantAward` = ?,`wxUser` = ?,`plantBgm` = ?,`article` = ?,`moreShare` = ?,`awardAll` = ?,`voiceCompletedCount` = ?,`voiceStartCount` = ?,`shareQQ` = ?,`priceLabel` = ?,`sleepPage` = ?,`lessDialog` = ?,`fmTitle` = ?,`yearCard` = ?,`previousButton` = ?,`muteOnboard` = ?,`searchButton` = ?,`fmStyle` = ?,`splashStyle` = ?,`restorePosition` = ?,`onboardStyle` = ?,`breath` = ?,`loginStyle` = ?,`fmSet` = ?,`score` = ?,`scoreTimes` = ?,`excludeHistory` = ?,`retainEventSent` = ?,`vibrate` = ?,`shareDownload` = ?,`colorful` = ?,`shareAward` = ?,`moreChannel` = ?,`skipToNext` = ?,`volumeScale` = ? WHERE `id` = ?";
            }

            // Fills 117 positions for one object: the 116 column values, then its id again for the
            // WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, Restrict value) {
                // Same bindings as the insertion bind, field for field. Here the id is bound as
                // is, with no nullif, so it must be the id of a stored row for anything to change.
                stmt.bindLong(1, value.id);
                // The remaining values keep the meaning and position they have in the insertion
                // bind; keeping the two bind methods identical up to 116 is what lets both SQL
                // texts share one column order.
                stmt.bindLong(2, value.userId);
                // Like every value in this update, the three durations at 3 to 5 overwrite the
                // stored ones. There is no partial update, so a field left at its default writes
                // that default.
                stmt.bindLong(3, value.basicDuration);
                stmt.bindLong(4, value.dayDuration);
                stmt.bindLong(5, value.nightDuration);
                stmt.bindLong(6, value.payShowed ? 1 : 0);
                stmt.bindLong(7, value.functionsLimited ? 1 : 0);
                // Counters at 8 to 11 are bound as numbers, as in the INSERT; an update with a
                // smaller count than the stored one lowers it, since nothing here compares old and
                // new.
                stmt.bindLong(8, value.countDownTimes);
                stmt.bindLong(9, value.playModeTimes);
                stmt.bindLong(10, value.queueTimes);
                stmt.bindLong(11, value.bgVolumeTimes);
                stmt.bindLong(12, value.totalLimited ? 1 : 0);
                stmt.bindLong(13, value.isPotential ? 1 : 0);
                stmt.bindLong(14, value.newOnboard ? 1 : 0);
                // A null tag writes NULL over the stored one, so updating from an object without a
                // tag erases the tag in that row.
                if (value.tag == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.tag);
                }
                stmt.bindLong(16, value.newHome ? 1 : 0);
                stmt.bindLong(17, value.discount ? 1 : 0);
                stmt.bindLong(18, value.discountShowed ? 1 : 0);
                stmt.bindLong(19, value.cardAnimation ? 1 : 0);
                stmt.bindLong(20, value.discountDialog ? 1 : 0);
                stmt.bindLong(21, value.discountDialogShowed ? 1 : 0);
                // Numeric as in the INSERT: vipCenterInTime is bound as is, not as a flag.
                stmt.bindLong(22, value.vipCenterInTime);
                stmt.bindLong(23, value.useWxPay ? 1 : 0);
                stmt.bindLong(24, value.vipIcon ? 1 : 0);
                stmt.bindLong(25, value.playComplete ? 1 : 0);
                stmt.bindLong(26, value.completedCount);
                stmt.bindLong(27, value.disableFlip ? 1 : 0);
                stmt.bindLong(28, value.tally ? 1 : 0);
                stmt.bindLong(29, value.shortTrial ? 1 : 0);
                stmt.bindLong(30, value.hideFlow ? 1 : 0);
                stmt.bindLong(31, value.skipOnboard ? 1 : 0);
                stmt.bindLong(32, value.freeCardReceived ? 1 : 0);
                stmt.bindLong(33, value.freeCardShowed ? 1 : 0);
                stmt.bindLong(34, value.hideReminderDialog ? 1 : 0);
                stmt.bindLong(35, value.hideSymbol ? 1 : 0);
                stmt.bindLong(36, value.trialProtected ? 1 : 0);
                stmt.bindLong(37, value.collapsePlayer ? 1 : 0);
                stmt.bindLong(38, value.bothVoice ? 1 : 0);
                stmt.bindLong(39, value.lockAll ? 1 : 0);
                stmt.bindLong(40, value.hideQe ? 1 : 0);
                stmt.bindLong(41, value.symptom ? 1 : 0);
                stmt.bindLong(42, value.moodAll ? 1 : 0);
                stmt.bindLong(43, value.voicePk ? 1 : 0);
                // playCount at 44 and the counters at 88, 89 and 107 are the only numbers after
                // position 26 in this list too.
                stmt.bindLong(44, value.playCount);
                stmt.bindLong(45, value.placeboShowed ? 1 : 0);
                stmt.bindLong(46, value.newDemoStyle ? 1 : 0);
                stmt.bindLong(47, value.sceneShort ? 1 : 0);
                stmt.bindLong(48, value.melodyVolume ? 1 : 0);
                stmt.bindLong(49, value.playerFullScreen ? 1 : 0);
                stmt.bindLong(50, value.loudness ? 1 : 0);
                stmt.bindLong(51, value.price ? 1 : 0);
                stmt.bindLong(52, value.recommendStory ? 1 : 0);
                stmt.bindLong(53, value.skipLake ? 1 : 0);
                stmt.bindLong(54, value.soundHeal ? 1 : 0);
                stmt.bindLong(55, value.newVipImages ? 1 : 0);
                stmt.bindLong(56, value.ahaPrice ? 1 : 0);
                stmt.bindLong(57, value.soundHealCard ? 1 : 0);
                stmt.bindLong(58, value.idleness ? 1 : 0);
                stmt.bindLong(59, value.longTrial ? 1 : 0);
                stmt.bindLong(60, value.hideWxPay ? 1 : 0);
                stmt.bindLong(61, value.avgPrice ? 1 : 0);
                stmt.bindLong(62, value.hypnosisHeal ? 1 : 0);
                stmt.bindLong(63, value.randomHome ? 1 : 0);
                stmt.bindLong(64, value.recentPlay ? 1 : 0);
                stmt.bindLong(65, value.cardSort ? 1 : 0);
                stmt.bindLong(66, value.skipDemo ? 1 : 0);
                stmt.bindLong(67, value.monthPrice ? 1 : 0);
                stmt.bindLong(68, value.plantGame ? 1 : 0);
                stmt.bindLong(69, value.recommendAbove ? 1 : 0);
                stmt.bindLong(70, value.promotionBuyButton ? 1 : 0);
                stmt.bindLong(71, value.hideVipIcon ? 1 : 0);
                stmt.bindLong(72, value.plantButton ? 1 : 0);
                stmt.bindLong(73, value.plantMusic ? 1 : 0);
                stmt.bindLong(74, value.halfYearPrice ? 1 : 0);
                stmt.bindLong(75, value.autoDrop ? 1 : 0);
                stmt.bindLong(76, value.recentMaster ? 1 : 0);
                stmt.bindLong(77, value.hideTotal ? 1 : 0);
                stmt.bindLong(78, value.scrollCut ? 1 : 0);
                stmt.bindLong(79, value.deepHypnosis ? 1 : 0);
                stmt.bindLong(80, value.oncePrice ? 1 : 0);
                stmt.bindLong(81, value.plantBlink ? 1 : 0);
                stmt.bindLong(82, value.plantAward ? 1 : 0);
                stmt.bindLong(83, value.wxUser ? 1 : 0);
                stmt.bindLong(84, value.plantBgm ? 1 : 0);
                stmt.bindLong(85, value.article ? 1 : 0);
                stmt.bindLong(86, value.moreShare ? 1 : 0);
                stmt.bindLong(87, value.awardAll ? 1 : 0);
                // The voice counters at 88 and 89, bound as numbers as in the INSERT.
                stmt.bindLong(88, value.voiceCompletedCount);
                stmt.bindLong(89, value.voiceStartCount);
                stmt.bindLong(90, value.shareQQ ? 1 : 0);
                stmt.bindLong(91, value.priceLabel ? 1 : 0);
                stmt.bindLong(92, value.sleepPage ? 1 : 0);
                stmt.bindLong(93, value.lessDialog ? 1 : 0);
                stmt.bindLong(94, value.fmTitle ? 1 : 0);
                stmt.bindLong(95, value.yearCard ? 1 : 0);
                stmt.bindLong(96, value.previousButton ? 1 : 0);
                stmt.bindLong(97, value.muteOnboard ? 1 : 0);
                stmt.bindLong(98, value.searchButton ? 1 : 0);
                stmt.bindLong(99, value.fmStyle ? 1 : 0);
                stmt.bindLong(100, value.splashStyle ? 1 : 0);
                stmt.bindLong(101, value.restorePosition ? 1 : 0);
                stmt.bindLong(102, value.onboardStyle ? 1 : 0);
                stmt.bindLong(103, value.breath ? 1 : 0);
                stmt.bindLong(104, value.loginStyle ? 1 : 0);
                stmt.bindLong(105, value.fmSet ? 1 : 0);
                stmt.bindLong(106, value.score ? 1 : 0);
                // scoreTimes at 107, numeric as in the INSERT.
                stmt.bindLong(107, value.scoreTimes);
                stmt.bindLong(108, value.excludeHistory ? 1 : 0);
                stmt.bindLong(109, value.retainEventSent ? 1 : 0);
                stmt.bindLong(110, value.vibrate ? 1 : 0);
                stmt.bindLong(111, value.shareDownload ? 1 : 0);
                stmt.bindLong(112, value.colorful ? 1 : 0);
                stmt.bindLong(113, value.shareAward ? 1 : 0);
                stmt.bindLong(114, value.moreChannel ? 1 : 0);
                stmt.bindLong(115, value.skipToNext ? 1 : 0);
                // The last column value, as in the INSERT; the one position after it belongs to
                // the WHERE clause.
                stmt.bindLong(116, value.volumeScale ? 1 : 0);
                // Position 117 feeds WHERE `id` = ?. An object with id 7 rewrites only row 7, and
                // since position 1 also sets `id` to 7, the key stays the same.
                stmt.bindLong(117, value.id);
            }
        };
    }

    /**
     * All objects go in one transaction, so either every row is written or, if one insert throws,
     * none is; with no arguments the transaction opens and commits with nothing written.
     */
    @Override
    public void insertAll(final Restrict... rules) {
        // Room's check that this blocking call is not made inside a suspending transaction; it
        // throws before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // The explicit transaction makes the whole array one atomic write instead of one commit
        // per row.
        __db.beginTransaction();
        // Everything between here and the finally is the unit that commits or rolls back.
        try {
            // Binds and runs the INSERT OR REPLACE once per object in array order; if two objects
            // share a non-zero id, the later one's values end up in the row.
            __insertionAdapterOfRestrict.insert(rules);
            // Reached only when every insert returned; without this mark, endTransaction would
            // roll the rows back.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always ends: committed when marked, rolled back when
            // an insert threw first, and the exception then goes on to the caller.
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every column of the row whose id equals order.id inside its own transaction. An id
     * in no row changes nothing and is not reported, since the row count that handle returns is
     * dropped.
     */
    @Override
    public void update(final Restrict order) {
        // The same guard as in insertAll, run before the transaction opens.
        __db.assertNotSuspendingTransaction();
        // Each update is its own transaction, so updating two objects means two commits.
        __db.beginTransaction();
        try {
            // Binds the 117 values and runs the UPDATE once for this object.
            __updateAdapterOfRestrict.handle(order);
            // Marked only after handle returns, so an abort in the UPDATE leaves the transaction
            // to roll back.
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when it was marked; an exception from
            // handle still propagates to the caller.
            __db.endTransaction();
        }
    }

    /**
     * The query does not run here. It runs each time the LiveData becomes active and after every
     * change to the table, so observers get a new Restrict each time rather than a live view of
     * one object.
     */
    @Override
    public LiveData<Restrict> findLatest() {
        // order by id desc limit 1 keeps one row, the one with the largest id: with rows 3 and 7
        // stored, row 7 is returned.
        final String _sql = "select * from restrict order by id desc limit 1";
        // There are no ? placeholders in this SQL, so the statement is acquired with 0 arguments;
        // the Callable keeps it and reuses it for every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells the tracker what to watch. A write to restrict, such as insertAll
        // or update above, invalidates the LiveData and makes it call the Callable again; false
        // runs the call outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"restrict"}, false, new Callable<Restrict>() {
            // finalize returns the acquired statement to Room's pool once the Callable is
            // garbage-collected, which can happen only after the LiveData holding it is gone.
            @Override
            public void finalize() {
                _statement.release();
            }

            // Reads the table once and maps the first row to a new Restrict, or gives null; each
            // invalidation calls this again, so no earlier result is ever modified.
            @Override
            public Restrict call() throws Exception {
                // The cursor this opens is closed in the finally below, whatever happens while
                // reading, including a missing column.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, not by position, so their order in the table does
                    // not matter here. Each lookup throws if the table lacks that column, which
                    // fails the whole read before any field is set.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfBasicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "basicDuration");
                    final int _cursorIndexOfDayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDuration");
                    final int _cursorIndexOfNightDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "nightDuration");
                    final int _cursorIndexOfPayShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "payShowed");
                    final int _cursorIndexOfFunctionsLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "functionsLimited");
                    final int _cursorIndexOfCountDownTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "countDownTimes");
                    final int _cursorIndexOfPlayModeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "playModeTimes");
                    final int _cursorIndexOfQueueTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "queueTimes");
                    final int _cursorIndexOfBgVolumeTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "bgVolumeTimes");
                    final int _cursorIndexOfTotalLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLimited");
                    final int _cursorIndexOfIsPotential = CursorUtil.getColumnIndexOrThrow(_cursor, "isPotential");
                    final int _cursorIndexOfNewOnboard = CursorUtil.getColumnIndexOrThrow(_cursor, "newOnboard");
                    // tag's index is looked up like the others; its value is the only one read
                    // with getString.
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfNewHome = CursorUtil.getColumnIndexOrThrow(_cursor, "newHome");
                    final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
                    final int _cursorIndexOfDiscountShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "discountShowed");
                    final int _cursorIndexOfCardAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "cardAnimation");
                    final int _cursorIndexOfDiscountDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "discountDialog");
                    final int _cursorIndexOfDiscountDialogShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "discountDialogShowed");
                    final int _cursorIndexOfVipCenterInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipCenterInTime");
                    final int _cursorIndexOfUseWxPay = CursorUtil.getColumnIndexOrThrow(_cursor, "useWxPay");
                    final int _cursorIndexOfVipIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "vipIcon");
                    final int _cursorIndexOfPlayComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "playComplete");
                    final int _cursorIndexOfCompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "completedCount");
                    final int _cursorIndexOfDisableFlip = CursorUtil.getColumnIndexOrThrow(_cursor, "disableFlip");
                    final int _cursorIndexOfTally = CursorUtil.getColumnIndexOrThrow(_cursor, "tally");
                    final int _cursorIndexOfShortTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTrial");
                    final int _cursorIndexOfHideFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "hideFlow");
                    final int _cursorIndexOfSkipOnboard = CursorUtil.getColumnIndexOrThrow(_cursor, "skipOnboard");
                    final int _cursorIndexOfFreeCardReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCardReceived");
                    final int _cursorIndexOfFreeCardShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "freeCardShowed");
                    final int _cursorIndexOfHideReminderDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "hideReminderDialog");
                    final int _cursorIndexOfHideSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "hideSymbol");
                    final int _cursorIndexOfTrialProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "trialProtected");
                    final int _cursorIndexOfCollapsePlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "collapsePlayer");
                    final int _cursorIndexOfBothVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "bothVoice");
                    final int _cursorIndexOfLockAll = CursorUtil.getColumnIndexOrThrow(_cursor, "lockAll");
                    final int _cursorIndexOfHideQe = CursorUtil.getColumnIndexOrThrow(_cursor, "hideQe");
                    final int _cursorIndexOfSymptom = CursorUtil.getColumnIndexOrThrow(_cursor, "symptom");
                    final int _cursorIndexOfMoodAll = CursorUtil.getColumnIndexOrThrow(_cursor, "moodAll");
                    final int _cursorIndexOfVoicePk = CursorUtil.getColumnIndexOrThrow(_cursor, "voicePk");
                    final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
                    final int _cursorIndexOfPlaceboShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "placeboShowed");
                    final int _cursorIndexOfNewDemoStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "newDemoStyle");
                    final int _cursorIndexOfSceneShort = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneShort");
                    final int _cursorIndexOfMelodyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "melodyVolume");
                    final int _cursorIndexOfPlayerFullScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "playerFullScreen");
                    final int _cursorIndexOfLoudness = CursorUtil.getColumnIndexOrThrow(_cursor, "loudness");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfRecommendStory = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendStory");
                    final int _cursorIndexOfSkipLake = CursorUtil.getColumnIndexOrThrow(_cursor, "skipLake");
                    final int _cursorIndexOfSoundHeal = CursorUtil.getColumnIndexOrThrow(_cursor, "soundHeal");
                    final int _cursorIndexOfNewVipImages = CursorUtil.getColumnIndexOrThrow(_cursor, "newVipImages");
                    final int _cursorIndexOfAhaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ahaPrice");
                    final int _cursorIndexOfSoundHealCard = CursorUtil.getColumnIndexOrThrow(_cursor, "soundHealCard");
                    final int _cursorIndexOfIdleness = CursorUtil.getColumnIndexOrThrow(_cursor, "idleness");
                    final int _cursorIndexOfLongTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "longTrial");
                    final int _cursorIndexOfHideWxPay = CursorUtil.getColumnIndexOrThrow(_cursor, "hideWxPay");
                    final int _cursorIndexOfAvgPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPrice");
                    final int _cursorIndexOfHypnosisHeal = CursorUtil.getColumnIndexOrThrow(_cursor, "hypnosisHeal");
                    final int _cursorIndexOfRandomHome = CursorUtil.getColumnIndexOrThrow(_cursor, "randomHome");
                    final int _cursorIndexOfRecentPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "recentPlay");
                    final int _cursorIndexOfCardSort = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSort");
                    final int _cursorIndexOfSkipDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "skipDemo");
                    final int _cursorIndexOfMonthPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "monthPrice");
                    final int _cursorIndexOfPlantGame = CursorUtil.getColumnIndexOrThrow(_cursor, "plantGame");
                    final int _cursorIndexOfRecommendAbove = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendAbove");
                    final int _cursorIndexOfPromotionBuyButton = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionBuyButton");
                    final int _cursorIndexOfHideVipIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "hideVipIcon");
                    final int _cursorIndexOfPlantButton = CursorUtil.getColumnIndexOrThrow(_cursor, "plantButton");
                    final int _cursorIndexOfPlantMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "plantMusic");
                    final int _cursorIndexOfHalfYearPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "halfYearPrice");
                    final int _cursorIndexOfAutoDrop = CursorUtil.getColumnIndexOrThrow(_cursor, "autoDrop");
                    final int _cursorIndexOfRecentMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "recentMaster");
                    final int _cursorIndexOfHideTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "hideTotal");
                    final int _cursorIndexOfScrollCut = CursorUtil.getColumnIndexOrThrow(_cursor, "scrollCut");
                    final int _cursorIndexOfDeepHypnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "deepHypnosis");
                    final int _cursorIndexOfOncePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oncePrice");
                    final int _cursorIndexOfPlantBlink = CursorUtil.getColumnIndexOrThrow(_cursor, "plantBlink");
                    final int _cursorIndexOfPlantAward = CursorUtil.getColumnIndexOrThrow(_cursor, "plantAward");
                    final int _cursorIndexOfWxUser = CursorUtil.getColumnIndexOrThrow(_cursor, "wxUser");
                    final int _cursorIndexOfPlantBgm = CursorUtil.getColumnIndexOrThrow(_cursor, "plantBgm");
                    final int _cursorIndexOfArticle = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
                    final int _cursorIndexOfMoreShare = CursorUtil.getColumnIndexOrThrow(_cursor, "moreShare");
                    final int _cursorIndexOfAwardAll = CursorUtil.getColumnIndexOrThrow(_cursor, "awardAll");
                    final int _cursorIndexOfVoiceCompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCompletedCount");
                    final int _cursorIndexOfVoiceStartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceStartCount");
                    final int _cursorIndexOfShareQQ = CursorUtil.getColumnIndexOrThrow(_cursor, "shareQQ");
                    final int _cursorIndexOfPriceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "priceLabel");
                    final int _cursorIndexOfSleepPage = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepPage");
                    final int _cursorIndexOfLessDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "lessDialog");
                    final int _cursorIndexOfFmTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fmTitle");
                    final int _cursorIndexOfYearCard = CursorUtil.getColumnIndexOrThrow(_cursor, "yearCard");
                    final int _cursorIndexOfPreviousButton = CursorUtil.getColumnIndexOrThrow(_cursor, "previousButton");
                    final int _cursorIndexOfMuteOnboard = CursorUtil.getColumnIndexOrThrow(_cursor, "muteOnboard");
                    final int _cursorIndexOfSearchButton = CursorUtil.getColumnIndexOrThrow(_cursor, "searchButton");
                    final int _cursorIndexOfFmStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "fmStyle");
                    final int _cursorIndexOfSplashStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "splashStyle");
                    final int _cursorIndexOfRestorePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "restorePosition");
                    final int _cursorIndexOfOnboardStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardStyle");
                    final int _cursorIndexOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "breath");
                    final int _cursorIndexOfLoginStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "loginStyle");
                    final int _cursorIndexOfFmSet = CursorUtil.getColumnIndexOrThrow(_cursor, "fmSet");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfScoreTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreTimes");
                    final int _cursorIndexOfExcludeHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "excludeHistory");
                    final int _cursorIndexOfRetainEventSent = CursorUtil.getColumnIndexOrThrow(_cursor, "retainEventSent");
                    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
                    final int _cursorIndexOfShareDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDownload");
                    final int _cursorIndexOfColorful = CursorUtil.getColumnIndexOrThrow(_cursor, "colorful");
                    final int _cursorIndexOfShareAward = CursorUtil.getColumnIndexOrThrow(_cursor, "shareAward");
                    final int _cursorIndexOfMoreChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "moreChannel");
                    final int _cursorIndexOfSkipToNext = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToNext");
                    // volumeScale is the last of the 116 names and matches the last bind position
                    // in both adapters, so every column written above has an index here.
                    final int _cursorIndexOfVolumeScale = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeScale");
                    // Assigned on both branches below, so the method returns either a fully read
                    // object or null.
                    final Restrict _result;
                    // moveToFirst is false only when the query found no row; otherwise the first
                    // row, the one with the largest id, is the only one read.
                    if (_cursor.moveToFirst()) {
                        // A fresh object with every field copied from the row; nothing from an
                        // earlier call is reused.
                        _result = new Restrict();
                        // id is read with getInt, while userId and the other numeric columns are
                        // read with getLong.
                        _result.id = _cursor.getInt(_cursorIndexOfId);
                        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                        // Each duration comes back as the long it was bound as, so a duration
                        // written by insertAll reads back unchanged.
                        _result.basicDuration = _cursor.getLong(_cursorIndexOfBasicDuration);
                        _result.dayDuration = _cursor.getLong(_cursorIndexOfDayDuration);
                        _result.nightDuration = _cursor.getLong(_cursorIndexOfNightDuration);
                        // A flag column reads true for any non-zero value, so the 1 written by the
                        // adapters gives true and 0 gives false; a NULL read through getInt gives
                        // 0, so false.
                        _result.payShowed = _cursor.getInt(_cursorIndexOfPayShowed) != 0;
                        _result.functionsLimited = _cursor.getInt(_cursorIndexOfFunctionsLimited) != 0;
                        // The four counters at positions 8 to 11 come back as the longs they were
                        // bound as.
                        _result.countDownTimes = _cursor.getLong(_cursorIndexOfCountDownTimes);
                        _result.playModeTimes = _cursor.getLong(_cursorIndexOfPlayModeTimes);
                        _result.queueTimes = _cursor.getLong(_cursorIndexOfQueueTimes);
                        _result.bgVolumeTimes = _cursor.getLong(_cursorIndexOfBgVolumeTimes);
                        _result.totalLimited = _cursor.getInt(_cursorIndexOfTotalLimited) != 0;
                        _result.isPotential = _cursor.getInt(_cursorIndexOfIsPotential) != 0;
                        _result.newOnboard = _cursor.getInt(_cursorIndexOfNewOnboard) != 0;
                        // getString returns null for a NULL column, so a tag stored as NULL comes
                        // back as null, not as an empty string.
                        _result.tag = _cursor.getString(_cursorIndexOfTag);
                        // From newHome on, flags and numbers sit where the bind positions put
                        // them: 22, 26, 44, 88, 89 and 107 are numeric, and the rest are flags.
                        _result.newHome = _cursor.getInt(_cursorIndexOfNewHome) != 0;
                        _result.discount = _cursor.getInt(_cursorIndexOfDiscount) != 0;
                        _result.discountShowed = _cursor.getInt(_cursorIndexOfDiscountShowed) != 0;
                        _result.cardAnimation = _cursor.getInt(_cursorIndexOfCardAnimation) != 0;
                        _result.discountDialog = _cursor.getInt(_cursorIndexOfDiscountDialog) != 0;
                        _result.discountDialogShowed = _cursor.getInt(_cursorIndexOfDiscountDialogShowed) != 0;
                        // vipCenterInTime is read with getLong like the other numbers and is never
                        // turned into a flag.
                        _result.vipCenterInTime = _cursor.getLong(_cursorIndexOfVipCenterInTime);
                        _result.useWxPay = _cursor.getInt(_cursorIndexOfUseWxPay) != 0;
                        _result.vipIcon = _cursor.getInt(_cursorIndexOfVipIcon) != 0;
                        _result.playComplete = _cursor.getInt(_cursorIndexOfPlayComplete) != 0;
                        // completedCount keeps its number; reading it with != 0 like its
                        // neighbours would lose the count.
                        _result.completedCount = _cursor.getLong(_cursorIndexOfCompletedCount);
                        _result.disableFlip = _cursor.getInt(_cursorIndexOfDisableFlip) != 0;
                        _result.tally = _cursor.getInt(_cursorIndexOfTally) != 0;
                        _result.shortTrial = _cursor.getInt(_cursorIndexOfShortTrial) != 0;
                        _result.hideFlow = _cursor.getInt(_cursorIndexOfHideFlow) != 0;
                        _result.skipOnboard = _cursor.getInt(_cursorIndexOfSkipOnboard) != 0;
                        _result.freeCardReceived = _cursor.getInt(_cursorIndexOfFreeCardReceived) != 0;
                        _result.freeCardShowed = _cursor.getInt(_cursorIndexOfFreeCardShowed) != 0;
                        _result.hideReminderDialog = _cursor.getInt(_cursorIndexOfHideReminderDialog) != 0;
                        _result.hideSymbol = _cursor.getInt(_cursorIndexOfHideSymbol) != 0;
                        _result.trialProtected = _cursor.getInt(_cursorIndexOfTrialProtected) != 0;
                        _result.collapsePlayer = _cursor.getInt(_cursorIndexOfCollapsePlayer) != 0;
                        _result.bothVoice = _cursor.getInt(_cursorIndexOfBothVoice) != 0;
                        _result.lockAll = _cursor.getInt(_cursorIndexOfLockAll) != 0;
                        _result.hideQe = _cursor.getInt(_cursorIndexOfHideQe) != 0;
                        _result.symptom = _cursor.getInt(_cursorIndexOfSymptom) != 0;
                        _result.moodAll = _cursor.getInt(_cursorIndexOfMoodAll) != 0;
                        _result.voicePk = _cursor.getInt(_cursorIndexOfVoicePk) != 0;
                        // playCount comes back as a long; all reads from placeboShowed to awardAll
                        // are flags.
                        _result.playCount = _cursor.getLong(_cursorIndexOfPlayCount);
                        _result.placeboShowed = _cursor.getInt(_cursorIndexOfPlaceboShowed) != 0;
                        _result.newDemoStyle = _cursor.getInt(_cursorIndexOfNewDemoStyle) != 0;
                        _result.sceneShort = _cursor.getInt(_cursorIndexOfSceneShort) != 0;
                        _result.melodyVolume = _cursor.getInt(_cursorIndexOfMelodyVolume) != 0;
                        _result.playerFullScreen = _cursor.getInt(_cursorIndexOfPlayerFullScreen) != 0;
                        _result.loudness = _cursor.getInt(_cursorIndexOfLoudness) != 0;
                        _result.price = _cursor.getInt(_cursorIndexOfPrice) != 0;
                        _result.recommendStory = _cursor.getInt(_cursorIndexOfRecommendStory) != 0;
                        _result.skipLake = _cursor.getInt(_cursorIndexOfSkipLake) != 0;
                        _result.soundHeal = _cursor.getInt(_cursorIndexOfSoundHeal) != 0;
                        _result.newVipImages = _cursor.getInt(_cursorIndexOfNewVipImages) != 0;
                        _result.ahaPrice = _cursor.getInt(_cursorIndexOfAhaPrice) != 0;
                        _result.soundHealCard = _cursor.getInt(_cursorIndexOfSoundHealCard) != 0;
                        _result.idleness = _cursor.getInt(_cursorIndexOfIdleness) != 0;
                        _result.longTrial = _cursor.getInt(_cursorIndexOfLongTrial) != 0;
                        _result.hideWxPay = _cursor.getInt(_cursorIndexOfHideWxPay) != 0;
                        _result.avgPrice = _cursor.getInt(_cursorIndexOfAvgPrice) != 0;
                        _result.hypnosisHeal = _cursor.getInt(_cursorIndexOfHypnosisHeal) != 0;
                        _result.randomHome = _cursor.getInt(_cursorIndexOfRandomHome) != 0;
                        _result.recentPlay = _cursor.getInt(_cursorIndexOfRecentPlay) != 0;
                        _result.cardSort = _cursor.getInt(_cursorIndexOfCardSort) != 0;
                        _result.skipDemo = _cursor.getInt(_cursorIndexOfSkipDemo) != 0;
                        _result.monthPrice = _cursor.getInt(_cursorIndexOfMonthPrice) != 0;
                        _result.plantGame = _cursor.getInt(_cursorIndexOfPlantGame) != 0;
                        _result.recommendAbove = _cursor.getInt(_cursorIndexOfRecommendAbove) != 0;
                        _result.promotionBuyButton = _cursor.getInt(_cursorIndexOfPromotionBuyButton) != 0;
                        _result.hideVipIcon = _cursor.getInt(_cursorIndexOfHideVipIcon) != 0;
                        _result.plantButton = _cursor.getInt(_cursorIndexOfPlantButton) != 0;
                        _result.plantMusic = _cursor.getInt(_cursorIndexOfPlantMusic) != 0;
                        _result.halfYearPrice = _cursor.getInt(_cursorIndexOfHalfYearPrice) != 0;
                        _result.autoDrop = _cursor.getInt(_cursorIndexOfAutoDrop) != 0;
                        _result.recentMaster = _cursor.getInt(_cursorIndexOfRecentMaster) != 0;
                        _result.hideTotal = _cursor.getInt(_cursorIndexOfHideTotal) != 0;
                        _result.scrollCut = _cursor.getInt(_cursorIndexOfScrollCut) != 0;
                        _result.deepHypnosis = _cursor.getInt(_cursorIndexOfDeepHypnosis) != 0;
                        _result.oncePrice = _cursor.getInt(_cursorIndexOfOncePrice) != 0;
                        _result.plantBlink = _cursor.getInt(_cursorIndexOfPlantBlink) != 0;
                        _result.plantAward = _cursor.getInt(_cursorIndexOfPlantAward) != 0;
                        _result.wxUser = _cursor.getInt(_cursorIndexOfWxUser) != 0;
                        _result.plantBgm = _cursor.getInt(_cursorIndexOfPlantBgm) != 0;
                        _result.article = _cursor.getInt(_cursorIndexOfArticle) != 0;
                        _result.moreShare = _cursor.getInt(_cursorIndexOfMoreShare) != 0;
                        _result.awardAll = _cursor.getInt(_cursorIndexOfAwardAll) != 0;
                        // The two voice counters are read as longs, mirroring bind positions 88
                        // and 89.
                        _result.voiceCompletedCount = _cursor.getLong(_cursorIndexOfVoiceCompletedCount);
                        _result.voiceStartCount = _cursor.getLong(_cursorIndexOfVoiceStartCount);
                        _result.shareQQ = _cursor.getInt(_cursorIndexOfShareQQ) != 0;
                        _result.priceLabel = _cursor.getInt(_cursorIndexOfPriceLabel) != 0;
                        _result.sleepPage = _cursor.getInt(_cursorIndexOfSleepPage) != 0;
                        _result.lessDialog = _cursor.getInt(_cursorIndexOfLessDialog) != 0;
                        _result.fmTitle = _cursor.getInt(_cursorIndexOfFmTitle) != 0;
                        _result.yearCard = _cursor.getInt(_cursorIndexOfYearCard) != 0;
                        _result.previousButton = _cursor.getInt(_cursorIndexOfPreviousButton) != 0;
                        _result.muteOnboard = _cursor.getInt(_cursorIndexOfMuteOnboard) != 0;
                        _result.searchButton = _cursor.getInt(_cursorIndexOfSearchButton) != 0;
                        _result.fmStyle = _cursor.getInt(_cursorIndexOfFmStyle) != 0;
                        _result.splashStyle = _cursor.getInt(_cursorIndexOfSplashStyle) != 0;
                        _result.restorePosition = _cursor.getInt(_cursorIndexOfRestorePosition) != 0;
                        _result.onboardStyle = _cursor.getInt(_cursorIndexOfOnboardStyle) != 0;
                        _result.breath = _cursor.getInt(_cursorIndexOfBreath) != 0;
                        _result.loginStyle = _cursor.getInt(_cursorIndexOfLoginStyle) != 0;
                        _result.fmSet = _cursor.getInt(_cursorIndexOfFmSet) != 0;
                        _result.score = _cursor.getInt(_cursorIndexOfScore) != 0;
                        // scoreTimes is the last numeric read; the rest of the row is flags.
                        _result.scoreTimes = _cursor.getLong(_cursorIndexOfScoreTimes);
                        _result.excludeHistory = _cursor.getInt(_cursorIndexOfExcludeHistory) != 0;
                        _result.retainEventSent = _cursor.getInt(_cursorIndexOfRetainEventSent) != 0;
                        _result.vibrate = _cursor.getInt(_cursorIndexOfVibrate) != 0;
                        _result.shareDownload = _cursor.getInt(_cursorIndexOfShareDownload) != 0;
                        _result.colorful = _cursor.getInt(_cursorIndexOfColorful) != 0;
                        _result.shareAward = _cursor.getInt(_cursorIndexOfShareAward) != 0;
                        _result.moreChannel = _cursor.getInt(_cursorIndexOfMoreChannel) != 0;
                        _result.skipToNext = _cursor.getInt(_cursorIndexOfSkipToNext) != 0;
                        // Last field read; a column added later needs its assignment here, next to
                        // its index lookup above and its bind in both adapters.
                        _result.volumeScale = _cursor.getInt(_cursorIndexOfVolumeScale) != 0;
                    } else {
                        // An empty table gives null.
                        _result = null;
                    }
                    // Observers receive this value in place of the previous one; a null arrives as
                    // a change like any other.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or read throws. The
                    // statement is not released here but by finalize, so re-runs can use it again.
                    _cursor.close();
                }
            }
        });
    }
}
