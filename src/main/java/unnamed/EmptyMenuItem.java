/*
 * A MenuItem that holds no state: every getter returns null, zero, char 0 or false, and every
 * setter ignores its argument. Setters return null instead of this item, so a chained call such as
 * item.setTitle(t).setIcon(d) throws NullPointerException at the second call.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class EmptyMenuItem implements MenuItem {
    @Override
    public final boolean collapseActionView() {
        // Neither collapse nor expand has an action view to act on, so both report false.
        return false;
    }

    @Override
    public final boolean expandActionView() {
        return false;
    }

    @Override
    public final ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public final View getActionView() {
        return null;
    }

    @Override
    public final char getAlphabeticShortcut() {
        // Both shortcut getters return char 0 even after a shortcut setter is called.
        return (char) 0;
    }

    @Override
    public final int getGroupId() {
        // Group id, item id and order are always zero because no setter stores a value.
        return 0;
    }

    @Override
    public final Drawable getIcon() {
        return null;
    }

    @Override
    public final Intent getIntent() {
        return null;
    }

    @Override
    public final int getItemId() {
        return 0;
    }

    @Override
    public final ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public final char getNumericShortcut() {
        return (char) 0;
    }

    @Override
    public final int getOrder() {
        return 0;
    }

    @Override
    public final SubMenu getSubMenu() {
        return null;
    }

    @Override
    public final CharSequence getTitle() {
        // Title and condensed title are null, so any caller that shows the title must handle a
        // null CharSequence.
        return null;
    }

    @Override
    public final CharSequence getTitleCondensed() {
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return false;
    }

    @Override
    public final boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public final boolean isCheckable() {
        return false;
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        // Enabled and visible both stay false even after setEnabled(true) or setVisible(true),
        // since those setters store nothing.
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final MenuItem setActionProvider(ActionProvider actionProvider) {
        // Returns null rather than this item, as every MenuItem-returning setter below does.
        return null;
    }

    @Override
    public final MenuItem setActionView(int resId) {
        return null;
    }

    @Override
    public final MenuItem setActionView(View view) {
        return null;
    }

    @Override
    public final MenuItem setAlphabeticShortcut(char alphaChar) {
        return null;
    }

    @Override
    public final MenuItem setCheckable(boolean checkable) {
        return null;
    }

    @Override
    public final MenuItem setChecked(boolean checked) {
        return null;
    }

    @Override
    public final MenuItem setEnabled(boolean enabled) {
        return null;
    }

    @Override
    public final MenuItem setIcon(int iconRes) {
        return null;
    }

    @Override
    public final MenuItem setIcon(Drawable icon) {
        return null;
    }

    @Override
    public final MenuItem setIntent(Intent intent) {
        return null;
    }

    @Override
    public final MenuItem setNumericShortcut(char c) {
        return null;
    }

    @Override
    public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
        return null;
    }

    /**
     * The listener is dropped, so this item never calls a listener passed here.
     */
    @Override
    public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        return null;
    }

    @Override
    public final MenuItem setShortcut(char numericChar, char alphaChar) {
        return null;
    }

    @Override
    public final void setShowAsAction(int actionEnum) {}

    @Override
    public final MenuItem setShowAsActionFlags(int actionEnum) {
        return null;
    }

    @Override
    public final MenuItem setTitle(int title) {
        return null;
    }

    @Override
    public final MenuItem setTitle(CharSequence title) {
        return null;
    }

    @Override
    public final MenuItem setTitleCondensed(CharSequence title) {
        return null;
    }

    @Override
    public final MenuItem setVisible(boolean visible) {
        // Visibility cannot be changed here, so isVisible keeps returning false.
        return null;
    }
}
