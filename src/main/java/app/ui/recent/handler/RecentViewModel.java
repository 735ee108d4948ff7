/*
 * A ViewModel subclass that declares no fields or methods.
 */
package app.ui.recent.handler;

import androidx.lifecycle.ViewModel;

public class RecentViewModel extends ViewModel {

}
