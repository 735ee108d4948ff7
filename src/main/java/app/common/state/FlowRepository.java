/*
 * Holds the current flow, the last consumed flow and the current flow's progress, and keeps them
 * in step with the local database and the server. The constructor observes the current-flow query,
 * the last-consumed query and the play-complete count. A new current row or a change in the count
 * reruns refreshProgress, which derives progress from the flow's content and the stored play
 * completions. A row without content makes fetchFlowContent request it, and a vanished row makes
 * loadFlow request a flow by id and insert the answer. Joining, showing and consuming edit the
 * flow object and persist it through saveFlow.
 */
package app.common.state;

import cn.seltador.ease.bean.AlarmBean;
import cn.seltador.ease.domain.model.FlowContent;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.storage.dao.PlayComplete;

import app.data.evaluation.ApiClient;
import app.log.Logger;
import app.util2.TaskExecutor;

import java.time.LocalDate;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import m.p.p_2;

import s.a.i;
import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;

public class FlowRepository {

    /**
     * Set when fetchFlowById gets an empty or invalid answer. From then on loadFlow returns at
     * once, and nothing in this class clears it.
     */
    public boolean exhausted;
    public boolean refreshing;
    public boolean loading;
    public p_2<Flow> currentFlow = new p_2<>();
    public p_2<Flow> lastConsumedFlow = new p_2<>();
    /**
     * Null when there is no joined, unconsumed flow with content; markConsumed only proceeds when
     * the value here reports complete.
     */
    public p_2<Flow.Progress> progress = new p_2<>();
    public static volatile FlowRepository instance;
    public boolean awaitingFlow = false;

    /**
     * True only for a joined flow with no completeDate whose type equals the alarm's flowType; no
     * flow gives false.
     */
    public boolean matchesAlarm(AlarmBean alarm) {
        Flow currentFlow = this.currentFlow.d();
        if (!((currentFlow != null && currentFlow.joined && currentFlow.completeDate == null))) {
            return false;
        }

        Flow flow = this.currentFlow.d();
        if (flow == null) {
            return false;
        }
        if (flow.getType() != alarm.flowType) {
            return false;
        }
        return true;
    }

    public void joinCurrentFlow() {
        Flow flow = this.currentFlow.d();
        if (flow == null) {
            return;
        }
        // An already joined flow is not saved again. Joining also sets showed and muted, so
        // markShowed skips the flow afterwards.
        if (!flow.joined) {
            flow.showed = true;
            flow.muted = true;
            flow.joined = true;
            flow.joinDate = new Date();

            saveFlow(flow);
        }
    }

    public static FlowRepository getInstance() {
        if (instance == null) {
            instance = new FlowRepository();
        }
        return instance;
    }

    public FlowRepository() {
        LocalDate.of(2021, 9, 1);
        // The observers are registered with observeForever and never removed here, so the
        // repository receives changes for as long as the process lives.
        AppDatabase.getInstance().flowDao().findCurrentOne().observeForever(flowObserver);
        AppDatabase.getInstance().flowDao().findLastConsumed().observeForever(new FlowLiveDataUpdater(this));
        AppDatabase.getInstance().playCompleteDao().getTotalSize().observeForever(playCompleteCount);
    }

    /**
     * Any change in the number of play-complete rows recomputes progress; the count value itself
     * is unused.
     */
    public Observer<Long> playCompleteCount = new Observer<Long>() {
        @Override
        public void onChanged(Long count) {
            refreshProgress();
        }
    };

    public Observer<Flow> flowObserver = new Observer<Flow>() {
        @Override
        public void onChanged(Flow newFlow) {
            Flow old = currentFlow.d();
            if (newFlow != null) {
                // Content fetched earlier for the same id is carried onto the new object; without
                // this it would be requested again below.
                if (old != null && Objects.equals(old.id, newFlow.id)) {
                    newFlow.flowContent = old.flowContent;
                }
                currentFlow.l(newFlow);
                refreshProgress();
                if (newFlow.flowContent == null) {
                    fetchFlowContent();
                }
            } else {
                currentFlow.l(null);
                setProgress(null);
                // Another flow is requested only when one was present before, so a null at
                // start-up does not call loadFlow.
                if (old != null) {
                    loadFlow(false);
                }
            }
        }
    };

    public void fetchFlowContent() {
        Flow origin = currentFlow.d();
        if (origin == null) {
            return;
        }
        ApiClient.create(1).service.fetchFlowContent(origin.id, UserSession.getInstance().getUid())
                .b(ApiClient.RESULT_MAPPER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response flowContentResponse = (Response) object;
                        // A failed, empty or invalid answer leaves the flow and its progress as
                        // they were.
                        if (flowContentResponse == null || !flowContentResponse.isSuccess()) {
                            return;
                        }
                        FlowContent flowContent = (FlowContent) flowContentResponse.data;
                        if (flowContent == null || !flowContent.isValid()) {
                            return;
                        }

                        // The content is attached only if currentFlow is still the flow the
                        // request was started for.
                        Flow current = currentFlow.d();
                        if (current == null || !Objects.equals(current.id, origin.id)) {
                            return;
                        }
                        // The same object is changed and set again so observers see the content,
                        // and progress is recomputed because it depends on the content.
                        current.flowContent = flowContent;
                        currentFlow.l(current);
                        refreshProgress();
                    }
                }, s.a.s.b.a.c_4);
    }

    /**
     * 从服务器当中根据id获取流程的内容
     */
    public void fetchFlowById(long flowId, boolean showed) {
        ApiClient.create(1).service.fetchFlowById(flowId, UserSession.getInstance().getUid())
                .b(ApiClient.RESULT_MAPPER)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .g(s.a.t.a.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Response lastResponse = (Response) object;
                        if (lastResponse == null || !lastResponse.isSuccess()) {
                            return;
                        }

                        FlowContent flowContent = (FlowContent) lastResponse.data;
                        if (flowContent == null || !flowContent.isValid()) {
                            // An empty or invalid answer sets exhausted, which makes every later
                            // loadFlow call return at once.
                            FlowRepository.this.exhausted = true;
                            return;
                        }
                        FlowRepository.this.awaitingFlow = false;
                        Flow flow = new Flow(flowContent);
                        flow.showed = showed;
                        // currentFlow is not set here; the new row reaches it only if the
                        // database's current-flow query reports it to flowObserver.
                        AppDatabase.getInstance().flowDao().insertAll(flow);
                    }
                }, s.a.s.b.a.c_4);
    }

    public void loadFlow(boolean showed) {
        if (exhausted) {
            return;
        }

        Flow flow = currentFlow.d();
        if (flow == null) {
            // 没有当前流程时，以本地最近一个已消费的流程为起点
            new a<>(new m_2<Flow>() {
                @Override
                public void a(k<Flow> emitter) throws Exception {
                    Flow recentFlow = AppDatabase.getInstance().flowDao().findRecentOne();
                    // Nothing is emitted when there is no recent row or it is not consumed, so no
                    // request follows.
                    if (recentFlow != null && recentFlow.consumed) {
                        ((a.a_2) emitter).b(recentFlow);
                    }
                }
            }).k(s.a.t.a.c_4)
                    .f(s.a.t.a.c_4)
                    .i(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            Flow recent = (Flow) object;
                            if (recent != null) {
                                fetchFlowById(recent.id, showed);
                            }
                        }
                    }, s.a.s.b.a.d);
        } else {
            fetchFlowById(flow.id, showed);
        }
    }

    /**
     * Durations of dummy plays, kept in arrival order; flushPendingPlays later records each one as
     * a real play in test mode.
     */
    public final Queue<Long> pendingPlays = new LinkedList<>();

    /**
     * 刷新进度条。
     */
    public void refreshProgress() {
        Flow currentFlow = this.currentFlow.d();

        if (currentFlow == null || currentFlow.flowContent == null) {
            setProgress(null);
            return;
        }

        // Progress is shown only for a joined flow that is not yet consumed.
        if (!currentFlow.joined || currentFlow.consumed) {
            setProgress(null);
            return;
        }

        // 计算最新的进度
        final int taskType = currentFlow.flowContent.getTaskType();
        // continueDays and listenCount are clamped to at least 1, so a zero or negative server
        // value still gives a target of one. Type 1 aims at a total listen count, and every other
        // type aims at a per-day count.
        final int continueDays = Math.max(1, currentFlow.flowContent.continueDay);
        final int listenCount = Math.max(1, taskType == 1 ? currentFlow.flowContent.listenCountTotal : currentFlow.flowContent.listenCountPerDay);

        i ioScheduler = s.a.t.a.c_4;
        if (taskType == 1) {
            new a<Flow.Progress>(new CountProgressTask(currentFlow, listenCount))
                    .k(ioScheduler)
                    .f(s.a.o.a.a.a())
                    .i(this::setProgress, s.a.s.b.a.d);
        } else {
            // 从本地取得每天的完成记录，计算连续进度
            new a<>(new m_2<Flow.Progress>() {
                @Override
                public void a(k<Flow.Progress> emitter) throws Exception {
                    Date joinDate = currentFlow.joinDate;
                    // The walk below expects these records newest first, with at most one per
                    // date, because it compares consecutive records against consecutive days.
                    List<PlayComplete.Complete> findSinceCompletes = AppDatabase.getInstance().playCompleteDao().findSince(joinDate);
                    if (findSinceCompletes != null && findSinceCompletes.size() > 0) {
                        LocalDate lastCompleteDate;
                        int totalProgress = 0;

                        //date是下一个应匹配的日期（今天或昨天开始），每次循环到前一天
                        LocalDate date = findSinceCompletes.get(0).localDate.equals(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
                        lastCompleteDate = LocalDate.now();
                        for (int i = 0; i < findSinceCompletes.size() && i < continueDays; i++) {
                            PlayComplete.Complete complete = findSinceCompletes.get(i);
                            // A record matches if it is the expected date and either reached
                            // listenCount or is today, so an unfinished today does not break the
                            // chain. Example with listenCount 3, continueDays 7 and records today
                            // 1, yesterday 3, two days ago 2. Today matches and adds 1, and
                            // yesterday matches and adds 3. Two days ago fails because 2 < 3 and
                            // it is not today. The result is totalProgress 4, with yesterday as
                            // lastCompleteDate.
                            boolean match = date.equals(complete.localDate) && (complete.progress >= listenCount || complete.localDate.equals(LocalDate.now()));
                            if (!match) {
                                break;
                            }
                            lastCompleteDate = complete.localDate;
                            date = lastCompleteDate.minusDays(1);
                            // Each day adds at most listenCount, so extra plays on one day do not
                            // count toward another.
                            totalProgress += Math.min(listenCount, complete.progress);
                        }
                        ((a.a_2) emitter).b(new Flow.ContinueProgress(totalProgress, listenCount, continueDays, lastCompleteDate));
                    } else {
                        ((a.a_2) emitter).b(new Flow.ContinueProgress(0, listenCount, continueDays, LocalDate.now()));
                    }
                }
            }).k(ioScheduler)
                    .f(s.a.o.a.a.a())
                    .i(new Consumer() {
                        @Override
                        public void accept(Object object) throws Exception {
                            Flow.Progress progress = (Flow.Progress) object;
                            setProgress(progress);
                        }
                    }, s.a.s.b.a.d);
        }
    }

    /**
     * Drains the queue, recording each duration as a non-dummy play in test mode; synchronized so
     * two flushes cannot run at once.
     */
    public synchronized void flushPendingPlays() {
        while (!pendingPlays.isEmpty()) {
            Long start = pendingPlays.poll();
            if (start == null) {
                break;
            }
            recordPlayComplete(start, true, false);
        }
    }

    /**
     * 记录flow完成情况
     */
    public void recordPlayComplete(long duration, boolean testMode, boolean isDummy) {
        // Dummy plays are only queued, and they reach the database when flushPendingPlays runs.
        if (isDummy) {
            pendingPlays.offer(duration);
        } else {
            // The play is stored for the current uid, which is 0 when logged out. A change in the
            // observed play-complete count then reruns refreshProgress.
            PlayComplete playComplete = new PlayComplete(duration, UserSession.getInstance().getUid());
            i ioScheduler = s.a.t.a.c_4;
            new s.a.s.e.d.e_2<>(playComplete).b(testMode ? 1L : 0L, TimeUnit.SECONDS)
                    .f(ioScheduler).i(new Consumer() {
                @Override
                public void accept(Object object) throws Exception {
                    PlayComplete playComplete = (PlayComplete) object;
                    AppDatabase.getInstance().playCompleteDao().insertAll(playComplete);
                }
            }, s.a.s.b.a.d);
        }
    }

    /**
     * 将当前流程设置为已消费。
     */
    public void markConsumed() {
        Logger.info("set consumed");
        Flow flow = this.currentFlow.d();
        if (flow == null || flow.consumed) {
            Logger.info("set consumed, but flow empty or is consumed");
            return;
        }
        Flow.Progress progress = this.progress.d();
        // Only complete progress allows consuming. Consuming also sets showed, muted and joined
        // and stamps completeDate, which makes matchesAlarm false from then on.
        if (progress != null && progress.isComplete()) {
            flow.showed = true;
            flow.muted = true;
            flow.joined = true;
            flow.consumed = true;
            flow.completeDate = new Date();
            saveFlow(flow);
        } else {
            Logger.info("set consumed, but not completed");
            return;
        }
        Logger.info("set consumed success");
    }

    public void markShowed() {
        Flow flow = this.currentFlow.d();

        // muted is the guard, so a flow already joined or consumed through this class is not saved
        // again.
        if (flow == null || flow.muted) {
            return;
        }

        flow.showed = true;
        flow.muted = true;
        saveFlow(flow);
    }

    public void setProgress(Flow.Progress progress) {
        // Values equal by Objects.equals are dropped and leave progressStale untouched; each new
        // value, null included, clears it.
        if (Objects.equals(progress, this.progress.d())) {
            return;
        }
        progressStale = false;
        this.progress.l(progress);
    }

    public void saveFlow(Flow flow) {
        currentFlow.l(flow);
        // currentFlow is set first so readers see the change at once, and the database update runs
        // as a FlowUpdateTask on TaskExecutor.
        TaskExecutor.getInstance().execute(new FlowUpdateTask(flow));
    }

    /**
     * Cleared by setProgress on every new value; nothing in this class sets it to true.
     */
    public boolean progressStale;

    /** The flow screens' name for {@link #progress}: the same LiveData. */
    public p_2<Flow.Progress> flowProgress = progress;
    /** A gift claimed while buying waits for the flow to sync; cleared when the flow goes on. */
    public boolean pendingSync;
    /** The flow was left for a check-in and goes on when it returns. */
    public boolean paused;

    public void updateFlow(Flow flow) {
        saveFlow(flow);
    }
}
