package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A holder of the parts one piece of work needs; kind picks the use: the reply callback of a push
 * request (host is the dialog), a view-model lookup (store, factory, extras), an editable
 * pattern list (patterns, shown by target), or plain holders of a callback, pager, owner, source
 * or target.
 */
public final class CallbackHolder implements Callback {
    public final int kind;
    public Object host;
    public Object callback;
    public Object helper;
    public Object listener;
    public Object menu;
    public Object owner;
    public Object pager;
    public Object patterns;
    public Object source;
    public Object target;
    public ViewModelStore store;
    public ViewModelProvider.Factory factory;
    public CreationExtras extras;

    public CallbackHolder(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    // A popup menu on anchor: menu holds its items, helper shows them, and a picked item goes to
    // listener (a PopupMenu.OnMenuItemClickListener).
    public CallbackHolder(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        this.kind = 0;
        this.host = context;
        MenuList menuList = new MenuList(context);
        menuList.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return listener instanceof PopupMenu.OnMenuItemClickListener && ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        PopupHelper popupHelper = new PopupHelper(context, menuList, anchor, false, popupStyleAttr, popupStyleRes);
        popupHelper.setGravity(gravity);
        this.menu = menuList;
        this.helper = popupHelper;
    }

    public CallbackHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.kind = 0;
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    // The view model of that class stored under key, made by the factory when there is none yet.
    public ViewModel get(KClass modelClass, String key) {
        return new ViewModelProvider(this.store, this.factory, this.extras).get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }

    // A failed push shows its reason on the dialog.
    @Override
    public void onFailure(Call call, IOException e) {
        App.post(new ErrorMessageDispatcher(this, e, 0));
    }

    // A push the device took closes the dialog; any other reply shows the status as the reason.
    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        boolean ok = response.isSuccessful();
        response.close();
        if (ok) {
            App.post(() -> ((DialogFragment) this.host).dismissAllowingStateLoss());
        } else {
            App.post(new ErrorMessageDispatcher(this, new IOException("HTTP " + code), 1));
        }
    }

    // Adds the typed pattern to the list (once) and clears the field.
    public void onInputSubmit(EditText input) {
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        List list = (List) this.patterns;
        if (!list.contains(text)) {
            list.add(text);
        }
        input.setText("");
        refresh();
    }

    // Redraws the list that shows the patterns.
    public void refresh() {
        if (this.target instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) this.target).notifyDataSetChanged();
        }
    }
}
