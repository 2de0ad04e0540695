/*
 * Receives one event per call: track, pts, duration and text.
 */
package unnamed;

public interface PacketListener {

	void onEvent(int track, long pts, long duration, String text);
}
