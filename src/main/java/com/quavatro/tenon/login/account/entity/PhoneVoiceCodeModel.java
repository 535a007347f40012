/*
 * Response model that adds a request_id string and a bind flag to the BaseModel fields.
 */
package com.quavatro.tenon.login.account.entity;

import com.quavatro.ingkee.common.plugin.model.BaseModel;

public class PhoneVoiceCodeModel extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	public String request_id;
	
	public boolean bind;
}
