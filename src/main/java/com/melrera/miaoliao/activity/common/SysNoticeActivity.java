/*
 * Shows system notices kept as one-to-one messages from the "administrator" account. If the
 * network is up, initData loads up to pageSize messages on a background task and turns each
 * message's display string into a SysNoticeBean with Gson. Each parsed notice is appended to
 * noticeList, and then a Handler is posted whose handleMessage passes noticeList to the adapter.
 * onResume reports that conversation as read each time the screen comes back. The group-related
 * view callbacks are left empty.
 */
package com.melrera.miaoliao.activity.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.SysNoticeAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.SysNoticeBean;
import com.melrera.miaoliao.databinding.ActivitySysNoticeBinding;
import com.melrera.miaoliao.presenter.GroupPresenter;
import com.melrera.miaoliao.txmodule.ChatProvider;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.GroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SysNoticeActivity extends SuperActivity<GroupPresenter, ActivitySysNoticeBinding> implements GroupView, View.OnClickListener {
    private SysNoticeAdapter noticeAdapter;
    private ChatProvider chatProvider;
    /**
     * The number of messages asked for in the single load made by initData; no further pages are
     * requested here.
     */
    private int pageSize = 20;

    /**
     * Filled by the load callback and read by the Handler. The adapter is built on this same list,
     * and setData is called with it again after each load.
     */
    private List<SysNoticeBean> noticeList = new ArrayList<>();

    /**
     * Any message refreshes the adapter, whatever its what code. The handler is created with the
     * activity, on the thread that builds it, so setData runs there rather than on the thread the
     * load callback arrives on.
     */
    class MyHanler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (noticeAdapter != null) {
                noticeAdapter.setData(noticeList);
            }
        }
    }

    private MyHanler handler = new MyHanler();

    private List<ContactItemBean> contactList = new ArrayList<>();

    private void dismissLoading() {
        hideLoading();
    }

    /**
     * Sets up the title bar and the adapter over noticeList. chatProvider is created here for
     * initData and onResume to use.
     */
    @Override
    protected void initView() {
        setStatusBar(false);
        HeadTitleUtils titleUtils = new HeadTitleUtils(this);
        titleUtils.setTitleText(getResources().getString(R.string.sys_notice));
        titleUtils.setBackgroundStyle(3);
        titleUtils.applyDefaultTheme("");

        chatProvider = new ChatProvider();
        noticeAdapter = new SysNoticeAdapter(this, noticeList);
        binding.sysNoticeList.setAdapter(noticeAdapter);
    }

    @Override
    protected void initData() {
        boolean isNetWorkOk = NetWorkUtils.isNetworkAvailable();
        if (!isNetWorkOk) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            return;
        }

        //加载系统通知消息
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each non-null message is turned into text through the chat service's
                // getDisplayString and parsed as SysNoticeBean JSON. Text that fails to parse is
                // logged and skipped, so one bad notice does not stop the rest.
                chatProvider.loadC2CMessage("administrator", pageSize, null, new IUIKitCallback<List<TUIMessageBean>>() {
                    @Override
                    public void onSuccess(List<TUIMessageBean> data) {
                        for (TUIMessageBean v2TIMMessage : data) {
                            if (null == v2TIMMessage)
                                continue;
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("v2TIMMessage", v2TIMMessage.getV2TIMMessage());
                            String displayString =
                                    (String) TUICore.callService("TUIChatService",
                                            "getDisplayString", param);
                            SysNoticeBean msgBean;
                            try {
                                msgBean = new Gson().fromJson(displayString, SysNoticeBean.class);
                            } catch (JsonSyntaxException e) {
                                Log.d(TAG, "onSuccess: skipping non-JSON notice");
                                continue;
                            }
                            noticeList.add(msgBean);
                        }
                        // Posted once after the whole batch, so the list is redrawn a single time.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d(TAG, "onError: " + errCode);
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_fl) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        PxToastUtils.showToast(this, errorMessage);
    }

    /**
     * Marks the administrator conversation as read every time the screen resumes; the report is
     * skipped while chatProvider is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatProvider != null)
            chatProvider.c2cReadReport("administrator");
    }

    @Override
    public void onCreateGroupSuccess(String groupID, List<String> errorIDs, String errorMessage) {

    }

    @Override
    public void onGetFriendList(List<ContactItemBean> beans) {

    }

    @Override
    public void onGetGroupMembers(List<ContactItemBean> beans) {

    }

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected ActivitySysNoticeBinding createViewBinding() {
        return ActivitySysNoticeBinding.inflate(getLayoutInflater());
    }
}
