/*
 * Downloads files over HTTP into a private cache folder under the app's files directory and checks
 * cached copies against an expected MD5. Call init first, then requestDownload. It claims the file
 * name in the shared pending map, so a second request for the same name is refused while the first
 * is in flight. It then hashes any cached copy through isFileValid and calls downloadFile only
 * when the copy is missing or differs; downloadFile releases the claim when it ends. Cached files
 * are named name-version, and loadManifest reads a JSON manifest through SubtitleManager and
 * parses it into Manifest groups.
 */
package app.offlinecache;

import subtitle.SubtitleManager;
import config.ConfigManager;

import app.log.AppLogger;
import app.strings.AppBootstrap;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CacheManager {

    /**
     * Keys are file names with a download in flight and values are their URLs. The map is created
     * in init, so requestDownload and downloadFile must run after init.
     */
    public Map<String, String> pending;
    /**
     * Set by init. getCacheDir reads it, so every method that builds a path also needs init first.
     */
    public Context context;
    public static CacheManager instance;
    public static final Object lock = new Object();
    /**
     * Copied from ConfigManager each time init runs.
     */
    public String configId;


    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }


    // Up to three attempts; after a failed attempt it waits one second.
    public boolean downloadFile(String fileName, String url, String version) {
        // The target name is name-version, e.g. fileName tiles and version 3 give tiles-3. This is
        // the same name that isFileValid hashes.
        String targetName = this.fileName(fileName, version);
        boolean suc = false;
        int attempt = 0;
        while (attempt < 3) {
            attempt++;
            InputStream input = null;
            FileOutputStream output = null;
            boolean done = false;
            try {
                // A fresh client is built for every attempt, with 20 s connect and read timeouts
                // and a 10 s write timeout.
                Request request = (new Request.Builder()).url(url).build();
                OkHttpClient.Builder builder = (new OkHttpClient()).newBuilder();
                TimeUnit unit = TimeUnit.SECONDS;
                Response response = builder.connectTimeout(20L, unit).readTimeout(20L, unit).writeTimeout(10L, unit)
                        .build().newCall(request).execute();
                // Only status 200 counts. Any other code is logged, the response is closed and the
                // attempt is treated as failed.
                if (response.code() == 200) {
                    input = response.body().byteStream();
                    File file = new File(this.getCacheDir(), targetName);
                    // The stream opens without append, so an existing file of that name, including
                    // a partial copy from an earlier attempt, is overwritten.
                    output = new FileOutputStream(file);
                    byte[] buffer = new byte[2048];
                    int total = 0;
                    int read;
                    // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while (true) {
                        read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                        total += read;
                    }
                    output.flush();
                    // Set only after the whole body is written and flushed. An exception during
                    // the copy leaves a partial file behind and counts as a failed attempt.
                    done = true;
                } else {
                    AppLogger.INSTANCE.info(String.format(AppBootstrap.INSTANCE.getLocalizedString(30858),
                            targetName, response.code()));
                    response.close();
                }
            } catch (Exception e) {
                // Network and file errors alike are logged here, and the loop goes on to the next
                // attempt.
                AppLogger.INSTANCE.error(e, AppBootstrap.INSTANCE.getLocalizedString(30859) + targetName);
            } finally {
                // Streams are closed on every path. Close errors are ignored because done has
                // already decided the outcome.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (done) {
                suc = true;
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                break;
            }
        }

        // Removed whatever the outcome, matching the put in requestDownload, so a later request
        // for the same name can try again.
        this.pending.remove(fileName);
        return suc;
    }

    /**
     * e.g. abc becomes abc.json.
     */
    public String manifestFileName(String configId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(configId);
        stringBuilder.append(".json");
        return stringBuilder.toString();
    }

    public String fileName(String configId, String version) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(configId);
        stringBuilder.append("-");
        stringBuilder.append(version);
        return stringBuilder.toString();
    }

    /**
     * Returns null when the text is empty, when parsing fails or when the manifest has no groups,
     * so callers need only a null check. The directory path comes from configId and version, while
     * the file name comes from zoomId.
     */
    public Manifest loadManifest(String configId, String zoomId, String version) {
        try {
            String json = SubtitleManager.readText(filePath(configId, version), manifestFileName(zoomId));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Manifest manifest = new Manifest(json);
            // parse catches its own JSON errors and leaves groups null, and the check below turns
            // that into a null result.
            manifest.parse(1);
            if (manifest.getGroups() != null && !manifest.getGroups().isEmpty()) {
                return manifest;
            }
            return null;
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
            return null;
        }
    }


    /**
     * Builds the cache directory, a separator and name-version, e.g. cacheDir/tiles-3.
     */
    public String filePath(String configId, String version) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getCacheDir());
        stringBuilder.append(File.separator);
        stringBuilder.append(fileName(configId, version));
        return stringBuilder.toString();
    }


    /**
     * The base is the app files directory plus a subfolder name fetched by id from AppBootstrap.
     * The folder is created if absent; a failed mkdirs is not reported, and the path is still
     * returned.
     */
    public String getCacheDir() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.context.getFilesDir().getAbsolutePath());
        stringBuilder.append(File.separator);
        stringBuilder.append(AppBootstrap.INSTANCE.getLocalizedString(30049));
        String path = stringBuilder.toString();
        File base = new File(path);
        if (!base.exists()) {
            base.mkdirs();
        }

        return path;
    }


    /**
     * Can be called again: context and configId are replaced, but an existing pending map and its
     * entries are kept.
     */
    public void init(Context context, int mode) {
        this.context = context;
        this.configId = ConfigManager.Companion.getInstance().getConfigId();
        if (this.pending == null) {
            this.pending = new ConcurrentHashMap<>();
        }
    }


    /**
     * Returns false for an empty name or URL, or when the same name is already pending. Returns
     * true when the cached copy already matches expectedMd5, and otherwise returns the result of
     * downloadFile.
     */
    public boolean requestDownload(String fileName, String url, String expectedMd5, String appVersion) {
        if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url)) {
            // The check and the insert run under the map's lock, so two callers cannot both claim
            // the same name.
            synchronized (this.pending) {
                if (this.pending.containsKey(fileName)) {
                    return false;
                }
                this.pending.put(fileName, url);
            }

            // isFileValid returns false only when the file exists and its hash matches. In that
            // case the claim is released here and no download happens.
            if (!this.isFileValid(fileName, expectedMd5, appVersion)) {
                this.pending.remove(fileName);
                return true;
            }
            // downloadFile removes the pending entry itself.
            return this.downloadFile(fileName, url, appVersion);
        }
        return false;
    }

    // Returns true when the file is missing, unreadable or its MD5 differs from the expected one.
    public boolean isFileValid(String fileName, String expectedMd5, String version) {
        FileInputStream input = null;
        try {
            // Uses the same name-version name that downloadFile writes.
            File file = new File(getCacheDir(), fileName(fileName, version));
            if (!file.exists()) {
                return true;
            }
            input = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            while (true) {
                int len = input.read(buffer, 0, 1024);
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            byte[] hash = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking turns a signed byte into 0..255, and values below 16 get a leading zero
                // so each byte gives two hex digits. For example, byte -6 becomes 250 and then fa,
                // while byte 10 becomes 0a.
                int value = hash[i] & 255;
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            // Both sides are uppercased so the comparison ignores hex case.
            String actual = sb.toString().toUpperCase();
            String expected = expectedMd5.toUpperCase();
            boolean equal = TextUtils.equals(expected, actual);
            return !equal;
        } catch (Exception e) {
            // A null expectedMd5 or any read error lands here and counts as needing a download.
            return true;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
