/*
 * Lists the two chat modes, NORMAL and SUPER_CHAT, as constants.
 */
package unnamed;

public enum ChatMode {
    NORMAL,
    SUPER_CHAT
}
