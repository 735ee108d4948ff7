/*
 * Room entity storing the home cover index a user picked, stamped with a creation date.
 */
package cn.seltador.ease.storage.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "Setting")
public class Setting {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long menuId;

    @ColumnInfo(name = "homeCoverIndex")
    public long homeCoverIndex;
    @ColumnInfo(name = "userId")
    public long userId;

    public Date updateDate;

    /**
     * Used by Room when loading rows; it leaves updateDate null.
     */
    public Setting() {
    }

    public Setting(long homeCoverIndex, long userId) {
        this.homeCoverIndex = homeCoverIndex;
        this.userId = userId;
        this.updateDate = new Date();
    }

    /**
     * Narrows the stored long index to an int.
     */
    public int getAmbianceId() {
        return (int) homeCoverIndex;
    }
}
