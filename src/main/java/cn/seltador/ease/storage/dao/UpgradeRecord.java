/*
 * Holds one long id as a plain data object, set directly or through the constructor.
 */
package cn.seltador.ease.storage.dao;

import e.g.a.a.p_2;

@p_2(ignoreUnknown = true)
public class UpgradeRecord {

    public long id;

    public UpgradeRecord() {
    }

    public UpgradeRecord(long id) {
        this.id = id;
    }
}
