// Stand-in for PictureSelector 2.2.x's PictureSelector (com.luck.picture.lib, served by no registry):
// create(activity|fragment).openGallery(type) starts a PictureSelectionModel whose forResult() hands
// the choice to the system picker (ACTION_GET_CONTENT); obtainMultipleResult(data) turns the result
// Intent back into LocalMedia items: either the ArrayList<LocalMedia> a capture screen put under
// PictureConfig.EXTRA_RESULT_SELECTION, or the picked content Uris, each copied into a local cache
// file so that LocalMedia.getPath() is a real file path. As PictureSelector's gallery would, the
// result starts with the items passed to selectionMedia() and holds at most maxSelectNum items.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Application context kept from create(), used to read picked content when the result comes back. */
    private static Context appContext;
    /** selectionMedia() and maxSelectNum() of the last forResult(), applied to the result it brings. */
    private static List<LocalMedia> pendingSelection = new ArrayList<>();
    private static int pendingMax;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context c = activity != null ? activity : fragment.getContext();
        if (c != null) {
            appContext = c.getApplicationContext();
        }
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** @param mimeType PictureMimeType.ofAll() / ofImage() / ofVideo() / ofAudio() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode, List<LocalMedia> selected, int maxSelectNum) {
        pendingSelection = new ArrayList<>(selected);
        pendingMax = maxSelectNum;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The items chosen, from the result Intent of forResult() (empty when there is none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable extra = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra instanceof List) {
            for (Object o : (List<Object>) extra) {
                if (o instanceof LocalMedia) {
                    result.add((LocalMedia) o);
                }
            }
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        result.addAll(pendingSelection);
        for (Uri uri : uris) {
            if (pendingMax > 0 && result.size() >= pendingMax) {
                break;
            }
            LocalMedia media = toLocalMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            String path = uri.getPath();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            return describe(path, type);
        }
        if (appContext == null) {
            return describe(uri.toString(), null);
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String name = displayName(resolver, uri);
        if (name == null) {
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "media_" + System.currentTimeMillis() + (ext == null ? "" : "." + ext);
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return describe(uri.toString(), type);
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + name.replace('/', '_'));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return describe(uri.toString(), type);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            return describe(uri.toString(), type);
        }
        return describe(file.getAbsolutePath(), type);
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // no name available
        }
        return null;
    }

    private static LocalMedia describe(String path, String mime) {
        String pictureType = mime != null ? mime : "image/jpeg";
        LocalMedia media = new LocalMedia(path, 0L, PictureMimeType.isPictureType(pictureType), pictureType);
        if (PictureMimeType.isPictureType(pictureType) == PictureConfig.TYPE_IMAGE && new File(path).exists()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            media.setWidth(o.outWidth);
            media.setHeight(o.outHeight);
        }
        return media;
    }
}
