/*
 * Shows the user's group chats sorted by creation time, with pull-to-refresh and a button that
 * opens group creation. It shares the presenter type and view interface with the friend list, but
 * only the group-chat callbacks do anything here. loadGroupChats stores the keyword and asks the
 * presenter for groups, and onGroupChatSuccess copies the answer into groupList, sorts it in place
 * and hands it to the adapter. Pull-to-refresh waits one second before reloading, and a row tap
 * opens a chat named after the group's remark, nickname or id.
 */
package com.melrera.miaoliao.subitemFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.group.CreateGroupActivity;
import com.melrera.miaoliao.adapter.ContactFriendFraAdapterTwo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ContactGroupChatFragmentBinding;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.ContactFriendFraPresenter;
import com.melrera.miaoliao.txmodule.ContactUtils;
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
import java.util.concurrent.TimeUnit;

public class ContactGroupChatSubFragment extends BaseFragment<ContactFriendFraPresenter, ContactGroupChatFragmentBinding> implements ContactFriendFraView, ContactFriendFraAdapterTwo.OnContactFriendFraListener {

    /**
     * Class simple name kept as a constant.
     */
    private static final String simpleName = ContactGroupChatSubFragment.class.getSimpleName();
    private String type = "";
    /**
     * Last keyword given to loadGroupChats, stored exactly as passed.
     */
    private String searchKeyword = "";
    private ContactFriendFraAdapterTwo adapter;
    /**
     * The same instance is given to the adapter, so it is cleared, refilled and sorted in place.
     */
    private List<ContactItemBean> groupList = new ArrayList();
    /**
     * Set only by newInstanceWithListener; it receives the group count after each non-empty load.
     */
    private ContactSearchNumChangeListener searchNumListener;


    public ContactGroupChatSubFragment() {

    }

    public static ContactGroupChatSubFragment newInstance(String type) {
        ContactGroupChatSubFragment fragment = new ContactGroupChatSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ContactGroupChatSubFragment newInstanceWithListener(String type, ContactSearchNumChangeListener listener) {
        ContactGroupChatSubFragment fragment = new ContactGroupChatSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragment.searchNumListener = listener;
        return fragment;
    }


    @Override
    protected void initData() {
        // Fetches all groups only while the list is still empty, so repeated initData calls after
        // data arrives do nothing.
        if (groupList.isEmpty()) {
            loadGroupChats("");
        }
    }

    @Override
    protected void initView() {

        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }
        adapter = new ContactFriendFraAdapterTwo(getActivity(), groupList);
        // Puts the shared adapter into its group mode, unlike the friend list, which keeps the
        // adapter's default mode.
        adapter.setGroupMode(true);
        binding.memberList.setAdapter(adapter);
        adapter.setListener(this);

        binding.memberList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

            }
        });
        // Load-more is off; pulling down calls refreshGroupChats, which reloads without a keyword.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshGroupChats();
            }
        });

        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button opens the group creation screen.
                navigateTo(CreateGroupActivity.class);
            }
        });
    }

    @Override
    public void onContactFriendFraItemClick(ContactItemBean bean) {
        // The chat title falls back from the remark to the nickname to the id; for example, an
        // empty remark with nickname "Team" gives "Team", and with both empty the id is used.
        String remark = bean.getId();

        if(!TextUtils.isEmpty(bean.getRemark())){
            remark=bean.getRemark();
        }else if(!TextUtils.isEmpty(bean.getNickName())){
            remark=bean.getNickName();
        }

        // The id, title, group type and avatar come from the tapped row; the literal 2 is passed
        // through as is.
        ContactUtils.startChatActivity(bean.getId(), 2, remark, bean.getGroupType(), bean.getAvatarUrl());
    }

    @Override
    protected ContactFriendFraPresenter createPresenter() {
        return new ContactFriendFraPresenter(this);
    }

    @Override
    protected ContactGroupChatFragmentBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ContactGroupChatFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onFriendListFail(String error) {

    }

    @Override
    public void onGroupChatFail(String error) {

        // Shows the error and ends the refresh so the spinner does not keep running.
        PxToastUtils.showShortToast(getActivity(), error);
        binding.refreshLayout.finishRefresh();

    }

    @Override
    public void onFriendListSuccess(List<ContactItemBean> chatListBaseBean) {

    }

    @Override
    public void onGroupChatSuccess(List<ContactItemBean> listBaseBean) {


        // A null answer clears the list, redraws it, and shows the empty layout in place of the
        // list.
        if (listBaseBean == null) {
            groupList.clear();
            adapter.notifyDataSetChanged();

            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            return;
        }

        // An empty answer swaps in the empty layout and leaves the listener uncalled.
        if (listBaseBean.size() == 0) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            groupList.clear();
            groupList.addAll(listBaseBean);

            // Sorts oldest first by createTime; any exception is logged, and the list is shown in
            // whatever order it has at that point.
            try {
                Comparator<Object> comparator = (o1, o2) -> ContactGroupChatSubFragment.compareByCreateTime(o1, o2);
                Collections.sort(groupList, comparator);
            } catch (Exception e) {
                Log.e("TAG", "getBbsNoteByGroup====Exception:" + e);
            }

            // Hands the sorted list to the adapter.
            adapter.setData(groupList);

            // Reports how many groups are shown, after sorting.
            if (searchNumListener != null) {
                searchNumListener.onGroupChatSearchNumChange(groupList.size());
            }
            binding.refreshLayout.finishRefresh();
        }
    }

    public void refreshGroupChats() {
        // Waits 1000 ms on the computation scheduler, then reloads all groups on the main thread;
        // the spinner is stopped later by onGroupChatSuccess or onGroupChatFail.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadGroupChats("");
                    }
                });
    }

    /**
     * Orders by createTime ascending: createTime 100 against 200 gives -1, equal values give 0,
     * and 200 against 100 gives 1.
     */
    private static int compareByCreateTime(Object o1, Object o2) {
        ContactItemBean s1 = (ContactItemBean) o1;
        ContactItemBean s2 = (ContactItemBean) o2;
        if (s1.getCreateTime() < s2.getCreateTime()) {
            return -1;
        } else if (s1.getCreateTime() == s2.getCreateTime()) {
            return 0;
        } else if (s1.getCreateTime() > s2.getCreateTime()) {
            return 1;
        }
        return 0;
    }

    public void loadGroupChats(String keyword) {
        // Unlike searchFriends in the friend list, a null keyword is not replaced and is passed on
        // as given.
        searchKeyword = keyword;

        // Without a presenter the keyword is still stored, but nothing is requested.
        if (null != presenter) {
            presenter.loadGroupChats(keyword);
        }
    }

    public void noOp() {
    }
}
