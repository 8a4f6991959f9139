/*
 * Wires up a shared title bar inside an Activity. The constructor looks up the bar's views by id
 * from the Activity's layout, so it must run after the layout is set. It then registers this
 * object as the click listener for the back image and both right action areas. Setters change
 * icons, texts, colors and visibility, and callers register listener interfaces for the back,
 * right, second right and right-text actions. Each click reaches onClick, which drops rapid
 * repeats and then dispatches on the view id.
 */
package com.melrera.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrera.miaoliao.R;

import java.lang.ref.WeakReference;

/**
 * 顶部导航栏
 */

public class HeadTitleUtils implements View.OnClickListener {
    /**
     * Each flag turns true when its listener is registered. onClick only calls a back or
     * right-image listener while its flag is set, and hideRightIcon turns the right flag back off.
     */
    private boolean backEnabled = false;
    private boolean rightEnabled = false;
    private boolean right2Enabled = false;
    private boolean rightTextEnabled = false;
    private BackActionListener backListener;
    private RightActionListener rightListener;
    private RightActionListener2 rightListener2;
    private RightTextActionListener rightTextListener;

    /**
     * Both references hold the same Context, and every view lookup and finish() casts
     * activityRef.get() to Activity, so the Context passed in must be an Activity.
     */
    private WeakReference<Context> activityRef;
    private Context context;
    private RelativeLayout rootLayout;

    /**
     * These are public so callers can adjust the views directly; any of them is null if the layout
     * lacks that id.
     */
    public ImageView backImage, rightImage, rightImage2;
    public TextView titleText, rightText, smallTitleText;
    public View rightAction, rightAction2;

    public HeadTitleUtils(Context context) {
        this.context = context;
        activityRef = new WeakReference<>(context);

        // The casts throw ClassCastException for a non-Activity Context. titleText, backImage,
        // rightAction and rightAction2 are dereferenced below, so the layout must contain those
        // ids.
        rootLayout = ((Activity) activityRef.get()).findViewById(R.id.rl_layout_total);
        backImage = ((Activity) activityRef.get()).findViewById(R.id.head_title_iv_back);
        rightImage = ((Activity) activityRef.get()).findViewById(R.id.head_title_right_img);
        rightImage2 = ((Activity) activityRef.get()).findViewById(R.id.head_title_right_img2);
        titleText = ((Activity) activityRef.get()).findViewById(R.id.head_title_title_tv);
        rightText = ((Activity) activityRef.get()).findViewById(R.id.head_title_right_tv);
        smallTitleText = ((Activity) activityRef.get()).findViewById(R.id.head_title_title_tv_small);
        rightAction = ((Activity) activityRef.get()).findViewById(R.id.iv_right_action);
        rightAction2 = ((Activity) activityRef.get()).findViewById(R.id.iv_right_action2);

        titleText.requestFocus();

        backImage.setOnClickListener(this);
        // Right-button clicks are taken on the rightAction containers, not on the images, so a
        // listener fires when those container views are tapped.
        rightAction.setOnClickListener(this);
        rightAction2.setOnClickListener(this);

    }

    /**
     * 绑定返回监听
     */
    public void setBackActionListener(BackActionListener backListener) {
        this.backListener = backListener;
        backEnabled = true;
    }

    /**
     * 设置返回图标
     */
    public void setBackIcon(int bgImageResource) {
        if (backImage == null) {
            return;
        }
        backImage.setImageDrawable(ContextCompat.getDrawable(context, bgImageResource));
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat, unlike setRightTextColor,
     * which takes a color value.
     */
    public void setTitleColor(int colorId) {
        if (titleText == null) {
            return;
        }
        titleText.setTextColor(ContextCompat.getColor(context, colorId));
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(context.getResources().getColor(color, null));
    }

    public void hideBackIcon() {
        backImage.setVisibility(View.GONE);
    }

    /**
     * 设置背景样式
     *
     * @param style 1带底线，2 main_foreground 背景色，3透明，其他白色
     */
    public void setBackgroundStyle(int style) {
        if (rootLayout == null) {
            return;
        }
        switch (style) {
            case 1:
                rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bottom_line_bg));
                break;
            case 2:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.main_foreground));
                break;
            case 3:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                break;
            default:
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * 应用产品主色的标题栏样式
     */
    public void applyProductTheme() {
        // Requires rootLayout, backImage, titleText and rightText all to exist in the layout.
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.product_color));
        backImage.setImageDrawable(context.getResources().getDrawable(R.drawable.left_back));
        titleText.setTextColor(context.getResources().getColor(R.color.white));
        rightText.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * 设置返回图标及白色标题、右侧文字（参数未使用）
     */
    public void applyDefaultTheme(String titleColorString) {
        backImage.setImageDrawable(context.getResources().getDrawable(R.drawable.left_back));
        titleText.setTextColor(context.getResources().getColor(R.color.white));
        rightText.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Marks rightImage clickable and enables dispatch; the click itself is handled on rightAction
     * in onClick.
     */
    public void setRightActionListener(RightActionListener rightListener) {
        rightImage.setClickable(true);
        this.rightListener = rightListener;
        rightEnabled = true;
    }

    public void setRightActionListener2(RightActionListener2 rightListener2) {
        rightImage2.setClickable(true);
        this.rightListener2 = rightListener2;
        right2Enabled = true;
    }

    public void setRightIcon(Drawable drawable) {
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageDrawable(drawable);
    }

    public void setRightIcon2(Drawable drawable) {
        rightImage2.setVisibility(View.VISIBLE);
        rightImage2.setImageDrawable(drawable);
    }

    /**
     * 设置右侧按钮图标大小和资源
     */
    public void setRightIconSizeAndResource(int width, int height, int iconId) {
        // The cast assumes rightImage sits in a RelativeLayout. Width and height go through
        // DensityUtil.spToPx, so passing 24, 24 sets both sides to the pixel size that 24 sp gives
        // on this device.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightImage.getLayoutParams();
        layoutParams.width = DensityUtil.spToPx(width);
        layoutParams.height = DensityUtil.spToPx(height);
        rightImage.setLayoutParams(layoutParams);
        rightImage.setImageResource(iconId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the listener and the flag means later taps on rightAction do nothing until
     * setRightActionListener is called again.
     */
    public void hideRightIcon() {
        rightImage.setVisibility(View.GONE);
        rightImage.setClickable(false);
        rightListener = null;
        rightEnabled = false;
    }

    /**
     * 设置右按钮文字
     */
    public void setRightText(CharSequence rightText) {
        // The text gets this object as its click listener only here, so rightTextListener can fire
        // only after a call to this method or to setRightTextResource.
        this.rightText.setText(rightText);
        this.rightText.setVisibility(View.VISIBLE);
        this.rightText.setOnClickListener(this);
    }

    public interface BackActionListener {
        void back(View v);
    }

    @Override
    public void onClick(View v) {
        // ButtonUtils decides per view id whether this click came too soon after the last one;
        // such clicks are dropped before any dispatch.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.head_title_iv_back:
                // Without a registered back listener the Activity is finished, so by default back
                // closes the screen.
                if (backEnabled) {
                    backListener.back(v);
                } else {
                    ((Activity) activityRef.get()).finish();
                }
                break;
            case R.id.iv_right_action:
                if (rightEnabled) {
                    rightListener.rightAction(v);
                }
                break;
            case R.id.iv_right_action2:
                if (right2Enabled) {
                    rightListener2.rightAction2(v);
                }
                break;
            case R.id.head_title_right_tv:
            // txtSend shares the right-text path for any txtSend view that has this object as its
            // listener; with no listener set, the tap goes unhandled.
            case R.id.txtSend:
                if (rightTextListener != null) {
                    rightTextListener.rightTextAction(v);
                }
                break;
            default:
                break;
        }
    }

    public interface RightActionListener {
        void rightAction(View v);
    }

    public interface RightActionListener2 {
        void rightAction2(View v);
    }

    public interface RightTextActionListener {
        void rightTextAction(View v);
    }

    public void setRightTextActionListener(RightTextActionListener rightTextActionListener) {
        this.rightTextListener = rightTextActionListener;
    }

    public void setRightTextColor(int colorId) {
        // colorId goes straight to setTextColor, so it must be an ARGB color value, not a resource
        // id.
        rightText.setTextColor(colorId);
    }

    public void setRightTextResource(int resource) {
        if (rightText == null) {
            return;
        }
        // Only a positive id loads text, through setRightText, which also shows it and wires
        // clicks. Zero or a negative id makes the text INVISIBLE, so it keeps its space in the
        // layout.
        if (resource > 0) {
            setRightText(context.getResources().getText(resource));
        } else {
            rightText.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitleText(CharSequence text) {
        if (titleText == null) {
            return;
        }
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(text);
    }

    public void setTitleResource(int resource) {
        if (titleText == null) {
            return;
        }
        // The rule matches setRightTextResource: a positive id sets and shows the title, and
        // anything else hides it as INVISIBLE.
        if (resource > 0) {
            setTitleText(context.getResources().getText(resource));
        } else {
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the resource setters, hiding here uses GONE, so the small title gives up its layout
     * space.
     */
    public void setSmallTitleVisible(boolean visible) {
        if (visible) {
            smallTitleText.setVisibility(View.VISIBLE);
        } else {
            smallTitleText.setVisibility(View.GONE);
        }
    }

    public void setSmallTitleText(String title) {
        if (smallTitleText == null) {
            return;
        }
        smallTitleText.setText(title);
    }

    /**
     * The view is looked up on each call rather than cached, so the Activity must still be alive
     * and contain bot_margin_link.
     */
    public void showBottomMargin() {
        ((Activity) activityRef.get()).findViewById(R.id.bot_margin_link).setVisibility(View.VISIBLE);
    }

}
