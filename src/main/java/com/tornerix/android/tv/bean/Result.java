/*
 * Turns a site's answer into one Result, whatever its form. fromType sends type 0 text to the XML
 * reader and everything else to Gson, and both readers fall back to an empty Result rather than
 * throwing. The factories error, vod and folder build small results in code. Getters create absent
 * lists, the filter map and the Url on first use, and give empty strings or 0 for absent values,
 * so none of them returns null. Headers are held as JSON and read back as a string map through
 * toMap, which Parse and Site use as well.
 */
package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import unnamed.DanmakuListDeserializer;
import unnamed.FilterMapDeserializer;

/**
 * What a site answers for home, category, detail, search and play requests: categories
 * ("class"), filters, titles ("list"), and for play the URL with its parse flag, header, format,
 * subtitles and danmaku. Type 0 sites answer in XML, the others in JSON.
 */
public class Result {
    /**
     * The element type is the bean Class of this package, since it has typeId and typeName, not
     * java.lang.Class.
     */
    @SerializedName("class")
    public List<Class> types;
    @SerializedName("list")
    public List<Vod> list;
    @SerializedName("filters")
    @JsonAdapter(FilterMapDeserializer.class)
    public LinkedHashMap<String, List<Filter>> filters;
    @SerializedName("url")
    public Url url;
    @SerializedName("msg")
    public String msg;
    /**
     * A value of 1 means the play URL must first go through a parser, as needParse shows.
     */
    @SerializedName("parse")
    public Integer parse;
    @SerializedName("jx")
    public Integer jx;
    @SerializedName("flag")
    public String flag;
    @SerializedName("key")
    public String key;
    @SerializedName("header")
    public JsonElement header;
    @SerializedName("playUrl")
    public String playUrl;
    @SerializedName("format")
    public String format;
    @SerializedName("pagecount")
    public Integer pagecount;
    @SerializedName("subs")
    public List<Sub> subs;
    @SerializedName("danmaku")
    @JsonAdapter(DanmakuListDeserializer.class)
    public List<Danmaku> danmaku;

    // Empty or broken JSON gives an empty result.
    public static Result fromJson(String json) {
        try {
            Result result = App.instance.gson.fromJson(json, Result.class);
            // Gson returns null for empty input, which is why a null result is replaced.
            return result == null ? new Result() : result;
        } catch (Exception e) {
            return new Result();
        }
    }

    public static Result fromType(Integer type, String text) {
        // A null type is read as JSON.
        return type != null && type == 0 ? fromXml(text) : fromJson(text);
    }

    // The XML answer: <class><ty id="">name</ty></class> and <list pagecount=""><video>…</video></list>.
    public static Result fromXml(String xml) {
        Result result = new Result();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // The text reaches the parser as UTF-8 bytes.
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            // getElementsByTagName searches the whole document, so every ty element counts,
            // wherever it sits.
            NodeList tys = document.getElementsByTagName("ty");
            for (int i = 0; i < tys.getLength(); i++) {
                Element ty = (Element) tys.item(i);
                Class item = new Class();
                item.typeId = ty.getAttribute("id");
                item.typeName = ty.getTextContent().trim();
                result.getTypes().add(item);
            }
            NodeList lists = document.getElementsByTagName("list");
            if (lists.getLength() > 0) {
                // Only the first list element's pagecount is read; a missing attribute leaves
                // pagecount null.
                String count = ((Element) lists.item(0)).getAttribute("pagecount");
                // A count that is not a number throws into the catch below, so the result keeps
                // its categories but gets no titles.
                if (!count.isEmpty()) result.pagecount = Integer.parseInt(count.trim());
            }
            NodeList videos = document.getElementsByTagName("video");
            for (int i = 0; i < videos.getLength(); i++) result.getList().add(xmlVod((Element) videos.item(i)));
        } catch (Exception e) {
            // Malformed XML returns whatever was read before the failure.
            return result;
        }
        return result;
    }

    private static String tag(Element element, String name) {
        NodeList nodes = element.getElementsByTagName(name);
        // Takes the first matching descendant at any depth, trimmed; a missing tag gives an empty
        // string.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static Vod xmlVod(Element video) {
        Vod vod = new Vod();
        vod.vodId = tag(video, "id");
        vod.vodName = tag(video, "name");
        vod.typeName = tag(video, "type");
        vod.vodPic = tag(video, "pic");
        vod.vodArea = tag(video, "area");
        vod.vodYear = tag(video, "year");
        vod.vodRemarks = tag(video, "note");
        vod.vodActor = tag(video, "actor");
        vod.vodDirector = tag(video, "director");
        vod.vodContent = tag(video, "des");
        List<String> froms = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // Each dd is one play source: its flag attribute is the source name and its text that
        // source's play list.
        NodeList dds = video.getElementsByTagName("dd");
        for (int i = 0; i < dds.getLength(); i++) {
            Element dd = (Element) dds.item(i);
            froms.add(dd.getAttribute("flag"));
            urls.add(dd.getTextContent().trim());
        }
        // Joining both lists with $$$ keeps positions paired: dd flags a and b with texts x and y
        // give from "a$$$b" and url "x$$$y".
        vod.vodPlayFrom = String.join("$$$", froms);
        vod.vodPlayUrl = String.join("$$$", urls);
        return vod;
    }

    public static Result error(String msg) {
        Result result = new Result();
        result.msg = msg;
        return result;
    }

    public static Result vod(Vod vod) {
        Result result = new Result();
        result.getList().add(vod);
        return result;
    }

    // A folder title opens as one category that holds its items.
    public static Result folder(Vod vod) {
        Result result = new Result();
        Class item = new Class();
        item.typeId = vod.getId();
        item.typeName = vod.getName();
        item.typeFlag = "1";
        result.getTypes().add(item);
        return result;
    }

    public List<Class> getTypes() {
        return types == null ? types = new ArrayList<>() : types;
    }

    public void setTypes(List<Class> types) {
        this.types = types;
    }

    public List<Vod> getList() {
        return list == null ? list = new ArrayList<>() : list;
    }

    public void setList(List<Vod> list) {
        this.list = list;
    }

    public LinkedHashMap<String, List<Filter>> getFilters() {
        return filters == null ? filters = new LinkedHashMap<>() : filters;
    }

    public Vod getVod() {
        // An empty list gives a fresh Vod rather than null.
        return getList().isEmpty() ? new Vod() : getList().get(0);
    }

    public Result clear() {
        getList().clear();
        return this;
    }

    public Url getUrl() {
        // Creates the Url on first use, so setUrl(String) always has one to set.
        return url == null ? url = new Url() : url;
    }

    public void setUrl(String url) {
        getUrl().set(url);
    }

    public void setUrl(Url url) {
        this.url = url;
    }

    // The URL to play: a site's play prefix ("playUrl") goes in front of the URL.
    public String getRealUrl() {
        // With playUrl "p?u=" and a Url value "x" this gives "p?u=x"; with no prefix the value
        // stays as it is.
        return getPlayUrl() + getUrl().v();
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public boolean hasMsg() {
        return !getMsg().isEmpty();
    }

    public Integer getParse() {
        // An absent parse flag counts as 0, so needParse is false.
        return parse == null ? 0 : parse;
    }

    public void setParse(int parse) {
        this.parse = parse;
    }

    public boolean needParse() {
        // Only the value 1 asks for parsing; any other number does not.
        return getParse() == 1;
    }

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public HashMap<String, String> getHeader() {
        return toMap(header);
    }

    public void setHeader(Map<String, String> header) {
        // Stored as a JSON tree so getHeader can read it back through toMap.
        this.header = App.instance.gson.toJsonTree(header);
    }

    public String getPlayUrl() {
        return playUrl == null ? "" : playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getPageCount() {
        // Gives 0 when the answer had no page count.
        return pagecount == null ? 0 : pagecount;
    }

    public List<Danmaku> getDanmaku() {
        return danmaku == null ? danmaku = new ArrayList<>() : danmaku;
    }

    // A header given as a JSON object (or as a string holding one) becomes a name-to-value map.
    static HashMap<String, String> toMap(JsonElement element) {
        HashMap<String, String> map = new HashMap<>();
        // Null, or JSON null, gives an empty map.
        if (element == null || element.isJsonNull()) return map;
        try {
            // A string is parsed as JSON text, so "{\"a\":\"b\"}" as a string gives the same map
            // as the object itself; text that does not parse gives an empty map.
            if (element.isJsonPrimitive()) element = com.google.gson.JsonParser.parseString(element.getAsString());
        } catch (Exception e) {
            return map;
        }
        // Arrays and other primitives, such as a string that parses to a number, end here with an
        // empty map.
        if (!element.isJsonObject()) return map;
        JsonObject object = element.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            // Primitive values keep their plain text, so 1 becomes "1"; nested objects or arrays
            // keep their JSON text, such as "[1,2]".
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }

    @Override
    public String toString() {
        // Serializes the result with the app's Gson instance.
        return App.instance.gson.toJson(this);
    }
}
