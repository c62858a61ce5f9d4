/*
 * Static helpers that load images into an ImageView through Glide, each with its own placeholder,
 * cropping and sizing. Every helper clears the view's tag and loads through the application
 * context, so requests follow the application lifecycle, not an activity's. All but loadGif use
 * high priority with memory and disk caching on. Where a size is forced, it is the view's current
 * width and height, or 300 px where the view has not been laid out. loadRoundedRadius builds its
 * rounded placeholder once through toRoundedBitmap and keeps it in a static field.
 */
package app.order.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obdator.mylibrary.R;

import app.util.DensityUtils;
import app.common.util.ImageConverter;

/**
 * 封装使用Glide加载图片的代码
 */
public class ImageLoader {

    public static Drawable roundedPlaceholder;

    /**
     * 加载图片并居中裁剪
     */
    public static void loadImage(Context context, Object url, ImageView imageView){
        // Glide stores its request in the view's tag and rejects a view whose tag holds something
        // else, so the tag is cleared before loading.
        imageView.setTag(null);
        // A view not yet laid out reports 0, so the override falls back to 300; for example 0×180
        // becomes 300×180.
        int oriWidth=imageView.getWidth();
        int oriHeight=imageView.getHeight();
        Glide.with(context.getApplicationContext())
                .load(url)
                .priority(Priority.HIGH)
                .dontAnimate()
                .override(oriWidth==0?300:oriWidth,oriHeight==0?300:oriHeight)
                .skipMemoryCache(false) //缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存
                .centerCrop()
                .into(imageView);
    }

    /**
     * 异步加载，默认加载头像，有默认图片
     */
    public static void loadWithPlaceholder(Context context, Object url, ImageView icon){
        icon.setTag(null);
        int oriWidth=icon.getWidth();
        int oriHeight=icon.getHeight();
        // The default head image covers loading, a failed load and a null model alike.
        Glide.with(context.getApplicationContext()).load(url)
                .placeholder(R.mipmap.heard_defvalue)
                .error(R.mipmap.heard_defvalue)
                .fallback(R.mipmap.heard_defvalue)
                .priority(Priority.HIGH)
                .dontAnimate()
                .override(oriWidth==0?300:oriWidth,oriHeight==0?300:oriHeight)
                .skipMemoryCache(false) //启动缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) //启动缓存
                .centerCrop()
                .into(icon);
    }

    /**
     * 加载图片，以默认小图标占位
     */
    public static synchronized void loadWithIcon(Context context, Object icon, ImageView imageView){
        imageView.setTag(null);
        // icon_default covers loading, failure and a null model; unlike loadCropped, no size
        // override or centerCrop is applied.
        Glide.with(context.getApplicationContext()).load(icon)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default)
                .priority(Priority.HIGH)
                .skipMemoryCache(false) //启动缓存
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //启动缓存
                .into(imageView);
    }

    /**
     * 缓存加载并居中裁剪图片
     */
    public static synchronized void loadCropped(Context context, Object imageUrl, ImageView imageView){
        imageView.setTag(null);
        int oriWidth=imageView.getWidth();
        int oriHeight=imageView.getHeight();
        // Same sizing and crop as loadImage, but with icon_default shown while loading, on failure
        // and for a null model.
        Glide.with(context.getApplicationContext()).load(imageUrl)
                .placeholder(R.mipmap.icon_default)
                .centerCrop()
                .dontAnimate()
                .error(R.mipmap.icon_default)
                .fallback(R.mipmap.icon_default)
                .priority(Priority.HIGH)
                .override(oriWidth==0?300:oriWidth,oriHeight==0?300:oriHeight)
                .skipMemoryCache(false) //启动缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL) //启动缓存
                .into(imageView);
    }

    public static synchronized void loadRounded(Context context,Object image,ImageView imageView){
        loadRoundedRadius(context,image,imageView,4);
    }
    /**
     * 加载图片，占位图为圆角图片
     */

    @SuppressLint("CheckResult")
    public static synchronized void loadRoundedRadius(Context context,Object image,ImageView imageView, int radius){
        imageView.setTag(null);   //清除tag
        int oriWidth=imageView.getWidth();
        int oriHeight=imageView.getHeight();

            // Built once from icon_default with 4 dp corners converted to pixels, then reused by
            // every later call; the methods lock the class, so two calls cannot both build it.
            if(roundedPlaceholder==null){
                Resources resources= context.getResources();
                roundedPlaceholder= ImageConverter.toDrawable(
                        toRoundedBitmap(ImageConverter.toBitmap(resources.getDrawable(R.mipmap.icon_default,null)),
                                DensityUtils.dp2px(4)));
            }
            // Only the placeholder, error and fallback drawables are rounded; no transformation is
            // applied to the loaded image itself.
            Glide.with(context.getApplicationContext())
                    .load(image)
                    .placeholder(roundedPlaceholder)
                    .error(roundedPlaceholder)
                    .fallback(roundedPlaceholder)
                    .priority(Priority.HIGH)
                    .override(oriWidth==0?300:oriWidth,oriHeight==0?300:oriHeight)
                    .skipMemoryCache(false) //启动缓存
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //启动缓存
                    .into(imageView);
    }

    /**
     * 加载gif图
     */
    public static synchronized void loadGif(Context context, Object url, ImageView imageView){
        imageView.setTag(null);
        // asGif decodes an animated GIF; dontAnimate turns off the transition into the view, not
        // the GIF's own playback.
        Glide.with(context.getApplicationContext()).load(url)
                .asGif()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size whose corners are rounded by radius pixels;
     * null input gives null.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmap,int radius){
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;
        paint.setAntiAlias(true);
        // Clears the canvas to transparent and draws an opaque rounded rectangle as a mask. SRC_IN
        // then keeps the source pixels only where the mask was drawn, so the corners stay
        // transparent. The mask's color never shows; only its opacity counts.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
