package app.util2;

import android.content.Context;
import android.os.Build;

import java.util.function.Function;

import app.util.UiUtils;

/**
 * Maps a raw Android id to the device id used by the app. From API 26 on it is returned unchanged.
 */
public final class PackageHashFunction implements Function
{

    public final Context context;

    @Override
    public final Object apply(Object obj)
    {
        Context context1 = context;
        obj = (String)obj;
        Object obj1 = obj;
        // below Android O the id is shared by all apps, so it is mixed with the package name
        if (Build.VERSION.SDK_INT < 26)
        {
            // Example: id "abc" in package "p.q" becomes UiUtils.md5("abcp.q").
            obj1 = new StringBuilder((String)obj).append(context1.getPackageName()).toString();
            obj1 = UiUtils.md5(((String) (obj1)));
        }
        return obj1;
    }

    public PackageHashFunction(Context context1)
    {
        context = context1;
    }
}
