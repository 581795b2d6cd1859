/*
 * Signs Object-valued parameter maps with the same sorted join and MD5 as SignUtils, turning each
 * value into text with String.valueOf.
 */
package com.elrevan.daily.utils;

import java.util.Map;

/**
 * 新接口的请求签名，参数值可以是任意对象（按 String.valueOf 取值）；规则同 SignUtils。
 */
public class SignUtilsNew {

    public static String getMD5SignStr(Map<String, Object> params) {
        return StringUtils.getMD5Str(SignUtils.joinSorted(params));
    }
}
