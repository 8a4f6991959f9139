/*
 * Binds contact or group rows in a RecyclerView and reports taps on a row to a listener. Each
 * row's name comes from the remark, then the nickname, then the id. In group mode, the row's
 * avatar is built in a background task from up to four member icons. The name may later be
 * replaced with the current user's custom info from that group. Otherwise a circular user avatar
 * and an official badge are shown. The bound item is stored as the container's tag so the
 * ViewHolder's click handler can pass it to the listener.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ItemContactFriendListBinding;
import com.melrera.miaoliao.txmodule.ConversationIconPresenter;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.widget.NiceImageView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ContactFriendFraAdapterTwo extends RecyclerView.Adapter<ContactFriendFraAdapterTwo.ViewHolder> {

    /**
     * Never null: the constructor and setData both replace a null list with an empty one, so
     * getItemCount can call size() directly. The caller's list object is kept as given.
     */
    private List<ContactItemBean> items;
    private Context context;
    private OnContactFriendFraListener listener;
    private boolean remarkFirst = false;
    /**
     * Read only in onBindViewHolder to choose between the group-avatar path and the single-user
     * avatar path.
     */
    private boolean groupMode = false;
    /**
     * Created once per adapter and shared by every group row to fetch member icon lists.
     */
    private ConversationIconPresenter iconPresenter;

    public ContactFriendFraAdapterTwo(Context context, List<ContactItemBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        iconPresenter = new ConversationIconPresenter();
    }
    /**
     * Treats the buffer as a zero-terminated UTF-8 string. It copies the bytes before the first 0,
     * or the whole array if there is none, and decodes them. For example, {0x41, 0x42, 0, 0x43}
     * gives len 2 and returns "AB". It returns "" if decoding throws. The buffer must be non-null,
     * because its length is read first.
     */
    private String decodeName(byte[] buffer) {
        int len = buffer.length;
        for (int i = 0; i < buffer.length; i++) {
            if (0 == buffer[i]) {
                len = i;
                break;
            }
        }
        byte[] group = new byte[len];
        Arrays.fill(group, (byte) 0);
        System.arraycopy(buffer, 0, group, 0, len);
        try {
            return new String(group, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fetches the group's member icon list from a background task. On success, up to four icons
     * are combined into one circular bitmap on avatar. On error, avatar is hidden and
     * conversationIconView is shown, drawing the group's conversation icon instead.
     */
    private void loadGroupIcon(NiceImageView avatar,ConversationIconView conversationIconView, String groupId) {
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                iconPresenter.getGroupMemberIconList(groupId, new IUIKitCallback<List<Object>>() {
                    @Override
                    public void onSuccess(List<Object> data) {
                        // Caps the array at four URLs. With six members, size is 4, and the loop
                        // still walks all six but only writes indexes 0 to 3.
                        int size = data.size()>=4?4:data.size();
                        String[] imagePath = new String[size];
                        for (int i = 0; i < data.size(); i++) {
                            String cur = data.get(i).toString();
                            if (cur != null&&i<4) {
                                imagePath[i] = cur;
                            }
                        }
                        // Combines the URLs into one bitmap of size 52 with the Ding layout and no
                        // gap. The sub-item click and start callbacks do nothing; only onComplete
                        // uses the result.
                        CombineBitmap.init(context)
                                .setLayoutManager(new DingLayoutManager())
                                .setSize(52) // 图片大小
                                .setGap(0) // 分隔线宽度
                                .setGapColor(context.getResources().getColor(R.color.transparent, null))
                                .setPlaceholder(R.drawable.logo)
                                .setUrls(imagePath)
                                .setOnSubItemClickListener(new OnSubItemClickListener() {
                                    @Override
                                    public void onSubItemClick(int position) {
                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onStart() {
                                    }
                                    @Override
                                    public void onComplete(Bitmap bitmap) {
                                        // The circle shape is set before the bitmap, so the
                                        // combined image is drawn circular.
                                        avatar.setCircle(true);

                                        avatar.setImageBitmap(bitmap);
                                    }
                                })
                                .build();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        android.util.Log.d("TAG", "onError: " + errMsg);
                        // A 5 dp corner radius is converted to pixels for the fallback icon view.
                        conversationIconView.setRadius(DensityUtil.dipToPx(5.0F));
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setGroup(true);
                        // The conversation id is the group id with a "group_" prefix, so group
                        // "g1" becomes "group_g1".
                        conversationInfo.setConversationId("group_"+groupId);
                        conversationInfo.setId(groupId);
                        conversationIconView.setConversation(context, conversationInfo,"");
                        avatar.setVisibility(View.GONE);
                        conversationIconView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

    }

    public boolean isRemarkFirst() {
        return remarkFirst;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactItemBean cur = items.get(position);
        // A null entry returns early and leaves the row's views untouched.
        if (cur == null) {
            return;
        }
        // Name priority is remark, then nickname, then id. For example, an empty remark and the
        // nickname "Amy" show "Amy".
        if (!TextUtils.isEmpty(cur.getRemark())) {
            holder.getBinding().tvCity.setText(cur.getRemark());
        } else if (!TextUtils.isEmpty(cur.getNickName())) {
            holder.getBinding().tvCity.setText(cur.getNickName());
        } else {
            holder.getBinding().tvCity.setText(cur.getId());
        }
        // With remarkFirst set, a row that has both a remark and a nickname shows the remark.
        if (remarkFirst) {
            if (!TextUtils.isEmpty(cur.getRemark()) && !TextUtils.isEmpty(cur.getNickName())) {
                holder.getBinding().tvCity.setText(cur.getRemark());
            }
        }

        if(groupMode){

            // Visibility of all three avatar views is reset on every bind because holders are
            // reused. conversationIcon stays hidden unless loadGroupIcon's error path shows it.
            holder.getBinding().ivAvatar.setVisibility(View.GONE);
            holder.getBinding().groupAv.setVisibility(View.VISIBLE);
            holder.getBinding().conversationIcon.setVisibility(View.GONE);
            loadGroupIcon(holder.getBinding().groupAv,holder.getBinding().conversationIcon, cur.getId());
            // The "群主" badge appears only when the logged-in user's id equals the item's ownId. If
            // there is no current user info, the badge is hidden.
            if(App.getCurrentUserInfo()!=null && cur.getOwnId().equals(App.getCurrentUserInfo().getUserId())){
                holder.getBinding().txtOwn.setText("群主");
                holder.getBinding().txtOwn.setVisibility(View.VISIBLE);
                holder.getBinding().txtOwn.setBackgroundResource(R.drawable.bg_round_product_100);
                // setPadding takes pixels, so these values are raw pixels, not dp.
                holder.getBinding().txtOwn.setPadding(14,4,14,4);
            }else{
                holder.getBinding().txtOwn.setVisibility(View.GONE);
            }
            // Asks for the group member info of just the logged-in user in this row's group, off
            // the calling thread.
            BackgroundTasks.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<String> identifierList = new ArrayList<>();
                    identifierList.add(V2TIMManager.getInstance().getLoginUser());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(cur.getId(), identifierList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                            if(v2TIMGroupMemberFullInfos!=null && v2TIMGroupMemberFullInfos.size()>0){
                                // Only the first entry of the custom info map is used, so which
                                // key's value is shown depends on the map's iteration order.
                                Map<String, byte[]> customInfo = v2TIMGroupMemberFullInfos.get(0).getCustomInfo();
                                String customName = "";
                                if (customInfo != null && !customInfo.isEmpty()) {
                                    Map.Entry<String, byte[]> entry = customInfo.entrySet().iterator().next();
                                    customName = decodeName(entry.getValue());
                                }
                                String nameCard = v2TIMGroupMemberFullInfos.get(0).getNameCard();
                                // Without a custom name, a non-empty remark is used. Otherwise the
                                // name chosen earlier stays.
                                if(!TextUtils.isEmpty(customName)){
                                    holder.getBinding().tvCity.setText(customName);
                                }else if(!TextUtils.isEmpty(cur.getRemark())){
                                    holder.getBinding().tvCity.setText(cur.getRemark());
                                }

                            }

                        }

                        @Override
                        public void onError(int code, String desc) {
                            // Errors are only logged; the row keeps the name chosen earlier during
                            // the bind.
                            android.util.Log.d("TAG", "onError: "+code+";  s: "+desc);
                        }
                    });
                }
            });




        }else{
            // The user path hides both group views and loads the avatar as a circle through
            // GlideUtils.
            holder.getBinding().conversationIcon.setVisibility(View.GONE);
            holder.getBinding().groupAv.setVisibility(View.GONE);
            holder.getBinding().ivAvatar.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(context, cur.getAvatarUrl(), holder.getBinding().ivAvatar);
            // A role of 1 shows the official logo; any other value hides it, again because the
            // holder may be reused.
            if(cur.getRole()==1){
                holder.getBinding().imgOfficialLogo.setVisibility(View.VISIBLE);
            }else{
                holder.getBinding().imgOfficialLogo.setVisibility(View.GONE);
            }
        }
        // The item is tagged on every bind so that onClick reads the item now shown, not one from
        // an earlier position.
        holder.getBinding().container.setTag(cur);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        return new ViewHolder(ItemContactFriendListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Only sets the flag. Rows already bound change on their next bind, so set it before setData
     * or follow it with a refresh.
     */
    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }
    public void setListener(OnContactFriendFraListener l) {
        this.listener = l;
    }

    /**
     * 是否优先显示备注
     */
    public void setRemarkFirst(boolean remarkFirst) {
        this.remarkFirst = remarkFirst;
    }

    /**
     * 设置数据
     */
    public void setData(List<ContactItemBean> items) {
        // Applies the same null rule as the constructor, then notifyDataSetChanged rebinds every
        // visible row.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemContactFriendListBinding binding;

        public ViewHolder(ItemContactFriendListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is registered once per holder, when it is created, rather than on
            // each bind.
            this.binding.container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Drops the click when ButtonUtils reports a fast repeat for this view id.
            if (ButtonUtils.isFastClickById(v.getId())) {
                return;
            }
            if (v == binding.container) {
                if (listener != null) {
                    ContactItemBean data = (ContactItemBean) v.getTag();
                    listener.onContactFriendFraItemClick(data);
                }
            }
        }

        public ItemContactFriendListBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own type, and
        // RecyclerView reuses a holder only for the same type. onCreateViewHolder ignores
        // viewType, so every type inflates the same layout.
        return position;
    }

    /**
     * Receives the ContactItemBean that was bound to the tapped row.
     */
    public interface OnContactFriendFraListener {
        void onContactFriendFraItemClick(ContactItemBean item);
    }

}
