/*
 * Presenter for the complaint screen. It loads the list of complaint labels, uploads a picture as
 * a multipart file, and posts a complaint built from form fields. Each call is registered through
 * addDisposable with a BaseObserver, and results go to the IndividualComplaintsView. The label id
 * and photo value that sendComplaint posts are passed in by the caller.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.common.IndividualComplaintsView;

import java.io.File;

public class IndividualComplaintsPresenter extends BasePresenter<IndividualComplaintsView> {

    public IndividualComplaintsPresenter(IndividualComplaintsView baseView) {
        super(baseView);
    }

    /**
     * Fetches the label list from the resetLabel endpoint and passes the whole BaseData to the
     * view without unwrapping it.
     */
    public void loadIndividualList(Context context){

        addDisposable(apiServer.resetLabel(), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                BaseData baseBean = (BaseData)bean;

                baseView.onIndividualListSuccess(baseBean);
            }

            @Override
            public void onError(int errorId, String msg) {
               if(baseView != null){
                   baseView.onIndividualListFail(msg);
               }

            }
        });
    }

    public void uploadPic(Context context, String picPath){
        // The path is not checked here; the File is wrapped as the multipart part named "file" and
        // sent as-is.
        File file = new File(picPath);
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParamsFile("file", file);
        addDisposable(apiServer.uploadFile(okHttpContent.getFileRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                if(baseView != null){
                    baseView.uploadPicSuccess((BaseData)bean);
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(baseView != null){
                    baseView.uploadPicFail(msg);
                }

            }
        });
    }

    /**
     * Posts one complaint as form parameters. labelId goes under "label", and the groupId argument
     * is sent under the key "targetUserId", so callers must pass the value the server expects for
     * that key. photoFiles is a single string field.
     */
    public void sendComplaint(Context context, String labelId,  int type, String targetId, String groupId, String content, String photoFiles){
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("content",content);
        okHttpContent.addParams("photoFiles",photoFiles);
        okHttpContent.addParams("label",labelId);
        okHttpContent.addParams("type",type);
        okHttpContent.addParams("targetId",targetId);
        okHttpContent.addParams("targetUserId",groupId);


        addDisposable(apiServer.sendComplaint(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                baseView.onSendComplaintSuccess();
            }

            @Override
            public void onError(int errorId, String msg) {
                if(baseView != null){
                    baseView.onSendComplaintFail(msg);
                }

            }
        });
    }


}
