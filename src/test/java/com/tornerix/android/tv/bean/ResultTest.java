/*
 * Each test parses a literal answer with Result.fromJson or Result.fromType and reads it back
 * through getters. No network is used; Robolectric only provides the Android runtime the parsing
 * runs on. The cases cover filter maps whose entries are a list, a single object or null,
 * unparsable JSON, an XML rss answer, and the three shapes a danmaku field can take.
 */
package com.tornerix.android.tv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A site's category answer: classes, titles and the filters that the category grid offers. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    @Test
    public void filtersKeepTheirOrderAndDropEmptyValues() {
        // Filter type 1 is a list of two filters, type 2 is one filter object rather than a list,
        // and type 3 is null. The year filter has two values, one with an empty name.
        Result result = Result.fromJson("{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"}],"
                + "\"filters\":{\"1\":[{\"key\":\"year\",\"name\":\"年份\",\"value\":[{\"n\":\"2024\",\"v\":\"2024\"},{\"n\":\"\",\"v\":\"x\"}]},"
                + "{\"key\":\"area\",\"name\":\"地区\",\"value\":[{\"n\":\"全部\",\"v\":\"\"}]}],"
                + "\"2\":{\"key\":\"by\",\"name\":\"排序\",\"value\":[{\"n\":\"时间\",\"v\":\"time\"}]},\"3\":null}}");
        assertEquals("电影", result.getTypes().get(0).getTypeName());
        // The keys come back in the order the JSON gives them, so the filter map keeps insertion
        // order.
        assertEquals(List.of("1", "2", "3"), List.copyOf(result.getFilters().keySet()));
        List<Filter> movie = result.getFilters().get("1");
        assertEquals("year", movie.get(0).getKey());
        assertEquals("area", movie.get(1).getKey());
        // The year value with an empty name is dropped, leaving one of the two.
        assertEquals(1, movie.get(0).getValue().size());
        // A single filter object is wrapped into a list with one element.
        assertEquals("by", result.getFilters().get("2").get(0).getKey());
        // A null entry becomes an empty list rather than null.
        assertTrue(result.getFilters().get("3").isEmpty());
    }

    @Test
    public void brokenJsonGivesAnEmptyResultAndXmlAnswersParse() {
        // Unparsable JSON gives a Result with an empty list instead of throwing.
        assertTrue(Result.fromJson("{not json").getList().isEmpty());
        // With type 0 and an XML body, a ty element's id becomes the type id, and a dd element's
        // flag attribute becomes the video's play-from value.
        Result xml = Result.fromType(0, "<rss><class><ty id=\"5\">动漫</ty></class><list pagecount=\"3\">"
                + "<video><id>9</id><name>片名</name><dl><dd flag=\"m3u8\">第1集$http://a/1.m3u8</dd></dl></video></list></rss>");
        assertEquals("5", xml.getTypes().get(0).getTypeId());
        assertEquals("片名", xml.getList().get(0).getName());
        assertEquals("m3u8", xml.getList().get(0).getPlayFrom());
    }

    @Test
    public void danmakuComesAsAListAStringOfJsonOrOneUrl() {
        // A plain string is taken as a single danmaku URL.
        Result single = Result.fromJson("{\"url\":\"http://a/1.m3u8\",\"danmaku\":\"http://d/1.xml\"}");
        assertEquals(1, single.danmaku.size());
        assertEquals("http://d/1.xml", single.danmaku.get(0).getUrl());
        // A string that holds a JSON array is parsed as a list. The second entry has no url and is
        // dropped, so two entries give one.
        Result inString = Result.fromJson("{\"danmaku\":\"[{\\\"name\\\":\\\"弹幕\\\",\\\"url\\\":\\\"http://d/2.xml\\\"},{\\\"name\\\":\\\"空\\\"}]\"}");
        assertEquals(1, inString.danmaku.size());
        assertEquals("弹幕", inString.danmaku.get(0).getName());
        // In a real array, an entry with an empty url is dropped as well.
        Result list = Result.fromJson("{\"danmaku\":[{\"url\":\"http://d/3.xml\"},{\"url\":\"\"}]}");
        assertEquals(1, list.danmaku.size());
    }
}
