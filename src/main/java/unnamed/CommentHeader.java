package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.tornerix.android.tv.App;

import java.util.concurrent.ExecutorService;

/**
 * A holder of a few values; kind picks what it holds: a view binding (root and view), a diff
 * executor with its item callback, the name options a JSON reader selects from, a camera preview
 * target (holder or texture), parsed disc titles (entries and main) or the EPG maps by tvg id.
 */
public final class CommentHeader implements ViewBinding {
    public final int kind;
    public Object root;
    public Object view;
    public Object executor;
    public Object callback;
    public Object holder;
    public Object texture;
    public Object entries;
    public Object main;
    public Object dataByTvgId;
    public Object logoByTvgId;
    // A FLAC seek table: the sample number and byte offset of each seek point.
    public long[] sampleNumbers;
    public long[] offsets;
    // The names of of(...), in index order, and the reader's options for them.
    public String[] names;
    public JsonReader.Options options;

    public CommentHeader(int kind) {
        this.kind = kind;
    }

    // A binding whose root is the given view.
    public CommentHeader(View root, View view, int kind) {
        this.kind = kind;
        this.root = root;
        this.view = view;
    }

    // The executor a list diff runs on, with the callback that compares the items.
    public CommentHeader(ExecutorService executor, Object callback, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = callback;
    }

    // The names a JSON reader selects by index: the first name is index 0.
    public static CommentHeader of(String... names) {
        CommentHeader header = new CommentHeader(0);
        header.names = names;
        header.options = JsonReader.Options.of(names);
        return header;
    }

    @Override
    public View getRoot() {
        return (View) this.root;
    }

    // Opens (creating if needed) the app database of that name.
    public SQLiteDatabase open(String name) {
        return SQLiteDatabase.openOrCreateDatabase(App.context.getDatabasePath(name), null);
    }

    // Redraws the list the binding holds.
    public void refresh() {
        if (this.view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) this.view).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
