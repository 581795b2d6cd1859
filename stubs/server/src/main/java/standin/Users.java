/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * In-memory accounts and the tokens issued to them. Requests are matched to a user by the
 * {@code token} header; requests without one (the post/bytePost helpers send no headers) by the
 * {@code userId} header or the body keys the app uses for the user id.
 */
public final class Users {

    /** Body keys that carry the user id in the app's requests. */
    private static final String[] ID_KEYS = {"user_id", "userId", "userid", "appuserid", "Appuserid"};

    private final Map<Integer, User> byUid = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private int nextUid = 10001;

    /** Forgets everything and loads the seed's "users" array. */
    void load(JsonElement seedUsers) {
        byUid.clear();
        tokens.clear();
        nextUid = 10001;
        if (seedUsers == null || !seedUsers.isJsonArray()) {
            return;
        }
        for (JsonElement e : seedUsers.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = new User(Json.integer(o, "uid", nextUid));
            u.mobile = Json.str(o, "mobile");
            u.password = Json.str(o, "password");
            u.nickname = Json.str(o, "nickname");
            u.avatar = Json.str(o, "avatar");
            u.sex = Json.integer(o, "sex", 100);
            u.area = Json.str(o, "area");
            add(u);
            String token = Json.str(o, "token");
            if (!token.isEmpty()) {
                tokens.put(token, u.uid);
            }
        }
    }

    /** Adds (or replaces) an account. */
    public synchronized User add(User u) {
        byUid.put(u.uid, u);
        if (u.uid >= nextUid) {
            nextUid = u.uid + 1;
        }
        return u;
    }

    /** A new account with the next free uid. */
    public synchronized User create(String mobile) {
        User u = new User(nextUid);
        u.mobile = mobile;
        return add(u);
    }

    /** Deletes the account and every token issued to it. */
    public synchronized void remove(User u) {
        byUid.remove(u.uid);
        dropTokens(u);
    }

    /** A new token for the account; earlier ones stay valid until dropped. */
    public synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    /** Forgets every token of the account, as when a login expires. */
    public synchronized void dropTokens(User u) {
        tokens.values().removeAll(Collections.singleton(u.uid));
    }

    public synchronized User byMobile(String mobile) {
        for (User u : byUid.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The account a third-party id is bound to, or null. */
    public synchronized User byPlatform(String platformType, String platformUid) {
        for (User u : byUid.values()) {
            if (!platformUid.isEmpty() && platformUid.equals(u.platforms.get(platformType))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer uid = tokens.get(token);
        return uid == null ? null : byUid.get(uid);
    }

    public synchronized User byUid(int uid) {
        return byUid.get(uid);
    }

    public synchronized User byUid(String uid) {
        try {
            return byUid(Integer.parseInt(uid.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The user of a request: a known token header; else (no usable token) the userId header;
     * else a user id in the body. Unknown or empty ids give null (anonymous).
     */
    public synchronized User resolve(Request r) {
        String token = r.header("token");
        if (!token.isEmpty()) {
            User u = byToken(token);
            if (u != null) {
                return u;
            }
        }
        if (!token.isEmpty()) {
            // a token the server does not know: treat as anonymous rather than trusting ids
            return null;
        }
        User u = byUid(r.header("userId"));
        if (u != null) {
            return u;
        }
        for (String key : ID_KEYS) {
            u = byUid(r.str(key));
            if (u != null) {
                return u;
            }
        }
        return null;
    }
}
