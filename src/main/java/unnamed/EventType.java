/*
 * Kinds of events, from common ones to player performance.
 */
package unnamed;

public enum EventType {
  COMMON,
  VOD,
  LIVE,
  WALL,
  BOOT,
  PLAYER_PERFORMANCE;
}
