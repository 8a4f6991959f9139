/*
 * Presenter for conversation search results. It keeps separate lists and adapters for one-to-one
 * and group conversations, deletes a conversation through ConversationProvider, and, once deletion
 * succeeds, removes it from the matching list and tells that list's adapter. setAdapters must be
 * called before a deletion can notify any adapter. A static helper checks whether a string has the
 * shape of a mainland mobile number.
 */
package com.melrera.miaoliao.presenter.common;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.interfaces.IConversationListAdapter;
import com.melrera.miaoliao.txmodule.ConversationProvider;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.view.common.SearchConversationView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchConversationPresenter extends BasePresenter<SearchConversationView> {

    private static final String TAG = "SearchConversationPresenter";
    private IConversationListAdapter c2cAdapter;
    private IConversationListAdapter groupAdapter;
    private final List<ConversationInfo> c2cList = new ArrayList<>();
    private final List<ConversationInfo> groupList = new ArrayList<>();
    private ConversationProvider conversationProvider;

    public SearchConversationPresenter(SearchConversationView baseView) {
        super(baseView);
        conversationProvider = new ConversationProvider();
    }

    /**
     * The parameter order is group adapter first, then one-to-one, which is the reverse of the
     * field order; swapping the arguments would update the wrong list's views.
     */
    public void setAdapters(IConversationListAdapter groupAdapter, IConversationListAdapter c2cAdapter) {
        this.c2cAdapter = c2cAdapter;
        this.groupAdapter = groupAdapter;
    }

    /**
     * Null input returns without a request. Otherwise the local lists change only after the
     * provider reports success.
     */
    public void deleteConversation(ConversationInfo conversationInfo) {
        if (conversationInfo == null) {
            return;
        }
        conversationProvider.deleteConversation(conversationInfo.getConversationId(),
                new IUIKitCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The list is chosen by isGroup. The index is read before removal because
                        // it is lost afterwards. For example, an item at index 2 is removed and
                        // onItemRemoved(2) follows. The adapter is told only when an adapter is
                        // set and the item was actually found.
                        if (conversationInfo.isGroup()) {
                            int index = groupList.indexOf(conversationInfo);
                            boolean isSuccess = groupList.remove(conversationInfo);
                            if (groupAdapter != null && isSuccess && index != -1) {
                                groupAdapter.onItemRemoved(index);
                            }
                        } else {
                            int index = c2cList.indexOf(conversationInfo);
                            boolean isSuccess = c2cList.remove(conversationInfo);
                            if (c2cAdapter != null && isSuccess && index != -1) {
                                c2cAdapter.onItemRemoved(index);
                            }
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // The view gets only the error code and which list the item belongs to;
                        // the module and message are dropped.
                        baseView.onError(errCode, conversationInfo.isGroup());
                    }
                });
    }

    /**
     * Returns true only when the whole string is 11 digits: a 1, a second and third digit from the
     * listed ranges, then 8 more digits. "15900000000" passes; "15400000000" fails because 4 is
     * excluded after 15. A null argument makes Pattern.matcher throw NullPointerException.
     */
    public static boolean isValidPhone(String phone) {

        // The pattern is compiled again on every call; anchors ^ and $ make matches() reject
        // prefixes such as "+86" and any extra trailing characters.
        Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

}
