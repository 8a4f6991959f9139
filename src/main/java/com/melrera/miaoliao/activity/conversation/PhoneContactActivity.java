/*
 * Lists the device's phone contacts with their status, one page at a time. readLocalContacts reads
 * every phone row from the Contacts provider on a BackgroundTasks worker, stores the rows through
 * DaoUtils replaceAll, and signals MyHandler. what 2 then starts fetchContacts, which reads one
 * page of pageSize rows from the local database and asks PhoneContactPresenter to check their
 * status. The presenter answers through onPhoneContactSuccess or onError, and each pull-up
 * load-more increments page and fetches the next page. MyHandler carries worker results back to
 * the views, and every message it handles hides the loading indicator.
 */
package com.melrera.miaoliao.activity.conversation;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.adapter.PhoneContactAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PhoneContactStatusBean;
import com.melrera.miaoliao.databinding.ActivityPhoneContactBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.db.bean.PhoneContactInfo;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.PhoneContactPresenter;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.contacts.PhoneContactView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactActivity extends SuperActivity<PhoneContactPresenter, ActivityPhoneContactBinding> implements PhoneContactView, PhoneContactAdapter.OnPhoneContactListener {
    private static final String TAG = PhoneContactActivity.class.getSimpleName();
    private ContactSearchNumChangeListener searchChangeListener;
    private PhoneContactAdapter adapter;
    private MyHandler handler = new MyHandler();

    /**
     * 1-based page number; onLoadMore increments it before fetching and onError decrements it
     * again, so the failed page is requested again on the next pull.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Running sum of the totals reported by each successful page, shown in txtCount; pages
     * reporting 20 and then 7 show 27.
     */
    private int total = 0;
    private List<PhoneContactInfo> contacts;

    @Override
    protected PhoneContactPresenter createPresenter() {
        return new PhoneContactPresenter(this);
    }

    @Override
    protected ActivityPhoneContactBinding createViewBinding() {
        return ActivityPhoneContactBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headUtils = new HeadTitleUtils(this);
        headUtils.setTitleText(getResources().getString(R.string.txt_dial_history));
        headUtils.setBackgroundStyle(2);
        headUtils.setBackgroundColor(R.color.white);
        // Pull-down refresh is disabled, so only load-more drives paging; onRefresh only redraws
        // the adapter and finishes the refresh through what 3.
        binding.pdView.setEnableRefresh(false);
        binding.pdView.setRefreshFooter(new ClassicsFooter(this));
        binding.pdView.setRefreshHeader(new ClassicsHeader(this));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                fetchContacts();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    handler.sendEmptyMessage(3);
                }
            }
        });

    }

    @Override
    protected void initData() {
        readLocalContacts();
    }

    @Override
    public void onError(@NonNull String reason) {
        // Undoes the increment from onLoadMore; page 1 is never decremented, so a failed first
        // page leaves page at 1.
        if (page > 1) {
            page--;
        }
        if (binding.pdView != null) {
            binding.pdView.finishRefresh();
            binding.pdView.finishLoadMore();
        }
        PxToastUtils.showShortToast(this, reason + "");
    }

    @Override
    public void onPhoneContactItemClick(PhoneContactStatusBean.StatusListDTO item, View view, int action) {
        // Action 2 opens a chat with the contact's user id directly; any other action opens
        // FriendDetailsActivity with the contact wrapped as a ContactItemBean, isGroup false and
        // addType 5.
        if (action == 2) {
            String groupName = item.getNickname();
            ContactUtils.startChatActivity(item.getUserId() + "", 1, groupName, "", item.getAvatarUrl());
        } else {
            ContactItemBean contact = new ContactItemBean();
            contact.setAvatarUrl(item.getAvatarUrl());
            contact.setId(item.getUserId() + "");
            contact.setNickName(item.getNickname());
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBean", contact);
            bundle.putBoolean("isGroup", false);
            bundle.putInt("addType", 5);
            startActivity(FriendDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onPhoneContactSuccess(List<PhoneContactStatusBean.StatusListDTO> groupInfos, Integer page, Integer total) {
        binding.conNoData.setVisibility(View.GONE);
        binding.pdView.setVisibility(View.VISIBLE);
        // The first successful page creates and attaches the adapter with checkable rows and this
        // activity as its listener; later pages go through setData.
        if (null == adapter) {
            adapter = new PhoneContactAdapter(this, groupInfos);
            adapter.setCheckable(true);
            adapter.setPhoneContactListener(this);
            binding.contactMemberList.setAdapter(adapter);
        } else {
            adapter.setData(groupInfos);
        }

        if (null != searchChangeListener) {
            searchChangeListener.onGroupChatSearchNumChange(groupInfos.size());
        }

        if (binding.pdView != null) {
            binding.pdView.finishRefresh();
            binding.pdView.finishLoadMore();
        }

        // Adds rather than assigns the page's total, so the count grows with each page loaded.
        this.total += total;
        binding.txtCount.setText("" + this.total);
    }

    private void fetchContacts() {
        // The database query and the presenter call both run on the BackgroundTasks worker, not the
        // main thread.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                contacts = DaoUtils.getPhoneContactManager().getPhoneContactPage(page, pageSize);
                if (PhoneContactActivity.this.presenter != null && null != contacts && !contacts.isEmpty()) {
                    presenter.checkPhoneContactStatus(PhoneContactActivity.this, contacts);
                } else {
                    // A null or empty page (past the last one) or a missing presenter ends loading
                    // through what 4, the "loaded" toast.
                    handler.sendEmptyMessage(4);
                }
            }
        });
    }

    private void readLocalContacts() {
        showLoading(false);
        // Filled on the worker thread and read again in the finally block to decide whether to
        // show the no-data state.
        List<PhoneContactInfo> contacts1 = new ArrayList<>();
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    // 获取联系人信息的Uri
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // 获取ContentResolver
                    ContentResolver contentResolver = getContentResolver();
                    // 查询数据，返回Cursor
                    cursor = contentResolver.query(uri, null, null, null, null);

                    // cursor is used without a null check; if query returns null, the exception is
                    // caught below, contacts1 stays empty, and finally sends what 1.
                    while (cursor.moveToNext()) {
                        // 获取联系人的名字
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // 获取联系人的手机号码
                        @SuppressLint("Range") String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        PhoneContactInfo info = new PhoneContactInfo();
                        // Each row's number is stored in the remark field and its display name in
                        // the email field of PhoneContactInfo.
                        info.setRemark(number);
                        info.setEmail(name);
                        contacts1.add(info);
                    }

                    // The stored table is replaced only after a non-empty read, and what 2 is sent
                    // only when replaceAll returns true; if it returns false, no message is sent.
                    if (contacts1.size() > 0 && handler != null) {
                        if (DaoUtils.getPhoneContactManager().replaceAll(contacts1)) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // An empty result, whether there were no contacts or an exception came before
                    // any row was added, switches to the no-data view through what 1.
                    if (contacts1.size() == 0 && handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so its
     * messages are handled on the main thread and may touch the views.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading indicator shown by readLocalContacts, including the
            // what 3 and 4 messages that later paging sends.
            hideLoading();
            switch (msg.what) {
                case 1: {
                    binding.conNoData.setVisibility(View.VISIBLE);
                    binding.pdView.setVisibility(View.GONE);
                }
                break;
                case 2:
                    fetchContacts();
                    break;
                case 3: {
                    if (binding != null && binding.pdView != null) {
                        binding.pdView.finishRefresh();
                    }
                    break;
                }
                case 4:
                    binding.pdView.finishLoadMore();
                    PxToastUtils.showShortToast(PhoneContactActivity.this, "已加载完成！");
                    break;
            }
            // After any message, an adapter with no rows resets the displayed count to "0".
            if (adapter != null && adapter.getItemCount() <= 0) {
                binding.txtCount.setText("0");
            }
        }
    }
}
