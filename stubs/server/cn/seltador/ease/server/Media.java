// Part of the stand-in for the app's REST backend (cn.seltador.ease.server), which cannot be had here.
package cn.seltador.ease.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The media the content points at, made on request: solid-colour PNG placeholders and short sine-tone
 * WAV clips (which ExoPlayer plays), plus pictures the app uploaded. Also reads multipart uploads.
 */
final class Media {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();
    /** Uploaded avatars and feedback pictures: id -> {content type, bytes}. */
    static final Map<String, Object[]> UPLOADS = new ConcurrentHashMap<>();

    private Media() {
    }

    static void serve(EaseServer server, HttpExchange ex, String path) throws IOException {
        String[] p = EaseServer.split(path);
        String name = p.length == 3 ? p[2] : "";
        byte[] data;
        String type;
        if (p[1].equals("png") && name.matches("[0-9A-F]{6}\\.png")) {
            data = CACHE.computeIfAbsent(name, n -> png(Integer.parseInt(n.substring(0, 6), 16)));
            type = "image/png";
        } else if (p[1].equals("wav") && name.matches("\\d{2,4}-\\d{1,2}\\.wav")) {
            String[] fs = name.substring(0, name.length() - 4).split("-");
            data = CACHE.computeIfAbsent(name, n -> wav(Integer.parseInt(fs[0]), Integer.parseInt(fs[1])));
            type = "audio/wav";
        } else if (p[1].equals("upload") && UPLOADS.containsKey(name)) {
            data = (byte[]) UPLOADS.get(name)[1];
            type = (String) UPLOADS.get(name)[0];
        } else {
            EaseServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        // Players seek with byte ranges ("bytes=start-" or "bytes=start-end").
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]);
            int to = r[1].isEmpty() ? data.length - 1 : Math.min(data.length - 1, Integer.parseInt(r[1]));
            if (from >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                EaseServer.send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            EaseServer.send(ex, 206, type, part);
            return;
        }
        EaseServer.send(ex, 200, type, data);
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put(new byte[3]).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A mono 16-bit 16 kHz WAV of a sine tone, faded in and out so it does not click. */
    static byte[] wav(int hz, int seconds) {
        int rate = 16000;
        int n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        int fade = rate / 20;
        for (int i = 0; i < n; i++) {
            double env = Math.min(1.0, Math.min(i, n - 1 - i) / (double) fade);
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 9000 * env));
        }
        return b.array();
    }

    /** Keeps an uploaded picture and returns the URL it is served at. */
    static String keep(EaseServer server, Part part) {
        boolean png = part.fileName != null && part.fileName.endsWith(".png");
        String id = "u" + server.store.nextId() + (png ? ".png" : ".jpg");
        // The app labels pictures vaguely (image/*, multipart/form-data): go by the file name then.
        String type = part.type != null && part.type.matches("image/[a-z]+") ? part.type : png ? "image/png" : "image/jpeg";
        UPLOADS.put(id, new Object[]{type, part.data});
        return server.baseUrl() + "/media/upload/" + id;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String fileName;
        String type;
        byte[] data;
    }

    static List<Part> parts(String contentType, byte[] body) {
        List<Part> out = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return out;
        byte[] sep = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            Part part = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-type:")) part.type = h.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(h, "name");
                    part.fileName = attr(h, "filename");
                }
            }
            int end = next - 2;
            part.data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, part.data, 0, part.data.length);
            out.add(part);
            pos = next;
        }
        return out;
    }

    private static String attr(String header, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
