/*
 * Lists the invitation requests for one group and lets the user approve each one. initView reads
 * "groupId" from the intent and wires the adapter's item callback to agreeGroupInvite. initData
 * loads the records when the network is available. After an approval, onAgreenInvite reloads the
 * list and sets isAgreenSucc. Both the title-bar back action and the back key turn that flag into
 * a RESULT_OK intent before finishing. Errors arrive through onError and are shown either as a
 * dialog or as a toast.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.GroupChatActivity;
import com.melrera.miaoliao.adapter.InviteEnterGrouListAdapter;
import com.melrera.miaoliao.bean.InviteGroupBean;
import com.melrera.miaoliao.databinding.ActivityInviteEnterGroupBinding;
import com.melrera.miaoliao.presenter.common.InviteGroupPresenter;
import com.melrera.miaoliao.txmodule.TUIShowHintDialog;
import com.melrera.miaoliao.txmodule.mcore.CustomLinearLayoutManager;
import com.melrera.miaoliao.view.common.InviteGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请列表
 */
public class InviteEnterGroupActivity extends SuperActivity<InviteGroupPresenter, ActivityInviteEnterGroupBinding> implements InviteGroupView, View.OnClickListener {

    private List<InviteGroupBean.ListDTO> inviteGroups = new ArrayList<>();
    private InviteEnterGrouListAdapter adapter;
    /**
     * Read from the "groupId" extra; it becomes null if the extra is missing.
     */
    private String groupId = "";

    /**
     * Stays true once any approval succeeds; the caller sees it only through the result intent.
     */
    private boolean isAgreenSucc = false;
    private CustomLinearLayoutManager layoutManager;


    @Override
    protected InviteGroupPresenter createPresenter() {
        return new InviteGroupPresenter(this);
    }

    @Override
    protected ActivityInviteEnterGroupBinding createViewBinding() {
        return ActivityInviteEnterGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        final HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText("邀请进群申请");
        headTitleUtils.setBackgroundStyle(1);
        headTitleUtils.setBackActionListener(new HeadTitleUtils.BackActionListener() {
            @Override
            public void back(View v) {
                // Without an approval no result is set, so the caller receives the default
                // canceled result.
                if (isAgreenSucc) {
                    Intent intent = new Intent(InviteEnterGroupActivity.this, GroupChatActivity.class);
                    intent.putExtra("isAgreenSucc", isAgreenSucc);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        layoutManager = new CustomLinearLayoutManager(InviteEnterGroupActivity.this);
        binding.reInviteGroup.setLayoutManager(layoutManager);
        groupId = getIntent().getStringExtra("groupId");
        adapter = new InviteEnterGrouListAdapter(this, inviteGroups);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.reInviteGroup.setLayoutManager(layoutManager);
        binding.reInviteGroup.setAdapter(adapter);

        adapter.setBlackListListener(new InviteEnterGrouListAdapter.OnBlackListListener() {
            @Override
            public void onBlackListItemClick(String cId) {
                if (null != presenter) {
                    presenter.agreeGroupInvite(InviteEnterGroupActivity.this, cId);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // When offline, this shows a toast and loads nothing, leaving the list as inflated.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }

        if (null != presenter) {
            presenter.loadInviteRecords(this, groupId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInviteSuccess(InviteGroupBean groupBean) {
        // A null reply or an empty list hides the RecyclerView and shows the empty view; otherwise
        // the adapter gets the new records.
        if (groupBean == null) {
            binding.reInviteGroup.setVisibility(View.GONE);
            binding.notData.setVisibility(View.VISIBLE);
        } else {
            if (groupBean.getList().size() <= 0) {
                binding.reInviteGroup.setVisibility(View.GONE);
                binding.notData.setVisibility(View.VISIBLE);
            } else {
                binding.reInviteGroup.setVisibility(View.VISIBLE);
                binding.notData.setVisibility(View.GONE);
                adapter.setData(groupBean.getList());
            }
        }
    }

    @Override
    public void onAgreenInvite(boolean isAgreen) {
        // Reloading pulls the updated records; the flag is set whatever the isAgreen argument is.
        if (null != presenter) {
            presenter.loadInviteRecords(this, groupId);
        }
        isAgreenSucc = true;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // These two codes open a hint dialog; any other code shows a toast.
        if (errCode == 10014 || errCode == 10037) {
            showHintDialog(errMsg);
        } else {
            PxToastUtils.showShortToast(this, errMsg);
        }
    }

    private void showHintDialog(String msg) {
        // Both buttons carry the same label and their handlers do nothing; the builder is set to
        // allow cancelling and cancelling by an outside tap.
        new TUIShowHintDialog(InviteEnterGroupActivity.this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle(msg)
                .setDialogWidth(0.75f)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the title-bar back action: the flag becomes a RESULT_OK result before the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAgreenSucc) {
                Intent intent = new Intent(this, GroupChatActivity.class);
                intent.putExtra("isAgreenSucc", isAgreenSucc);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
