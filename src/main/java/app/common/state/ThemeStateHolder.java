package app.common.state;

import m.p.p_2;

import s.a.s.b.a;

public class ThemeStateHolder {

	public volatile static ThemeStateHolder instance;

	public p_2<Boolean> stateSubject = new p_2<>();

	public static ThemeStateHolder getInstance() {
		if (instance == null) {
			instance = new ThemeStateHolder();
		}
		return instance;
	}

	/**
	 * Runs StoryTipsGate with this holder and the night-mode flag; emitted values go to
	 * stateSubject.
	 */
	public void loadData(boolean nightMode) {
		new s.a.s.e.d.a<>(new StoryTipsGate(this, nightMode)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(stateSubject::l, a.d);
	}

	// Other names the screens use for stateSubject: whether the story tips show.
	public p_2<Boolean> state = stateSubject;
	public p_2<Boolean> tipsEnabled = stateSubject;
	public p_2<Boolean> tipsVisible = stateSubject;
	public p_2<Boolean> themeLiveData = stateSubject;

	public static ThemeStateHolder get() {
		return getInstance();
	}

	/** A loaded node has tips: whether they show is worked out. */
	public void setHasTips(boolean hasTips) {
		if (hasTips) {
			loadData(false);
		}
	}

	/** The tips were shown (counted towards their limit) or left; their visibility is worked out again. */
	public void setTipsShowed(boolean showed) {
		loadData(showed);
	}
}
