/*
 * Shows the conversation list screen and routes the user from it into chats, searches and
 * add-friend actions. The fragment wires a swipeable RecyclerView to a ConversationListAdapter and
 * hands that adapter to ChatFraPresenter, which reports back through getConversationList, onError
 * and a ConversationNotifyHandler. Every reload goes through loadConversations: the delayed first
 * load, pull-to-refresh, pin success, the search result and the newConversation event. Results are
 * sorted with pinned conversations first, then newest first, and each update switches between the
 * list and an empty view. Registration with TUICore in initView is paired with unregistration in
 * onDestroy.
 */
package com.melrera.miaoliao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.SearchAddGroupActivity;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;
import com.melrera.miaoliao.activity.common.SearchConversationActivity;
import com.melrera.miaoliao.activity.common.SysNoticeActivity;
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.activity.group.CreateGroupActivity;
import com.melrera.miaoliao.adapter.ConversationListAdapter;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.FragmentChatBinding;
import com.melrera.miaoliao.presenter.chat.ChatFraPresenter;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.txmodule.PopActionClickListener;
import com.melrera.miaoliao.txmodule.PopDialogAdapter;
import com.melrera.miaoliao.txmodule.PopMenuAction;
import com.melrera.miaoliao.txmodule.TUIKitDialog;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.utils.PopWinShare;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.chat.ChatFraView;
import com.melrera.miaoliao.widget.SwipeItemLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the click listener for the header and for the add popup, and as
 * a TUICore notification receiver.
 */
public class ChatFragment extends BaseFragment<ChatFraPresenter, FragmentChatBinding>
        implements ChatFraView, View.OnClickListener, ITUINotification {

    private ConversationListAdapter conversationAdapter;

    /**
     * Static, so it is shared by every instance of this fragment; it holds the last list passed to
     * getConversationList, including null.
     */
    public static List<ConversationInfo> conversationList;
    private PopupWindow popupWindow;
    private PopDialogAdapter popDialogAdapter;
    /**
     * Filled by buildPopMenuActions and read by showPopMenu, which also renames the pin entry in
     * place, so the same action objects are reused across popups.
     */
    private List<PopMenuAction> popMenuActions = new ArrayList<>();
    private ListView popMenuList;
    private PopWinShare shareWindow;
    private Dialog dialog;
    /**
     * Adapter position of the last clicked row, recorded before the click is dispatched.
     */
    private int position = 0;
    /**
     * Makes only the first non-empty result scroll the list to the top; later reloads keep the
     * user's scroll position.
     */
    private boolean firstLoad = true;


    @Override
    protected ChatFraPresenter createPresenter() {
        return new ChatFraPresenter(this);
    }

    @Override
    protected FragmentChatBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChatBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // 延迟加载会话列表
        binding.chatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadConversations();
            }
        }, 500);


    }

    @Override
    protected void initView() {

        // Must stay paired with the unRegisterEvent call in onDestroy, or a destroyed fragment
        // would still receive newConversation events.
        TUICore.registerEvent("TUIConversationService", "newConversation", this);
        binding.imgAddFriend.setOnClickListener(this);
        binding.llAddFriend.setOnClickListener(this);
        binding.edtSearch.setOnClickListener(this);
        conversationAdapter = new ConversationListAdapter(context);
        binding.chatList.setAdapter(conversationAdapter);
        conversationAdapter.setOnItemClickListener(new ConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Repeated taps on the same view id within the debounce window are dropped, so one
                // tap cannot trigger two deletes or two chat launches.
                if (ButtonUtils.isFastClickById(view.getId())) {
                    return;
                }

                // The parameter shadows the field, hence the qualified ChatFragment.this.
                ChatFragment.this.position = position;
                // The clicked view id picks the action: the delete button asks for confirmation,
                // the pin button pins, and any other view opens the conversation.
                if (view.getId() == R.id.tv_item_delete) {
                    showDeleteConfirmDialog(conversationInfo);
                }  else if (view.getId() == R.id.tv_ChatTop) {
                    presenter.setConversationTop(conversationInfo, new IUIKitCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            //置顶会话操作成功，刷新会话列表
                            loadConversations();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                } else {
                    // Conversations whose id contains "administrator" open the system notice
                    // screen instead of a chat.
                    if (conversationInfo.getId().contains("administrator")) {
                        navigateTo(SysNoticeActivity.class);
                    } else {
                        startChatActivity(conversationInfo);
                    }

                }
            }
        });
        conversationAdapter.setOnItemLongClickListener(new ConversationListAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
            }
        });
        // The presenter gets the adapter so it can push loaded data into it directly.
        presenter.setAdapter(conversationAdapter);
        // Load-more is switched off, so onLoadMore below runs only if it is switched on again.
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.chatList.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (conversationAdapter == null) {
                    return;
                }
                // Pages only when the last fully visible row is the adapter's last row and no load
                // is running; with 20 items, a last visible position of 19 loads more, while 18 is
                // ignored.
                if ((lastVisibleItemPosition == conversationAdapter.getItemCount() - 1) && !isLoadingMore()) {
                    conversationAdapter.onLoadingStateChanged(true);
                    if (presenter != null) {
                        presenter.loadMoreConversation();
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadConversations();
            }
        });
        // Handles horizontal swipes on rows, which expose the per-row delete and pin views handled
        // in the click listener.
        binding.chatList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

        presenter.initListener();

        buildPopMenuActions();

        // Both callbacks end the refresh and load-more animations; updateAdapterListShow picks the
        // list or empty view from the adapter's count, while the unread-count update always shows
        // the list.
        presenter.setConversationNotifyHandler(new ChatFraPresenter.ConversationNotifyHandler() {
            @Override
            public void updateAdapterListShow() {
                if (conversationAdapter.getItemCount() > 0) {
                    binding.conNoData.setVisibility(View.GONE);
                    binding.pdView.setVisibility(View.VISIBLE);
                } else {
                    binding.conNoData.setVisibility(View.VISIBLE);
                    binding.pdView.setVisibility(View.GONE);
                }
                binding.pdView.finishRefresh();
                binding.pdView.finishLoadMore();
            }

            @Override
            public void updateTotalUnreadMessageCount(long totalUnreadCount) {
                binding.conNoData.setVisibility(View.GONE);
                binding.pdView.setVisibility(View.VISIBLE);
                binding.pdView.finishRefresh();
                binding.pdView.finishLoadMore();
            }
        });
    }


    /**
     * Page 0 restarts loading from the first page; does nothing if the presenter is gone.
     */
    public void loadConversations() {
        if (presenter != null) {
            presenter.loadConversation(0);
        }
    }



    /**
     * Builds the long-press menu actions; each listener casts the row data to ConversationInfo and
     * returns early when the presenter is null.
     */
    private void buildPopMenuActions() {
        List<PopMenuAction> menuActions = new ArrayList<>();
        PopMenuAction stickMenu = new PopMenuAction();
        stickMenu.setActionName(getResources().getString(R.string.chat_top));
        stickMenu.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (presenter == null) {
                    return;
                }
                ConversationInfo conversationInfo = (ConversationInfo) data;
                presenter.setConversationTop(conversationInfo, new IUIKitCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // 置顶会话操作成功，刷新会话列表
                        loadConversations();

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d("TAG", "onError: ");
                    }
                });
            }
        });

        PopMenuAction deleteMenu = new PopMenuAction();
        deleteMenu.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (presenter == null) {
                    return;
                }
                presenter.deleteConversation((ConversationInfo) data);
            }
        });
        deleteMenu.setActionName(getResources().getString(R.string.chat_delete));
        menuActions.add(deleteMenu);

        PopMenuAction clearMenu = new PopMenuAction();
        clearMenu.setActionName(getResources().getString(R.string.clear_conversation_message));
        clearMenu.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                if (presenter == null) {
                    return;
                }
                presenter.clearConversationMessage((ConversationInfo) data);
            }
        });

        // Clearing and refilling keeps the same list object that showPopMenu reads, rather than
        // swapping in a new one.
        popMenuActions.clear();
        popMenuActions.addAll(menuActions);
    }



    /**
     * Asks for confirmation before deleting; the cancel button has an empty handler, so it only
     * closes the dialog.
     */
    public void showDeleteConfirmDialog(ConversationInfo conversationInfo) {
        new TUIKitDialog(getContext())
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle(getContext().getString(R.string.is_del_converation))
                .setDialogWidth(0.75f)
                .setPositiveButton(getContext().getString(R.string.delete_action),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a network the delete is not attempted; a toast is shown
                                // and the conversation stays.
                                if (!NetWorkUtils.isNetworkConnected()) {
                                    PxToastUtils.showToast(context, "当前网络不可用，请检查网络！");
                                    return;
                                }
                                if (presenter == null) {
                                    return;
                                }
                                presenter.deleteConversation(conversationInfo);
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.cancel_btn_zh),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                .show();
    }




    @Override
    public void getConversationList(List<ConversationInfo> list) {
        conversationList = list;
        if (conversationList == null) {
            binding.conNoData.setVisibility(View.VISIBLE);
            binding.pdView.setVisibility(View.GONE);
            return;
        } else {
            if (conversationList.size() > 0) {
                binding.conNoData.setVisibility(View.GONE);
                binding.pdView.setVisibility(View.VISIBLE);
            } else {
                binding.conNoData.setVisibility(View.VISIBLE);
                binding.pdView.setVisibility(View.GONE);
                return;
            }
        }

        // Sorts the caller's list in place, before the adapter sees it. Example: A pinned at time
        // 100, B unpinned at 300, C unpinned at 200 gives A, B, C.
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo o1, ConversationInfo o2) {
                // 置顶的在前，其余按最后消息时间从新到旧
                if (o1.isTop() != o2.isTop()) {
                    return o1.isTop() ? -1 : 1;
                }
                // Passing o2 before o1 makes the order descending, so the larger last-message time
                // comes first.
                return Long.compare(o2.getLastMessageTime(), o1.getLastMessageTime());
            }
        });
        ((SimpleItemAnimator) binding.chatList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off just above, so rebinding rows does not cross-fade
        // every item on each reload.
        conversationAdapter.onDataSourceChanged(list);
        // Sends a full notify 100 ms later, after onDataSourceChanged has handled the new list.
        binding.chatList.postDelayed(new Runnable() {
            @Override
            public void run() {
                conversationAdapter.notifyDataSetChanged();
            }
        }, 100);
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
        // Scrolls only on the first list that reaches this point; an empty or null first result
        // leaves firstLoad set.
        if (firstLoad) {
            scrollListToTop();
            firstLoad = false;
        }
    }

    /**
     * On failure only the refresh and load-more indicators stop; the list and empty view keep
     * their current state.
     */
    @Override
    public void onError(int code) {
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
    }



    /**
     * The empty body writes nothing into outState here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches the search screen opened from edt_search; the list is reloaded
        // whatever resultCode is.
        if (requestCode == 2) {
            loadConversations();
        }

    }

    @Override
    public void onDestroy() {
        TUICore.unRegisterEvent("TUIConversationService", "newConversation", this);
        super.onDestroy();
    }

    /**
     * Builds a fresh popup for each long press, fixes the pin entry's label for this conversation,
     * and places the popup next to the row.
     */
    private void showPopMenu(View anchorView, ConversationInfo data) {
        if (popMenuActions == null || popMenuActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.conversation_pop_menu_layout, null);
        popMenuList = popView.findViewById(R.id.pop_menu_list);
        popMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes popMenuActions directly, because that same list is
                // the popup adapter's data source.
                PopMenuAction menuAction = popMenuActions.get(position);
                if (menuAction.getActionClickListener() != null) {
                    menuAction.getActionClickListener().onActionClick(position, data);
                }
                popupWindow.dismiss();
                resetAdapterState();
            }
        });
        for (int i = 0; i < popMenuActions.size(); i++) {
            PopMenuAction action = popMenuActions.get(i);
            // The actions are shared across popups, so the label is toggled both ways: pinned rows
            // show the unpin text, unpinned rows get the pin text back.
            if (data.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        popDialogAdapter = new PopDialogAdapter();
        popMenuList.setAdapter(popDialogAdapter);
        popDialogAdapter.setDataSource(popMenuActions);

        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A background drawable together with setOutsideTouchable lets touches outside the popup
        // dismiss it; the dismiss listener then clears the adapter's click state.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetAdapterState();
            }
        });
        // The popup starts at the row's horizontal middle and is raised by a third of the row's
        // height.
        int x = anchorView.getWidth() / 2;
        int y = -anchorView.getHeight() / 3;

        // Estimates the popup as three 45 dp rows; if its bottom would pass the list's bottom
        // edge, it is moved up by that height. At a density of 3, that is 135 px per row and a 405
        // px shift.
        int height = ScreenUtil.dp2px(45) * 3;
        if (y + height + anchorView.getY() + anchorView.getHeight() > binding.chatList.getBottom()) {
            y = y - height;
        }
        popupWindow.showAsDropDown(anchorView, x, y, Gravity.START | Gravity.TOP);
    }

    /**
     * Subscribes to each permission's result separately; the first-request flag is cleared right
     * after subscribing, without waiting for the user's answer.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        new RxPermissions(getActivity()).requestEach(permissions)
                .subscribe(permission -> {
                    onCameraPermissionResult(permission);
                });
        SPUtil.setFirstRequestCamera(false);
    }


    /**
     * Opens the scanner only when the permission is granted; the camera flag is cleared whether it
     * was granted or not.
     */
    private void onCameraPermissionResult(Permission permission) throws Exception  {
        if (permission.granted) {
            navigateTo(ScanCodeActivity.class);
        }
        SPUtil.setCameraPermissionFlag(false);
    }

    /**
     * Clears the adapter's click mark and rebinds only the row at its current position, not the
     * whole list.
     */
    public void resetAdapterState() {
        if (conversationAdapter != null && conversationAdapter.isClick()) {
            conversationAdapter.setClick(false);
            conversationAdapter.notifyItemChanged(conversationAdapter.getCurrentPosition());
        }
    }

    /**
     * Reports false when there is no presenter, so a missing presenter never blocks paging.
     */
    boolean isLoadingMore() {
        if (presenter != null) {
            return presenter.isLoadingMore();
        } else {
            return false;
        }
    }

    /**
     * Also receives clicks from the add popup, because PopWinShare is built with this fragment as
     * its listener. Each popup entry dismisses that popup after it navigates.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgAddFriend:
            case R.id.llAddFriend:
                showAddPopWindow();
                break;
            case R.id.txtAddGroup:
                navigateTo(SearchAddGroupActivity.class);
                if (shareWindow != null) {
                    shareWindow.dismiss();
                }
                break;
            case R.id.txtAddFriend:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGroup", false);
                startActivity(SearchFriendActivity.class, bundle);
                if (shareWindow != null) {
                    shareWindow.dismiss();
                }
                break;
            case R.id.txtCreateGroup:
                navigateTo(CreateGroupActivity.class);
                if (shareWindow != null) {
                    shareWindow.dismiss();
                }
                break;
            case R.id.edt_search:
                navigateForResult(SearchConversationActivity.class, 2);
                break;
            case R.id.txtQR:
                // Before Android M the camera permission is granted at install, so the scanner
                // opens directly. Later versions request it the first time and afterwards show a
                // dialog naming the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionUtils.checkPermission(context, Manifest.permission.CAMERA)) {
                        if (SPUtil.isFirstRequestCamera()) {
                            requestPermissions(Manifest.permission.CAMERA);
                        } else {
                            PermissionUtils.showPermissionDialog(context, "摄像头/相机");
                        }
                    } else {
                        navigateTo(ScanCodeActivity.class);
                    }
                } else {
                    navigateTo(ScanCodeActivity.class);
                }
                if (shareWindow != null) {
                    shareWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 显示添加好友弹窗
     */
    private void showAddPopWindow() {

        // The add popup is not shown at all while there is no network connection.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(getActivity(), "当前无网络连接");
            return;
        }

        // The popup is created once and reused; its content view dismisses it when it loses focus.
        if (shareWindow == null) {
            shareWindow = new PopWinShare(getActivity(), this);
            // 弹窗失去焦点时关闭
            shareWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        shareWindow.dismiss();
                    }
                }
            });
        }
        // The popup is made focusable before it is shown, which the focus-loss dismissal above
        // relies on.
        shareWindow.setFocusable(true);
        shareWindow.showPopupWindow(binding.imgAddFriend);
        shareWindow.update();
    }

    /**
     * 打开会话的聊天页面
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        // chatType is 2 for groups and 1 for one-to-one chats. Draft text and time are added only
        // when a draft exists, and the pin state is always passed on.
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());

        // Groups pass their icon path and group type. One-to-one chats pass the first icon URL
        // only when the list is not empty, and the target screen is launched by name through
        // TUICore.
        if (conversationInfo.isGroup()) {
            bundle.putString("faceUrl", conversationInfo.getIconPath());
            bundle.putString("groupType", conversationInfo.getGroupType());
        }
        if (conversationInfo.isGroup()) {
            TUICore.startActivity("GroupChatActivity", bundle);
        } else {
            if (conversationInfo.getIconUrlList().size() > 0) {
                bundle.putString("faceUrl", conversationInfo.getIconUrlList().get(0).toString());
            }
            TUICore.startActivity("C2CChatActivity", bundle);
        }
    }


    /**
     * An offset of 1 px puts row 0 at the top; nothing happens for an empty adapter or a layout
     * manager that is not a LinearLayoutManager.
     */
    private void scrollListToTop() {
        if (conversationAdapter != null) {
            RecyclerView.LayoutManager layoutManager = binding.chatList.getLayoutManager();
            int total = conversationAdapter.getItemCount();
            if (layoutManager instanceof LinearLayoutManager && total > 0) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 1);
            }
        }
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // Only the newConversation sub-key is handled: it reloads from page 0 and scrolls to the
        // top; other events are ignored.
        if ("newConversation".equals(subKey)) {
            loadConversations();
            if (conversationAdapter != null) {
                scrollListToTop();
            }
        }
    }

    @Override
    public void onUploadFileSuccess(BaseData baseData) {
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
    }
}
