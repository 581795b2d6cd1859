/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Generated media: solid-colour PNG placeholders (a small encoder on Deflater + CRC32), QR codes,
 * the skin zip built from such icons, silent WAV audio and MP4 videos that hold only their length.
 */
public final class Images {

    public static final int MAX_SIDE = 4096;

    private Images() {
    }

    /** A solid RGB PNG of the given size (clamped to 1..MAX_SIDE). */
    public static byte[] png(int width, int height, int rgb) {
        int w = clamp(width);
        int h = clamp(height);
        final byte[] row = new byte[1 + w * 3];   // filter byte 0 (none) + pixels
        for (int x = 0; x < w; x++) {
            setPixel(row, x, rgb);
        }
        return png(w, h, new Rows() {
            @Override
            public byte[] row(int y) {
                return row;
            }
        });
    }

    /**
     * A black-on-white PNG of a QR code that holds {@code text} (ZXing's QRCodeWriter, error
     * correction M, a quiet zone of 4 modules), about size x size pixels.
     */
    public static byte[] qrPng(String text, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, 4);
        final BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode a QR code for " + text, e);
        }
        final int w = matrix.getWidth();
        final byte[] row = new byte[1 + w * 3];
        return png(w, matrix.getHeight(), new Rows() {
            @Override
            public byte[] row(int y) {
                for (int x = 0; x < w; x++) {
                    setPixel(row, x, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
                return row;
            }
        });
    }

    /** Gives the PNG encoder one row at a time: the filter byte 0, then 3 bytes per pixel. */
    private interface Rows {
        byte[] row(int y);
    }

    private static void setPixel(byte[] row, int x, int rgb) {
        row[1 + x * 3] = (byte) (rgb >> 16);
        row[2 + x * 3] = (byte) (rgb >> 8);
        row[3 + x * 3] = (byte) rgb;
    }

    /** A truecolour PNG (a small encoder on Deflater + CRC32). */
    private static byte[] png(int w, int h, Rows rows) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int y = 0; y < h; y++) {
            deflater.setInput(rows.row(y));
            while (!deflater.needsInput()) {
                int n = deflater.deflate(buf);
                idat.write(buf, 0, n);
            }
        }
        deflater.finish();
        while (!deflater.finished()) {
            int n = deflater.deflate(buf);
            idat.write(buf, 0, n);
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        writeAscii(out, "PNG\r\n\u001a\n");
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(8);  // bit depth
        ihdr.write(2);  // colour type: truecolour
        ihdr.write(0);  // compression
        ihdr.write(0);  // filter
        ihdr.write(0);  // interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A placeholder colour chosen from the name, so one name always gets the same colour. */
    public static int colourFor(String name) {
        int hash = name == null ? 0 : name.hashCode();
        float hue = ((hash & 0x7fffffff) % 360) / 360f;
        return hsv(hue, 0.45f, 0.80f);
    }

    /**
     * The skin zip: one PNG per file name in {@code icons} (name to {width, height, rgb}),
     * stored flat at the zip root, which is where the app reads them (FileCache.getLocalSkinPath()).
     */
    public static byte[] zip(Map<String, int[]> icons) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (Map.Entry<String, int[]> e : icons.entrySet()) {
                int[] spec = e.getValue();
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(png(spec[0], spec[1], spec[2]));
                zip.closeEntry();
            }
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Silent 8 kHz 8-bit mono WAV of the given length in seconds (1..600). */
    public static byte[] wav(int seconds) {
        int secs = Math.max(1, Math.min(600, seconds));
        int rate = 8000;
        int dataLen = rate * secs;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataLen);
        writeAscii(out, "RIFF");
        writeIntLE(out, 36 + dataLen);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1);      // PCM
        writeShortLE(out, 1);      // mono
        writeIntLE(out, rate);
        writeIntLE(out, rate);     // byte rate
        writeShortLE(out, 1);      // block align
        writeShortLE(out, 8);      // bits per sample
        writeAscii(out, "data");
        writeIntLE(out, dataLen);
        byte[] silence = new byte[rate];
        java.util.Arrays.fill(silence, (byte) 128);
        for (int i = 0; i < secs; i++) {
            out.write(silence, 0, silence.length);
        }
        return out.toByteArray();
    }

    /**
     * An MP4 file with no tracks: its file type box and a movie header (mvhd) that gives the
     * length, in milliseconds (timescale 1000), as a player reads it before it decodes.
     */
    public static byte[] mp4(int seconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(136);
        writeInt(out, 20);
        writeAscii(out, "ftypisom");
        writeInt(out, 0x200);
        writeAscii(out, "isom");
        writeInt(out, 8 + 108);
        writeAscii(out, "moov");
        writeInt(out, 108);
        writeAscii(out, "mvhd");
        writeInt(out, 0);          // version 0, no flags
        writeInt(out, 0);          // created
        writeInt(out, 0);          // modified
        writeInt(out, 1000);       // timescale
        writeInt(out, Math.max(1, seconds) * 1000);
        writeInt(out, 0x00010000); // rate 1.0
        writeInt(out, 0x01000000); // volume 1.0, reserved
        writeInt(out, 0);
        writeInt(out, 0);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) {
            writeInt(out, m);
        }
        for (int i = 0; i < 6; i++) {
            writeInt(out, 0);      // pre-defined
        }
        writeInt(out, 1);          // next track id
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers

    private static int clamp(int v) {
        return Math.max(1, Math.min(MAX_SIDE, v));
    }

    private static int hsv(float h, float s, float v) {
        int i = (int) Math.floor(h * 6);
        float f = h * 6 - i;
        float p = v * (1 - s);
        float q = v * (1 - f * s);
        float t = v * (1 - (1 - f) * s);
        float r;
        float g;
        float b;
        switch (i % 6) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void writeIntLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
        out.write(v >>> 16);
        out.write(v >>> 24);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }
}
