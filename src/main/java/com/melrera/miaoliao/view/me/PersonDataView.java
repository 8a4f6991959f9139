/*
 * Six success/failure callback pairs: person data, region tree, area, info, head image and
 * invitation-code binding. Most of the successes carry BaseData-wrapped payloads.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.ProvinceBean;

import java.util.List;

public interface PersonDataView extends BaseView {
    void requestPersonDataSuccess(BaseData<PersonBean> bean);

    void requestPersonDataFail(String err);

    void queryRegionTreeSuccess(BaseData<List<ProvinceBean>> list);

    void queryRegionTreeFail(String err);

    /**
     * The area result is typed as Object, so its payload must be cast before any specific use.
     */
    void setAreaSuccess(BaseData<Object> string);

    void setAreaFail( String err );

    void setInfoSuccess( BaseData<String> s );

    void setInfoFail( String msg );

    void uploadHeadImageSuccess( BaseData<String> s );

    /**
     * Binding success carries no data, unlike every other success callback in this interface.
     */
    void setBindingInvitationCodeSuccess();

    void setBindingInvitationCodeFail( String msg );

    void uploadHeadImageFail( String msg );


}
