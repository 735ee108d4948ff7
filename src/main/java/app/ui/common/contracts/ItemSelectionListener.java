package app.ui.common.contracts;

/**
 * Told while a picture of the feedback grid is dragged: whether it is over the delete area, and
 * whether the delete area shows.
 */
public interface ItemSelectionListener {
    void onDeleteHover(boolean isDelete);

    void onDeleteVisibility(boolean isShow);
}
