/*
 * Edits the current user's profile: avatar, nickname, gender, region, NN number, QR code,
 * invitation code and a copyable ID. Field taps either start another activity for a result, whose
 * reply onActivityResult writes into both the views and the shared personBean, or open a local
 * dialog. Edits go through ModifyUserInfoPresenter, which reports back through the PersonDataView
 * callbacks at the end of the class. The region picker needs the province tree first, so the first
 * area tap loads it and the picker only opens in queryRegionTreeSuccess. Successful saves post a
 * RefreshDataBean on the default EventBus.
 */
package com.melrera.miaoliao.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.CityPickerRecyclerAdapter;
import com.melrera.miaoliao.adapter.ProvincePickerRecyclerAdapter;
import com.melrera.miaoliao.bean.CityBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.ProvinceBean;
import com.melrera.miaoliao.bean.RefreshDataBean;
import com.melrera.miaoliao.databinding.ActivityModifyUserInfoBinding;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.dialog.InputInvitationCodeDialog;
import com.melrera.miaoliao.layoutmanager.PickerLayoutManager;
import com.melrera.miaoliao.presenter.me.ModifyUserInfoPresenter;
import com.melrera.miaoliao.view.me.PersonDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyUserInfoActivity extends SuperActivity<ModifyUserInfoPresenter, ActivityModifyUserInfoBinding>
        implements PersonDataView, View.OnClickListener, CommonDoubleItemDialog.OnCommonDoubleItemClickListener, InputInvitationCodeDialog.OnInputInvitationCodeListener {
    /**
     * Profile being edited; it arrives as the "personBean" intent extra and is kept in step with
     * the views after each result or successful save.
     */
    private PersonBean personBean;
    /**
     * Avatar URL returned by UserHeadImageActivity; when it is non-empty, the submit button sends
     * the avatar instead of the nickname and gender.
     */
    private String headImageUrl;
    /**
     * Temporary wheel selections; the confirm button fills in defaults when they are null, then
     * clears them so that each opening of the picker starts over.
     */
    private ProvinceBean selectedProvince;
    private CityBean selectedCity;
    /**
     * Region codes saved by the picker's confirm button; zero means no region has been chosen on
     * this screen, and non-zero values make the submit button send only an area update.
     */
    private int provinceCode;
    private int cityCode;
    private String pendingValue;
    private CommonDoubleItemDialog genderDialog;
    private InputInvitationCodeDialog invitationCodeDialog;
    private final int nicknameRequestCode = 9;
    private final int nnNumberRequestCode = 238;
    /**
     * Last wheel positions, starting at 0; they are kept across picker openings so that a reopened
     * picker scrolls back to the previous choice.
     */
    private int provinceIndex;
    private int cityIndex;
    private List<ProvinceBean> provinces;
    /**
     * City list currently shown in the right wheel; the province listener replaces it, and the
     * city listener and the confirm button index into whatever list it holds at that moment.
     */
    private List<CityBean> cities = new ArrayList<>();
    /**
     * 检查表单完整性（不弹 Toast）
     */
    private boolean isFormValid() {
        return validateForm(false); // false 表示不弹 Toast
    }

    /**
     * 统一校验逻辑，并动态切换提交按钮样式
     * @param showToast 是否弹出错误提示（true=点击时校验，false=仅更新状态）
     * @return 所有必填项是否通过
     */
    private boolean validateForm(boolean showToast) {
        // The gray style is set up front, so every early return leaves the button gray and only a
        // form with a non-empty nickname and a non-empty area reaches the gradient style.
        mBinding.submitTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
        // 1. 检查昵称
        if (TextUtils.isEmpty(mBinding.nickKvv.getValue().trim())) {
            if (showToast) {
                PxToastUtils.showToast(this, R.string.please_input_nick);
            }
            return false;
        }
        // 2. 检查区域
        if (TextUtils.isEmpty(mBinding.areaKvv.getValue().trim())) {
            if (showToast) {
                PxToastUtils.showToast(this, R.string.please_input_city);
            }
            return false;
        }

        // 设置按钮样式（代码控制）
        mBinding.submitTv.setBackgroundResource(R.drawable.corner_gradient_blue_pink);

        return true;
    }

    /**
     * 设置省市县联动滚轮选择器
     *
     * @param view   对话框根视图（用于查找控件）
     * @param dialog 对话框实例（用于关闭弹窗）
     */
    private void setupRegionPicker(View view, final Dialog dialog) {
        // 1. 数据校验
        if (provinces == null) return;

        // 省级适配器
        final ProvincePickerRecyclerAdapter provinceAdapter = new ProvincePickerRecyclerAdapter(this);

        // 省级 RecyclerView 绑定
        final RecyclerView leftRecyclerView = view.findViewById(R.id.left_rv);

        // Province wheel with 5 visible rows and a scale factor of 0.3; the city wheel below is
        // built the same way so that the two columns line up.
        final PickerLayoutManager leftLayoutManager = new PickerLayoutManager(
                this,
                leftRecyclerView,
                LinearLayoutManager.VERTICAL,
                false,
                5,      //显示Item数量
                0.3f,   //缩放系数
                true);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        leftRecyclerView.setAdapter(provinceAdapter);

        // 加载省级数据（确保 provinces 非空）
        provinceAdapter.setProvinces(provinces);

        // 分割线（可复用）
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        leftRecyclerView.addItemDecoration(dividerDecoration);


        // ==================== 市级滚轮 ====================
        final CityPickerRecyclerAdapter cityPickerRecyclerAdapter = new CityPickerRecyclerAdapter(this);
        final RecyclerView rightRecyclerView = view.findViewById(R.id.right_rv);
        final PickerLayoutManager rightLayoutManager = new PickerLayoutManager(
                this,
                rightRecyclerView,
                LinearLayoutManager.VERTICAL,
                false,
                5,      //显示Item数量
                0.3f,   //缩放系数
                true);
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        rightRecyclerView.setAdapter(cityPickerRecyclerAdapter);
        // A single divider decoration instance is shared by both lists.
        rightRecyclerView.addItemDecoration(dividerDecoration);

        // 初始化：默认第一个省份的城市列表
        this.cities = provinces.get(0).getChildren();
        if (this.cities.size() == 1) {
            this.cities = provinces.get(0).getChildren().get(0).getChildren();
        }
        cityPickerRecyclerAdapter.setCities(this.cities);

        // 省级选中监听
        leftLayoutManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int index) {
                // provinceIndex is recorded here so that a later opening can scroll back to it,
                // while the city list resets to the top because its contents change.
                provinceIndex = index;
                selectedProvince = provinces.get(index);
                cities = provinces.get(index).getChildren();
                if (cities.size() == 1) {
                    cities = provinces.get(index).getChildren().get(0).getChildren();
                }
                //如果是重庆动态添加区域列表
                if (selectedProvince.getName().equals("重庆市")) {
                    // 复制一份，避免反复选中时向原数据追加
                    cities = new ArrayList<>(provinces.get(index).getChildren().get(0).getChildren());
                    cities.addAll(provinces.get(index).getChildren().get(1).getChildren());
                }
                rightRecyclerView.smoothScrollToPosition(0);

                // 刷新适配器
                cityPickerRecyclerAdapter.setCities(cities);
            }
        });


        // 市级选中监听
        rightLayoutManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int index) {
                cityIndex = index;
                // Indexes into the field, not a captured list, so the position always refers to
                // the list most recently set by the province listener.
                selectedCity = cities.get(index);
            }
        });

        // 初始化时立即滚动到选中项
        leftRecyclerView.smoothScrollToPosition(provinceIndex);
        rightRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightRecyclerView.smoothScrollToPosition(cityIndex);
            }
        }, 300);

        // ==================== 按钮事件 ====================
        // 取消
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 确定
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 未选择时使用默认值，避免 selectedProvince / selectedCity 为空
                if (selectedProvince == null) {
                    // 默认 北京市
                    ProvinceBean defaultProvince = new ProvinceBean();
                    defaultProvince.setName(getResources().getString(R.string.bei_jing_des));
                    defaultProvince.setCode(110100);
                    selectedProvince = defaultProvince;
                }
                // A null city means the city wheel never reported a selection during this opening,
                // so the first row of the current list is used, or the fixed fallback when that
                // list is null or empty.
                if (selectedCity == null) {
                    // 默认当前列表第一项，列表为空时为 东城区
                    if (cities == null || cities.size() <= 0) {
                        CityBean defaultCity = new CityBean();
                        defaultCity.setName(getResources().getString(R.string.dong_cheng));
                        defaultCity.setCode(110101);
                        selectedCity = defaultCity;
                    } else {
                        selectedCity = cities.get(0);
                    }
                }
                // The codes are kept in fields so that the submit button can resend them. The
                // displayed address is the two names joined with no separator, e.g. a province
                // name plus a city name.
                provinceCode = selectedProvince.getCode();
                cityCode = selectedCity.getCode();
                String address = selectedProvince.getName() + selectedCity.getName();
                mBinding.areaKvv.setValue(address);
                // 清空临时选中状态
                selectedProvince = null;
                selectedCity = null;
                dialog.dismiss();
                // ==================== 网络请求 ====================
                if (cityCode != 0 && provinceCode != 0) {
                    // 更新区域
                    mPresenter.updateArea(ModifyUserInfoActivity.this, 0, cityCode, provinceCode);
                }
            }
        });
    }

    /**
     * 启用提交按钮
     */
    private void enableSubmitButton() {

        // Counterpart of disableSubmitButton; it both restyles and re-enables the button, unlike
        // validateForm, which only changes the background.
        mBinding.submitTv.setBackgroundResource(R.drawable.corner_gradient_blue_pink); // 改为渐变高亮
        mBinding.submitTv.setEnabled(true);
    }

    /**
     * 禁用提交按钮
     */
    private void disableSubmitButton() {
        // Called after a successful info save, so the button turns gray and stops taking clicks.
        mBinding.submitTv.setBackgroundResource(R.drawable.shape_submit_button_gray); // 改为灰色
        mBinding.submitTv.setEnabled(false);
    }

    /**
     * Builds a bottom-sheet dialog around the picker layout. setupRegionPicker runs before
     * setContentView because it only needs the inflated view and the dialog for dismissal.
     */
    private void showRegionPicker() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_city_picker_layout, null);

        // UI绑定 + 滚轮控件
        setupRegionPicker(view, dialog);

        dialog.setContentView(view);

        // 设置容器
        Point point = new Point();
        // Takes the display size so that the dialog window can span the full screen width.
        getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = point.x;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.bottomShowStyle);
        }
        // Outside taps do nothing, so the dialog closes only through its cancel and confirm
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only while the activity is not finishing, because the region tree
        // may arrive asynchronously after the user has left.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    @Override
    protected ActivityModifyUserInfoBinding createViewBinding() {
        return ActivityModifyUserInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Wires every tappable row to the single onClick dispatcher and prepares both dialogs once
        // so that later taps reuse them.
        setStatusBarDark(true);

        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.edit_user_info));
        headTitleUtils.setBackgroundStyle(3);
        headTitleUtils.setBackgroundColor(R.color.white);

        mBinding.headLl.setOnClickListener(this);
        mBinding.nickKvv.setOnClickListener(this);
        mBinding.areaKvv.setOnClickListener(this);
        mBinding.sexyKvv.setOnClickListener(this);
        mBinding.qrcode.setOnClickListener(this);
        mBinding.inviteKvv.setOnClickListener(this);
        mBinding.itemKey1.setOnClickListener(this);
        mBinding.submitTv.setOnClickListener(this);
        mBinding.keyId.setOnClickListener(this);
        mBinding.nnNumberKvv.setOnClickListener(this);
        // Submit starts disabled; the button's state is changed afterwards through the styling
        // helpers.
        mBinding.submitTv.setEnabled(false); // 初始状态为不可用
        genderDialog = new CommonDoubleItemDialog(this);
        // Top is "男" and bottom is "女". onTopBtnClick sends sex 1 and onBottomBtnClick sends sex
        // 2, matching the sex == 1 test in initData.
        genderDialog.setTopText("男");
        genderDialog.setBottomText("女");
        genderDialog.setTopTextColor(R.color.black);
        genderDialog.setBottomTextColor(R.color.black);
        genderDialog.setListener(this);

        invitationCodeDialog = new InputInvitationCodeDialog(this);
        invitationCodeDialog.setInvitationCodeListener(this);
    }

    @Override
    protected void initData() {
        // The caller must supply this extra; every later line and handler dereferences personBean
        // without a null check.
        personBean = (PersonBean) getIntent().getSerializableExtra("personBean");
        mBinding.sexyKvv.setValue(personBean.getSex() == 1 ? "男" : "女");
        if (!TextUtils.isEmpty(personBean.getUserId() + "")) {
            mBinding.keyId.setValue(personBean.getUserId() + "");
        }
        if (!TextUtils.isEmpty(personBean.getAvatarUrl())) {
            GlideUtils.loadUrl(this, personBean.getAvatarUrl(), mBinding.headImgIv);
        }
        if (!TextUtils.isEmpty(personBean.getNickname())) {
            mBinding.nickKvv.setValue(personBean.getNickname());
        }
        if (!TextUtils.isEmpty(personBean.getAddress())) {
            mBinding.areaKvv.setValue(personBean.getAddress());
        }
        // An empty username shows the "未设置" placeholder, the same rule the NN-number result branch
        // applies.
        if (TextUtils.isEmpty(personBean.getUsername())) {
            mBinding.nnNumberKvv.setValue("未设置");
        } else {
            mBinding.nnNumberKvv.setValue(personBean.getUsername());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent ends processing before any branch, including cancelled picks from
        // any of the three screens.
        if (data == null) {
            return;
        }

        // Only the avatar branch requires RESULT_OK; the other two branches depend on the extras
        // actually being present in the returned intent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            headImageUrl = data.getStringExtra("headImageUrl");
            if (!TextUtils.isEmpty(headImageUrl)) {
                GlideUtils.loadUrl(this, headImageUrl, mBinding.headImgIv);
                personBean.setAvatarUrl(headImageUrl);
            }
        } else if (requestCode == nicknameRequestCode) {
            // Without "alterContent" the nickname is left unchanged, so returning from the editor
            // without a value keeps the old name.
            if (!data.hasExtra("alterContent")) {
                return;
            }

            String nickname = data.getStringExtra("alterContent");
            mBinding.nickKvv.setValue(nickname);
            personBean.setNickname(nickname);
        } else if (requestCode == nnNumberRequestCode) {
            String nnNumber = data.getStringExtra("nn_number");
            mBinding.nnNumberKvv.setValue(nnNumber);
            personBean.setUsername(nnNumber);
            // The returned value is stored first, and the placeholder text then replaces it on
            // screen when it is empty or absent.
            if(TextUtils.isEmpty(personBean.getUsername())){
                mBinding.nnNumberKvv.setValue("未设置");
            }
        }
    }

    @Override
    public void onBottomBtnClick(String value) {
        genderDialog.dismiss();
        // Re-picking the label already shown does nothing, so no request is sent when the gender
        // has not changed.
        if (!mBinding.sexyKvv.getValue().equals(value)) {
            mBinding.sexyKvv.setValue(value);
            // 2 is the bottom, "女", choice; avatar and nickname are passed as null so that only
            // the sex is updated.
            mPresenter.updatePersonInfo(this, null, null, 2);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the guard's window are ignored, which prevents
        // opening duplicate activities or dialogs.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (mBinding.headLl == v) {
            startActivityForResult(UserHeadImageActivity.class, "headImageUrl", personBean.getAvatarUrl(), 100);
        } else if (mBinding.nickKvv == v) {
            Bundle bundle = new Bundle();
            bundle.putInt("alterType", 0);
            bundle.putString("alterContent", personBean.getNickname());
            startActivityForResult(EditUserInfoActivity.class, bundle, nicknameRequestCode);
        } else if (mBinding.sexyKvv == v) {
            showGenderDialog();
        } else if (mBinding.areaKvv == v) {
            // The region tree is loaded lazily and cached in provinces. If loading fails,
            // provinces stays null and the next tap retries the load.
            if (provinces == null) {
                mPresenter.loadRegionTree(this);
            } else {
                showRegionPicker();
            }
        } else if (mBinding.qrcode == v) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            bundle.putSerializable("mBean", personBean);
            startActivity(MyQRCodeActivity.class, bundle);
        } else if (mBinding.itemKey1 == v) {
            // 填写邀请人的邀请码
            invitationCodeDialog.show();
        } else if (mBinding.inviteKvv == v) {
            startActivity(InviteFriendsActivity.class);
        } else if (mBinding.nnNumberKvv == v) {
            startActivityForResult(SetNNNumActivity.class, nnNumberRequestCode);
        } else if (mBinding.submitTv == v) {

            // Submit sends one request per tap, in priority order: the area if the picker produced
            // codes, else the avatar if one was returned, else the nickname plus the gender
            // derived from its label.
            if (cityCode != 0 && provinceCode != 0) {
                mPresenter.updateArea(this, 0, cityCode, provinceCode);
                return;
            }
            int sex = personBean.getSex();
            if (!TextUtils.isEmpty(headImageUrl)) {
                mPresenter.updatePersonInfo(this, headImageUrl, null, 0);
            } else {
                // Any label other than "男" maps to 2, the same mapping setInfoSuccess uses.
                sex = mBinding.sexyKvv.getValue().equals("男") ? 1 : 2;
                mPresenter.updatePersonInfo(this, null, mBinding.nickKvv.getValue(), sex);
            }
        } else if (mBinding.keyId == v) {
            // Copies the displayed ID text to the clipboard.
            STextUtils.copyText(this, mBinding.keyId.getValue());
            PxToastUtils.showShortToast(this, "复制成功!");
        }

    }


    @Override
    public void onTopBtnClick(String value) {
        genderDialog.dismiss();
        if (!mBinding.sexyKvv.getValue().equals(value)) {
            mBinding.sexyKvv.setValue(value);
            // 1 is the top, "男", choice; as with the bottom button, only the sex is sent.
            mPresenter.updatePersonInfo(this, null, null, 1);
        }
    }

    @Override
    public void onInputInvitationCodeClick(String invitationCode) {
        // The dialog stays open until the bind succeeds, so on failure the user can correct the
        // code and try again.
        mPresenter.bindInvitationCode(this, invitationCode);
    }

    @Override
    public void queryRegionTreeSuccess(BaseData<List<ProvinceBean>> baseData) {
        // The tree is cached for later taps, and then the picker opens, continuing the flow
        // started by the area tap.
        provinces = baseData.getData();

        showRegionPicker();
    }

    @Override
    public void queryRegionTreeFail(String message) {
    }

    @Override
    public void requestPersonDataSuccess(BaseData<PersonBean> baseData) {
        // Replaces the edited profile with the server's copy and refreshes only the avatar,
        // nickname and area views; gender and NN number keep their current display.
        personBean = baseData.getData();
        if (personBean != null) {
            if (!TextUtils.isEmpty(personBean.getAvatarUrl())) {
                GlideUtils.loadUrl(this, personBean.getAvatarUrl(), mBinding.headImgIv);
            }
            if (!TextUtils.isEmpty(personBean.getNickname())) {
                mBinding.nickKvv.setValue(personBean.getNickname());
            }
            if (!TextUtils.isEmpty(personBean.getAddress())) {
                mBinding.areaKvv.setValue(personBean.getAddress());
            }
        }
    }

    @Override
    public void requestPersonDataFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void uploadHeadImageSuccess(BaseData<String> baseData) {
    }

    @Override
    public void uploadHeadImageFail(String message) {
    }

    @Override
    public void setInfoSuccess(BaseData<String> baseData) {
        // The labels are copied back into personBean after the server accepts them, so later
        // comparisons and submits use the saved values.
        personBean.setNickname(mBinding.nickKvv.getValue());
        personBean.setSex(mBinding.sexyKvv.getValue().equals("男") ? 1 : 2);
        disableSubmitButton();
        // Subscribers receive a RefreshDataBean so that they can reload the profile.
        EventBus.getDefault().post(new RefreshDataBean());
    }

    @Override
    public void setInfoFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void setAreaSuccess(BaseData<Object> baseData) {
        // No view update is needed here because the picker's confirm button has already written
        // the address text.
        EventBus.getDefault().post(new RefreshDataBean());
    }

    @Override
    public void setAreaFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void setBindingInvitationCodeSuccess() {
        // The dialog closes only on success; setBindingInvitationCodeFail shows the message and
        // leaves it open.
        invitationCodeDialog.dismiss();
        PxToastUtils.showShortToast(this, "绑定成功！");
    }

    @Override
    public void setBindingInvitationCodeFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    private void showGenderDialog() {
        // The guard prevents stacking a second show. The window attributes are changed after
        // show() so that the wrap-content height, bottom gravity and slide animation apply to the
        // window that is actually displayed.
        if (!genderDialog.isShowing()) {
            genderDialog.show();
            WindowManager.LayoutParams params = genderDialog.getWindow().getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            genderDialog.getWindow().setAttributes(params);
            genderDialog.getWindow().setWindowAnimations(R.style.bottomShowStyle);
        }
    }

}
