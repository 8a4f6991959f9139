/*
 * Shows a list of friends with a letter index bar, sticky section headers and pull-to-refresh, and
 * opens a friend's details or the friend search screen. Loading always goes through searchFriends,
 * which records the keyword and asks the presenter for friends; the presenter answers through
 * onFriendListSuccess or onFriendListFail. On success the rows are copied into friendList, the
 * single list shared by the adapter, the header decoration and the index bar. An optional listener
 * is told how many friends came back.
 */
package com.melrera.miaoliao.subitemFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.manager.XLinearLayoutManager;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.adapter.ContactFriendFraAdapterTwo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ContactFriendFragmentBinding;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.ContactFriendFraPresenter;
import com.melrera.miaoliao.txmodule.indexlib.suspension.SuspensionDecoration;
import com.melrera.miaoliao.view.contacts.ContactFriendFraView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ContactFriendSubFragment extends BaseFragment<ContactFriendFraPresenter, ContactFriendFragmentBinding> implements ContactFriendFraView, ContactFriendFraAdapterTwo.OnContactFriendFraListener {

    private ContactFriendFraAdapterTwo adapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Filled from the "type" argument in initView and stays empty when that key is missing.
     */
    private String type = "";
    private String placeholder = "";
    /**
     * Last keyword given to searchFriends; an empty result uses it to pick between the "no search
     * match" text and the "no friends at all" text.
     */
    private String searchKeyword = "";
    /**
     * Set only by newInstanceWithListener and kept on this instance, not in the arguments Bundle,
     * so a fragment rebuilt from its arguments has none and count updates are skipped by the null
     * check.
     */
    private ContactSearchNumChangeListener searchNumListener;


    /**
     * One list instance is handed to the adapter and the sticky-header decoration, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<ContactItemBean> friendList = new ArrayList();

    public ContactFriendSubFragment() {
    }

    public static ContactFriendSubFragment newInstance(String type) {
        ContactFriendSubFragment fragment = new ContactFriendSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, but also attaches a listener that receives the friend count after each
     * non-empty load.
     */
    public static ContactFriendSubFragment newInstanceWithListener(String type, ContactSearchNumChangeListener listener) {
        ContactFriendSubFragment fragment = new ContactFriendSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.searchNumListener = listener;

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Loads only while the list is empty, so running initData again after rows have arrived
        // does not fetch again.
        if (friendList.isEmpty()) {
            reloadFriends();
        }
    }

    /**
     * An empty keyword asks for the full list and resets searchKeyword, so an empty answer shows
     * the "no friends" text together with the add layout.
     */
    public void reloadFriends() {
        searchFriends("");
    }

    @Override
    protected void initView() {
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }

        View view = getLayoutInflater().inflate(R.layout.rlv_margin_foreground_view, null);
        adapter = new ContactFriendFraAdapterTwo(getActivity(), friendList);
        binding.memberList.setAdapter(adapter);
        adapter.setListener(this);
        binding.memberList.setAdapter(adapter);
        // The decoration is built over friendList, and onFriendListSuccess passes it the same list
        // again after each refill.
        binding.memberList.addItemDecoration(suspensionDecoration = new SuspensionDecoration(getContext(), friendList));
        binding.indexBar.setPressedShowTextView(binding.sideBarHint)//设置HintTextView
                .setNeedRealIndex(false)
                .setLayoutManager((XLinearLayoutManager) binding.memberList.getLinearLayoutManager());//设置RecyclerView的LayoutManager
        // Only pull-to-refresh is enabled; it reloads the full list, which drops any active search
        // keyword.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFriends();
            }
        });

        // Opens friend search with isGroup set to false.
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", false);
                startActivity(SearchFriendActivity.class, bundle);
            }
        });
    }

    @Override
    public void onContactFriendFraItemClick(ContactItemBean bean) {
        Bundle bundle = new Bundle();
        // The whole row bean travels as a Serializable under "mBean".
        bundle.putSerializable("mBean", bean);
        bundle.putBoolean("isGroup", false);
        startActivity(FriendDetailsActivity.class, bundle);
    }

    @Override
    protected ContactFriendFraPresenter createPresenter() {
        return new ContactFriendFraPresenter(this);
    }

    @Override
    protected ContactFriendFragmentBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ContactFriendFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onGroupChatFail(String error) {

    }

    @Override
    public void onGroupChatSuccess(List<ContactItemBean> list) {

    }

    @Override
    public void onFriendListFail(String error) {
        // Shows the error text and stops the refresh spinner so the header can be pulled again.
        PxToastUtils.showShortToast(getActivity(), error);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onFriendListSuccess(List<ContactItemBean> chatListBaseBean) {
        // A null answer clears the shared list, redraws it, and hides both the list and the index
        // bar behind the empty layout.
        if (chatListBaseBean == null) {
            friendList.clear();
            adapter.notifyDataSetChanged();
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.indexBar.setVisibility(View.GONE);
            return;
        }

        // Example: searchFriends("ab") returning no rows shows the search-miss text with the add
        // layout hidden, while reloadFriends returning no rows shows the no-friends text with the
        // add layout visible.
        if (chatListBaseBean.size() == 0) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.indexBar.setVisibility(View.GONE);

            if (searchKeyword.length() > 0) {
                binding.notDataText.setText("没有搜索到好友！");
                binding.addMeLayout.setVisibility(View.GONE);
            } else {
                binding.notDataText.setText("一个好友都没有！");
                binding.addMeLayout.setVisibility(View.VISIBLE);
            }

        } else {

            binding.noDataLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.indexBar.setVisibility(View.VISIBLE);
            // The list is refilled in place so the adapter and the decoration, which hold this
            // same list, see the new rows.
            friendList.clear();
            friendList.addAll(chatListBaseBean);

            adapter.setData(friendList);
            binding.indexBar.setSourceDatas(friendList)//设置数据
                    .invalidate();
            suspensionDecoration.setDatas(friendList);
            if (searchNumListener != null) {
                searchNumListener.onContactSearchNumChange(friendList.size());
            }
            binding.refreshLayout.finishRefresh();
        }
    }

    public void searchFriends(String keyword) {
        // A null keyword becomes "", so the later searchKeyword.length() check cannot fail.
        if (keyword == null) {
            keyword = "";
        }
        searchKeyword = keyword;

        // The keyword is stored even when no presenter exists yet; in that case nothing is loaded.
        if (null != presenter) {
            presenter.loadFriends(keyword);
        }
    }
}
