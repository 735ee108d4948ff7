/*
 * Turns a scene list response into a list of ambiances for an RxJava chain. Each kept ambiance
 * records its position in the source list.
 */
package app.ui.flow;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SceneSimple;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AmbianceListMapper implements Function {

    public AmbianceListMapper(FlowEndingViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<List<SceneSimple>> response = (Response<List<SceneSimple>>) o;
        ArrayList<Ambiance> ambiances = new ArrayList<>();
        // A failed response or null data gives an empty list, never null.
        if (response.isSuccess() && response.data != null) {
            for (int i = 0; i < response.data.size(); i++) {
                Ambiance ambiance = Ambiance.fromSceneSimple(response.data.get(i));
                // Entries that fromSceneSimple turns into null are dropped, but the index still
                // counts source positions. If item 1 converts to null, the result holds indexes 0
                // and 2.
                if (ambiance != null) {
                    ambiance.index = i;
                    ambiances.add(ambiance);
                }
            }
        }
        return ambiances;
    }
}
