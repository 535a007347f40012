/*
 * Holds a session check's result: an expiry time string and an is_expire flag.
 */
package com.quavatro.tenon.login.model;

import com.quavatro.ingkee.common.plugin.model.BaseModel;

public class UserCheckSessionResultModel extends BaseModel {

    private static final long serialVersionUID = 1L;

    public String expire_time;
    public boolean is_expire;
}
