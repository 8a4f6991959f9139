/*
 * One success callback that takes a string, and one error callback with a code and a message.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseView;

public interface ShareUrlView extends BaseView {
   void  onSuccess( String s );
   void  onError(int err,String msg);
}
