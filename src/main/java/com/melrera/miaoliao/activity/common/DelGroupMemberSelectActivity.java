/*
 * Lets the user pick members of a group and then removes them from it. The presenter loads members
 * page by page and hands each result to onGroupMemberListSuccess. That method drops the current
 * user, and for a non-owner also owners and admins, then fills the member list; while the returned
 * cursor is positive it asks for the next page at once. Picks made in the member list, the search
 * list or the selected grid all change shared select flags and the groupMemberInfos list, and
 * refreshSelection then rebuilds the account ids and the button label. The delete button opens a
 * confirm dialog, whose OK sends the ids to the presenter; success closes the screen.
 */
package com.melrera.miaoliao.activity.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.CreateGroupSFriendAdpter;
import com.melrera.miaoliao.adapter.DelGroupMemberAdapter;
import com.melrera.miaoliao.databinding.ActivityDelGroupMemberBinding;
import com.melrera.miaoliao.presenter.common.DelGroupMemberPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.DelGroupMemberView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the presenter's view callback, the click handler for the delete and clear buttons, and
 * the item listener of the main member adapter.
 */
public class DelGroupMemberSelectActivity extends SuperActivity<DelGroupMemberPresenter,ActivityDelGroupMemberBinding>
        implements DelGroupMemberView, View.OnClickListener, DelGroupMemberAdapter.OnDelGroupMemberListener {
    /**
     * Starts from the intent extra and is replaced by the group the presenter returns on each
     * successful page load.
     */
    private GroupInfo groupInfo ;
    private CreateGroupSFriendAdpter friendAdapter;
    /**
     * Account ids of the picked members; only refreshSelection rebuilds it, from the select flags
     * in mListsMember, and kickMembers receives it.
     */
    private List<String> listsM = new ArrayList<>();//成员到成员id集合
    /**
     * Picked member models in pick order, shown by the grid; entries are matched by account when
     * they are removed.
     */
    private ArrayList<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
    /**
     * Replaced by the group's member details on every page load, so select flags live on these
     * model objects.
     */
    private List<GroupMemberInfo> mListsMember = new ArrayList<>();//群成员集合

    private DelGroupMemberAdapter memberAdapter;
    /**
     * Paging cursor from the last load; zero means no further page, which both the load-more
     * handler and the chained load in onGroupMemberListSuccess check.
     */
    private long nextCursor = 0;

    @Override
    protected DelGroupMemberPresenter createPresenter() {
        return new DelGroupMemberPresenter(this);
    }

    @Override
    protected ActivityDelGroupMemberBinding createViewBinding() {
        return ActivityDelGroupMemberBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        String titleName=getResources().getString(R.string.del_group_member_title);
        headTitleUtils.setTitleText(titleName);
        headTitleUtils.setBackgroundStyle(1);
        mBinding.deleteBtn.setOnClickListener(this);
        mBinding.imgvDelete.setOnClickListener(this);

        // The grid shows the picked members; tapping one unpicks it everywhere.
        final CreateGroupSFriendAdpter myFriendAdapter = new CreateGroupSFriendAdpter(this);
        this.friendAdapter = myFriendAdapter;
        mBinding.gridView.setAdapter(myFriendAdapter);
        mBinding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes groupMemberInfos, the list most recently passed to the grid
                // adapter by refreshSelection.
                GroupMemberInfo model = groupMemberInfos.get(position);

                // Clears the flag on every entry with the same account and redraws only those
                // rows, so the member list stays in step with the grid.
                for (int i = 0; i < mListsMember.size(); i++) {
                    GroupMemberInfo bean = mListsMember.get(i);
                    if (model.getAccount().equals(bean.getAccount())) {
                        bean.setSelect(false);
                        mListsMember.set(i, bean);
                        memberAdapter.notifyItemChanged(i);
                    }
                }

                // Does the same for the current search results, which may be empty or hold a
                // subset.
                for (int i = 0; i < searchResults.size(); i++) {
                    GroupMemberInfo bean = searchResults.get(i);
                    if (model.getAccount().equals(bean.getAccount())) {
                        bean.setSelect(false);
                        searchResults.set(i, bean);
                        searchAdapter.notifyItemChanged(i);
                    }
                }


                // Removed by position only after both flag loops; refreshSelection then drops the
                // account from listsM because its flag is now false.
                groupMemberInfos.remove(position);
                refreshSelection();
            }
        });

        // The adapter shares the mListsMember object made here; later loads replace the field, so
        // setData is how new members reach the adapter.
        memberAdapter = new DelGroupMemberAdapter(this, mListsMember);
        mBinding.membersHrv.setAdapter(memberAdapter);
        memberAdapter.setListener(this);


        mBinding.pdView.setRefreshFooter(new ClassicsFooter(this));
        mBinding.pdView.setRefreshHeader(new ClassicsHeader(this));
        mBinding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    //有数据的接口调用列表更新
                BasePresenter mPresenter = presenter;
                // With a zero cursor there is nothing more to fetch, so the footer is closed and a
                // notice shown instead of a request.
                if(null != mPresenter &&nextCursor>0){
                    presenter.loadGroupMembers(groupInfo, nextCursor);
                }else{
                    mBinding.pdView.finishLoadMore();
                    PxToastUtils.showShortToast(DelGroupMemberSelectActivity.this,"已经加载完所有成员！");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新完成
                mBinding.pdView.finishRefresh();
            }
        });

        // The search adapter must exist before any text change, because the watcher below passes
        // results to it.
        initSearchList();
        mBinding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared in place because searchAdapter holds this same list object.
                searchResults.clear();
                String keyWords =mBinding.editContent.getText().toString().trim();

                // These visibilities are provisional; the block after filtering sets the final
                // state of both lists.
                if (keyWords.length() > 0) {
                    mBinding.searchList.setVisibility(View.GONE);
                    mBinding.membersHrv.setVisibility(View.VISIBLE);
                    mBinding.imgvDelete.setVisibility(View.VISIBLE);
                } else {
                    mBinding.searchList.setVisibility(View.VISIBLE);
                    mBinding.membersHrv.setVisibility(View.GONE);
                    mBinding.imgvDelete.setVisibility(View.GONE);

                }
                //数据来源
                searchResults.addAll(filtrationData(keyWords,mListsMember));
                // The empty message names the case: no matches at all versus an empty member list,
                // the second text taking priority.
                if (searchResults.size() <= 0) {
                    mBinding.notData.setText(getString(R.string.not_data));
                    mBinding.notData.setVisibility(View.VISIBLE);
                    if (mListsMember.size() <= 0) {
                        mBinding.notData.setText(getString(R.string.not_friend_data));
                    }
                    mBinding.membersHrv.setVisibility(View.GONE);
                    mBinding.searchList.setVisibility(View.GONE);
                } else {
                    mBinding.notData.setVisibility(View.GONE);
                    mBinding.membersHrv.setVisibility(View.GONE);
                    mBinding.searchList.setVisibility(View.VISIBLE);
                    searchAdapter.setData(searchResults);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Without a logged-in user no members are loaded, since the filtering in
        // onGroupMemberListSuccess reads the current user's id.
        if(App.getCurrentUserInfo() == null){
            showErrorMsg();
            return;
        }

        if(getIntent().hasExtra("mBean")){
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("mBean");
            // Starts the group with an empty detail list before the first load with cursor zero.
            groupInfo.setMemberDetails(new ArrayList<>());
            presenter.loadGroupMembers(groupInfo, nextCursor);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated quick taps on the same view id are ignored.
        if(!ButtonUtils.isFastClickById(view.getId())){
            if(mBinding.deleteBtn.equals(view)){//删除
                if(groupInfo == null){
                    showErrorMsg();
                    return;
                }
                // Requires at least one picked account; the dialog text then shows the count, e.g.
                // three picks give a question about three members.
                if(listsM.isEmpty()){
                    PxToastUtils.showShortToast(this,"请选择要删除的成员！");
                    return;
                }

                    String strHead = "取消";
                    String strEnd =  "确定";
                    String strMsg = "提示";
                    String strTitle =  "确定要删除当前"+ listsM.size() +"位成员？";
                    showAlertDialogTwoBtn(strHead, strEnd, strMsg, strTitle);

            }else if(mBinding.imgvDelete.equals(view)){//搜索内容清除
                // Clearing the text fires the watcher too, which lists all non-owner members; the
                // visibilities set here follow it.
                mBinding.editContent.setText("");
                mBinding.searchList.setVisibility(View.VISIBLE);
                mBinding.membersHrv.setVisibility(View.GONE);
                mBinding.notData.setVisibility(View.GONE);
            }
        }
    }

    //群成员对应position，决定群成员那个被点击
    @Override
    public void onDelGroupMemberItemClick(int position) {
        // Toggles the tapped member's flag, then adds the model to the picked list or removes
        // every picked entry with its account.
        if (!mListsMember.isEmpty() && mListsMember.size() >= position-1) {
            if(mListsMember.get(position).isSelect()){
                mListsMember.get(position).setSelect(false);
            }else{
                mListsMember.get(position).setSelect(true);
            }
            GroupMemberInfo model = mListsMember.get(position);

            if(mListsMember.get(position).isSelect()){
                groupMemberInfos.add(model);
            }else{
                // Walks backwards so removing an entry does not shift the indexes still to be
                // visited.
                for (int i = groupMemberInfos.size()-1; i >= 0; i--) {
                    if(groupMemberInfos.get(i).getAccount().equals(model.getAccount())){
                        groupMemberInfos.remove(i);
                    }
                }
            }
            memberAdapter.notifyItemChanged(position);
            refreshSelection();
        }
    }

    @Override
    public void onDelMemberFail(String errorMsg) {
        PxToastUtils.showShortToast(this,errorMsg);
    }

    @Override
    public void onDelMemberSuccess(List<String> uIds) {
        PxToastUtils.showShortToast(this,"删除成功！");
        finish();
    }

    @Override
    public void onGroupMemberListFail(String errorMsg) {
        // On failure only the loading indicators are closed; the lists keep what they had.
        mBinding.pdView.finishLoadMore();
        mBinding.pdView.finishRefresh();
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo groupInfo, long cursor) {
        this.nextCursor = cursor;
        // mListsMember is taken from the returned group and filtered in place, so the removals
        // below also change the group's own member details.
        this.groupInfo = groupInfo;
        //群成员集合
        mListsMember = this.groupInfo.getMemberDetails();
        //过滤群主身份
        if (this.groupInfo.isOwner()) {
            //群主账号
            Iterator<GroupMemberInfo> iterator = mListsMember.iterator();
            // For an owner, only the first entry matching the current user id is removed; other
            // owners or admins stay selectable.
            while (iterator.hasNext()) {
                GroupMemberInfo model = iterator.next();
                if(model.getAccount().equals(App.getCurrentUserInfo().getUserId())){
                    iterator.remove();
                    break;
                }
            }
        }else{
            //群成员
            //去除群管理和自己
            Iterator<GroupMemberInfo> iterator = mListsMember.iterator();
            // For anyone else, every entry that is the current user, an owner or an admin is
            // removed.
            while (iterator.hasNext()) {
                GroupMemberInfo model = iterator.next();
                if(model.getAccount().equals(App.getCurrentUserInfo().getUserId())
                || TUIGroupUtils.isOwner(model.getMemberType())
                || TUIGroupUtils.isAdmin(model.getMemberType())){
                    iterator.remove();
                }
            }
        }
        // The adapter is given the filtered list, so the list is redrawn from the new page's data.
        memberAdapter.setData(mListsMember);

        // An empty result hides the refresh layout and search list and shows the no-members
        // message.
        if (mListsMember.size() <= 0) {
            mBinding.notData.setVisibility(View.VISIBLE);
            mBinding.notData.setText(getString(R.string.not_friend_data));
            mBinding.pdView.setVisibility(View.GONE);
            mBinding.searchList.setVisibility(View.GONE);
        }

        mBinding.pdView.finishLoadMore();
        mBinding.pdView.finishRefresh();
        BasePresenter mPresenter = presenter;
        // Pages are chained: each successful load with a positive cursor requests the next, so all
        // members end up loaded without scrolling.
        if(null != mPresenter &&nextCursor>0){
            presenter.loadGroupMembers(this.groupInfo, nextCursor);
        }

    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // Without a network the kick is not sent and the screen stays open.
        if(!NetWorkUtils.isNetworkAvailable()){
            PxToastUtils.showShortToast(this,"当前网络不可用，请检查网络！");
            return;
        }
        // Sends the group id and the account ids gathered by the last refreshSelection.
        presenter.kickMembers(groupInfo.getId(), listsM);

    }

    ///刷新成员选择
    private void refreshSelection() {
        // listsM is rebuilt from the flags rather than from groupMemberInfos, so the count on the
        // button follows mListsMember.
        listsM.clear();
        //选中用户模型
        for (int i = 0; i < mListsMember.size(); i++) {
            GroupMemberInfo model = mListsMember.get(i);
            if (model.isSelect()) {
                listsM.add(model.getAccount());
            }
        }

        // 是否有选中用户
        if (groupMemberInfos.size() > 0) {
            // The grid is shown only while there is at least one picked model.
            mBinding.gridView.setVisibility(View.VISIBLE);
        } else {
            mBinding.gridView.setVisibility(View.GONE);
        }
        friendAdapter.setDataResource(groupMemberInfos);

        // Labels the button with the count, e.g. two picks give the label with 2 in brackets.
        if (listsM.size() == 0) {
            mBinding.deleteBtn.setText("删除");
        } else {
            mBinding.deleteBtn.setText("删除（" + listsM.size() + "）");
        }
    }

    /**
     * Adapter for the filtered list; its own listener keeps both lists and the grid in step.
     */
    private DelGroupMemberAdapter searchAdapter;
    /**
     * Holds results of filtrationData, which are the same objects as in mListsMember, so a flag
     * set here is seen there too.
     */
    private List<GroupMemberInfo> searchResults = new ArrayList<>();
    private void initSearchList() {
        searchAdapter = new DelGroupMemberAdapter(this, searchResults);
        mBinding.searchList.setAdapter(searchAdapter);
        searchAdapter.setListener(new DelGroupMemberAdapter.OnDelGroupMemberListener() {
            @Override
            public void onDelGroupMemberItemClick(int position) {
                // Toggles the flag on the shared model, then mirrors it on the matching entry in
                // mListsMember located by indexOf.
                if (!searchResults.isEmpty() && searchResults.size() >= position - 1){
                    if(searchResults.get(position).isSelect()){
                        searchResults.get(position).setSelect(false);
                    }else {
                        searchResults.get(position).setSelect(true);
                    }

                    GroupMemberInfo model = searchResults.get(position);
                    boolean isSelect = searchResults.get(position).isSelect();
                    int indexOf = mListsMember.indexOf(model);

                    // A pick appends the model to the grid list; an unpick removes every entry
                    // with its account and clears the flag in mListsMember.
                    if (isSelect) {
                        groupMemberInfos.add(model);
                        mListsMember.get(indexOf).setSelect(true);
                    } else {
                        for (int i = groupMemberInfos.size() - 1; i >= 0; i--) {
                            if (groupMemberInfos.get(i).getAccount().equals(model.getAccount())) {
                                groupMemberInfos.remove(i);
                                mListsMember.get(indexOf).setSelect(false);
                            }
                        }
                    }
                    searchAdapter.notifyItemChanged(position);
                    // Both lists are redrawn so the flag shows in either view.
                    memberAdapter.notifyItemChanged(indexOf);

                    refreshSelection();
                }
            }
        });

    }

    /*过滤数据，本地群成员*/
    private List<GroupMemberInfo> filtrationData(String strFind,List<GroupMemberInfo> list) {
        // Returns a new list each time; the caller copies it into searchResults.
        List<GroupMemberInfo> lists = new ArrayList<>();
        //为空的时候取全部
        if(TextUtils.isEmpty(strFind)){
            // Empty text returns every member that is not an owner.
            for (GroupMemberInfo model : list) {
                //去除群主
                if(!TUIGroupUtils.isOwner(model.getMemberType())){
                    lists.add(model);
                }
            }
            return lists;
        }
        //实时搜索列表
        for (GroupMemberInfo model : list) {

            // A hit is a plain substring match, case-sensitive, on account, nick name or remark.
            boolean isLocalHit = model.getAccount().contains(strFind)
                    || model.getNickName().contains(strFind)
                    || model.getRemark().contains(strFind);
            if (isLocalHit && !TUIGroupUtils.isOwner(model.getMemberType())) {
                //状态更新
                for (int i = 0; i < groupMemberInfos.size(); i++) {
                    // Copies a true select flag from the picked entry with the same account onto
                    // the model, so a match shows as picked; a false flag is never copied.
                    GroupMemberInfo model1 = groupMemberInfos.get(i);

                    if(model.getAccount().equals(model1.getAccount())){
                        if(model1.isSelect()){
                            model.setSelect(model1.isSelect());
                        }
                    }
                }
                // The model itself is added, not a copy, which is why toggling a search row
                // changes the member list's flag.
                lists.add(model);
            }
        }

        return lists;
    }

}
