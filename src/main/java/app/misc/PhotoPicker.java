package app.misc;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.fentanix.car.lzcxcardriver.base.BaseFragment;

import app.order.AppLog;

import java.util.List;

/**
 * Each start method builds a fresh selectionModel and passes selectedMedia back in, so items
 * picked earlier show as already selected.
 */
public class PhotoPicker {

    public BaseFragment fragment;//相机图片选择器的当前界面
    public List<LocalMedia> selectedMedia;//当前已选择的照片集合
    /**
     * Holds the PictureMimeType.isPictureType value for the first selected item. It is -1 until a
     * result arrives and 0 after an empty result.
     */
    public int currentIndex = -1;//首个已选文件的类型
    public int maxSelectNum = 6;
    public String fileSuffix = "";
    public PictureSelectionModel selectionModel;

    public PhotoPicker(BaseFragment fragment) {
        this.fragment = fragment;

    }

    //多选
    public void startMultiSelect(int pictureType, int maxSelectNum) {
        // pictureType is the request code given to forResult. The picked items come back through
        // the fragment's onActivityResult under that code.
        selectionModel = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll());//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        // Mode 2 allows several items. The limit comes from the maxSelectNum parameter, not from
        // the field of the same name.
        selectionModel.selectionMode(2);// 多选 or 单选
        selectionModel.maxSelectNum(maxSelectNum);//最大图片选择数量 int
        selectionModel.selectionMedia(selectedMedia);// 所有已选择的图片
        selectionModel.imageSpanCount(1);// 每行显示个数 int
        selectionModel.previewImage(true);// 是否可预览图片 true or false
        selectionModel.previewVideo(true);// 是否可预览视频 true or false
        selectionModel.sizeMultiplier(.5f);// 图片列表点击 缩放效果
        selectionModel.rotateEnabled(false);// 裁剪是否可旋转图片 true or false
        selectionModel.isZoomAnim(true);// 是否可放大缩小图片 true or false
        selectionModel.forResult(pictureType);//结果回调onActivityResult Image
        selectionModel.minimumCompressSize(100);// 小于100kb的图片不压缩
        selectionModel.isGif(true);// 是否显示gif图片 true or false
        selectionModel.isCamera(true);// 是否显示拍照按钮 true or false
        selectionModel.hideBottomControls(true);// 是否显示uCrop工具栏，默认不显示 true or false;
    }

    //单选照片
    public void startImagePick(int pictureType) {
        selectionModel = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll());
        selectionModel.selectionMode(1);// 单选
        selectionModel.imageFormat(".png");//图片保存后缀
        selectionModel.selectionMedia(selectedMedia);
        selectionModel.imageSpanCount(1);// 每行显示个数 int
        selectionModel.previewImage(false);// 是否可预览图片 true or false
        selectionModel.previewVideo(true);// 是否可预览视频 true or false
        selectionModel.sizeMultiplier(.5f);// 图片列表点击 缩放效果
        selectionModel.rotateEnabled(false);// 裁剪是否可旋转图片 true or false
        selectionModel.isZoomAnim(true);// 是否可放大缩小图片 true or false
        selectionModel.forResult(pictureType);//结果回调onActivityResult Image
        selectionModel.minimumCompressSize(100);// 小于100kb的图片不压缩
        selectionModel.isGif(true);// 是否显示gif图片 true or false
        selectionModel.isCamera(true);// 是否显示拍照按钮 true or false
        selectionModel.hideBottomControls(true);// 是否显示uCrop工具栏，默认不显示 true or false;
    }

    //单选照片
    public void startImageSelect(int pictureType) {
        selectionModel = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAll());
        selectionModel.selectionMode(1);// 单选
        selectionModel.imageFormat(".png");//图片保存后缀
        selectionModel.selectionMedia(selectedMedia);
        selectionModel.imageSpanCount(1);// 每行显示个数 int
        selectionModel.previewImage(true);// 是否可预览图片 true or false
        selectionModel.previewVideo(true);// 是否可预览视频 true or false
        selectionModel.sizeMultiplier(.5f);// 图片列表点击 缩放效果
        selectionModel.rotateEnabled(false);// 裁剪是否可旋转图片 true or false
        selectionModel.isZoomAnim(true);// 是否可放大缩小图片 true or false
        selectionModel.forResult(pictureType);//结果回调onActivityResult Image
        selectionModel.minimumCompressSize(100);// 小于100kb的图片不压缩
        selectionModel.isGif(true);// 是否显示gif图片 true or false
        selectionModel.isCamera(true);// 是否显示拍照按钮 true or false
        selectionModel.hideBottomControls(true);// 是否显示uCrop工具栏，默认不显示 true or false;
    }

    /**
     * Replaces the stored selection with the picker's result list as a whole. currentIndex is set
     * to 0 before the emptiness check, so an empty result leaves it at 0.
     */
    public void onMediaSelected(List<LocalMedia> selectList) {
        AppLog.e("\u5f53\u524d\u9009\u4e2d\u4e86" + selectList.size() + "\u5f20\u56fe");
        selectedMedia = selectList;
        currentIndex = 0;
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        LocalMedia media = selectedMedia.get(0);
        // Only the first item's type is recorded, even when several items were picked.
        currentIndex = PictureMimeType.isPictureType(media.getPictureType());
    }

}
