/*
 * Image view that acts as a checkbox by swapping between a checked and an unchecked drawable given
 * as attributes. Clicks call toggle unless the notClickListener attribute is true. checked,
 * unChecked, setChecked and toggle report real state changes to the single listener, while the
 * NotNotify variants and initChecked change the state silently. mTempChecked is a separate flag,
 * written only by initChecked and setTempChecked and never read by the view itself.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.melrera.miaoliao.R;

public class SCheckBox extends ImageView implements View.OnClickListener {
	private OnCheckedChangeListener listener;
	private static final int NOT_FOUND = -1;

	private int checkedImg;
	private boolean isChecked;
	private boolean mTempChecked;
	private int unCheckedImg;

	public interface OnCheckedChangeListener {
		void onCheckedChange(View view, boolean isChecked);
	}

	public SCheckBox(Context context) {
		this(context, null);
	}

	public SCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}
    private boolean notClickListener = false;
	private void initView(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SCheckBox);
		checkedImg = typedArray.getResourceId(0, NOT_FOUND);
		unCheckedImg = typedArray.getResourceId(2, NOT_FOUND);
		notClickListener = typedArray.getBoolean(1,false);
		// Both drawables are required; a missing one throws while the view is being inflated.
		if (checkedImg == NOT_FOUND || unCheckedImg == NOT_FOUND) {
			throw new RuntimeException("[SCheckBox] img resource is not found");
		} else {
			typedArray.recycle();
			// Each instance starts unchecked, matching isChecked's default of false.
			setImageResource(unCheckedImg);
			if (!notClickListener){
                setOnClickListener(this);
            }
		}
	}

	private void notifyListener(boolean checked) {
		if (listener != null) {
			listener.onCheckedChange(this, checked);
		}
	}

	/**
	 * Returns early when already checked, so the listener hears only actual changes.
	 */
	public void checked() {
		if (isChecked) {
			return;
		}
		isChecked = true;
		setImageResource(checkedImg);
		notifyListener(isChecked);
	}

	public void checkedNotNotify() {
		if (isChecked) {
			return;
		}
		isChecked = true;
		setImageResource(checkedImg);
	}

	/**
	 * No early return and no listener call: the image is set even when the state is unchanged, and
	 * the temp flag is synced to the same value.
	 */
	public void initChecked(boolean isChecked) {
		this.isChecked = isChecked;
		mTempChecked = isChecked;
		if (isChecked) {
			setImageResource(checkedImg);
		} else {
			setImageResource(unCheckedImg);
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isTempChecked() {
		return mTempChecked;
	}

	@Override
	public void onClick(View v) {
		toggle();
	}

	public void setChecked(boolean isChecked) {
		if (isChecked) {
			checked();
		} else {
			unChecked();
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public void setTempChecked(boolean isChecked) {
		mTempChecked = isChecked;
	}

	/**
	 * Each click flips the state and, through checked or unChecked, notifies the listener of the
	 * change.
	 */
	public void toggle() {
		if (isChecked) {
			unChecked();
		} else {
			checked();
		}
	}

	public void unChecked() {
		if (!isChecked) {
			return;
		}
		isChecked = false;
		setImageResource(unCheckedImg);
		notifyListener(isChecked);
	}

	public void unCheckedNotNotify() {
		if (!isChecked) {
			return;
		}
		isChecked = false;
		setImageResource(unCheckedImg);
	}

	/**
	 * Takes the same steps as unCheckedNotNotify.
	 */
	public void unCheckedNotNotify2() {
		if (!isChecked) {
			return;
		}
		isChecked = false;
		setImageResource(unCheckedImg);
	}
}
