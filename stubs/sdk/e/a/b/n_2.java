// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

/** A logger (Logger). */
public interface n_2 {
    void setEnabled(boolean enabled);
}
