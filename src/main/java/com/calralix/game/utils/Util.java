/*
 * Static helpers for an Android Activity: toasts posted to the UI thread, clipboard copy,
 * recursive file and folder deletion, logging a directory tree, package and manifest lookups, and
 * vibration. Deletion and lookups report failure through return values (false, "", 0 or null) and
 * logs instead of exceptions, so callers must check results. deleteDirectory and deleteFile call
 * each other to remove a tree bottom-up.
 */
package com.calralix.game.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class Util {
	private static String TAG = "util";
	
	public static void ToastLong(final Activity activity, final int resId) {
		// Posting through runOnUiThread lets callers on worker threads show a toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	public static void ToastShort(final Activity activity, final int resId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * context is not used; logs every file under dir, with deeper levels getting four more '>' per
	 * level.
	 */
	public static void browserDir(Activity context, File dir) {
		printDir(dir, ">>>>");
    }
	
	/**
	 * Returns false when the clipboard service call throws; the error is logged.
	 */
	public static boolean copyToClipboard(Activity context, String content) {
		try {
		    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		    ClipData clip = ClipData.newPlainText("data", content);
		    clipboard.setPrimaryClip(clip);
		    return true;
		} catch (Exception ex) {
			Logger.exception(TAG, ex);
		}
		
	    return false;
	}

	/**
	 * Recursive: files go through deleteFile and subfolders through itself, then the folder itself
	 * is removed. Returns false if the path is missing or not a folder, or when any child fails;
	 * children deleted before that failure stay deleted.
	 */
	public static boolean deleteDirectory(String dirPath) {
        if (!dirPath.endsWith(File.separator)) {
        	dirPath = dirPath + File.separator;
        }
        
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
        	Logger.warning(TAG, "删除目录失败：" + dirPath + "不存在！");
            return false;
        }
        
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
            	flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                	break;
                }
            } else if (files[i].isDirectory()) { // 删除子目录
            	flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                	break;
                }
            }
        }
        if (!flag) {
        	Logger.error(TAG, "删除目录" + dirPath + "失败！");
        	return false;
        }
        
        // 删除当前目录
        if (dirFile.delete()) {
        	Logger.debug(TAG, "删除目录" + dirPath + "成功！");
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * Only removes regular files; a missing path or a directory logs a warning and returns false.
	 */
	public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
            	Logger.debug(TAG, "删除单个文件" + filePath + "成功！");
                return true;
            } else {
            	Logger.error(TAG, "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
        	Logger.warning(TAG, "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }
	
	/**
	 * Resolves the application label resource to a string, or null if any step throws.
	 */
	public static synchronized String getAppName(Activity context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			int labelRes = info.applicationInfo.labelRes;
			return context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static String getChannel(Activity context){
		try {
           ApplicationInfo info = context.getPackageManager().getApplicationInfo(
				   context.getPackageName(), PackageManager.GET_META_DATA);
           // Reads the "channel" manifest meta-data; missing meta-data makes this throw and
           // returns "".
           return info.metaData.getString("channel");
		} catch (Exception e) {
			Logger.exception(TAG, e);
		}
		
		return "";
    }
	
	@SuppressLint("MissingPermission")
	public static String getPhoneIMEI(Activity context) {
		try {
	        if (TextUtils.isEmpty("")) {
	        	// Returns the ANDROID_ID secure setting.
	        	return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	        }
		} catch (SecurityException e) {
			Logger.exception(TAG, e);
		}
		
		return "";
	}
	
	/**
	 * Joins the hex char strings of all package signatures in order; returns "" if the package
	 * lookup fails.
	 */
	public static String getSignature(Activity context){
        try {
            PackageInfo info = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            StringBuilder sb = new StringBuilder();
            for (Signature sig : signs) {
                sb.append(sig.toCharsString());
            }
            
            return sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
        	Logger.exception("getSignature", e);
        }
        
        return "";
    }
	
	@SuppressWarnings("deprecation")
	public static synchronized int getVersionCode(Activity context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			// Returns 0 when the lookup fails; getVersionName returns null in the same case.
			return info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	public static synchronized String getVersionName(Activity context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	private static void printDir(File file, String prefix) {
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
            	// Each level adds ">>>>" in front; a file directly under the start folder logs
            	// with eight '>' characters, one more level down with twelve.
            	printDir(files[i], ">>>>" + prefix);
            } else {
            	printFile(files[i], ">>>>" + prefix);
            }
        }
    }
	
	private static void printFile(File file, String prefix) {
		Logger.debug(TAG, String.format("%s%s\n", prefix, file.getAbsolutePath()));
    }
	
	@SuppressWarnings("deprecation")
	public static void vibrate(Activity context, long milliseconds)
	{
		Vibrator vibrator = (Vibrator)context.getSystemService(Service.VIBRATOR_SERVICE);
		// Devices without vibration hardware only log a warning.
		if (vibrator.hasVibrator())
		{
			Logger.debug(TAG, String.format("device vibrate for %d ms", milliseconds));
			vibrator.vibrate(milliseconds);
		}
		else
		{
			Logger.warning(TAG, "device has no vibrator");
		}
	}
}
