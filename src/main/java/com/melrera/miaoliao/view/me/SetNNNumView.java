/*
 * The update-time success delivers an unwrapped NNNumberUpdatTimeBean, the set success delivers a
 * string plus an int, and errors deliver an int code with a message.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.NNNumberUpdatTimeBean;

public interface SetNNNumView  extends BaseView {

    void setNNNumberUpdatTimeSuccess(NNNumberUpdatTimeBean nNNumberUpdatTimeBean);

    void setNNNumberSuccess( String nn ,int time);
    void onError(int error,String msg);
}
