/*
 * Inserts three moods for two users through MoodDao, then checks the per-user list, the latest
 * mood, the lookup by date, and a null for a date with no mood.
 */
package cn.seltador.ease.storage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.seltador.ease.AppTestBase;

import java.time.LocalDate;

import org.junit.Test;

/**
 * The app's Room database, opened by AppDatabase through the shipped AppDatabase_Impl, keeps the
 * mood check-ins that a check-in stores and answers MoodDao's queries per user and by date.
 */
public class MoodStoreTest extends AppTestBase {
    @Test
    public void storesMoodsAndFindsThemPerUserAndDate() {
        MoodDao moods = AppDatabase.getInstance().moodDao();
        LocalDate today = LocalDate.of(2026, 12, 14);
        offMain(() -> {
            moods.insertAll(new Mood(3, today.minusDays(2), 7), new Mood(1, today, 7), new Mood(5, today.minusDays(1), 8));
            return null;
        });

        // User 7 owns the moods dated two days ago and today, so its list has two entries, and the
        // latest one (today's) has type 1.
        assertEquals(2, (int) offMain(() -> moods.getAll(7).size()));
        assertEquals(1, (int) offMain(() -> moods.findLatest(7).type));
        assertEquals(5, (int) offMain(() -> moods.findByDate(today.minusDays(1), 8).type));
        // User 8 has a mood only for yesterday, so a lookup for today finds nothing.
        assertNull(offMain(() -> moods.findByDate(today, 8)));
    }
}
