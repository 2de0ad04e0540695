package unnamed;

/**
 * The language (and region) YouTube requests ask their answers in, such as "zh-CN".
 */
public final class SessionToken {
    public final String language;
    public final String country;

    public SessionToken(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public String languageTag() {
        return country == null || country.isEmpty() ? language : language + "-" + country;
    }
}
