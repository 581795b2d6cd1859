/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Accounts: SMS codes, login by password, code or third-party id, phone
 * binding, register, password reset and change, profile, avatar upload, closing an account.
 * The SMS gateway is this server's log: each code is printed there (and kept for tests). A code
 * works once, and a newer code for the same phone replaces the older one.
 */
final class AccountRoutes {

    /** Routes that a user without a valid login may call; any other call with an unknown token gets 50014. */
    static final Set<String> SIGN_IN = new HashSet<String>(Arrays.asList(NetUrls.GET_MOBILE_CODE,
            NetUrls.CHECK_MOBILE_CODE, NetUrls.LOGIN, NetUrls.BIND_PHONE, NetUrls.USER_REGISTER_URL,
            NetUrls.RESET_PASSWORD_URL));

    private static final int WRONG_PASSWORD = 50020;
    private static final int WRONG_CODE = 51001;
    private static final int NO_USER = 60001;
    private static final int NOT_LOGGED_IN = 5001;

    private final Store store;
    private final Users users;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    AccountRoutes(Store store) {
        this.store = store;
        this.users = store.users();
    }

    /** The code last sent to the phone and not used yet, or null. */
    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    void register(Router router) {
        // PJ and PJR: data {}
        router.add(NetUrls.GET_MOBILE_CODE, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty()) {
                return Reply.json(Json.fail(501, "手机号不能为空"));
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.err.println("SMS to " + mobile + ": 验证码 " + code);
            return Reply.json(Json.ok(new JsonObject(), "验证码已发送"));
        });

        // PJR: code 0 or 51001
        router.add(NetUrls.CHECK_MOBILE_CODE, r -> useCode(r.str("mobile"), r.str("mobileCode"))
                ? Reply.json(Json.ok(new JsonObject()))
                : codeError());

        // PJ: data LoginResultBean; loginType 1 phone + code, 2 third-party id, 3 phone + password
        router.add(NetUrls.LOGIN, r -> {
            String mobile = r.str("mobile");
            User u;
            int type = r.integer("loginType", 3);
            if (type == 2) {
                u = users.byPlatform(r.str("platformType"), r.str("uid"));
                if (u == null) {
                    return Reply.json(Json.fail(NO_USER, "未绑定手机号"));
                }
            } else if (type == 1) {
                if (!useCode(mobile, r.str("mobileCode"))) {
                    return codeError();
                }
                u = users.byMobile(mobile);
                if (u == null) {
                    u = newUser(mobile);
                }
            } else {
                u = users.byMobile(mobile);
                if (u == null || !u.password.equals(r.str("password"))) {
                    return Reply.json(Json.fail(WRONG_PASSWORD, "账号或密码错误"));
                }
            }
            return Reply.json(Json.ok(loginResult(u, type)));
        });

        // PJ: data LoginResultBean; the phone's account (made if new) is bound to the third-party id
        router.add(NetUrls.BIND_PHONE, r -> {
            String mobile = r.str("mobile");
            if (!useCode(mobile, r.str("mobileCode"))) {
                return codeError();
            }
            User u = users.byMobile(mobile);
            if (u == null) {
                u = newUser(mobile);
                u.nickname = r.str("name").isEmpty() ? u.nickname : r.str("name");
                u.avatar = r.str("avatar");
            }
            u.platforms.put(r.str("platformType"), r.str("uid"));
            return Reply.json(Json.ok(loginResult(u, 2)));
        });

        // PJR: {code, msg, data: LoginResultBean}
        router.add(NetUrls.USER_REGISTER_URL, r -> {
            String mobile = r.str("mobile");
            if (mobile.isEmpty() || r.str("password").isEmpty()) {
                return Reply.json(Json.fail(501, "手机号和密码不能为空"));
            }
            if (users.byMobile(mobile) != null) {
                return Reply.json(Json.fail(1, "该手机号已注册"));
            }
            if (!useCode(mobile, r.str("mobileCode"))) {
                return codeError();
            }
            User u = newUser(mobile);
            u.password = r.str("password");
            return Reply.json(Json.ok(loginResult(u, 3), "注册成功"));
        });

        // PJR: code 0
        router.add(NetUrls.RESET_PASSWORD_URL, r -> {
            User u = users.byMobile(r.str("mobile"));
            if (u == null) {
                return Reply.json(Json.fail(NO_USER, "用户不存在"));
            }
            if (!useCode(u.mobile, r.str("mobileCode"))) {
                return codeError();
            }
            u.password = r.str("newPassword");
            return Reply.json(Json.ok(new JsonObject(), "密码已重置"));
        });

        // PJR: code 0; the logged-in user's old password must match
        router.add(NetUrls.MODIFY_PASSWORD_BY_OLD_PWD_URL, r -> {
            User u = r.user();
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            if (!u.password.equals(r.str("password"))) {
                return Reply.json(Json.fail(WRONG_PASSWORD, "原密码错误"));
            }
            u.password = r.str("newPassword");
            return Reply.json(Json.ok(new JsonObject(), "密码修改成功"));
        });

        // PJR: the account of the token in the body is deleted, with its tokens
        router.add(NetUrls.CLOSE_ACCOUNT, r -> {
            User u = users.byToken(r.str("token"));
            if (u == null) {
                u = r.user();
            }
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            users.remove(u);
            return Reply.json(Json.ok(new JsonObject(), "账号已注销"));
        });

        // PJ: data UserInfoBean; the whole profile is replaced, address is the new area
        router.add(NetUrls.UPDATE_USER_INFO, r -> {
            User u = r.user();
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            u.nickname = r.str("nickname");
            u.area = r.str("area");
            u.sex = r.integer("sex", 100);
            u.avatar = r.str("avatar");
            return Reply.json(Json.ok(userInfo(u)));
        });

        // PJR: msg is shown
        router.add(NetUrls.UPDATE_USER_NICK_NAME, r -> {
            User u = r.user();
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            u.nickname = r.str("nickname");
            return Reply.json(Json.ok(new JsonObject(), "昵称修改成功"));
        });

        // multipart, file part "file": {code, msg, data: {url}}; the picture is served at url
        router.add(NetUrls.UPLOAD_IMAGE_URL, r -> {
            User u = r.user();
            if (u == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            for (Request.Part part : r.parts()) {
                if (part.name.equals("file") && part.data.length > 0) {
                    String url = store.putUpload(part.fileName, part.data);
                    return Reply.json(Json.ok(Json.obj("id", "" + u.uid, "url", url), "上传成功"));
                }
            }
            return Reply.json(Json.fail(501, "没有图片"));
        });
    }

    private boolean useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private static Reply codeError() {
        return Reply.json(Json.fail(WRONG_CODE, "验证码错误"));
    }

    private User newUser(String mobile) {
        User u = users.create(mobile);
        u.nickname = "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        return u;
    }

    /** LoginResultBean: a new token and the profile. */
    private JsonObject loginResult(User u, int loginType) {
        return Json.obj("access_token", users.issueToken(u), "im_token", "", "jwt", "",
                "loginType", loginType, "userInfo", userInfo(u));
    }

    /** UserInfoBean: sex and uid are never null (the app unboxes them); mobile is shown masked. */
    static JsonObject userInfo(User u) {
        String m = u.mobile;
        String masked = m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
        return Json.obj("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                "area", u.area, "address", u.area, "mobile", masked, "originMobile", m,
                "mobileBind", m.isEmpty() ? 0 : 1, "passwordSet", u.password.isEmpty() ? 0 : 1,
                "qqBind", u.platforms.containsKey("qq") ? 1 : 0,
                "weixinBind", u.platforms.containsKey("weixin") ? 1 : 0);
    }
}
