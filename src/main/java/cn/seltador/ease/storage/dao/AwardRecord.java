/*
 * A Jackson-readable award row holding an id, owning user id, code and claimed flag. Equality and
 * hashing use userId, code and claimed but never id, so a stored record and a fresh copy with id 0
 * compare equal.
 */
package cn.seltador.ease.storage.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AwardRecord {
    public long id;
    public long userId;
    public String code;
    public boolean claimed;

    public AwardRecord() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AwardRecord that = (AwardRecord) o;
        return userId == that.userId && claimed == that.claimed && Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, code, claimed);
    }

    public AwardRecord(String code) {
        this.code = code;
    }

}
