package com.tornerix.android.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the search results' site column: a site (or "all", every site together), the
 * videos found there, the result page loaded last and whether the entry is the one shown.
 */
public class Collect {
    public Site site;
    public List<Vod> list;
    public int page;
    public boolean selected;

    public static Collect all() {
        Site site = new Site();
        site.key = "all";
        site.name = "全部";
        Collect collect = create(site, new ArrayList<>());
        collect.selected = true;
        return collect;
    }

    public static Collect create(Site site, List<Vod> list) {
        Collect collect = new Collect();
        collect.site = site;
        collect.list = list;
        collect.page = 1;
        return collect;
    }

    public Site getSite() {
        return site;
    }

    public List<Vod> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
