/*
 * A lazily created singleton opens a disk cache of 10 MiB (10485760 bytes) in the http subfolder
 * of the app's cache directory. hashKey turns request keys into file names for it.
 */
package app.network.cache;

import cn.seltador.ease.app.App;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Holds the disk cache that {@link CacheInterceptor} writes answers to, in the app's cache
 * folder; diskCache stays null when the folder cannot be opened.
 */
public class CacheManager {
    private static final long MAX_SIZE = 10L * 1024 * 1024;
    private static CacheManager instance;

    public DiskCache diskCache;

    /**
     * App.instance must already be set when getInstance first runs. An IOException is printed and
     * leaves diskCache null for the life of the singleton, so users must check it.
     */
    private CacheManager() {
        try {
            diskCache = new DiskCache(new File(App.instance.getCacheDir(), "http"), MAX_SIZE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /** The cache key of a request key: its MD5 in hex, which the disk cache accepts as a name. */
    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // %032x keeps leading zeros: a digest starting with the byte 0x0f yields 32 hex digits
            // beginning with 0f, never 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
