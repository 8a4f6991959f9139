/*
 * Lists blocked contacts. The activity and BlackListAdapter share one list instance. initData
 * checks the network and asks the presenter for the list. onBlackListSuccess refills the list in
 * place and passes it to the adapter. Tapping a row opens FriendDetailsActivity for that contact.
 */
package com.melrera.miaoliao.activity.me;

import android.os.Bundle;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.adapter.BlackListAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityBlackListBinding;
import com.melrera.miaoliao.presenter.me.BlackListPresenter;
import com.melrera.miaoliao.view.me.BlackListView;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends SuperActivity<BlackListPresenter, ActivityBlackListBinding> implements BlackListView, View.OnClickListener, BlackListAdapter.OnBlackListListener {

    /**
     * The same instance is given to the adapter in initView and refilled in place on success, so
     * the activity and the adapter always hold one list.
     */
    private List<ContactItemBean> contactList = new ArrayList<>();
    private BlackListAdapter adapter;

    @Override
    protected BlackListPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleText(getResources().getString(R.string.setting_ac_black_list));
        // The adapter is built here, before initData runs the request, so onBlackListSuccess
        // always has an adapter to update.
        adapter = new BlackListAdapter(this, contactList );
        binding.contactMemberList.setAdapter(adapter);
        adapter.setOnBlackListListener(this);
    }

    @Override
    protected void initData() {
        // Offline there is only a toast; nothing in this class calls loadBlackList again, so the
        // list stays empty.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        presenter.loadBlackList();
    }

    @Override
    public void onClick(View v) {
        //防止快速点击出现多次跳转
        if (ButtonUtils.isFastClickById(v.getId())) return;
    }

    @Override
    protected ActivityBlackListBinding createViewBinding() {
        return ActivityBlackListBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onBlackListSuccess(List<ContactItemBean> mContactList) {
        // Clearing first makes a repeated load replace the entries instead of appending
        // duplicates.
        contactList.clear();
        contactList.addAll(mContactList);
        adapter.setData(contactList);
    }

    @Override
    public void onBlackListFail(String msg) {
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onBlackListItemClick(ContactItemBean bean) {
        // FriendDetailsActivity gets the tapped contact under the key mBean plus two flags; a key
        // renamed here must also be renamed where the bundle is read.
        Bundle bundle =new Bundle();
        bundle.putSerializable("mBean", bean);
        bundle.putBoolean("isGroup", true);
        bundle.putInt("addType", 5);
        startActivity(FriendDetailsActivity.class,bundle);

    }
}
