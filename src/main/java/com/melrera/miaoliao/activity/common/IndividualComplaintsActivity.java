/*
 * Shows a list of complaint reasons for a user or a group and passes the chosen reason to
 * ComplaintToCommitActivity. initView reads the complaint type and two ids from the intent bundle
 * and binds the adapter. initData asks the presenter for the reasons, and onIndividualListSuccess
 * puts them into the adapter. Picking an item starts the commit screen with request code 1, and
 * any result for that code closes this screen. The send-success path finishes the screen once its
 * toast goes away.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ComplaintListAdapter;
import com.melrera.miaoliao.bean.ComplaintItemBean;
import com.melrera.miaoliao.databinding.ActivityIndividualComplaintsBinding;
import com.melrera.miaoliao.presenter.common.IndividualComplaintsPresenter;
import com.melrera.miaoliao.view.common.IndividualComplaintsView;

import java.util.ArrayList;
import java.util.List;

public class IndividualComplaintsActivity extends SuperActivity<IndividualComplaintsPresenter, ActivityIndividualComplaintsBinding> implements IndividualComplaintsView, View.OnClickListener, ComplaintListAdapter.OnComplaintListChangedListener {

    /**
     * Handed to the adapter at construction and refilled in place on each successful load.
     */
    private List<ComplaintItemBean> complaintItems = new ArrayList<>();
    private ComplaintListAdapter adapter;
    /**
     * Set to the first reason after a load and to the clicked reason on selection.
     */
    private ComplaintItemBean selectedItem;
    private String memberId = "";
    private String ownerId = "";
    /**
     * 1 selects the user prompt and 2 the group prompt; any other value, including the 0 left by a
     * missing bundle, keeps the prompt text from the layout.
     */
    private int busType;


    @Override
    protected IndividualComplaintsPresenter createPresenter() {
        return new IndividualComplaintsPresenter(this);
    }

    @Override
    protected ActivityIndividualComplaintsBinding createViewBinding() {
        return ActivityIndividualComplaintsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);

        final HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.individual_complaints_title));

        // Without the bundle, both ids stay empty and busType stays 0.
        Bundle bundle = this.getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if(bundle != null) {
            busType = bundle.getInt("type");
            memberId = bundle.getString("mId");
            ownerId = bundle.getString("ownId");
        }

        switch (busType) {
            case 1:
                binding.topTipTv.setText("请选择投诉该用户的原因：");
                break;
            case 2:
                binding.topTipTv.setText("请选择投诉该群的原因：");
                break;
        }

        adapter = new ComplaintListAdapter(this, complaintItems);
        adapter.setOnComplaintListChangedListener(this);
        binding.recordHrv.setAdapter(adapter);
        binding.btnAccOut.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        complaintItems.clear();
        presenter.loadIndividualList(this);
    }

    @Override
    public void onClick(View v) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
    }

    @Override
    public void OnSComplaintListTypeChanged(ComplaintItemBean itemBean) {
        this.selectedItem = itemBean;

        // Passes the reason, the type and both ids; the type goes under "busType" although it
        // arrived under "type".
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", itemBean);
        bundle.putInt("busType", busType);
        bundle.putString("mId", memberId);
        bundle.putString("ownId", ownerId);

        // Request code 1 is matched in onActivityResult, which finishes this screen for any result
        // code.
        startActivityForResult(ComplaintToCommitActivity.class, bundle, 1);
    }

    @Override
    public void onIndividualListSuccess(BaseData<List<ComplaintItemBean>> dataInfo) {

        // An empty reply returns early and keeps the current list and selection.
        if(dataInfo.getData().isEmpty()){
            return;
        }

        complaintItems.clear();
        complaintItems.addAll(dataInfo.getData());

        // The first reason is preselected whenever the list is non-empty.
        selectedItem = complaintItems.get(0);
        adapter.setItems(complaintItems);
    }

    @Override
    public void onIndividualListFail(String respMsg) {
        PxToastUtils.showShortToast(this, respMsg);
    }

    @Override
    public void onSendComplaintSuccess() {
        PxToastUtils.showToastWithDuration(IndividualComplaintsActivity.this, "投诉已受理", 2000);
        // If no toast object is available, no listener is set and this callback does not finish
        // the screen.
        if (null != PxToastUtils.getToast()) {
            PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                @Override
                public void onDismiss(XToast<?> toast) {
                    XToast.OnLifecycle.super.onDismiss(toast);
                    IndividualComplaintsActivity.this.finish();
                }

                @Override
                public void onRecycler(XToast<?> toast) {
                    XToast.OnLifecycle.super.onRecycler(toast);
                }

                @Override
                public void onShow(XToast<?> toast) {
                    XToast.OnLifecycle.super.onShow(toast);
                }
            });
        }
    }

    @Override
    public void onSendComplaintFail(String respMsg) {
        PxToastUtils.showShortToast(this, respMsg);
    }

    @Override
    public void uploadPicSuccess(BaseData<String> dataInfo) {

    }

    @Override
    public void uploadPicFail(String respMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, closes this screen once the commit screen returns.
        if (requestCode == 1) {
            finish();
        }
    }
}
