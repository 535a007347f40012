/*
 * Describes a user profile filled by Gson from JSON keys, with int flags read as booleans by
 * helpers that test for 1. The model also crosses component boundaries through Parcel, where
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. equals
 * and hashCode rest on the same twelve fields, so equal models hash alike.
 */
package com.quavatro.ingkee.common.plugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import i.p.c.l.image.ImageUrls;
import app.login.listener.LoginManager2;

import java.io.Serializable;
import java.util.Objects;

public class UserModel extends BaseModel implements Parcelable, java.io.Serializable {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * A single shared instance with id 0 and an empty nick and portrait. Its fields are public and
   * mutable, so a change made through EMPTY is seen everywhere it is used.
   */
  public static final UserModel EMPTY = new UserModel(0, "", "");
  
  @SerializedName("id")
  public int id = 0;
  @SerializedName("nick")
  public String nick = "";
  @SerializedName("portrait")
  public String portrait = "";
  @SerializedName("gender")
  public int gender = 0;
  @SerializedName("description")
  public String description = "";
  @SerializedName("third_platform")
  public String third_platform = "";
  @SerializedName("hometown")
  public String hometown = "";
  @SerializedName("birth")
  public String birth = "";
  @SerializedName("role")
  public String role = "";
  @SerializedName("is_vip")
  public int isVip = 0;
  @SerializedName("timbre")
  public int timbre = 0;
  @SerializedName("location")
  public String location = "";
  @SerializedName("distance")
  public float distance = 0;
  @SerializedName("referrer")
  public int referrer = 0;
  @SerializedName("is_official")
  public int official = 0;
  /**
   * 认证状态
   */
  @SerializedName("authentication")
  public int authentication = 0;
  /**
   * 认证照片
   */
  @SerializedName("authentication_photo")
  public String authenticationPhoto = "";
  @SerializedName("has_greet")
  public int hasGreet = 0;
    /**
     * 国家旗帜
     */
  @SerializedName("country_flag")
  public String countryFlag="";
  @SerializedName("gif")
  public String gif= "";

  @SerializedName("first_video")
  public String first_video= "";

  public UserModel() {
  }

  public UserModel(int id, String nick, String portrait) {
    this.id = id;
    this.nick = nick;
    this.portrait = portrait;
  }

  /**
   * @param city "湖北&武汉&武汉市"
   * @return 城市名，为空时返回"未知"
   */
  public String getCity(String city) {
    // For "湖北&武汉&武汉市", lastIndexOf keeps "&武汉市", removing & gives "武汉市", and the trailing 市 check
    // strips it to "武汉". A non-empty input without & leaves value empty and returns "未知".
    String c = "未知";
    
    if (!TextUtils.isEmpty(city)) {
      String value = "";
      if (city.contains("&")) {
        value = city.substring(city.lastIndexOf("&")).replace("&", "");
      }
      if (value.endsWith("市")) {
        value = value.replace("市", "");
      }
      if (!TextUtils.isEmpty(value)) {
        c = value;
      }
    }
    return c;
  }

  public String getPortrait() {
    // Returns what ImageUrls.toThumbnailUrl makes of the stored portrait, so code that needs the
    // raw value must read the field itself.
    return ImageUrls.toThumbnailUrl(portrait);
  }

  public boolean hasGreet() {
    // The logged-in user, matched against the uid from LoginManager2, is never reported as
    // greeted, whatever hasGreet holds.
    if (id == LoginManager2.getInstance().getUid()) {
      return false;
    }
    return hasGreet == 1;
  }

  /**
   * 1：通过
   *
   * @return ==1
   */
  public boolean isAuthentication() {
    return authentication == 1;
  }

  /**
   * 是否是官方账号
   *
   * @return ==1
   */
  public boolean isOfficial() {
    return official == 1;
  }

  /**
   * 是否是VIP用户
   *
   * @return ==1
   */
  public boolean isVip() {
    return isVip == 1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    UserModel model = (UserModel) o;
    // Twelve fields are compared. Authentication, authenticationPhoto, official, hasGreet,
    // distance, referrer, countryFlag, gif, first_video and the inherited error fields are
    // ignored, so models that differ only there are equal.
    return id == model.id &&
           gender == model.gender &&
           Objects.equals(nick, model.nick) &&
           Objects.equals(portrait, model.portrait) &&
           Objects.equals(description, model.description) &&
           Objects.equals(third_platform, model.third_platform) &&
           Objects.equals(hometown, model.hometown) &&
           Objects.equals(birth, model.birth) &&
           Objects.equals(role, model.role) &&
           Objects.equals(timbre, model.timbre) &&
           Objects.equals(location, model.location) &&
           Objects.equals(isVip, model.isVip);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares. The two methods must change together.
    return Objects.hash(id, nick, portrait, gender, description, third_platform, hometown, birth, role, timbre, location, isVip);
  }

  @Override
  public String toString() {
    return "UserModel{" +
           "id=" + id +
           ", nick='" + nick + '\'' +
           ", portrait='" + portrait + '\'' +
           ", gender=" + gender +
           ", description='" + description + '\'' +
           ", third_platform='" + third_platform + '\'' +
           ", hometown='" + hometown + '\'' +
           ", birth='" + birth + '\'' +
           ", role='" + role + '\'' +
           ", timbre='" + timbre + '\'' +
           ", location='" + location + '\'' +
           '}';
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel carries no file descriptors.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only these thirteen fields are written. A copy read back keeps the field defaults, 0 or an
    // empty string, for role, official, distance, countryFlag and the rest.
    dest.writeInt(this.id);
    dest.writeString(this.nick);
    dest.writeString(this.portrait);
    dest.writeInt(this.gender);
    dest.writeString(this.description);
    dest.writeString(this.third_platform);
    dest.writeString(this.hometown);
    dest.writeString(this.birth);
    dest.writeInt(this.timbre);
    dest.writeString(this.location);
    dest.writeInt(this.authentication);
    dest.writeString(this.authenticationPhoto);
    dest.writeInt(this.isVip);
  }
  
  public UserModel(Parcel in) {
    // Reads must match writeToParcel's order and types exactly. Swapping two of them shifts every
    // later value into the wrong field.
    this.id = in.readInt();
    this.nick = in.readString();
    this.portrait = in.readString();
    this.gender = in.readInt();
    this.description = in.readString();
    this.third_platform = in.readString();
    this.hometown = in.readString();
    this.birth = in.readString();
    this.timbre = in.readInt();
    this.location = in.readString();
    this.authentication = in.readInt();
    this.authenticationPhoto = in.readString();
    this.isVip = in.readInt();
    
  }
  
  /**
   * Android finds this static CREATOR field by name to rebuild a UserModel from a Parcel. It
   * delegates to the Parcel constructor.
   */
  public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
    @Override
    public UserModel createFromParcel(Parcel source) {
      return new UserModel(source);
    }
    
    @Override
    public UserModel[] newArray(int size) {
      return new UserModel[size];
    }
  };
}
