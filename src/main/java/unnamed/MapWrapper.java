package unnamed;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a few values; the constructor used picks what: a row or dialog binding of five views (the
 * names by position: root; second, image, commit; third, name, link, recycler; fourth, remark,
 * local; fifth, site, target), the parts a player is built from (f context, k track selector, l
 * extractors, m clock, audio capabilities), or saved state by key (extras, saveables, objectFields)
 * with the provider that saves it.
 */
public final class MapWrapper {
    public final int kind;
    public Object root;
    public Object second;
    public Object image;
    public Object commit;
    public Object third;
    public Object name;
    public Object link;
    public Object recycler;
    public Object fourth;
    public Object remark;
    public Object local;
    public Object fifth;
    public Object site;
    public Object target;
    public Object f;
    public Object k;
    public Object l;
    public Object m;
    public Object audioCapabilities;
    public Object capabilitiesSupplier;
    public Object extras;
    public Object saveables;
    public Object objectFields;
    public Object provider;

    public MapWrapper(View root, View second, View third, View fourth, View fifth, int kind) {
        this.kind = kind;
        this.root = root;
        this.second = this.image = this.commit = second;
        this.third = this.name = this.link = this.recycler = third;
        this.fourth = this.remark = this.local = fourth;
        this.fifth = this.site = this.target = fifth;
    }

    public MapWrapper(Context context) {
        this.kind = 0;
        this.f = context;
    }

    // Saved state that starts from the given values.
    public MapWrapper(Map initial) {
        this.kind = 1;
        this.extras = new LinkedHashMap(initial);
        this.saveables = new LinkedHashMap();
        this.objectFields = new LinkedHashMap();
        this.provider = new BundleSaver(this, 1);
    }

    public void put(Object value, String key) {
        ((Map) this.extras).put(key, value);
    }
}
