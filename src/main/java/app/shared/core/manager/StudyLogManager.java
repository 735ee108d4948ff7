/*
 * An eager singleton with no state that turns onboarding milestones into studyStatus log events.
 */
package app.shared.core.manager;

import cn.seltador.ease.http.worker.SendLogWorker;

/**
 * Sends the study log of a new user's onboarding to the backend: the steps the user got through.
 */
public final class StudyLogManager {
    /**
     * It is created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final StudyLogManager INSTANCE = new StudyLogManager();

    public static StudyLogManager getInstance() {
        return INSTANCE;
    }

    /** The demo page is over, heard to the end or skipped. */
    public void onDemoFinished() {
        // The same event is sent for a finished demo and a skipped one, so the log cannot tell
        // them apart.
        SendLogWorker.sendLog("studyStatus", "action=demoFinished");
    }
}
