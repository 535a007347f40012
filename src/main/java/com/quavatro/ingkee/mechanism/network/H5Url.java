/*
 * Lists the in-app H5 pages as path constants, each with its page route in the fragment. getUrl
 * builds a full address by prefixing the path with AppConfig's "H5_HOST" value at call time, so a
 * change to that value affects every page without touching the constants.
 */
package com.quavatro.ingkee.mechanism.network;

import app.base.core.config.AppConfig;

/**
 * @Desc: (内嵌H5地址)
 */
public enum H5Url {
    PRIVACY_AGREEMENT("/protocol/index.html#/privacyAgreement"), //用户隐私政策
    USER_AGREEMENT("/protocol/index.html#/userAgreement"), //用户协议
    USER_REAL_NAME_AUTH("/idCertification/index.html"),  //用户实名认证
    VIP_HOME("/myVip/index.html#/vipHome"),  //VIP主页
    USER_CHARM_LEVEL("/setPrice/index.html#/myLevel"),  //魅力等级
    USER_RICH_LEVEL("/setPrice/index.html#/myRich"),  //财富等级详情
    USER_INVITE("/invitation/index.html#/inviteFriend"),  //使用邀请码活动
    USER_AGENCY("/applyAgency/index.html"),   //申请经纪人
    /**
     * Ends with "?" so that query parameters can be appended straight to getUrl().
     */
    APPS_FLYER_SHARE("/invitation/index.html#/share?"), //分享邀请好友
    /**
     * Ends with "liveid=", so a value appended to getUrl() becomes that parameter.
     */
    FAMILY_DAILY_LIST("/familyList/index.html#/dailyList?liveid="), //公会日榜
    USER_TASK("/taskCenter/index.html#/taskCenter"), //任务中心
    GOLD_RECORD("/finance/index.html#/goldRecord"),   //金币流水
    CHARGE_PROTOCOL("/protocol/index.html#/protocol"),  //充值协议
    USER_INCOMING("/finance/index.html#/myIncome"),   //财富收入
    USER_APPEAL("/accountAppeal/index.html#/appeal"), //账号申诉
    ON_SCREEN("/download/index.html#/onScreen"), //开播教程
    ABOUT_US("/protocol/index.html#/about"),//关于我们
    SET_LINK_PRICE("/setPrice/index.html#/setPrice");//主叫定价

    private final String url;

    H5Url(String url) {
        this.url = url;
    }

    public String getUrl() {
        // The host is looked up on every call rather than stored, so the result follows the
        // current configuration.
        return AppConfig.INSTANCE.getValue("H5_HOST") + url;
    }
}
