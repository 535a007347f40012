/*
 * Holds typed references to the views of one inflated layout tree, rooted at a ConstraintLayout.
 * inflate builds the tree without attaching it, adds it to the parent only when asked, and then
 * hands the root to bind. bind looks up a fixed list of required views one by one and stops at the
 * first one that is absent, throwing an exception that carries that view's resource name. Only
 * when every lookup succeeds does bind call the constructor, which also looks up a second group of
 * views by R.id with no null check. getRoot gives back the same root, so the binding and the view
 * tree share one set of view objects.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galleza.common.ui.xui.layout.XUIConstraintLayout;
import com.galleza.common.ui.xui.layout.XUIFrameLayout;
import com.galleza.common.ui.xui.layout.XUILinearLayout;
import com.galleza.moca.link.broadcast.MessageRecyclerView;
import com.galleza.moca.link.view.BeautySettingView;
import com.galleza.moca.link.view.CountDownTipViewFemale;
import com.galleza.moca.link.view.CountDownTipViewMale;
import com.galleza.moca.link.view.LinkGiftBubbleView;
import com.galleza.moca.video.widgets.TextureVideoView;
import com.galleza.moca.view.IMGiftWallView;
import com.galleza.moca.view.SpineControlView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * the concrete binding type; every field is final and is set once in the constructor.
 */
public final class ActivityVideoLinkOne2oneBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; a root of any other type fails with
     * ClassCastException in bind only after all required views were found.
     */
    public final ConstraintLayout rootView;
    /**
     * Each field from here down to xuitextviewI comes straight from a constructor argument; when
     * the binding is built through bind, each one is non-null, because bind throws before
     * construction if any of them is missing.
     */
    public final BeautySettingView autoPageBeauty;
    public final MessageRecyclerView IMRecycler;
    public final CountDownTipViewFemale comingWoman;
    public final CountDownTipViewMale comingMan;
    public final LinearLayoutCompat confirmLayout;
    public final FrameLayout cover;
    public final ImageView imgBg;
    public final SafetySimpleDraweeView imgHead;
    public final ImageView imgSign;
    public final TextView infoHost;
    public final TextView infoViewer;
    public final LinkGiftBubbleView linkGiftBubble;
    public final IMGiftWallView linkGiftView;
    public final TextView orientTitle;
    public final TextView orientView;
    public final TextView remainTime;
    public final TextView agreeCancel;
    public final TextureView localVideoLink;
    public final SafetySimpleDraweeView remoteCover;
    public final XUIFrameLayout remoteVideoLayout;
    public final TextView remoteVideoName;
    public final TextureView remoteVideoLink;
    public final SafetySimpleDraweeView remoteVideoStatusCover;
    public final LinearLayoutCompat rlBtnLayout;
    public final SafetySimpleDraweeView giftMoreLayout;
    public final XUIFrameLayout giftPlayContainer;
    public final TextView giftSatus;
    public final ImageView hostAvatar;
    public final View hostContent;
    public final TextView icSoundCtrl;
    public final ImageView icSwitchCamera;
    public final ImageView icTalk;
    public final ImageView icVideoCtrl;
    public final ImageView imgBeauty;
    public final ImageView imgSendGift;
    public final TextView imgProgressNum;
    public final XUILinearLayout imgSendGiftProgressPerbar;
    public final Group imgSharePanel;
    public final Group emotionBtn;
    public final ImageView imgShare;
    public final TextView micStatusBg;
    public final ImageView iconView;
    public final LinearLayoutCompat optionLayout;
    public final TextView inputBoxClick;
    public final SpineControlView spineView;
    public final TextureVideoView videoView;
    public final TextView zbGuanzhong;
    public final TextView zbGuanzhongAll;
    public final TextView zbGuanzhongProgress;
    public final View viewShadow;
    public final XUILinearLayout xuilinearlayout;
    public final TextView xuitextview;
    public final ImageView xuitextviewB;
    public final ImageView xuitextviewI;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.view.View beautyPanel;
    public final com.galleza.moca.link.view.BeautySettingView beautySettingView;
    public final com.galleza.moca.link.broadcast.MessageRecyclerView broadcastMessageList;
    public final com.galleza.moca.link.view.CountDownTipViewFemale countChargeFemale;
    public final com.galleza.moca.link.view.CountDownTipViewMale countChargeMale;
    public final android.view.View faceDetectView;
    public final android.widget.TextView femaleHint;
    public final androidx.appcompat.widget.LinearLayoutCompat flHeart;
    public final android.view.View floatingLiveButton;
    public final android.view.View guideContainer;
    public final android.view.View hangupButton;
    public final android.widget.ImageView ivAvatarCheckCamera;
    public final android.widget.ImageView ivFreeCall;
    public final android.widget.ImageView ivIntimacy;
    public final android.widget.TextView link3CoinsTv;
    public final android.view.View link3Off;
    public final android.widget.TextView linkBarrage;
    public final android.view.View linkCurrency;
    public final com.galleza.moca.view.IMGiftWallView linkGiftWallView;
    public final android.widget.TextView linkHangup;
    public final android.widget.TextView linkLinkingForbid;
    public final android.widget.TextView linkLinkingMessage;
    public final android.widget.TextView linkLinkingQuality;
    public final android.view.TextureView linkMe;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkMeAvatar;
    public final android.view.View linkMeAvatarLayout;
    public final android.widget.TextView linkMeAvatarTipTv;
    public final com.galleza.common.ui.xui.layout.XUIFrameLayout linkMeGroup;
    public final android.widget.TextView linkMeTips;
    public final android.view.TextureView linkOther;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkOtherForeground;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkOtherAvatar;
    public final android.widget.TextView linkOtherNick;
    public final com.galleza.common.ui.xui.layout.XUIFrameLayout linkOtherGroup;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView linkingAvatar;
    public final android.widget.ImageView linkingBeautySetting;
    public final android.view.View linkingBottomSpace;
    public final android.widget.TextView linkingDuration;
    public final android.widget.ImageView linkingGiftBox;
    public final android.view.View linkingMuteCue;
    public final android.widget.ImageView linkingSwitchCamera;
    public final android.widget.ImageView linkingSwitchMedia;
    public final android.widget.ImageView liveFaceDetectBorder;
    public final android.widget.ImageView liveToolsClose;
    public final android.widget.TextView liveToolsDuration;
    public final com.galleza.common.ui.xui.layout.XUILinearLayout liveToolsDurationContainer;
    public final androidx.constraintlayout.widget.Group liveToolsFaceGroup;
    public final androidx.constraintlayout.widget.Group liveToolsGroup;
    public final android.widget.ImageView liveToolsModelDialog;
    public final android.widget.TextView liveToolsNoFaceTime;
    public final android.widget.ImageView liveToolsToFloating;
    public final androidx.appcompat.widget.LinearLayoutCompat llTotalDuration;
    public final android.widget.TextView maleHint;
    public final android.widget.TextView messageListIntimacy;
    public final android.widget.FrameLayout remoteVideoContainer;
    public final com.galleza.moca.video.widgets.TextureVideoView textureVideoView;
    public final android.widget.TextView totalDuration;
    public final android.widget.TextView tvLiveBeautySetting;
    public final android.view.View unLinkTime;
    public final android.view.View videoBottomBg;
    public final com.galleza.common.ui.xui.layout.XUILinearLayout videoCallActions;
    public final android.widget.ImageView videoLinkClose;
    public final android.widget.ImageView videoLinkToFloat;

    /**
     * Runs the unchecked R.id lookups first and then stores the views that bind already checked.
     * The lookups use the rootView parameter, not the field, so they work even though the field is
     * assigned later. Some arguments that bind verified are accepted here without being kept in a
     * field, so their presence is checked but they cannot be reached through the binding.
     */
    public ActivityVideoLinkOne2oneBinding(ConstraintLayout rootView, BeautySettingView autoPageBeauty, MessageRecyclerView IMRecycler, CountDownTipViewFemale comingWoman, CountDownTipViewMale comingMan, LinearLayoutCompat confirmLayout, FrameLayout cover, ImageView imgBg, SafetySimpleDraweeView imgHead, ImageView imgSign, TextView infoHost, TextView infoViewer, LinkGiftBubbleView linkGiftBubble, IMGiftWallView linkGiftView, TextView orientTitle, TextView orientView, TextView remainTime, TextView agreeCancel, TextureView localVideoLink, SafetySimpleDraweeView remoteCover, XUIFrameLayout remoteVideoLayout, TextView remoteVideoName, TextureView remoteVideoLink, SafetySimpleDraweeView remoteVideoStatusCover, LinearLayoutCompat rlBtnLayout, SafetySimpleDraweeView giftMoreLayout, XUIFrameLayout giftPlayContainer, TextView giftSatus, ImageView hostAvatar, View hostContent, TextView icSoundCtrl, ImageView icSwitchCamera, ImageView icTalk, ImageView icVideoCtrl, ImageView imgBeauty, XUILinearLayout imgMore, ImageView imgSendGift, TextView imgProgressNum, XUILinearLayout imgSendGiftProgressPerbar, Group imgSharePanel, TextView inputBox, ImageView inputMore, Group emotionBtn, XUIConstraintLayout followLayout, TextView followText, ImageView imgShare, TextView linkNoteOrientText, TextView micStatus, TextView micStatusBg, TextView orientLikesNum, ImageView rlLike, ImageView iconView, LinearLayoutCompat optionLayout, TextView inputBoxClick, SpineControlView spineView, TextureVideoView videoView, Guideline vtOne, TextView zbGuanzhong, TextView zbGuanzhongAll, TextView zbGuanzhongProgress, View viewShadow, XUILinearLayout xuilinearlayout, TextView xuitextview, ImageView xuitextviewB, ImageView xuitextviewI) {
        // findViewById searches rootView and all its descendants and returns the first match or
        // null; the field's declared type fixes the generic return type, so a view of an
        // unexpected class with this id fails with ClassCastException here.
        this.beautyPanel = rootView.findViewById(com.galleza.moca.R.id.beautyPanel);
        this.beautySettingView = rootView.findViewById(com.galleza.moca.R.id.beautySettingView);
        this.broadcastMessageList = rootView.findViewById(com.galleza.moca.R.id.broadcastMessageList);
        this.countChargeFemale = rootView.findViewById(com.galleza.moca.R.id.countChargeFemale);
        this.countChargeMale = rootView.findViewById(com.galleza.moca.R.id.countChargeMale);
        this.faceDetectView = rootView.findViewById(com.galleza.moca.R.id.faceDetectView);
        this.femaleHint = rootView.findViewById(com.galleza.moca.R.id.femaleHint);
        this.flHeart = rootView.findViewById(com.galleza.moca.R.id.flHeart);
        this.floatingLiveButton = rootView.findViewById(com.galleza.moca.R.id.floatingLiveButton);
        this.guideContainer = rootView.findViewById(com.galleza.moca.R.id.guideContainer);
        this.hangupButton = rootView.findViewById(com.galleza.moca.R.id.hangupButton);
        this.ivAvatarCheckCamera = rootView.findViewById(com.galleza.moca.R.id.ivAvatarCheckCamera);
        this.ivFreeCall = rootView.findViewById(com.galleza.moca.R.id.ivFreeCall);
        this.ivIntimacy = rootView.findViewById(com.galleza.moca.R.id.ivIntimacy);
        this.link3CoinsTv = rootView.findViewById(com.galleza.moca.R.id.link3CoinsTv);
        this.link3Off = rootView.findViewById(com.galleza.moca.R.id.link3Off);
        // Ids with underscores, such as link_barrage, are mapped to camel-case field names, so the
        // field name and the layout id differ in form.
        this.linkBarrage = rootView.findViewById(com.galleza.moca.R.id.link_barrage);
        this.linkCurrency = rootView.findViewById(com.galleza.moca.R.id.linkCurrency);
        this.linkGiftWallView = rootView.findViewById(com.galleza.moca.R.id.linkGiftWallView);
        this.linkHangup = rootView.findViewById(com.galleza.moca.R.id.link_hangup);
        this.linkLinkingForbid = rootView.findViewById(com.galleza.moca.R.id.link_linking_forbid);
        this.linkLinkingMessage = rootView.findViewById(com.galleza.moca.R.id.link_linking_message);
        this.linkLinkingQuality = rootView.findViewById(com.galleza.moca.R.id.link_linking_quality);
        // linkMe and linkOther are TextureViews, so they render through a SurfaceTexture and only
        // draw once hardware acceleration is available to the window.
        this.linkMe = rootView.findViewById(com.galleza.moca.R.id.link_me);
        this.linkMeAvatar = rootView.findViewById(com.galleza.moca.R.id.link_me_avatar);
        this.linkMeAvatarLayout = rootView.findViewById(com.galleza.moca.R.id.linkMeAvatarLayout);
        this.linkMeAvatarTipTv = rootView.findViewById(com.galleza.moca.R.id.linkMeAvatarTipTv);
        this.linkMeGroup = rootView.findViewById(com.galleza.moca.R.id.link_me_group);
        this.linkMeTips = rootView.findViewById(com.galleza.moca.R.id.link_me_tips);
        this.linkOther = rootView.findViewById(com.galleza.moca.R.id.link_other);
        this.linkOtherForeground = rootView.findViewById(com.galleza.moca.R.id.link_other_foreground);
        this.linkOtherAvatar = rootView.findViewById(com.galleza.moca.R.id.link_other_avatar);
        this.linkOtherNick = rootView.findViewById(com.galleza.moca.R.id.link_other_nick);
        this.linkOtherGroup = rootView.findViewById(com.galleza.moca.R.id.link_other_group);
        this.linkingAvatar = rootView.findViewById(com.galleza.moca.R.id.linkingAvatar);
        this.linkingBeautySetting = rootView.findViewById(com.galleza.moca.R.id.linkingBeautySetting);
        this.linkingBottomSpace = rootView.findViewById(com.galleza.moca.R.id.linkingBottomSpace);
        this.linkingDuration = rootView.findViewById(com.galleza.moca.R.id.linkingDuration);
        this.linkingGiftBox = rootView.findViewById(com.galleza.moca.R.id.linkingGiftBox);
        this.linkingMuteCue = rootView.findViewById(com.galleza.moca.R.id.linkingMuteCue);
        this.linkingSwitchCamera = rootView.findViewById(com.galleza.moca.R.id.linkingSwitchCamera);
        this.linkingSwitchMedia = rootView.findViewById(com.galleza.moca.R.id.linkingSwitchMedia);
        this.liveFaceDetectBorder = rootView.findViewById(com.galleza.moca.R.id.liveFaceDetectBorder);
        this.liveToolsClose = rootView.findViewById(com.galleza.moca.R.id.liveToolsClose);
        this.liveToolsDuration = rootView.findViewById(com.galleza.moca.R.id.liveToolsDuration);
        this.liveToolsDurationContainer = rootView.findViewById(com.galleza.moca.R.id.liveToolsDurationContainer);
        this.liveToolsFaceGroup = rootView.findViewById(com.galleza.moca.R.id.liveToolsFaceGroup);
        this.liveToolsGroup = rootView.findViewById(com.galleza.moca.R.id.liveToolsGroup);
        this.liveToolsModelDialog = rootView.findViewById(com.galleza.moca.R.id.liveToolsModelDialog);
        this.liveToolsNoFaceTime = rootView.findViewById(com.galleza.moca.R.id.liveToolsNoFaceTime);
        this.liveToolsToFloating = rootView.findViewById(com.galleza.moca.R.id.liveToolsToFloating);
        this.llTotalDuration = rootView.findViewById(com.galleza.moca.R.id.llTotalDuration);
        this.maleHint = rootView.findViewById(com.galleza.moca.R.id.maleHint);
        this.messageListIntimacy = rootView.findViewById(com.galleza.moca.R.id.messageListIntimacy);
        this.remoteVideoContainer = rootView.findViewById(com.galleza.moca.R.id.remoteVideoContainer);
        this.textureVideoView = rootView.findViewById(com.galleza.moca.R.id.textureVideoView);
        this.totalDuration = rootView.findViewById(com.galleza.moca.R.id.totalDuration);
        this.tvLiveBeautySetting = rootView.findViewById(com.galleza.moca.R.id.tvLiveBeautySetting);
        this.unLinkTime = rootView.findViewById(com.galleza.moca.R.id.unLinkTime);
        this.videoBottomBg = rootView.findViewById(com.galleza.moca.R.id.video_bottom_bg);
        this.videoCallActions = rootView.findViewById(com.galleza.moca.R.id.videoCallActions);
        this.videoLinkClose = rootView.findViewById(com.galleza.moca.R.id.videoLinkClose);
        this.videoLinkToFloat = rootView.findViewById(com.galleza.moca.R.id.videoLinkToFloat);
        // Storing the root after the lookups has no effect on them, since they already ran against
        // the same object through the parameter.
        this.rootView = rootView;
        this.autoPageBeauty = autoPageBeauty;
        this.IMRecycler = IMRecycler;
        this.comingWoman = comingWoman;
        this.comingMan = comingMan;
        this.confirmLayout = confirmLayout;
        this.cover = cover;
        this.imgBg = imgBg;
        this.imgHead = imgHead;
        this.imgSign = imgSign;
        this.infoHost = infoHost;
        this.infoViewer = infoViewer;
        this.linkGiftBubble = linkGiftBubble;
        this.linkGiftView = linkGiftView;
        this.orientTitle = orientTitle;
        this.orientView = orientView;
        this.remainTime = remainTime;
        this.agreeCancel = agreeCancel;
        this.localVideoLink = localVideoLink;
        this.remoteCover = remoteCover;
        this.remoteVideoLayout = remoteVideoLayout;
        this.remoteVideoName = remoteVideoName;
        this.remoteVideoLink = remoteVideoLink;
        this.remoteVideoStatusCover = remoteVideoStatusCover;
        this.rlBtnLayout = rlBtnLayout;
        this.giftMoreLayout = giftMoreLayout;
        this.giftPlayContainer = giftPlayContainer;
        this.giftSatus = giftSatus;
        this.hostAvatar = hostAvatar;
        this.hostContent = hostContent;
        this.icSoundCtrl = icSoundCtrl;
        this.icSwitchCamera = icSwitchCamera;
        this.icTalk = icTalk;
        this.icVideoCtrl = icVideoCtrl;
        this.imgBeauty = imgBeauty;
        this.imgSendGift = imgSendGift;
        this.imgProgressNum = imgProgressNum;
        this.imgSendGiftProgressPerbar = imgSendGiftProgressPerbar;
        this.imgSharePanel = imgSharePanel;
        this.emotionBtn = emotionBtn;
        this.imgShare = imgShare;
        this.micStatusBg = micStatusBg;
        this.iconView = iconView;
        this.optionLayout = optionLayout;
        this.inputBoxClick = inputBoxClick;
        this.spineView = spineView;
        this.videoView = videoView;
        this.zbGuanzhong = zbGuanzhong;
        this.zbGuanzhongAll = zbGuanzhongAll;
        this.zbGuanzhongProgress = zbGuanzhongProgress;
        this.viewShadow = viewShadow;
        this.xuilinearlayout = xuilinearlayout;
        this.xuitextview = xuitextview;
        this.xuitextviewB = xuitextviewB;
        this.xuitextviewI = xuitextviewI;
    }

    /**
     * Returns a binding only if every required view exists under rootView; otherwise throws. Each
     * step writes the view's id into id and then looks it up, and a null result leaves the
     * labelled block early. Example: if autoPageBeauty is found but IMRecycler is not, id holds
     * the value assigned just before the IMRecycler lookup, so the message names IMRecycler's
     * resource. When several views are missing, only the first in this sequence is reported.
     */
    public static ActivityVideoLinkOne2oneBinding bind(View rootView) {
        // Declared outside the labelled block so its last value survives the break and reaches the
        // error message below.
        int id;
        // Left with the id of the first required view that is missing.
        missingView:
        {
            // The numeric id must name the same resource as the view it is cast to; if a different
            // view has this id, the cast throws ClassCastException instead of the missing-view
            // error.
            id = 2131296433;
            BeautySettingView autoPageBeauty = (BeautySettingView) rootView.findViewById(id);
            // break missingView skips every remaining lookup and the return, and jumps to the
            // resource-name lookup after the block.
            if (autoPageBeauty == null) break missingView;
            id = 2131296455;
            MessageRecyclerView IMRecycler = (MessageRecyclerView) rootView.findViewById(id);
            if (IMRecycler == null) break missingView;
            id = 2131296635;
            CountDownTipViewFemale comingWoman = (CountDownTipViewFemale) rootView.findViewById(id);
            if (comingWoman == null) break missingView;
            id = 2131296636;
            CountDownTipViewMale comingMan = (CountDownTipViewMale) rootView.findViewById(id);
            if (comingMan == null) break missingView;
            id = 2131296750;
            LinearLayoutCompat confirmLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (confirmLayout == null) break missingView;
            id = 2131296841;
            FrameLayout cover = (FrameLayout) rootView.findViewById(id);
            if (cover == null) break missingView;
            id = 2131296937;
            ImageView imgBg = (ImageView) rootView.findViewById(id);
            if (imgBg == null) break missingView;
            id = 2131296942;
            SafetySimpleDraweeView imgHead = (SafetySimpleDraweeView) rootView.findViewById(id);
            if (imgHead == null) break missingView;
            id = 2131296943;
            ImageView imgSign = (ImageView) rootView.findViewById(id);
            if (imgSign == null) break missingView;
            id = 2131297018;
            TextView infoHost = (TextView) rootView.findViewById(id);
            if (infoHost == null) break missingView;
            id = 2131297019;
            TextView infoViewer = (TextView) rootView.findViewById(id);
            if (infoViewer == null) break missingView;
            id = 2131296988;
            LinkGiftBubbleView linkGiftBubble = (LinkGiftBubbleView) rootView.findViewById(id);
            if (linkGiftBubble == null) break missingView;
            id = 2131296989;
            IMGiftWallView linkGiftView = (IMGiftWallView) rootView.findViewById(id);
            if (linkGiftView == null) break missingView;
            id = 2131297021;
            TextView orientTitle = (TextView) rootView.findViewById(id);
            if (orientTitle == null) break missingView;
            id = 2131297022;
            TextView orientView = (TextView) rootView.findViewById(id);
            if (orientView == null) break missingView;
            id = 2131297023;
            TextView remainTime = (TextView) rootView.findViewById(id);
            if (remainTime == null) break missingView;
            id = 2131297024;
            TextView agreeCancel = (TextView) rootView.findViewById(id);
            if (agreeCancel == null) break missingView;
            id = 2131297025;
            TextureView localVideoLink = (TextureView) rootView.findViewById(id);
            if (localVideoLink == null) break missingView;
            id = 2131297026;
            SafetySimpleDraweeView remoteCover = (SafetySimpleDraweeView) rootView.findViewById(id);
            if (remoteCover == null) break missingView;
            id = 2131297027;
            XUIFrameLayout remoteVideoLayout = (XUIFrameLayout) rootView.findViewById(id);
            if (remoteVideoLayout == null) break missingView;
            id = 2131297028;
            TextView remoteVideoName = (TextView) rootView.findViewById(id);
            if (remoteVideoName == null) break missingView;
            id = 2131297029;
            TextureView remoteVideoLink = (TextureView) rootView.findViewById(id);
            if (remoteVideoLink == null) break missingView;
            id = 2131297030;
            SafetySimpleDraweeView remoteVideoStatusCover = (SafetySimpleDraweeView) rootView.findViewById(id);
            if (remoteVideoStatusCover == null) break missingView;
            id = 2131297031;
            LinearLayoutCompat rlBtnLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (rlBtnLayout == null) break missingView;
            id = 2131297032;
            SafetySimpleDraweeView giftMoreLayout = (SafetySimpleDraweeView) rootView.findViewById(id);
            if (giftMoreLayout == null) break missingView;
            id = 2131297033;
            XUIFrameLayout giftPlayContainer = (XUIFrameLayout) rootView.findViewById(id);
            if (giftPlayContainer == null) break missingView;
            id = 2131297034;
            TextView giftSatus = (TextView) rootView.findViewById(id);
            if (giftSatus == null) break missingView;
            id = 2131297036;
            ImageView hostAvatar = (ImageView) rootView.findViewById(id);
            if (hostAvatar == null) break missingView;
            id = 2131297037;
            // hostContent is kept as a plain View, so no cast is made and any view type with this
            // id passes.
            View hostContent = rootView.findViewById(id);
            if (hostContent == null) break missingView;
            id = 2131297038;
            TextView icSoundCtrl = (TextView) rootView.findViewById(id);
            if (icSoundCtrl == null) break missingView;
            id = 2131297039;
            ImageView icSwitchCamera = (ImageView) rootView.findViewById(id);
            if (icSwitchCamera == null) break missingView;
            id = 2131297044;
            ImageView icTalk = (ImageView) rootView.findViewById(id);
            if (icTalk == null) break missingView;
            id = 2131297045;
            ImageView icVideoCtrl = (ImageView) rootView.findViewById(id);
            if (icVideoCtrl == null) break missingView;
            id = 2131297053;
            ImageView imgBeauty = (ImageView) rootView.findViewById(id);
            if (imgBeauty == null) break missingView;
            id = 2131297056;
            XUILinearLayout imgMore = (XUILinearLayout) rootView.findViewById(id);
            if (imgMore == null) break missingView;
            id = 2131297057;
            ImageView imgSendGift = (ImageView) rootView.findViewById(id);
            if (imgSendGift == null) break missingView;
            id = 2131297058;
            TextView imgProgressNum = (TextView) rootView.findViewById(id);
            if (imgProgressNum == null) break missingView;
            id = 2131297059;
            XUILinearLayout imgSendGiftProgressPerbar = (XUILinearLayout) rootView.findViewById(id);
            if (imgSendGiftProgressPerbar == null) break missingView;
            id = 2131297060;
            // A Group is a ConstraintLayout helper that only references other views; it is still
            // required here like any real child view.
            Group imgSharePanel = (Group) rootView.findViewById(id);
            if (imgSharePanel == null) break missingView;
            id = 2131297061;
            TextView inputBox = (TextView) rootView.findViewById(id);
            if (inputBox == null) break missingView;
            id = 2131297062;
            ImageView inputMore = (ImageView) rootView.findViewById(id);
            if (inputMore == null) break missingView;
            id = 2131297063;
            Group emotionBtn = (Group) rootView.findViewById(id);
            if (emotionBtn == null) break missingView;
            id = 2131297064;
            XUIConstraintLayout followLayout = (XUIConstraintLayout) rootView.findViewById(id);
            if (followLayout == null) break missingView;
            id = 2131297065;
            TextView followText = (TextView) rootView.findViewById(id);
            if (followText == null) break missingView;
            id = 2131297066;
            ImageView imgShare = (ImageView) rootView.findViewById(id);
            if (imgShare == null) break missingView;
            id = 2131297067;
            TextView linkNoteOrientText = (TextView) rootView.findViewById(id);
            if (linkNoteOrientText == null) break missingView;
            id = 2131297068;
            TextView micStatus = (TextView) rootView.findViewById(id);
            if (micStatus == null) break missingView;
            id = 2131297069;
            TextView micStatusBg = (TextView) rootView.findViewById(id);
            if (micStatusBg == null) break missingView;
            id = 2131297070;
            TextView orientLikesNum = (TextView) rootView.findViewById(id);
            if (orientLikesNum == null) break missingView;
            id = 2131297071;
            ImageView rlLike = (ImageView) rootView.findViewById(id);
            if (rlLike == null) break missingView;
            id = 2131297072;
            ImageView iconView = (ImageView) rootView.findViewById(id);
            if (iconView == null) break missingView;
            id = 2131297087;
            LinearLayoutCompat optionLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (optionLayout == null) break missingView;
            id = 2131297211;
            TextView inputBoxClick = (TextView) rootView.findViewById(id);
            if (inputBoxClick == null) break missingView;
            id = 2131297591;
            SpineControlView spineView = (SpineControlView) rootView.findViewById(id);
            if (spineView == null) break missingView;
            id = 2131297687;
            TextureVideoView videoView = (TextureVideoView) rootView.findViewById(id);
            if (videoView == null) break missingView;
            id = 2131297698;
            // vtOne is a Guideline; it has to exist for bind to succeed even though it only
            // positions other views.
            Guideline vtOne = (Guideline) rootView.findViewById(id);
            if (vtOne == null) break missingView;
            id = 2131297717;
            TextView zbGuanzhong = (TextView) rootView.findViewById(id);
            if (zbGuanzhong == null) break missingView;
            id = 2131297784;
            TextView zbGuanzhongAll = (TextView) rootView.findViewById(id);
            if (zbGuanzhongAll == null) break missingView;
            id = 2131297847;
            TextView zbGuanzhongProgress = (TextView) rootView.findViewById(id);
            if (zbGuanzhongProgress == null) break missingView;
            // The ids checked here are not in ascending order, so the check order and therefore
            // the reported view follow these statements, not the numeric value of the ids.
            id = 2131297980;
            View viewShadow = rootView.findViewById(id);
            if (viewShadow == null) break missingView;
            id = 2131297970;
            XUILinearLayout xuilinearlayout = (XUILinearLayout) rootView.findViewById(id);
            if (xuilinearlayout == null) break missingView;
            id = 2131297971;
            TextView xuitextview = (TextView) rootView.findViewById(id);
            if (xuitextview == null) break missingView;
            id = 2131297973;
            ImageView xuitextviewB = (ImageView) rootView.findViewById(id);
            if (xuitextviewB == null) break missingView;
            id = 2131297974;
            ImageView xuitextviewI = (ImageView) rootView.findViewById(id);
            if (xuitextviewI == null) break missingView;
            // Reached only when none of the checks above broke out; the cast of rootView to
            // ConstraintLayout happens here, after every required view was found.
            return new ActivityVideoLinkOne2oneBinding((ConstraintLayout) rootView, autoPageBeauty, IMRecycler, comingWoman, comingMan, confirmLayout, cover, imgBg, imgHead, imgSign, infoHost, infoViewer, linkGiftBubble, linkGiftView, orientTitle, orientView, remainTime, agreeCancel, localVideoLink, remoteCover, remoteVideoLayout, remoteVideoName, remoteVideoLink, remoteVideoStatusCover, rlBtnLayout, giftMoreLayout, giftPlayContainer, giftSatus, hostAvatar, hostContent, icSoundCtrl, icSwitchCamera, icTalk, icVideoCtrl, imgBeauty, imgMore, imgSendGift, imgProgressNum, imgSendGiftProgressPerbar, imgSharePanel, inputBox, inputMore, emotionBtn, followLayout, followText, imgShare, linkNoteOrientText, micStatus, micStatusBg, orientLikesNum, rlLike, iconView, optionLayout, inputBoxClick, spineView, videoView, vtOne, zbGuanzhong, zbGuanzhongAll, zbGuanzhongProgress, viewShadow, xuilinearlayout, xuitextview, xuitextviewB, xuitextviewI);
        }
        // getResourceName turns the int id into its package:type/entry form for the message; if
        // the id is not known to these resources it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException at bind time with the missing id named,
        // instead of a null dereference later in code that uses the field.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Passes a null parent and false, so the root is built without layout params from a parent and
     * is not attached to anything.
     */
    public static ActivityVideoLinkOne2oneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the inflated
     * root itself, not the parent, is the view handed to bind.
     */
    public static ActivityVideoLinkOne2oneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent lets the inflater build LayoutParams for the root from the layout's
        // attributes; passing false keeps the root unattached for now.
        View root = inflater.inflate(2131492936, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child with the LayoutParams created above; if
            // attachToParent is true while parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching, so when a required view is missing the exception is thrown
        // with the root already in the parent.
        return bind(root);
    }
}
