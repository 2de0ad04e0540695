/*
 * Exposes charset names from juniversalchardet under local names, so other code can use them
 * without importing the library.
 */
package unnamed;

/** Names of the charsets the probers detect. */
public final class Constants {
    /**
     * Both fields reuse the library's names: UTF-8 for ENCODING_NAME and Big5 for CHARSET_NAME.
     */
    public static final String ENCODING_NAME = org.mozilla.universalchardet.Constants.CHARSET_UTF_8;
    public static final String CHARSET_NAME = org.mozilla.universalchardet.Constants.CHARSET_BIG5;
    public static final String HZ_GB_2312 = org.mozilla.universalchardet.Constants.CHARSET_HZ_GB_2312;
    public static final String ISO_2022_CN = org.mozilla.universalchardet.Constants.CHARSET_ISO_2022_CN;
    public static final String ISO_2022_JP = org.mozilla.universalchardet.Constants.CHARSET_ISO_2022_JP;
    public static final String ISO_2022_KR = org.mozilla.universalchardet.Constants.CHARSET_ISO_2022_KR;
}
