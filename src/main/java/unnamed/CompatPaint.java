/*
 * A Paint whose mode field switches two behaviours. In mode 0, setAlpha is adapted to the Android
 * release and setTextLocales is ignored; in any other mode, both calls go to Paint unchanged.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    /**
     * Fixed at construction; the no-argument and PorterDuff constructors both set 0.
     */
    public final int mode;

    public CompatPaint() {
        super();
        this.mode = 0;
    }

    public CompatPaint(int flags, int variant) {
        super(flags);
        this.mode = variant;
    }

    public CompatPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the given mode becomes the transfer mode.
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 30) {
                    super.setAlpha(PathGeometry.clampToByte(alpha));
                    break;
                } else {
                    // Older releases: write the alpha into the color's top byte
                    setColor(PathGeometry.clampToByte(alpha) << 24 | (getColor() & 16777215));
                    break;
                }
            default:
                super.setAlpha(alpha);
                break;
        }
    }


    @Override
    public void setTextLocales(LocaleList locales) {
        switch (this.mode) {
            case 0:
                // Mode 0 drops the new locales and keeps the Paint's current ones.
                break;
            default:
                super.setTextLocales(locales);
                break;
        }
    }

    private void applyLocales(LocaleList locales) {}
}
