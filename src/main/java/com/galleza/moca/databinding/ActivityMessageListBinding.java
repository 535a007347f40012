/*
 * Wraps a layout whose root is a KPSwitchRootLinearLayout and gives typed access to a
 * RecyclerView, an input panel and many image, text and container views. Views are reached through
 * two sets of fields. The positional fields are filled from the children bind found, and the named
 * fields are looked up by the constructor through R.id on the root. bind checks twenty-four
 * children in a fixed order, stops at the first null and reports that id in a
 * NullPointerException. inflate builds the tree, adds it to a parent if asked, and then calls
 * bind.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.galleza.moca.view.FirstChatVoiceView;
import com.galleza.moca.view.IMGiftWallView;
import com.galleza.moca.view.MessageInputPanelView;
import com.galleza.moca.view.MessageRedPacketView;
import com.galleza.moca.view.SpineControlView;
import com.galleza.moca.view.VoiceRecordAnimView;
import com.galleza.moca.view.WaringTipView;
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class ActivityMessageListBinding implements ViewBinding {
    /**
     * This is the root that bind received; getRoot returns it, and the constructor runs every
     * named lookup against it.
     */
    public final KPSwitchRootLinearLayout rootView;
    /**
     * The positional fields from here down hold the children that bind found, in constructor
     * order, so none of them is null after bind succeeds.
     */
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final MessageInputPanelView messageInputPanelView;
    public final FirstChatVoiceView firstChatVoiceView;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;
    public final RecyclerView recyclerView;
    public final IMGiftWallView imGiftWallView;
    /**
     * The three SafetySimpleDraweeView fields follow bind's lookup order: this one, then
     * safetySimpleDraweeView2, then safetySimpleDraweeView3.
     */
    public final SafetySimpleDraweeView safetySimpleDraweeView;
    public final TextView textView2;
    public final ImageView imageView2;
    public final ConstraintLayout constraintLayout;
    /**
     * Receives the view that bind found under R.id.messageListMore, the same id that the named
     * field messageListMore uses.
     */
    public final ImageView imageView3;
    public final SafetySimpleDraweeView safetySimpleDraweeView2;
    public final TextView textView3;
    public final SafetySimpleDraweeView safetySimpleDraweeView3;
    public final TextView textView4;
    public final MessageRedPacketView messageRedPacketView;
    public final FrameLayout frameLayout2;
    public final SpineControlView spineControlView;
    public final TextView textView5;
    public final VoiceRecordAnimView voiceRecordAnimView;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.LinearLayout extraViewContainer;
    /**
     * The named fields take their types from these declarations, not from bind's locals. Each
     * assignment in the constructor casts the found view to the declared type.
     */
    public final android.widget.TextView imUnread;
    public final com.galleza.moca.view.MessageInputPanelView inputPanelView;
    public final com.galleza.moca.view.FirstChatVoiceView llFirstChat;
    public final android.widget.RelativeLayout messageListBack;
    /**
     * It is typed as a plain View, so any view type under this id satisfies the assignment.
     */
    public final android.view.View messageListContainer;
    public final androidx.recyclerview.widget.RecyclerView messageListContent;
    public final com.galleza.moca.view.IMGiftWallView messageListGiftWallView;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView messageListHeartBeat;
    public final android.widget.TextView messageListIntimacy;
    public final android.widget.ImageView messageListIntimacyHeart;
    public final androidx.constraintlayout.widget.ConstraintLayout messageListIntimacyLayout;
    /**
     * bind only requires an ImageView under this id, but this field is an AppCompatImageView. The
     * constructor's assignment casts, so the view must be an AppCompatImageView or construction
     * throws ClassCastException.
     */
    public final androidx.appcompat.widget.AppCompatImageView messageListMore;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView messageListMyAvatar;
    public final android.widget.TextView messageListName;
    public final com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView messageListOtherAvatar;
    public final android.widget.TextView messageListPoint;
    public final android.widget.FrameLayout messageListTitleLayout;
    /**
     * messageSpineView and spineControlView are filled separately: the first by the constructor's
     * lookup of R.id.messageSpineView, the second from bind's argument.
     */
    public final com.galleza.moca.view.SpineControlView messageSpineView;
    public final android.widget.TextView tvInputStatus;
    public final com.galleza.moca.view.VoiceRecordAnimView voiceAnim;

    /**
     * The parameters arrive in bind's lookup order. The named lookups run first and the positional
     * assignments after; both only read the tree, so their order does not change the result.
     */
    public ActivityMessageListBinding(KPSwitchRootLinearLayout KPSwitchRootLinearLayout, ImageView ImageView, LinearLayout LinearLayout, TextView TextView, MessageInputPanelView MessageInputPanelView, FirstChatVoiceView FirstChatVoiceView, FrameLayout FrameLayout, RelativeLayout RelativeLayout, RecyclerView RecyclerView, IMGiftWallView IMGiftWallView, SafetySimpleDraweeView SafetySimpleDraweeView, TextView TextView2, ImageView ImageView2, ConstraintLayout ConstraintLayout, ImageView ImageView3, SafetySimpleDraweeView SafetySimpleDraweeView2, TextView TextView3, SafetySimpleDraweeView SafetySimpleDraweeView3, TextView TextView4, MessageRedPacketView MessageRedPacketView, FrameLayout FrameLayout2, SpineControlView SpineControlView, TextView TextView5, VoiceRecordAnimView VoiceRecordAnimView, WaringTipView WaringTipView) {
        // Unlike bind, these lookups never throw for a missing view: findViewById returns null, so
        // each named field can be null when its id has no match in the tree.
        this.extraViewContainer = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.extraViewContainer);
        this.imUnread = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.imUnread);
        this.inputPanelView = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.inputPanelView);
        this.llFirstChat = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.llFirstChat);
        this.messageListBack = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListBack);
        this.messageListContainer = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListContainer);
        this.messageListContent = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListContent);
        this.messageListGiftWallView = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListGiftWallView);
        this.messageListHeartBeat = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListHeartBeat);
        this.messageListIntimacy = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListIntimacy);
        this.messageListIntimacyHeart = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListIntimacyHeart);
        this.messageListIntimacyLayout = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListIntimacyLayout);
        // bind also checks this id, so after a successful bind this lookup finds a view; the cast
        // to AppCompatImageView still applies.
        this.messageListMore = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListMore);
        this.messageListMyAvatar = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListMyAvatar);
        this.messageListName = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListName);
        this.messageListOtherAvatar = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListOtherAvatar);
        this.messageListPoint = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListPoint);
        this.messageListTitleLayout = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageListTitleLayout);
        this.messageSpineView = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.messageSpineView);
        this.tvInputStatus = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.tvInputStatus);
        this.voiceAnim = KPSwitchRootLinearLayout.findViewById(com.galleza.moca.R.id.voiceAnim);
        // The positional fields take the arguments unchanged. The named lookups above used the
        // parameter directly, so the point at which rootView is assigned does not affect them.
        this.rootView = KPSwitchRootLinearLayout;
        this.linearLayout = LinearLayout;
        this.textView = TextView;
        this.messageInputPanelView = MessageInputPanelView;
        this.firstChatVoiceView = FirstChatVoiceView;
        this.frameLayout = FrameLayout;
        this.relativeLayout = RelativeLayout;
        this.recyclerView = RecyclerView;
        this.imGiftWallView = IMGiftWallView;
        this.safetySimpleDraweeView = SafetySimpleDraweeView;
        this.textView2 = TextView2;
        this.imageView2 = ImageView2;
        this.constraintLayout = ConstraintLayout;
        this.imageView3 = ImageView3;
        this.safetySimpleDraweeView2 = SafetySimpleDraweeView2;
        this.textView3 = TextView3;
        this.safetySimpleDraweeView3 = SafetySimpleDraweeView3;
        this.textView4 = TextView4;
        this.messageRedPacketView = MessageRedPacketView;
        this.frameLayout2 = FrameLayout2;
        this.spineControlView = SpineControlView;
        this.textView5 = TextView5;
        // Every field is final and set exactly once in this constructor, so the binding's view
        // references cannot change after construction, though the views themselves stay mutable.
        this.voiceRecordAnimView = VoiceRecordAnimView;
    }

    /**
     * ViewBinding declares getRoot as returning View. This covariant return lets callers use
     * KPSwitchRootLinearLayout methods without a cast.
     */
    @Override
    public KPSwitchRootLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root is created without container layout params and is left unattached.
     */
    public static ActivityMessageListBinding inflate(LayoutInflater layoutInflater) {
        // attachToParent is false, so the null parent is never touched.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityMessageListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the inflater uses viewGroup only for layout params. The
        // explicit addView below does the attaching and needs a non-null viewGroup whenever
        // attachToParent is true.
        View inflate = layoutInflater.inflate(2131492915, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the add, so if a child is missing the exception is thrown with the view
        // already inside viewGroup.
        return bind(inflate);
    }

    /**
     * Each nested step assigns id, calls findViewById and goes deeper only on a non-null result,
     * so reaching the constructor proves all twenty-four children exist. On failure, id holds the
     * id of the lookup that just returned null.
     */
    public static ActivityMessageListBinding bind(View view) {
        String str;
        int id = 2131296414;
        // The root itself is not null-checked; a null view throws a NullPointerException from this
        // call before any message is built.
        ImageView ImageView = view.findViewById(2131296414);
        if (ImageView != null) {
            id = 2131296718;
            // findViewById returns a generic type that is cast to the local's type, so a view of
            // another type under a checked id throws ClassCastException instead of reaching the
            // missing-view message.
            LinearLayout LinearLayout = view.findViewById(2131296718);
            if (LinearLayout != null) {
                id = 2131296876;
                TextView TextView = view.findViewById(2131296876);
                if (TextView != null) {
                    id = 2131296903;
                    MessageInputPanelView MessageInputPanelView = view.findViewById(2131296903);
                    if (MessageInputPanelView != null) {
                        id = 2131297079;
                        FirstChatVoiceView FirstChatVoiceView = view.findViewById(2131297079);
                        if (FirstChatVoiceView != null) {
                            id = 2131297183;
                            FrameLayout FrameLayout = view.findViewById(2131297183);
                            if (FrameLayout != null) {
                                id = 2131297196;
                                RelativeLayout RelativeLayout = view.findViewById(2131297196);
                                if (RelativeLayout != null) {
                                    id = 2131297204;
                                    RecyclerView RecyclerView = view.findViewById(2131297204);
                                    if (RecyclerView != null) {
                                        id = 2131297209;
                                        IMGiftWallView IMGiftWallView = view.findViewById(2131297209);
                                        if (IMGiftWallView != null) {
                                            id = 2131297210;
                                            SafetySimpleDraweeView SafetySimpleDraweeView = view.findViewById(2131297210);
                                            if (SafetySimpleDraweeView != null) {
                                                id = 2131297211;
                                                TextView TextView2 = view.findViewById(2131297211);
                                                if (TextView2 != null) {
                                                    id = 2131297212;
                                                    ImageView ImageView2 = view.findViewById(2131297212);
                                                    if (ImageView2 != null) {
                                                        id = 2131297213;
                                                        ConstraintLayout ConstraintLayout = view.findViewById(2131297213);
                                                        if (ConstraintLayout != null) {
                                                            // Lookup order only affects which missing view is
                                                            // reported first.
                                                            id = com.galleza.moca.R.id.messageListMore;
                                                            // The view found here becomes imageView3, and
                                                            // through the constructor's own lookup of the same
                                                            // id it is also returned as messageListMore.
                                                            ImageView ImageView3 = view.findViewById(com.galleza.moca.R.id.messageListMore);
                                                            if (ImageView3 != null) {
                                                                // Continues the ascending run after the lookup
                                                                // above.
                                                                id = 2131297216;
                                                                SafetySimpleDraweeView SafetySimpleDraweeView2 = view.findViewById(2131297216);
                                                                if (SafetySimpleDraweeView2 != null) {
                                                                    id = 2131297217;
                                                                    TextView TextView3 = view.findViewById(2131297217);
                                                                    if (TextView3 != null) {
                                                                        id = 2131297218;
                                                                        SafetySimpleDraweeView SafetySimpleDraweeView3 = view.findViewById(2131297218);
                                                                        if (SafetySimpleDraweeView3 != null) {
                                                                            id = 2131297219;
                                                                            TextView TextView4 = view.findViewById(2131297219);
                                                                            if (TextView4 != null) {
                                                                                id = 2131297221;
                                                                                MessageRedPacketView MessageRedPacketView = view.findViewById(2131297221);
                                                                                if (MessageRedPacketView != null) {
                                                                                    id = 2131297227;
                                                                                    FrameLayout FrameLayout2 = view.findViewById(2131297227);
                                                                                    if (FrameLayout2 != null) {
                                                                                        id = 2131297235;
                                                                                        SpineControlView SpineControlView = view.findViewById(2131297235);
                                                                                        if (SpineControlView != null) {
                                                                                            id = 2131297778;
                                                                                            TextView TextView5 = view.findViewById(2131297778);
                                                                                            if (TextView5 != null) {
                                                                                                id = 2131298000;
                                                                                                VoiceRecordAnimView VoiceRecordAnimView = view.findViewById(2131298000);
                                                                                                if (VoiceRecordAnimView != null) {
                                                                                                    id = 2131298009;
                                                                                                    // The WaringTipView is the last required child, and
                                                                                                    // finding it is what lets the constructor run.
                                                                                                    WaringTipView WaringTipView = view.findViewById(2131298009);
                                                                                                    if (WaringTipView != null) {
                                                                                                        // The root is cast only after all lookups pass, so a
                                                                                                        // root that is not a KPSwitchRootLinearLayout throws
                                                                                                        // ClassCastException rather than the missing-view
                                                                                                        // NullPointerException.
                                                                                                        return new ActivityMessageListBinding((KPSwitchRootLinearLayout) view, ImageView, LinearLayout, TextView, MessageInputPanelView, FirstChatVoiceView, FrameLayout, RelativeLayout, RecyclerView, IMGiftWallView, SafetySimpleDraweeView, TextView2, ImageView2, ConstraintLayout, ImageView3, SafetySimpleDraweeView2, TextView3, SafetySimpleDraweeView3, TextView4, MessageRedPacketView, FrameLayout2, SpineControlView, TextView5, VoiceRecordAnimView, WaringTipView);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id names the lookup that failed. For example, if every child up to the
        // SpineControlView is found but the TextView after it is not, id is 2131297778 and the
        // message ends with that resource's name from getResourceName. getResourceName itself
        // throws Resources.NotFoundException for an id the resources do not know.
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        // This is an unchecked exception, so inflate passes it straight on to its caller.
        throw new NullPointerException(str);
    }
}
