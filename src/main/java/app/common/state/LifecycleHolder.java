/*
 * Single shared holder of one m.p.a0_2 object, created with the holder and returned by G.
 */
package app.common.state;

public class LifecycleHolder implements m.p.b0 {
	public static volatile LifecycleHolder instance;
	public static LifecycleHolder getInstance() {
		if (instance == null) {
			instance = new LifecycleHolder();
		}
		return instance;
	}
	public LifecycleHolder(){

	}
	public final m.p.a0_2 registry = new m.p.a0_2();

	@Override
	public m.p.a0_2 G() {
		return registry;
	}

    public static LifecycleHolder get() {
        return getInstance();
    }
}
