/*
 * Keeps emoji out of an AppCompat edit text with one TextWatcher, which every constructor
 * attaches. Before each edit the watcher saves the text and cursor. After the edit, an insertion
 * of several chars that holds any char outside the allowed set rolls the whole text back. Then
 * removeEmoji's regex strips its ranges from the current text and keeps the cursor beside the same
 * surviving chars. The updating flag, shared by the watcher callbacks, marks the callbacks that
 * the watcher's own setText triggers. Calls to setTypeface(Typeface, int) are ignored.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * description：屏蔽表情的输入框
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    /**
     * lastSelectionEnd holds the cursor end and lastText the full text from before the latest user edit.
     */
    private Context context;
    private int lastSelectionEnd = 0;
    private String lastText = "";
    /**
     * Set just before the watcher's own setText(lastText). setText runs the watcher again at once,
     * and in that nested pass beforeTextChanged skips recording and onTextChanged clears the flag
     * instead of rolling back a second time.
     */
    private boolean updating;

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addEmojiWatcher();
    }

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addEmojiWatcher();
    }


    /**
     * 忽略外部字体设置，保持默认字体
     */
    @Override

    public void setTypeface(Typeface tf, int style) {
    }



    /**
     * 判断字符串中是否包含了emoji表情
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {

        // Returns true as soon as one char fails isValidChar. That covers any surrogate half (so
        // any character beyond the BMP), 0xFFFE, 0xFFFF, and controls below 0x20 other than tab,
        // LF and CR. An empty string gives false, and null throws NullPointerException.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidChar(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }

    /**
     * 添加表情监听，截取处理
     */
    private void addEmojiWatcher() {

        //限制输入emoji表情
        this.addTextChangedListener(new TextWatcher() {
            int previousStart = 0;
            int previousLength = 0;
            int spaceCode = ' '; // 空格


            //记录变化前的光标位置和文本
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while updating, so the rollback's nested pass does not overwrite the
                // snapshot it is restoring.
                if (!updating) {
                    lastSelectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }



            //通过字符串的长度是否增加，判断是不是新输入的
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A change that replaced chars (before != 0, as while an input method composes)
                // returns early and also skips the removeEmoji pass below.
                if (!updating) {
                    //新输入
                    if (before != 0) {
                        //对于输入法编辑过程的判断
                        return;
                    }
                    // Only insertions of two or more chars reach this check, which includes one
                    // character beyond the BMP arriving as a surrogate pair.
                    if (count >= 2) {
                        // The inserted chars are read starting at the cursor position saved before
                        // the edit, count chars long.
                        String subStr = s.subSequence(lastSelectionEnd, lastSelectionEnd + count)
                                .toString();
                        if (containsEmoji(subStr)) {
                            updating = true;
                            // Restores the whole pre-edit text, discarding everything that was
                            // inserted, then puts the cursor at the end.
                            setText(lastText);
                            Editable etText = getText();
                            if (etText instanceof Spannable) {
                                Selection.setSelection(etText, etText.length());
                            }
                        }
                    }

                } else {
                    // Reached in the nested pass caused by the rollback's setText. Clearing the
                    // flag here lets the next user edit be checked again.
                    updating = false;
                }

                previousLength = before + count;
                String lastInput = getText().toString();
                String newStr = removeEmoji(lastInput);
                // Second pass over the whole text. Example: four chars whose third lies in
                // 2600–27FF, with the cursor at 3, become three chars; the cleaned 3-char prefix
                // has length 2, so the cursor lands at 2.
                if (!lastInput.equals(newStr)) {
                    // getSelectionEnd() is -1 when there is no selection, so it is clamped to 0
                    // before serving as a substring end.
                    int cursor = Math.max(getSelectionEnd(), 0);
                    // This setText runs the watcher again; that pass finds nothing left to remove,
                    // so the recursion stops there.
                    setText(newStr);
                    setSelection(Math.min(removeEmoji(lastInput.substring(0, cursor)).length(),
                            newStr.length()));
                }
                previousLength = length();
            }



            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 移除字符串中的emoji表情字符
     */
    public static String removeEmoji(String string) throws PatternSyntaxException {
        // Three alternatives: two ranges of surrogate pairs with a fixed high surrogate, and one
        // single-char BMP range. Every match is deleted, and the pattern is compiled anew on each
        // call.
        String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(regex, Pattern.UNICODE_CASE
                | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(string);
        return matcher.replaceAll("");
    }

}
