/*
 * Creates a new FmViewModel with the stored tagCode, which starts its first load, for any
 * requested class that FmViewModel is assignable to. Examples are FmViewModel itself or ViewModel;
 * any other class is rejected.
 */
package app.fm.ui;

import androidx.lifecycle.ViewModel;

public class FmViewModelFactory implements m.p.z_2.b {
    public String tagCode;

    public FmViewModelFactory(String tagCode) {
        this.tagCode = tagCode;
    }

    @Override
    public <T extends ViewModel> T a(Class<T> cls) {
        if (cls.isAssignableFrom(FmViewModel.class)) {
            return (T) new FmViewModel(this.tagCode);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
