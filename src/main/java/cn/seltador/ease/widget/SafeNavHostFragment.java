package cn.seltador.ease.widget;

import androidx.navigation.fragment.NavHostFragment;

import app.log.Logger;

import java.lang.reflect.Field;

/**
 * If the parent's teardown throws, clears the superclass's mViewParent field by reflection.
 */
public class SafeNavHostFragment extends NavHostFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * If the parent's onDestroyView throws IllegalStateException, the exception is swallowed and mViewParent,
     * looked up on the direct superclass, is set to null. When the field is missing or not
     * writable, nothing more happens.
     */
    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Field field = null;
            try {
                field = getClass().getSuperclass().getDeclaredField("mViewParent");
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
            if (field != null) {
                field.setAccessible(true);
                try {
                    field.set(this, null);
                    Logger.debug("clear success");
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
