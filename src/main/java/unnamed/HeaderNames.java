package unnamed;

/**
 * The RTSP header names in their standard spelling.
 */
public final class HeaderNames {
    public static final String[] STANDARD = {
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
            "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via",
            "WWW-Authenticate"};

    // A known name in any letter case becomes its standard spelling ("cseq" gives "CSeq"); any
    // other name is kept as it is.
    public static String normalize(String name) {
        for (String standard : STANDARD) {
            if (standard.equalsIgnoreCase(name)) return standard;
        }
        return name;
    }
}
