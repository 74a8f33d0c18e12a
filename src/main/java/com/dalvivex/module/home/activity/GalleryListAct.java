/*
 * Lets the user choose a photo album from the device's JPEG and PNG images. getPhotoAlbums queries
 * MediaStore in an AsyncTask and groups image paths by the name of their parent folder.
 * subGroupOfImage then turns each group into a PhotoAlbum for the list. Choosing an album opens
 * GalleryShowAct for a result and passes the current selection along; the selection it returns
 * replaces the current one. When that screen reports completion, this one finishes and hands the
 * selection back to its caller with RESULT_OK.
 */
package com.dalvivex.module.home.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.home.adapter.GalleryListAdapter;
import com.dalvivex.module.home.domain.ImageStatus;
import com.dalvivex.module.home.domain.PhotoAlbum;
import com.dalvivex.module.self.domain.ImageUp;
import com.dalvivex.utils.DialogUtil;
import com.dalvivex.utils.T;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryListAct extends BaseActivity {

    /**
     * Filled once in onPostExecute; the adapter is built over this same list, so notifying it
     * shows the albums.
     */
    private List<PhotoAlbum> photoAlbums = new ArrayList<>();
    private Dialog loadingDialog;
    private GalleryListAdapter listAdapter;
    /**
     * Comes in from the caller, goes to each album screen, and is replaced by what that screen
     * returns, so choices made across several albums carry forward.
     */
    private List<ImageUp> selectedImages;

    @Bind(R.id.lv_gallery_list)
    ListView lv_gallery_list;
    /**
     * onActivityResult matches this code to recognise the reply from the album screen.
     */
    public static final int REQUEST_CODE = 0x103;
    /**
     * Set from the album screen's completion flag; finish reads it to decide whether to return a
     * result.
     */
    private boolean isCompleted;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_gallery_list;
    }

    @Override
    protected void initViews() {
        super.showTitleLeftBtn();
        super.setTitleMiddleText(getString(R.string.string_select_photo_album));
        // Null when the caller sends no selection; it is forwarded unchanged in that case.
        selectedImages = (List<ImageUp>) getIntent().getSerializableExtra("selected_images");
        listAdapter = new GalleryListAdapter(this, photoAlbums);
        lv_gallery_list.setAdapter(listAdapter);
        lv_gallery_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GalleryListAct.this, GalleryShowAct.class);
                intent.putExtra("photo_album", photoAlbums.get(position));
                intent.putExtra("selected_images", (Serializable) selectedImages);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        getPhotoAlbums();
    }


    private void getPhotoAlbums() {
        new AsyncTask<Void, Void, List<PhotoAlbum>>() {

            @Override
            protected void onPreExecute() {
                // The loading dialog is created and shown before the query starts and is dismissed
                // in onPostExecute.
                loadingDialog = DialogUtil.createLoading(GalleryListAct.this);
                loadingDialog.show();
            }

            @Override
            protected void onPostExecute(List<PhotoAlbum> result) {
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // A null result, from a missing cursor or no matching images, adds nothing, and
                // the empty check below then shows the no-media toast.
                if (result != null)
                    photoAlbums.addAll(result);
                if (listAdapter != null)
                    listAdapter.notifyDataSetChanged();
                if (photoAlbums.size() == 0) {
                    T.instance.tShort("暂无媒体文件");
                }
            }

            @Override
            protected List<PhotoAlbum> doInBackground(Void... params) {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // Selects only image/jpeg and image/png rows, sorted by DATE_MODIFIED in ascending
                // order because no direction is given.
                Cursor mCursor = mContentResolver.query(mImageUri,
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);
                if (mCursor != null) {
                    HashMap<String, List<ImageStatus>> mGroupMap = new HashMap<String, List<ImageStatus>>();
                    while (mCursor.moveToNext()) {
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // Albums are keyed only by the parent folder's name, so folders with the
                        // same name in different places merge into one album.
                        String parentName = new File(path).getParentFile().getName();
                        // The first image of a folder starts its list, and later images are
                        // appended, which keeps cursor order within each album.
                        if (!mGroupMap.containsKey(parentName)) {
                            List<ImageStatus> chileList = new ArrayList<>();
                            chileList.add(new ImageStatus(path));
                            mGroupMap.put(parentName, chileList);
                        } else {
                            mGroupMap.get(parentName).add(new ImageStatus(path));
                        }
                    }
                    // The cursor is closed once every row has been grouped, before the albums are
                    // built.
                    mCursor.close();
                    return subGroupOfImage(mGroupMap);
                }
                return null;
            }
        }.execute();
    }


    /**
     * Returns null for an empty map, so the caller treats it the same as a missing cursor.
     * Otherwise it builds one album per folder, in HashMap iteration order rather than cursor
     * order.
     */
    private List<PhotoAlbum> subGroupOfImage(HashMap<String, List<ImageStatus>> mGroupMap) {
        if (mGroupMap.size() == 0) {
            return null;
        }
        List<PhotoAlbum> list = new ArrayList<>();

        for (Map.Entry<String, List<ImageStatus>> entry : mGroupMap.entrySet()) {
            String albumName = entry.getKey();
            List<ImageStatus> images = entry.getValue();
            PhotoAlbum photoAlbum = new PhotoAlbum();
            photoAlbum.setPhotoAlbumName(albumName);
            photoAlbum.setPhotoNumber(images.size());
            // Each list is created holding one image, so index 0 always exists and serves as the
            // album icon.
            photoAlbum.setPhotoAlbumIcon(images.get(0).getImageUrl());
            photoAlbum.setImages(images);
            list.add(photoAlbum);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // An absent list from the album screen keeps the current selection.
            List<ImageUp> temp = (List<ImageUp>) data.getSerializableExtra("selected_images");
            if (temp != null) {
                selectedImages = temp;
            }
            // A true completion flag closes this screen as well, and finish then passes the
            // selection on to the caller.
            isCompleted = data.getBooleanExtra("selected_images_completed", false);
            if (isCompleted) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Without completion, finish sets no result, so backing out leaves the caller with the
        // default canceled result. With completion, the intent carries selected_images only when a
        // selection exists.
        if (isCompleted) {
            Intent intent = new Intent();
            if (selectedImages != null) {
                intent.putExtra("selected_images", (Serializable) selectedImages);
            }
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
