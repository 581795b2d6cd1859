/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.elrevan.daily.constans.NetUrls;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback: USER_FEED_BACK_URL keeps what a logged-in user sent (advice and contact)
 * with the account's phone, so the feedback can be looked at later (StandInServer.feedback).
 */
final class FeedbackRoutes {

    private static final int NOT_LOGGED_IN = 5001;

    /** One sent feedback: the account's phone, the text and the contact given. */
    static final class Feedback {
        final String mobile;
        final String advice;
        final String contact;

        Feedback(String mobile, String advice, String contact) {
            this.mobile = mobile;
            this.advice = advice;
            this.contact = contact;
        }
    }

    private final List<Feedback> kept = new ArrayList<Feedback>();

    void register(Router router) {
        // PJR {advice, adviceType, contact, title, appuserid}: {code, msg}
        router.add(NetUrls.USER_FEED_BACK_URL, r -> {
            if (r.user() == null) {
                return Reply.json(Json.fail(NOT_LOGGED_IN, "未登录"));
            }
            String advice = r.str("advice");
            if (advice.trim().isEmpty()) {
                return Reply.json(Json.fail(1, "反馈内容不能为空"));
            }
            kept.add(new Feedback(r.user().mobile, advice, r.str("contact")));
            return Reply.json(Json.ok(new JsonObject(), "反馈成功"));
        });
    }

    /** The texts the phone's account sent, oldest first. */
    List<String> advice(String mobile) {
        List<String> texts = new ArrayList<String>();
        for (Feedback f : kept) {
            if (f.mobile.equals(mobile)) {
                texts.add(f.advice + " / " + f.contact);
            }
        }
        return texts;
    }
}
