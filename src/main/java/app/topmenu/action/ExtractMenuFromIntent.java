/*
 * Reads the serializable "menu" extra of an Intent as a TopMenu; a missing extra gives null, and
 * another type throws ClassCastException.
 */
package app.topmenu.action;

import android.content.Intent;

import cn.seltador.ease.domain.model.TopMenu;

import java.util.function.Function;

public final class ExtractMenuFromIntent implements Function<Intent, TopMenu> {
    public static final ExtractMenuFromIntent instance = new ExtractMenuFromIntent();

    @Override
    public TopMenu apply(Intent intent) {
        return (TopMenu) intent.getSerializableExtra("menu");
    }
}
