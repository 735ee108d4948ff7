/*
 * Takes each Ambiance it is given and passes a.L("action=fresh, title="), the ambiance title and
 * "sceneStatus" to a.q0. INSTANCE is a shared instance.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Ambiance;

import e.d.a.a.a;

import java.util.function.Consumer;

public final class AmbianceLogger implements Consumer {
    public static final AmbianceLogger INSTANCE = new AmbianceLogger();

    public AmbianceLogger() {
    }

    @Override
    public final void accept(Object o) {
        // Any argument that is not an Ambiance throws ClassCastException here.
        Ambiance bgm = (Ambiance) o;

        a.q0(a.L("action=fresh, title="), bgm.title, "sceneStatus");
    }
}
