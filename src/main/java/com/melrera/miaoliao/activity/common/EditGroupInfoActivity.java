/*
 * Edits one short text value, which is one of three kinds of name or remark chosen by the bundled
 * updateType, and returns the trimmed result to the calling activity. initView reads the bundle,
 * fills in the title and hint texts and wires the listeners. initData then builds a circular
 * combined avatar, either from the current user's avatar (type 1) or, for the other types, from
 * member avatars that the presenter loads and delivers to onGroupInfoSuccess. A TextWatcher keeps
 * the confirm buttons' look and finishTv's clickability in step with whether the input is
 * non-empty and differs from the starting text, and onClick re-checks that rule before
 * returnResult sets RESULT_OK with the text under "content".
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.databinding.ActivityEditGroupinfoBinding;
import com.melrera.miaoliao.presenter.common.EditGroupInfoPresenter;
import com.melrera.miaoliao.view.common.EditGroupInfoView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EditGroupInfoActivity extends SuperActivity<EditGroupInfoPresenter, ActivityEditGroupinfoBinding>
        implements EditGroupInfoView, View.OnClickListener{


    /**
     * Starting text from the caller. Input equal to it counts as unchanged and cannot be
     * submitted; returnResult overwrites it with the trimmed input just before finishing.
     */
    private String nickName;

    private String groupId;
    /**
     * Shown in the remark row for type 2 and copied into the input when txtInputEnter is tapped.
     */
    private String groupName;

    /**
     * 1, 2 or 3 selects which texts initView shows; 1 (defaultType) also makes initData skip the
     * group load and use only the current user's avatar.
     */
    private int updateType;
    private final int defaultType = 1;

    @Override
    protected EditGroupInfoPresenter createPresenter() {
        return new EditGroupInfoPresenter(this);
    }

    @Override
    protected ActivityEditGroupinfoBinding createViewBinding() {
        return ActivityEditGroupinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        // Hard limit of 10 characters on the input; the setMaxEms calls below only affect the
        // field's width, not how much can be typed.
        binding.inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        setStatusBarDark(true);

        // The caller must put a bundle under the ECommon.BUNDLE name; if it is absent, b is null
        // and the getInt call throws.
        Bundle b = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        updateType = b.getInt("updateType");
        nickName = b.getString("nickName");
        groupId = b.getString("groupId");
        groupName = b.getString("groupName");
        binding.inputEt.setText(nickName);
        switch (updateType) {
            case 1:
                binding.inputEt.setHint("填写我在群里的昵称");
                binding.txtTitle.setText("我在群里的昵称");
                binding.txtHint.setText("昵称修改后只会在此群内显示，\n群内成员都可以看见");
                binding.inputEt.setMaxEms(10);
                break;
            case 2:
                binding.inputEt.setHint("填写备注");
                binding.txtTitle.setText("备注");
                binding.txtHint.setText("群聊的备注仅自己可见");
                binding.inputEt.setMaxEms(10);
                // The remark row appears only when a group name was passed in, so an empty or null
                // groupName hides it.
                if (TextUtils.isEmpty(groupName)) {
                    binding.llRemark.setVisibility(View.GONE);
                } else {
                    binding.llRemark.setVisibility(View.VISIBLE);
                    binding.txtGroupNikeName.setText("群昵称：" + groupName);
                }
                break;
            case 3:
                binding.inputEt.setHint("填写群昵称");
                binding.txtTitle.setText("修改群昵称");
                binding.txtHint.setText("修改群昵称后，将在群内通知其他成员");
                binding.inputEt.setMaxEms(10);
                break;
            default:
        }
        if(!TextUtils.isEmpty(nickName)){
            binding.inputEt.setText(nickName);
        }
        binding.finishTv.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);
        binding.headTitleIvBack.setOnClickListener(this);
        binding.headTitleRightTv.setOnClickListener(this);
        binding.txtInputEnter.setOnClickListener(this);
        // Added after the initial setText, so that text does not fire afterTextChanged; the
        // buttons change only once the user edits. Example: with nickName "abc", typing "abcd"
        // enables finishTv, and deleting back to "abc" disables it again.
        binding.inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input hides the clear button and greys both confirm buttons. Non-empty
                // input shows the clear button, and the buttons are styled by whether it differs
                // from nickName.
                if (!TextUtils.isEmpty(editable.toString())) {
                    binding.deleteBtn.setVisibility(View.VISIBLE);
                    if(!editable.toString().equals(nickName)){
                        binding.finishTv.setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                        binding.headTitleRightTv.setBackgroundResource(R.drawable.corner_gradient_blue_pink);

                        binding.headTitleRightTv.setTextColor(getColor(R.color.white));
                        binding.finishTv.setClickable(true);
                    }else{
                        binding.headTitleRightTv.setBackgroundResource(R.drawable.bg_round_product_100);
                        binding.finishTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                        binding.headTitleRightTv.setTextColor(getColor(R.color.white));
                        binding.finishTv.setClickable(false);
                    }
                } else {
                    binding.deleteBtn.setVisibility(View.GONE);
                    binding.headTitleRightTv.setBackgroundResource(R.drawable.bg_round_product_100);
                    binding.headTitleRightTv.setTextColor(getColor(R.color.white));
                    binding.finishTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                    binding.finishTv.setClickable(false);
                }
            }
        });

        // Starts unclickable because the watcher has not yet run for the initial text.
        binding.finishTv.setClickable(false);
    }

    @Override
    protected void initData() {
        if (updateType == defaultType) {
            List<String> lis = new ArrayList<>();
            lis.add(App.getUserInfo().getAvatarUrl());
            // One URL in a 52-size grid with no gap; the logo is shown until the image loads, and
            // the result lands in groupAv as a circle.
            CombineBitmap.init(this)
                    .setLayoutManager(new DingLayoutManager())
                    .setSize(52)
                    .setGap(0)
                    .setGapColor(getResources().getColor(R.color.transparent, null))
                    .setPlaceholder(R.drawable.logo)
                    .setUrls((String[]) lis.toArray(new String[0]))
                    .setOnSubItemClickListener(new OnSubItemClickListener() {
                        @Override
                        public void onSubItemClick(int index) {

                        }
                    }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(Bitmap bitmap) {
                    if (binding.groupAv != null) {
                        binding.groupAv.setCircle(true);
                        binding.groupAv.setImageBitmap(bitmap);
                    }
                }
            }).build();
        } else {
            // With no presenter the group avatar is never requested and groupAv keeps whatever the
            // layout shows.
            if (presenter != null) {
                presenter.loadGroupInfo(this, groupId);
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Drops repeated taps on the same view id that arrive within the ButtonUtils time window.
        if (ButtonUtils.isFastClickById(view.getId()))
            return;
        if (binding.headTitleIvBack == view) {
            finish();
        } else if (binding.deleteBtn == view) {
            binding.inputEt.setText("");
            binding.deleteBtn.setVisibility(View.GONE);
        } else if (binding.finishTv == view || binding.headTitleRightTv == view) {
            String txt = binding.inputEt.getText().toString().trim();
            // Compares the untrimmed text, while returnResult trims. With nickName "ab", an input
            // of "ab " passes this check and "ab" is returned.
            if (TextUtils.isEmpty(binding.inputEt.getText()) || binding.inputEt.getText().toString().equals(nickName))
                return;
            returnResult();

        } else if (binding.txtInputEnter == view) {
            // This setText goes through the TextWatcher, so the confirm buttons update as if the
            // user had typed the group name.
            binding.inputEt.setText(groupName);
        }
    }


    /**
     * Ends the activity; the caller receives the trimmed input in the "content" extra with
     * RESULT_OK.
     */
    private void returnResult() {
        nickName=binding.inputEt.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("content", nickName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(int code, String msg) {}

    @Override
    public void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> info) {
        if (info != null && info.getData() != null) {
            GroupInfoCustomModel data=info.getData();
            String[] strings;
            // The array length is the smaller of the list size and 4. Six members give the first
            // four URLs, two members give an array of two.
            if (data.getUserAvatarUrlList().size()<4){
                strings=new String[data.getUserAvatarUrlList().size()];
            }else{
                strings=new String[4];
            }
            // Indexes 4 and above are skipped, so the array is filled exactly to its length.
            for (int i = 0; i < data.getUserAvatarUrlList().size(); i++) {
                if (i<4)
                    strings[i]=data.getUserAvatarUrlList().get(i).toString();
            }
            // Same builder settings as the single-avatar case in initData, fed with up to four
            // member URLs instead.
            CombineBitmap.init(this)
                    .setLayoutManager(new DingLayoutManager())
                    .setSize(52)
                    .setGap(0)
                    .setGapColor(getResources().getColor(R.color.transparent, null))
                    .setPlaceholder(R.drawable.logo)
                    .setUrls(strings)
                    .setOnSubItemClickListener(new OnSubItemClickListener() {
                        @Override
                        public void onSubItemClick(int index) {

                        }
                    }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(Bitmap bitmap) {
                    if (binding.groupAv != null) {
                        binding.groupAv.setCircle(true);
                        binding.groupAv.setImageBitmap(bitmap);
                    }
                }
            }).build();
        }
    }
}
