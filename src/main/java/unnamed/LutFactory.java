/*
 * A LUT is read from a .cube file or built as an identity table, then blended toward the identity
 * of the same size by the strength percentage.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds LUTs: a .cube file of the source (or the identity when there is none), mixed with the
 * identity by strength (0..100).
 */
public final class LutFactory {

    public static LutData createDynamic(LutSource source, int strength) throws IOException {
        // An empty path gives a 17-point identity, so the blend returns the identity at any
        // strength.
        LutData lut = TextUtils.isEmpty(source.path) ? identity(17) : readCube(source.path);
        // The strength is clamped to 0..100, so 150 gives a mix of 1.0 and 50 gives 0.5.
        float mix = Math.max(0, Math.min(100, strength)) / 100f;
        // The identity has the LUT's own size, so both tables have the same length.
        LutData base = identity(lut.size);
        float[] table = new float[lut.table.length];
        // The blend is linear: a base of 0.5, a LUT value of 0.8 and a mix of 0.5 give 0.65.
        for (int i = 0; i < table.length; i++) table[i] = base.table[i] + (lut.table[i] - base.table[i]) * mix;
        return new LutData(lut.size, table);
    }

    public static LutData identity(int size) {
        float[] table = new float[size * size * size * 3];
        int index = 0;
        // Blue is the outer loop and red the inner, so red changes fastest.
        for (int b = 0; b < size; b++)
            for (int g = 0; g < size; g++)
                for (int r = 0; r < size; r++) {
                    // For size 17, r=16 maps to 1.0.
                    table[index++] = r / (float) (size - 1);
                    table[index++] = g / (float) (size - 1);
                    table[index++] = b / (float) (size - 1);
                }
        return new LutData(size, table);
    }

    // A .cube file: LUT_3D_SIZE, then one "r g b" line per entry.
    public static LutData readCube(String path) throws IOException {
        int size = 0;
        ArrayList<Float> values = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.toUpperCase(Locale.ROOT).startsWith("LUT_3D_SIZE")) {
                    size = Integer.parseInt(line.split("\\s+")[1]);
                    continue;
                }
                // Keyword lines that do not start with a number are skipped.
                if (!Character.isDigit(line.charAt(0)) && line.charAt(0) != '-' && line.charAt(0) != '.') continue;
                for (String part : line.split("\\s+")) values.add(Float.parseFloat(part));
            }
        }
        // Size 2 needs exactly 24 values.
        if (size < 2 || values.size() != size * size * size * 3) throw new IOException("bad cube file " + path);
        float[] table = new float[values.size()];
        for (int i = 0; i < table.length; i++) table[i] = values.get(i);
        return new LutData(size, table);
    }
}
