/*
 * Shows the images of one photo album in a grid and lets the user select up to four of them.
 * initData reads the album and any earlier selection from the launching intent. initSelectedTask
 * then marks the matching images, using a background task when the album holds more than 300
 * images. Item clicks flip each ImageStatus flag and add or remove an ImageUp in selectedImages,
 * and they are ignored while matching runs. finish returns RESULT_OK with the selection, when one
 * exists, plus a flag saying whether the title button ended the screen.
 */
package com.dalvivex.module.home.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.dalvivex.R;
import com.dalvivex.base.BaseActivity;
import com.dalvivex.module.home.adapter.GalleryShowAdapter;
import com.dalvivex.module.home.adapter.view.GalleryShowAdapterView;
import com.dalvivex.module.home.domain.ImageStatus;
import com.dalvivex.module.home.domain.PhotoAlbum;
import com.dalvivex.module.self.domain.ImageUp;
import com.dalvivex.utils.T;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GalleryShowAct extends BaseActivity{

    /**
     * Backing list shared with the adapter; it is filled with addAll rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private List<ImageStatus> images = new ArrayList<>();

    @Bind(R.id.gv_gallery_show)
    GridView gv_gallery_show;

    private GalleryShowAdapter showAdapter;
    /**被选中的图片*/
    private List<ImageUp> selectedImages;
    /**
     * Set only when the title's right text is pressed and sent back in finish, so the caller can
     * tell a confirmed choice from a plain exit.
     */
    private boolean isCompleted;
    /**后台匹配进行中，暂不响应点击*/
    private boolean isMatching;

    @Override
    protected int getChildInflateLayout() {
        return R.layout.act_gallery_show;
    }

    @Override
    protected void initViews() {
        showTitleLeftBtn();
        showTitleRightText(getString(R.string.string_photo_album_show_completed));
        showAdapter = new GalleryShowAdapter(this,images);
        gv_gallery_show.setAdapter(showAdapter);
        initData();
        gv_gallery_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are dropped until the background match finishes, so selection flags are
                // not changed from two threads at once.
                if (isMatching) {
                    return;
                }
                ImageStatus imageStatus = images.get(position);
                Object tag = view.getTag();
                if (imageStatus.isSelected()) {
                    imageStatus.setSelected(false);
                    // Removal depends on ImageUp equality matching a new instance built from the
                    // same URL.
                    selectedImages.remove(new ImageUp(imageStatus.getImageUrl()));
                } else {
                    // With four already chosen, a new selection is refused with a toast;
                    // deselecting above is still allowed.
                    if (isMax()) {
                        T.instance.tShort("最多只能选4张哦~");
                    } else {
                        imageStatus.setSelected(true);
                        // The intent may carry no earlier selection, so the list is created on the
                        // first pick.
                        if (selectedImages == null) {
                            selectedImages = new ArrayList<ImageUp>();
                        }
                        selectedImages.add(new ImageUp(imageStatus.getImageUrl()));
                    }
                }
                //刷新界面
                if(tag instanceof GalleryShowAdapterView.ViewHolder) {
                    GalleryShowAdapterView.ViewHolder holder = (GalleryShowAdapterView.ViewHolder) tag;
                    holder.iv_item_gallery_img_selected.setVisibility(imageStatus.isSelected() ? View.VISIBLE : View.GONE);
                }else
                    showAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isMax(){
        // True only at exactly four entries; a null list means nothing has been chosen yet.
        return selectedImages != null && selectedImages.size() == 4;
    }

    private void initData() {
        Intent intent = getIntent();
        // selected_images may be absent and is then null; photo_album must be present because its
        // name and images are used right away.
        selectedImages =  (List<ImageUp>) intent.getSerializableExtra("selected_images");
        PhotoAlbum photoAlbum = (PhotoAlbum) intent.getSerializableExtra("photo_album");
        super.setTitleMiddleText(photoAlbum.getPhotoAlbumName());
        // Copied into the existing list so the adapter created in initViews shows the album
        // without being rebuilt.
        images.addAll(photoAlbum.getImages());
        initSelectedTask();
    }

    /**如果图片超过300张异步加载*/
    private void initSelectedTask(){
        // Example: an album of 301 images with one earlier pick is matched in the background; 300
        // images, or no earlier picks, are matched on the main thread and the grid is refreshed at
        // once.
        if(images.size() > 300 && selectedImages != null && selectedImages.size() > 0){
             // Set before the task starts so clicks stay blocked for the whole match;
             // onPostExecute clears it on the main thread and redraws the grid.
             isMatching = true;
             new AsyncTask<Void,Void,Void>(){

                 @Override
                 protected Void doInBackground(Void... params) {
                     initSelected();
                     return null;
                 }

                 @Override
                 protected void onPostExecute(Void aVoid) {
                     isMatching = false;
                     if(showAdapter != null) {
                         showAdapter.notifyDataSetChanged();
                     }
                 }
             }.execute();
        }else{
            initSelected();
            showAdapter.notifyDataSetChanged();
        }
    }

    private void initSelected() {
        if(selectedImages != null && selectedImages.size() > 0 && images != null){
            int length = images.size();
            int count = 0;
            // Scanning stops once the number of matches equals the number of selected entries; the
            // cost grows with images times selections, e.g. 400 images and 4 picks give at most
            // 1600 comparisons.
            for(int i=0;i<length && count != selectedImages.size() ;i++){
                int selectedSize = selectedImages.size();
                for(int j = 0;j<selectedSize;j++){
                    // Compares the image URL with ImageUp.imgFile; the break stops one image from
                    // being counted more than once.
                    if(images.get(i).getImageUrl().equals(selectedImages.get(j).imgFile)){
                        images.get(i).setSelected(true);
                        ++count;
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title's right text marks the selection as completed; other clicks, handled by
        // the base class, leave isCompleted false.
        if(v.getId() == R.id.public_title_right){
            isCompleted = true;
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit that goes through finish returns RESULT_OK; selected_images is left out when
        // no list exists.
        Intent data=new Intent();
        if(selectedImages != null) {
            data.putExtra("selected_images", (Serializable) selectedImages);
        }
        data.putExtra("selected_images_completed", isCompleted);
        setResult(RESULT_OK,data);
        super.finish();
    }
}
