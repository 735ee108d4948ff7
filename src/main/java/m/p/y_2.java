package m.p;

/**
 * Adapter for androidx.lifecycle.ViewModel: project view models clean up in a(), which onCleared
 * calls.
 */
public abstract class y_2 extends androidx.lifecycle.ViewModel {
    @Override
    protected void onCleared() {
        a();
    }

    /** onCleared() */
    public void a() {
    }
}
