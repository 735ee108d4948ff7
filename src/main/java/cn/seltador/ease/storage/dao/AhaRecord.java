/*
 * A plain record of one date with a numeric id, mapped to and from rows by AhaRecordDao_Impl;
 * Jackson skips unknown JSON properties when reading it.
 */
package cn.seltador.ease.storage.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AhaRecord {
    public long id;
    public LocalDate date;

    public AhaRecord() {
    }

    public AhaRecord(LocalDate date) {
        this.date = date;
    }

}
