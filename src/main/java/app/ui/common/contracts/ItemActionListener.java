/*
 * Declares an interface with no methods, so implementers supply nothing.
 */
package app.ui.common.contracts;

public interface ItemActionListener {
}
