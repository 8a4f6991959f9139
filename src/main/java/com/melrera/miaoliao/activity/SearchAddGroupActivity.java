/*
 * Lets the user find a group by keyword and open the join request for it. A search key on the
 * keyboard or a pull to refresh runs initData, which asks the presenter for the group.
 * onSearchGroupSuccess stores the result and, when it has an id, asks for the group's details.
 * onGroupInfoSuccess then fills the result row and builds a combined avatar from up to four member
 * pictures. The text watcher keeps keyword in sync, and a tap on the result row passes groupInfo
 * to ApplyAddGroupActivity.
 */
package com.melrera.miaoliao.activity;

import android.app.Service;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.databinding.ActivitySearchAddGroupBinding;
import com.melrera.miaoliao.presenter.contacts.SearchAddGroupPresenter;
import com.melrera.miaoliao.txmodule.ConversationIconPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.contacts.SearchAddGroupView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 查找
 */
public class SearchAddGroupActivity extends SuperActivity<SearchAddGroupPresenter, ActivitySearchAddGroupBinding> implements SearchAddGroupView, View.OnClickListener {

    /**
     * Trimmed search text; when it is empty nothing is searched and a refresh just ends.
     */
    private String keyword = "";

    /**
     * Latest search result, replaced by every successful search, possibly with null; both the
     * details callback and the row tap check it before use.
     */
    private GroupInfo groupInfo;//群信息
    private GroupInfoCustomModel groupInfoModel;//群信息
    private ConversationIconPresenter iconPresenter;

    //【公共】隐藏键盘
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // The search field's window token is used, and focus is cleared so the cursor does not
        // stay in the field.
        manager.hideSoftInputFromWindow(binding.contactFragmentSearchAcEdt.getWindowToken(), 0);
        binding.contactFragmentSearchAcEdt.clearFocus();
    }

    //【公共】执行关键字搜索
    private void performSearch() {
        // Reads the field again rather than relying on the watcher's copy, then searches before
        // the keyboard is hidden.
        keyword = binding.contactFragmentSearchAcEdt.getText().toString().trim();
        initData();
        hideKeyboard();
    }

    @Override
    protected SearchAddGroupPresenter createPresenter() {
        iconPresenter = new ConversationIconPresenter();
        return new SearchAddGroupPresenter(this);
    }

    @Override
    protected ActivitySearchAddGroupBinding createViewBinding() {
        return ActivitySearchAddGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        new HeadTitleUtils(this).setTitleText(getResources().getString(R.string.search_add_group_title));

        binding.contactFragmentSearchAcEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action and an Enter key both start a search; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        binding.contactFragmentSearchAcEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyword follows every edit, so a pull to refresh searches the current text
                // without pressing search; the delete button shows only while the untrimmed text
                // is non-empty.
                keyword = editable.toString().trim();
                if (!TextUtils.isEmpty(editable.toString())) {
                    binding.deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.deleteBtn.setVisibility(View.GONE);
                }
            }
        });
        binding.deleteBtn.setOnClickListener(this);
        binding.detailArea.setOnClickListener(this);
        // Load more is off because a search shows at most one group.
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(this));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty keyword ends the refresh at once and hides the old result; otherwise
                // the refresh keeps running until a search or details callback ends it.
                if (TextUtils.isEmpty(keyword)) {
                    binding.pdView.finishRefresh();
                    binding.detailArea.setVisibility(View.GONE);
                }
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a network the refresh is ended here, because no callback will arrive to end it.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(SearchAddGroupActivity.this, "当前网络不可用，请检查网络！");
            binding.pdView.finishRefresh();
            return;
        }
        if (!TextUtils.isEmpty(keyword))
            presenter.searchGroup(this, keyword);
    }

    @Override
    public void onAddGroupFail(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onAddGroupSuccess() {

    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) return;
        if (v == binding.deleteBtn) {
            // Clearing the text also empties keyword through the watcher, and the result row is
            // hidden.
            binding.contactFragmentSearchAcEdt.setText("");
            binding.detailArea.setVisibility(View.GONE);
        } else if (v == binding.detailArea) {
            // The row does nothing until a search has produced a group.
            if (groupInfo == null)
                return;
            startActivity(ApplyAddGroupActivity.class, "content", groupInfo);
        }
    }

    @Override
    public void onGroupInfoFail(String error) {
        binding.pdView.finishRefresh();
        PxToastUtils.showShortToast(this, error);

    }

    @Override
    public void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data) {
        binding.pdView.finishRefresh();
        // Details are shown only when the request succeeded, returned data, and a search result is
        // still held to supply the id and name.
        if (data.isSuccess() && data.getData() != null && groupInfo != null) {
            binding.detailArea.setVisibility(View.VISIBLE);
            binding.friendAccount.setText(groupInfo.getId());
            binding.friendNickName.setText(groupInfo.getGroupName());
            binding.detailArea.setVisibility(View.VISIBLE);
            groupInfoModel = data.getData();
            // The single-image icons are hidden and the combined avatar view is used instead.
            binding.conversationIcon.setVisibility(View.GONE);
            binding.groupIcon.setVisibility(View.INVISIBLE);
            binding.groupAv.setVisibility(View.VISIBLE);
            // The member avatar list is copied onto groupInfo so the join screen receives it with
            // the group.
            groupInfo.setUserAvatarUrlList(groupInfoModel.getUserAvatarUrlList());
            String[] utils = null;
            // The URL array is capped at four: six avatars give an array of four filled from
            // indexes 0 to 3, and two avatars give an array of two.
            if (groupInfoModel.getUserAvatarUrlList().size() < 4) {
                utils = new String[groupInfoModel.getUserAvatarUrlList().size()];
            } else {
                utils = new String[4];
            }
            for (int i = 0; i < groupInfoModel.getUserAvatarUrlList().size(); i++) {
                if (i < 4)
                    utils[i] = groupInfoModel.getUserAvatarUrlList().get(i).toString();
            }
            // The combined picture is 52dp with no gap, laid out by DingLayoutManager, with the
            // logo as placeholder for each image until it loads.
            CombineBitmap.init(this)
                    .setLayoutManager(new DingLayoutManager())// 设置图片的摆放规则
                    .setSize(52)// 组合后Bitmap的尺寸，单位dp
                    .setGap(0)// 组合后Bitmap的边框
                    .setGapColor(getResources().getColor(R.color.transparent, null))// 边框颜色
                    .setPlaceholder(R.drawable.logo).setUrls(utils)// 要组合的头像url数组
                    .setOnSubItemClickListener(new OnSubItemClickListener() {
                        @Override
                        public void onSubItemClick(int index) {
                        }
                    })// 参数为sub ImageView被点击的index
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(Bitmap bitmap) {
                            // The finished bitmap is drawn as a circle into groupAv.
                            if (binding.groupAv != null) {
                                binding.groupAv.setCircle(true);
                                binding.groupAv.setImageBitmap(bitmap);
                            }
                        }
                    })// 事件监听
                    .build();// 开始组合图片

        }
    }

    @Override
    public void onSearchGroupFail(String error) {
        // A failed search ends the refresh and hides any earlier result before showing the error.
        binding.pdView.finishRefresh();
        binding.detailArea.setVisibility(View.GONE);
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onSearchGroupSuccess(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        // A result without an id counts as not found: the refresh ends and the not-found text
        // shows; otherwise the refresh continues until the details arrive.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getId())) {
            binding.txtNotGroup.setVisibility(View.GONE);
            presenter.loadGroupInfo(this, this.groupInfo.getId());
        } else {
            binding.pdView.finishRefresh();
            binding.detailArea.setVisibility(View.GONE);
            binding.txtNotGroup.setVisibility(View.VISIBLE);
        }
    }
}
