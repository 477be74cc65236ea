package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's picker screen (com.luck.picture.lib, served only AndroidX-based):
 * offers the system gallery (相册) or the camera (拍照), then writes the picked picture to the
 * picker's cache, crops it to the asked ratio, compresses it when larger than the threshold, and
 * hands it back as a LocalMedia.
 */
public class PictureSelectorActivity extends Activity {
    static final String CAMERA = "camera", CROP = "crop", RATIO = "ratio", COMPRESS = "compress",
            MIN_KB = "min_kb", FORMAT = "format";
    private static final int GALLERY = 1, SHOOT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        addButton(root, "相册", new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            addButton(root, "拍照", new Intent(MediaStore.ACTION_IMAGE_CAPTURE), SHOOT);
        }
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        setContentView(root);
    }

    private void addButton(LinearLayout root, String text, final Intent pick, final int request) {
        Button b = new Button(this);
        b.setText(text);
        b.setOnClickListener(v -> startActivityForResult(pick, request));
        root.addView(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            Bitmap picture;
            if (requestCode == SHOOT) {
                // Without EXTRA_OUTPUT, the camera returns only a small thumbnail in "data".
                // PictureSelector has the camera write the full-size picture to a file.
                picture = (Bitmap) data.getExtras().get("data");
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                }
            }
            Intent in = getIntent();
            String suffix = in.getStringExtra(FORMAT) == null ? ".jpg" : in.getStringExtra(FORMAT);
            long now = System.currentTimeMillis();
            LocalMedia media = new LocalMedia(write(picture, "IMG_" + now + suffix, 100));
            if (in.getBooleanExtra(CROP, false)) {
                int[] ratio = in.getIntArrayExtra(RATIO) == null ? new int[]{1, 1} : in.getIntArrayExtra(RATIO);
                int w = picture.getWidth(), h = picture.getHeight();
                // The crop is the largest centred area of the ratio, taken without asking the
                // user. For example, 400x300 at 1:1 gives cw 300 and ch 300, cut from x 50, y 0.
                // PictureSelector opens a crop screen instead.
                int cw = Math.min(w, h * ratio[0] / ratio[1]), ch = cw * ratio[1] / ratio[0];
                picture = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
                media.setCutPath(write(picture, "CUT_" + now + suffix, 100));
            }
            String last = media.isCut() ? media.getCutPath() : media.getPath();
            if (in.getBooleanExtra(COMPRESS, false) && new File(last).length() > in.getIntExtra(MIN_KB, 100) * 1024L) {
                float scale = (float) Math.sqrt(in.getIntExtra(MIN_KB, 100) * 1024.0 / new File(last).length());
                picture = Bitmap.createScaledBitmap(picture, Math.max(1, (int) (picture.getWidth() * scale)),
                        Math.max(1, (int) (picture.getHeight() * scale)), true);
                media.setCompressPath(write(picture, "CMP_" + now + ".jpg", 80));
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private String write(Bitmap picture, String name, int quality) throws Exception {
        File f = new File(PictureFileUtils.cacheDir(this), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            picture.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        }
        return f.getPath();
    }
}
