/*
 * Gson maps the JSON object under "data" onto Data, which carries a nickname, a hit string and a
 * numeric uid.
 */
package com.quavatro.tenon.login.account.entity;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

public class InviteModel extends BaseModel{
    @SerializedName("data")
    public Data data;
    public static class Data implements ProguardKeep{
        public String nick;
        public String hit;
        public int uid;
    }
}
