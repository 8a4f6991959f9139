/*
 * Home screen hosting four tab fragments in a FragmentTabHost. initView builds the tabs; initData
 * asks the presenter for an update check, the announcement and a moderation token, then handles
 * any link in the launching intent. onNewIntent handles links that arrive later. Every onResume
 * reloads friend and group applications, and each success callback recounts its side and redraws
 * the combined badge on the contacts tab. The remaining callbacks show dialogs or toasts, store
 * the token, or open the group join page or a user's detail page.
 */
package com.melrera.miaoliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.DeviceUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.bean.AnnouncementBean;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.bean.ModerationBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.databinding.ActivityMainBinding;
import com.melrera.miaoliao.databinding.TabhostItemBinding;
import com.melrera.miaoliao.dialog.AnnouncementDialog;
import com.melrera.miaoliao.dialog.UpdateDialog;
import com.melrera.miaoliao.fragment.ChatFragment;
import com.melrera.miaoliao.fragment.ContactsFragment;
import com.melrera.miaoliao.fragment.FindFragment;
import com.melrera.miaoliao.fragment.MeFragment;
import com.melrera.miaoliao.presenter.MainPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.MainView;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

/**
 * 主页：底部四个标签（消息、通讯录、发现、我的）。进入时检查更新、取公告和内容审核 token；
 * 通讯录标签上显示待处理的好友和入群申请数；extra "h5Url" 为打开群（含 groupId=）或用户（scene=用户id）的链接
 */
public class MainActivity extends SuperActivity<MainPresenter, ActivityMainBinding> implements MainView {
    /**
     * 会议相关页面和悬浮窗服务读写的状态
     */
    public static boolean meetingStarted, paused, meetingActive, openedFromFloatingView, isBackFromFloatingView;

    /**
     * Parallel arrays: index i pairs a fragment class with its tab label, which is also its spec
     * tag. Both arrays must keep the same length and order, and CONTACTS_TAB indexes into them.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {ChatFragment.class, ContactsFragment.class, FindFragment.class, MeFragment.class};
    private static final String[] TAB_NAMES = {"消息", "通讯录", "发现", "我的"};
    private static final int CONTACTS_TAB = 1;
    /**
     * Filled in initView, one per tab, so showApplyBadge can reach the contacts tab's badge view.
     */
    private final TabhostItemBinding[] tabItems = new TabhostItemBinding[TAB_NAMES.length];
    /**
     * Kept as two counts because friend and group applications load separately; the badge shows
     * their sum.
     */
    private int friendApplyCount, groupApplyCount;
    /**
     * Created on the first newer version found and reused by later update checks.
     */
    private UpdateDialog updateDialog;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected ActivityMainBinding createViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        FragmentTabHost tabHost = (FragmentTabHost) binding.tabHost;
        // setup must run before addTab. android.R.id.tabcontent is the container the tab fragments
        // are placed in.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TabhostItemBinding item = TabhostItemBinding.inflate(getLayoutInflater());
            item.tabhostText.setText(TAB_NAMES[i]);
            // Badges start hidden until the application counts arrive.
            item.tabhostMark.setVisibility(View.GONE);
            tabItems[i] = item;
            // No arguments bundle is passed, so each tab fragment is created without extras.
            tabHost.addTab(tabHost.newTabSpec(TAB_NAMES[i]).setIndicator(item.getRoot()), TAB_FRAGMENTS[i], null);
        }
        registerLoginListener();
    }

    @Override
    protected void initData() {
        presenter.checkAppUpdate(this);
        presenter.loadAnnouncement(this);
        presenter.requestModerationToken(this);
        // Handles a link carried by the intent that started the activity.
        openLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        openLink(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge counts refresh each time the screen returns to the
        // foreground.
        presenter.loadFriendApplications();
        presenter.loadGroupApplications();
    }

    /**
     * 链接里有 groupId= 时打开该群的申请入群页，否则有 scene= 时打开该用户的资料页
     */
    private void openLink(Intent intent) {
        String h5Url = intent == null ? null : intent.getStringExtra("h5Url");
        if (TextUtils.isEmpty(h5Url)) {
            return;
        }
        // The extra is removed so that a later pass over the same Intent object finds nothing to
        // open.
        intent.removeExtra("h5Url");
        String groupId = queryValue(h5Url, "groupId");
        String userId = queryValue(h5Url, "scene");
        // groupId wins when both keys are present. For example, "...?groupId=g1&scene=u2" searches
        // group g1.
        if (!TextUtils.isEmpty(groupId)) {
            presenter.searchGroup(this, groupId);
        } else if (!TextUtils.isEmpty(userId)) {
            presenter.queryUserInfo(this, userId);
        }
    }

    private static String queryValue(String url, String key) {
        // Matches the first occurrence of "key=" anywhere in the url, including inside a longer
        // key name, and returns the raw text undecoded.
        int start = url.indexOf(key + "=");
        if (start < 0) {
            return null;
        }
        start += key.length() + 1;
        int end = url.indexOf('&', start);
        // For "a?groupId=42&x=1", start lands just after "groupId=" and end is the '&', giving
        // "42". With no '&' the value runs to the end. "groupId=" at the very end gives an empty
        // string, which openLink treats as absent.
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }

    private void showApplyBadge() {
        int count = friendApplyCount + groupApplyCount;
        TabhostItemBinding item = tabItems[CONTACTS_TAB];
        // Hidden at zero and capped above 99. For example, 70 friend plus 40 group applications
        // shows "99+".
        item.tabhostMark.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        item.tabhostMark.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onMainSuccess(BaseData<MainBean> data) {
    }

    /**
     * 服务端版本高于本机时提示更新
     */
    @Override
    public void onCheckUpdateSuccess(BaseData<ApkInfoModel> data) {
        ApkInfoModel apkInfo = data == null ? null : data.getData();
        // Compares integer version codes only. A null response or payload shows nothing.
        if (apkInfo != null && apkInfo.getVersionCode() > DeviceUtils.getVersionCode(this)) {
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this);
            }
            updateDialog.showUpdate(apkInfo);
        }
    }

    @Override
    public void onCheckUpdateFail(String message) {
    }

    /**
     * 只数别人发来的好友申请
     */
    @Override
    public void onFriendRecordSuccess(List<FriendApplicationBean> data) {
        // Reset first so each reload replaces the count instead of adding to it.
        friendApplyCount = 0;
        for (FriendApplicationBean bean : data) {
            if (bean.getAddType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                friendApplyCount++;
            }
        }
        showApplyBadge();
    }

    @Override
    public void onFriendRecordFail(String msg) {
    }

    /**
     * 只数还没处理的入群申请
     */
    @Override
    public void onGroupRecordSuccess(List<V2TIMGroupApplication> data) {
        // Reset for the same reason; friendApplyCount keeps its last value, so the badge sums the
        // newest result from each side.
        groupApplyCount = 0;
        for (V2TIMGroupApplication application : data) {
            if (application.getHandleStatus() == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                groupApplyCount++;
            }
        }
        showApplyBadge();
    }

    @Override
    public void onGroupRecordFail(String message) {
    }

    /**
     * 群存在，再向服务端取群资料
     */
    @Override
    public void onSearchGroupSuccess(GroupInfo data) {
        // The search only confirms that the group exists. Its details come from the server in
        // onGroupInfoSuccess, which then opens the join page.
        presenter.loadGroupInfo(this, data.getId());
    }

    @Override
    public void onSearchGroupFail(int err, String message) {
        PxToastUtils.showShortToast(this, message);
    }

    /**
     * 每次进程只弹一次公告
     */
    @Override
    public void onAnnouncementSuccess(AnnouncementBean data) {
        // The flag is static on AnnouncementDialog, so it stays set across activity instances for
        // the life of the process. A finishing activity gets no dialog.
        if (data == null || AnnouncementDialog.sAnnouncementShown || isFinishing()) {
            return;
        }
        // Set before showing, so a second response arriving later is ignored.
        AnnouncementDialog.sAnnouncementShown = true;
        new AnnouncementDialog(this).showAnnouncement(data);
    }

    @Override
    public void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data) {
        if (data == null || data.getData() == null) {
            return;
        }
        GroupInfoCustomModel group = data.getData();
        // Copies the server model into the GroupInfo that ApplyAddGroupActivity receives under the
        // "content" key.
        GroupInfo info = new GroupInfo();
        info.setId(group.getGroupId());
        info.setGroupName(group.getName());
        info.setFaceUrl(group.getFaceUrl());
        info.setGroupType(group.getType());
        info.setUserAvatarUrlList(group.getUserAvatarUrlList());
        startActivity(ApplyAddGroupActivity.class, "content", info);
    }

    @Override
    public void onGroupInfoFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onUploadFileSuccess(BaseData data) {
    }

    @Override
    public void onModerationTokenSuccess(BaseData<ModerationBean> data) {
        // Token and expiry are stored through SPUtil. A missing payload leaves the stored values
        // unchanged.
        ModerationBean bean = data.getData();
        if (bean != null) {
            SPUtil.setHwToken(bean.getToken());
            SPUtil.setHwTimeOut(bean.getExpire());
        }
    }

    @Override
    public void onModerationTokenFail(int code, String err) {
    }

    @Override
    public void onUserInfoByIdFail(int err, String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onUserInfoByIdSuccess(SearchByPhone data) {
        if (data == null) {
            return;
        }
        ContactItemBean item = new ContactItemBean();
        item.setAvatarUrl(data.getAvatarUrl());
        // The empty-string concatenation turns the id into a String whatever its numeric type.
        item.setId("" + data.getUserId());
        item.setNickName(data.getNickname());
        item.setmSex(data.getSex());
        Bundle bundle = new Bundle();
        // FriendDetailsActivity receives the contact under "mBean" along with these two flags.
        bundle.putInt("addType", 4);
        bundle.putSerializable("mBean", item);
        bundle.putBoolean("isGroup", false);
        startActivity(FriendDetailsActivity.class, bundle);
    }
}
