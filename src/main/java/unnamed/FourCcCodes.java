package unnamed;

import java.util.Collections;

/**
 * FOURCC codes of the video codecs found in ASF files, as read from a little-endian DWORD (the
 * first character is the low byte).
 */
public final class FourCcCodes {
    public static final int FOURCC_WMV1 = fourCc("WMV1");
    public static final int FOURCC_WMV2 = fourCc("WMV2");
    public static final int FOURCC_WMV3 = fourCc("WMV3");
    public static final int FOURCC_WMVA = fourCc("WMVA");
    public static final int FOURCC_WVC1 = fourCc("WVC1");
    public static final int FOURCC_MP42 = fourCc("MP42");
    public static final int FOURCC_MP43 = fourCc("MP43");

    private static int fourCc(String code) {
        return code.charAt(0) | code.charAt(1) << 8 | code.charAt(2) << 16 | code.charAt(3) << 24;
    }

    /**
     * The video format of an ASF stream with the given pixel aspect ratio: WMV3/WMVA/WVC1 are VC-1,
     * WMV1/WMV2 Windows Media Video 7/8 and MP42/MP43 MS-MPEG4.
     */
    public static Format withPixelRatio(VideoStreamInfo info, float pixelWidthHeightRatio) {
        FormatBuilder builder = new FormatBuilder();
        int fourcc = info.fourcc;
        String mimeType;
        if (fourcc == FOURCC_WMV3 || fourcc == FOURCC_WMVA || fourcc == FOURCC_WVC1) {
            mimeType = "video/wvc1";
        } else if (fourcc == FOURCC_WMV1 || fourcc == FOURCC_WMV2) {
            mimeType = "video/x-ms-wmv";
        } else {
            mimeType = "video/mp4v-es";
        }
        builder.sampleMimeType = mimeType;
        builder.containerMimeType = "video/x-ms-asf";
        builder.width = info.width;
        builder.height = info.height;
        builder.frameRate = info.timePerFrame;
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        if (info.codecPrivateData != null) {
            builder.initializationData = Collections.singletonList(info.codecPrivateData);
        }
        return new Format(builder);
    }
}
