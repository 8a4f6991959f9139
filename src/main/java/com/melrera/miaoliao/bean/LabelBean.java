/*
 * One label with t_id, t_label_name and t_user_lable_id; selected starts false.
 */
package com.melrera.miaoliao.bean;

public class LabelBean extends BaseBean{
    public int t_id;
    public String t_label_name;
    public int t_user_lable_id;
    public boolean selected=false;
}
