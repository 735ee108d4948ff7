package m.u.a;

/**
 * Adapter for androidx.recyclerview.widget.DefaultItemAnimator under its real simple name; the same
 * type as m.u.a.c.
 */
public class DefaultItemAnimator extends c {
}
