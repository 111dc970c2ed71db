package com.melsaro.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A caching proxy for ad resources (videos, images): a resource read through its proxy URL is
 * fetched once from its origin, stored in the cache folder and served from there afterwards.
 * Listeners registered for a URL hear how much of it is cached.
 */
public class ImageLoaderConfig {

    private final File cacheDir;
    private final Map<String, List<Object>> listeners = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    private ImageLoaderConfig(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static class ResourceCacheBuilder {
        private File cacheDirectory;

        public ResourceCacheBuilder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "resource-cache");
        }

        public ResourceCacheBuilder cacheDirectory(File directory) {
            if (directory != null) {
                cacheDirectory = directory;
            }
            return this;
        }

        public ResourceCacheBuilder cacheDir(File directory) {
            return cacheDirectory(directory);
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(cacheDirectory);
        }
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    /**
     * The cached file's address when the resource is complete, else the proxy address that
     * fetches and caches it while serving it.
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        try {
            return "http://127.0.0.1:" + ensureServer() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            SdkLog.loge("ImageLoaderConfig", "proxy not started: " + e.getMessage());
            return url;
        }
    }

    public void registerListener(DownloadListener listener, String url) {
        addListener(listener, url);
    }

    public void unregisterListener(DownloadListener listener, String url) {
        List<Object> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void registerCacheListener(DownloadListener3 listener, String url) {
        addListener(listener, url);
    }

    public void unregisterCacheListener(DownloadListener3 listener) {
        for (List<Object> list : listeners.values()) {
            list.remove(listener);
        }
    }

    private void addListener(Object listener, String url) {
        if (listener == null || url == null) {
            return;
        }
        List<Object> list = listeners.get(url);
        if (list == null) {
            listeners.put(url, list = new CopyOnWriteArrayList<>());
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private void notifyProgress(File file, String url, int percent) {
        List<Object> list = listeners.get(url);
        if (list == null) {
            return;
        }
        for (Object listener : list) {
            if (listener instanceof DownloadListener) {
                ((DownloadListener) listener).onCacheAvailable(file, url, percent);
            } else if (listener instanceof DownloadListener3) {
                ((DownloadListener3) listener).onCacheProgress(file, url, percent);
            }
        }
    }

    File getCacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null && path.lastIndexOf('.') > 0 && path.length() - path.lastIndexOf('.') <= 5) {
            extension = path.substring(path.lastIndexOf('.'));
        }
        return new File(cacheDir, md5(url) + extension);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    private synchronized int ensureServer() throws IOException {
        if (serverSocket == null || serverSocket.isClosed()) {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            final ServerSocket socket = serverSocket;
            Thread acceptor = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!socket.isClosed()) {
                        try {
                            final Socket client = socket.accept();
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    serve(client);
                                }
                            });
                        } catch (IOException e) {
                            return;
                        }
                    }
                }
            }, "resource-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return serverSocket.getLocalPort();
    }

    /**
     * Answers one proxy request: from the cached file, or by fetching the origin while writing
     * the cache file and the reply at once.
     */
    private void serve(Socket client) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            OutputStream out = client.getOutputStream();
            File file = getCacheFile(url);
            if (file.exists()) {
                writeHead(out, file.length());
                copy(new FileInputStream(file), out, null, 0, url);
            } else {
                fetch(url, file, out);
            }
            out.flush();
        } catch (Exception e) {
            SdkLog.loge("ImageLoaderConfig", "proxy request failed: " + e.getMessage());
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void fetch(String url, File file, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            out.write(("HTTP/1.1 " + code + " Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            return;
        }
        long length = connection.getContentLength();
        writeHead(out, length);
        File temp = File.createTempFile(file.getName() + "-dl", ".download", file.getParentFile());
        FileOutputStream cacheOut = new FileOutputStream(temp);
        boolean complete = false;
        try {
            complete = copy(connection.getInputStream(), out, cacheOut, length, url);
        } finally {
            cacheOut.close();
            connection.disconnect();
            if (!complete) {
                temp.delete();
            }
        }
        if (complete && temp.renameTo(file)) {
            notifyProgress(file, url, 100);
        } else {
            temp.delete();
        }
    }

    private static void writeHead(OutputStream out, long length) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
    }

    /**
     * Copies in to the reply (and to the cache file when given), telling listeners the cached
     * percentage as it grows. Returns whether the whole body arrived.
     */
    private boolean copy(InputStream in, OutputStream out, OutputStream cacheOut, long length, String url) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int lastPercent = -1;
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (cacheOut != null) {
                    cacheOut.write(buffer, 0, n);
                }
                try {
                    out.write(buffer, 0, n);
                } catch (IOException clientGone) {
                    // The reader went away; the cache file is still completed.
                    out = new java.io.ByteArrayOutputStream() {
                        @Override
                        public void write(byte[] b, int off, int len) {
                        }
                    };
                }
                total += n;
                if (cacheOut != null && length > 0) {
                    int percent = (int) (total * 100 / length);
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        notifyProgress(null, url, percent);
                    }
                }
            }
        } finally {
            in.close();
        }
        return length < 0 || total == length;
    }
}
