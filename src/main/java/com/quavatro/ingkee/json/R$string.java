/*
 * Holds the app_name resource id as a fixed int constant.
 */
package com.quavatro.ingkee.json;

/**
 * R$string 辅助类，提供 app_name
 */
public final class R$string {

    private R$string() {
    }

    public static final int app_name = 0x7f110035;
}
