/*
 * Six states, IDLE through RELEASED, whose declaration order fixes their ordinals.
 */
package unnamed;

public enum ConnectionState {
   IDLE,
   CONNECTING,
   OPEN,
   RETRY_WAIT,
   STOPPED,
   RELEASED;

   ConnectionState() {
   }
}
