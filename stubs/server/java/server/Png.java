// Stand-in for the app's server, which can't be had: the plain placeholder pictures that
// HealthServer serves for the image paths of its seed (/files/<name>.png), drawn from the name.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A small PNG: a colour picked from the name, with a lighter block in the middle. A tab icon is a round
 * shape with a clear margin, so that the tab's label beneath it stays readable.
 */
final class Png {

    private Png() {
    }

    static byte[] forName(String name) {
        int width = 200;
        int height = 200;
        if (name.startsWith("banner")) {
            width = 720;
            height = 288;
        } else if (name.startsWith("tab_")) {
            width = 48;
            height = 48;
        } else if (name.startsWith("about")) {
            width = 474;
            height = 86;
        }
        int hash = name.hashCode();
        int r = 60 + (hash & 0x7f);
        int g = 60 + ((hash >> 8) & 0x7f);
        int b = 60 + ((hash >> 16) & 0x7f);
        return draw(width, height, r, g, b, name.startsWith("tab_"));
    }

    static byte[] draw(int width, int height, int r, int g, int b, boolean round) {
        byte[] raw = new byte[(width * 4 + 1) * height];
        int i = 0;
        double radius = width / 3.0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                boolean inner = x > width / 4 && x < width * 3 / 4 && y > height / 4 && y < height * 3 / 4;
                double dx = x - (width - 1) / 2.0;
                double dy = y - (height - 1) / 2.0;
                boolean shown = !round || dx * dx + dy * dy <= radius * radius;
                raw[i++] = (byte) (inner ? (r + 255) / 2 : r);
                raw[i++] = (byte) (inner ? (g + 255) / 2 : g);
                raw[i++] = (byte) (inner ? (b + 255) / 2 : b);
                raw[i++] = (byte) (shown ? 255 : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);
            h.writeByte(6);
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
