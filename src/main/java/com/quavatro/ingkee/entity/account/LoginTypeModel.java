/*
 * Serializable record of how a user signed in: the login type and phone are fixed in the
 * constructor, and uid, gender, name and portrait are filled in later. A user counts as valid only
 * with a positive uid, a non-empty name and a gender of 0 or more. The login type then decides
 * whether the record passes as a third-party login or a phone login.
 */
package com.quavatro.ingkee.entity.account;

import android.text.TextUtils;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.io.Serializable;
import java.util.Objects;

public class LoginTypeModel implements Serializable, ProguardKeep {
    private static final long serialVersionUID = 1L;

    public final String loginType;
    public final String loginPhone;
    public final String loginPhoneISO;

    public int loginUid = 0;
    public int loginGender = -1;
    public String loginName = "";
    public String loginPortrait = "";

    public LoginTypeModel(String loginType, String loginPhone, String loginPhoneISO) {
        this.loginType = loginType;
        this.loginPhone = loginPhone;
        this.loginPhoneISO = loginPhoneISO;
    }

    private boolean isUserValidated() {
        return loginUid > 0 && !TextUtils.isEmpty(loginName) && loginGender >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LoginTypeModel)) {
            return false;
        }
        LoginTypeModel other = (LoginTypeModel) obj;

        // Equality and hashCode use the same six fields and leave out loginPhoneISO, so two models
        // that differ only in it are equal.
        return Objects.equals(loginType, other.loginType) &&
                Objects.equals(loginUid, other.loginUid) &&
                Objects.equals(loginGender, other.loginGender) &&
                Objects.equals(loginName, other.loginName) &&
                Objects.equals(loginPortrait, other.loginPortrait) &&
                Objects.equals(loginPhone, other.loginPhone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(loginType, loginPhone, loginUid, loginGender, loginName, loginPortrait);
    }

    public boolean is3rdValidated() {
        return isUserValidated() &&
                ("login_type_facebook".equals(loginType) ||
                        "login_type_google".equals(loginType));
    }

    /**
     * True when neither check passes, for example a phone login with an empty phone, or any login
     * still holding the default uid 0.
     */
    public boolean isInvalidated() {
        return !is3rdValidated() && !isPhoneValidated();
    }

    public boolean isPhoneValidated() {
        return isUserValidated() &&
                "login_type_phone".equals(loginType) && !TextUtils.isEmpty(loginPhone);
    }
}
