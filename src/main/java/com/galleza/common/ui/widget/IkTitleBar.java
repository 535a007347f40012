/*
 * Builds a fixed-height title bar in code as a RelativeLayout with four areas: a start-aligned
 * group holding a back glyph and a hidden close icon, a centred single-line title, and two
 * end-aligned actions that the setters show one at a time. Setters only change text, icons,
 * listeners and visibility, and many of them are aliases that forward to another setter.
 */
package com.galleza.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Title bar of the app's screens: a back (nav) button at the left, an optional close button beside
 * it, a centred title, and a right action shown either as text or as an icon.
 */
public class IkTitleBar extends RelativeLayout {

    private final TextView navButton;
    private final ImageView closeButton;
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightIcon;

    public IkTitleBar(Context context) {
        this(context, null);
    }

    public IkTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IkTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 45dp is both the bar height and the side length of each square button.
        int size = dp(45);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        navButton = new TextView(context);
        // The back button is a text glyph in a TextView, not an icon, so its size comes from the
        // 30sp text size.
        navButton.setText("\u2039");
        navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        navButton.setTextColor(Color.BLACK);
        navButton.setGravity(Gravity.CENTER);
        navButton.setContentDescription("back");
        left.addView(navButton, new LinearLayout.LayoutParams(size, size));
        closeButton = new ImageView(context);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setVisibility(GONE);
        left.addView(closeButton, new LinearLayout.LayoutParams(size, size));
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(left, leftLp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // The title spans the whole width and is padded by two button widths on each side, so it
        // stays centred on the bar and ellipsizes before reaching the two start buttons. For
        // example, at a density of 2, size is 90px and each side gets 180px.
        titleView.setPadding(size * 2, 0, size * 2, 0);
        LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, size);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(titleView, titleLp);

        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(Color.BLACK);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        LayoutParams rightTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        // The text and the icon both sit in the same place at the end edge. setRightText hides the
        // icon and setRightIcon hides the text, so only the last one set is visible.
        rightTextLp.addRule(ALIGN_PARENT_END);
        rightTextLp.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextLp);

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setVisibility(GONE);
        LayoutParams rightIconLp = new LayoutParams(size, size);
        rightIconLp.addRule(ALIGN_PARENT_END);
        rightIconLp.addRule(CENTER_VERTICAL);
        addView(rightIcon, rightIconLp);
    }

    /**
     * Truncates like the dialogs' dp helpers: at a density of 1.5, dp(12) is 18.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(@Nullable CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The back button at the left. */
    public void setNavListener(@Nullable View.OnClickListener listener) {
        navButton.setOnClickListener(listener);
    }

    /**
     * Alias of setNavListener; it changes the back button, not the close button.
     */
    public void setLeftClick(@Nullable View.OnClickListener listener) {
        setNavListener(listener);
    }

    /**
     * Shows or hides the close button beside the back button; a null icon keeps the current one.
     */
    public void setCloseButton(boolean show, @Nullable @DrawableRes Integer icon, @Nullable View.OnClickListener listener) {
        // The listener is replaced on every call, even when only visibility changes, and a null
        // listener clears the previous one.
        if (icon != null) {
            closeButton.setImageResource(icon);
        }
        closeButton.setOnClickListener(listener);
        closeButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateCloseButton(boolean show, @Nullable @DrawableRes Integer icon, @Nullable View.OnClickListener listener) {
        setCloseButton(show, icon, listener);
    }

    /**
     * Like showLeftButton and updateCloseButton, this drives the close button; the back button
     * only changes through setNavListener and setLeftClick.
     */
    public void setLeftButton(boolean show, @Nullable @DrawableRes Integer icon, @Nullable View.OnClickListener listener) {
        setCloseButton(show, icon, listener);
    }

    public void showLeftButton(boolean show, @Nullable @DrawableRes Integer icon, @Nullable View.OnClickListener listener) {
        setCloseButton(show, icon, listener);
    }

    /**
     * A null text still makes the text action visible, with nothing in it.
     */
    public void setRightText(@Nullable CharSequence text, @Nullable View.OnClickListener listener) {
        rightIcon.setVisibility(GONE);
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    /**
     * The int here is a string resource, resolved through getResources().getText.
     */
    public void setRightText(@StringRes int text, @Nullable View.OnClickListener listener) {
        setRightText(getResources().getText(text), listener);
    }

    public void setRightButton(@Nullable CharSequence text, @Nullable View.OnClickListener listener) {
        setRightText(text, listener);
    }

    /**
     * Unlike setRightText(int), the int here is a drawable resource, so this overload shows an
     * icon.
     */
    public void setRightButton(@DrawableRes int icon, @Nullable View.OnClickListener listener) {
        setRightIcon(icon, listener);
    }

    public void setRightIcon(@DrawableRes int icon, @Nullable View.OnClickListener listener) {
        rightText.setVisibility(GONE);
        rightIcon.setImageResource(icon);
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(VISIBLE);
    }

    /** Enables or disables whichever right action is shown. */
    public void setRightButtonEnable(boolean enable) {
        // Both views are updated, including the hidden one, so the enabled state carries over when
        // the action switches between text and icon.
        rightText.setEnabled(enable);
        rightIcon.setEnabled(enable);
    }
}
