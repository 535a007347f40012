/*
 * Serializable user profile with gender, nickname, portrait and uid, each bound by Gson to the
 * JSON key of the same name and read and written through plain getters and setters.
 */
package com.quavatro.ingkee.entity.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseUserInfoModel implements Serializable {


    /**
     * 性别
     */
    @SerializedName(value = "gender")
    private int gender;

    /**
     * 昵称
     */
    @SerializedName(value = "nick")
    private String nick;

    /**
     * 头像
     */
    @SerializedName(value = "portrait")
    private String portrait;

    /**
     * 用户id
     */
    @SerializedName(value = "uid")
    private int uid;

    /**
     * Gender is a raw int that this class does not interpret; a missing key leaves it at 0.
     */
    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUid() {
        return uid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
