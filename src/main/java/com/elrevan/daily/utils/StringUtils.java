/*
 * Static helpers for strings shown in the UI. They hash text, check or strip characters with
 * regexes, and build styled text (spans) for keyword highlights, comment headers and sender-name
 * colors. setupTextView is the entry point for text in a laid-out view: it sets the HTML-parsed
 * text, then posts adjustLineStarts to run after layout. adjustLineStarts and isSpecialCharacter
 * use the same punctuation class to reflow lines. The only shared state is the two static regex
 * strings, each read by a has/filter pair of methods, and every pattern is compiled again on each
 * call.
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elrevan.daily.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Regex character class of ASCII and full-width punctuation, read by hasSymbol to detect it
     * and by filterSymbol to remove it; the "-" stands last in the class so it is taken literally
     * rather than as a range.
     */
    static String symbol = "[~!@#$%^&*()_+`={}:\"<>?;',./·【】｛｝：“”《》？，。、；’—！￥…（）-]";

    /**
     * EMOJI
     */
    static String emoji = "[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]";

    /**
     * 从链接中获取文件名
     *
     * @param url
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        // Returns the text after the last "/", so "a/b/c.png" gives "c.png" and a trailing slash
        // gives an empty string; null or empty input, or input with no slash, yields null.
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            int lastIndexOfSeparator = url.lastIndexOf("/");
            return url.substring(lastIndexOfSeparator + 1);
        }
        return null;
    }

    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // Encoding as UTF-8 keeps the hash independent of the platform charset.
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider ends the whole process instead of returning.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuilder md5StrBuff = new StringBuilder();
        // Each byte is masked to 0..255 and written as two lowercase hex digits, padding single
        // digits with "0" (0x0A becomes "0a"), which gives a 32-character string for the 16-byte
        // digest.
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }

    //手机号码的正则表达式
    public static boolean isPhoneNumber(String phone) {
        // Empty input fails first, so the regex only sees 11-character strings;
        // checkPhoneNumberLen below applies the same emptiness and length test without the prefix
        // rules.
        if (CheckUtils.isEmptyStr(phone)) return false;
        if (phone.length() != 11) {
            return false;
        } else {
            // matches() must cover the whole string. Accepted starts are 13x; 145, 147, 148 and
            // 149; 15 followed by any digit but 4; 170, 171, 173, 175, 176, 177 and 178; and 18x.
            // For example, "13800138000" passes.
            String regex = "13\\d{9}|14[5789]\\d{8}|15[0-35-9]\\d{8}|17[0135678]\\d{8}|18\\d{9}";
            return phone.matches(regex);
        }
    }

    public static boolean checkPhoneNumberLen(String phone) {
        if (CheckUtils.isEmptyStr(phone)) return false;
        if (phone.length() != 11) return false;
        return true;
    }

    public static boolean hasSymbol(String keywords) {
        // find() succeeds on a match anywhere in the input, so a single punctuation mark is
        // enough.
        Pattern pattern = Pattern.compile(symbol);
        return pattern.matcher(keywords).find();
    }

    public static String filterSymbol(String txt) {
        // Empty input is handed back unchanged; otherwise every character in the symbol class is
        // deleted.
        return CheckUtils.isEmptyStr(txt) ? txt : txt.replaceAll(symbol, "");
    }

    public static boolean hasEmoji(String keywords) {
        Pattern pattern = Pattern.compile(emoji);
        return pattern.matcher(keywords).find();
    }

    public static String filterEmoji(String txt) {
        return CheckUtils.isEmptyStr(txt) ? txt : txt.replaceAll(emoji, "");
    }

    public static SpannableStringBuilder getColorfulSpannableString(Context context, String str, String keyword) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Only the first occurrence of keyword is colored, from indexOf(keyword) to that index
        // plus its length; when either string is empty or keyword is absent, the builder is
        // returned without spans.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyword) && (str.contains(keyword))) {
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_de2910)), str.indexOf(keyword), str.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Builds s, then " 回复 " plus commenter when commenter is non-empty, then "：" and content; with
     * an empty s the text starts with the fixed "暂无" prefix and carries no spans.
     */
    public static SpannableString appendSmallCommentSuffix(String s, String commenter, String content) {
        boolean isReply = !CheckUtils.isEmptyStr(commenter);
        boolean isEmptyStr = CheckUtils.isEmptyStr(s);

        if (isEmptyStr) {
            SpannableString spannableString = new SpannableString("暂无" + (isReply ? " 回复 " + commenter : "") + "：" + content);
            return spannableString;
        } else {
            int sLen = s.length();
            // commenterIdx is the last index of s, so commenterIdx + 1 is where the appended text
            // begins.
            int commenterIdx = sLen - 1;

            SpannableString spanText = new SpannableString(s + (isReply ? " 回复 " + commenter : "") + "：" + content);

            StyleSpan mSpan = new StyleSpan(Typeface.BOLD);
            // Without a reply the bold run covers s and the "：" after it, because the end sLen + 1
            // is exclusive.
            spanText.setSpan(mSpan, 0, (isReply ? sLen : (sLen + 1)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isReply) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
                // Trace with s = "Ann" and commenter "Bo": the text is "Ann 回复 Bo：..." with sLen 3
                // and commenterIdx 2. Gray covers 3..6, the space and the two reply characters.
                // The bold below covers 6..9, the second space plus "Bo", and stops before "：" at
                // 9.
                spanText.setSpan(span, commenterIdx + 1, commenterIdx + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The extra 1 lengthens the bold run so it also takes in the space that precedes
                // the commenter's name.
                int reason = 1;//占位
                StyleSpan mSpan2 = new StyleSpan(Typeface.BOLD);
                spanText.setSpan(mSpan2, commenterIdx + 4, commenterIdx + 4 + commenter.length() + reason, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanText;
        }
    }

    public static SpannableString append2CommentSuffix(String s, String commenter) {
        int commentIdx = s.length();
        String commenterTxt = "@" + commenter;
        // Trace with s = "Hi" and commenter "Bo": the text is "Hi 回复 @Bo" and commentIdx is 2. The
        // red span covers 2..6, the whole " 回复 " separator, and the gray span covers 5..9. The
        // space at 5 therefore carries both spans, and "@Bo" is gray.
        SpannableString spanText = new SpannableString(s + " 回复 " + commenterTxt);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#DE2910"));
        spanText.setSpan(span, commentIdx, commentIdx + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan spanGray = new ForegroundColorSpan(Color.parseColor("#AAAAAA"));
        spanText.setSpan(spanGray, commentIdx + 4 - 1, commentIdx + 4 + commenterTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * Maps a name to one of eight sender-name color resources. All bytes of the name, in the
     * platform default charset, are XORed together and the low three bits pick the color, so "A"
     * (byte 0x41) gives 1 and colorSendName1. A null name returns 0 instead of a resource id.
     */
    public static int calcNameColor(String sendName) {
        if (sendName == null) {
            return 0;
        }

        byte[] names = sendName.getBytes();
        byte result = 0;
        for (byte name : names) {
            result ^= name;
        }
        switch (result & 0x07) {
            case 1:
                return R.color.colorSendName1;
            case 2:
                return R.color.colorSendName2;
            case 3:
                return R.color.colorSendName3;
            case 4:
                return R.color.colorSendName4;
            case 5:
                return R.color.colorSendName5;
            case 6:
                return R.color.colorSendName6;
            case 7:
                return R.color.colorSendName7;
            case 0:
            default:
                return R.color.colorSendName;
        }
    }

    /**
     * Null or empty text becomes "" before HTML parsing, and only the non-indented branch is
     * reflowed afterwards.
     */
    public static void setupTextView(TextView tv, String text, final boolean applyIndentation) {
        if (TextUtils.isEmpty(text))
            text = "";
        if (applyIndentation) {
            // The two leading characters are painted transparent and act as an indent two
            // characters wide. The parsed HTML is appended with its spans kept.
            final SpannableStringBuilder b = new SpannableStringBuilder("缩进").append(Html.fromHtml(text));
            b.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(b);
        } else {
            Spanned spanned = Html.fromHtml(text);
            tv.setText(spanned);
        }
        tv.post(new Runnable() {
            @Override
            public void run() {
                // runs after layout so line offsets are available.
                if (!applyIndentation)
                    adjustLineStarts(tv);
            }
        });

    }

    /**
     * Moves line breaks so that no wrapped line after the first begins with punctuation. For each
     * punctuation match whose line starts with a special character, it steps back from the end of
     * the previous line past any trailing special characters. It then inserts "\n" before the last
     * ordinary character, carrying that character down with the punctuation. Example: a line
     * ending "…字" followed by a line starting "，" gets "\n" before "字", so the new line reads
     * "字，".
     */
    private static void adjustLineStarts(TextView tv) {
        Layout layout = tv.getLayout();
        // Without a layout nothing can be mapped to lines, so the text is left as set.
        if (layout == null) return;
        // avoid lines starting with "“”· , . ; : ' \" ? ! - — ( ) [ ] { } < > / \ | & # @ * + = _ ~"
        SpannableStringBuilder b = new SpannableStringBuilder(tv.getText());
        Pattern p = Pattern.compile("[“”·\\,\\.\\;\\:\\'\\\"\\?\\!\\-\\—\\(\\)\\[\\]\\{\\}\\<\\>\\/\\\\\\|\\&\\#\\@\\*\\+\\=\\_\\~]");
        Matcher m = p.matcher(b);
        while (m.find()) {
            int nline = layout.getLineForOffset(m.start());
            int linestart = layout.getLineStart(nline);
            if (0 < nline && isSpecialCharacter(b.charAt(linestart))) {
                // line begin with punctuation, we should back to previous line.
                int prevend = layout.getLineEnd(nline - 1);
                while (1 < prevend && isSpecialCharacter(b.charAt(prevend - 1))) {
                    prevend--;
                }
                // Requires more than two characters before the break point and skips the insert
                // when the character before the one to move is already a line break, which would
                // otherwise leave an empty line.
                if (2 < prevend && '\n' != b.charAt(prevend - 2)) {
                    b.insert(prevend - 1, "\n");
                    tv.setText(b);
                    // refresh layout and re-matcher to avoid wrong offset. 
                    layout = tv.getLayout();
                    // The fresh matcher scans the edited text from the start again, so earlier
                    // matches are rechecked against the new layout; the loop ends once a full pass
                    // finds no line to change.
                    m = p.matcher(b);
                }
            }
        }
        tv.setText(b);
    }

    /**
     * Tests one character against the same punctuation class as the pattern in adjustLineStarts;
     * the two must be edited together, or matches and line-start checks will disagree.
     */
    private static boolean isSpecialCharacter(char c) {
        String t = String.valueOf(c);
        return t.matches("[“”·\\,\\.\\;\\:\\'\\\"\\?\\!\\-\\—\\(\\)\\[\\]\\{\\}\\<\\>\\/\\\\\\|\\&\\#\\@\\*\\+\\=\\_\\~]");
    }
}
