/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The chat service's signatures: SIGNATURE_URL {id} (a user id, or the device's
 * unique id before login) answers the bare {usersig} the app hands to the IM login
 * (MyApplication.tcim); the IM service itself is the stand-in in stubs/ (com.tencent).
 */
final class ImRoutes {

    void register(Router router) {
        // P {id}: {"usersig": "..."}
        router.add(NetUrls.SIGNATURE_URL, r -> Reply.json(Json.obj("usersig", "standin-usersig-"
                + Base64.getUrlEncoder().withoutPadding().encodeToString(r.str("id").getBytes(StandardCharsets.UTF_8)))));
    }
}
