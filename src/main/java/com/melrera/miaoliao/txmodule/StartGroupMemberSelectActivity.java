/*
 * Builds a simple screen in code: a confirm button above a multi-choice list. It fills the list
 * from the group's members and returns the checked users to the caller. ids and names are parallel
 * lists. The adapter shows names, and list position i matches ids.get(i). The optional everyone
 * entry goes in first. Members then arrive page by page through the group manager callback, which
 * requests the next page until the sequence is 0. Confirm collects the checked positions and
 * finishes with result code 3.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrera.miaoliao.R;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;

/**
 * 选择要 @ 的群成员（extra：group_id，isRole 为群主或管理员时可选“所有人”）；
 * 确定后以结果码 3 返回 user_id_select 与 user_namecard_select
 */
public class StartGroupMemberSelectActivity extends AppCompatActivity {
    /**
     * Entries are only ever appended, never removed or reordered, so the two lists stay aligned
     * with the list view positions.
     */
    private final ArrayList<String> ids = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText(R.string.ok_btn_zh);
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(confirm);
        // A height of 0 with weight 1 makes the list fill the space left under the button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The adapter wraps the names list itself, so later appends appear once
        // notifyDataSetChanged is called.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        if (getIntent().getBooleanExtra("isRole", false)) {
            // This special ID stands for mentioning everyone. When present, it always sits at
            // position 0.
            ids.add("__kImSDK_MesssageAtALL__");
            names.add(getString(R.string.at_all));
        }
        // Read once here, so that the current user is left out of every page.
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getGroupManager().getGroupMemberList(getIntent().getStringExtra("group_id"),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            if (!member.getUserID().equals(self)) {
                                ids.add(member.getUserID());
                                names.add(ChatMessageParser.getDisplayName(member));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // A nonzero next sequence means more members remain. Passing this same
                        // callback loops page by page until the last page reports 0.
                        if (result.getNextSeq() != 0) {
                            V2TIMManager.getGroupManager().getGroupMemberList(getIntent().getStringExtra("group_id"),
                                    V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, result.getNextSeq(), this);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e("StartGroupMemberSelect", "load members failed: " + code + " " + desc);
                    }
                });
        confirm.setOnClickListener(v -> {
            ArrayList<String> selectIds = new ArrayList<>();
            ArrayList<String> selectNames = new ArrayList<>();
            // Positions that were never toggled read as false, so only checked rows are copied.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < ids.size(); i++) {
                if (checked.get(i)) {
                    selectIds.add(ids.get(i));
                    selectNames.add(names.get(i));
                }
            }
            Intent data = new Intent();
            data.putStringArrayListExtra("user_id_select", selectIds);
            data.putStringArrayListExtra("user_namecard_select", selectNames);
            setResult(3, data);
            finish();
        });
    }
}
