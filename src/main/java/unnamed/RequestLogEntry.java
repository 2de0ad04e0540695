/*
 * Record of one logged request that normalizes type, method, URL and detail, and classifies errors
 * and fetch-like types.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Date;

public final class RequestLogEntry {
    public int statusCode;
    public final int sequence;
    public final String time;
    public final String method;
    public final String url;
    public String extra;
    public final String type;
    public String subtype;
    public String detail;
    public long duration;

    public RequestLogEntry(RequestLog log, String type, String method, String url, int statusCode, long duration, String detail, String extra) {
        // Pre-increments the shared counter, so each entry takes its new value.
        this.sequence = ++RequestLog.counter;
        this.time = log.timeFormat.format(new Date());
        // A type like FETCH_ERROR splits at its first underscore into type FETCH and subtype
        // ERROR; an empty type becomes - with an empty subtype, and a type with no underscore
        // leaves the subtype empty.
        this.type = TextUtils.isEmpty(type) ? "-" : (type.indexOf('_') >= 0 ? type.substring(0, type.indexOf('_')) : type);
        this.method = TextUtils.isEmpty(method) ? "GET" : method;
        this.url = url == null ? "" : url;
        String sub = "";
        if (!TextUtils.isEmpty(type) && type.indexOf('_') >= 0) {
            sub = type.substring(type.indexOf('_') + 1);
        }
        this.subtype = sub;
        this.statusCode = statusCode;
        this.duration = duration;
        this.detail = detail == null ? "" : detail;
        this.extra = extra;
    }

    /**
     * Counts as an error when the subtype is ERROR or the status is 400 or above.
     */
    public final boolean isError() {
        return "ERROR".equals(subtype) || statusCode >= 400;
    }

    public final boolean isFetchType() {
        return "FETCH".equals(type) || "XHR".equals(type) || "NATIVE".equals(type);
    }
}
