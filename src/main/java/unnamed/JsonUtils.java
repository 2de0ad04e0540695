package unnamed;

import java.io.IOException;
import java.util.Locale;

/**
 * Builds the mpv shader of a LUT: the LUT table as an embedded rgba32f 3D texture (little-endian
 * bytes in hex) looked up by the picture's colour; a preview draws it on the left half only.
 */
public final class JsonUtils {

    public static ShaderLut createShader(LutSource source, int strength, boolean preview) throws IOException {
        LutData lut = LutFactory.createDynamic(source, strength);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < lut.table.length; i += 3) {
            for (int c = 0; c < 3; c++) hex.append(String.format(Locale.ROOT, "%08x", Integer.reverseBytes(Float.floatToIntBits(lut.table[i + c]))));
            hex.append(String.format(Locale.ROOT, "%08x", Integer.reverseBytes(Float.floatToIntBits(1f))));
        }
        String shader = "//!HOOK MAIN\n//!BIND HOOKED\n//!BIND LUT\n//!DESC lut " + source.preset + "\n"
                + "vec4 hook() {\n    vec4 color = HOOKED_tex(HOOKED_pos);\n"
                + (preview ? "    if (HOOKED_pos.x > 0.5) return color;\n" : "")
                + "    float n = " + lut.size + ".0;\n"
                + "    vec3 p = clamp(color.rgb, 0.0, 1.0) * ((n - 1.0) / n) + 0.5 / n;\n"
                + "    return vec4(texture(LUT, p).rgb, color.a);\n}\n\n"
                + "//!TEXTURE LUT\n//!SIZE " + lut.size + " " + lut.size + " " + lut.size + "\n//!FORMAT rgba32f\n//!FILTER LINEAR\n"
                + hex + "\n";
        return new ShaderLut(shader);
    }

    // The QR code of the text, 512 pixels square with the quiet zone around it.
    public static com.google.zxing.common.BitMatrix encodeQr(String text) throws com.google.zxing.WriterException {
        return new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512);
    }

    // The code with one pixel per module and no quiet zone: margin is where the code starts, and
    // the finder pattern is finderWidth pixels, seven modules, wide.
    public static android.graphics.Bitmap createQrBitmap(com.google.zxing.common.BitMatrix matrix, int margin, int finderWidth) {
        int module = Math.max(1, finderWidth / 7);
        int size = (matrix.getWidth() - 2 * margin) / module;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean dark = matrix.get(margin + x * module + module / 2, margin + y * module + module / 2);
                bitmap.setPixel(x, y, dark ? android.graphics.Color.BLACK : android.graphics.Color.WHITE);
            }
        }
        return bitmap;
    }
}
