/*
 * Login reply model holding the uid, session, phone and first-login flags, plus nested risk data
 * and basic user info. Two constants name server error codes for risk control and account bans.
 */
package com.quavatro.ingkee.entity.account;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.common.plugin.model.BaseModel;

import java.io.Serializable;

public class LoginResultModel extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int ERROR_CODE_RISK_CONTROL = 605;
    public static final int ERROR_CODE_ACCOUNT_BAN = 2006;

    public int uid = 0;
    public String session = "";

    // 是否第一次登录
    public boolean first_login = false;
    // 是否是新增长的用户
    public boolean new_add = false;

    public String phone = "";
    public String secret;
    public boolean is_new_device;
    public String country_code;
    /**
     * Only this field is renamed, read from is_visitor; every other field uses its own name as the
     * JSON key.
     */
    @SerializedName(value = "is_visitor")
    public boolean isVisitor = false;

    public int open_bind_phone = 0; //是否开启强制绑定手机 1 为开0 为不开

    /**
     * Forced phone binding is on only for the exact value 1; 0 or any other value means off.
     */
    public boolean isOpenBindPhone() {
        return open_bind_phone == 1;
    }

    /**
     * Risk check details arrive under the JSON key data.
     */
    public RiskVerifyModel data;

    public BaseUserInfoModel base_user_info;

    @Override
    public String toString() {
        return "LoginResultModel{" +
                "uid=" + uid +
                ", session='" + session + '\'' +
                ", first_login=" + first_login +
                ", new_add=" + new_add +
                ", phone='" + phone + '\'' +
                ", secret='" + secret + '\'' +
                ", is_new_device=" + is_new_device +
                "', open_bind_phone=" + open_bind_phone +
                ", data=" + data +
                ", userInfoModel=" + base_user_info +
                '}';
    }
}
