/*
 * Data holder for one entry of the input bar's more panel: icon and title resource IDs, an action
 * ID, a sort priority and a click callback. It is filled through setters and read by
 * InputMoreLayout when that layout builds its grid.
 */
package com.melrera.miaoliao.txmodule;

/**
 * 输入栏“更多”面板中的一项：图标、标题、ID、排序优先级（大的在前）与点击处理
 */
public class InputMoreActionUnit {
    private int iconResId;
    private int titleId;
    private int actionId;
    private int priority;
    private OnActionClickListener onClickListener;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public OnActionClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnActionClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * An inner (non-static) class, so instances must be created through an existing unit, as in
     * unit.new OnActionClickListener(); InputMoreLayout calls onClick only when one is set.
     */
    public abstract class OnActionClickListener {
        public abstract void onClick();
    }
}
