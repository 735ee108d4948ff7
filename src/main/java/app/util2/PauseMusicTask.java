/*
 * Pauses background music through the bound BgmService when connected; otherwise it sends a
 * "pause" command intent to the playback service.
 */
package app.util2;

import android.content.Context;

import app.BgmService;

public final class PauseMusicTask implements Runnable
{

    public final Context context;

    @Override
    public final void run()
    {
        Context context1 = context;
        if (BackgroundMusicController.isServiceConnected())
        {
            try
            {
                BgmService bgmservice = BackgroundMusicController.service;
                if (bgmservice != null && bgmservice.isPlaying())
                {
                    // Pauses only when the service reports it is playing.
                    BackgroundMusicController.service.pause();
                }
                return;
            }
            catch (Exception exception)
            {
                // Remote failures are dropped, and the command-intent fallback is not tried.
                return;
            }
        } else
        {
            BackgroundMusicController.sendCommand(context1, "pause");
            return;
        }
    }

    public PauseMusicTask(Context context1)
    {
        context = context1;
    }
}
