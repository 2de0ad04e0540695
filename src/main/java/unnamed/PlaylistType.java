/*
 * Three playlist categories: a variant playlist, a media segment, and anything else.
 */
package unnamed;

public enum PlaylistType
{
    VARIANT_PLAYLIST, 
    MEDIA_SEGMENT, 
    OTHER;
}
