/*
 * Lazily created singleton holding one launch action code, read and written through getAction and
 * setAction; it starts at -1, the same value as ACTION_NONE.
 */
package com.melrera.miaoliao;

public class AppUtils {
    private static AppUtils instance;

    public static AppUtils getInstance() {
        if (instance == null) instance = new AppUtils();
        return instance;
    }


    public static final String START_LAUNCH_ACTION_KEY = "start_launch_action";
    public static final int ACTION_NONE = -1;
    public static final int ACTION_MAIN = 2;

    private int action = -1;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
