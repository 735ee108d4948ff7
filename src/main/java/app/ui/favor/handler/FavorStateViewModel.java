/*
 * An empty ViewModel with no state or behavior of its own.
 */
package app.ui.favor.handler;

import androidx.lifecycle.ViewModel;

public class FavorStateViewModel extends ViewModel {
}
