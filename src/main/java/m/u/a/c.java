package m.u.a;

/**
 * Adapter for androidx.recyclerview.widget.DefaultItemAnimator.
 */
public class c extends androidx.recyclerview.widget.DefaultItemAnimator {
}
