/*
 * Holds one resource identifier constant for the app name; the private constructor blocks
 * instantiation.
 */
package com.galleza.common.gmpay.core;

public final class R$string {

    public static final int app_name = 2131820597;

    private R$string() {
    }
}
