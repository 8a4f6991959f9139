/*
 * Builds styled text for a TextView with a fluent builder that mutates one SpannableStringBuilder.
 * append* methods add text plus a span covering exactly the new characters; range methods set a
 * span on text already present; *All methods cover the whole current text; *Which and *Last
 * methods locate a substring through findAndDecorate and apply the matching range method through a
 * DecorCallback. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE, so text added later at a span's edge
 * stays outside it. Styling by search or by *All only sees text appended before that call, and
 * applyTo ends the builder's use.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.graphics.MaskFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * 组装TextView中的富文本
 */
public final class SpanUtils {

    /**
     * Each call returns a fresh builder with its own empty buffer, so builders never share text.
     */
    public static SpanBuilder builder() {
        return new SpanBuilder();
    }

    /**
     * Selects which occurrence findAndDecorate styles: the first match, the last match, or every
     * non-overlapping match.
     */
    public enum Which {
        FIRST, LAST, ALL
    }

    public static class SpanBuilder {

        /**
         * The single buffer every method reads and mutates; applyTo sets it to null, after which
         * any further call fails with a NullPointerException.
         */
        private SpannableStringBuilder text;

        public SpanBuilder(){
            text = new SpannableStringBuilder("");
        }

        public SpanBuilder absoluteSizeLast(String s, @IntRange(from = 0) int size) {
            return absoluteSizeWhich(s, size, Which.LAST);
        }

        /**
         * Matching here is always case sensitive; if s is not found nothing is styled and the
         * builder is returned unchanged.
         */
        public SpanBuilder absoluteSizeWhich(String s, @IntRange(from = 0) final int size, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    absoluteSize(size, where, end);
                }
            });
        }

        /**
         * start and end are offsets into the current text and must lie within 0..text.length().
         */
        public SpanBuilder alignment(Layout.Alignment alignment,int start, int end){
            text.setSpan(new AlignmentSpan.Standard(alignment),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder subscriptAll(){
            // Covers only the text present now; later appends fall outside because the span is
            // exclusive at both ends.
            return subscript(0, text.length());
        }

        public SpanBuilder subscript(int start, int end) {
            text.setSpan(new SubscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder subscriptLast(String s) {
            return subscriptWhich(s, Which.LAST);
        }

        public SpanBuilder subscriptWhich(@NonNull String s, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    subscript(where, end);
                }
            });
        }

        public SpanBuilder superscriptAll(){
            return superscript(0, text.length());
        }

        public SpanBuilder superscript(int start, int end) {
            text.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder superscriptLast(String s) {
            return superscriptWhich(s, Which.LAST);
        }

        public SpanBuilder superscriptWhich(String s, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    superscript(where, end);
                }
            });
        }

        public SpanBuilder urlWhich(String s, final String url, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    // Runs once per match found by findAndDecorate, giving each match its own
                    // URLSpan.
                    SpanBuilder.this.url(url, where, end);
                }
            });
        }

        public SpanBuilder urlAll(String url) {
            return url(url, 0, text.length());
        }

        public SpanBuilder url(String url, int start, int end){
            text.setSpan(new URLSpan(url),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder backgroundColorAll(@ColorInt final int color) {
            return backgroundColor(color, 0, text.length());
        }

        public SpanBuilder backgroundColor(@ColorInt int color, int start, int end){
            text.setSpan(new BackgroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Unlike most *Last methods, the colour variants match ignoring case: on "AB ab Ab", s
         * "ab" colours the final "Ab" at 6..8.
         */
        public SpanBuilder backgroundColorLast(String s, @ColorInt final int color) {
            return backgroundColorWhich(s, color, true, Which.LAST);
        }

        /**
         * ignoreCase is passed through to findAndDecorate, which upper-cases both sides before
         * searching.
         */
        public SpanBuilder backgroundColorWhich(String s, @ColorInt final int color, boolean ignoreCase, @NonNull Which which) {
            return findAndDecorate(s, ignoreCase, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    backgroundColor(color, where, end);
                }
            });
        }

        public SpanBuilder foregroundColorAll(@ColorInt int color) {
            return foregroundColor(color, 0, text.length());
        }

        public SpanBuilder foregroundColor(@ColorInt int color, int start, int end){
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder foregroundColorLast(String s, @ColorInt int color) {
            return foregroundColorWhich(s, color, true, Which.LAST);
        }

        public SpanBuilder foregroundColorWhich(String s, @ColorInt final int color, boolean ignoreCase, @NonNull Which which) {
            return findAndDecorate(s, ignoreCase, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    foregroundColor(color, where, end);
                }
            });
        }

        public SpanBuilder maskFilterAll(@NonNull MaskFilter maskFilter){
            return maskFilter(maskFilter,0, text.length());
        }

        public SpanBuilder maskFilter(@NonNull MaskFilter maskFilter, int start, int end){
            text.setSpan(new MaskFilterSpan(maskFilter),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder maskFilterLast(String s, @NonNull MaskFilter maskFilter) {
            return maskFilterWhich(s, maskFilter, Which.LAST);
        }

        public SpanBuilder maskFilterWhich(String s, @NonNull final MaskFilter maskFilter, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    maskFilter(maskFilter, where, end);
                }
            });
        }

        /**
         * AbsoluteSizeSpan is created with its dip flag set, so size is in density-independent
         * pixels rather than raw pixels.
         */
        public SpanBuilder appendAbsoluteSize(String text, @IntRange(from = 0) int size){
            return append(text,new AbsoluteSizeSpan(size,true), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder relativeSizeAll(float proportion){
            return relativeSize(proportion, 0, text.length());
        }

        public SpanBuilder appendBackgroundColor(String text,@ColorInt int color){
            return append(text,new BackgroundColorSpan(color),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * proportion multiplies the surrounding text size, e.g. 1.5f draws the range half again as
         * large.
         */
        public SpanBuilder relativeSize(float proportion, int start, int end){
            text.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder append(String text,Object what,int flags){
            // The start is captured before appending so the span covers exactly the new
            // characters: with "ab" in the buffer, appending "cd" spans 2..4.
            int start = this.text.length();
            this.text.append(text);
            this.text.setSpan(what,start,this.text.length(), flags);
            return this;
        }

        public SpanBuilder relativeSizeLast(String s, float proportion) {
            return relativeSizeWhich(s, proportion, Which.LAST);
        }

        public SpanBuilder appendForegroundColor(String text,@ColorInt int color){
            return append(text,new ForegroundColorSpan(color),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder relativeSizeWhich(String s, final float proportion, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    relativeSize(proportion, where, end);
                }
            });
        }

        public SpanBuilder appendImage(final Context context, final int resourceId ){
            // Inserts at the current end, so the image follows everything appended so far.
            return insertImage(context,resourceId,this.text.length());
        }

        public SpanBuilder strikethroughAll() {
            return strikethrough(0, text.length());
        }

        public SpanBuilder appendMaskFilter(String text,@NonNull MaskFilter maskFilter){
            return append(text,new MaskFilterSpan(maskFilter),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder strikethrough(int start, int end){
            text.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendRelativeSize(String text,float proportion){
            return append(text,new RelativeSizeSpan(proportion),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder strikethroughLast(String s) {
            return strikethroughWhich(s, Which.LAST);
        }

        /**
         * 不带样式追加文字
         */
        public SpanBuilder appendText(CharSequence text){
            // No span is added; because existing spans are exclusive at their end, this text does
            // not pick up the style of the text before it.
            this.text.append(text);
            return this;
        }

        public SpanBuilder strikethroughWhich(String s, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    strikethrough(where, end);
                }
            });
        }

        public SpanBuilder appendStrikethrough(String text){
            return append(text,new StrikethroughSpan(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder styleAll(int style){
            return style(style, 0, text.length());
        }

        public SpanBuilder appendStyle(String text,int style){
            return append(text,new StyleSpan(style),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        /**
         * style takes a Typeface style constant such as Typeface.BOLD, which StyleSpan applies to
         * the range.
         */
        public SpanBuilder style(int style, int start, int end) {
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendSubscript(String text){
            return append(text,new SubscriptSpan(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder styleLast(String s, int style) {
            return styleWhich(s, style, Which.LAST);
        }

        public SpanBuilder appendSuperscript(String text){
            return append(text,new SuperscriptSpan(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder styleWhich(String s, final int style, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    style(style, where, end);
                }
            });
        }

        public SpanBuilder appendTypeface(String text,String family){
            return append(text,new TypefaceSpan(family),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder typefaceAll(String family) {
            return typeface(family, 0, text.length());
        }

        public SpanBuilder appendUrl(String text,String url){
            return append(text,new URLSpan(url),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder typeface(String family, int start, int end) {
            text.setSpan(new TypefaceSpan(family), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder appendUnderline(String text){
            return append(text,new UnderlineSpan(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public SpanBuilder typefaceLast(String s, String family) {
            return typefaceWhich(s, family, Which.LAST);
        }

        public SpanBuilder clearSpans(){
            // Removes every span but keeps the characters, unlike applyTo which also empties the
            // text.
            text.clearSpans();
            return this;
        }

        public SpanBuilder typefaceWhich(String s, @NonNull final String family, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    typeface(family, where, end);
                }
            });
        }
        public SpannableStringBuilder getText() {
            // Returns the live buffer itself, so changes made through it are seen by later builder
            // calls.
            return text;
        }
        public SpanBuilder underlineAll() {
            return underline(0, text.length());
        }

        public String getPlainText() {
            // findAndDecorate searches this string; its character offsets are the same as in the
            // spannable, so match positions map directly to span ranges.
            return text.toString();
        }

        public SpanBuilder underline(int start, int end){
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * 在指定位置插入图片(以一个空格作为占位字符)
         */
        public SpanBuilder insertImage(Context context, int resourceId, int start){
            // The inserted space shifts all later characters and their spans one place right, and
            // the image span covers only that placeholder.
            text.insert(start," ");
            // The new span is exclusive at both ends, so text appended right after the image is
            // not drawn as part of it.
            text.setSpan(new ImageSpan(context,resourceId),start,start+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpanBuilder underlineLast(String s) {
            return underlineWhich(s, Which.LAST);
        }

        public SpanBuilder underlineWhich(String s, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    underline(where, end);
                }
            });
        }

        public SpanBuilder removeSpans(int start, int end) {
            // Returns every span overlapping the range, and removeSpan drops each one whole:
            // removing spans on "b" in "abc" also removes a span covering 0..3.
            Object[] spans = text.getSpans(start, end, Object.class);
            for (Object span : spans) {
                text.removeSpan(span);
            }
            return this;
        }

        /**
         * 应用到TextView中
         */
        public void applyTo(TextView textView){
            textView.setText(text);
            // The spans and text are dropped only after the TextView has been given the buffer, so
            // the order of these steps matters.
            text.clearSpans(); // 清除富文本样式
            text.clear(); // 清除文本内容
            text = null;
        }

        public SpanBuilder removeLast(@NonNull String s) {
            return removeWhich(s, Which.LAST);
        }

        public SpanBuilder removeFrom(@NonNull String s, int fromIndex) {
            // The search starts at fromIndex, so earlier occurrences keep their spans and only the
            // first match from that point is affected.
            int index = getPlainText().indexOf(s, fromIndex);
            removeSpans(index, s.length() + index);
            return this;
        }

        public SpanBuilder removeWhich(@NonNull String s, @NonNull Which which) {
            return findAndDecorate(s, false, which, new DecorCallback() {
                @Override
                public void decor(int where, int end) {
                    removeSpans(where, end);
                }
            });
        }

        public SpanBuilder absoluteSizeAll(@IntRange(from = 0) final int size) {
            return absoluteSize(size, 0, text.length());
        }

        public SpanBuilder absoluteSize(@IntRange(from = 0) final int size, int start, int end){
            text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * 查找key在文本中的位置，并对匹配区间进行装饰
         * @param ignoreCase 是否忽略大小写
         */
        private SpanBuilder findAndDecorate(@NonNull String key, boolean ignoreCase, @NonNull Which which, DecorCallback decorCallback) {
            String plainText = getPlainText(); // 全部文本
            int start;
            if (ignoreCase) { // 忽略大小写的匹配
                // Both key and text are upper-cased so the comparison ignores case, while the
                // match positions are still applied to the original text.
                key = key.toUpperCase();
                plainText = plainText.toUpperCase();
            }
            switch (which) {
                case FIRST:
                    // FIRST uses indexOf: on "abab", key "ab" decorates 0..2.
                    start = plainText.indexOf(key);
                    if (start == -1) break;
                    decorCallback.decor(start, start + key.length());
                    break;
                case LAST:
                    // LAST uses lastIndexOf: on "abab", key "ab" decorates 2..4.
                    start = plainText.lastIndexOf(key);
                    if (start == -1) break;
                    decorCallback.decor(start, start + key.length());
                    break;
                case ALL:
                    // An empty key would match at the same index forever, since start would
                    // advance by zero, so ALL stops here.
                    if (key.isEmpty()) break;
                    start = 0;
                    while ((start = plainText.indexOf(key, start)) != -1) {
                        decorCallback.decor(start, start + key.length());
                        // Skipping the full key length keeps matches from overlapping: key "aa" in
                        // "aaaa" matches at 0 and 2, never at 1.
                        start += key.length();
                    }
                    break;
            }
            return this;
        }

        /**
         * Receives each match as a half-open range, where inclusive and end exclusive, ready to be
         * passed to the range methods.
         */
        private interface DecorCallback {
            void decor(int where, int end);
        }
    }
}
