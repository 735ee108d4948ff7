/*
 * State for the ending screen: the ambiances field that FlowEndingListConsumer fills, a loaded
 * flag and a last-load time.
 */
package app.ui.flow;

import androidx.lifecycle.ViewModel;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.List;

import m.p.p_2;

public class FlowEndingViewModel extends ViewModel {
    public p_2<List<Ambiance>> ambiances = new p_2<>();
    public boolean loaded;
    public long lastLoadTime;
}
