/*
 * Drives the account screens under Robolectric. It covers the bind-phone page after a first
 * third-party sign-in, registration, a password reset with an SMS code, and profile editing with
 * name, gender and an avatar that passes through camera or gallery, crop and upload. Before each
 * test the server starts and Utils.clearData runs. freshPhone supplies unused numbers and smsCode
 * reads the sent code. Results are checked on screen and also by calling SelfDataTool directly,
 * such as logging in with the new password. pickAvatar and returnTo hand activity results back the
 * way Android does, and MediaProvider answers the media call made for a camera file.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.call;
import static com.dalvivex.ServerTestSupport.freshPhone;
import static com.dalvivex.ServerTestSupport.next;
import static com.dalvivex.ServerTestSupport.smsCode;
import static com.dalvivex.ServerTestSupport.toast;
import static com.dalvivex.ServerTestSupport.type;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.self.activity.AmendUserInfoAct;
import com.dalvivex.module.self.activity.BindPhoneAct;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.activity.RegistAct;
import com.dalvivex.module.self.activity.RestPwdAct;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.module.self.domain.UserInfoData;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The account's own pages: binding a phone, registering, resetting the password and editing the
 * profile with an avatar uploaded to the UpYun stand-in, against the stand-in shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
        // Runs after the server starts, before each test builds its first screen.
        Utils.clearData();
    }

    private static LoginRes logInWithPassword(String phone, String password) throws Exception {
        // Logs in through the data tool with the callback helper, so the check does not depend on
        // the login screen.
        return call(cb -> SelfDataTool.getInstance().userLogin(null, phone, password, cb));
    }

    @Test
    public void aFirstThirdPartySignInBindsAPhone() throws Exception {
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class).setup();
        // A uid made from nanoTime is new on every run, which is what leads the sign-in to
        // BindPhoneAct.
        login.get().oauthLogin("uid" + System.nanoTime(), "茶友", 2, "http://api.shop.example/images/avatar_qq.png", LoginAct.FROM_TYPE_QQ);
        BindPhoneAct bind = Robolectric.buildActivity(BindPhoneAct.class, next(BindPhoneAct.class)).setup().get();
        // The bind screen is built from the started intent before the login screen is destroyed.
        login.destroy();
        String phone = freshPhone();
        type(bind, R.id.et_bind_phone, phone);
        bind.findViewById(R.id.btn_bind_auth_code).performClick();
        toast("发送成功");
        // The code the server sent to this phone goes into the code field of the bind form.
        type(bind, R.id.et_bind_password, smsCode(phone));
        bind.findViewById(R.id.bt_bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding stores the phone in preferences, and the server's profile shows the same number
        // below.
        assertEquals(phone, PreferenceHelper.getString("user_phone", null));
        UserInfoData info = call(cb -> SelfDataTool.getInstance().getSelfData(null, cb));
        assertEquals(phone, info.getPhoneCode());
    }

    @Test
    public void registActRegistersAndOpensTheProfile() throws Exception {
        String phone = freshPhone();
        RegistAct regist = Robolectric.buildActivity(RegistAct.class).setup().get();
        type(regist, R.id.et_regist_phone, phone);
        type(regist, R.id.et_regist_password, "tea123");
        regist.findViewById(R.id.bt_regist).performClick();
        // A successful registration opens the profile editor, and a token is stored.
        next(AmendUserInfoAct.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(TextUtils.isEmpty(PreferenceHelper.getString("token_string", null)));
        assertTrue(logInWithPassword(phone, "tea123").isSuccess());
    }

    @Test
    public void restPwdActSetsANewPasswordWithACode() throws Exception {
        // Reuses the phone of the account logIn signs in, so the reset targets an existing user.
        String phone = ServerTestSupport.logIn().getPhoneCode();
        RestPwdAct reset = Robolectric.buildActivity(RestPwdAct.class).setup().get();
        type(reset, R.id.et_fogetpw_phone, phone);
        reset.findViewById(R.id.tv_get_auth_code).performClick();
        toast("发送成功");
        type(reset, R.id.et_auth_code, smsCode(phone));
        type(reset, R.id.et_forget_password, "green88");
        reset.findViewById(R.id.bt_rest).performClick();
        waitFor(reset::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logInWithPassword(phone, "green88").isSuccess());
    }

    /** Picks the image through the sheet's item (camera or gallery), returning to the screen as Android does; returns the crop the screen then asks for. */
    private static Intent pickAvatar(ActivityController<AmendUserInfoAct> edit, int item, String image) throws Exception {
        AmendUserInfoAct screen = edit.get();
        screen.findViewById(R.id.rl_amend_header).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        Intent picked = null;
        // A camera intent carries the file to write in EXTRA_OUTPUT, so the image is copied there.
        // A gallery pick instead returns a temp file's URI as the result data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(picker.getAction())) {
            copy(image, (Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        } else {
            File chosen = File.createTempFile("gallery", ".png");
            copy(image, Uri.fromFile(chosen));
            picked = new Intent().setData(Uri.fromFile(chosen));
        }
        returnTo(edit, picker, Activity.RESULT_OK, picked);
        // After the picked image comes back, the screen is expected to start a crop.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        return crop;
    }

    private static void returnTo(ActivityController<AmendUserInfoAct> edit, Intent started, int resultCode, Intent result) {
        // Stopping and restarting before delivering the result follows Android's order, where
        // onActivityResult arrives after onRestart and onStart and before onResume.
        edit.pause().stop().restart();
        shadowOf(edit.get()).receiveResult(started, resultCode, result);
        edit.resume();
    }

    /** Android's media provider, which Android asks to scan a camera's file:// output; here the file keeps its URI. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            // Hands back the file path given in arg as a file URI under EXTRA_STREAM, so the
            // scanned camera file keeps its own location. The other overrides return null or 0.
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void copy(String image, Uri to) throws Exception {
        // REPLACE_EXISTING is needed because the target already exists; createTempFile makes the
        // file, and a plain copy onto it would throw FileAlreadyExistsException.
        Files.copy(Paths.get(image), Paths.get(to.getPath()), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void theProfileEditKeepsItsChangesAcrossThePickersAndShowsInTheMeTab() throws Exception {
        ServerTestSupport.logIn();
        // Registers MediaProvider under the media authority before the camera pick needs it.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        ActivityController<MainTabAct> controller = Robolectric.buildActivity(MainTabAct.class);
        MainTabAct main = LoginTest.meTab(controller);
        main.findViewById(R.id.rl_compile_user).performClick();
        ActivityController<AmendUserInfoAct> edit = Robolectric.buildActivity(AmendUserInfoAct.class, next(AmendUserInfoAct.class)).setup();
        AmendUserInfoAct screen = edit.get();
        type(screen, R.id.et_amend_name, "新茶友");
        screen.findViewById(R.id.rl_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_girl).performClick();
        String gallery = "src/main/res/drawable/ic_login_wx.png";
        // The camera pick ends with its crop cancelled, so only the gallery image that follows
        // should become the avatar.
        returnTo(edit, pickAvatar(edit, R.id.tv_take_photo, "src/main/res/drawable/ic_login_qq.png"), Activity.RESULT_CANCELED, null); // its crop given up
        Intent crop = pickAvatar(edit, R.id.tv_take_gallery, gallery);
        // Writes the gallery image into the crop's output file, as the crop activity would.
        copy(gallery, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        returnTo(edit, crop, Activity.RESULT_OK, null); // the upload starts; saving waits for it
        // The typed name and chosen gender must survive the stop and restart cycles of both
        // pickers.
        assertEquals("新茶友", ((EditText) screen.findViewById(R.id.et_amend_name)).getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.tv_gender)).getText().toString());

        screen.findViewById(R.id.tv_public_title_right).performClick();
        waitFor(screen::isFinishing);
        // Pausing and resuming the main tab makes it show the saved profile; the nick is then
        // polled.
        controller.pause().resume();
        TextView nick = main.findViewById(R.id.tv_user_nick);
        waitFor(() -> "新茶友".equals(nick.getText().toString()));
        // 2 is what the girl option chosen earlier stores for the user's sex.
        assertEquals(2, PreferenceHelper.getInt("user_sex", 0));
        String avatar = PreferenceHelper.getString("user_head_image", "");
        assertTrue(avatar, avatar.startsWith("http://v0.api.upyun.com/YOUR_UPYUN_BUCKET/user/header/"));
        try (InputStream in = new URL(avatar).openStream()) {
            // The uploaded file matches the gallery image byte for byte, so the cancelled camera
            // pick was not what got uploaded.
            assertArrayEquals(Files.readAllBytes(Paths.get(gallery)), in.readAllBytes());
        }
    }
}
