/*
 * Holds a generated integer resource ID for the app name string.
 */
package com.galleza.network;

public final class R$string {
    public static final int app_name = 2131820597;

    private R$string() {}
}
