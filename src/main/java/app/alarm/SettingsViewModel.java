package app.alarm;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state. It only gives the screen a view-model type.
 */
public class SettingsViewModel extends ViewModel {
}
