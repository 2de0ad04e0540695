package unnamed;

/**
 * What is done with a Dolby Vision layer when the video is transformed.
 */
public enum DoviLayerAction {
    CONVERT_TO_P8
}
