/*
 * Downloads one patch archive over HTTP with OkHttp, resuming a partial download where it can,
 * then extracts it under the app's files directory. Every outcome is reported to the JavaScript
 * side as JSON through NativeCall: byte progress, extraction progress, and a final patchFinish
 * message with an error code (0 on success). downloadPatch stores the URL, file name and target
 * directory in the shared singleton, and _startDownloadTask reads them. The download callback
 * writes the file and then calls _unzipPatchFile on the same callback thread. init must supply the
 * Activity before downloadPatch or CleanCache, since both use it for the files directory.
 */
package com.calralix.game.utils;

import android.app.Activity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PatchDownloader {
	private static String TAG = "PatchDownloader";
	private static PatchDownloader _instance;
	
	private OkHttpClient _httpClient = null;
	/**
	 * Set when a download starts and cleared by _onFinish; downloadPatch uses it to turn away a
	 * second request with code 2003.
	 */
	private boolean _isProcessing = false;
	private String _patchUrl = null;
	private String _patchFileName = null;
	/**
	 * Name of the extraction folder under getFilesDir(), set from downloadPatch's extractDirName.
	 */
	private String _cacheDir = null;
	private String _tempFileNameSuffix = ".temp";
	private String _patchDirName = "patch";
	private Activity _mContext = null;
	
	/**
	 * Sends {"msg":"patchFinish","args":{"errcode":n}} to JS. It clears _isProcessing first, so
	 * any finish code, error or success, lets the next downloadPatch run.
	 */
	private void _onFinish(int errcode) {
		try {
			Logger.debug(TAG, String.format("_onFinish errcode = %d", errcode));
			_isProcessing = false;
			JSONObject jmsg = new JSONObject();
			jmsg.put("msg", "patchFinish");
			JSONObject jargs = new JSONObject();
			jargs.put("errcode", errcode);
			jmsg.put("args", jargs);
			NativeCall.getInstance().callJs(jmsg.toString());
		} catch (JSONException e) {
			Logger.exception(TAG, e);
		}
	}

	/**
	 * Reports bytes written so far against the expected total, counting any bytes resumed from an
	 * earlier partial file.
	 */
	private void _onProgress(long currentSize, long totalSize) {
		try {
			JSONObject jmsg = new JSONObject();
			jmsg.put("msg", "patchProgress");
			JSONObject jargs = new JSONObject();
			jargs.put("current", currentSize);
			jargs.put("total", totalSize);
			jmsg.put("args", jargs);
			NativeCall.getInstance().callJs(jmsg.toString());
		} catch (JSONException e) {
			Logger.exception(TAG, e);
		}
	}

	/**
	 * Reports how many extracted files are done out of the count found in the first pass over the
	 * archive.
	 */
	private void _onZipProgress(int current, int total) {
		try {
			JSONObject jmsg = new JSONObject();
			jmsg.put("msg", "patchUnzipProgress");
			JSONObject jargs = new JSONObject();
			jargs.put("current", current);
			jargs.put("total", total);
			jmsg.put("args", jargs);
			NativeCall.getInstance().callJs(jmsg.toString());
		} catch (JSONException e) {
			Logger.exception(TAG, e);
		}
	}
	
	/**
	 * Posts the setup step to the UI thread; the HTTP call is then enqueued, so the body is read
	 * on an OkHttp worker thread.
	 */
	private void _startDownloadTask(final PatchDownloader downloader) {
		downloader._isProcessing = true;
		final Runnable r = new Runnable() {
			@Override
			public void run() {
				// Layout is <filesDir>/patch/<patchFileName>; bytes go to the ".temp" sibling
				// until the download completes.
				final String dirPath = downloader._mContext.getFilesDir().getAbsolutePath() + "/" + downloader._patchDirName + "/";
				final String patchFilePath = dirPath + downloader._patchFileName;
				final String patchFileTempPath = patchFilePath + downloader._tempFileNameSuffix;
				final File patchFileTemp = new File(patchFileTempPath);
				if (patchFileTemp.isDirectory()) {
					_onFinish(2004);
					return;
				}
				
				final File patchFile = new File(patchFilePath);
				if (patchFile.isDirectory()) {
					_onFinish(2004);
					return;
				}
				
				long startLength = 0;
				if (!patchFileTemp.exists()) {
					// 临时文件不存在时删除补丁目录
					Util.deleteDirectory(dirPath);
				} else {
					// A leftover temp file means an earlier download stopped partway; its length
					// is where this one resumes.
					startLength = patchFileTemp.length();
				}
				
				// 创建补丁目录
				if (!patchFileTemp.getParentFile().isDirectory() && !patchFileTemp.getParentFile().mkdirs()) {
					_onFinish(2005);
					return;
				}
				
				Request.Builder builder = new Request.Builder().url(downloader._patchUrl);
				if (startLength > 0) {
					// For example, 1000 bytes already on disk sends "bytes=1000-". A fresh
					// download sends no range and gets the whole file.
					builder.addHeader("RANGE", "bytes=" + startLength + "-");
				}
				Request request = builder.build();
				
				final long _startLength = startLength;
				downloader._httpClient.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						Logger.exception(TAG, e);
						// Network-level failure (no HTTP response) reports 2002.
						_onFinish(2002);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						final int BUFFER_SIZE = 1024 * 4;
						byte[] buf = new byte[BUFFER_SIZE];
						int len;
						InputStream is = null;
						FileOutputStream fos = null;
						try {
							int responseCode = response.code();
							Logger.debug(TAG, "download http response code = " + responseCode);
							if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
								_onFinish(2000);
								return;
							}
							
							// Any code from 200 to 206 is taken as success; other non-404 codes
							// fall through to 2001.
							if (response.code() >= 200 && response.code() <= 206) {
								// 只有206才是续传的部分，其他成功码带回整个文件
								long offset = responseCode == HttpURLConnection.HTTP_PARTIAL ? _startLength : 0;
								// 响应内容长度，续传时加上已下载的部分
								long total = offset + response.body().contentLength();
								// Example: 1000 bytes resumed and a 206 reply with contentLength
								// 4000 gives total 5000, and progress starts at 1000. A 200 reply
								// ignores the old bytes and overwrites the temp file from zero.
								long current = offset;
								is = response.body().byteStream();
								if (offset > 0) {
									// 文件续传
									fos = new FileOutputStream(patchFileTemp, true);
								} else {
									fos = new FileOutputStream(patchFileTemp, false);
								}
								
								while ((len = is.read(buf)) != -1) {
									// 累计已下载长度，然后进行回调
									current += len;
									fos.write(buf, 0, len);
									_onProgress(current, total);
								}
								
								fos.flush();
								
								// 下载完成
								if (patchFile.exists()) {
									// An older complete patch with the same name must go before
									// the rename; failure to delete reports 2006.
									if (!patchFile.delete()) {
										_onFinish(2006);
										return;
									}
								}
								
								patchFileTemp.renameTo(patchFile);
								
								// Extraction runs on this OkHttp callback thread, before the
								// finally block closes the streams.
								_unzipPatchFile(patchFile);
							} else {
								_onFinish(2001);
								return;
							}
						} catch (IOException e) {
							_onFinish(2002);
						} finally {
							try {
								if (is != null) {
									is.close();
								}
								
								if (fos != null) {
									fos.close();
								}
								response.close();
							} catch (IOException e) {
								Logger.exception(TAG, e);
								_onFinish(2002);
							}
						}
					}
				});
			}
		};
		
		downloader._mContext.runOnUiThread(r);
	}
	
	/**
	 * Reads the archive twice. The first pass counts file entries that land inside the
	 * destination, giving the progress total. The second pass writes them out.
	 */
	private void _unzipPatchFile(final File patchFile) {
		// 解压文件
		Logger.debug(TAG, "[download done] -------------------------------");
		Util.browserDir(_mContext, _mContext.getFilesDir());
		Logger.debug(TAG, "-------------------------------");
		
		// 在下载回调的线程里解压，不占用主线程
		new Runnable() {
			@Override
			public void run() {
				ZipInputStream zs = null;
				try {
					int compressedFileSize = 0;
					// Destination is <filesDir>/<_cacheDir>, separate from the patch download
					// directory.
					final String destPath = _mContext.getFilesDir().getAbsolutePath() + "/" + _cacheDir;
					final File destDir = new File(destPath);
					zs = new ZipInputStream(new FileInputStream(patchFile));
					ZipEntry entry = null;
					while ((entry = zs.getNextEntry()) != null) {
						Logger.debug(TAG, entry.getName());
						// Directory entries and entries whose resolved path leaves destDir are not
						// counted, matching what the second pass writes.
						if (entry.isDirectory() || !_isInsideDir(destDir, new File(destPath, entry.getName()))) {
							continue;
						}
						
						compressedFileSize += 1;
					}
					
					zs.close();
					
					// 解压缩
					zs = new ZipInputStream(new BufferedInputStream(new FileInputStream(patchFile)));
					entry = null;
					byte[] buffer = new byte[1024 * 1024];
					int counter = 0;
					while ((entry = zs.getNextEntry()) != null) {
						File file = new File(destPath, entry.getName());
						// Entries such as "../x" resolve outside destDir and are skipped, not
						// written.
						if (!_isInsideDir(destDir, file)) {
							Logger.debug(TAG, entry.getName() + " is outside " + destPath);
							continue;
						}
						// For a file entry, its parent folder is created first, so archives
						// without explicit directory entries still extract.
						File dir = entry.isDirectory() ? file : file.getParentFile();
						if (!dir.isDirectory() && !dir.mkdirs()) {
							throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
						}
						
						if (entry.isDirectory()) {
							Logger.debug(TAG, entry.getName() + " is directory");
							continue;
						}
						FileOutputStream os = new FileOutputStream(file);
						try {
							Logger.debug(TAG, "unzipping file " + file.getAbsolutePath());
							int count;
							while ((count = zs.read(buffer)) != -1) {
								os.write(buffer, 0, count);
							}
							
							// Counter increments only after a file is fully written, so it ends
							// equal to compressedFileSize.
							_onZipProgress(++counter, compressedFileSize);
						} catch (Exception e) {
							_onFinish(2007);
							return;
						} finally {
							os.close();
						}
					}
					
					// Reached only after every entry is processed without an exception.
					_onFinish(0);
				} catch (Exception e) {
					Logger.exception(TAG, e);
					_onFinish(2007);
				} finally {
					try {
						if (zs != null) {
							zs.close();
						}
					} catch (IOException e) {
						Logger.exception(TAG, e);
					}
				}
			}
		}.run();
	}
	
	/**
	 * Compares canonical paths, which resolve ".." and symlinks. The trailing separator on the
	 * prefix stops "/files/cache2" matching base "/files/cache". The base itself counts as inside.
	 */
	private static boolean _isInsideDir(File baseDir, File file) throws IOException {
		String base = baseDir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}
	
	/**
	 * Lazily created single instance; synchronized so concurrent first calls share one object.
	 */
	public static synchronized PatchDownloader getInstance() {
		if (_instance == null) {
			_instance = new PatchDownloader();
		}
		
		return _instance;
	}

	public void CleanCache() {
		// Clears the fixed "tcg-remote-assets" folder under the files directory, whatever
		// _cacheDir is set to.
		final String destPath = _mContext.getFilesDir().getAbsolutePath() + "/tcg-remote-assets";
		File extractDir = new File(destPath);
		if (extractDir.exists() && extractDir.isDirectory()) {
			Util.deleteDirectory(destPath);
		}
	}
	
	public void downloadPatch(String url, String extractDirName) {
		if (_isProcessing) {
			// Reports busy to JS without touching the download already running.
			_onFinish(2003);
			// _onFinish clears the flag, but the running download is still in progress
			_isProcessing = true;
			return;
		}
		
		this._patchUrl = url;
		this._cacheDir = extractDirName;
		int pos = url.lastIndexOf("/");
		// The file name is the text after the last "/", e.g. ".../p/v2.zip" gives "v2.zip"; a URL
		// with no "/" uses "patch_unknown".
		this._patchFileName = pos != -1 ? url.substring(pos + 1) : "patch_unknown";
		
		if (_httpClient == null) {
			// Built once and reused for later patches; redirects are followed so the final file is
			// what gets saved.
			_httpClient = new OkHttpClient()
					.newBuilder()
					.followRedirects(true)
					.followSslRedirects(true)
					.build();
		}
		
		_startDownloadTask(this);
	}
	
	public void init(Activity context) {
		this._mContext = context;
	}
}
