/*
 * A Function that unwraps one level of ContextWrapper to its base context and passes any other
 * Context through unchanged; a non-Context argument fails the cast.
 */
package app.util2;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.function.Function;

import app.IMusicService;

public final class BaseContextUnwrapper
    implements Function
{

    public static final BaseContextUnwrapper INSTANCE = new BaseContextUnwrapper();

    @Override
    public final Object apply(Object obj)
    {
        obj = (Context)obj;
        IMusicService _tmp = MusicPlayer.service;
        if (obj instanceof ContextWrapper)
        {
            // Only one level is removed, so a wrapper around another wrapper returns the inner
            // wrapper.
            return ((ContextWrapper)obj).getBaseContext();
        } else
        {
            return obj;
        }
    }

}
