/*
 * Shows the details of one appeal. initView reads the appeal number from the "num" argument, and
 * getData requests that appeal and fills the title and content text. Each returned image path
 * becomes a UserViewInfo in imgs. When imgs is non-empty, initPicMore binds it to the nine-grid
 * view. A grid click goes through showImagePreview, which first uses fillViewInfo to record each
 * thumbnail's on-screen rectangle in the matching entry and then opens the full-screen preview.
 * AppealInfoFragment_ViewBinding fills the view fields and later clears them.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.AppealInfoDTO;
import com.obdator.mylibrary.utils.basebean.MBaseData;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.UserViewInfo;
import com.galrifen.trip.driver.R;

import app.order.util.ClickUtils;
import app.order.util.ImageLoader;
import app.rx.lifecycle.AutoDisposeUtils;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppealInfoFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_title)
    public TextView mtvTitle;
    @BindView(R.id.mtv_content)
    public TextView mtvContent;
    @BindView(R.id.mngiview)
    public NineGridImageView<UserViewInfo> mngiview;
    @BindView(R.id.mll_photos)
    public LinearLayout mllPhotos;

    /**
     * Image entries for the grid; this same list is handed to the grid view, so it has to be
     * refilled before initPicMore runs.
     */
    public List<UserViewInfo> imgs = new ArrayList<>();
    /**
     * Appeal number taken from the "num" argument; it stays null when the fragment has no
     * arguments, and is passed to the request as it is.
     */
    private String num;

    public static AppealInfoFragment newInstance() {
        return new AppealInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come after super.onCreateView, because it needs the inflated view to find
        // the annotated widgets; the stored unbinder clears them again later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.appeal_info_layout, null);
    }

    @Override
    public void initView() {
        super.initView();
        if(getArguments()!=null){
            num = getArguments().getString("num");
        }
        // Called only after num is read, because the request is keyed by that number.
        getData();
    }

    public final void getData() {
        MyConverter.getInstacne().appealInfo(num)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new RxObserver<Optional>(mContextWR) {
                    @Override
                    public void onSuccess(Optional o) {
                        // Cleared first so that a repeated response does not add its images a
                        // second time.
                        imgs.clear();
                        AppealInfoDTO appealInfoDTO = ((MBaseData<AppealInfoDTO>) o.get()).getData();
                        mtvTitle.setText(appealInfoDTO.getAppealType());
                        mtvContent.setText(appealInfoDTO.getAppealContent());
                        // Example: three paths give three UserViewInfo entries in the server's
                        // order, and that is also the order in the grid and in the preview.
                        for (int i = 0; i < appealInfoDTO.getAppealImagesPath().size(); i++) {
                            UserViewInfo im = new UserViewInfo(appealInfoDTO.getAppealImagesPath().get(i));
                            imgs.add(im);
                        }
                        // With no images the whole photo row is hidden and the grid is never set
                        // up.
                        if(imgs.size()== 0){
                            mllPhotos.setVisibility(View.GONE);
                        }else{
                            initPicMore();
                        }
                    }
                });
    }

    public void initPicMore() {
        // Grid cells are plain center-cropped ImageViews, and each one loads its entry's URL
        // through ImageLoader.
        NineGridImageViewAdapter<UserViewInfo> mAdapter = new NineGridImageViewAdapter<UserViewInfo>() {
            @Override
            public ImageView generateImageView(Context context) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return iv;
            }

            @Override
            public void onDisplayImage(Context context, ImageView imageView, UserViewInfo userViewInfo) {
                ImageLoader.loadImage(mContext, userViewInfo.getUrl(), imageView);
            }
        };


        mngiview.setAdapter(mAdapter);
        mngiview.setItemImageClickListener((context, imageView, index, list) -> {
            //这里可以跳转到图片预览界面

            showImagePreview(context, imageView, index, list);

        });
        mngiview.setImagesData(imgs);

    }

    private void showImagePreview(Context context, ImageView imageView, int index, List list) {
        // Quick repeated taps return here, so only one preview opens.
        if (ClickUtils.isFastClick())
            return;

        // The bounds must be filled before the preview starts, because the builder receives the
        // list with them already set.
        fillViewInfo(mngiview, list);
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setSingleFling(true)
                .setDrag(true)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }


    public final void fillViewInfo(NineGridImageView<UserViewInfo> groupImgView, List<UserViewInfo> list) {
        // Child i is taken to show entry i of the list; a null child leaves an empty Rect for that
        // entry.
        for (int i = 0; i < groupImgView.getChildCount(); i++) {
            View itemView = groupImgView.getChildAt(i);
            Rect bound = new Rect();
            if (itemView != null) {
                ImageView thumbView =
                        (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bound);
            }
            list.get(i).setBounds(bound);
            list.get(i).setUrl(list.get(i).getUrl());
        }
    }
}
