/*
 * Checks which phone book contacts are known to the app server and passes the matching ones to the
 * phone contact view. The phone number stored in each PhoneContactInfo remark is normalised and
 * posted as phoneList through OKHttpContent. The returned status list is then matched back against
 * the same contacts to attach a display name. The view also receives the register count and friend
 * count from the response.
 */
package com.melrera.miaoliao.presenter.contacts;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.bean.PhoneContactStatusBean;
import com.melrera.miaoliao.db.bean.PhoneContactInfo;
import com.melrera.miaoliao.view.contacts.PhoneContactView;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactPresenter extends BasePresenter<PhoneContactView> {

    public PhoneContactPresenter(PhoneContactView baseView) {
        super(baseView);
    }

    public void checkPhoneContactStatus(Context context, List<PhoneContactInfo> phoneContactInfos) {
        List<String> phoneList = new ArrayList<>();
        for (int i = 0; i < phoneContactInfos.size(); i++) {
            // Trimming and then removing every space turns a remark such as " 12 34 56 " into
            // "123456". Every contact adds one entry, duplicates included.
            phoneList.add(phoneContactInfos.get(i).getRemark().trim().replaceAll(" ", ""));
        }
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("phoneList", phoneList);
        addDisposable(apiServer.contactsStatus(okHttpContent.getRequestBody())
                , new BaseObserver(context, baseView, false) {
                    @Override
                    public void onSuccess(Object data) {
                        // A null payload is reported through onError with a fixed message, not as
                        // an empty success.
                        if (data == null) {
                            //检验通讯录异常
                            if (baseView != null) {
                                baseView.onError("查询通讯录异常！");
                            }
                            return;
                        }
                        List<PhoneContactStatusBean.StatusListDTO> ctListDTOS = new ArrayList<>();
                        BaseData<PhoneContactStatusBean> baseData = (BaseData<PhoneContactStatusBean>) data;

                        PhoneContactStatusBean phoneContactStatusBean = baseData.getData();
                        List<PhoneContactStatusBean.StatusListDTO> statusListDTOS = phoneContactStatusBean.getStatusList();
                        for (int i = 0; i < statusListDTOS.size(); i++) {
                            PhoneContactStatusBean.StatusListDTO statusListDTO = statusListDTOS.get(i);
                            for (int j = 0; j < phoneContactInfos.size(); j++) {
                                PhoneContactInfo contactInfo = phoneContactInfos.get(j);
                                // A status entry is kept only when its phone equals a contact's
                                // remark normalised the same way and its status is non-zero. The
                                // contact's email field becomes the entry's nickname. Two contacts
                                // with the same number add the same entry object twice, and both
                                // copies then carry the later contact's email.
                                if (statusListDTO.getPhone().equals(contactInfo.getRemark().replace(" ", "").trim()) && statusListDTO.getStatus() != 0) {
                                    statusListDTO.setpNickname(contactInfo.getEmail());
                                    ctListDTOS.add(statusListDTO);
                                }
                            }

                        }
                        // The register and friend counts are passed straight from the response,
                        // unchanged.
                        baseView.onPhoneContactSuccess(ctListDTOS, phoneContactStatusBean.getRegisterNum(), phoneContactStatusBean.getFriendNum());
                    }

                    @Override
                    public void onError(int code, String message) {
                        //检验通讯录异常
                        if (baseView != null) {
                            baseView.onError(message);
                        }
                    }
                });
    }
}
