/*
 * Resumes background music through the bound service when connected, or otherwise sends a "play"
 * command intent; ActivityLifecycleTracker schedules it on the main thread.
 */
package app.util2;

import android.content.Context;

public final class PlayMusicTask implements Runnable
{

    public final Context context;

    @Override
    public final void run()
    {
        Context context1 = context;
        if (BackgroundMusicController.isServiceConnected())
        {
            BackgroundMusicController.resume();
            return;
        } else
        {
            BackgroundMusicController.sendCommand(context1, "play");
            return;
        }
    }

    public PlayMusicTask(Context context1)
    {
        context = context1;
    }
}
