/*
 * Shows group-join invitations in a RecyclerView. Each row shows the inviter's avatar, a sentence
 * naming the inviter and the invited friends with the friends' nicknames coloured, the reason, and
 * an agree button. When an invitation's status is 0 the button is active, and a tap passes the
 * invitation id, stored as the button's tag, to the OnBlackListListener. Any other status shows a
 * grey already-agreed label with no click handler. The list and the listener can be swapped after
 * construction through setData and setBlackListListener.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.InviteGroupBean;
import com.melrera.miaoliao.databinding.ActivityInviteEnterGroupItemBinding;

import java.util.List;

public class InviteEnterGrouListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null whenever RecyclerView asks for rows, because getItemCount calls size() on
     * it without a check.
     */
    private List<InviteGroupBean.ListDTO> inviteGroups;

    private Context context;
    /**
     * May stay null; taps on the agree button are then ignored.
     */
    private OnBlackListListener blackListListener;

    public InviteEnterGrouListAdapter(Context context, List<InviteGroupBean.ListDTO> inviteGroups) {
        this.inviteGroups = inviteGroups;
        this.context = context;
    }

    public InviteEnterGrouListAdapter(Context context, List<InviteGroupBean.ListDTO> inviteGroups, OnBlackListListener blackListListener) {
        this.inviteGroups = inviteGroups;
        this.context = context;
        this.blackListListener = blackListListener;
    }

    /**
     * The constructor makes this holder the button's click listener, but bindInviteItem replaces
     * or clears that listener on every bind, so a bound row uses the listener set there.
     */
    public class InviteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ActivityInviteEnterGroupItemBinding binding;

        public InviteHolder(ActivityInviteEnterGroupItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
            binding.txtAgreen.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Returns early when ButtonUtils.isFastClickById reports a fast click for this view
            // id, so such taps never reach the listener.
            if (ButtonUtils.isFastClickById(id)) {
                return;
            }
            if (v == binding.txtAgreen) {
                if (blackListListener != null) {
                    // The value passed as userId is the invitation id that bindInviteItem stored
                    // in the tag.
                    String userId = v.getTag().toString();
                    blackListListener.onBlackListItemClick(userId);
                }
            }
        }
    }

    /**
     * Each position is its own view type, so RecyclerView's pool only hands a holder back to the
     * same position; onCreateViewHolder ignores the type and builds the same layout for all of
     * them.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ActivityInviteEnterGroupItemBinding binding = ActivityInviteEnterGroupItemBinding.inflate(layoutInflater, parent, false);
        return new InviteHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInviteItem((InviteHolder) holder, position);
    }

    /**
     * Builds the invitation sentence and highlight range, e.g. inviter A with friends B and C
     * gives title "A邀请" (length 3), nicks "B、C" (length 3), text "A邀请B、C进群", so the span runs from
     * 3 to 6.
     */
    private void bindInviteItem(InviteHolder holder, int position) {
        if (holder == null) return;
        InviteGroupBean.ListDTO groupBean = inviteGroups.get(position);
        // getFromInfo() must not return null, since its avatar and nickname are read without a
        // check.
        InviteGroupBean.ListDTO.FromInfoDTO fromInfo = groupBean.getFromInfo();
        GlideUtils.loadBorderedCircleLogo(context,fromInfo.getAvatarUrl(),holder.binding.imgHead);
        String title = fromInfo.getNickname() + "邀请";
        String nicks = "";
        // The separator is added only between names, so one friend gives no separator, and an
        // empty friend list gives an empty nicks with start equal to end.
        for (int i = 0; i < groupBean.getFriendInfoList().size(); i++) {
            InviteGroupBean.ListDTO.FriendInfoListDTO friendInfoListDTO = (InviteGroupBean.ListDTO.FriendInfoListDTO) groupBean.getFriendInfoList().get(i);
            nicks = nicks + friendInfoListDTO.getNickname();
            if (i < groupBean.getFriendInfoList().size() - 1) {
                nicks = nicks + "、";
            }
        }
        String text = title + nicks + "进群";
        // 只高亮被邀请人的昵称
        int start = title.length();
        int end = title.length() + nicks.length();
        holder.binding.txtNickCount.setText(buildHighlightedText(start, end, text));
        // Concatenating an empty string turns the reason into text, so a null reason shows as the
        // word null.
        holder.binding.txtRason.setText(groupBean.getReason() + "");
        // The click handlers read this tag back, so it must be set on every bind for recycled
        // holders to report the right invitation.
        holder.binding.txtAgreen.setTag(groupBean.getId());
        // Every visual property and the click listener are set in both branches, so nothing from
        // an earlier bind of the same holder carries over.
        if (groupBean.getStatus() == 0) {
            holder.binding.txtAgreen.setBackgroundResource(R.drawable.btn_round_selector_product100);
            holder.binding.txtAgreen.setText("同意");
            holder.binding.txtAgreen.setTextColor(context.getColor(R.color.white));
            holder.binding.txtAgreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtils.isFastClickById(v.getId())) {
                        return;
                    }
                    if (v == holder.binding.txtAgreen) {
                        if (blackListListener != null) {
                            String userId = v.getTag().toString();
                            blackListListener.onBlackListItemClick(userId);
                        }
                    }
                }
            });
        } else {
            // Resource id 0 removes the background, and clearing the listener makes the agreed
            // label inert.
            holder.binding.txtAgreen.setBackgroundResource(0);
            holder.binding.txtAgreen.setText("已同意");
            holder.binding.txtAgreen.setTextColor(context.getColor(R.color.color_939393));
            holder.binding.txtAgreen.setOnClickListener(null);
        }

    }

    /**
     * Returns the value with the range from start to end drawn in product_color without underline,
     * and covered by a ClickableSpan whose onClick does nothing, so a tap in that range has no
     * effect here.
     */
    private SpannableStringBuilder buildHighlightedText(int start, int end, String value) {
        String text = value;
        // SpannableStringBuilder的作用就是处理文本与CharacterStyle间的关系，将字符与文本样式相关联
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(text);
        // 高亮颜色，不显示下划线
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.product_color));
                ds.setUnderlineText(false);
            }
        };
        underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.product_color));
                ds.setUnderlineText(false);
            }
        };
        // 可点击
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }
        };
        // Both spans use the same range; the underline span's updateDrawState supplies the colour
        // and turns off the underline.
        style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置高亮颜色
        style.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 配置给TextView
        return style;
    }

    /**
     * Replaces the list reference and redraws every row; the new list must not be null.
     */
    public void setData(List<InviteGroupBean.ListDTO> items) {
        this.inviteGroups = items;
        notifyDataSetChanged();
    }

    public void setBlackListListener(OnBlackListListener blackListListener) {
        this.blackListListener = blackListListener;
    }

    @Override
    public int getItemCount() {
        return inviteGroups.size();
    }

    /**
     * The String passed to onBlackListItemClick is the invitation id taken from the agree button's
     * tag.
     */
    public interface OnBlackListListener {
        void onBlackListItemClick(String userId);
    }
}
