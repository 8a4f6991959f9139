/*
 * Lists group members in a ListView, each row showing an icon, a name and a check box. A tap on a
 * row's container flips its check box and reports the position and member to
 * OnSelectChangedListener. getView() reuses rows through a MyViewHolder kept in the row's tag.
 * setDataSource() replaces the member list and posts notifyDataSetChanged() through
 * BackgroundTasks. Each check box starts from GroupMemberInfo.isSelect(), and a tap changes only
 * the box, not the member.
 */
package com.melrera.miaoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrera.framework.component.SCheckBox;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.service.TUIGroupService;
import com.melrera.miaoliao.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

public class ChangeGroupAdministratorAdapter extends BaseAdapter {

    private Context ctx;
    private int busType;
    private int lastPosition;
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();
    private OnSelectChangedListener mSelectCallback;

    public ChangeGroupAdministratorAdapter(Context ctx, int type) {
        super();
        this.ctx = ctx;
        this.busType = type;
    }

    @Override
    public int getCount() {
        return mGroupMembers.size();
    }

    @Override
    public GroupMemberInfo getItem(int position) {
        return mGroupMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;

        // A fresh row has its child views looked up once and cached in the tag; a recycled row
        // reuses that cached holder.
        if(convertView == null) {
            // The row is inflated with the context from TUIGroupService.getAppContext(), while the
            // constructor's ctx is used only for image loading.
            convertView =  LayoutInflater.from(TUIGroupService.getAppContext()).inflate(R.layout.group_administrator_change_adpater,parent,false);
            myViewHolder = new MyViewHolder();
            myViewHolder.setIcon(convertView.findViewById(R.id.group_member_icon)) ;
            myViewHolder.setName(convertView.findViewById(R.id.group_member_name)) ;
            myViewHolder.setCheckBox(convertView.findViewById(R.id.group_member_del_check)) ;
            myViewHolder.setContainer(convertView.findViewById(R.id.llLayout)) ;
            convertView.setTag(myViewHolder) ;
        }else {
            myViewHolder = (MyViewHolder)convertView.getTag() ;
        }

        GroupMemberInfo item = getItem(position);

        if (!TextUtils.isEmpty(item.getIconUrl())) {
            GlideUtils.loadBorderedCircleLogo(ctx, item.getIconUrl(), myViewHolder.getIcon());
        }

        // Only a null nickname falls back to the account; an empty nickname is shown as it is.
        String name = (item.getNickName() == null)? item.getAccount() : item.getNickName();
        myViewHolder.getName().setText(name);

        // The box is made visible only when a listener is set; otherwise its visibility stays as
        // the layout leaves it. The reset to unchecked is then overridden by the next call.
        if (mSelectCallback != null) {
            myViewHolder.getCheckBox().setVisibility(View.VISIBLE);
            myViewHolder.getCheckBox().initChecked(false);
        }

        myViewHolder.getCheckBox().initChecked(item.isSelect());
        // The position is stored on the recycled views at each bind, so a later click reads the
        // row the view currently shows.
        myViewHolder.getCheckBox().setTag(position);
        myViewHolder.getContainer().setTag(position);

        myViewHolder.getCheckBox().setOnCheckedChangeListener(new SCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View view, boolean isChecked) {
            }
        });

        // A final local is needed so that the anonymous click listener can capture the holder.
        final MyViewHolder finalHolder = myViewHolder;
        myViewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectCallback != null) {
                    // This position is read from the tag and shadows getView()'s parameter.
                    int position = (int) view.getTag();
                    // Only the visual state is flipped; the listener receives the member and
                    // decides what to do with the change.
                    finalHolder.getCheckBox().setChecked(!finalHolder.getCheckBox().isChecked());
                        mSelectCallback.onSelectChanged(position, mGroupMembers.get(position));
                }
            }
        });

        return convertView;
    }

    private class MyViewHolder{
        private ImageView icon;
        private TextView name;
        private SCheckBox checkBox;
        private LinearLayout container;

        protected void setIcon(ImageView icon) {
            this.icon = icon;
        }

        protected ImageView getIcon() {
            return icon;
        }

        protected void setName(TextView name) {
            this.name = name;
        }

        protected TextView getName() {
            return name;
        }

        protected void setCheckBox(SCheckBox checkBox) {
            this.checkBox = checkBox;
        }

        protected SCheckBox getCheckBox() {
            return checkBox;
        }

        protected void setContainer(LinearLayout container) {
            this.container = container;
        }

        protected LinearLayout getContainer() {
            return container;
        }
    }

    /**
     * A null list is ignored and the previous members stay shown; otherwise the given list is
     * stored by reference.
     */
    public void setDataSource(List<GroupMemberInfo> group) {
        if (group == null) {
            return;
        }
        mGroupMembers = group;
        // The list is swapped at once, but the redraw happens only when BackgroundTasks runs the
        // posted task.
        BackgroundTasks.getInstance().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnSelectChangedListener(OnSelectChangedListener l) {
        mSelectCallback = l;
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(int position, GroupMemberInfo groupInfo);
    }
}
