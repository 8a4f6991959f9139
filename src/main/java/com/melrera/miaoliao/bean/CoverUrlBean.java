/*
 * A cover image record with public fields: an int id, an image URL, and t_first, which defaults to
 * 1.
 */
package com.melrera.miaoliao.bean;

public class CoverUrlBean extends BaseBean {
    public int t_first = 1;
    public int t_id;
    /**
     * 封面链接
     */
    public String t_img_url;
}
