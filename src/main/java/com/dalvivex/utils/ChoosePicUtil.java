/*
 * Launches camera, gallery and crop activities from the host activity and turns the returned Uris
 * into file paths or bitmaps. The camera writes to a fixed temp file in the app directory,
 * buildCropFromCamera passes that same file to the crop activity, and cropPicture sends its output
 * to a second fixed file that getFile and getUri point at. Callers should start the crop only
 * after the camera result arrives and read the crop file only after the crop result arrives; a new
 * capture or crop reuses the same file.
 */
package com.dalvivex.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.jaldevia.android.lib.log.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照, 从相册选择图片, 裁剪图片
 */
public class ChoosePicUtil {

    /**
     * 从相册选择图片的请求码: 4.4 及以上
     */
    public static final int SELECT_PIC_KITKAT = 336;

    /**
     * 从相册选择图片的请求码: 4.4 以下
     */
    public static final int SELECT_PIC = 320;

    private static final String CAMERA_FILE_NAME = "camera_temp.jpg";

    private static final String CROP_FILE_NAME = "crop_temp.png";

    private Activity mActivity;

    public ChoosePicUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * 拍照, 照片保存到临时文件
     */
    public void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size photo to the temp file instead of
        // returning a small thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择图片
     */
    public void selectPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The two request codes let onActivityResult tell whether the returned Uri may be a
        // document Uri, which getPath resolves through its KITKAT branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mActivity.startActivityForResult(intent, SELECT_PIC_KITKAT);
        } else {
            mActivity.startActivityForResult(intent, SELECT_PIC);
        }
    }

    /**
     * 裁剪拍好的照片
     */
    public void buildCropFromCamera(int requestCode) {
        cropPicture(Uri.fromFile(getCameraFile()), requestCode);
    }

    /**
     * 裁剪图片, 结果保存到 getFile()
     */
    public void cropPicture(Uri uri, int requestCode) {
        // Requests a 1:1 crop scaled to 300x300 pixels, written as PNG to the crop file rather
        // than returned as data in the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 得到图片的文件路径 (4.4 及以上返回的 Uri 可能是文档 Uri)
     */
    public String getPath(Uri uri) {
        // Document Uris carry an id such as "type:rest" that is resolved per authority; other
        // content Uris are queried directly, and file Uris already hold the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(mActivity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                // Only the primary volume is mapped, e.g. "primary:DCIM/a.jpg" becomes the
                // external storage directory plus "/DCIM/a.jpg"; other volumes fall through to
                // null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download document ids are numeric row ids; a non-numeric id is caught and
                    // the method returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return Utils.getRealPathFromURI(mActivity, contentUri);
                } catch (NumberFormatException e) {
                    L.exception(e);
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // The prefix picks which MediaStore table the numeric id belongs to; an unknown
                // prefix leaves contentUri null and the method returns null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    return Utils.getRealPathFromURI(mActivity, ContentUris.withAppendedId(contentUri, Long.valueOf(split[1])));
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return Utils.getRealPathFromURI(mActivity, uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Null means the Uri could not be mapped to a path by any branch.
        return null;
    }

    /**
     * @return 裁剪后的图片文件
     */
    public File getFile() {
        return getCropFile();
    }

    /**
     * @return 裁剪后的图片 Uri
     */
    public static Uri getUri() {
        return Uri.fromFile(getCropFile());
    }

    public Bitmap decodeUriToBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            L.exception(e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    L.exception(e);
                }
            }
        }
    }

    private static File getCameraFile() {
        // The camera and crop activities write into this directory, so it has to be writable by
        // them.
        return new File(PathUtils.getAppDir(), CAMERA_FILE_NAME);
    }

    private static File getCropFile() {
        return new File(PathUtils.getAppDir(), CROP_FILE_NAME);
    }
}
