// Stand-in for the Fetch2 download library (label of com.tonyodev.fetch2rx), which no registry serves.
package e.a.c;

import io.reactivex.Observable;

/** A deferred result of a download client call (Convertible); a() gives it as an Observable. */
public class a<T> {
    final Observable<T> source;

    public a(Observable<T> source) {
        this.source = source;
    }

    public s.a.e_2<T> a() {
        return new s.a.e_2<>(source);
    }

    /** The same Observable, under the name the action sheet's download asks for it by. */
    public s.a.e_2<T> toObservable() {
        return a();
    }
}
