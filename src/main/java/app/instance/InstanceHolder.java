/*
 * Static field slot for one instance; it stays null until code assigns it.
 */
package app.instance;

public class InstanceHolder {
    public static InstanceHolder instance;
}
