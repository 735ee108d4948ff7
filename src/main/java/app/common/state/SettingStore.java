/*
 * Keeps the user's settings, volumes, sleep alarm and ambiance in holders that screens read. The
 * constructor follows the latest stored Setting and starts nine loads whose consumers, each built
 * with this store, fill the other holders. The set methods change a holder at once and then start
 * a chain that writes the value under a preference key, so the holder changes before storage does.
 * submitSleepReminder sends the local sleep type and wake-up time to the server, or fetches them
 * when either is missing.
 */
package app.common.state;

import app.data.evaluation.ApiClient;
import app.util2.SingleEventLiveData;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.Reminder;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Setting;

import e.p.c.c$i;

import java.time.LocalTime;
import java.util.Optional;

import java.util.Date;

import m.p.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.k;
import s.a.m_2;
import s.a.p.b;
import s.a.s.e.d.a;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;

public class SettingStore {
	public static volatile SettingStore instance;
	/**
	 * Callback passed through loadAmbiance to AmbianceConsumer; the reload started by the
	 * constructor passes null for it.
	 */
	public interface AmbianceListener {
		void onAmbianceLoaded(Ambiance ambiance);
	}
	public p_2<Setting> setting = new p_2<>();

	public p_2<Float> bgmVolume = new p_2<>();
    public p_2<Float> volumeFactor = new p_2<>();
	public p_2<Float> ambianceVolume = new p_2<>();

	public p_2<Boolean> clockInEnabled = new p_2<>();
	public p_2<LocalTime> wakeUpTime = new p_2<>();
	public p_2<Integer> sleepType = new p_2<>();
	public p_2<Boolean> sleepAlarmOn = new p_2<>();

	public p_2<Boolean> clockInNotification = new p_2<>();
	public p_2<Boolean> ambianceEnabled = new p_2<>();
	public p_2<Ambiance> ambiance = new p_2<>();
	public p_2<Boolean> loading = new SingleEventLiveData<>();
	/**
	 * Kept so setBgmVolume can stop its earlier write chain before starting another;
	 * volumeSubscription does the same for setVolumeFactor.
	 */
	public b bgmVolumeSubscription;

	public b volumeSubscription;

	public SettingStore() {
		// observeForever binds the observer to no lifecycle, so each change of the latest setting
		// is stored in setting and followed by loadAmbiance(null, true).
		AppDatabase.getInstance().settingDao().findLatest().observeForever(new Observer() {
			@Override
			public void onChanged(Object o) {
				setting.l((Setting) o);
				loadAmbiance(null, true);
			}
		}
		);
		// Each of these loads pairs a source with a consumer built with this store, so results
		// land in this store's holders; only the wake-up time load uses its own error handler.
		new a<>(MainVolumeFactorSource.INSTANCE).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new VolumeConsumer2(this), s.a.s.b.a.d);
		new a<>(new BgmVolumeEmitter(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new VolumeConsumer(this), s.a.s.b.a.d);
		new a<>(MelodyVolumeLoader.instance).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new MelodyVolumeConsumer(this), s.a.s.b.a.d);
		new a<>(new GiveUpActivitySource(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new PlayerBooleanConsumer(this), s.a.s.b.a.d);
		new a<>(new SleepAlarmSwitchLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new AlarmSwitchHandler(this), s.a.s.b.a.d);
		new a<>(new ClockInNotificationLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new UserMuteUpdater(this), s.a.s.b.a.d);
		new a<>(new MuteConsultLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new ClockInStateForwarder(this), s.a.s.b.a.d);
		new a<>(new WakeUpTimeLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new WakeUpTimeConsumer(this), new WakeUpErrorConsumer(this));
		new a<>(new SleepTypeLoader(this)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new IntegerConsumer(this), s.a.s.b.a.d);
	}

	public static SettingStore getInstance() {
		if (instance == null) {
			instance = new SettingStore();
		}
		return instance;
	}

	/**
	 * Bedtime is 570 minutes, nine and a half hours, before the wake-up time: 07:00 gives 21:30,
	 * as LocalTime wraps past midnight. Null when no wake-up time is held.
	 */
	public LocalTime getBedTime() {
		LocalTime wakeUpTime = getWakeUpTime();
		return wakeUpTime == null ? null : wakeUpTime.minusMinutes(570L);
	}

	/**
	 * -1 stands for no sleep type set; HomeStateConsumer and submitSleepReminder test for values
	 * below 0.
	 */
	public int getSleepType() {
		Integer st = this.sleepType.d();
		return st != null ? st : -1;
	}

	public LocalTime getWakeUpTime() {
		return this.wakeUpTime.d();
	}

	public void refresh() {
		new a<>(SettingInitAction.INSTANCE).f(s.a.o.a.a.a()).k(s.a.t.a.c_4).h();
	}

	/**
	 * Upserts by userId: with no row for that user the id is set to 0 before insertAll, otherwise
	 * the found row's id is copied in before update. The queries run on the calling thread, the
	 * passed object's id changes and the result is always true.
	 */
	public boolean saveSetting(Setting value) {
		final Setting query = AppDatabase.getInstance().settingDao().findDataByUserId(value.userId);
		if (query == null) {
			value.id = 0;
			AppDatabase.getInstance().settingDao().insertAll(value);
		} else {
			value.id = query.id;
			AppDatabase.getInstance().settingDao().update(value);
		}
		return true;
	}

	/**
	 * Reads the setting through getInstance(); false when no setting or no ambiance is given,
	 * otherwise true when the ids are equal.
	 */
	public boolean isCurrentAmbiance(Ambiance ambiance) {
		Setting setting = SettingStore.getInstance().setting.d();
		return setting != null && ambiance != null && setting.getAmbianceId() == ambiance.id;
	}

	public boolean isVolumeSet() {
		return (Boolean) Optional.ofNullable(volumeFactor.d()).map(NegativeVolumeFilter.instance).orElse(Boolean.FALSE);
	}

	public void loadAmbiance(final AmbianceListener listener, final boolean isNecessaryMix) {
		new a<>(new AmbianceSyncAction(this, isNecessaryMix)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).i(new AmbianceConsumer(this, listener), s.a.s.b.a.d);
	}

	/**
	 * Picks 0.35 when melody volume is on, else 0.25, and goes through setVolumeFactor so the
	 * value is both held and stored.
	 */
	public void resetVolumeFactor() {
		float st = RestrictRepository.getInstance().isMelodyVolume() ? 0.35f : 0.25f;
		setVolumeFactor(st);
	}

	/**
	 * bgmVolume takes any value, but only 0..1 is written: 1.2 is held and never stored. An
	 * earlier chain whose g() is false is passed to d() and then replaced.
	 */
	public void setBgmVolume(final float volume) {
		bgmVolume.l(volume);
		if (bgmVolumeSubscription != null && !bgmVolumeSubscription.g()) {
			bgmVolumeSubscription.d();
			bgmVolumeSubscription = null;
		}
		bgmVolumeSubscription = new a<>(new m_2<Boolean>() {
			@Override
			public void a(k<Boolean> k) throws Exception {
				PreferenceStore repo = PreferenceStore.getInstance();
				// only values in the range 0..1 are stored
				if (volume >= 0.0f && volume <= 1.0f) {
					c$i.R0(repo.contextWrapper, "bgmVolumeFactorKey", volume);
				}
				k.b(true);
			}
		}
		).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	/**
	 * A non-null ambiance is replaced by its getNowAmbiance() result; when that is null, orElse
	 * puts the given ambiance back, and null stays null.
	 */
	public void setAmbiance(Ambiance ambiance) {
		this.ambiance.l(Optional.ofNullable(ambiance).map(Ambiance::getNowAmbiance).orElse(ambiance));
	}

	/**
	 * Synchronized so two cover submissions do not interleave. Edits the held Setting in place, or
	 * a new Setting(0L, uid) when none is held, and saves it without handing it to the setting
	 * holder.
	 */
	public synchronized boolean submitHomeCover(int no) {
		e.m.a.a.c("setting submit cover:" + no);
		long uid = UserSession.getInstance().getUid();
		Setting holder = setting.d();
		if (holder == null) {
			holder = new Setting(0L, uid);
		}
		holder.homeCoverIndex = no;
		holder.userId = uid;
		holder.updateDate = new Date();
		return saveSetting(holder);
	}

	/**
	 * No range is checked here, unlike setBgmVolume; MelodyVolumeEmitter gets the volume as given.
	 */
	public void setVolumeFactor(float volume) {
		volumeFactor.l(volume);
		if (volumeSubscription != null && !volumeSubscription.g()) {
			volumeSubscription.d();
			volumeSubscription = null;
		}
		volumeSubscription = new a<>(new MelodyVolumeEmitter(volume)).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	public void setClockInNotification(final boolean enabled) {
		// Only turning notifications off is logged, as "notification=false".
		if (!enabled) {
			SendLogWorker.sendLog("clockInStatus", "notification=" + enabled);
		}
		clockInNotification.l(enabled);
		new a<>(new m_2<Boolean>() {
			@Override
			public void a(k<Boolean> k) throws Exception {
				PreferenceStore repo = PreferenceStore.getInstance();
				c$i.R0(repo.contextWrapper, "userOpenClockInNotificationKey", enabled);
				k.b(true);
			}
		}
		).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	public void setSleepAlarm(final boolean enabled) {
		sleepAlarmOn.l(enabled);
		new a<>(new m_2<Boolean>() {
			@Override
			public void a(k<Boolean> k) throws Exception {
				PreferenceStore repo = PreferenceStore.getInstance();
				c$i.R0(repo.contextWrapper, "userOpenSleepAlarmKey", enabled);
				k.b(true);
			}
		}
		).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	public void setSleepType(final int st) {
		sleepType.l(st);
		new a<>(new m_2<Boolean>() {
			@Override
			public void a(k<Boolean> k) throws Exception {
				PreferenceStore repo = PreferenceStore.getInstance();
				c$i.R0(repo.contextWrapper, "userSleepTypemKey", st);
				k.b(true);
			}
		}
		).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	public void setWakeUpTime(final LocalTime wt) {
		wakeUpTime.l(wt);
		new a<>(new m_2<Boolean>() {
			@Override
			public void a(k<Boolean> k) throws Exception {
				PreferenceStore repo = PreferenceStore.getInstance();
				// A null time is stored as an empty string, any other in LocalTime.toString form,
				// such as "07:00".
				c$i.R0(repo.contextWrapper, "userWakeUpAlarmKey", wt == null ? "" : wt.toString());
				k.b(true);
			}
		}).k(s.a.t.a.c_4).f(s.a.o.a.a.a()).h();
	}

	/**
	 * With a sleep type of 0 or more and a wake-up time, both are posted as JSON. Otherwise the
	 * server's reminder is fetched and applied through setSleepType and setWakeUpTime, which also
	 * store it locally; a failed or empty answer changes nothing.
	 */
	public void submitSleepReminder() {
		if (getSleepType() >= 0 && getWakeUpTime() != null) {
			final int sleepType = getSleepType();
			final LocalTime wakeUpTime = getWakeUpTime();
			JSONObject obj = new JSONObject();
			try {
				obj.put("sleepType", sleepType);
				obj.put("wakeUpTime", wakeUpTime);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			w.j0 body = w.j0.c(obj.toString(), w.c0.c("application/json"));
			ApiClient.getInstance(1).api.submitReminder(body).b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4).h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
		} else {
			ApiClient.getInstance(1).api.getReminder().b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4).h(new Consumer() {
				@Override
				public void accept(Object o) throws Exception {
					Response response = (Response) o;
					if (response.isSuccess() && response.data != null) {
						setSleepType(((Reminder) response.data).sleepType);
						setWakeUpTime(((Reminder) response.data).wakeUpTime);
					}
				}
			}
			, s.a.s.b.a.c_4);
		}
	}

	// Other names the screens use for the live values above.
	public p_2<Setting> settingLiveData = setting;
	public p_2<Ambiance> currentAmbiance = ambiance;
	public p_2<Float> volume = volumeFactor;

	/** Raised while a logout resets the settings, so observers can tell it from user changes. */
	public p_2<Boolean> loggingOut = new p_2<>();

	public static SettingStore get() {
		return getInstance();
	}

	/** Stores a setting and publishes it; called off the main thread. */
	public void applySetting(Setting value) {
		saveSetting(value);
		// Uses i where the set methods use l; saveSetting has already set value.id before it is
		// handed on.
		setting.i(value);
	}

	/** Below 0 while no sleep type (alarm) is set up. */
	public int getAlarmState() {
		return getSleepType();
	}

	public LocalTime getAlarmTime() {
		return getWakeUpTime();
	}

	// Leaving onboarding without answering or without logging in: the user's first setting is
	// made, as the other skip paths do with refresh().
	public void markQuestionSkipped() {
		refresh();
	}

	public void onLoginSkipped() {
		refresh();
	}
}
