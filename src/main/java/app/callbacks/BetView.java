/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package app.callbacks;

public interface BetView {
}
