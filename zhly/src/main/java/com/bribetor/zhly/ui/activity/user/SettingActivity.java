/*
 * Displays and edits the logged-in user's profile, which is held in AppConfig. initData fills the
 * form from the stored user. The save button validates the nick name and ID card, sends them with
 * UserApi.saveInfo, and on a "0" state copies the edited values back into the stored user and
 * closes. Tapping the avatar opens PictureSelector for one square, cropped, compressed image,
 * which is uploaded. The server's returned userInfo then replaces the stored user's fields, and
 * the form is refilled. The logout button clears the stored user.
 */
package com.bribetor.zhly.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.api.UserApi;
import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.base.BackActivity;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SimplexToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BackActivity {

    @BindView(R.id.head_image)
    CircleImageView headImageView;
    @BindView(R.id.nick_name_et)
    EditText nickNameEdit;
    @BindView(R.id.name_et)
    EditText nameEdit;
    @BindView(R.id.sex_rg)
    RadioGroup sexRadioGroup;
    @BindView(R.id.mobile_et)
    EditText mobileEdit;
    @BindView(R.id.id_card_et)
    EditText idCardEdit;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.login_out_button)
    Button loginOutButton;

    private static final int REQUEST_CODE = 1;
    /**
     * These hold the values read in saveSetting so that the asynchronous success callback can hand
     * the same values to initUser.
     */
    String nickName, name, mobile, idCard;
    /**
     * Index of the checked sex radio button, using the convention initData follows: 1 means the
     * second button, any other value shows the first. If no button is checked, the previous value
     * is kept.
     */
    int sex;

    /**
     * Starts the screen with no extras; everything shown comes from AppConfig.getUser().
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("个人信息");
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectHeadImg();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSetting();
            }
        });

        loginOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging out stores a null user and then closes this screen.
                AppConfig.setUser(null);
                finish();
            }
        });
    }

    /**
     * Reads the form and validates it, returning early with a toast on failure. It then posts the
     * profile, and on success updates the stored user through initUser and finishes.
     */
    private void saveSetting() {
        nickName = StringUtils.convertToString(nickNameEdit.getText());
        // A nick name is required, and the check happens before any network call.
        if (StringUtils.isEmpty(nickName)) {
            SimplexToast.show(getBaseContext(), "请输入昵称~");
            return;
        }
        name = StringUtils.convertToString(nameEdit.getText());
        // sex becomes the child index of the first checked button; for example, a checked second
        // button gives sex = 1. The cast assumes every child of the group is a RadioButton.
        int childCount = sexRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) sexRadioGroup.getChildAt(i);
            boolean checked = radioButton.isChecked();
            if (checked) {
                sex = i;
                break;
            }
        }
        idCard = StringUtils.convertToString(idCardEdit.getText());
        // An empty ID card is allowed. A non-empty one must be exactly 18 characters, and only the
        // length is checked, so 17 characters are rejected and any 18 characters pass.
        if (!StringUtils.isEmpty(idCard) && idCard.length() != 18) {
            SimplexToast.show(getBaseContext(), "请输入正确的身份证号~");
            return;
        }
        // Mobile, email and QQ come from the stored user, not the form, so the value in mobileEdit
        // is never sent.
        User user = AppConfig.getUser();
        mobile = user.getMobile();
        UserApi.saveInfo(user.getId(), name, sex, nickName, mobile, idCard, user.getEmail(), user.getQq(), this, new JsonCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                Map<String, Object> data = response.body();
                Object state = data.get("state");
                // Success requires state to equal the String "0". Because equals also compares
                // types, a numeric 0 would take the error branch and show the server's msg.
                if ("0".equals(state)) {
                    initUser();
                    finish();
                } else {
                    SimplexToast.show(getBaseContext(), StringUtils.convertToString(data.get("msg")));
                }
            }

            @Override
            public void onError(Response<Map<String, Object>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");
            }
        });
    }

    /**
     * Writes the values captured by saveSetting into the stored user and saves it back. Fields
     * that saveSetting does not read are left as they were.
     */
    private void initUser() {
        User user = AppConfig.getUser();
        user.setIdCard(idCard);
        user.setNickName(nickName);
        user.setSex(sex);
        user.setRealName(name);
        AppConfig.setUser(user);
    }

    /**
     * Configures the picker for a single PNG-format image, with the camera allowed, a fixed 1:1
     * crop and compression with a minimum size of 100. The result comes back to onActivityResult
     * under CHOOSE_REQUEST.
     */
    private void selectHeadImg() {
        PictureSelector.create(SettingActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .rotateEnabled(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and so is any request code other than
        // CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        String path = localMedia.getPath();
                        // The compressed file is preferred, then the cropped one, then the
                        // original path.
                        if (localMedia.isCompressed()) {
                            path = localMedia.getCompressPath();
                        } else if (localMedia.isCut()) {
                            path = localMedia.getCutPath();
                        }
                        uploadFile(path);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the chosen image for the current user's id. On a "0" state it refreshes the whole
     * stored user from the response; otherwise it shows the server's msg.
     */
    private void uploadFile(String path) {
        UserApi.uploadImage(AppConfig.getUser().getId(), path, getBaseContext(), new JsonCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                Map<String, Object> data = response.body();
                Object state = data.get("state");
                if ("0".equals(state)) {
                    // The picker's external cache files are cleared once the upload has succeeded.
                    PictureFileUtils.deleteExternalCacheDirFile(SettingActivity.this);
                    // The userInfo entry is expected to be a map of profile fields keyed by the
                    // server's names.
                    Map<String, Object> userInfo = (Map<String, Object>) data.get("userInfo");
                    initLoginUser(userInfo);
                } else {
                    SimplexToast.show(getBaseContext(), StringUtils.convertToString(data.get("msg")));
                }
            }

            @Override
            public void onError(Response<Map<String, Object>> response) {
                super.onError(response);
                SimplexToast.show(getBaseContext(), "网络请求错误~");
            }
        });
    }

    /**
     * Overwrites the listed fields of the stored user with the server's values, saves it, and
     * refills the form so the new avatar and fields appear.
     */
    private void initLoginUser(Map<String, Object> result) {
        User user = AppConfig.getUser();
        user.setAccount(StringUtils.convertToString(result.get("account")));
        user.setEmail(StringUtils.convertToString(result.get("email")));
        user.setHeadImage(StringUtils.convertToString(result.get("head_img")));
        user.setIdCard(StringUtils.convertToString(result.get("id_card")));
        user.setMobile(StringUtils.convertToString(result.get("mobile")));
        user.setNickName(StringUtils.convertToString(result.get("nick_name")));
        user.setQq(StringUtils.convertToString(result.get("QQ")));
        user.setSex(StringUtils.toInt(result.get("sex")));
        user.setPlatform(StringUtils.convertToString(result.get("platform")));
        user.setRealName(StringUtils.convertToString(result.get("real_name")));
        Object id = result.get("id");
        // The id is parsed as a double and written as a plain decimal string, so a numeric id such
        // as 12 (read as 12.0) is stored as "12".
        user.setId(new BigDecimal(StringUtils.toDouble(id)).toPlainString());
        AppConfig.setUser(user);
        initData();
    }

    @Override
    protected void initData() {
        User user = AppConfig.getUser();
        ImageLoader.loadImage(headImageView, user.getHeadImage());
        nickNameEdit.setText(user.getNickName());
        nameEdit.setText(user.getRealName());
        mobileEdit.setText(user.getMobile());
        idCardEdit.setText(user.getIdCard());
        // Only sex 1 selects the second button; any other value, for example 0 or 2, selects the
        // first.
        if (user.getSex() == 1) {
            RadioButton radioButton = (RadioButton) sexRadioGroup.getChildAt(1);
            radioButton.setChecked(true);
        } else {
            RadioButton radioButton = (RadioButton) sexRadioGroup.getChildAt(0);
            radioButton.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
    }
}
