/*
 * Downloads an APK over HTTP into external storage and hands it to the system package installer. A
 * caller gets the instance with a context, sets a DownloadListener, then calls download. download
 * deletes any old copy and runs DownloadTask, which streams the file on a background thread and
 * sends byte counts to a main-looper Handler. The Handler republishes those counts to the listener
 * as progress. When the counted bytes reach the reported size, or the size was unknown,
 * launchInstaller builds an install intent. The listener, context and file live in static fields
 * shared by every call.
 */
package app.order.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import app.order.util.MessageUtils;

public class AppUpdater {

    /**
     * File name saved under storageDir; clearStorageDir deletes only a file with exactly this
     * name.
     */
    public String apkName="lzcxdrive.apk";
    public static AppUpdater instance;
    /**
     * Replaced with the application context on every getInstance call, so a passed Activity is not
     * kept; the installer intent is resolved and started through it.
     */
    public static Context appContext;
    public static final String storageDir= Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
    public static DownloadListener callback;
    public static boolean installEnabled=true;
    public static File apkFile;
    public static View targetView;

    public static AppUpdater getInstance(Context context){
        appContext= context.getApplicationContext();
        if(instance==null){
            synchronized (AppUpdater.class){
                if(instance==null){
                    instance=new AppUpdater();
                }
            }
        }
        return instance;
    }

    public final void install(){
        launchInstaller();
    }
    /**
     * Returns at once, and progress and failure reach callback, so setCallback must be called
     * before this.
     */
    public AppUpdater download(String url){
        clearStorageDir();
        new DownloadTask().execute(url);
        return instance;
    }

    public AppUpdater setCallback(DownloadListener callback){
        AppUpdater.callback=callback;
        // Reads the target view right away, so the listener must not be null.
        targetView=callback.getTargetView();
        return instance;
    }

    /**
     * If storageDir is a directory, only the plain file named apkName inside it is deleted; if the
     * path is a file, that file is deleted.
     */
    public final void clearStorageDir(){
        File file=new File(storageDir);
        if(file.exists()){
            if(file.isDirectory()){
                File[] files=file.listFiles();
                if (files != null) {
                    for (File temp : files) {
                        if (temp.isFile() && apkName.equals(temp.getName())) {
                            temp.delete();
                        }
                    }
                }
            }else{
                file.delete();
            }
        }
    }

    public class DownloadTask extends AsyncTask<String,Integer,Boolean> {

        public int totalSize;
        public String url;
        public int previousPercent;
        @Override
        public Boolean doInBackground(String... params) {
            // Messages arrive on the main thread: what 1 carries the bytes written so far and goes
            // on to onProgressUpdate through publishProgress, and what 2 carries the content
            // length.
            Handler handler=new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what){
                        case 1:
                            publishProgress(msg.arg1);
                            break;
                        case 2:
                            totalSize=msg.arg1;
                            break;
                    }
                }
            };
            url=params[0];
            try {
                return downloadFile(handler,url);
            } catch (IOException e) {
                // A failure before the read loop, such as a bad URL or a connect error, becomes
                // false, so onPostExecute shows the failure toast and calls cancel.
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            try {
                if(!result){
                    MessageUtils.showShortToast("下载失败！");
                    callback.cancel();
                }else if(totalSize<0){
                    install();
                }
            }catch (Exception e){}
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            callback.onProgress(values[0],totalSize);
            // Example: 5120 of 10240 bytes gives 0.5 × 100 = 50 percent.
            int percent=(int)(((float)values[0]/totalSize)*100);
            if(percent!=previousPercent){
                previousPercent=percent;
            }
            // Only the final chunk's running count equals the total, which starts installation
            // once.
            if(values[0]==totalSize){
                install();
            }
        }
    }

    /**
     *
     * @param downloadHandler    通过
     *                          {@link DownloadListener#onProgress(int, int)}
     *                          {@link DownloadListener#cancel()}
     *                          回调到界面层
     * @return true表示文件已下载或下载完成
     */
    public boolean downloadFile(Handler downloadHandler, String url) throws IOException {
        URL downloadUrl=new URL(url);
        HttpURLConnection connection= (HttpURLConnection) downloadUrl.openConnection();
        // Waits at most 5000 ms to connect.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        connection.connect(); //发送请求

        apkFile=new File(storageDir+apkName);
        // A directory at the target path is removed so a file can be written there; File.delete
        // succeeds only for an empty directory.
        if(apkFile.isDirectory()){
            apkFile.delete();
        }
        if(apkFile.isFile()){     //下载文件已存在

            long fileLength=apkFile.length();
            // An existing file whose length equals the server's content length counts as already
            // downloaded, and no bytes are read.
            if(fileLength==connection.getContentLength()){
                return true;
            }
        }
        if(!apkFile.getParentFile().exists()){      //路径中父目录不存在时递归创建目录
            apkFile.getParentFile().mkdirs();
        }

        InputStream downloadIs = connection.getInputStream();
        // Opening the stream truncates any earlier partial file, so the download restarts from
        // zero.
        FileOutputStream downloadFos=new FileOutputStream(apkFile);    //保存下载文件
        int len;
        byte[] buffer  =new byte[1024*10];
        int totalSize=connection.getContentLength();
        // The total is posted before any progress message, so the handler has it when it works out
        // percentages.
        Message msg0=new Message();
        msg0.what=2;
        msg0.arg1=totalSize;
        downloadHandler.sendMessage(msg0);
        int temp=0;
        try{
            while((len=downloadIs.read(buffer))!=-1) {
                downloadFos.write(buffer,0,len);
                // Each chunk is flushed, then a new Message carries the running byte count, since
                // a queued Message cannot be sent again; a read returns at most 10240 bytes.
                downloadFos.flush();
                temp+=len;
                Message msg1=new Message();
                msg1.what=1;
                msg1.arg1=temp;
                downloadHandler.sendMessage(msg1);
            }
            return true;
        }catch (IOException e){
            return false;
        }finally{
            try{
                downloadFos.close();
            }catch (IOException ignored){}
            try{
                downloadIs.close();
            }catch (IOException ignored){}
            connection.disconnect();
        }
    }

    public final void launchInstaller(){
        apkFile=new File(storageDir+apkName);
        if (!apkFile.exists()) {
            MessageUtils.showShortToast("安装包不存在!");
            return;
        }
        try{
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N a file URI handed to another app is rejected, so the file is shared
            // through a FileProvider whose authority is the package name plus .provider, with read
            // permission granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setDataAndType(FileProvider.getUriForFile(appContext,
                        appContext.getPackageName() + ".provider", apkFile),
                        "application/vnd.android.package-archive");
            } else {
                // Below N the installer activity is named directly and given a plain file URI.
                installIntent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            appContext.startActivity(installIntent);
        }catch (Exception e){
            MessageUtils.showLongToast("打开系统安装程序失败，请去文件管理器中查找"+apkName+"文件安装！");
        }
    }

    /**
     * 下载进度回调
     */
    public interface DownloadListener{
        /**
         * Read once in setCallback; onProgress gets bytes so far and a total that may be -1, and
         * cancel runs when the download fails.
         */
        View getTargetView();
        void onProgress(int progress, int total);
        void cancel();
    }

}
