/*
 * Holds a report record whose only field, id, is what ReportRecordDao_Impl stores and matches on.
 */
package cn.seltador.ease.storage.dao;

import e.g.a.a.p_2;

/**
 * @description: 上报记录
 */
@p_2(ignoreUnknown = true)
public class ReportRecord {
    public ReportRecord() {
    }

    public ReportRecord(long id) {
        this.id = id;
    }
    public long id;
}
