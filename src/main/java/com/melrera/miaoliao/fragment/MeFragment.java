/*
 * Shows the signed-in user's profile card and a list of settings entries. initData asks the
 * presenter for profile data, which returns through requestUserInfoSuccess or requestUserInfoFail.
 * On success the profile is kept in personBean, saved through SPUtil and shown by bindUserInfo.
 * The data reloads when the tab becomes visible with a token present, and whenever a
 * RefreshDataBean is posted on EventBus; the fragment registers with EventBus in initView and
 * unregisters in onDestroy. Clicks are filtered for repeat taps and for a missing network, then
 * each entry opens its own activity.
 */
package com.melrera.miaoliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.CircleOfFriendsActivity;
import com.melrera.miaoliao.activity.me.AboutActivity;
import com.melrera.miaoliao.activity.me.AccountAQActivity;
import com.melrera.miaoliao.activity.me.CareModeActivity;
import com.melrera.miaoliao.activity.me.FriendPermissionActivity;
import com.melrera.miaoliao.activity.me.ModifyUserInfoActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.activity.me.OpinionActivity;
import com.melrera.miaoliao.activity.me.SettingActivity;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.RefreshDataBean;
import com.melrera.miaoliao.databinding.FragmentMeBinding;
import com.melrera.miaoliao.presenter.me.MeFraPresenter;
import com.melrera.miaoliao.view.me.MeFraView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:我的页面
 */
public class MeFragment extends BaseFragment<MeFraPresenter, FragmentMeBinding> implements MeFraView, View.OnClickListener {

    /**
     * Stays null until a successful load, so the header click is ignored before then. The QR-code
     * entry passes it whether or not it is set.
     */
    public PersonBean personBean;

    @Override
    protected void initData() {
        // Called with true here, while onHiddenChanged passes false. Any reload through the
        // refresh listener or an EventBus event comes through this method.
        presenter.loadPersonData(getActivity(), true);
    }

    @Override
    protected void initView() {
        // Registering an object that EventBus already holds throws, so the check keeps a second
        // initView run from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.topTotal.setOnClickListener(this);
        binding.propertyKvv.setOnClickListener(this);
        binding.aboutKvv.setOnClickListener(this);
        binding.accountsSecurityKvv.setOnClickListener(this);
        binding.feedbackKvv.setOnClickListener(this);
        binding.settingKvv.setOnClickListener(this);
        binding.friendPermissionKvv.setOnClickListener(this);
        binding.careModeKvv.setOnClickListener(this);
        binding.imgQrCode.setOnClickListener(this);
        binding.circleOfFriendKvv.setOnClickListener(this);

        // The friend-circle entry, its icon and line0 are hidden, so users cannot reach its click
        // branch.
        binding.circleOfFriendKvv.setVisibility(View.GONE);
        binding.imgFriend.setVisibility(View.GONE);
        binding.line0.setVisibility(View.GONE);

        // Both pull gestures are off, so onRefresh only fires if refresh is turned on again. The
        // finishRefresh and finishLoadMore calls in the callbacks then act on an idle layout.
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setEnableRefresh(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {}

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

    }

    @Override
    protected MeFraPresenter createPresenter() {
        return new MeFraPresenter(this);
    }

    @Override
    protected FragmentMeBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        // Runs after the repeat-tap filter, so a fast second tap without network shows no toast. A
        // tap on any entry with no network only shows the toast and opens nothing.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(getActivity(),R.string.network_framework_network_error);
            return;
        }
        if (binding.accountsSecurityKvv == v) {
            //账号与支付安全
            navigateTo(AccountAQActivity.class);
        } else if (binding.propertyKvv == v) {
            //我的钱袋

        } else if (binding.feedbackKvv == v) {
            //意见与反馈
            navigateTo(OpinionActivity.class);
        } else if (binding.aboutKvv == v) {
            //关于喵聊
            navigateTo(AboutActivity.class);
        } else if (binding.settingKvv == v) {
            //通用设置
            navigateTo(SettingActivity.class);
        } else if (binding.topTotal == v) {
            //个人头像
            if (personBean != null) {
                // The activity is launched from the host activity rather than the fragment,
                // carrying the current profile as the personBean extra.
                Intent intent = new Intent(getActivity(), ModifyUserInfoActivity.class);
                intent.putExtra("personBean", personBean);
                getActivity().startActivity(intent);
            }

        } else if (binding.friendPermissionKvv == v) {
            //好友权限
            navigateTo(FriendPermissionActivity.class);
        } else if (binding.careModeKvv == v) {
            //关怀模式
            navigateTo(CareModeActivity.class);
        } else if (binding.imgQrCode == v) {
            //我的二维码
            Bundle bundle = new Bundle();
            // isGroup false marks this as the user's own code rather than a group's, with the
            // profile under mBean.
            bundle.putBoolean("isGroup", false);
            bundle.putSerializable("mBean", personBean);
            startActivity(MyQRCodeActivity.class, bundle);
        } else if (binding.circleOfFriendKvv == v) {
            //朋友圈
            Bundle bundle = new Bundle();
            bundle.putString("userId", SPUtil.getUserId());
            startActivity(CircleOfFriendsActivity.class, bundle);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView, so a destroyed fragment receives
        // no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads only when the tab becomes visible, and only if a login token is stored.
        if (!hidden) {
            if (!TextUtils.isEmpty(SPUtil.getToken())) {
                presenter.loadPersonData(getActivity(), false);
            }
        }
    }

    /**
     * @param loginEvent 刷新个人资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshDataBean loginEvent) {
        initData();
    }

    @Override
    public void requestUserInfoFail(String result) {
        PxToastUtils.showToast(getActivity(), result);
        // Both indicators are stopped on failure as well, so neither one is left running.
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
    }

    @Override
    public void requestUserInfoSuccess(BaseData<PersonBean> baseData) {
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
        // Needs both the success flag and a non-null payload. Otherwise the indicators stop, but
        // the old profile and header stay as they were.
        if (baseData.isSuccess() && baseData.getData() != null) {
            personBean = baseData.getData();
            // The profile is stored as a JSON string so that other screens can read it back from
            // SPUtil.
            SPUtil.setBeaUserInfo(GsonUtil.toJson(personBean));
            // 邀请码即发现ID号
            SPUtil.setInviteCode(personBean.getUserId() + "");

            bindUserInfo();
        }
    }

    /**
     * Fills the header only when a token exists and a profile is loaded. Otherwise it shows the
     * round logo and "---" as the name.
     */
    private void bindUserInfo() {

        if (!TextUtils.isEmpty(SPUtil.getToken()) && personBean != null) {
            GlideUtils.loadBorderedCircleLogo(getActivity(), personBean.getAvatarUrl(), binding.userLogoImg);
            binding.userNikeNameTv.setText(personBean.getNickname());
            binding.userNikeNameTv.requestFocus();
            // The id joined with "" makes a string that is never empty, so the ID line is written
            // first. A non-empty username then replaces it with two lines: username "abc" and id
            // 42 give "念念号：abc", a line break, then "发现ID号: 42".
            if (!TextUtils.isEmpty(personBean.getUserId() + "")) {
                binding.userAddressTv.setText("发现ID号: " + personBean.getUserId());

                if (!TextUtils.isEmpty(personBean.getUsername())) {
                    binding.userAddressTv.setText("念念号：" + personBean.getUsername() + "\n" +
                            "发现ID号: " + personBean.getUserId());
                }
            } else {
                if (!TextUtils.isEmpty(personBean.getUsername() + "")) {
                    binding.userAddressTv.setText("念念号：" + personBean.getUsername());
                }
            }

            //是否官方人物
            if (personBean.getRole() == 1) {
                binding.imgOfficialLogo.setVisibility(View.VISIBLE);
            } else {
                binding.imgOfficialLogo.setVisibility(View.GONE);
            }
        } else {
            binding.userLogoImg.setImageResource(R.mipmap.logo_round);
            binding.userNikeNameTv.setText("---");
        }
    }
}
