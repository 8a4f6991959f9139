/*
 * Binds FindFraView to BasePresenter and adds no requests of its own.
 */
package com.melrera.miaoliao.presenter.find;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.find.FindFraView;

public class FindFraPresenter extends BasePresenter<FindFraView> {
    public FindFraPresenter(FindFraView baseView) {
        super(baseView);
    }
}
