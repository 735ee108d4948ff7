/*
 * Declares storage operations for Mood records: bulk insert, update, deletes, and lookups scoped
 * by user id or date.
 */
package cn.seltador.ease.storage.dao;

import java.time.LocalDate;

import java.util.List;

public interface MoodDao {
    void insertAll(Mood... moods);

    void update(Mood moods);

    void delete(Mood mood);

    void deleteByUserId(int userId);

    List<Mood> getAll(long userId);

    Mood findByDate(LocalDate date, long userId);

    Mood findLatest(long userId);
}
