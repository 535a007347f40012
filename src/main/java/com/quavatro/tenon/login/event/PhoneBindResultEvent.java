/*
 * Holds an int status and a String message as public fields, both set by its one constructor.
 */
package com.quavatro.tenon.login.event;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class PhoneBindResultEvent implements ProguardKeep {
    public PhoneBindResultEvent(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int status;

    public String msg;
}
