/*
 * Configures the Universal Image Loader singleton with an unbounded disk cache under the SDK's
 * image cache path. It also installs a downloader that turns network IOExceptions into a null
 * stream. Shared display options cache images both in memory and on disk. initImageLoaderConfig
 * has to run before ImageLoader is used, because the library rejects display calls before init.
 */
package com.melsaro.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
	
	private final static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
			.build();

	public static DisplayImageOptions getDefaultOption() {
		return defaultOption;
	}
	/**
	 * ImageLoader的初始化
	 */
	public static void initImageLoaderConfig(Context context) {

		// A cached file's name is the library's hash of the URI plus a suffix, so the original
		// file name and extension survive in the cache.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).diskCache(new UnlimitedDiskCache(new File(AppConstants.DownloadPaths.IMAGE_CACHE_PATH), null, new HashCodeFileNameGenerator() {
			@Override
			public String generate(String imageUri) {

				// Every null or empty URI maps to the same cache file name.
				if(imageUri == null || TextUtils.isEmpty(imageUri)) {
					return "null.jpg";
				}
				Uri url = Uri.parse(imageUri);
				String lastPathName = url.getLastPathSegment();

				if (lastPathName != null) {
					String fileName = FileUtils.getExtensionName(lastPathName);
					// When FileUtils reports an extension that differs from the whole path
					// segment, the full segment is appended. For example, a hash of 12345 with the
					// segment cat.png gives 12345.cat.png; otherwise .jpg is used, as in
					// 12345.jpg.
					if (fileName != null && !fileName.equals(lastPathName)) {
						// 生成的名称拼接原始文件名,作为文件保存名称.
						return super.generate(imageUri) + "."
								+ lastPathName;
					}
				}
				// 默认.jpg后缀
				return super.generate(imageUri) + ".jpg";
			}
		})).imageDownloader(new BaseImageDownloader(context) {// 读取失败时返回null而不抛出异常
			@Override
			protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
				try {
					return super.getStreamFromNetwork(imageUri, extra);
				}catch (IOException e) {
					// Returning null makes the load fail quietly instead of passing the exception
					// up to the loader.
					return null;
				}
			}
		})
				.build();

		/* Initialize ImageLoader with configuration */
		ImageLoader.getInstance().init(configuration);
		FileUtils.hideMedia(AppConstants.DownloadPaths.IMAGE_CACHE_PATH);
	}

	private static boolean hasStoragePermission() {
		// True only when both the read and write external storage permissions are granted to the
		// application.
		return ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
