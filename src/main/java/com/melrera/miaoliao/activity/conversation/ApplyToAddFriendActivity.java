/*
 * Screen that sends a friend request to one user, identified by the "userId" intent extra, with an
 * editable greeting prefilled from the current user's nickname. The send button hands the target
 * id and the greeting to FriendPresenter.addFriend2. The presenter reports back through the
 * FriendView callbacks, and only the add-success, blacklist-success and error callbacks act here.
 * On success a toast is shown, and the screen closes once that toast is dismissed.
 */
package com.melrera.miaoliao.activity.conversation;

import android.view.View;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.ActivityCollector;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.databinding.ActivityApplyAddFriendBinding;
import com.melrera.miaoliao.presenter.FriendPresenter;
import com.melrera.miaoliao.view.FriendView;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;

import java.util.List;

public class ApplyToAddFriendActivity extends SuperActivity<FriendPresenter, ActivityApplyAddFriendBinding>
    implements FriendView, View.OnClickListener {

    private static final String TAG = ApplyToAddFriendActivity.class.getSimpleName();
    private com.melrera.miaoliao.bean.ContactItemBean contactItem;
    /**
     * Read once in initView; it stays null when the intent lacks the "userId" extra, and is then
     * passed to the presenter as is.
     */
    private String targetUserId;
    private boolean sending = false;

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected ActivityApplyAddFriendBinding createViewBinding() {
        return ActivityApplyAddFriendBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        if (getIntent() != null) {
            targetUserId = getIntent().getStringExtra("userId");
        }
        binding.headTitleIvBack.setOnClickListener(this);
        binding.txtSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The greeting defaults to "我是" followed by the current user's nickname, and the user may
        // edit it before sending.
        binding.edtContent.setText("我是" + App.getCurrentUserInfo().getNickname());
    }

    @Override
    public void onGetFriendInfoSuccess(ContactItemBean contactItem) {

    }

    @Override
    public void onAddFriendSuccess(V2TIMFriendOperationResult result) {
        PxToastUtils.showShortToast(this, getString(R.string.txt_send_succ));
        // finish is tied to the toast's dismissal rather than called directly, so the screen stays
        // visible while the success toast shows; if getToast returns null the activity stays open.
        if (PxToastUtils.getToast() != null) {
            PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                @Override
                public void onShow(XToast<?> toast) {
                    XToast.OnLifecycle.super.onShow(toast);
                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    XToast.OnLifecycle.super.onDismiss(toast);
                    finish();
                }

                @Override
                public void onRecycler(XToast<?> toast) {
                    XToast.OnLifecycle.super.onRecycler(toast);
                }
            });
        }
    }

    @Override
    public void onAddFriendToBlackSuccess(List<V2TIMFriendOperationResult> result) {
        // After a blacklist add, closes any search, phone-contact and friend-details screens still
        // open, then this one.
        ActivityCollector.finishActivitiesOfClass(SearchFriendActivity.class);
        ActivityCollector.finishActivitiesOfClass(PhoneContactActivity.class);
        ActivityCollector.finishActivitiesOfClass(FriendDetailsActivity.class);
        finish();
    }

    @Override
    public void onDelFriendSuccess(List<V2TIMFriendOperationResult> result) {

    }

    @Override
    public void onIsFriend(boolean isFriend) {

    }

    @Override
    public void onFriendPermissionSuccess(PermisionBean permisionBean) {

    }

    @Override
    public void onFriendPermissionFail(String errorMessage, int code) {

    }


    @Override
    public void onClick(View view) {
        // Repeated taps on the same view inside the fast-click window are dropped, so one burst of
        // taps sends a single request.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }

        // The offline check comes before the switch, so with no network the back button is also
        // answered with the error toast instead of closing.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(this, R.string.network_framework_network_error);
            return;
        }
        switch (view.getId()) {
            case R.id.head_title_iv_back:
                finish();
                break;
            case R.id.txtSend:
                // The greeting is read from the edit box at click time; the last two arguments are
                // passed as null.
                presenter.addFriend2(targetUserId, binding.edtContent.getText().toString(), null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code) {
        // -200 shows the generic send-failure toast, and 30014 and 30010 show the messages about
        // the other user's and the current user's friend count reaching the system limit; any
        // other code is ignored without feedback.
        switch (code) {
            case -200:
                PxToastUtils.showShortToast(this, getString(R.string.txt_send_fail));
                break;
            case 30014:
                PxToastUtils.showShortToast(this,"对方的好友数已达系统上限。");
                break;
            case 30010:
                PxToastUtils.showShortToast(this,"自己的好友数已达系统上限。");
                break;
        }
    }

    @Override
    public void onUserInfoByIdSuccess(BaseData<SearchByPhone> baseData) {

    }

    @Override
    public void onUserInfoByIdFail(String errorMessage) {

    }


}
