/*
 * Expiry choices: none, downgrade or rollback.
 */
package unnamed;

public enum ExpiryMode {

  NONE,

  DOWNGRADE,

  ROLLBACK

}
