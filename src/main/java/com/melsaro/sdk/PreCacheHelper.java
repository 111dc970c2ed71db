/*
 * Pre-downloads ad materials and tells callers whether a material URL can be served from that
 * cache. preloadMaterials fetches a URL list from PreCacheApi on the thread pool and skips URLs
 * the resource cache already holds. For each missing URL it registers a progress listener and
 * calls downloadResource, which reads the cache's proxy URL to its end. getCachedUrl later swaps a
 * cached URL for its proxy URL. The resource and video caches are each built lazily in
 * DeviceUtils' folders and kept in the CacheHolder singleton, so every caller shares them.
 */
package com.melsaro.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.melsaro.sdk.core.model.PreCacheModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class PreCacheHelper {
    /**
     * 获取视频帧的Bitmap，找不到时返回null
     *
     * @param inputUrl 源路径
     * @param isFile   本地文件标识 true 本地，false线上
     * @return 视频帧的Bitmap，找不到时返回null
     */
    public static Bitmap getVideoFrame(String inputUrl, boolean isFile, long timeUs) throws IOException {
        // Local paths use setDataSource(String) and remote URLs the variant with an empty header
        // map. OPTION_CLOSEST takes the frame nearest timeUs even if it is not a sync frame. Any
        // failure returns null, and the retriever is released in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (isFile) {
                retriever.setDataSource(inputUrl);
            } else {
                retriever.setDataSource(inputUrl, new HashMap<String, String>());
            }
            bitmap = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
        return bitmap;
    }

    /**
     * 获取广告素材的预缓存
     *
     * @param context 上下文
     * @return ResourceCache 预缓存
     */
    public static ImageLoaderConfig getResourceCache(Context context) {
        // Builds the shared cache on first use, rooted at getPreCacheDir, and stores it in
        // CacheHolder for later calls to reuse; if building fails, null is returned and nothing is
        // stored.
        ImageLoaderConfig cache = CacheHolder.getInstance().getResourceCache();
        try {
            Context appContext = context.getApplicationContext();
            if (cache == null) {
                cache = new ImageLoaderConfig.ResourceCacheBuilder(appContext).cacheDirectory(DeviceUtils.getPreCacheDir(appContext)).build();
                CacheHolder.getInstance().setResourceCache(cache);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return cache;
    }

    /**
     * 获取素材地址，已预缓存时返回缓存地址，否则返回原始地址
     *
     * @param context 上下文
     * @param url     原始素材地址
     * @return 可使用的素材地址
     */
    public static String getCachedUrl(Context context, String url) {
        try {
            // If getResourceCache returned null, isCached throws inside the try and the original
            // URL is returned, the same as for an uncached URL.
            ImageLoaderConfig cache = getResourceCache(context);
            if (cache.isCached(url)) {
                AdLog.info("广告素材资源已提前缓存，使用预缓存的资源");
                return cache.getProxyUrl(url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdLog.info("预缓存中无该广告素材资源，使用原始广告素材");
        return url;
    }


    /**
     * 发起预缓存的请求，如果sdk调用接口后判断返回的数据中应该还有预缓存的素材url列表
     *
     * @param context 上下文
     */
    public static void preloadMaterials(Context context) {
        try {
            //根据设置，不加载预缓存
            if (!SdkConfig2.getInstance().isNeedPreLoadMaterial()) {
                AdLog.info("根据设置，不加载资源预缓存请求");
                return;
            }
            AdLog.info("发起预缓存请求");
            // The list request and the loop run on ThreadPool, so this method returns at once.
            ThreadPool.execute(new Thread() {
                @Override
                public void run() {
                    try {
                        //请求一个预缓存资源列表
                        ArrayList<PreCacheModel> resources = PreCacheApi.requestPreCacheList(context);

                        // A null or empty list ends the task after logging.
                        if (resources == null || resources.size() == 0) {
                            AdLog.error("接口未返回需要预缓存的资源。");
                            return;
                        }

                        ImageLoaderConfig globalCache = getResourceCache(context);
                        // Cached URLs are skipped with a debug log. Wi-Fi is checked only when an
                        // uncached URL is met, and the first uncached URL found off Wi-Fi ends the
                        // whole loop, so later URLs are not even checked against the cache.
                        for (int i = 0; i < resources.size(); i++) {
                            PreCacheModel res = resources.get(i);
                            String url = res.url;

                            // 检查是否已被缓存
                            if (globalCache.isCached(url)) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("资源 ");
                                builder.append(url);
                                builder.append(" 已在预缓存目录中，本地地址：");
                                builder.append(globalCache.getProxyUrl(url));
                                AdLog.debug(builder.toString());

                                continue;
                            } else if (!DeviceUtils.isWifiConnected(context)) { // 当前在不是Wifi环境
                                AdLog.warn("当前非WIFI环境，不去预缓存资源");
                                // 当前在WIFI情况下再去缓存
                                return;
                            } else {
                                StringBuilder builder = new StringBuilder();
                                builder.append("资源 ");
                                builder.append(url);
                                builder.append(" 开始预缓存");
                                AdLog.debug(builder.toString());

                                // p is the 1-based position in the list, used only in the
                                // completion log, so the third entry logs "第3个资源".
                                final int p = i + 1;
                                // Acts only when percentage reaches 100: it logs the local file
                                // path and position, then unregisters itself for this URL.
                                DownloadListener listener = new DownloadListener() {
                                    @Override
                                    public void onCacheAvailable(File file, String url, int percentage) {
                                        // 预缓存完成
                                        if (percentage == 100) {
                                            try {
                                                StringBuilder builder = new StringBuilder();
                                                builder.append("资源 ");
                                                builder.append(url);
                                                builder.append(" 预缓存完成，本地地址：");
                                                builder.append(file.getPath());
                                                AdLog.debug(builder.toString());

                                                builder = new StringBuilder();
                                                builder.append("第");
                                                builder.append(p);
                                                builder.append("个资源 ");
                                                builder.append("预缓存完成");
                                                AdLog.info(builder.toString());
                                                globalCache.unregisterListener(this, url);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                // 添加监听器
                                globalCache.registerListener(listener, url);
                                downloadResource(globalCache, url);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void downloadResource(final ImageLoaderConfig resourceCache, final String key) {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Opens the proxy URL on a pool thread and reads it in 1 KB chunks to the
                        // end, discarding the bytes. Reading drives the transfer, and any caching
                        // or progress report is left to resourceCache and its listeners. The
                        // stream is closed in finally even when a read fails.
                        URL url = new URL(resourceCache.getProxyUrl(key));
                        InputStream inputStream = url.openStream();
                        try {
                            byte[] buffer = new byte[1024];
                            while ((inputStream.read(buffer)) != -1) ;
                        } finally {
                            inputStream.close();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            ThreadPool.execute(thread);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*
     * 递归删除
     */
    public static void deleteRecursively(File f) {
        try {
            if (f == null) {
                AdLog.error("not a path");
                return;
            }
            // listFiles returns null when f is not a directory or cannot be read; that is logged
            // and ends the call.
            File[] files = f.listFiles();
            if (files == null) {
                AdLog.error("not a readable directory: " + f);
                return;
            }
            for (File child : files) {
                // Subdirectories are emptied before their own delete, since File.delete fails on a
                // non-empty directory. Only the contents go: for a folder holding a/x.txt and
                // y.txt, the call deletes x.txt, a and y.txt, and the folder itself remains.
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }

                if (!child.delete()) {
                    AdLog.error("failed to delete file: " + child);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频解码缓存
     *
     * @param context 上下文
     * @return VideoCache 视频预缓存
     */
    public static ImageLoaderConfig getVideoResourceCache(Context context) {
        // Same lazy, shared build as getResourceCache, but rooted at getVideoCacheDir and stored
        // through CacheHolder's video slot.
        ImageLoaderConfig cache = CacheHolder.getInstance().getVideoCache();
        try {
            Context appContext = context.getApplicationContext();
            if (cache == null) {
                cache = new ImageLoaderConfig.ResourceCacheBuilder(appContext).cacheDirectory(DeviceUtils.getVideoCacheDir(appContext)).build();
                CacheHolder.getInstance().setVideoCache(cache);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return cache;
    }
}
