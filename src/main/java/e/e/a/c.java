/*
 * Static helpers: e, f, g and h ask Glide for the RequestManager of a context, view, fragment or
 * activity and wrap it in a new j, while c wraps Glide's RequestManagerRetriever.
 */
package e.e.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Obfuscated label of com.bumptech.glide.Glide's static entry points (Glide itself cannot be
 * extended); each hands on to Glide and wraps the RequestManager it returns.
 */
public class c {
    public static e.e.a.o.k c(Context context) { return new e.e.a.o.k(Glide.get(context).getRequestManagerRetriever()); }

    public static j e(Context context) { return new j(Glide.with(context)); }

    public static j f(View view) { return new j(Glide.with(view)); }

    public static j g(Fragment fragment) { return new j(Glide.with(fragment)); }

    public static j h(Activity activity) { return new j(Glide.with(activity)); }
}
