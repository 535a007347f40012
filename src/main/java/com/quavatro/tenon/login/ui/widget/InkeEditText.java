/*
 * Edit text that can show a clear icon on its right side. With showClear on, the icon shows only
 * while the view has focus and holds text, and a touch release over it empties the field. The
 * focus callback and a TextWatcher both refresh the icon. setEnabled ties showClear to the enabled
 * state, and setMaxLength sets a single length limit.
 */
package com.quavatro.tenon.login.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.quavatro.tenon.login.R;

public class InkeEditText extends AppCompatEditText {
	public boolean showClear = false;
	public Drawable clearIcon;

	@SuppressLint("UseCompatLoadingForDrawables")
	public InkeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview the icon and watcher are skipped, leaving clearIcon null.
		if (isInEditMode()) {
			return;
		}
		clearIcon = context.getResources().getDrawable(R.drawable
				.icon_cancel);
		addTextChangedListener(new ClearIconWatcher());
	}

	public void removeClearIcon() {
		setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public void updateClearIcon() {
		if (getText().toString().length() > 0) {
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused) {
			if (showClear) {
				updateClearIcon();
			}
		} else {
			if (showClear) {
				removeClearIcon();
			}
		}
	}

	/**
	 * With showClear on and the icon shown, a touch released anywhere from the icon's left edge
	 * to the right padding clears the text. For example, width 300, padding 20 and icon 40 clear
	 * at x of 240 or more. This check runs only on touch release while the icon is shown.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (showClear && event.getActionMasked() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] != null) {
			int x = (int) event.getX();
			int width = getWidth() - getPaddingRight();
			if (x >= (width - clearIcon.getIntrinsicWidth())) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling turns showClear off, so focus and text changes then leave the icon alone and
		// touches no longer clear the text.
		setShowClear(enabled);
		super.setEnabled(enabled);
	}

	@Override
	public boolean setFrame(int l, int t, int r, int b) {
		return super.setFrame(l, t, r, b);
	}

	public void setMaxLength(int maxLength) {
		InputFilter.LengthFilter filter;
		InputFilter[] filters;
		filter = new InputFilter.LengthFilter(maxLength);
		filters = new InputFilter[]{filter};
		// setFilters replaces any earlier filters rather than adding to them.
		setFilters(filters);
	}

	public void setShowClear(boolean showClear) {
		this.showClear = showClear;
	}

	public class ClearIconWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable editable) {
			// afterTextChanged runs after onTextChanged, so when the view lacks focus, the icon
			// set there is removed again.
			if (showClear) {
				if (hasFocus()) {
					updateClearIcon();
				} else {
					removeClearIcon();
				}

			}

		}

		@Override
		public void beforeTextChanged(CharSequence text, int start, int count,
		                              int after) {

		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {
			if (showClear) {
				updateClearIcon();
			}
		}

	}
}
