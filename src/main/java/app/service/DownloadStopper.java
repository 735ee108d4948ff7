/*
 * Stops the given DownloadService once an observed value, read as a Long, equals that service's
 * hashCode; a null or any other id leaves it running.
 */
package app.service;

import android.app.Service;

import androidx.lifecycle.Observer;

import cn.seltador.ease.upgrade.DownloadService;

public final class DownloadStopper implements Observer
{

    public final DownloadService service;

    @Override
    public final void onChanged(Object obj)
    {
        Service downloadservice = service;
        Long id = (Long)obj;
        // The hashCode serves as the instance id, so only the service this observer was built for
        // reacts; a value that is not a Long makes the cast throw.
        if (id != null && id.longValue() == (long)downloadservice.hashCode())
        {
            downloadservice.stopSelf();
        }
    }

    public DownloadStopper(DownloadService downloadservice)
    {
        service = downloadservice;
    }
}
