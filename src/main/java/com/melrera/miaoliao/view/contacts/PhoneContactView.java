/*
 * Delivers a page of phone-contact status entries together with total and page numbers, plus an
 * error string. Total and page are boxed Integer values, so they can be null.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.PhoneContactStatusBean;

import java.util.List;

public interface PhoneContactView extends BaseView {
  void onPhoneContactSuccess( List<PhoneContactStatusBean.StatusListDTO> data, Integer total,Integer page);
  void onError(String err);


}
