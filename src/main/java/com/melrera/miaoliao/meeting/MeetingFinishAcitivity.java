/*
 * Fills the summary views once in initView from three string extras, and closes the screen from
 * either of its two buttons.
 */
package com.melrera.miaoliao.meeting;

import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityMeetingFinishBinding;
import com.melrera.miaoliao.presenter.GroupPresenter;
import com.melrera.miaoliao.view.GroupView;

import java.util.List;

/**
 * Summary screen after a meeting. It shows the nickname, avatar and duration passed in as intent
 * extras.
 */
public class MeetingFinishAcitivity extends SuperActivity<GroupPresenter, ActivityMeetingFinishBinding>
        implements GroupView, View.OnClickListener {
    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected ActivityMeetingFinishBinding createViewBinding() {
        return ActivityMeetingFinishBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        // The extra keys, including the spelling "heard_url", must match what the starting screen
        // puts in the intent.
        String meetingTime = getIntent().getStringExtra("meetingTime");
        String headUrl = getIntent().getStringExtra("heard_url");
        String name = getIntent().getStringExtra("nick_name");

        // Without this, a missing nickname would show as the text "null", because "" + null yields
        // "null".
        if (name == null) name = "";

        binding.nickNameText.setText("" + name);
        // The duration string is shown exactly as passed; it is not formatted here.
        binding.timeText.setText(meetingTime);
        GlideUtils.loadUrl(this, headUrl, binding.headImage);

        binding.backLayout.setOnClickListener(this);
        binding.finishText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setupData();
    }

    @Override
    public void onCreateGroupSuccess(String groupId, List<String> members, String groupName) {

    }

    @Override
    public void onGetFriendList(List<ContactItemBean> contacters) {

    }

    @Override
    public void onGetGroupMembers(List<ContactItemBean> members) {

    }

    @Override
    public void onError(int error, String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back layout and the finish text share one case, so either one just closes the
            // screen.
            case R.id.llBack:
            case R.id.txtFinish:
                finish();
                break;

        }

    }

    private void setupData() {

    }
}
