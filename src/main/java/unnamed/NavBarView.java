package unnamed;

import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** A bottom navigation bar; l is told when one of its items is selected. */
public class NavBarView extends BottomNavigationView {
    public o93 l;

    public NavBarView(Context context) {
        super(context);
    }
}
