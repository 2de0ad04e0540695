/*
 * Builds an alert dialog's view tree from state held in the p6 object stored in controller. The
 * constructor resolves a theme and builds that object around this dialog's window. onCreate
 * inflates its layout and fills title, message, list, custom view and up to three buttons from its
 * fields, hiding panels left empty. onCreate writes the views it finds back into the controller.
 * getDialogButton, the key handlers and setTitle's live update rely on those stored views, and key
 * events reach the scroll view first.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.lanmo.android.lab.R;

public final class AppAlertDialog extends BaseDialog implements DialogInterface {
    /**
     * onCreate reads texts, icon, list, adapter and custom view from this object and writes back
     * the buttons, scroll view, message, icon and title views it finds.
     */
    public final p6 controller;

    /**
     * The theme is resolved before super, so the window and the controller built around it both
     * use the final theme.
     */
    public AppAlertDialog(ContextThemeWrapper context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new p6(getContext(), this, getWindow());
    }

    /**
     * The top byte of an Android resource id is its package id, so a value whose top byte is zero
     * is not a concrete id and the theme's alertDialogTheme attribute is used instead. Example:
     * 0x7f0e0012 has top byte 0x7f and is returned as is; 0 resolves the attribute.
     */
    public static int resolveDialogTheme(Context context, int resid) {
        int id = ((resid >>> 24) & 0xFF);
        if (id >= 1) {
            return resid;
        } else {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
            return typedValue.resourceId;
        }
    }

    /**
     * Returns the views that onCreate takes from button1 (positive), button2 (negative) and
     * button3 (neutral); any other value yields null.
     */
    public final Button getDialogButton(int whichButton) {
        p6 controller = this.controller;

        switch (whichButton) {
            case BUTTON_NEUTRAL: { // -3
                return controller.o;
            }
            case BUTTON_NEGATIVE: { // -2
                return controller.l;
            }

            case BUTTON_POSITIVE: { // -1
                return controller.i;
            }
            default: {
                controller.getClass();
                return null;
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p6 alertController = this.controller;
        int layoutResId = alertController.z;
        alertController.b.setContentView(layoutResId);
        Context context = alertController.a;
        Window window = alertController.c;
        View parentPanel = window.findViewById(R.id.parentPanel);
        View topPanel = parentPanel.findViewById(R.id.topPanel);
        View contentPanel = parentPanel.findViewById(R.id.contentPanel);
        View buttonPanel = parentPanel.findViewById(R.id.buttonPanel);
        ViewGroup customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        View customView = alertController.g;
        if (customView == null) {
            customView = null;
        }
        boolean hasCustomView;
        if (customView != null) {
            hasCustomView = true;
        } else {
            hasCustomView = false;
        }
        if (!hasCustomView || !p6.a(customView)) {
            window.setFlags(131072, 131072);
        }
        if (hasCustomView) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // The custom view fills the custom frame, with -1 meaning MATCH_PARENT on both sides;
            // when h is set, the frame's padding is removed.
            frameLayout.addView(customView, new ViewGroup.LayoutParams(-1, -1));
            if (alertController.h) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            if (alertController.f != null) {
                ((MarginParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // GONE (8) here is read back further down as hasCustomPanel.
            customPanel.setVisibility(8);
        }
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // p6.b is given the copy inside the custom panel and the one in the parent panel; the rest
        // of onCreate uses only the panels it returns.
        ViewGroup titlePanel = p6.b(customTopPanel, topPanel);
        ViewGroup messagePanel = p6.b(customContentPanel, contentPanel);
        View buttonBar = p6.b(customButtonPanel, buttonPanel);
        // The scroll view is kept out of focus and nested scrolling; it is also where onKeyDown
        // and onKeyUp send keys.
        alertController.r = (NestedScrollView) window.findViewById(R.id.scrollView);
        alertController.r.setFocusable(false);
        alertController.r.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) messagePanel.findViewById(android.R.id.message);
        alertController.v = messageView;
        // With no message text, the message view is removed from the scroll view. If the
        // controller has a list, the list takes the scroll view's exact slot in its parent and
        // fills it; otherwise the whole message panel is hidden.
        if (messageView != null) {
            CharSequence message = alertController.e;
            if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(8);
                alertController.r.removeView(alertController.v);
                if (alertController.f != null) {
                    ViewGroup scrollParent = (ViewGroup) alertController.r.getParent();
                    int index = scrollParent.indexOfChild(alertController.r);
                    scrollParent.removeViewAt(index);
                    scrollParent.addView(alertController.f, index, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    messagePanel.setVisibility(8);
                }
            }
        }
        // The three buttons share one click listener and are hidden when their text is empty. Each
        // shown button sets one bit in visibleButtons: 1 positive, 2 negative, 4 neutral. Example:
        // only a negative label gives 2; positive and neutral give 5.
        Button button = (Button) buttonBar.findViewById(android.R.id.button1);
        alertController.i = button;
        View.OnClickListener buttonHandler = alertController.G;
        button.setOnClickListener(buttonHandler);
        boolean positiveEmpty = TextUtils.isEmpty(alertController.j);
        Button positiveButton = alertController.i;
        int visibleButtons;
        if (positiveEmpty) {
            positiveButton.setVisibility(8);
            visibleButtons = 0;
        } else {
            positiveButton.setText(alertController.j);
            alertController.i.setVisibility(0);
            visibleButtons = 1;
        }
        Button button3 = (Button) buttonBar.findViewById(android.R.id.button2);
        alertController.l = button3;
        button3.setOnClickListener(buttonHandler);
        boolean negativeEmpty = TextUtils.isEmpty(alertController.m);
        Button negativeButton = alertController.l;
        if (negativeEmpty) {
            negativeButton.setVisibility(8);
        } else {
            negativeButton.setText(alertController.m);
            alertController.l.setVisibility(0);
            visibleButtons |= 2;
        }
        Button button5 = (Button) buttonBar.findViewById(android.R.id.button3);
        alertController.o = button5;
        button5.setOnClickListener(buttonHandler);
        boolean neutralEmpty = TextUtils.isEmpty(alertController.p);
        Button neutralButton = alertController.o;
        if (neutralEmpty) {
            neutralButton.setVisibility(8);
        } else {
            neutralButton.setText(alertController.p);
            alertController.o.setVisibility(0);
            visibleButtons |= 4;
        }
        // When the theme's alertDialogCenterButtons is non-zero and exactly one button shows (mask
        // 1, 2 or 4), that button is centered with weight 0.5; masks such as 3 or 5 keep the
        // default layout.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, typedValue, true);
        if (typedValue.data != 0) {
            if (visibleButtons == 1) {
                View positiveView = alertController.i;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveView.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5f;
                positiveView.setLayoutParams(layoutParams);
            } else if (visibleButtons == 2) {
                View negativeView = alertController.l;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) negativeView.getLayoutParams();
                layoutParams2.gravity = 1;
                layoutParams2.weight = 0.5f;
                negativeView.setLayoutParams(layoutParams2);
            } else if (visibleButtons == 4) {
                View neutralView = alertController.o;
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) neutralView.getLayoutParams();
                layoutParams3.gravity = 1;
                layoutParams3.weight = 0.5f;
                neutralView.setLayoutParams(layoutParams3);
            }
        }
        // Mask 0 means no button has text; hasButtonBar below reads this hidden state back.
        if (visibleButtons == 0) {
            buttonBar.setVisibility(8);
        }
        // A set w view is inserted first in the title panel and replaces the standard title
        // template.
        if (alertController.w != null) {
            ViewGroup.LayoutParams layoutParams4 = new ViewGroup.LayoutParams(-1, -2);
            titlePanel.addView(alertController.w, 0, layoutParams4);
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            alertController.t = (ImageView) window.findViewById(android.R.id.icon);
            CharSequence title = alertController.d;
            // The standard title shows only for non-empty text with E true. Without an icon, the
            // title takes over the icon's padding and the icon is hidden; otherwise the template,
            // icon and title panel all go.
            if (!TextUtils.isEmpty(title) && alertController.E) {
                TextView titleView = (TextView) window.findViewById(R.id.alertTitle);
                alertController.u = titleView;
                titleView.setText(alertController.d);
                Drawable icon = alertController.s;
                if (icon != null) {
                    alertController.t.setImageDrawable(icon);
                } else {
                    alertController.u.setPadding(alertController.t.getPaddingLeft(), alertController.t.getPaddingTop(), alertController.t.getPaddingRight(), alertController.t.getPaddingBottom());
                    alertController.t.setVisibility(8);
                }
            } else {
                window.findViewById(R.id.title_template).setVisibility(8);
                alertController.t.setVisibility(8);
                titlePanel.setVisibility(8);
            }
        }
        // These flags read the visibility left by the steps above, so they must stay after those
        // show or hide decisions; a null titlePanel counts as hidden.
        boolean hasCustomPanel = customPanel.getVisibility() != 8;
        boolean hasTitlePanel = (titlePanel == null || titlePanel.getVisibility() == 8) ? false : true;
        boolean hasButtonBar = buttonBar.getVisibility() != 8;
        // Spacer views make up for a missing button bar or title; each is optional in the layout
        // and shown only if found.
        if (!hasButtonBar) {
            View spacer = messagePanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        if (hasTitlePanel) {
            NestedScrollView nestedScrollView = alertController.r;
            if (nestedScrollView != null) {
                nestedScrollView.setClipToPadding(true);
            }
            View titleDivider;
            // The divider under the title appears only when a message or a list follows it.
            if (alertController.e == null && alertController.f == null) {
                titleDivider = null;
            } else {
                titleDivider = titlePanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (titleDivider != null) {
                titleDivider.setVisibility(0);
            }
        } else {
            View spacer = messagePanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(0);
            }
        }
        // A list changes padding only next to a missing panel: with no title its top becomes its c
        // value, with no buttons its bottom becomes its f value, and the sides stay.
        RecycleListView recycleListView = alertController.f;
        if (recycleListView != null && (!hasButtonBar || !hasTitlePanel)) {
            recycleListView.setPadding(recycleListView.getPaddingLeft(), hasTitlePanel ? recycleListView.getPaddingTop() : recycleListView.c, recycleListView.getPaddingRight(), hasButtonBar ? recycleListView.getPaddingBottom() : recycleListView.f);
        }
        // With no custom panel, the list, or else the scroll view, gets platform scroll
        // indicators: bit 1 (top) when a title shows and bit 2 (bottom) when buttons show, under
        // mask 3. Example: a title and no buttons give 1. The layout's separate indicator views
        // are then removed.
        if (!hasCustomPanel) {
            View scrollTarget = alertController.f;
            if (scrollTarget == null) {
                scrollTarget = alertController.r;
            }
            if (scrollTarget != null) {
                int topIndicator = 0;
                if (hasTitlePanel) {
                    topIndicator = 1;
                }
                int indicators = topIndicator | (hasButtonBar ? 2 : 0);
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                // ViewCompat sets them where the platform has scroll indicators (API 23 and up).
                ViewCompat.setScrollIndicators(scrollTarget, indicators, 3);
                if (indicatorUp != null) {
                    messagePanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    messagePanel.removeView(indicatorDown);
                }
            }
        }
        // A checked index of -1 or less selects nothing; otherwise that row is checked and
        // scrolled into view. Example: y = 2 checks the third row.
        RecycleListView listView = alertController.f;
        if (listView != null) {
            ListAdapter listAdapter = alertController.x;
            if (listAdapter != null) {
                listView.setAdapter(listAdapter);
                int checkedItem = alertController.y;
                if (checkedItem > -1) {
                    listView.setItemChecked(checkedItem, true);
                    listView.setSelection(checkedItem);
                }
            }
        }
    }

    /**
     * The scroll view gets the key first, so keys it handles scroll the content instead of
     * reaching the dialog; while r is null, the key goes straight to the dialog.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NestedScrollView nestedScrollView = controller.r;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        NestedScrollView nestedScrollView = controller.r;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The title is stored so a later onCreate shows it; if onCreate already set a title view, its
     * text is updated in place.
     */
    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        p6 alertController = this.controller;
        alertController.d = title;
        TextView textView = alertController.u;
        if (textView != null) {
            textView.setText(title);
        }

    }

}
