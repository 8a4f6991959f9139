/*
 * A settings row that inflates a layout with a label, a check image and an optional bottom link,
 * taking images, text, size, bold flag and link visibility from styled attributes. Tapping the
 * image flips the checked state, or asks OnCheckBoxClickListener for the new one, then swaps the
 * image. setChecked, unChecked and initChecked set state and image directly without consulting the
 * listener. Construction throws unless both images are given.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrera.miaoliao.R;

/**
 * 自定义复选框控件类
 */
public class CheckBoxView extends RelativeLayout implements View.OnClickListener {
    /**
     * Marker for a missing attribute; resource ids and the text size are compared against it after
     * reading.
     */
    private static final int DEF_VALUE = -1;
    private ImageView iv;
    private TextView label;
    private int checkImg;
    private int uncheckImg;
    private int textSize;
    private int textType;
    /**
     * Public and writable directly; the image follows it only through onClick or the setters.
     */
    public boolean checked;
    /**
     * Controls only whether onClick redraws the image, not whether the state changes.
     */
    private boolean isEnable = true;
    private OnCheckBoxClickListener listener;
    private boolean hasDpLink = false;

    public CheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView so it serves as the default passed to getInt.
        textType = 0;
        initView(context, attrs);
    }

    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textType = 0;
        initView(context, attrs);
    }

    public void initChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            iv.setImageResource(checkImg);
        } else {
            iv.setImageResource(uncheckImg);
        }
    }

    public void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxView);
        // Read by index within the CheckBoxView styleable: index 2 feeds checkImg, 1 uncheckImg, 5
        // textSize, 6 textType, 0 hasDpLink and 3 the label text.
        checkImg = a.getResourceId(2, DEF_VALUE);
        uncheckImg = a.getResourceId(1, DEF_VALUE);
        textSize = a.getDimensionPixelSize(5, DEF_VALUE);
        textType = a.getInt(6, textType);
        hasDpLink = a.getBoolean(0, hasDpLink);
        // Both images are required; a missing one throws before any view is added.
        if (checkImg == DEF_VALUE || uncheckImg == DEF_VALUE) {
            throw new RuntimeException("selectedImage or unselectedImage cant't be null");
        }

        // Inflated with a null parent and then added, so layout_ params on the layout's root
        // element are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_checkbox, null);
        addView(view);

        label = view.findViewById(R.id.settings_custom_combination_checkbox_key_tv);
        label.setText(a.getString(3));
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled again.
        if (textSize != DEF_VALUE) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Any nonzero text type makes the label fake-bold.
        if (textType != 0) {
            label.getPaint().setFakeBoldText(true);
        }
        if (!hasDpLink) {
            view.findViewById(R.id.bot_dp_link).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bot_dp_link).setVisibility(View.VISIBLE);
        }

        iv = view.findViewById(R.id.settings_custom_combination_checkbox_key_iv);
        // Every instance starts unchecked; initChecked or setChecked change that afterwards.
        iv.setImageResource(uncheckImg);
        iv.setOnClickListener(this);

        a.recycle();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener maps the current state to the new one; without a listener the state
            // toggles, so false becomes true.
            checked = listener.onCheckBoxClick(checked);
        } else {
            checked = !checked;
        }

        // When disabled, checked has already changed above but the image keeps its old look.
        if (!isEnable) {
            return;
        }

        if (checked) {
            iv.setImageResource(checkImg);
        } else {
            iv.setImageResource(uncheckImg);
        }
    }

    public void setChecked(boolean is) {
        if (is) {
            setChecked();
        } else {
            unChecked();
        }
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        this.listener = listener;
    }

    public void unChecked() {
        iv.setImageResource(uncheckImg);
        checked = false;
    }

    public void setChecked() {
        iv.setImageResource(checkImg);
        checked = true;
    }

    public interface OnCheckBoxClickListener {
        /**
         * 重点，如果要 更改CheckBox的checked状态，必须要返回boo，处理逻辑参考下面两个方法。
         * setChecked(boolean is);unChecked();无须手动调用上述方法
         *
         * @param boo 当前选中状态
         * @return 新的选中状态
         */
        boolean onCheckBoxClick(boolean boo);
    }
}
