/*
 * Forwards the activity's own lifecycle callbacks into the registry of a separate
 * ViewLifecycleOwner. Each event is dispatched after the matching super call, so anything
 * observing that owner follows the activity's state.
 */
package cn.seltador.ease.widget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.seltador.ease.utils.ViewLifecycleOwner;

public class ViewActivity extends AppCompatActivity {
    public ViewLifecycleOwner lifecycleOwner;

    public ViewActivity() {
        lifecycleOwner = new ViewLifecycleOwner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The owner is initialized before its registry receives the first event.
        lifecycleOwner.initialize();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_PAUSE);
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleOwner.lifecycleRegistry.d(Lifecycle.Event.ON_STOP);
    }
}
