/*
 * Shows and edits friend-permission settings: five switches mapped to PermisionBean flags, plus
 * switchReject and switchNeedCheck, which set a numeric allow type. On start it shows a loading
 * state and asks the presenter for both the allow type and the flags. loadPermissionState and
 * requestPermissionSuccess then fill the switches. A user toggle of any of the five flag switches
 * sends all five flags through savePermissionState. The two allow-type switches send a single
 * value and then reload it. The rlFriend and rlAddType panels share the screen, and back
 * navigation first leaves rlAddType before closing the activity.
 */
package com.melrera.miaoliao.activity.me;

import android.view.KeyEvent;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.databinding.ActivityFriendPermissionBinding;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.me.FriendPermissionPresenter;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.view.me.FriendPermissionView;

import java.util.ArrayList;
import java.util.List;

public class FriendPermissionActivity extends SuperActivity<FriendPermissionPresenter, ActivityFriendPermissionBinding> implements FriendPermissionView, View.OnClickListener {
    private List<ContactItemBean> contactItems = new ArrayList<>();
    private ContactSearchNumChangeListener contactSearchNumChangeListener;

    /**
     * Kept as a field because the title text is swapped when moving between the rlFriend and
     * rlAddType panels.
     */
    private HeadTitleUtils  headTitle;

    @Override
    protected FriendPermissionPresenter createPresenter() {
        return  new FriendPermissionPresenter(this);
    }

    @Override
    protected ActivityFriendPermissionBinding createViewBinding() {
        return ActivityFriendPermissionBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        setStatusBarDark(true);

        headTitle = new HeadTitleUtils(this);
        headTitle.setTitleText("朋友权限");
        headTitle.setBackgroundStyle(1);
        headTitle.setBackgroundColor(R.color.white);

        // The title bar's back action shares handleBackPress with the hardware back key, so both
        // leave rlAddType before finishing.
        headTitle.setBackActionListener(view -> handleBackPress());


        // isPressed() filters out changes made by setChecked in requestPermissionSuccess, so
        // loading the stored flags does not write them straight back; only a user tap reaches
        // savePermissionState. The same guard is on every switch below.
        binding.switchPhone.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            savePermissionState();
        });
        binding.switchNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            savePermissionState();
        });

        binding.switchNNNumber.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            savePermissionState();
        });

            binding.switchGroup.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            savePermissionState();
        });
        binding.switchQRCode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            savePermissionState();
        });

        // Unchecked maps to allow type 1 and shows rlCheck; checked maps to 2 and hides it. The
        // panel changes before the request, and on success loadPermissionState re-reads the stored
        // type so the switches match it.
        binding.switchReject.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return;
            }
            if (presenter != null) {
                final int allowType;
                if (!isChecked) {
                    allowType = 1;
                    binding.rlCheck.setVisibility(View.VISIBLE);
                } else {
                    allowType = 2;
                    binding.rlCheck.setVisibility(View.GONE);
                }

                presenter.setAllowType(this,allowType, new IUIKitCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        loadPermissionState();
                    }

                    @Override
                    public void onError(String module, int code, String desc) {

                    }
                });
            }
        });
        // Sends 1 when checked and 0 when not, then reloads; loadPermissionState shows rlCheck
        // with switchReject off for both of these values.
        binding.switchNeedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) {
                return ;
            }
            if (presenter != null) {
                presenter.setAllowType(this,isChecked?1:0, new IUIKitCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        loadPermissionState();
                    }

                    @Override
                    public void onError(String module, int code, String desc) {
                    }
                });
            }


        });
        // INVISIBLE rather than GONE keeps rlFriend's layout space while the add-type panel is
        // shown; handleBackPress reverses these three changes.
        binding.llAddType.setOnClickListener((view) ->{
            binding.rlFriend.setVisibility(View.INVISIBLE);
            binding.rlAddType.setVisibility(View.VISIBLE);
            headTitle.setTitleText(getResources().getString(R.string.friend_permission_title));
        });
    }

    @Override
    protected void initData() {
        if (presenter != null) {
            // The loader is hidden only in loadPermissionState's callbacks, on success or error,
            // so it waits on the allow-type request and not on loadPermission.
            showLoading(false);
            loadPermissionState();
            presenter.loadPermission(this,false);
        }

    }

    @Override
    public void requestPermissionSuccess(BaseData<PermisionBean> data) {
       if (data==null) {
           PxToastUtils.showShortToast(this,"获取数据失败！");
       } else {
           PermisionBean permision = data.getData();
           // Any non-zero flag counts as enabled, while savePermissionState writes back only 1 or
           // 0.
           binding.switchGroup.setChecked(permision.getAddByGroup()!=0);
           binding.switchQRCode.setChecked(permision.getAddByQrcode()!=0);
           binding.switchNumber.setChecked(permision.getSearchByAccount()!=0);
           binding.switchPhone.setChecked(permision.getSearchByPhone()!=0);
           binding.switchNNNumber.setChecked(permision.getSearchByUsername()!=0);
       }
    }

    @Override
    public void updatePermissionSuccess(String data) {
        PxToastUtils.showShortToast(this,data);
    }

    @Override
    public void onError(String error, int errorCode) {
        PxToastUtils.showShortToast(this,error);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Reads all five switches and sends them together, so toggling one also rewrites the other
     * four with their current on-screen state. The argument order is group, QR code, number,
     * phone, NNNumber.
     */
    private void savePermissionState() {
        int address_onoff = binding.switchGroup.isChecked() ? 1 : 0;
        int scan_qrcode_onoff = binding.switchQRCode.isChecked() ? 1 : 0;
        int user_id_onoff = binding.switchNumber.isChecked() ? 1 : 0;
        int mobile_onoff = binding.switchPhone.isChecked()?1 : 0;

        int user_name_onoff = binding.switchNNNumber.isChecked() ? 1:0;

        if (presenter!=null) {
            presenter.updatePermission(this,address_onoff,scan_qrcode_onoff,user_id_onoff,mobile_onoff,user_name_onoff, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key triggers handleBackPress, so holding the key
            // does not pass through both panels at once.
            if (event.getRepeatCount() == 0) {
                handleBackPress();
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Left empty so the default back handling does not finish the activity; back goes through
     * onKeyDown and the title bar instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Two-level back: from rlAddType it returns to rlFriend and restores the title, and from
     * rlFriend it closes the screen.
     */
    private void handleBackPress() {

            if (binding.rlAddType.getVisibility() == View.VISIBLE) {
                binding.rlAddType.setVisibility(View.INVISIBLE);
                binding.rlFriend.setVisibility(View.VISIBLE);
                headTitle.setTitleText("朋友权限");
            } else {
                finish();
            }

    }

    /**
     * Maps the stored allow type to the switches. 1 checks switchNeedCheck and clears
     * switchReject; 2 checks switchReject and hides rlCheck; 0 clears switchReject and leaves
     * switchNeedCheck unchanged. Any other value changes no switch, but hideLoading still runs.
     * These setChecked calls do not resend, because the listeners ignore unpressed changes.
     */
    private void loadPermissionState() {
        presenter.loadAllowType(new IUIKitCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                switch (data) {
                    case 1:
                        binding.switchNeedCheck.setChecked(true);
                        binding.switchReject.setChecked(false);
                        binding.rlCheck.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.switchReject.setChecked(true);
                        binding.rlCheck.setVisibility(View.GONE);
                        break;
                    case 0:
                        binding.switchReject.setChecked(false);
                        binding.rlCheck.setVisibility(View.VISIBLE);
                        break;
                }

                hideLoading();
            }

            @Override
            public void onError(String module, int code, String desc) {
                hideLoading();
            }
        });
    }
}
