/*
 * Shows the user's group chats in a pull-to-refresh list and opens a group chat when a row is
 * tapped. The presenter fetches groups by keyword and reports back through onGroupChatSuccess or
 * onGroupChatFail, which switch between the list and the empty view and sort the rows by creation
 * time. TUICore group dismiss and join events, registered in initData and removed in onDestroy,
 * and manual pulls both go through scheduleRefresh, which reloads the full list after a one-second
 * delay. The add button opens CreateGroupActivity.
 */
package com.melrera.miaoliao.activity.contacts;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.group.CreateGroupActivity;
import com.melrera.miaoliao.adapter.ContactFriendFraAdapterTwo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityGroupListBinding;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.ContactFriendFraPresenter;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.view.contacts.ContactFriendFraView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GroupListActivity extends SuperActivity<ContactFriendFraPresenter, ActivityGroupListBinding> implements ContactFriendFraView, ContactFriendFraAdapterTwo.OnContactFriendFraListener, ITUINotification {
    private static final String TAG = GroupListActivity.class.getSimpleName();
    private ContactFriendFraAdapterTwo adapter;
    /**
     * Last keyword passed to loadGroups; every reload started inside this class passes the empty
     * string.
     */
    private String keyword = "";

    /**
     * Backing list handed to the adapter at construction; onGroupChatSuccess replaces its contents
     * in place before passing it back through setData.
     */
    private List<ContactItemBean> groupList = new ArrayList<>();

    private ContactSearchNumChangeListener searchNumChangeListener;

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils titleUtils = new HeadTitleUtils(this);
        titleUtils.setTitleText(getResources().getString(R.string.group_list_title));
        titleUtils.setBackgroundStyle(1);

        adapter = new ContactFriendFraAdapterTwo(this, groupList);
        adapter.setGroupMode(true);
        binding.memberList.setAdapter(adapter);
        adapter.setListener(this);

        binding.memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
            }
        });
        // Only pull-down refresh is used; load-more is switched off, so the empty onLoadMore
        // callback has nothing to serve.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull does not reload at once but goes through the same one-second delayed
                // reload used for group events.
                scheduleRefresh();
            }
        });
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CreateGroupActivity.class);
            }
        });
    }

    @Override
    protected ContactFriendFraPresenter createPresenter() {
        return new ContactFriendFraPresenter(this);
    }

    @Override
    protected ActivityGroupListBinding createViewBinding() {
        return ActivityGroupListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // These two subscriptions are paired with the unRegisterEvent calls in onDestroy; any key
        // added here needs a matching removal there.
        TUICore.registerEvent("eventGroup",
                "eventMemberGroupDismiss",
                this);
        TUICore.registerEvent("eventGroup",
                "eventSubKeyJoinGroup",
                this);
        // Loads only when nothing is listed yet, so a repeat call of initData with groups already
        // shown does not fetch again.
        if (groupList.isEmpty()) {
            loadGroups("");
        }
    }

    @Override
    protected void onDestroy() {
        TUICore.unRegisterEvent("eventGroup",
                "eventMemberGroupDismiss",
                this);
        TUICore.unRegisterEvent("eventGroup",
                "eventSubKeyJoinGroup",
                this);
        super.onDestroy();
    }

    @Override
    public void onGroupChatFail(String errorMsg) {
        PxToastUtils.showToast(this, errorMsg);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGroupChatSuccess(List<ContactItemBean> res) {
        // A null result clears the list and notifies the adapter, then shows the empty view in
        // place of the refresh layout.
        if (res == null) {
            groupList.clear();
            adapter.notifyDataSetChanged();
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            // An empty result switches to the empty view but leaves groupList and the adapter's
            // rows as they were.
            if (res.size() == 0) {
                binding.noDataLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            } else {
                binding.noDataLayout.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                groupList.clear();
                groupList.addAll(res);
                try {
                    // Orders groups by ascending creation time, so a group created at 100 sorts
                    // before one created at 200; equal times compare as 0 and keep their relative
                    // order because Collections.sort is stable.
                    Comparator comparator = (o1, o2) -> {
                        ContactItemBean c1 = (ContactItemBean) o1;
                        ContactItemBean c2 = (ContactItemBean) o2;
                        if (c1.getCreateTime() < c2.getCreateTime()) {
                            return -1;
                        } else if (c1.getCreateTime() == c2.getCreateTime()) {
                            return 0;
                        } else if (c1.getCreateTime() > c2.getCreateTime()) {
                            return 1;
                        }
                        return 0;
                    };
                    Collections.sort(groupList, comparator);
                } catch (Exception e) {
                    // If sorting throws, the error is only logged and the list keeps the order it
                    // was copied in from the result.
                    Log.e("TAG", "getBbsNoteByGroup====Exception:" + e);
                }
                adapter.setData(groupList);
                // The row count is reported only when a listener has been set.
                if (searchNumChangeListener != null) {
                    searchNumChangeListener.onGroupChatSearchNumChange(groupList.size());
                }
                binding.refreshLayout.finishRefresh();
            }

        }
    }

    /**
     * The friend-list callbacks come from the shared ContactFriendFraView interface; this screen
     * only asks the presenter for group chats, so they do nothing.
     */
    @Override
    public void onFriendListFail(String errorMsg) {

    }

    @Override
    public void onFriendListSuccess(List<ContactItemBean> res) {

    }

    @Override
    public void onContactFriendFraItemClick(ContactItemBean bean) {
        // The chat title prefers the remark, then the nickname, and falls back to the group id
        // when both are empty; for example an empty remark and a nickname of "Team" give "Team".
        String chatId = bean.getId();
        String chatName = chatId;
        if (!TextUtils.isEmpty(bean.getRemark())) {
            chatName = bean.getRemark();
        } else if (!TextUtils.isEmpty(bean.getNickName())) {
            chatName = bean.getNickName();
        }
        ContactUtils.startChatActivity(bean.getId(), 2, chatName, bean.getGroupType(), bean.getAvatarUrl());
    }

    @Override
    public void onNotifyEvent(String subKey, String type, Map<String, Object> param) {
        // All three event types lead to the same delayed reload; any other type is ignored.
        if ("eventMemberGroupDismiss".equals(type)) {
            scheduleRefresh();
        } else if ("eventSubKeyJoinGroup".equals(type)) {
            scheduleRefresh();
        } else if ("joinApplication".equals(type)) {
            scheduleRefresh();
        }
    }

    /**
     * Stores the keyword and asks the presenter for matching groups; results arrive later in
     * onGroupChatSuccess or onGroupChatFail. Nothing is requested while the presenter is null.
     */
    public void loadGroups(String keyword) {
        this.keyword = keyword;
        if (null != presenter) {
            presenter.loadGroupChats(keyword);
        }
    }
    @SuppressLint("CheckResult")
    public void scheduleRefresh() {
        // Waits 1000 ms on the computation scheduler, then delivers on the main thread so
        // loadGroups runs on the UI thread. Each call starts its own timer, so several events in
        // quick succession cause several reloads.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadGroups("");
                    }
                });
    }
}
