/*
 * Response model that adds a single UserModel, user, to the fields inherited from BaseModel.
 */
package com.quavatro.tenon.login.account.entity;

import com.quavatro.ingkee.common.plugin.model.BaseModel;
import com.quavatro.ingkee.common.plugin.model.UserModel;

/**
 * @name 用户请求之后返回的结果
 */

public class UserResultModel extends BaseModel {
    public UserModel user;
}
