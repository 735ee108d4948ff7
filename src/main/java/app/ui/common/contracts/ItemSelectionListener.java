package app.ui.common.contracts;

/**
 * Marker interface with no methods; implementers gain no behaviour from it.
 */
public interface ItemSelectionListener {
}
