/*
 * Supplies a Boolean source for AwardRepository: on subscription it reads the award record
 * currently held in the repository's recordSubject and hands it, with the emitter, to
 * AwardRecordSaver.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.AwardRecord;

import java.util.Optional;

import s.a.k;
import s.a.m_2;

public class AwardCheckEmitter implements m_2<Boolean> {

    public final AwardRepository holder;

    public AwardCheckEmitter(AwardRepository holder) {
        this.holder = holder;
    }

    @Override
    public void a(k<Boolean> emitter) throws Exception {
        // With no record held, the Optional is empty, AwardRecordSaver is never created and this
        // method emits nothing itself.
        Optional.ofNullable((AwardRecord) this.holder.recordSubject.d()).ifPresent(new AwardRecordSaver(this, emitter));
    }
}
