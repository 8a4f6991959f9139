/*
 * Builds a labelled row inside this LinearLayout, inflated from view_key_value: a key text with an
 * optional hint, a value text with an optional placeholder, an optional image and two arrow icons.
 * The three-argument constructor reads every styling attribute into fields, keeping NOT_FOUND for
 * unset sizes, colors and resources. initView then applies each setting only when it differs from
 * NOT_FOUND. setKey and setValue reapply the stored key color, key style and value color each time
 * they run, so those fields must be filled before initView calls them. The icon methods switch the
 * visibility of item_icon and item_icon_2 and can be called any time after construction.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrera.miaoliao.R;

public class KeyValueView extends LinearLayout {
    public static final int LOCATION_LEFT = 0x00;
    public static final int LOCATION_RIGHT = 0x01;
    public static final int LOCATION_TOP = 0x02;
    /**
     * Sentinel for an unset size, color or resource id; initView and setValueColor skip any
     * setting equal to it.
     */
    public static final int NOT_FOUND = -0x1;
    public static final int TEXT_STYLE_BOLD = 0x01;
    public static final int TEXT_STYLE_NORMAL = 0x00;

    private boolean hasDpLink = false;
    private boolean hasIcon = true;
    private boolean hasLink = true;
    private String key;
    private int kvDefValueColor;
    private int kvKeyColor;
    private int kvKeySize;
    private int kvKeyStyle;
    private int kvRightIconMarginRight;

    private int kvValueSize;
    private int kvValueStyle;
    private ImageView image;
    private int bgResId;
    private String defValue;
    private int imageId;
    private int iconVisibility;
    private TextView keyHintTxt;
    private String keyHint;
    private int keyHintSize;
    private int keyHintColor;
    /**
     * One of LOCATION_LEFT, LOCATION_RIGHT or LOCATION_TOP; defaults to LOCATION_RIGHT, for which
     * initView leaves the inflated value layout as it is.
     */
    private int location;
    private TextView keyTxt;
    private TextView valueTxt;
    private String value;
    /**
     * Value text color reapplied by each setValue(String) call; setValueColor updates it so later
     * values keep the new color.
     */
    private int mValueColor;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their index in the KeyValueView styleable array, so each index
        // must match the declared attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
        key = typedArray.getString(7);
        kvKeySize = typedArray
                .getDimensionPixelSize(12, NOT_FOUND);
        keyHint = typedArray.getString(9);
        location = typedArray.getInt(16, LOCATION_RIGHT);
        value = typedArray.getString(15);
        defValue = typedArray.getString(1);
        bgResId = typedArray.getResourceId(0, NOT_FOUND);
        imageId = typedArray.getResourceId(6, NOT_FOUND);
        keyHintSize = typedArray
                .getDimensionPixelSize(11, NOT_FOUND);
        keyHintColor = typedArray
                .getColor(10, Color.parseColor("#E3E3E3"));
        kvValueSize = typedArray.getDimensionPixelSize(19,
                NOT_FOUND);
        kvKeyColor = typedArray.getColor(8, NOT_FOUND);
        mValueColor = typedArray.getColor(17, NOT_FOUND);
        kvDefValueColor = typedArray
                .getColor(2, NOT_FOUND);
        hasLink = typedArray.getBoolean(4, hasLink);
        hasDpLink = typedArray.getBoolean(3, hasDpLink);
        kvKeyStyle = typedArray.getInt(13, TEXT_STYLE_NORMAL);
        kvValueStyle = typedArray.getInt(20, TEXT_STYLE_NORMAL);
        // Without these attributes iconVisibility stays 0, which the switch in initView treats as
        // visible, and the right margin stays 0, which initView does not apply.
        iconVisibility = typedArray
                .getInt(5, iconVisibility);
        kvRightIconMarginRight = typedArray.getDimensionPixelSize(14,
                kvRightIconMarginRight);
        // Every value is copied into a field before recycling, because the TypedArray must not be
        // read after recycle().
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added, so layout_ attributes on the inflated root are
        // not applied.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_key_value, null);
        addView(rootView);
        keyTxt = rootView.findViewById(R.id.item_key);
        image = rootView.findViewById(R.id.item_image);
        if (kvKeySize != NOT_FOUND) {
            keyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, kvKeySize);
        }
        // Runs after the key size is set and relies on kvKeyColor and kvKeyStyle, which the
        // constructor has already filled.
        setKey(key);
        // keyHintTxt is always assigned, so setKeyHint() also works without a keyHint
        // attribute.
        keyHintTxt = rootView.findViewById(R.id.item_key_hint);
        if (!TextUtils.isEmpty(keyHint)) {
            if (keyHintSize != NOT_FOUND) {
                keyHintTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyHintSize);
            }
            keyHintTxt.setVisibility(View.VISIBLE);
            keyHintTxt.setText(keyHint);
            keyHintTxt.setTextColor(keyHintColor);
        }
        valueTxt = rootView.findViewById(R.id.item_value);
        // For LOCATION_LEFT the value is placed right of the key with the dp_10 left margin,
        // replacing its layout params from XML.
        if (location == LOCATION_LEFT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_key);
            layoutParams
                    .leftMargin = getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10);
            valueTxt.setLayoutParams(layoutParams);
        }
        // Shows item_icon_2 and hides item_icon; the iconVisibility switch below runs afterwards
        // and sets item_icon's visibility again.
        if (location == LOCATION_TOP) {
            iconTop();
        }
        if (kvValueSize != NOT_FOUND) {
            valueTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, kvValueSize);
        }
        setValue(value);
        if (kvValueStyle == TEXT_STYLE_BOLD) {
            valueTxt.getPaint().setFakeBoldText(true);
        }
        // The placeholder shows only while the value text is empty, and its color is set only when
        // that attribute was given.
        if (!TextUtils.isEmpty(defValue)) {
            valueTxt.setHint(defValue);
            if (kvDefValueColor != NOT_FOUND) {
                valueTxt.setHintTextColor(kvDefValueColor);
            }
        }
        if (bgResId != NOT_FOUND) {
            rootView.setBackgroundResource(bgResId);
        }
        if (imageId != NOT_FOUND) {
            image.setImageResource(imageId);
            image.setVisibility(View.VISIBLE);
        }
        // iconVisibility attribute: 1 = invisible, 2 = gone, otherwise visible
        switch (iconVisibility) {
            case 1:
                rootView.findViewById(R.id.item_icon).setVisibility(INVISIBLE);
                break;
            case 2:
                rootView.findViewById(R.id.item_icon).setVisibility(GONE);
                break;
            default:
                rootView.findViewById(R.id.item_icon).setVisibility(VISIBLE);
        }
        // Only a positive margin replaces item_icon's layout params, which also resets its width
        // and height to wrap content.
        if (kvRightIconMarginRight > 0) {
            LayoutParams layoutParams1 = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1
                    .rightMargin = kvRightIconMarginRight;
            findViewById(R.id.item_icon).setLayoutParams(
                    layoutParams1
            );
        }
    }

    public ImageView getImage() {
        return image;
    }

    /**
     * Reads the text currently shown rather than the value field, so it reflects later setValue
     * calls; when the text is empty it returns an empty string, not the hint.
     */
    public String getValue() {
        return valueTxt.getText().toString();
    }

    public void hideMark() {
        findViewById(R.id.item_mark_view).setVisibility(GONE);
    }

    public void iconDown() {
        findViewById(R.id.item_icon_2).setVisibility(VISIBLE);
        findViewById(R.id.item_icon).setVisibility(GONE);
    }

    public void iconRight() {
        findViewById(R.id.item_icon).setVisibility(VISIBLE);
        findViewById(R.id.item_icon_2).setVisibility(GONE);
    }

    public void iconTop() {
        findViewById(R.id.item_icon_2).setVisibility(VISIBLE);
        findViewById(R.id.item_icon).setVisibility(View.INVISIBLE);
    }

    /**
     * Null or empty text leaves the current key unchanged; otherwise the key color and bold style
     * from the attributes are applied again.
     */
    public void setKey(String text) {
        if (!TextUtils.isEmpty(text)) {
            keyTxt.setText(text);
            if (kvKeyColor != NOT_FOUND) {
                keyTxt.setTextColor(kvKeyColor);
            }
            if (kvKeyStyle == TEXT_STYLE_BOLD) {
                keyTxt.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Null or empty text neither clears nor hides a hint that is already shown.
     */
    public void setKeyHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            keyHintTxt.setText(text);
            keyHintTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setKey, null or empty text is applied and clears the value.
     */
    public void setValue(String text) {
        valueTxt.setText(text);
        if (mValueColor != NOT_FOUND) {
            valueTxt.setTextColor(mValueColor);
        }
    }

    /**
     * colorId is a color resource id resolved through the context; mValueColor is left unchanged,
     * so a later setValue(String) reapplies it whenever it is set.
     */
    public void setValue(String text, int colorId) {
        valueTxt.setText(text);
        valueTxt.setTextColor(getContext().getResources().getColor(colorId));
    }

    /**
     * Here colorId is a color value, not a resource id; NOT_FOUND is ignored and the current color
     * is kept.
     */
    public void setValueColor(int colorId) {
        if (colorId != NOT_FOUND) {
            mValueColor = colorId;
            valueTxt.setTextColor(colorId);
        }
    }

    public void setValueHint(String text) {
        valueTxt.setHint(text);
    }

    public void showMark() {
        findViewById(R.id.item_mark_view).setVisibility(VISIBLE);
    }
}
