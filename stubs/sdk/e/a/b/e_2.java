// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

/** The default logger (FetchLogger); b is its tag. This stand-in writes no log, so nothing to switch. */
public class e_2 implements n_2 {
    public String b = "fetch2";

    @Override
    public void setEnabled(boolean enabled) {
    }
}
