/*
 * End-to-end account tests that drive the app through its screens as a user would. The inherited
 * helpers tap views and type into fields, phone.run waits and hands back the activity on top, and
 * phone.until polls a condition for up to the given milliseconds. Tests judge outcomes by toasts,
 * by which activity is on top, by what the app stored in default shared preferences, and by the
 * server's record of SMS codes and requests. The private steps at the end chain screens that
 * several tests reuse: closing an account, logging out from Settings and reading views.
 */
package com.elrevan.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.business.cityselect.CitySelectActivity;
import com.elrevan.daily.constans.NetUrls;
import com.elrevan.daily.ui.activity.BindPhoneActivity;
import com.elrevan.daily.ui.activity.DeleteAccountActivity;
import com.elrevan.daily.ui.activity.FindPasswordActivity;
import com.elrevan.daily.ui.activity.HomeActivity;
import com.elrevan.daily.ui.activity.LoginActivity;
import com.elrevan.daily.ui.activity.PersonalActivity;
import com.elrevan.daily.ui.activity.RegisterActivity;
import com.elrevan.daily.ui.activity.SettingActivity;
import com.elrevan.daily.ui.activity.VerifyCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.Request;

/** Accounts, from the Mine tab as a user reaches them. */
public class AccountTest extends AppTest {

    /** Logging in by password, with the checks the login page makes and a wrong password. */
    @Test
    public void logInWithPhoneAndPassword() {
        Activity home = mine();
        Activity login = openLogin(home);
        type(R.id.phoneNumber, SEED_PHONE);
        tap(R.id.login);
        // Only the phone number is typed, so the login is refused with the empty-fields toast.
        // That toast is checked right after the tap, without polling.
        assertEquals("对不起,用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

        type(R.id.password, "wrong-password");
        tap(R.id.login);
        assertTrue(phone.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused password leaves the login page on top.
        assertTrue(phone.top() == login);

        type(R.id.password, SEED_PASSWORD);
        tap(R.id.login);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        assertEquals("测试用户", name(home));
        // A successful login stores a non-empty my_user_id.
        assertFalse(preferences().getString("my_user_id", "").isEmpty());
    }

    /** Register a new phone with the code the server sent; a wrong code is refused. */
    @Test
    public void registerWithSmsCode() {
        Activity home = mine();
        openLogin(home);
        tap(R.id.regist);
        // The activity on top after the tap must be the registration page.
        Activity register = phone.run(300);
        assertTrue(register instanceof RegisterActivity);
        type(R.id.et_phoneNumber, "13900001111");
        type(R.id.et_password, "secret1");
        tap(R.id.btn_timer);
        // The server keeps each code it sends, and the lookup returns null until the request
        // arrives, so the test polls for it.
        assertTrue(phone.until(() -> server.smsCode("13900001111") != null, 5000));
        ((CompoundButton) register.findViewById(R.id.btn_agreement)).setChecked(true);

        // Picks a code certain to differ from the real one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        type(R.id.et_code, "000000".equals(server.smsCode("13900001111")) ? "111111" : "000000");
        tap(R.id.btn_register);
        assertTrue(phone.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"), 5000));

        type(R.id.et_code, server.smsCode("13900001111"));
        tap(R.id.btn_register);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        // A new account's default name ends in the phone's last four digits, 1111 here.
        assertEquals("用户1111", name(home));
    }

    /** Reset the password by SMS, then only the new one logs in. */
    @Test
    public void resetPasswordBySms() {
        Activity home = mine();
        Activity login = openLogin(home);
        tap(R.id.forgetPassword);
        assertTrue(phone.run(300) instanceof FindPasswordActivity);
        type(R.id.et_phoneNumber, SEED_PHONE);
        tap(R.id.btn_getCode);
        assertTrue(phone.until(() -> server.smsCode(SEED_PHONE) != null, 5000));
        type(R.id.et_password, "newpass8");
        type(R.id.et_code, server.smsCode(SEED_PHONE));
        tap(R.id.btn_find);
        // A successful reset returns to the login page, where the next two logins are typed.
        assertTrue(phone.until(() -> phone.top() == login, 5000));

        logIn(SEED_PHONE, SEED_PASSWORD);
        // The old seed password is now refused, and only the new one brings back home.
        assertTrue(phone.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        logIn(SEED_PHONE, "newpass8");
        assertTrue(phone.until(() -> phone.top() == home, 5000));
    }

    /** A WeChat account not yet bound leads to binding a phone, which logs in. */
    @Test
    public void weChatLoginBindsPhone() {
        Activity home = mine();
        openLogin(home);
        tap(R.id.WechatLoginLayout);
        assertTrue(phone.until(() -> phone.top() instanceof BindPhoneActivity, 5000));
        Activity bind = phone.top();
        type(R.id.et_phoneNumber, "13700002222");
        tap(R.id.btn_timer);
        assertTrue(phone.until(() -> server.smsCode("13700002222") != null, 5000));
        type(R.id.et_code, server.smsCode("13700002222"));
        ((CompoundButton) bind.findViewById(R.id.btn_agreement)).setChecked(true);
        tap(R.id.btn_register);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        // The bind request has to carry platformType weixin, which shows the login path passed its
        // platform along.
        assertEquals("weixin", server.lastRequest(NetUrls.BIND_PHONE).str("platformType"));
        assertFalse(preferences().getString("my_user_id", "").isEmpty());

        // closing the bound account: the code goes to the phone just bound
        closeAccountBySms("13700002222");
    }

    /** Nickname, gender, region and avatar change, and stay after a restart. */
    @Test
    public void editProfile() throws IOException {
        Activity home = loggedIn();
        tap(R.id.rl_login);
        Activity personal = phone.run(300);
        assertTrue(personal instanceof PersonalActivity);

        tap(R.id.rl_rename);
        phone.run(300);
        type(R.id.et, "新昵称");
        tap(R.id.tv_right);
        assertTrue(phone.until(() -> "新昵称".equals(text(personal, R.id.tv_userName)), 5000));

        tap(R.id.rl_resetGender);
        phone.run(300);
        tap(R.id.rb2);
        tap(R.id.tv_confirm);
        assertTrue(phone.until(() -> "女".equals(text(personal, R.id.tv_gender)), 5000));

        tap(R.id.rl_area);
        // The area row opens a city list. The test waits for both that activity and the city row
        // before tapping it.
        assertTrue(phone.until(() -> phone.top() instanceof CitySelectActivity && Phone.viewWithText("杭州") != null, 5000));
        Phone.tap(Phone.viewWithText("杭州"));
        assertTrue(phone.until(() -> "杭州".equals(text(personal, R.id.tv_area)), 5000));

        // The gallery is filled before the avatar chooser opens, so choosing from the gallery
        // picks this 400 by 300 photo.
        phone.gallery.add(picture("gallery_photo.png", 400, 300));
        tap(R.id.rl_user_icon);
        phone.run(300);
        tap(R.id.tv_take_photo_from_gallery);
        // This wait allows 10 seconds, longer than the others, because the photo is uploaded
        // first; the stored photo address then contains /upload/.
        assertTrue(phone.until(() -> preferences().getString("my_user_photo", "").contains("/upload/"), 10000));
        String avatar = preferences().getString("my_user_photo", "");
        // The same address then has to reach the server in the profile update's avatar field.
        assertTrue(phone.until(() -> avatar.equals(lastAvatarSent()), 5000));

        // A relaunch rebuilds home from saved state, so the checks below prove the changes
        // persisted.
        home = mine(phone.relaunch());
        assertEquals("新昵称", name(home));
        tap(R.id.rl_login);
        Activity again = phone.run(300);
        assertEquals("女", text(again, R.id.tv_gender));
        assertEquals("杭州", text(again, R.id.tv_area));
    }

    /** The password changes with the old one; a wrong old password is refused. */
    @Test
    public void changePassword() {
        Activity home = loggedIn();
        tap(R.id.rl_login);
        phone.run(300);
        tap(R.id.rl_rePassword);
        Activity change = phone.run(300);
        type(R.id.et_old_password, "nope");
        type(R.id.et_new_password, "changed9");
        tap(R.id.btn_ok);
        // A wrong old password brings the refusal toast. The new password stays in its field, so
        // only the old one is retyped.
        assertTrue(phone.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("原密码错误"), 5000));
        type(R.id.et_old_password, SEED_PASSWORD);
        tap(R.id.btn_ok);
        // Success closes the change-password page.
        assertTrue(phone.until(() -> change.isDestroyed(), 5000));
        // The profile page is closed by hand so home is on top again for the Settings tap in
        // logOut.
        phone.top().finish();
        phone.run(300);
        logOut();
        openLogin(home);
        logIn(SEED_PHONE, "changed9");
        assertTrue(phone.until(() -> phone.top() == home, 5000));
    }

    /** Closing the account after the SMS check logs out, and the phone no longer logs in. */
    @Test
    public void closeAccount() {
        loggedIn();
        closeAccountBySms(SEED_PHONE);

        ((RecyclerView) phone.top().findViewById(R.id.rv_bottom)).getChildAt(4).performClick();
        Activity home = phone.run(300);
        openLogin(home);
        logIn(SEED_PHONE, SEED_PASSWORD);
        assertTrue(phone.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Logging out in Settings, and a login the server dropped leads to the login page. */
    @Test
    public void logOutAndExpiredLogin() {
        Activity home = loggedIn();
        String loggedInName = name(home);
        logOut();
        // After logging out, the name field shows the not-logged-in label.
        assertEquals("未登录", name(home));

        openLogin(home);
        logIn(SEED_PHONE, SEED_PASSWORD);
        assertTrue(phone.until(() -> phone.top() == home, 5000));
        assertEquals(loggedInName, name(home));
        // Once the server drops the login, the next call that needs it, a rename here, has to
        // fail.
        server.expireLogin(SEED_PHONE);
        tap(R.id.rl_login);
        phone.run(300);
        tap(R.id.rl_rename);
        phone.run(300);
        type(R.id.et, "过期");
        tap(R.id.tv_right);
        // The app answers with a dialog; confirming it leads to the login page and clears
        // my_user_id.
        assertTrue(phone.until(() -> Phone.view(R.id.tv_confirm) != null, 5000));
        tap(R.id.tv_confirm);
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity, 5000));
        assertEquals("", preferences().getString("my_user_id", ""));
    }

    // ------------------------------------------------------------------ steps

    /** Mine > profile > 注销账号 > 同意, with the code the server sent to the phone: logged out on home. */
    private void closeAccountBySms(String mobile) {
        tap(R.id.rl_login);
        phone.run(300);
        tap(R.id.rl_delete_account);
        // Each screen in the chain is checked by type before the next tap, so a wrong turn fails
        // at its own step.
        assertTrue(phone.run(300) instanceof DeleteAccountActivity);
        tap(R.id.tv_agree);
        assertTrue(phone.run(300) instanceof VerifyCenterActivity);
        tap(R.id.tv_send_verification_code);
        // The code goes to the given number, which is why callers pass the phone the account is
        // tied to.
        assertTrue(phone.until(() -> server.smsCode(mobile) != null, 5000));
        type(R.id.et_verification_code, server.smsCode(mobile));
        tap(R.id.tv_verify);
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 5000));
        // Closing the account leaves no stored user id, the same state as after logging out.
        assertEquals("", preferences().getString("my_user_id", ""));
    }

    private void logOut() {
        tap(R.id.rl_settings);
        // Settings is opened from the Mine tab, so home with Mine shown has to be on top.
        assertTrue(phone.run(300) instanceof SettingActivity);
        tap(R.id.settingBtnExit);
        assertTrue(phone.until(() -> phone.top() instanceof HomeActivity, 5000));
    }

    private String lastAvatarSent() {
        Request r = server.lastRequest(NetUrls.UPDATE_USER_INFO);
        // Returns null while no profile update has been sent, so a polling caller keeps waiting.
        return r == null ? null : r.str("avatar");
    }

    private static String name(Activity home) {
        return text(home, R.id.tv_name);
    }

    private static String text(Activity activity, int id) {
        // Fails with a NullPointerException if the activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
