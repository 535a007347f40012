/*
 * Holds the integer identifier of the app_name string resource.
 */
package com.quavatro.ingkee.guava;

/**
 * 定义字符串
 */
public final class R$string {
    public static final int app_name = 2131820597;

    private R$string() {}
}
