/*
 * Describes one menu item with a title and an icon resource id, both given at construction, plus
 * an id that can be set later.
 */
package com.melrera.miaoliao.bean;

public class MenuEntity {
    private String menuTitle;
    private int menuIconRes;
    private long menuId;

    /**
     * menuId is not set here, so every item built this way has id 0 until setMenuId is called.
     */
    public MenuEntity(String menuTitle, int menuIconRes) {
        this.menuTitle = menuTitle;
        this.menuIconRes = menuIconRes;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }

    public long getMenuId() {
        return menuId;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuIconRes(int menuIconRes) {
        this.menuIconRes = menuIconRes;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
