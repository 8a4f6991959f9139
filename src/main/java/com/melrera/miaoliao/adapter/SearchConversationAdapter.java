/*
 * Binds contact or group search results into rows, choosing a label from user name, remark,
 * nickname or id, and an avatar that depends on group mode. In group mode each bind starts a
 * background fetch of member icons, which are combined into one picture or replaced by a
 * conversation icon on error, and an owner badge appears when the current user owns the group.
 * Otherwise the contact avatar is loaded through GlideUtils. Each row's bean is stored as the tag
 * of simpleLayout, so the click handler can hand it to the listener. setGroupMode and
 * setShowNickName are read only while binding, so they apply to rows bound after the change.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ActivitySearchListItemBinding;
import com.melrera.miaoliao.txmodule.ConversationIconPresenter;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.widget.NiceImageView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationAdapter extends RecyclerView.Adapter<SearchConversationAdapter.ViewHolder> {
    /**
     * When true, a row that has both a remark and a nickname shows them together, replacing the
     * label chosen earlier in onBindViewHolder.
     */
    private boolean showNickName = false;
    private List<ContactItemBean> contacts;
    private OnContactFriendFraListener listener;
    private Context context;
    private ConversationIconPresenter iconPresenter;
    /**
     * False by default, so rows show single contact avatars until setGroupMode(true) is called.
     */
    private boolean groupMode;

    public SearchConversationAdapter(Context context, List<ContactItemBean> lists) {
        // A null list becomes an empty one, so getItemCount and get never hit null.
        contacts = (lists == null) ? new ArrayList<ContactItemBean>() : lists;
        this.context = context;
        iconPresenter = new ConversationIconPresenter();
    }

    /**
     * The fetch starts on BackgroundTasks's executor. The two views are captured when the call is
     * made, and the result is applied to them whenever the callback fires. Success shows the
     * combined bitmap in imageView. Failure hides imageView and shows iconView instead.
     */
    private void loadGroupIcon(final NiceImageView imageView, final ConversationIconView iconView, final String groupId) {
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 获取群成员头像列表，组合成群头像
                iconPresenter.getGroupMemberIconList(groupId, new IUIKitCallback<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> data) {
                        // The array holds at most four URLs: six members give four slots, and two
                        // members give two.
                        String[] logoUris = new String[data.size()>=4?4:data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            String faceUrl = data.get(i).toString();
                            if (faceUrl != null) {
                                // Only the first four indices fit the array, so later members are
                                // skipped.
                                if(i<4) {
                                    logoUris[i] = faceUrl;
                                }
                            }
                        }
                        // The combined bitmap arrives in onComplete. The click listener for each
                        // small picture does nothing.
                        CombineBitmap.init(context)
                                .setLayoutManager(new DingLayoutManager())   // 设置图片的组合规则
                                .setSize(52)  // 组合后Bitmap的尺寸
                                .setGap(0)
                                .setGapColor(context.getResources().getColor(R.color.transparent,null))
                                .setPlaceholder(R.drawable.logo)      // 占位图
                                .setUrls(logoUris)           // 要组合的图片url
                                .setOnSubItemClickListener(new OnSubItemClickListener() {      // 每个小图片的点击事件
                                    @Override
                                    public void onSubItemClick(int position) {
                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onComplete(Bitmap bitmap) {
                                        // The bitmap is shown round in imageView, which
                                        // onBindViewHolder has already made visible.
                                        imageView.setCircle(true);
                                        imageView.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public void onStart() {}
                                })
                                .build();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d("TAG", "onError: "+errMsg);
                        // The fallback is a group ConversationInfo whose conversation id is the
                        // group id with "group_" in front, so "123" becomes "group_123". It is
                        // drawn in iconView with rounded corners.
                        iconView.setRadius(DensityUtil.dipToPx(5.0F));
                        ConversationInfo info = new ConversationInfo();
                        info.setGroup(true);
                        info.setConversationId("group_"+groupId);
                        info.setId(groupId);
                        iconView.setConversation(context, info, "");
                        // Swaps the two views so only the fallback icon is seen.
                        imageView.setVisibility(View.GONE);
                        iconView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    public boolean isShowNickName() {
        return showNickName;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContactItemBean contactItemBean = contacts.get(position);
        // A null entry leaves the row's views as they were.
        if (contactItemBean == null) {
            return;
        }
        // Label priority is the user name, with the remark as a small grey second line through
        // Html, then the remark, then the nickname, then the id. For example, user name "Ann" with
        // remark "Team" shows "Ann" over a small "Team".
        if(!TextUtils.isEmpty(contactItemBean.getUserName())){
            String text = contactItemBean.getUserName() + "\n <font color='#666666'><br /><small>" + contactItemBean.getRemark() + "</small></font>";
            holder.binding.tvCity.setText(Html.fromHtml(text));
        }else if(!TextUtils.isEmpty(contactItemBean.getRemark())){
            holder.binding.tvCity.setText(contactItemBean.getRemark());
        }else if(!TextUtils.isEmpty(contactItemBean.getNickName())){
            holder.binding.tvCity.setText(contactItemBean.getNickName());
        }else{
            holder.binding.tvCity.setText(contactItemBean.getId());
        }

        if(showNickName){
            // Replaces the label with the remark, a line break and the nickname. For example,
            // remark "Boss" and nickname "Tom" give "Boss" and then "昵称：Tom".
            if (!TextUtils.isEmpty(contactItemBean.getRemark()) && !TextUtils.isEmpty(contactItemBean.getNickName())) {
                holder.binding.tvCity.setText(contactItemBean.getRemark() + "\n昵称：" + contactItemBean.getNickName());
            }
        }

        // The owner badge is hidden first, so it appears only for groups whose owner id equals the
        // current user's id.
        holder.binding.txtOwn.setVisibility(View.GONE);
        if(groupMode){
            holder.binding.ivAvatar.setVisibility(View.GONE);
            holder.binding.groupAv.setVisibility(View.VISIBLE);
            holder.binding.conversationIcon.setVisibility(View.GONE);
            // A new background fetch starts on every bind of a group row.
            loadGroupIcon(holder.binding.groupAv,holder.binding.conversationIcon,contactItemBean.getId());
            // getOwnId must be non-null for group rows, since equals is called on it directly.
            if(App.getCurrentUserInfo()!= null && contactItemBean.getOwnId().equals(App.getCurrentUserInfo().getUserId())){
                holder.binding.txtOwn.setText("群主");
                holder.binding.txtOwn.setVisibility(View.VISIBLE);
                holder.binding.txtOwn.setBackgroundResource(R.drawable.bg_round_product_100);
                holder.binding.txtOwn.setPadding(10,4,10,4);
            }
        }else{
            // Contact rows hide both group views and load the bordered circle avatar.
            holder.binding.conversationIcon.setVisibility(View.GONE);
            holder.binding.groupAv.setVisibility(View.GONE);
            holder.binding.ivAvatar.setVisibility(View.VISIBLE);
            GlideUtils.loadBorderedCircleLogo(context,contactItemBean.getAvatarUrl(),holder.binding.ivAvatar);
        }
        // onClick reads this tag to find the clicked bean.
        holder.binding.simpleLayout.setTag(contactItemBean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ActivitySearchListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    public void setListener(OnContactFriendFraListener listener) {
        this.listener = listener;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position and one
     * holder is created per distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setShowNickName(boolean showNickName) {
        this.showNickName = showNickName;
    }

    public interface OnContactFriendFraListener {
        void onContactFriendFraItemClick(ContactItemBean data);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ActivitySearchListItemBinding binding;

        /**
         * The holder registers itself on simpleLayout once, at creation. The bean comes from the
         * tag set in each bind.
         */
        public ViewHolder(ActivitySearchListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.simpleLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click that ButtonUtils reports as fast for this view id is ignored.
            if (ButtonUtils.isFastClickById(v.getId())) {
                return;
            }
            if (v == binding.simpleLayout) {
                // The listener is read at click time, so setListener may be called before or after
                // rows are bound.
                if (listener != null) {
                    ContactItemBean contactItemBean = (ContactItemBean) v.getTag();
                    listener.onContactFriendFraItemClick(contactItemBean);
                }
            }
        }
    }

    /**
     * Follows the same null rule as the constructor. notifyDataSetChanged rebinds all rows, which
     * also applies the current groupMode and showNickName.
     */
    public void setData(List<ContactItemBean> lists) {
        contacts = (lists == null) ? new ArrayList<ContactItemBean>() : lists;
        notifyDataSetChanged();
    }
}
