/*
 * One-to-one chat screen: onCreateView builds the base view, reads the serialized ChatInfo from
 * the fragment arguments under "chatInfo", and sets up the rest of the screen only when that value
 * is present. Once it has the value, it builds a text-selection popup whose copy and it_ch buttons
 * copy the selection or ask to revoke the message. It then calls initView, which hands the
 * presenter and ChatInfo to the chat view and maps avatar, text and message gestures to actions.
 * The presenter comes from outside through setPresenter and is wired to the view only if already
 * set when initView runs.
 */
package com.melrera.miaoliao.txmodule;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextHelper;
import com.melrera.miaoliao.widget.selectabletext.SelectableTextOnClickListener;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * C2C聊天窗口界面
 */
public class TUIC2CChatFragment extends TUIBaseChatFragment {
    private static final String TAG = TUIC2CChatFragment.class.getSimpleName();

    /**
     * Created only in onCreateView when ChatInfo is present; otherwise it stays null and text long
     * presses show nothing.
     */
    private SelectableTextHelper selectableTextHelper;

    /**
     * Not created here; supplied through setPresenter and read at click time when a revoke is
     * confirmed.
     */
    private C2CChatPresenter presenter;
    /**
     * Null until onCreateView reads it from the arguments, and stays null if the arguments lack
     * it.
     */
    private ChatInfo chatInfo;

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView() {
        super.initView();
        // The presenter is attached only when it was set before view creation; it receives the
        // same ChatInfo the view gets below.
        if (presenter != null && chatView != null) {
            chatView.setPresenter(presenter);
            presenter.setChatInfo(chatInfo);
        }

        if (chatView != null) {
            chatView.setChatInfo(chatInfo);
        }
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // The contact bean is built from the clicked message's sender avatar, sender id
                // and nickname, and is passed with isGroup false to the details screen.
                Bundle mBundle = new Bundle();
                V2TIMMessage timMessage = messageInfo.getV2TIMMessage();
                ContactItemBean mBean = new ContactItemBean();
                mBean.setAvatarUrl(timMessage.getFaceUrl());
                mBean.setId(timMessage.getSender());
                mBean.setNickName(timMessage.getNickName());
                mBundle.putSerializable("mBean", mBean);
                mBundle.putBoolean("isGroup", false);
                startActivity(FriendDetailsActivity.class, mBundle);
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {
                // The sender's nickname and id go to addInputText, name first, so the input gains
                // an entry for that user.
                String id = messageInfo.getV2TIMMessage().getSender();
                String name = messageInfo.getV2TIMMessage().getNickName();
                chatView.getInputLayout().addInputText(name, id);
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Only type 1 is re-edited, and its text element content is appended to whatever
                // is already in the input rather than replacing it; any other type is just logged.
                int type = messageInfo.getMsgType();
                switch (type) {
                    case 1:
                        chatView.getInputLayout().appendText(messageInfo.getV2TIMMessage().getTextElem().getText());
                        break;
                    default:
                        TUIChatLog.e(TAG, "error type: " + type);
                        break;
                }
            }

            @Override
            public void onTextLongClick(View view, int position, int startIndex, int endIndex, TUIMessageBean messageInfo) {
                // The clicked view is cast to TextView, and the selection from startIndex to
                // endIndex is shown with its message and a false flag.
                TextView textView = (TextView) view;
                if (selectableTextHelper != null) {
                    selectableTextHelper.showSelectView(textView, startIndex, endIndex, messageInfo, false);
                }
            }

            @Override
            public void onRecallClick(View view, int position, TUIMessageBean messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                // The popup menu receives the position minus one, not the raw position from the
                // callback.
                chatView.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });

    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments or ChatInfo the bare base view is returned, so the selection helper is
        // never built and initView never runs.
        if (bundle == null) {
            return baseView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }
        // The popup layout is inflated without a parent and given to the helper together with an
        // arrow drawable.
        View pop = LayoutInflater.from(getContext()).inflate(R.layout.chat_select_text_operate, null);
        selectableTextHelper = new SelectableTextHelper(pop, R.drawable.ps_ic_default_arrow);
        selectableTextHelper.setOnTextClickListener(new SelectableTextOnClickListener() {
            @Override
            public void onTextOnClick(View v, final TUIMessageBean messageInfo) {
                if (selectableTextHelper == null) {
                    return;
                }
                // Copy copies, hides the selection and shows a toast; it_ch opens a cancelable
                // confirm dialog at 0.75 width where only the positive button revokes through the
                // presenter, while both buttons hide the selection.
                if (v.getId() == R.id.it_copy) {
                    selectableTextHelper.copySelectedText();
                    selectableTextHelper.hideSelectView();
                    PxToastUtils.showToast(getContext(), "复制成功！");
                } else if (v.getId() == R.id.it_ch) {
                    new TUIKitDialog(getContext())
                            .builder()
                            .setCancelable(true)
                            .setCancelOutside(true)
                            .setTitle(getContext().getString(R.string.revoke_action_msg))
                            .setDialogWidth(0.75f)
                            .setPositiveButton(
                                    getContext().getString(R.string.ok_btn_zh),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.revokeMessage(messageInfo);
                                            selectableTextHelper.hideSelectView();
                                        }
                                    }).setNegativeButton(
                            getContext().getString(R.string.cancel_btn_zh),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectableTextHelper.hideSelectView();
                                }
                            })
                            .show();
                }
            }
        });
        // initView runs last, so chatInfo and the selection helper already exist when the view and
        // listeners are wired.
        initView();
        return baseView;
    }

    /**
     * Call before the view is created, or initView will skip attaching the presenter to the chat
     * view.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

}
