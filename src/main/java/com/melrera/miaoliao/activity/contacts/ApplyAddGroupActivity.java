/*
 * Shows a group passed in the "content" intent extra and lets the user send a join request with a
 * short message. initData fills in the id and name, then builds the avatar. When the group info
 * carries avatar URLs, the first four are combined into one circular image. Otherwise the member
 * icon list is fetched through ConversationIconPresenter, and on error it falls back to a
 * conversation icon built for the group. The apply button checks the network, click throttling and
 * group info, then calls presenter.joinGroup2. On success a two-second toast shows, and the
 * activity finishes when that toast is dismissed.
 */
package com.melrera.miaoliao.activity.contacts;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ActivityApplyAddGroupBinding;
import com.melrera.miaoliao.presenter.contacts.ApplyAddGroupPresenter;
import com.melrera.miaoliao.txmodule.ConversationIconPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.contacts.ApplyAddGroupView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.util.List;

public class ApplyAddGroupActivity extends SuperActivity<ApplyAddGroupPresenter,
        ActivityApplyAddGroupBinding> implements
        View.OnClickListener, ApplyAddGroupView {

    /**
     * Set only from the intent extra; while it is null, joining shows an error instead.
     */
    private GroupInfo groupInfo;
    /**
     * Created alongside the presenter in createPresenter and used only for the avatar lookup.
     */
    private ConversationIconPresenter iconPresenter;

    @Override
    protected ApplyAddGroupPresenter createPresenter() {
        iconPresenter = new ConversationIconPresenter();
        return new ApplyAddGroupPresenter(this);
    }

    @Override
    protected ActivityApplyAddGroupBinding createViewBinding() {
        return ActivityApplyAddGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.apply_add_group_title));
        setStatusBarDark(true);

        binding.btnAccOut.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("content")) {
            // The extra must be a serialized GroupInfo for this cast to succeed.
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("content");
        }
        if (groupInfo != null) {
            binding.friendAccount.setText(groupInfo.getId());
            binding.friendNickName.setText(groupInfo.getGroupName());

            // The type text is filled in, but it and its tag are then made INVISIBLE, so they
            // still take up layout space.
            binding.groupType.setText(groupInfo.getGroupTypeStr());

            // 隐藏标签
            binding.groupTypeTag.setVisibility(View.INVISIBLE);
            binding.groupType.setVisibility(View.INVISIBLE);

            // URLs already carried in the group info take priority over a lookup, and the plain
            // conversation icon is hidden.
            if (groupInfo.getUserAvatarUrlList() != null && !groupInfo.getUserAvatarUrlList().isEmpty()) {
                binding.conversationIcon.setVisibility(View.GONE);
                //通过URL设置群头像
                binding.groupAv.setVisibility(View.VISIBLE);
                // The image uses at most four tiles. With six URLs the array has length 4, and the
                // loop copies only indices 0 to 3.
                int size = groupInfo.getUserAvatarUrlList().size();
                size = size >= 4 ? 4 : size;
                String[] array = new String[size];
                for (int i = 0; i < groupInfo.getUserAvatarUrlList().size(); i++) {
                    if (i < 4) {
                        array[i] = groupInfo.getUserAvatarUrlList().get(i).toString();
                    }
                }
                // Composes the URLs into one 52-size image with no gap and the logo as
                // placeholder. The finished bitmap is shown as a circle.
                CombineBitmap.init(ApplyAddGroupActivity.this).setLayoutManager(new DingLayoutManager()).setSize(52).setGap(0).setGapColor(getResources()
                        .getColor(R.color.transparent, null))
                        .setPlaceholder(R.drawable.logo).setUrls(array).setOnSubItemClickListener(new OnSubItemClickListener() {
                            @Override
                            public void onSubItemClick(int position) {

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
                //通过腾讯群id获取群头像
                BackgroundTasks.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The icon lookup is started on BackgroundTasks's executor when the group
                        // info holds no avatar URLs.
                        iconPresenter.getGroupMemberIconList(groupInfo.getId(), new IUIKitCallback<List<Object>>() {

                            @Override
                            public void onSuccess(List<Object> data) {
                                // The same four-tile cap applies. Two returned icons give an array
                                // of length 2.
                                int size = data.size();
                                size = size >= 4 ? 4 : size;
                                String[] array = new String[size];
                                for (int i = 0; i < data.size(); i++) {
                                    String item = data.get(i).toString();
                                    if (item != null && i < 4) {
                                        array[i] = item;
                                    }
                                }
                                // With no icons nothing is drawn, and the views keep their current
                                // visibility.
                                if (size > 0) {
                                    CombineBitmap.init(ApplyAddGroupActivity.this).setLayoutManager(new DingLayoutManager()).setSize(52).setGap(0).setGapColor(getResources()
                                            .getColor(R.color.transparent, null))
                                            .setPlaceholder(R.drawable.logo).setUrls(array).setOnSubItemClickListener(new OnSubItemClickListener() {
                                                @Override
                                                public void onSubItemClick(int position) {

                                                }
                                            }).setOnProgressListener(new OnProgressListener() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onComplete(Bitmap bitmap) {
                                                    // The composed view is swapped in only once the
                                                    // bitmap is ready.
                                                    binding.groupAv.setVisibility(View.VISIBLE);
                                                    binding.conversationIcon.setVisibility(View.GONE);
                                                    if (binding.groupAv != null) {
                                                        binding.groupAv.setCircle(true);
                                                        binding.groupAv.setImageBitmap(bitmap);
                                                    }
                                                }
                                            }).build();
                                }
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // When the lookup fails, the composed view is hidden and a
                                // conversation icon with 5dp rounded corners is shown instead.
                                Log.d("TAG", "onError: " + errMsg);
                                binding.groupAv.setVisibility(View.GONE);
                                binding.conversationIcon.setVisibility(View.VISIBLE);
                                binding.conversationIcon.setRadius(DensityUtil.dipToPx(5.0F));
                                ConversationInfo conversation = new ConversationInfo();
                                conversation.setGroup(true);
                                // The fallback icon is driven by a group conversation whose id is
                                // "group_" followed by the group id.
                                conversation.setConversationId("group_" + groupInfo.getId());
                                conversation.setId(groupInfo.getId());
                                binding.conversationIcon.setConversation(App.getAppContext(), conversation, "");
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The network check runs before click throttling, so every offline tap shows the toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        if (ButtonUtils.isFastClickById(view.getId())) return;
        if (groupInfo == null) {
            showErrorMsg();
            return;
        }
        if (view == binding.btnAccOut) {
            // The request message is trimmed before it is sent.
            presenter.joinGroup2(groupInfo.getId(), binding.addWordingEdit.getText().toString().trim());
        }
    }

    @Override
    public void onApplyAddGroupFail(String msg) {
        // On failure only a toast shows, and the screen stays open so the user can retry.
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onApplyAddGroupSuccess() {
        // The success toast lasts 2000 ms.
        PxToastUtils.showToastWithDuration(this, "申请成功！", 2000);
        // Closing the screen is tied to the toast's dismissal. When no toast object is available,
        // the activity stays open.
        if (PxToastUtils.getToast() != null) {
            PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                @Override
                public void onShow(XToast<?> toast) {
                    XToast.OnLifecycle.super.onShow(toast);
                }

                @Override
                public void onRecycler(XToast<?> toast) {
                    XToast.OnLifecycle.super.onRecycler(toast);
                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    XToast.OnLifecycle.super.onDismiss(toast);
                    // Finishes only after the default dismiss handling has run.
                    ApplyAddGroupActivity.this.finish();
                }
            });
        }

    }

}
