// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2core), which no registry serves.
package e.a.b;

/** A callback that receives a result (Func). */
public interface j<R> {
    void a(R result);
}
