/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import java.util.HashMap;
import java.util.Map;

/**
 * One account of the stand-in. The uid is numeric because the app parses it as an int.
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
    /** Third-party accounts bound to this one: platform type ("qq", "weixin") to its uid. */
    public final Map<String, String> platforms = new HashMap<String, String>();

    public User(int uid) {
        this.uid = uid;
    }


    @Override
    public String toString() {
        return "User{" + uid + ", " + mobile + ", " + nickname + "}";
    }
}
