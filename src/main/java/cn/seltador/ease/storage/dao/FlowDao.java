/*
 * Declares Flow lookups, some returned as LiveData and some returned directly, plus batch insert,
 * batch update and a delete method.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

public interface FlowDao {

    LiveData<Flow> findCurrentOne();

    LiveData<Flow> findUnConsumed();

    LiveData<Flow> findLastConsumed();

    Flow blockFindLastConsumed();


    Flow findRecentOne();

    void deleteUnShowed();

    void updateAll(Flow... flows);

    void insertAll(Flow... flows);


}
