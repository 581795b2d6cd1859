package com.elrevan.daily.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章 HTML 处理：转纯文本、取图片地址、包装成详情页。
 */
public class HtmlUtils {

    private static final Pattern SCRIPT_PATTERN = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE_PATTERN = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG_PATTERN = Pattern.compile("<[^>]+>");
    private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#([xX]?)([0-9a-fA-F]+);");
    private static final Pattern IMG_PATTERN = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_PATTERN = Pattern.compile("(?<![\\w-])src\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE);

    /**
     * 去掉脚本、样式和标签，还原常见实体，得到纯文本。
     */
    public static String Html2Text(String html) {
        if (html == null) {
            return "";
        }
        String text = SCRIPT_PATTERN.matcher(html).replaceAll("");
        text = STYLE_PATTERN.matcher(text).replaceAll("");
        text = TAG_PATTERN.matcher(text).replaceAll("");
        return decodeEntities(text).trim();
    }

    /**
     * 按出现顺序取出所有 <img> 的 src（去掉空值）。
     */
    public static ArrayList<String> getImgSrc(String html) {
        ArrayList<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher img = IMG_PATTERN.matcher(html);
        while (img.find()) {
            String src = findSrc(img.group());
            if (src != null && src.trim().length() > 0) {
                list.add(src.trim());
            }
        }
        return list;
    }

    /**
     * 把文章正文包装成完整页面：引用样式表 "{style}"（由调用方替换为 assets 中的 index.css），
     * 正文字号为 fontSize 像素。noImageMode 为 true（无图模式）时图片先不加载，点击后再加载。
     */
    public static String getReplaceContent(Context context, String content, int fontSize, boolean noImageMode) {
        String body = content == null ? "" : content;
        if (noImageMode) {
            body = hideImages(body);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">");
        sb.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"{style}\">");
        sb.append("<style>");
        sb.append("body{font-size:").append(fontSize).append("px;line-height:1.6;word-wrap:break-word;margin:0;padding:0 4px;}");
        sb.append("p{font-size:").append(fontSize).append("px;}");
        sb.append("img,video{max-width:100%;height:auto;}");
        sb.append("img[data-src]{display:block;width:100%;min-height:120px;background:#eeeeee;}");
        sb.append("</style></head><body><div class=\"content\">");
        sb.append(body);
        sb.append("</div>");
        if (noImageMode) {
            // 无图模式：点击占位图时加载原图
            sb.append("<script>(function(){var imgs=document.getElementsByTagName('img');");
            sb.append("for(var i=0;i<imgs.length;i++){imgs[i].addEventListener('click',function(){");
            sb.append("var s=this.getAttribute('data-src');if(s){this.src=s;this.removeAttribute('data-src');}");
            sb.append("});}})();</script>");
        }
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * src 挪到 data-src，图片显示为占位框。
     */
    private static String hideImages(String html) {
        Matcher img = IMG_PATTERN.matcher(html);
        StringBuffer sb = new StringBuffer();
        while (img.find()) {
            String tag = img.group();
            String src = findSrc(tag);
            String replaced = tag;
            if (src != null) {
                Matcher m = SRC_PATTERN.matcher(tag);
                if (m.find()) {
                    replaced = tag.substring(0, m.start())
                            + "data-src=\"" + src.replace("\"", "&quot;") + "\""
                            + tag.substring(m.end());
                }
            }
            img.appendReplacement(sb, Matcher.quoteReplacement(replaced));
        }
        img.appendTail(sb);
        return sb.toString();
    }

    private static String findSrc(String imgTag) {
        Matcher m = SRC_PATTERN.matcher(imgTag);
        if (!m.find()) {
            return null;
        }
        if (m.group(1) != null) {
            return m.group(1);
        }
        if (m.group(2) != null) {
            return m.group(2);
        }
        return m.group(3);
    }

    private static String decodeEntities(String text) {
        Matcher m = NUMERIC_ENTITY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String replacement;
            try {
                int code = Integer.parseInt(m.group(2), m.group(1).isEmpty() ? 10 : 16);
                replacement = new String(Character.toChars(code));
            } catch (Exception e) {
                replacement = m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString()
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&ldquo;", "\u201c")
                .replace("&rdquo;", "\u201d")
                .replace("&mdash;", "\u2014")
                .replace("&hellip;", "\u2026")
                .replace("&amp;", "&");
    }
}
