/*
 * Builds the ordered list of extractors to try on a piece of media. d adds the type inferred from
 * the first Content-Type header value. Next comes the type inferred from the URI, if it differs.
 * Then it adds every other type in extractorOrder. addExtractor turns each type number into a new
 * instance and adds nothing for numbers it has no case for. c runs d with no headers and an empty
 * URI. c, d and setFallbackSelector synchronize on the instance.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates extractors. Extractor types inferred from the content type and from the URI are tried
 * first, then all remaining types in {@link #extractorOrder}.
 */
public final class ej0 implements Callback3 {

  /**
   * The order of extractor types in which content sniffing is attempted.
   */
  public static final int[] extractorOrder =
      new int[] {
          5, 4, 12, 8, 3, 10, 9,
        11, 6, 2, 0, 1, 7, 22,
        16, 23, 15, 14, 17, 18,
        19, 20, 21, 25, 26, 27, 28
      };

  /**
   * Loaders for optional extractors; they may return no instance.
   */
  public static final JsonBody adtsReader = new JsonBody(new zh0(1));
  public static final JsonBody mp3Reader = new JsonBody(new zh0(2));

  public int bufferSize;
  public ErrorType errorType;
  public int flags;
  public FallbackSelector fallbackSelector;
  public int indexA;
  public int indexB;

  public ej0() {

    // bufferSize is handed to the type 11 extractor. The fallbackSelector is shared by the
    // extractors of types 6, 8, 11, 16 and 25.
    bufferSize = 112800;
    fallbackSelector = new FallbackSelector(22);

  }

  @Override
  public final void setFallbackSelector(FallbackSelector fallbackSelector) {

    synchronized (this) {

      this.fallbackSelector = fallbackSelector;
    }

  }

  @Override
  public final synchronized Extractor[] c() {

    Uri uri = Uri.EMPTY;
    return this.d(new HashMap<>(), uri);

  }

  @Override
  public final void prepare() {

    synchronized (this) {

    }

  }

  @Override
  public final void reset() {

    synchronized (this) {

    }

  }

  @Override
  public final synchronized Extractor[] d(Map map, Uri uri) {

    int[] iArr = extractorOrder;
    ArrayList arrayList = new ArrayList(27);
    // Header values are lists, and only the first Content-Type entry is used. A missing or empty
    // list passes null to im1.H, and -1 means no type was inferred.
    List list = (List) map.get("Content-Type");

    int _int = im1.H(
        list == null || list.isEmpty() ? null : (String) list.get(0)
    );
    if (_int != -1) {
      this.addExtractor(_int, arrayList);
    }
    int _int2 = im1.I(uri);
    // The URI type is skipped when it equals the header type, so no type is added twice. Example:
    // header and URI both give 8, so 8 is added once and the loop adds the other 26 entries; type
    // 8 itself contributes two extractors.
    if (_int2 != -1 && _int2 != _int) {
      this.addExtractor(_int2, arrayList);
    }
    // The bound 27 matches extractorOrder's length and the list's initial capacity; changing the
    // array means updating both numbers.
    for (int i2 = 0; i2 < 27; i2++) {
      int i3 = iArr[i2];
      if (i3 != _int && i3 != _int2) {
        this.addExtractor(i3, arrayList);
      }
    }

    // Returns the extractors in the order they were added.
    return (Extractor[]) arrayList.toArray(new Extractor[0]);

  }

  public final void addExtractor(int i, ArrayList arrayList) {

    Extractor extractor;
    switch (i) {

      case 0: {

        extractor = new x1();
        break;

      }

      case 1: {

        extractor = new a2();
        break;

      }

      case 2: {

        extractor = new f6(0);
        break;

      }

      case 3: {

        extractor = new w6();
        break;

      }

      case 4: {

        Extractor extractor2 = adtsReader.create(new Object[]{ 0 });
        // When the optional loader yields nothing, ma1 is added for type 4 instead.
        if (extractor2 != null) {

          extractor = extractor2;
          break;

        } else {

          extractor = new ma1();
          break;

        }

      }

      case 5: {

        extractor = new pb1();
        break;

      }

      case 6: {

        extractor = new ln2(this.fallbackSelector, 2);
        break;

      }

      case 7: {

        extractor = new j03(0);
        break;

      }

      case 8: {

        // Type 8 adds two extractors: ff1 with flags 0x220 combined with ff1.a(3), then r03 with
        // 176.
        arrayList.add(new ff1(this.fallbackSelector, 0x220 | ff1.a(3)));
        extractor = new r03(this.fallbackSelector, 176);
        break;

      }

      case 9: {

        extractor = new SniffingExtractor();
        break;

      }

      case 10: {

        extractor = new kz3();
        break;

      }

      case 11: {

        // errorType is set to ErrorType.EMPTY the first time type 11 is built, and that value is
        // kept for later calls.
        if (this.errorType == null) {

          this.errorType = ErrorType.EMPTY;

        }

        extractor = new c75(1, 1, this.fallbackSelector, new yy4(0L), new ul0(this.flags, this.errorType), this.bufferSize);
        break;

      }

      case 12: {

        extractor = new qi5();
        break;

      }

      case 14: {

        // indexA, like indexB for type 20, is 0 unless assigned from outside; the two cm1 cases
        // differ by their second argument.
        extractor = new cm1(this.indexA, 1);
        break;

      }

      case 15: {

        Extractor extractor3 = mp3Reader.create();
        if (extractor3 != null) {

          extractor = extractor3;
          break;

        } else {

          // Unlike type 4, type 15 has no fallback: nothing is added when the loader yields no
          // instance.
          return;

        }

      }

      case 16: {

        extractor = new xi(1, this.fallbackSelector);
        break;

      }

      case 17: {

        extractor = new WrappedExtractor(1);
        break;

      }

      case 18: {

        extractor = new ImageFormatExtractor(1);
        break;

      }

      case 19: {

        extractor = new WrappedExtractor(0);
        break;

      }

      case 20: {

        extractor = new cm1(this.indexB, 0);
        break;

      }

      case 21: {

        extractor = new ImageFormatExtractor(0);
        break;

      }

      case 22: {

        extractor = new i84();
        break;

      }

      case 23: {

        extractor = new gd();
        break;

      }

      case 25: {

        extractor = new WrappedExtractor(this.fallbackSelector);
        break;

      }

      case 26: {

        extractor = new is0();
        break;

      }

      case 27: {

        extractor = new hn0();
        break;

      }

      case 28: {

        extractor = new js0();
        break;

      }

      default: {

        // Numbers without a case, such as 13 and 24, add nothing.
        return;

      }

    } // end switch

    arrayList.add(extractor);

  }

}
