package unnamed;

/** Opens the data channel that an RTSP track's RTP packets arrive on. */
public interface RtpChannelFactory {
}
