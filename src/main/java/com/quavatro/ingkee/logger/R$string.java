/*
 * Holds one int constant, app_name, and its private constructor blocks instances.
 */
package com.quavatro.ingkee.logger;

public final class R$string {
    public static final int app_name = 2131820597;
    private R$string() { }
}
