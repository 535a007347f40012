/*
 * Holds a user's name, image URL, an int message value and four logo strings as a serializable
 * bean with plain getters and setters. No method checks or changes the data, so nulls and any int
 * value pass through unchanged. The fixed serialVersionUID of 1 lets already serialized instances
 * still be read as long as the field set stays compatible.
 */
package com.quavatro.ingkee.mechanism.servicecenter.login.model;

import java.io.Serializable;

public class LoginUserInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String imgUrl;
	private int message;

	private String logo_1;
	private String logo_2;
	private String logo_3;
	private String logo_4;

	public String getImgUrl() {
		return this.imgUrl;
	}

	public String getLogo_1() {
		return this.logo_1;
	}

	public String getLogo_2() {
		return this.logo_2;
	}

	public String getLogo_3() {
		return this.logo_3;
	}

	public String getLogo_4() {
		return this.logo_4;
	}

	public int getMessage() {
		return this.message;
	}

	public String getName() {
		return this.name;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLogo_1(String logo_1) {
		this.logo_1 = logo_1;
	}

	public void setLogo_2(String logo_2) {
		this.logo_2 = logo_2;
	}

	public void setLogo_3(String logo_3) {
		this.logo_3 = logo_3;
	}

	public void setLogo_4(String logo_4) {
		this.logo_4 = logo_4;
	}

	public void setMessage(int message) {
		this.message = message;
	}

	public void setName(String name) {
		this.name = name;
	}

}
