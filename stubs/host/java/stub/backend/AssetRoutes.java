// Stand-in for the app's REST backend (not the real server): files served by URL - uploaded images
// (GET /uploads/<file>, the bytes the app sent) and generated placeholders for the seed's product
// art (GET /assets/<name>.png a small solid-colour PNG, GET /assets/<name>.json a minimal Lottie
// animation with one solid rectangle shape).
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class AssetRoutes {
    private AssetRoutes() {
    }

    /** Routes that read only thread-safe data and run without the state lock. */
    interface Unlocked extends Http.Handler {
    }

    static void register(Http.Router r, State s) {
        r.add("GET", "uploads/{name}", (Unlocked) q -> {
            State.Upload u = s.uploads.get(q.p("name"));
            return u == null ? notFound() : new Http.Raw(200, u.type, u.bytes);
        });

        r.add("GET", "assets/{name}", (Unlocked) q -> {
            String name = q.p("name");
            int rgb = colour(name.replaceFirst("\\.[a-z]+$", ""));
            if (name.endsWith(".png")) {
                return new Http.Raw(200, "image/png", png(32, 32, rgb));
            }
            if (name.endsWith(".json")) {
                return new Http.Raw(200, "application/json; charset=utf-8", lottie(name, rgb).getBytes(StandardCharsets.UTF_8));
            }
            return notFound();
        });
    }

    private static Http.Raw notFound() {
        return new Http.Raw(404, "application/json; charset=utf-8",
                "{\"result\":false,\"message\":\"Not found\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
    }

    /** A stable, fairly bright colour per name. */
    static int colour(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        int red = 64 + ((h >>> 16) & 0xff) * 3 / 4, green = 64 + ((h >>> 8) & 0xff) * 3 / 4, blue = 64 + (h & 0xff) * 3 / 4;
        return (red << 16) | (green << 8) | blue;
    }

    /** A w x h PNG of one colour (8-bit RGB). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A 200x200, 30-frame Lottie animation: one shape layer holding one filled rounded rectangle. */
    static String lottie(String name, int rgb) {
        String c = String.format(Locale.ROOT, "[%.3f,%.3f,%.3f,1]",
                ((rgb >> 16) & 0xff) / 255.0, ((rgb >> 8) & 0xff) / 255.0, (rgb & 0xff) / 255.0);
        String zero = "{\"a\":0,\"k\":0}";
        return "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":200,\"h\":200,\"nm\":\"" + name.replace("\"", "")
                + "\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"shape\",\"sr\":1,"
                + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":" + zero + ",\"p\":{\"a\":0,\"k\":[100,100,0]},"
                + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,"
                + "\"shapes\":[{\"ty\":\"gr\",\"nm\":\"group\",\"it\":["
                + "{\"ty\":\"rc\",\"nm\":\"rect\",\"d\":1,\"s\":{\"a\":0,\"k\":[140,140]},\"p\":{\"a\":0,\"k\":[0,0]},\"r\":{\"a\":0,\"k\":20}},"
                + "{\"ty\":\"fl\",\"nm\":\"fill\",\"c\":{\"a\":0,\"k\":" + c + "},\"o\":{\"a\":0,\"k\":100},\"r\":1},"
                + "{\"ty\":\"tr\",\"p\":{\"a\":0,\"k\":[0,0]},\"a\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[100,100]},"
                + "\"r\":" + zero + ",\"o\":{\"a\":0,\"k\":100},\"sk\":" + zero + ",\"sa\":" + zero + "}]}],"
                + "\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";
    }
}
