/*
 * Turns the server's scene response into the full ambiance list by merging it with the locally
 * downloaded ambiances in cachedAmbiances, keyed by id. Each server scene becomes an Ambiance at
 * its server position. A matching local copy replaces it when that copy is cached, and is deleted
 * from the repository when it is not. Local entries the server did not mention are appended, and
 * the list is sorted by id and then by index.
 */
package app.sheet;

import android.util.SparseArray;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SceneSimple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.state.AmbianceRepository;
import io.reactivex.functions.Function;

public class ResponseMapper implements Function {
    /**
     * apply deletes every id the server returns from this array, so afterwards it holds only
     * ambiances the server did not list.
     */
    public final SparseArray cachedAmbiances;
    public ResponseMapper(WallPaperViewModel wallPaperViewModel, SparseArray sparseArray) {
      this.cachedAmbiances = sparseArray;
    }

    public Object apply(Object obj) throws Exception {
        Response response = (Response) obj;
        ArrayList arrayList = new ArrayList();

        // A failed response or null data skips the loop, and the result is then just the cached
        // ambiances.
        if (response.isSuccess() && response.data != null) {
            for (int position = 0; position < ((List) response.data).size(); position++) {
                SceneSimple scene = (SceneSimple) ((List) response.data).get(position);
                Ambiance ambiance = Ambiance.fromSceneSimple(scene);
                Ambiance ambiance2 = (Ambiance) this.cachedAmbiances.get(scene.id);
                // reuse the local copy when it matches the server one and is cached, else drop it
                if (ambiance2 != null && ambiance2.equals(ambiance)) {
                    if (ambiance2.isCached()) {
                        ambiance = ambiance2;
                    } else {
                        AmbianceRepository.getInstance().deleteAmbiance(ambiance2);
                    }
                }
                // A scene whose conversion yields null is left out, but its id is still removed
                // from the cache below.
                if (ambiance != null) {
                    // The server position overwrites any index a reused cached copy had; for
                    // example, the third scene gets 2.
                    ambiance.index = position;
                    arrayList.add(ambiance);
                }
                this.cachedAmbiances.delete(scene.id);
            }
        }
        // The leftovers keep their stored index, which can equal a server position; the id sort
        // first then decides their order among ties.
        for (int i = 0; i < this.cachedAmbiances.size(); i++) {
            arrayList.add((Ambiance) this.cachedAmbiances.valueAt(i));
        }
        Collections.sort(arrayList, IdComparator.INSTANCE);
        Collections.sort(arrayList, IndexComparator.INSTANCE);
        return arrayList;
    }
}
