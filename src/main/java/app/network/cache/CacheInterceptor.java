/*
 * Sends each request on to the network first, then copies the text of some responses into the disk
 * cache that CacheManager holds. A response is saved only when the device is connected and the
 * request has a Cache-Control header without no-cache. The cache key is the URL plus, for POST,
 * the request body text, and it is hashed before use. The response is returned unchanged in every
 * case.
 */
package app.network.cache;

import android.text.TextUtils;

import cn.seltador.ease.app.App;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.log.Logger;
import app.util.AppHelpers;
import app.util2.NetworkUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSource;

public class CacheInterceptor implements Interceptor {
    
    /**
     * Builds the key from the full URL, with the POST body decoded and appended; for example, a
     * POST of {"id":1} to /api/item gives "/api/item" followed by "{"id":1}". Other methods use
     * the URL alone.
     */
    public static String buildKey(Request request) {
        String url = request.url().toString();
        RequestBody body = request.body();
        Charset charset = StandardCharsets.UTF_8;
        
        StringBuilder key = AppHelpers.newBuilder(url);
        if (request.method().equals("POST")) {
            MediaType mediaType = body.contentType();
            if (mediaType != null) {
                // Uses the body's declared charset and falls back to UTF-8 when it has none.
                charset = mediaType.charset(StandardCharsets.UTF_8);
            }
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                // If writing the body fails, the exception is printed and only the bytes written
                // so far are added to the key.
                e.printStackTrace();
            }
            key.append(buffer.readString(charset));
        }
        
        return key.toString();
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        final Request request = realInterceptorChain.request();
        
        // The network call always happens first, so here the cache is only written, never read.
        Response response = realInterceptorChain.proceed(request);
        // Only cache while connected and when the request carries a Cache-Control header without no-cache
        if (NetworkUtils.isNetworkConnected(App.instance)) {
            if (request.header("Cache-Control") == null || request.cacheControl().noCache()) {
                return response;
            }
        }
        else {
            return response;
        }
        Logger.log(String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %s", request.method(), request.url(), request.headers()));
        Logger.log("cache: " + request.cacheControl());
        
        ResponseBody responseBody = response.body();
        Charset charset = StandardCharsets.UTF_8;
        MediaType contentType = responseBody.contentType();
        BufferedSource source = responseBody.source();
        // Loads the whole body into the source's buffer so it can be read as one string.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        if(contentType!=null)charset = contentType.charset(StandardCharsets.UTF_8);
    
        String key = buildKey(request);
        // Reads from a clone so the buffered bytes are still there when the caller reads the
        // response body.
        String json = buffer.clone().readString(charset);
        if (!TextUtils.isEmpty(json)) {
            CacheManager cacheManager = CacheManager.getInstance();
            DiskCache diskCache = cacheManager.diskCache;
            if (diskCache != null) {
                OutputStream stream = null;
                try {
                    // A null editor skips the write, but the log below still runs.
                    DiskCache.Editor editor = diskCache.edit(CacheManager.hashKey(key));
                    if (editor != null) {
                        // The JSON is written to value slot 0 of the entry.
                        stream = editor.newOutputStream(0);
                        stream.write(json.getBytes());
                        stream.flush();
                        editor.commit();
                        cacheManager.diskCache.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Logger.log(2, "CacheManager", "put cache-> key:" + key + "-> json:" + json);
        }
        return response;
    }
}
