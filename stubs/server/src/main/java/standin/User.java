/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One account of the stand-in. The uid is numeric because the app parses it as an int.
 * {@link #flags} holds per-user switches for later areas; a flag that was never set is false.
 */
public final class User {

    public final int uid;
    public String mobile = "";
    public String password = "";
    public String nickname = "";
    public String avatar = "";
    /** 1 male, 2 female, 100 secret (the app unboxes it, so never null). */
    public int sex = 100;
    public String area = "";
    public final Map<String, Boolean> flags = new HashMap<String, Boolean>();
    /** Free-form per-user data for later areas (third-party bindings and the like). */
    public final JsonObject extra = new JsonObject();

    public User(int uid) {
        this.uid = uid;
    }

    public boolean flag(String name) {
        Boolean b = flags.get(name);
        return b != null && b;
    }

    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }

    /** The userInfo object the login replies carry (LoginResultBean.userInfo). */
    public JsonObject userInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("nickname", nickname);
        o.addProperty("avatar", avatar);
        o.addProperty("sex", sex);
        o.addProperty("area", area);
        o.addProperty("address", area);
        o.addProperty("mobile", maskedMobile());
        o.addProperty("originMobile", mobile);
        return o;
    }

    /** 13812345678 -> 138****5678 (shorter numbers are shown as they are). */
    public String maskedMobile() {
        if (mobile == null || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    @Override
    public String toString() {
        return "User{" + uid + ", " + mobile + ", " + nickname + "}";
    }
}
