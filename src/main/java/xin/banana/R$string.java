/*
 * Holds one int constant, app_name; the private constructor prevents instantiation.
 */
package xin.banana;

public final class R$string {
    public static final int app_name = 0x7f110035;

    private R$string() {
    }
}
