/*
 * Holds the action strings for playback commands. Each one appends a different dot suffix, such as
 * ".play" or ".stop", to one shared prefix, so each command has its own distinct string.
 */
package unnamed;

public abstract class PlaybackActions
{
    public static final String STOP = "com.example.android.lab".concat(".stop");
    public static final String PREVIOUS = "com.example.android.lab".concat(".prev");
    public static final String NEXT = "com.example.android.lab".concat(".next");
    public static final String PLAY = "com.example.android.lab".concat(".play");
    public static final String PAUSE = "com.example.android.lab".concat(".pause");
    public static final String AUDIO = "com.example.android.lab".concat(".audio");
    public static final String REPEAT = "com.example.android.lab".concat(".repeat");
    public static final String REPLAY = "com.example.android.lab".concat(".replay");
}
