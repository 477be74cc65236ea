/*
 * Robolectric tests for SettingActivity, the logged-in user's profile form. The first test follows
 * the avatar flow: the picker is opened for a result, a gallery image is returned and fed back to
 * the settings page, and the test waits for the stored user's avatar URL and for red pixels on
 * screen. The second test checks the form's validation toasts, the saved user, and logging out.
 * logIn fills AppConfig's user before the activity is built, and the assertions read that user
 * back.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.activity.user.SettingActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.tools.PictureFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingActivityTest extends ZhlyTestSupport {

    /**
     * Draws the whole window into a bitmap the size of the decor view. The activity must be
     * visible and laid out, or the width and height are 0.
     */
    private static Bitmap draw(Activity a) {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndShown() throws Exception {
        logIn("13800000001");
        // visible() is needed so that draw() below has a laid-out window to render.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        assertEquals("陇上行", ((EditText) setting.findViewById(R.id.nick_name_et)).getText().toString());
        assertEquals("13800000001", ((EditText) setting.findViewById(R.id.mobile_et)).getText().toString());
        // For this user, radio index 1 is checked, which matches the sex value of 1 checked after
        // the upload.
        assertTrue(((RadioButton) ((RadioGroup) setting.findViewById(R.id.sex_rg)).getChildAt(1)).isChecked());

        click(setting, R.id.head_image);
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        // The picker is built from the exact intent the settings page sent, so it runs with that
        // page's settings.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, buttons.getChildCount()); // 相册, 拍照, 取消
        assertTrue(buttons.getChildAt(0).performClick());
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        // Writes a 300x200 all-red PNG into the cache directory and returns its file URI as the
        // gallery result.
        File photo = new File(setting.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        // The result is passed back under the original pick intent, so it arrives with
        // CHOOSE_REQUEST and the picker's own result code and data.
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The stored avatar URL must hold the upload path, while the other fields, such as sex,
        // stay as they were.
        waitFor("upload", () -> AppConfig.getUser().getHeadImage().contains("upload/head/1001-"));
        assertEquals(1, AppConfig.getUser().getSex());
        // The picker's cache directory is empty once the upload is done.
        assertEquals(0, PictureFileUtils.cacheDir(setting).list().length);
        View head = setting.findViewById(R.id.head_image);
        int[] at = new int[2];
        head.getLocationInWindow(at);
        // Samples the pixel at the centre of the avatar in window coordinates, so it turns red
        // only after the new image is drawn there.
        waitFor("new avatar shown", () -> draw(setting).getPixel(at[0] + head.getWidth() / 2, at[1] + head.getHeight() / 2) == Color.RED);
        png(setting, "setting");
    }

    @Test
    public void saveChecksTheFormAndStoresTheUser() throws Exception {
        logIn("13800000002");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((RadioButton) ((RadioGroup) setting.findViewById(R.id.sex_rg)).getChildAt(0)).isChecked());
        // An empty nickname is rejected first, before the ID card is checked.
        type(setting, R.id.nick_name_et, "");
        click(setting, R.id.save_button);
        assertEquals("请输入昵称~", toast());
        type(setting, R.id.nick_name_et, "黄河边");
        // A 14-digit ID card is rejected and an 18-digit one is accepted.
        type(setting, R.id.id_card_et, "62010219900101");
        click(setting, R.id.save_button);
        assertEquals("请输入正确的身份证号~", toast());
        type(setting, R.id.id_card_et, "620102199001011234");
        ((RadioButton) ((RadioGroup) setting.findViewById(R.id.sex_rg)).getChildAt(1)).setChecked(true);
        click(setting, R.id.save_button);
        // A successful save closes the page. The stored user then holds the new nickname, ID card
        // and sex 1.
        waitFor("save", setting::isFinishing);
        User user = AppConfig.getUser();
        assertEquals("黄河边", user.getNickName());
        assertEquals("620102199001011234", user.getIdCard());
        assertEquals(1, user.getSex());

        // A new instance of the page reads the saved nickname back from the stored user.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("黄河边", ((EditText) again.findViewById(R.id.nick_name_et)).getText().toString());
        // Logging out closes the page, clears the stored user and turns the login state off.
        click(again, R.id.login_out_button);
        assertTrue(again.isFinishing());
        assertNull(AppConfig.getUser());
        assertFalse(AppConfig.isLogin());
    }
}
