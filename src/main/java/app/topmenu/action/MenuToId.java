/*
 * Maps a TopMenu to its id field through a shared instance; a null menu throws
 * NullPointerException.
 */
package app.topmenu.action;

import cn.seltador.ease.domain.model.TopMenu;

import java.util.function.Function;

public final class MenuToId implements Function<TopMenu, Long> {
    public static final MenuToId instance = new MenuToId();

    @Override
    public Long apply(TopMenu topMenu) {
        return topMenu.id;
    }
}
