/*
 * Shows the user's chosen photos in a nine-image grid with an "add" placeholder tile at the end,
 * and lets the user delete a photo, preview the photos full screen or pick more. The picked media
 * live in the static selectLists, which every instance shares and initView clears. imgs holds the
 * same photos as grid items, plus the placeholder. Each change to the selection, whether a picker
 * result or a delete, ends in buildImageGrid, which throws away the old grid view and builds a new
 * one from these lists. The placeholder is an image file rendered from a layout, and getChoosePath
 * caches its path in AppPrefs.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.NineChooseView;
import com.fentanix.car.lzcxcardriver.view.ninegridimageview.MyNineGridImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.UserViewInfo;
import com.galrifen.trip.driver.R;

import app.order.AppLog;
import app.order.util.ClickUtils;
import app.order.util.BitmapUtils;
import app.order.util.ImageLoader;
import app.order.util.ThrottledClickListener;
import app.order.util.AppPrefs;
import app.order.util.FileUtils;
import app.order.util.ViewUtils;
import app.util.DensityUtils;
import app.misc.PhotoPicker;
import app.view.grid.NineGridAdapter;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoFragment extends BaseFragment {

    /**
     * Upper limit on selected photos, 6 unless newInstance passed a "max" argument.
     */
    private int MAXIMGS = 6;
    private PhotoPicker photoUtils;
    /**
     * Grid items in display order: one per selected path, then the placeholder while there is room
     * for more.
     */
    public List<UserViewInfo> imgs = new ArrayList<>();
    @BindView(R.id.mframe)
    public FrameLayout mframe;
    public MyNineGridImageView<UserViewInfo> nglImages;
    public String choosePath;
    public Bitmap bitmap;
    /**
     * Static, so the selection outlives any one fragment and every instance sees it; initView
     * clears it and onActivityResult replaces it.
     */
    public static List<LocalMedia> selectLists = new ArrayList<>();


    public static ChoosePhotoFragment newInstance(int MAXIMGS) {
        ChoosePhotoFragment photoFragment = new ChoosePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("max", MAXIMGS);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void initView() {
        super.initView();

        // If the arguments exist but hold no "max" key, getInt returns 0 and MAXIMGS becomes 0.
        if (getArguments() != null) {
            MAXIMGS = getArguments().getInt("max");
        }
        selectLists.clear();
        photoUtils = new PhotoPicker(this);
        buildImageGrid();

    }

    /**
     * Removes the previous grid from its parent before adding a new one, so the frame holds a
     * single grid and repeated rebuilds don't stack grids on top of each other.
     */
    public final void buildImageGrid() {
        photoUtils.onMediaSelected(selectLists);
        ViewUtils.removeFromParent(nglImages);
        nglImages = new MyNineGridImageView<>(mContext);
        nglImages.setGap(DensityUtils.dp2px(3.0F));
        nglImages.setShowStyle(0);
        initPicMore();
        mframe.addView(nglImages);
    }

    private void onPhotoItemClick(Context context, NineChooseView nineGridImageView, int index, List<UserViewInfo> imageInfo) {
        if (ClickUtils.isFastClick()) return;
        UserViewInfo userViewInfo = imageInfo.get(index);
        // Tapping the placeholder tile opens the picker; tapping any other tile opens the preview.
        if (userViewInfo.getUrl().equals(getChoosePath())) {
            photoUtils.startMultiSelect(1, MAXIMGS);
        } else {
            // The preview gets only real photos; initPicMore appends the placeholder after them,
            // so index still points at the tapped photo in this shorter list.
            List<UserViewInfo> itemInfo = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                if (!imgs.get(i).getUrl().equals(getChoosePath())) {
                    itemInfo.add(imgs.get(i));
                }
            }
            String path = imageInfo.get(index).getUrl();
            updateImageRects(nglImages, imageInfo);
            GPreviewBuilder.from((Activity) context)
                    .setData(itemInfo).setSingleFling(true).setDrag(true)
                    .setCurrentIndex(index)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }

    /**
     * Pairs grid child i with list element i, so the list needs at least as many entries as the
     * grid has children; a null child leaves an empty Rect as its bounds.
     */
    public final void updateImageRects(MyNineGridImageView<UserViewInfo> nineGridView, List<UserViewInfo> mThumbViewInfoList) {
        for (int i = 0; i < nineGridView.getChildCount(); i++) {
            View itemView = nineGridView.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                NineChooseView thumbView = (NineChooseView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
            mThumbViewInfoList.get(i).setUrl(mThumbViewInfoList.get(i).getUrl());
        }
    }

    public void initPicMore() {
        NineGridAdapter<UserViewInfo> imagePickPress = new NineGridAdapter<UserViewInfo>() {
            @Override
            public void onDisplayImage(Context context, final NineChooseView imageView, final UserViewInfo item) {
                // The placeholder never shows a delete button, so the user can't remove it.
                if (item.getUrl().equals(getChoosePath())) {
                    imageView.ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    imageView.ivDelete.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadRounded(mContext, item.getUrl(), imageView.mivImage);
                imageView.ivDelete.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        // Finds the last selection whose path equals this tile's URL (i stays 0 if
                        // none matches) and removes that position from both imgs and selectLists,
                        // relying on the two lists holding the photos in the same order.
                        int i = 0;
                        for (int j = 0; j < selectLists.size(); j++) {
                            if (selectLists.get(j).getPath().equals(item.getUrl())) {
                                i = j;
                            }
                        }
                        imgs.remove(i);
                        selectLists.remove(i);
                        buildImageGrid();
                    }
                });
            }
        };
        boolean isInner = false;
        // Appends each selected path that imgs doesn't already hold, so a rebuild after a delete
        // keeps the existing items and their order.
        for (int i = 0; i < selectLists.size(); i++) {
            boolean isExist = false;
            for (int k = 0; k < imgs.size(); k++) {
                if (imgs.get(k).getUrl().equals(selectLists.get(i).getPath())) {
                    isExist = true;
                }
            }
            if (!isExist || imgs.size() == 0) {
                UserViewInfo userViewInfo = new UserViewInfo(selectLists.get(i).getPath());
                imgs.add(userViewInfo);
            }
        }
        UserViewInfo userViewInfo = new UserViewInfo(getChoosePath());
        boolean isSame = false;
        for (int j = 0; j < imgs.size(); j++) {
            if (imgs.get(j).getUrl().equals(getChoosePath())) isSame = true;
        }
        // The placeholder is added once, and only while fewer than MAXIMGS photos are selected:
        // with MAXIMGS 6 and 3 selections the grid shows 4 tiles, and with 6 selections it shows 6
        // photos and no placeholder.
        if (selectLists.size() < MAXIMGS && !isSame) imgs.add(userViewInfo);
        nglImages.setAdapter(imagePickPress);
        nglImages.setItemImageClickListener((context, imageView, index, imageInfo) -> onPhotoItemClick(context, imageView, index, imageInfo));
        nglImages.setImagesData(imgs);
    }

    /**
     * Reuses the cached placeholder path while that file still exists; otherwise it renders
     * choose_photo_layout into a 97dp square bitmap, writes it to a file and caches the new path.
     * It runs on every comparison against the placeholder.
     */
    public String getChoosePath() {
        String path = AppPrefs.chooseView();
        if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
            choosePath = path;
        } else {
            bitmap = BitmapUtils.fromView(getLayoutInflater().inflate(R.layout.choose_photo_layout, null), DensityUtils.dp2px(97.0F), DensityUtils.dp2px(97.0F));
            choosePath = BitmapUtils.saveToFile(bitmap).getAbsolutePath();
            AppPrefs.setChooseView(choosePath);
        }
        AppLog.e("选择视图地址" + choosePath);
        return choosePath;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode isn't checked, so any RESULT_OK result that reaches this fragment is read as
        // a picker result.
        if (resultCode == Activity.RESULT_OK) {
            selectLists = PictureSelector.obtainMultipleResult(data);
            // Clearing imgs makes initPicMore rebuild it from the new selection alone, with the
            // placeholder added again at the end.
            imgs.clear();
            buildImageGrid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.choose_photo_all_layout, null);
    }

    @Override
    public void onDestroy() {
        // Frees only a bitmap rendered by getChoosePath in this instance; the saved file and its
        // cached path stay for later use.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }
}
