/*
 * Shows one contact's profile and the actions on it: editing the remark, deleting the friend,
 * blacklisting, filing a complaint, opening a chat or sending a friend request. initData reads the
 * contact from the launching intent's bundle and fills the header from it, then starts presenter
 * lookups whose callbacks refine the view. The friend-list callback decides whether the contact is
 * already a friend. That choice sets the main button's label, which onClick later reads to pick
 * between chatting and requesting, and it starts a user-info load that sets allowType. Both
 * confirmation dialogs end in onTwoButtonOKClick, which reads pendingAction, set just before each
 * dialog is shown, to choose between blacklisting and deleting.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.component.ImageDialog;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.CircleOfFriendsActivity;
import com.melrera.miaoliao.activity.conversation.ApplyToAddFriendActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.databinding.ActivityFriendDetailsBinding;
import com.melrera.miaoliao.dialog.CommentInputDialog;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.presenter.common.FriendDetailsPresenter;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.common.FriendDetailsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人详情
 */
public class FriendDetailsActivity extends SuperActivity<FriendDetailsPresenter, ActivityFriendDetailsBinding>
        implements FriendDetailsView, View.OnClickListener, CheckBoxView.OnCheckBoxClickListener,
        CommentInputDialog.OnSendMsgClickListener, CommonDoubleItemDialog.OnCommonDoubleItemClickListener {

    /**
     * Filled in initData from the bundle key "mBean"; almost every handler reads its id, and
     * several bail out early when it is null.
     */
    private ContactItemBean contactBean;
    /**
     * Written right after each confirmation dialog is shown; onTwoButtonOKClick treats 1 as
     * blacklist and any other value as delete.
     */
    private int pendingAction; // 用来区分操作逻辑，0删除好友，1黑名单操作
    private HeadTitleUtils headTitle;
    private CommonDoubleItemDialog doubleItemDialog;
    /**
     * Stays null until onFriendPermissionSuccess delivers a non-null bean; the add-friend path
     * reloads it on demand while it is still null.
     */
    private PermisionBean permission;
    private boolean isGroup;
    /**
     * Picks which permission flag gates a friend request: 1, 2, 3 and 4 are checked against
     * getSearchByAccount, getSearchByPhone, getAddByGroup and getAddByQrcode. Defaults to 1 when
     * the bundle lacks the key.
     */
    private int addType = 1;
    /**
     * Filled in by onUserInfoSuccess; a value of 2 blocks the friend request whatever addType
     * allows.
     */
    private int allowType = 0;
    @Override
    protected FriendDetailsPresenter createPresenter() {
        return new FriendDetailsPresenter(this);
    }

    @Override
    protected ActivityFriendDetailsBinding createViewBinding() {
        return ActivityFriendDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        headTitle = new HeadTitleUtils(this);
        headTitle.setTitleText("");
        headTitle.setBackgroundStyle(4);
        headTitle.setRightIcon(getDrawable(R.drawable.activity_chat_right_icon));
        // The right header icon opens the bottom dialog; onFriendListSuccess hides it for
        // non-friends.
        headTitle.setRightActionListener(new HeadTitleUtils.RightActionListener() {
            @Override
            public void rightAction(View view) {
                showBottomDialog();
            }
        });
        // The dialog must exist before the header icon can be tapped, because showBottomDialog
        // reads it without a null check.
        initDeleteDialog();
        binding.remarkKvv.setOnClickListener(this);
        binding.deleteKvv.setOnClickListener(this);
        binding.complaintKvv.setOnClickListener(this);
        binding.sendMgBtn.setOnClickListener(this);
        binding.friendIcon.setOnClickListener(this);
        binding.conFriend.setOnClickListener(this);
        // The moments entry starts hidden; its click handler stays wired for when it is shown.
        binding.conFriend.setVisibility(View.GONE);
        binding.addBlackList.setOnCheckBoxClickListener(this);
        // Toggling message receipt only changes the checkbox after the server call succeeds: the
        // request asks for the opposite of b, and onSuccess then sets the box to !b. An error
        // leaves the box as it was.
        binding.messageOpt.setOnCheckBoxClickListener(new CheckBoxView.OnCheckBoxClickListener() {
            @Override
            public boolean onCheckBoxClick(boolean b) {
                if (presenter != null) {
                    List<String> userIdList = new ArrayList<>();
                    userIdList.add(contactBean.getId());
                    presenter.setReceiveOpt(userIdList, !b, new IUIKitCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            binding.messageOpt.setChecked(!b);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                }
                return b;
            }
        });
    }

    @Override
    protected void initData() {
        // 查询用户信息
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        // Missing keys fall back to addType 1 and a non-group context.
        addType = bundle.getInt("addType", 1);
        isGroup = bundle.getBoolean("isGroup", false);
        contactBean = (ContactItemBean) bundle.getSerializable("mBean");
        if (contactBean != null) {
            // With a remark, the remark becomes the main name and the nickname moves to the
            // secondary line, with "---" standing in for an empty nickname. Without a remark, the
            // nickname is the main name and the secondary line is hidden.
            if (!TextUtils.isEmpty(contactBean.getRemark())) {
                binding.friendNickName.setVisibility(View.VISIBLE);

                binding.friendNickName.setText(getString(R.string.nike_name_splice, !TextUtils.isEmpty
                        (contactBean.getNickName()) ? contactBean.getNickName() : "---"));
                binding.friendName.setText(contactBean.getRemark());

            } else {
                binding.friendNickName.setVisibility(View.GONE);

                binding.friendName.setText(!TextUtils.isEmpty
                        (contactBean.getNickName()) ? contactBean.getNickName() : "---");

            }
            binding.friendAccount.setText(getString(R.string.id_splice, contactBean.getId()));
            // Sex 1 gives the man icon and any other value the woman icon; onUserInfoByIdSuccess
            // may replace it with fresher data.
            if (contactBean.getmSex() == 1) {
                binding.friendSex.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .cb_man_icon));
            } else {
                binding.friendSex.setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.cb_woman_icon));
            }

            GlideUtils.loadCircleImage(this, contactBean.getAvatarUrl(), binding.friendIcon);
            //自己的不是好友!!!
            if (TUIGroupUtils.isSelf(contactBean.getId())) {
                // Viewing your own profile leaves no chat, delete or complaint action.
                binding.sendMgBtn.setVisibility(View.GONE);
                binding.deleteKvv.setVisibility(View.GONE);
                binding.complaintKvv.setVisibility(View.GONE);

            }
            // In a group context the remark row is hidden, and any remark is shown as the group
            // nickname instead.
            if (isGroup) {
                binding.remarkKvv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(contactBean.getRemark())) {
                    binding.groupNikeName.setVisibility(View.VISIBLE);
                    binding.groupNikeName.setText(getString(R.string.nike_name_group, contactBean.getRemark
                            ()));
                } else {
                    binding.groupNikeName.setVisibility(View.GONE);
                }
            }
            // Four lookups start together: profile by id, friend list, the contact's add-friend
            // permissions and the black list. The friend-list result triggers a further user-info load.
            this.presenter.loadUserInfoById(this, contactBean.getId());
            this.presenter.loadFriendList();
            this.presenter.loadFriendPermission(this, contactBean.getId());
            this.presenter.loadBlackList();

        }
    }

    private void showBottomDialog() {
        // The guard keeps repeated taps from showing the dialog twice. After show(), the window is
        // pinned to the bottom at wrap-content height and given the bottom slide style.
        if (!doubleItemDialog.isShowing()) {
            doubleItemDialog.show();
            WindowManager.LayoutParams lp = doubleItemDialog.getWindow().getAttributes();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            doubleItemDialog.getWindow().setAttributes(lp);
            doubleItemDialog.getWindow().setWindowAnimations(R.style
                    .bottomShowStyle);
        }
    }

    private void initDeleteDialog() {
        // This is a single-button sheet; its top item reaches onTopBtnClick, which asks to confirm
        // a delete.
        doubleItemDialog = new CommonDoubleItemDialog(this);
        doubleItemDialog.setSingleButton(true);
        doubleItemDialog.setTopText("删除");
        doubleItemDialog.setTopTextColor(R.color.product_color);
        doubleItemDialog.setListener(this);
    }

    /**
     * Opens a full-image preview, used for the avatar.
     */
    public void showImageDialog(String url) {
        ImageDialog.Builder builder = new ImageDialog.Builder(this);
        builder.setImgUrl(url);
        builder.create().show();
    }

    @Override
    public void addToBlackFail(String error) {
        hideLoading();
        PxToastUtils.showToast(this, error);
    }

    @Override
    public void addToBlackSuccess() {
        // The blacklist checkbox only reflects the new state once the server confirms it.
        binding.addBlackList.initChecked(true);
        hideLoading();
    }

    @Override
    public void deleteBlackFail(String s) {
        hideLoading();
        PxToastUtils.showToast(this, s);
    }

    @Override
    public void deleteBlackSuccess() {
        binding.addBlackList.initChecked(false);
        hideLoading();
    }

    @Override
    public void deleteFriendFail(String error) {
        hideLoading();
        PxToastUtils.showToast(this, error);
    }

    /**
     * For each removed id, the contact's one-to-one conversation is deleted and the chat is exited
     * before the screen closes. For example, the id "u42" gives the conversation id "c2c_u42".
     */
    @Override
    public void deleteFriendSuccess(List<String> list) {
        hideLoading();
        for (String cId : list) {
            String conversationId = "c2c_" + cId;
            HashMap<String, Object> param = new HashMap<>();
            param.put("conversationId", conversationId);
            param.put("chatId", cId);
            param.put("isGroupChat", Boolean.FALSE);
            TUICore.callService("TUIConversationService", "deleteConversation", param);
            TUICore.callService("TUIChatService", "exitChat", param);
        }
        finish();
    }

    @Override
    public void modifyRemarkFail(String s) {
        hideLoading();
        PxToastUtils.showToast(this, s);
    }

    /**
     * Applies the same remark/nickname display rule as initData, using the new remark and the
     * stored nickname. It then posts a "newConversation" event with no data to
     * TUIConversationService listeners.
     */
    @Override
    public void modifyRemarkSuccess(String remark) {
        if (!TextUtils.isEmpty(remark)) {
            binding.friendNickName.setVisibility(View.VISIBLE);
            binding.friendNickName.setText(getString(R.string.nike_name_splice, !TextUtils.isEmpty
                    (contactBean.getNickName()) ? contactBean.getNickName() : "---"));
            binding.friendName.setText(remark);
        } else {
            binding.friendNickName.setVisibility(View.GONE);
            binding.friendName.setText(!TextUtils.isEmpty
                    (contactBean.getNickName()) ? contactBean.getNickName() : "---");

        }
        TUICore.notifyEvent("TUIConversationService", "newConversation", null);
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here: every RESULT_OK shows the "sent" toast.
        if (resultCode == RESULT_OK) {
            PxToastUtils.showToast(this, getString(R.string.txt_send_succ));
        }
    }

    @Override
    public void onBlackListFail(String s) {
    }

    /**
     * Self-profiles hide the toggle. Otherwise the box is checked only if the list holds an entry
     * with the same id and the blacklist flag set; no match leaves it unchecked.
     */
    @Override
    public void onBlackListSuccess(List<ContactItemBean> result) {
        if (TUIGroupUtils.isSelf(contactBean.getId())) {
            binding.addBlackList.setVisibility(View.GONE);
            return;
        }
        boolean isBlack = false;
        for (ContactItemBean bean : result) {
            if (bean.getId().equals(contactBean.getId()) && bean.isBlackList()) {
                isBlack = true;
                break;
            }
        }
        binding.addBlackList.setVisibility(View.VISIBLE);
        binding.addBlackList.initChecked(isBlack);
    }

    @Override
    public boolean onCheckBoxClick(boolean isChecked) {
        if (contactBean == null) {
            return isChecked;
        }
        if (!isChecked) {
            showAlertDialogTwoBtn("取消", "确定", "提示", "加入黑名单后，你将不再受到对方的消息？");
            pendingAction = 1;
        } else {
            presenter.removeFromBlack(contactBean.getId());
        }
        return isChecked;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view id are dropped.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (contactBean == null) {
            showErrorMsg();
            return;
        }
        if (binding.deleteKvv.equals(v)) {
            showAlertDialogTwoBtn("取消", "确定", "提示", "确定删除此好友吗？");
            pendingAction = 0;
        } else if (binding.remarkKvv.equals(v)) {
            // The text typed here comes back through onSendMsgClick as the new remark, and the
            // dialog opens prefilled with the current value.
            CommentInputDialog dialog = new CommentInputDialog(this, 10, false);
            dialog.setTitle("备注");
            dialog.setHint("请输入");
            dialog.setSendText("确定");
            dialog.setPrefillText(binding.remarkKvv.getValue());
            dialog.show();
            dialog.setListener(this);
        } else if (binding.complaintKvv.equals(v)) {
            Bundle bundle = new Bundle();
            bundle.putString("mId", contactBean.getId());
            bundle.putInt("type", 1);
            bundle.putString("ownId", contactBean.getId());
            // The contact's id is passed as both "mId" and "ownId", with type 1.
            startActivity(IndividualComplaintsActivity.class, bundle);
        } else if (binding.sendMgBtn.equals(v)) {
            // The label set by onFriendListSuccess picks the mode: "发消息" opens a chat, and any
            // other label, including the layout default before the friend list arrives, goes to
            // the friend-request path.
            if ("发消息".equals(binding.sendMgBtn.getText().toString())) {
                // The chat title falls back from remark to nickname to id. For example, an empty
                // remark and the nickname "Ann" give "Ann".
                String name = contactBean.getId();
                if (!TextUtils.isEmpty(contactBean.getRemark())) {
                    name = contactBean.getRemark();
                } else if (!TextUtils.isEmpty(contactBean.getNickName())) {
                    name = contactBean.getNickName();
                }
                ContactUtils.startChatActivity(contactBean.getId(), 1,
                        name, "", contactBean.getAvatarUrl());
                FriendDetailsActivity.this.finish();
            } else {
                // Permissions have not arrived yet: show an error, fetch them again, and let the
                // user tap again once they are loaded.
                if (permission == null) {
                    showErrorMsg();
                    presenter.loadFriendPermission(this, contactBean.getId());
                    return;
                }
                // A 0 in the flag matching addType blocks the request with a toast. An addType
                // outside 1–4 skips this check.
                switch (addType) {
                    case 1:
                        if (permission.getSearchByAccount() == 0) {
                            PxToastUtils.showToast(this, "由于对方设置了权限，所以\n您无法添加对方为好友");
                            return;
                        }
                        break;
                    case 2:
                        if (permission.getSearchByPhone() == 0) {
                            PxToastUtils.showToast(this, "由于对方设置了权限，所以\n您无法添加对方为好友");
                            return;
                        }
                        break;
                    case 3:
                        if (permission.getAddByGroup() == 0) {
                            PxToastUtils.showToast(this, "由于对方设置了权限，所以\n您无法添加对方为好友");
                            return;
                        }
                        break;
                    case 4:
                        if (permission.getAddByQrcode() == 0) {
                            PxToastUtils.showToast(this, "由于对方设置了权限，所以\n您无法添加对方为好友");
                            return;
                        }
                        break;
                }
                // Even when the add channel is permitted, allowType 2 still refuses the request.
                if (allowType == 2) {
                    PxToastUtils.showToast(this, "由于对方设置了权限，所以\n您无法添加对方为好友");
                    return;
                }
                // The contact id travels to the request screen as the "userId" extra.
                startActivity(ApplyToAddFriendActivity.class, "userId", contactBean.getId());
            }
        } else if (binding.friendIcon.equals(v)) {
            showImageDialog(contactBean.getAvatarUrl());
        } else if (binding.conFriend.equals(v)) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", contactBean.getId());
            startActivity(CircleOfFriendsActivity.class, bundle);
        }
    }

    @Override
    public void onDismissClick() {

    }

    @Override
    public void onFriendListFail(String s) {
    }

    /**
     * The display rule matches initData, except that remark and nickname come from the matching
     * list entry. When that entry has no remark, the nickname falls back to contactBean's.
     */
    @Override
    public void onFriendListSuccess(List<ContactItemBean> result) {
        boolean isFriend = false;
        for (ContactItemBean bean : result) {
            if (bean.getId().equals(contactBean.getId())) {
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    binding.friendNickName.setVisibility(View.VISIBLE);
                    binding.friendNickName.setText(getString(R.string.nike_name_splice, !TextUtils.isEmpty
                            (bean.getNickName()) ? bean.getNickName() : "---"));
                    binding.friendName.setText(bean.getRemark());
                } else {
                    binding.friendNickName.setVisibility(View.GONE);
                    binding.friendName.setText(!TextUtils.isEmpty
                            (contactBean.getNickName()) ? contactBean.getNickName() : "---");

                }
                isFriend = true;
                break;
            }
        }
        // Friends get the remark row and the message-receipt toggle, whose state is fetched from
        // the server. Non-friends lose the header menu and both rows.
        if (isFriend) {
            binding.remarkKvv.setVisibility(View.VISIBLE);
            binding.deleteKvv.setVisibility(View.GONE);
            binding.messageOpt.setVisibility(View.VISIBLE);
            if (presenter != null) {
                List<String> userIdList = new ArrayList<>();
                userIdList.add(contactBean.getId());
                presenter.checkReceiveOpt(userIdList, new IUIKitCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        binding.messageOpt.setChecked(data);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }

        } else {
            headTitle.hideRightIcon();
            binding.remarkKvv.setVisibility(View.GONE);
            binding.deleteKvv.setVisibility(View.GONE);
            binding.messageOpt.setVisibility(View.GONE);
        }
        if (!isFriend) {
            binding.sendMgBtn.setText("添加好友");
        } else {
            binding.sendMgBtn.setText("发消息");
        }
        // Started only after friendship is known; its callback fills in allowType for the
        // add-friend gate.
        if (presenter != null) {
            presenter.loadUserInfo(contactBean.getId());
        }
    }

    @Override
    public void onFriendPermissionFail(String s, int type) {
    }

    @Override
    public void onFriendPermissionSuccess(PermisionBean permisionBean) {
        // A null bean keeps any permissions loaded earlier.
        if (permisionBean != null) {
            permission = permisionBean;
        }
    }

    @Override
    public void onSendMsgClick(String msg) {
        if (contactBean == null) {
            showErrorMsg();
        }
        showLoading(false);
        presenter.setRemark(contactBean.getId(), msg);
    }

    @Override
    public void onTopBtnClick(String top) {
        showAlertDialogTwoBtn("取消", "确定", "提示", "确定删除此好友吗？");
        pendingAction = 0;
    }

    @Override
    public void onBottomBtnClick(String bottom) {

    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // Without a network connection nothing is sent, and pendingAction is kept for the next
        // confirmation.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        if (contactBean == null) {
            showErrorMsg();
        }
        showLoading(false);
        // pendingAction 1 blacklists; anything else, including the default 0, deletes the friend.
        if (pendingAction == 1) {
            presenter.addToBlack(contactBean.getId());
        } else {
            presenter.deleteFriend(contactBean.getId());
        }
    }

    @Override
    public void onUserInfoByIdFail(String s) {
        PxToastUtils.showToast(this, s);
    }

    @Override
    public void onUserInfoByIdSuccess(BaseData<SearchByPhone> result) {
        SearchByPhone searchByPhone = result.getData();
        if (result.isSuccess() && searchByPhone != null) {
            if (!TextUtils.isEmpty(searchByPhone.getAddress())) {
                binding.regionTypeTag.setVisibility(View.VISIBLE);
                binding.regionTypeTag.setText(getString(R.string.region_splice, searchByPhone.getAddress()));
            }
            if (searchByPhone.getSex() == 1) {
                binding.friendSex.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
                        .cb_man_icon));
            } else {
                binding.friendSex.setImageDrawable
                        (ContextCompat.getDrawable(this, R.drawable.cb_woman_icon));
            }
            if (searchByPhone.getRole() == 1) {
                binding.imgOfficialLogo.setVisibility(View.VISIBLE);
            } else {
                binding.imgOfficialLogo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(searchByPhone.getUsername())) {
                binding.nnnumberNikeName.setVisibility(View.VISIBLE);
                binding.nnnumberNikeName.setText(getString(R.string.nike_name_nnnumber, searchByPhone
                        .getUsername()));
            } else {
                binding.nnnumberNikeName.setText(getString(R.string.nike_name_nnnumber, "未设置"));
                binding.nnnumberNikeName.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.nnnumberNikeName.setVisibility(View.VISIBLE);
            binding.nnnumberNikeName.setText(getString(R.string.nike_name_nnnumber, "未设置"));
        }
    }

    @Override
    public void onUserInfoFail(String s) {

    }
    @Override
    public void onUserInfoSuccess(ContactItemBean result) {
        allowType = result.getAllowType();
        binding.friendNickName.setText(getString(R.string.nike_name_splice, TextUtils.isEmpty(result.getNickName()) ? "---" : result.getNickName()));
    }
}
