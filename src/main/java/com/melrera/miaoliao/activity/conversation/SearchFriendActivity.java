/*
 * Screen for finding a user to add as a friend, either by typing a query or by opening the
 * phone-contacts or scan-code screens. A typed query is sorted into one of three presenter
 * searches: user-ID pattern, 11 or more characters, or anything else. The matching addType is kept
 * for the later callbacks. The FriendView callbacks either show the not-found notice or copy the
 * found user into a new ContactItemBean and open FriendDetailsActivity with "mBean", "isGroup" and
 * "addType". For addType 1, onGetFriendInfoSuccess stores friendInfo before calling
 * searchByUserId, and onFriendPermissionSuccess reads that stored value. Contacts and camera
 * access go through runtime permission requests, with SPUtil flags recording whether the first
 * request has happened.
 */
package com.melrera.miaoliao.activity.conversation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.databinding.ActivityAddFriendBinding;
import com.melrera.miaoliao.presenter.FriendPresenter;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.view.FriendView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 搜索的界面
 */
public class SearchFriendActivity extends SuperActivity<FriendPresenter, ActivityAddFriendBinding> implements FriendView, View.OnClickListener {
    private static final String TAG = SearchFriendActivity.class.getSimpleName();
    /**
     * Which search path ran last: 5 for a user-ID match, 2 for an input of 11+ characters, 1
     * otherwise. It is passed on as "addType" and decides the branch taken in
     * onGetFriendInfoSuccess.
     */
    private int addType = 1;
    /**
     * Last user delivered to onGetFriendInfoSuccess. onFriendPermissionSuccess and the
     * friend_detail_area click read it, so it must be set before either runs.
     */
    private ContactItemBean friendInfo;

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected ActivityAddFriendBinding createViewBinding() {
        return ActivityAddFriendBinding.inflate(getLayoutInflater());
    }

    /**
     * Only afterTextChanged does work. It copies the input into txtID and shows the search row and
     * delete icon. When the text is emptied, it hides them along with the not-found notice.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: typing "a" shows rlSearchCode with txtID "a"; deleting back to "" hides
            // rlSearchCode, txtNotUser and imgvDelete.
            if (editable.toString().length() > 0) {
                binding.rlSearchCode.setVisibility(View.VISIBLE);
                binding.imgvDelete.setVisibility(View.VISIBLE);
                String phone = editable.toString();
                binding.txtID.setText(phone);
            } else {
                binding.rlSearchCode.setVisibility(View.GONE);
                binding.txtNotUser.setVisibility(View.GONE);
                binding.imgvDelete.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils titleUtils = new HeadTitleUtils(this);
        titleUtils.setTitleText(getResources().getString(R.string.txt_add_friend));
        titleUtils.setBackgroundStyle(3);
        binding.linTop.headTitleIvBack.setOnClickListener(this);

        binding.search.llSearch.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);

        binding.searchEdit.addTextChangedListener(searchTextWatcher);
        binding.friendDetailArea.setOnClickListener(this);
        binding.imgvDelete.setOnClickListener(this);
        binding.rlSearchCode.setOnClickListener(this);

        binding.search.condDialHistory.setOnClickListener(this);
        binding.search.conSQ.setOnClickListener(this);

        // Keyboard search or Enter runs the same classification as tapping rlSearchCode, but on
        // trimmed text and without the network check.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, so the key code is read only when
                // an event exists.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String phone = binding.searchEdit.getText().toString().trim();
                    if (phone.length() <= 0) {
                        PxToastUtils.showToast(SearchFriendActivity.this, "请输入手机号码/发现ID号/念念号!");
                        // Returning false on every path leaves the key event to the default editor
                        // handling.
                        return false;
                    }
                    // The ID pattern is tested first, so "abcdef12345" (11 characters, starting
                    // with a letter) goes to searchByUsername rather than searchByPhone.
                    // "13800000000" starts with a digit and goes to phone search, while "12345"
                    // goes to queryUserInfoById.
                    if (isValidUserId(phone)) {
                        addType = 5;
                        presenter.searchByUsername(SearchFriendActivity.this, phone);
                    } else {
                        //用户名(手机号码)添加
                        if (phone.length() >= 11) {
                            presenter.searchByPhone(SearchFriendActivity.this, phone);
                            addType = 2;
                        } else {
                            //用户编号添加
                            presenter.queryUserInfoById(SearchFriendActivity.this, phone);
                            addType = 1;
                        }
                    }

                }
                return false;
            }
        });
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAddFriendSuccess(V2TIMFriendOperationResult result) {
        // A successful add closes this screen.
        finish();
    }

    @Override
    public void onAddFriendToBlackSuccess(List<V2TIMFriendOperationResult> list) {

    }

    @Override
    public void onDelFriendSuccess(List<V2TIMFriendOperationResult> list) {

    }

    @Override
    public void onFriendPermissionSuccess(PermisionBean bean) {
        // A null bean is treated as no such user.
        if (bean == null) {
            binding.txtNotUser.setVisibility(View.VISIBLE);
        } else {
            binding.txtNotUser.setVisibility(View.GONE);
            //不允许通过手机号添加好友的情况
            if (bean.getSearchByPhone() == 0) {
                PxToastUtils.showToast(this, "由于对方设置了权限，所以\n" +
                        "您无法添加对方为好友");
                return;
            }

            // Only avatar, id, nickname and remark are copied from friendInfo, which must already
            // hold the user stored by onGetFriendInfoSuccess.
            ContactItemBean bean1 = new ContactItemBean();
            bean1.setAvatarUrl(friendInfo.getAvatarUrl());
            bean1.setId(friendInfo.getId());
            bean1.setNickName(friendInfo.getNickName());
            bean1.setRemark(friendInfo.getRemark());
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBean", bean1);
            bundle.putBoolean("isGroup", false);
            bundle.putInt("addType", addType);
            startActivity(FriendDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onFriendPermissionFail(String s, int e) {

    }

    @Override
    public void onIsFriend(boolean isFriend) {

    }

    /**
     * Fills the friend card with avatar, account and nickname and hides the group tags. The card
     * area itself is set to GONE at the end.
     */
    private void showFriendInfo(String url, String friendId, String friendName) {
        GlideUtils.loadRoundPlaceholder(this, 100, url, binding.friendIcon, R.drawable.default_friend_head_icon);
        binding.friendAccount.setText("" + friendId);
        binding.friendNickName.setText(friendName);
        binding.groupTypeTag.setVisibility(View.GONE);
        binding.groupType.setVisibility(View.GONE);
        binding.friendDetailArea.setVisibility(View.GONE);
    }

    /**
     * 显示输入
     */
    private void toggleSearchMode(int showView, int showEdit) {
        // showView drives the title bar and search entry row, and showEdit drives the edit row.
        // The llSearch click passes (GONE, VISIBLE) to enter input mode, and search_button passes
        // (VISIBLE, GONE) to leave it.
        binding.linTop.getRoot().setVisibility(showView);
        binding.search.getRoot().setVisibility(showView);

        binding.rlSearchEdt.setVisibility(showEdit);
        binding.rlSearchCode.setVisibility(showEdit);
        binding.friendDetailArea.setVisibility(View.GONE);

        // Both the mirrored ID text and the input are cleared on every toggle, so no query carries
        // across modes.
        binding.txtID.setText("");
        binding.searchEdit.setText("");
        // View.VISIBLE is 0, so this branch runs on entering input mode: it focuses the field and
        // opens the keyboard. Leaving input mode hides the keyboard instead.
        if (showEdit == 0) {
            binding.searchEdit.setFocusable(true);
            binding.searchEdit.setFocusableInTouchMode(true);
            binding.searchEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.searchEdit, 0);
        } else {
            hideKeyboard();
        }
    }

    /**
     * The whole string must be 6 to 20 characters. The first character comes from the first class,
     * which has no digits; the rest come from the second class. Example: "a12345" matches, while
     * "1abcde" and "abcde" do not.
     */
    private static boolean isValidUserId(String userId) {
        String userIdRegex = "^[a-z|A-Z|_|-][a-z|A-Z|0-9|_|-]{5,19}$"; // 正则表达式模式
        return Pattern.matches(userIdRegex, userId);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view id are dropped before any branch runs.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        int m = v.getId();
        if (m == R.id.head_title_iv_back) {
            finish();
        } else if (m == R.id.condDialHistory) {
            String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
            // Without READ_CONTACTS, the system request is made only while the first-time flag is
            // still set. After that, PermissionUtils' dialog is shown instead of a new request.
            if (!PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_CONTACTS)) {
                if (SPUtil.getContactPermissionFirst()) {
                    requestContactPermission(permissions, v);
                } else {
                    PermissionUtils.showPermissionDialog(this, "联系人/通讯录");
                }
            } else {
                startActivity(PhoneContactActivity.class);
            }
        } else if (m == R.id.conSQ) {
            // Runtime permissions exist only from API 23, so older devices skip the check and go
            // straight to the scanner.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA)) {
                    if (SPUtil.getCameraPermissionFirst()) {
                        requestPermissions(Manifest.permission.CAMERA);
                    } else {
                        PermissionUtils.showPermissionDialog(this, "摄像头/相机");
                    }
                    // Returning here means the scanner opens only from onCameraPermissionResult
                    // after a grant.
                    return;
                }
            }
            startActivity(ScanCodeActivity.class);
        } else if (m == R.id.friend_detail_area) {
            // Uses the stored friendInfo, so this tap depends on an earlier
            // onGetFriendInfoSuccess.
            ContactItemBean bean = new ContactItemBean();
            bean.setAvatarUrl(friendInfo.getAvatarUrl());
            bean.setId(friendInfo.getId());
            bean.setNickName(friendInfo.getNickName());
            bean.setRemark(friendInfo.getRemark());
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBean", bean);
            bundle.putBoolean("isGroup", false);
            bundle.putInt("addType", addType);
            startActivity(FriendDetailsActivity.class, bundle);
            hideKeyboard();
        } else if (m == R.id.imgv_delete) {
            // Clearing the text also runs the watcher's empty branch, which hides the search row
            // and delete icon.
            binding.searchEdit.setText("");
            binding.friendDetailArea.setVisibility(View.GONE);
            binding.txtNotUser.setVisibility(View.GONE);
        } else if (m == R.id.llSearch) {
            toggleSearchMode(View.GONE, View.VISIBLE);
        } else if (m == R.id.rlSearchCode){
            // With no network, no search is attempted and a toast is shown.
            if (!NetWorkUtils.isNetworkConnected()) {
                PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
                return;
            }
            String phone = binding.searchEdit.getText().toString();
            if (phone.length() <= 0) {
                // On empty input the search row stays visible and any old not-found notice is
                // hidden before the prompt.
                binding.rlSearchCode.setVisibility(View.VISIBLE);
                binding.txtNotUser.setVisibility(View.GONE);
                PxToastUtils.showToast(this, "请输入发现ID号或者手机号！");
                return;
            }
            binding.rlSearchCode.setVisibility(View.VISIBLE);
            // Same classification as the editor action, but on untrimmed text, so a leading or
            // trailing space changes which search runs.
            if (isValidUserId(phone)) {
                addType = 5;
                presenter.searchByUsername(SearchFriendActivity.this, phone);
            } else {
                //用户名(手机号码)添加
                if (phone.length() >= 11) {
                    presenter.searchByPhone(SearchFriendActivity.this, phone);
                    addType = 2;
                } else {
                    //用户编号添加
                    presenter.queryUserInfoById(SearchFriendActivity.this, phone);
                    addType = 1;
                }
            }
        } else if (m == R.id.search_button) {
            // Returns to the title and entry view and also clears any not-found notice left from
            // the last search.
            toggleSearchMode(View.VISIBLE, View.GONE);
            binding.txtNotUser.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hideKeyboard returns early if binding or the edit field is null, so this call is
        // guarded.
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (binding == null || binding.searchEdit == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onUserInfoByIdSuccess(BaseData<SearchByPhone> result) {
        // Both a null response and a response with null data count as not found.
        if (result == null) {
            binding.txtNotUser.setVisibility(View.VISIBLE);
        } else {
            SearchByPhone searchByPhone = result.getData();
            if (searchByPhone == null) {
                binding.txtNotUser.setVisibility(View.VISIBLE);
            } else {
                binding.txtNotUser.setVisibility(View.GONE);
                ContactItemBean tempBena = new ContactItemBean();
                tempBena.setAvatarUrl(searchByPhone.getAvatarUrl());
                // The user id is turned into a String by concatenation with "" to match
                // ContactItemBean's id.
                tempBena.setId("" + searchByPhone.getUserId());
                tempBena.setNickName(searchByPhone.getNickname());
                // Remark is set to empty because this response carries none.
                tempBena.setRemark("");

                Bundle bundle = new Bundle();
                bundle.putSerializable("mBean", tempBena);
                bundle.putBoolean("isGroup", false);
                bundle.putInt("addType", addType);
                startActivity(FriendDetailsActivity.class, bundle);
            }
        }
    }

    @Override
    public void onUserInfoByIdFail(String msg) {
        binding.txtNotUser.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onError(int e) {
        // With network, only code -100 shows the not-found notice and other codes change nothing.
        // Without network, a toast is shown and both the card and the notice are hidden.
        if (NetWorkUtils.isNetworkConnected()) {
            if (e == -100) {
                binding.txtNotUser.setVisibility(View.VISIBLE);
                binding.friendDetailArea.setVisibility(View.GONE);
            }
        } else {
            PxToastUtils.showToast(this, R.string.network_framework_network_error);
            binding.friendDetailArea.setVisibility(View.GONE);
            binding.txtNotUser.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGetFriendInfoSuccess(ContactItemBean friendInfo) {
        // The result is stored first because the addType 1 path and onFriendPermissionSuccess both
        // use this.friendInfo.
        if (friendInfo != null) {
            this.friendInfo = friendInfo;
            // For addType 1, a second query is made through searchByUserId and the details screen
            // is not opened here. If presenter is null, the else branch runs even for addType 1.
            if (presenter != null && addType == 1) {
                presenter.searchByUserId(SearchFriendActivity.this, friendInfo.getId());
            } else {
                // Other add types check getAllowType() directly: a value of 2 shows the toast and
                // stops before the details screen.
                if (friendInfo.getAllowType() == 2) {
                    PxToastUtils.showToast(this, "由于对方设置了权限，所以\n" +
                            "您无法添加对方为好友");
                    return;
                }
                ContactItemBean bean = new ContactItemBean();
                bean.setAvatarUrl(this.friendInfo.getAvatarUrl());
                bean.setId(this.friendInfo.getId());
                bean.setNickName(this.friendInfo.getNickName());
                bean.setRemark(this.friendInfo.getRemark());
                Bundle bundle = new Bundle();
                bundle.putSerializable("mBean", bean);
                bundle.putBoolean("isGroup", false);
                bundle.putInt("addType", addType);
                startActivity(FriendDetailsActivity.class, bundle);
            }
            // Reached after the searchByUserId request and after opening details, but skipped by
            // the allowType 2 return.
            binding.txtNotUser.setVisibility(View.GONE);
        } else {
            binding.txtNotUser.setVisibility(View.VISIBLE);
        }
    }

    /*==========以下权限校验=============*/
    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        // requestEach emits one Permission per name; the camera request passes only CAMERA, so the
        // handler runs once.
        new RxPermissions(this).requestEach(permissions).subscribe(this::onCameraPermissionResult);
    }

    private void onCameraPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            startActivity(ScanCodeActivity.class);
        }
        // The first-time flag is cleared whether or not permission was granted, so later taps
        // without the permission show the dialog instead.
        SPUtil.setCameraPermissionFirst(false);
    }

    //获取联系人权限
    @SuppressLint("CheckResult")
    private void requestContactPermission(String[] permissions, final View view) {
        new RxPermissions(this).requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        // Each of the three outcomes clears the contacts first-time flag; only a
                        // grant opens PhoneContactActivity.
                        if (permission.granted) {
                            SPUtil.setContactPermissionFirst(false);
                            startActivity(PhoneContactActivity.class);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PxToastUtils.showToast(SearchFriendActivity.this, "您拒绝打开访问联系人权限");
                            SPUtil.setContactPermissionFirst(false);
                        } else {
                            PxToastUtils.showToast(SearchFriendActivity.this, "给点权限行不行？");
                            SPUtil.setContactPermissionFirst(false);
                        }
                    }
                });
    }
}
