/*
 * Downloads an APK from a URL into the app's files directory and hands it to the system package
 * installer. Progress and a numeric result code go to the JavaScript side through NativeCall.
 * installRemoteApk records the URL and file name. _startDownloadTask then posts work to the UI
 * thread that checks the paths and resumes a partial .temp file with a Range request. The body is
 * streamed on OkHttp's callback thread. A finished file is renamed to its final name and launched
 * through a FileProvider URI. init must be called first.
 */
package com.calralix.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared through getInstance, so the busy flag, HTTP client and current download fields are one
 * set for all callers of that method.
 */
public class ApkInstaller {

    private static String TAG = "ApkInstaller";
    private static ApkInstaller _instance;
    /**
     * Built on the first download and reused afterwards; it follows redirects, including between
     * HTTP and HTTPS, so a download link may point at a redirecting address.
     */
    private OkHttpClient _httpClient = null;
    /**
     * True from the start of a download until _onFinish runs; a call to installRemoteApk while it
     * is set is answered with 2003 and starts nothing.
     */
    private boolean _isProcessing = false;
    private Activity _mContext = null;
    /**
     * _apkUrl and _apkFileName describe the running download and are read later by the posted task
     * and callback; they are overwritten only when no download is running.
     */
    private String _apkUrl = null;
    private String _apkFileName = null;
    /**
     * A partial download sits beside the final file under the same name plus this suffix, e.g.
     * game.apk.temp, so the final name is written only by the rename at the end of a download.
     */
    private String _tempFileNameSuffix = ".temp";
    /**
     * Subfolder of the app's files directory that holds both the partial and the finished APK.
     */
    private String _apkDirName = "apks";

    public static synchronized ApkInstaller getInstance() {
        if (_instance == null) {
            _instance = new ApkInstaller();
        }
        return _instance;
    }

    /**
     * Must be called before installRemoteApk or isReadyToInstall: the Activity supplies the files
     * directory, the UI thread the task runs on, the package name for the FileProvider authority
     * and the context that starts the installer.
     */
    public void init(Activity context) {
        _mContext = context;
    }

    // 下载远程apk
    public void installRemoteApk(String apkUrl) {
        // The do/while(false) only lets break leave early; the body runs once.
        do {
            if (_isProcessing) {
                _onFinish(2003);
                // _onFinish clears the flag, but the running download is still in progress
                _isProcessing = true;
                break;
            }

            _apkUrl = apkUrl;
            // Two URLs ending in the same name share one file on disk, since only the text after
            // the last slash is kept.
            _apkFileName = _getApkFileName(apkUrl);

            if (_httpClient == null) {
                _httpClient = new OkHttpClient().newBuilder()
                        .followRedirects(true)
                        .followSslRedirects(true)
                        .build();
            }

            // Returns at once; the outcome arrives only later through _onProgress and _onFinish.
            _startDownloadTask(this);
        } while (false);
    }

    // 是否已准备好安装
    public boolean isReadyToInstall(String apkUrl) {
        boolean ret = false;

        do {
            // Only the finished file for this URL counts; a partial .temp file gives false, and
            // the file's contents are not checked.
            String fileName = _getApkFileName(apkUrl);
            String apkDirPath = _mContext.getFilesDir().getAbsolutePath() + "/" + _apkDirName + "/";
            String apkFilePath = apkDirPath + fileName;
            File apkFile = new File(apkFilePath);

            ret = apkFile.exists();
        } while (false);

        return ret;
    }

    private void _startDownloadTask(ApkInstaller instance) {

        // Set before the task is posted, so a second call made before the task runs is already
        // refused.
        _isProcessing = true;

        Runnable startDownloadTask = new Runnable() {
            @Override
            public void run() {
                Activity _activity = instance._mContext;
                File filesDir = _activity.getFilesDir();
                // Paths are rebuilt from the instance fields when the task runs, e.g.
                // <filesDir>/apks/game.apk and <filesDir>/apks/game.apk.temp.
                String apkDirPath = filesDir.getAbsolutePath() + "/" + instance._apkDirName + "/";
                String apkFilePath = apkDirPath + instance._apkFileName;
                String tempFilePath = apkFilePath + instance._tempFileNameSuffix;

                File tempFile = new File(tempFilePath);
                // A directory at either path can be neither written nor installed, so both cases
                // end with 2004.
                if (tempFile.isDirectory()) {
                    instance._onFinish(2004);
                    return;
                }

                File apkFile = new File(apkFilePath);
                if (apkFile.isDirectory()) {
                    instance._onFinish(2004);
                    return;
                }
                // A finished file is installed without any network request.
                if (apkFile.exists()) {
                    instance._installApk(apkFile);
                    return;
                }

                // With no partial file, the apk folder is passed to Util.deleteDirectory before a
                // fresh download. With one, its length becomes the resume offset, e.g. 1000 bytes
                // saved gives offset 1000.
                long localFileOffset = 0;
                if (!tempFile.exists()) {
                    Util.deleteDirectory(apkDirPath);
                } else {
                    localFileOffset = tempFile.length();
                }

                // The folder is created here if it is not present, before the stream is opened; if
                // mkdirs fails the result is 2005.
                File tempDir = tempFile.getParentFile();
                if (!tempDir.isDirectory()) {
                    if (!tempDir.mkdirs()) {
                        instance._onFinish(2005);
                        return;
                    }
                }

                Logger.debug(TAG,"[prepare done] -------------------------------");
                Util.browserDir(_activity, filesDir);
                Logger.debug(TAG,"-------------------------------");

                // Copied into a final local so the anonymous callback below can read it.
                final long apkFileOffset = localFileOffset;
                Request.Builder builder = new Request.Builder().url(instance._apkUrl);
                if (localFileOffset > 0) {
                    // Asks for the bytes from the offset to the end, e.g. "bytes=1000-".
                    builder.addHeader("RANGE", "bytes=" + apkFileOffset + "-");
                }
                Request request = builder.build();

                // enqueue runs the request asynchronously and calls back on an OkHttp worker
                // thread, so progress and finish reports come from that thread, not the UI thread.
                instance._httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.exception(TAG, e);
                        instance._onFinish(2002);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        int bufferLen = 4096;
                        byte[] buffer = new byte[bufferLen];

                        try {
                            int responseCode = response.code();
                            Logger.debug(TAG, "download http response code = " + responseCode);
                            
                            // 404 gets its own code 2000; any other status outside 200 to 206
                            // gives 2001. The partial file is left untouched in both cases.
                            if (responseCode == 404) {
                                instance._onFinish(2000);
                                return;
                            }
                            else if (response.code() < 200 || response.code() > 206) {
                                instance._onFinish(2001);
                                return;
                            }

                            // 只有206才是续传的部分，其他成功码带回整个文件
                            long offset = responseCode == 206 ? apkFileOffset : 0;
                            // This is the length of this response body only, so the reported total
                            // adds the offset back, e.g. 1000 + 4000 = 5000; an unknown length is
                            // -1.
                            long fileSize = response.body().contentLength();
                            long downloadedSize = offset;
                            inputStream = response.body().byteStream();
                            if (offset > 0) {
                                fileOutputStream = new FileOutputStream(tempFile, true);
                            } else {
                                fileOutputStream = new FileOutputStream(tempFile, false);
                            }

                            int len = 0;
                            // Progress is reported after each chunk of up to 4096 bytes is
                            // written.
                            while ((len = inputStream.read(buffer)) != -1) {
                                downloadedSize += len;
                                fileOutputStream.write(buffer, 0, len);
                                instance._onProgress(downloadedSize, offset + fileSize);
                            }

                            fileOutputStream.flush();

                            // A file already at the final name is deleted first so the rename can
                            // take its place; if it cannot be deleted the result is 2006.
                            if (apkFile.exists()) {
                                if (!apkFile.delete()) {
                                    instance._onFinish(2006);
                                    return;
                                }
                            }

                            // The final name is what makes isReadyToInstall return true and lets a
                            // later task install without downloading again.
                            tempFile.renameTo(apkFile);
                            instance._installApk(apkFile);

                        } catch (IOException e) {
                            instance._onFinish(2002);
                        } finally {
                            // Streams and the response are closed on every path, including the
                            // early returns for bad status codes; a close error also reports 2002.
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                                response.close();
                            } catch (IOException e) {
                                Logger.exception(TAG, e);
                                instance._onFinish(2002);
                            }
                        }
                    }
                });
            }
        };
        
        _mContext.runOnUiThread(startDownloadTask);
    }

    /**
     * Sends {"msg":"apkUpdateProgress","args":{"current":…,"total":…}} to the JavaScript side; a
     * JSON error is only logged.
     */
    private void _onProgress(long current, long total) {

        try {
            Logger.debug(TAG, String.format("_onProgress %d %d", current, total));

            JSONObject retObj = new JSONObject();
            retObj.put("msg", "apkUpdateProgress");

            JSONObject argsObj = new JSONObject();
            argsObj.put("current", current);
            argsObj.put("total", total);

            retObj.put("args", argsObj);

            String jsCode = retObj.toString();

            NativeCall.getInstance().callJs(jsCode);
        }
        catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Clears the busy flag so installRemoteApk accepts a new call, then sends
     * {"msg":"apkUpdateFinish","args":{"errcode":…}}. 0 means the installer was launched; nonzero
     * codes mark where the process stopped.
     */
    private void _onFinish(int errcode) {

        try {
            Logger.debug(TAG, String.format("_onFinish errcode = %d", errcode));

            _isProcessing = false;

            JSONObject retObj = new JSONObject();
            retObj.put("msg", "apkUpdateFinish");

            JSONObject argsObj = new JSONObject();
            argsObj.put("errcode", errcode);

            retObj.put("args", argsObj);

            String jsCode = retObj.toString();

            NativeCall.getInstance().callJs(jsCode);
        }
        catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    /**
     * Reports 0 only when the installer activity started; on failure _doInstallApk has already
     * reported 4001.
     */
    private void _installApk(File apkFile) {
        if (_doInstallApk(apkFile)) {
            _onFinish(0);
        }
    }

    /**
     * The installer gets a content URI from FileProvider, not a file path; the authority "<package
     * name>.ApkFileProvider" must match a provider declared for this app, or getUriForFile throws.
     */
    private boolean _doInstallApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Lets the installer read the content URI, which is otherwise private to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri apkUri = FileProvider.getUriForFile(_mContext, String.format("%s.ApkFileProvider", _mContext.getPackageName()), apkFile);

        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        try {
            _mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.exception(TAG, e);
            _onFinish(4001);
            return false;
        }
        return true;
    }

    private String _getApkFileName(String apkUrl) {
        String fileName = apkUrl;
        int lastSlashPos = fileName.lastIndexOf("/");
        if (lastSlashPos != -1) {
            fileName = fileName.substring(lastSlashPos + 1);
        }
        return fileName;
    }
}
