/*
 * Defines the app's database as one shared object, built by name through a Room database builder
 * with App.instance as its context, and declares one abstract accessor per DAO for Room's
 * generated class to implement. Numbered schema migrations, each stepping from version n to n+1,
 * are handed to the builder in order so an existing file at any version from 1 can be carried step
 * by step up to 15. Each migration passed in adds integer columns with default 0 to the restrict
 * table, one of them only when the column is not already present. getInstance has to be called
 * after App.instance is set, because that value is read when the database is first built.
 */
package cn.seltador.ease.storage.dao;

import android.database.Cursor;

import androidx.room.Room;

import cn.seltador.ease.app.App;

import m.v.i;

/**
 * The DAO accessors below are abstract; Room supplies the concrete class that returns each
 * implementation.
 */
public abstract class AppDatabase extends i {
    /**
     * volatile makes an instance written by one thread visible to later reads of the field on
     * other threads.
     */
    private static volatile AppDatabase instance;
    public static final m.v.p.a MIGRATION_6_7_bk =
            new m.v.p.a(6, 7) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL(
                            "CREATE TABLE IF NOT EXISTS setting (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeCoverIndex` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
                }
            };

    /**
     * Each migration carries its start and end version; the columns are NOT NULL with DEFAULT 0 so
     * rows already in restrict receive 0 rather than breaking the NOT NULL rule when the column
     * appears.
     */
    public static final m.v.p.a MIGRATION_1_2 =
            new m.v.p.a(1, 2) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `muteOnboard` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `searchButton` INTEGER NOT NULL DEFAULT 0");
                }
            };

    public static final m.v.p.a MIGRATION_2_3 =
            new m.v.p.a(2, 3) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `fmStyle` INTEGER NOT NULL DEFAULT 0");
                }
            };

    /**
     * Two columns are added in this one step, so a file at version 3 gains both before it counts
     * as version 4.
     */
    public static final m.v.p.a MIGRATION_3_4 =
            new m.v.p.a(3, 4) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `splashStyle` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `restorePosition` INTEGER NOT NULL DEFAULT 0");
                }
            };

    public static final m.v.p.a MIGRATION_4_5 =
            new m.v.p.a(4, 5) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `onboardStyle` INTEGER NOT NULL DEFAULT 0");
                }
            };
    public static final m.v.p.a MIGRATION_5_6 =
            new m.v.p.a(5, 6) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `breath` INTEGER NOT NULL DEFAULT 0");
                }
            };
    public static final m.v.p.a MIGRATION_6_7 =
            new m.v.p.a(6, 7) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `loginStyle` INTEGER NOT NULL DEFAULT 0");
                }
            };
    /**
     * Like the single-column steps around it, this adds one flag column and leaves all existing
     * rows at 0.
     */
    public static final m.v.p.a MIGRATION_7_8 =
            new m.v.p.a(7, 8) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `fmSet` INTEGER NOT NULL DEFAULT 0");
                }
            };
    public static final m.v.p.a MIGRATION_8_9 =
            new m.v.p.a(8, 9) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `score` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `scoreTimes` INTEGER NOT NULL DEFAULT 0");
                }
            };

    // Adds the excludeHistory column only when the table does not have it yet.
    public static final m.v.p.a MIGRATION_9_10 =
            new m.v.p.a(9, 10) {
                @Override
                public void migrate(m.x.a.b db) {
                    // Starts false so that if the check throws before finding the column, the
                    // ALTER below is still tried.
                    boolean appDatabaseStatus = false;
                    try {
                        Cursor cursor = ((m.x.a.g.a) db).v(new m.x.a.a("", null));
                        if (cursor.moveToFirst()) {
                            // Walks the rows until the cursor passes the last one, comparing each
                            // row's name value with excludeHistory while ignoring case, and stops
                            // at the first match.
                            while (!cursor.isAfterLast()) {
                                if (cursor.getString(cursor.getColumnIndex("name")).equalsIgnoreCase("excludeHistory")) {
                                    appDatabaseStatus = true;
                                    break;
                                }
                                cursor.moveToNext();
                            }
                        }
                        cursor.close();
                        e.m.a.a.b("appDatabaseStatus: " + appDatabaseStatus);
                    } catch (Exception e) {
                        // A failing check is only printed; appDatabaseStatus keeps whatever value
                        // it had, which is false unless a match was already seen.
                        e.printStackTrace();
                    }
                    // SQLite rejects ALTER TABLE ADD COLUMN for a column that already exists,
                    // which is why the check runs first; any error from the ALTER is printed and
                    // swallowed, so this migration never throws.
                    if (!appDatabaseStatus) {
                        try {
                            ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `excludeHistory` INTEGER NOT NULL DEFAULT 0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    public static final m.v.p.a MIGRATION_10_11 =
            new m.v.p.a(10, 11) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `retainEventSent` INTEGER NOT NULL DEFAULT 0");
                }
            };

    public static final m.v.p.a MIGRATION_11_12 =
            new m.v.p.a(11, 12) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `vibrate` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `shareDownload` INTEGER NOT NULL DEFAULT 0");
                }
            };

    /**
     * Three columns are added together, so a file at version 12 gains colorful, shareAward and
     * moreChannel in one step.
     */
    public static final m.v.p.a MIGRATION_12_13 =
            new m.v.p.a(12, 13) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `colorful` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `shareAward` INTEGER NOT NULL DEFAULT 0");
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `moreChannel` INTEGER NOT NULL DEFAULT 0");
                }
            };

    public static final m.v.p.a MIGRATION_13_14 =
            new m.v.p.a(13, 14) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `skipToNext` INTEGER NOT NULL DEFAULT 0");
                }
            };

    /**
     * The highest step in the chain; a file already at 15 runs none of these migrations.
     */
    public static final m.v.p.a MIGRATION_14_15 =
            new m.v.p.a(14, 15) {
                @Override
                public void migrate(m.x.a.b db) {
                    ((m.x.a.g.a) db).a.execSQL("ALTER TABLE `restrict` ADD COLUMN `volumeScale` INTEGER NOT NULL DEFAULT 0");
                }
            };

    /**
     * Builds the database on the first call that finds instance null and returns the stored object
     * on every later call that finds it set.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            i.a builder =
                    new i.a<>(Room.databaseBuilder(App.instance, AppDatabase.class, "database-ease-v2-normal"));
            // The migrations are passed in ascending order from 1_2 to 14_15, so a file at version
            // 12, for example, would need 12_13, 13_14 and 14_15 to reach 15.
            builder.a(MIGRATION_1_2);
            builder.a(MIGRATION_2_3);
            builder.a(MIGRATION_3_4);
            builder.a(MIGRATION_4_5);
            builder.a(MIGRATION_5_6);
            builder.a(MIGRATION_6_7);
            builder.a(MIGRATION_7_8);
            builder.a(MIGRATION_8_9);
            builder.a(MIGRATION_9_10);
            builder.a(MIGRATION_10_11);
            builder.a(MIGRATION_11_12);
            builder.a(MIGRATION_12_13);
            builder.a(MIGRATION_13_14);
            builder.a(MIGRATION_14_15);
            // The built object is cast to AppDatabase and stored in instance, so later calls skip
            // construction entirely.
            instance = (AppDatabase) builder.b();
        }

        return instance;
    }

    /**
     * Callers reach each DAO through getInstance() followed by its accessor, and all of them share
     * the one database object.
     */
    public abstract UserDao userDao();

    public abstract TrackDao trackDao();

    public abstract TrackAndVoiceDao trackAndVoiceDao();

    public abstract UnlockDao unlockDao();

    public abstract AwardRecordDao awardRecordDao();

    public abstract AmbianceDao ambianceDao();

    public abstract DownloadDao downloadDao();

    public abstract DownloadAndVoiceDao downloadAndVoiceDao();

    public abstract DownloadAndAmbianceDao downloadAndAmbianceDao();

    public abstract VipDayRecordDao vipDayRecordDao();

    public abstract PlaybackHistoryDao playbackHistoryDao();

    public abstract VoiceContentDao voiceContentDao();

    public abstract MoodDao moodDao();

    public abstract UpgradeRecordDao upgradeRecordDao();

    public abstract ReportRecordDao reportRecordDao();

    public abstract FlowDao flowDao();

    public abstract RestrictDao restrictDao();

    public abstract PlantDao plantDao();

    public abstract SettingDao settingDao();

    public abstract PlayedDao playedDao();

    public abstract AhaRecordDao ahaRecordDao();

    public abstract PlayTraceDao playTraceDao();

    public abstract SleepRecordDao sleepRecordDao();

    public abstract PlayCompleteDao playCompleteDao();
}
