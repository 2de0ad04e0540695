/*
 * Binds the enhance settings screen to its views. The constructor takes the inflated root, casts
 * it to LinearLayoutCompat and looks up each row and state text once by id, keeping them in final
 * fields. inflate inflates fragment_setting_enhance and binds it in one step. A field whose id the
 * layout lacks stays null, because findViewById returns null when no view matches.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the enhance list (fragment_setting_enhance): its rows and the state texts of
 * some of them.
 */
public final class EnhanceBinding implements ViewBinding {
    /**
     * The inflated view itself. A layout whose top element is not a LinearLayoutCompat makes the
     * constructor throw ClassCastException.
     */
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat lab;
    public final LinearLayoutCompat customCsp;
    public final LinearLayoutCompat loginState;
    public final LinearLayoutCompat cloudClient;
    public final LinearLayoutCompat fileManager;
    public final LinearLayoutCompat novelSource;
    public final LinearLayoutCompat comicSource;
    public final LinearLayoutCompat driveCheck;
    public final LinearLayoutCompat debugLog;
    public final LinearLayoutCompat reload;
    public final LinearLayoutCompat gesture;
    public final LinearLayoutCompat webHomeFullscreen;
    public final LinearLayoutCompat cspWarmup;
    public final LinearLayoutCompat artworkWall;
    public final LinearLayoutCompat playerPicker;
    public final LinearLayoutCompat managePage;
    public final LinearLayoutCompat remoteTrust;
    public final LinearLayoutCompat gitCloud;
    public final LinearLayoutCompat proxyConfig;
    /**
     * The text views from here down show the current state of some rows; the rows above them are
     * the clickable entries.
     */
    public final MaterialTextView loginStateText;
    public final MaterialTextView driveStatus;
    public final MaterialTextView debugStatus;
    public final MaterialTextView fullscreenStatus;
    public final MaterialTextView cspWarmupText;
    public final MaterialTextView artworkStatus;
    public final MaterialTextView managePageText;
    public final MaterialTextView remoteTrustText;
    public final MaterialTextView gitCloudText;

    /**
     * Any root that carries these ids binds. Each lookup searches the whole tree, so the ids must
     * be unique within the layout.
     */
    public EnhanceBinding(View view) {
        root = (LinearLayoutCompat) view;
        lab = view.findViewById(R.id.lab);
        customCsp = view.findViewById(R.id.customCsp);
        loginState = view.findViewById(R.id.loginState);
        cloudClient = view.findViewById(R.id.cloudClient);
        fileManager = view.findViewById(R.id.fileManager);
        novelSource = view.findViewById(R.id.novelSource);
        comicSource = view.findViewById(R.id.comicSource);
        driveCheck = view.findViewById(R.id.driveCheck);
        debugLog = view.findViewById(R.id.debugLog);
        reload = view.findViewById(R.id.reload);
        gesture = view.findViewById(R.id.gesture);
        webHomeFullscreen = view.findViewById(R.id.webHomeFullscreen);
        cspWarmup = view.findViewById(R.id.cspWarmup);
        artworkWall = view.findViewById(R.id.artworkWall);
        playerPicker = view.findViewById(R.id.playerPicker);
        managePage = view.findViewById(R.id.managePage);
        remoteTrust = view.findViewById(R.id.remoteTrust);
        gitCloud = view.findViewById(R.id.gitCloud);
        proxyConfig = view.findViewById(R.id.proxyConfig);
        loginStateText = view.findViewById(R.id.loginStateText);
        driveStatus = view.findViewById(R.id.driveStatus);
        debugStatus = view.findViewById(R.id.debugStatus);
        fullscreenStatus = view.findViewById(R.id.fullscreenStatus);
        cspWarmupText = view.findViewById(R.id.cspWarmupText);
        artworkStatus = view.findViewById(R.id.artworkStatus);
        managePageText = view.findViewById(R.id.managePageText);
        remoteTrustText = view.findViewById(R.id.remoteTrustText);
        gitCloudText = view.findViewById(R.id.gitCloudText);
    }

    /**
     * With attachToRoot false, container only supplies layout parameters and the root is not added
     * to it. Whoever uses the binding must attach getRoot() itself.
     */
    public static EnhanceBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new EnhanceBinding(inflater.inflate(R.layout.fragment_setting_enhance, container, false));
    }

    /**
     * Hands back the same root on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
