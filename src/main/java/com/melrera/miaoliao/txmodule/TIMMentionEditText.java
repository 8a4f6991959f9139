/*
 * A text input that tracks inserted mentions in a map from the exact inserted text "@name " to a
 * user ID. insertMention writes the text and records it. getMentionIdList reports the IDs whose
 * text still appears. A backspace right after a recorded mention removes the whole mention. The
 * map is emptied only by clearMentions.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持 @ 的输入框：记录插入的 "@名称 " 与对应的 userID，退格删到 @ 的末尾时整段删除
 */
public class TIMMentionEditText extends AppCompatEditText {
    /**
     * Keyed by text, so two users with the same name share one entry and the later ID wins.
     * Insertion order decides the order of the returned IDs.
     */
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入 "@名称 "；atTyped 为 true 时光标前已有用户输入的 "@"，只补上 "名称 "
     */
    public void insertMention(String name, String userId, boolean atTyped) {
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, (atTyped ? "" : "@") + name + " ");
        mentions.put("@" + name + " ", userId);
    }

    /**
     * 仍在文本中的 @ 对应的 userID
     */
    public List<String> getMentionIdList() {
        List<String> ids = new ArrayList<>();
        String text = String.valueOf(getText());
        for (Map.Entry<String, String> entry : mentions.entrySet()) {
            // A plain substring check: a mention whose text still appears anywhere keeps its ID,
            // and repeated IDs are listed once.
            if (text.contains(entry.getKey()) && !ids.contains(entry.getValue())) {
                ids.add(entry.getValue());
            }
        }
        return ids;
    }

    public void clearMentions() {
        mentions.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int end = getSelectionStart();
        // Only applies when there is no selection. A selected range falls through to normal
        // deletion.
        if (keyCode == KeyEvent.KEYCODE_DEL && end > 0 && end == getSelectionEnd()) {
            String before = getText().toString().substring(0, end);
            for (String mention : mentions.keySet()) {
                if (before.endsWith(mention)) {
                    getText().delete(end - mention.length(), end);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
