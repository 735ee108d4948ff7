package app.label.callbacks;

import androidx.appcompat.widget.Toolbar;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.Optional;
import androidx.lifecycle.Observer;

/**
 * Observer that sets the toolbar title from each Tally value it receives.
 */
public final class ToolbarTitleBinder implements Observer {
    public final Toolbar toolbar;

    @Override
    public final void onChanged(Object o) {
        Toolbar toolbar = this.toolbar;
        Tally tally = (Tally) o;
        int DEFAULT_VALUE = LabelFragment.DEFAULT_VALUE;
        // A null tally or a null name both give an empty title, e.g. a Tally whose name is null
        // shows "" rather than "null".
        toolbar.setTitle((CharSequence) Optional.ofNullable(tally).map(TallyNameMapper.INSTANCE).orElse(""));
    }

    public ToolbarTitleBinder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
