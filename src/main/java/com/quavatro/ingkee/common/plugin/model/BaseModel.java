/*
 * Carries the dm_error code and error_msg that Gson fills from a response. A dm_error of 0 means
 * success.
 */
package com.quavatro.ingkee.common.plugin.model;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * 基类
 */
public class BaseModel implements ProguardKeep {
  
  @SerializedName("dm_error")
  public int dm_error;
  
  @SerializedName("error_msg")
  public String error_msg;


  public static final int CLIENT_THROWABLE_ERR_CODE = 10001;

  /**
   * Both codes are nonzero, so a model set to either one reports isSuccess as false.
   */
  public static final int RSP_ENTITY_NULL_ERR_CODE = 10002;  //回包实体为空

  public boolean isSuccess() {
    return (dm_error == 0);
  }
  
}
