/*
 * Ogg packet reader that builds stream headers over several readHeaders calls. The first call
 * after a reset creates an OpusHeader and the stream Format. A later packet of type 3 adds a
 * comment header and a new PageState. The first packet starting with 0xFF stores the position and
 * ends header reading. reset(true) clears both fields so headers are parsed again.
 */
package unnamed;

import java.util.Arrays;

public final class OggOpusReader extends OggPacketReader {

  public OpusHeader identification;
  public PageState pageState;

  @Override
  public long getPacketDuration(ByteReader2  data) {
    byte[] buffer = data.data;
    // Only packets whose first byte is 0xFF get a duration; all others give -1.
    if (buffer[0] != (byte) 0xFF) {
      return -1L;
    }
    // The key is the upper four bits of the third byte; e.g. 0x6C gives 6, so four bytes and a
    // UTF-8-coded long are skipped before zi1.R reads.
    int blockSizeKey = (buffer[2] & 0xFF) >> 4;
    if (blockSizeKey == 6 || blockSizeKey == 7) {
      data.skipBytes(4);
      data.readUtf8EncodedLong();
    }
    int duration = zi1.R(blockSizeKey, data);
    // The reader is rewound so the packet can be read again from its start.
    data.setPosition(0);
    return duration;
  }

  @Override
  public boolean readHeaders(ByteReader2  value, long position, BookmarkStore opusSetup) {
    byte[] data = value.data;
    if (identification == null) {
      identification = new OpusHeader(data,17);
      // The bytes from offset 9 up to the reader's limit are passed on.
      FormatBuilder format = identification.c(Arrays.copyOfRange(data, 9, value.limit), null).buildUpon();
      format.containerMimeType = oz2.p("audio/ogg");
      opusSetup.c = new Format(format);
      return true;
    }
    byte type = data[0];
    // The top bit is masked off, so 0x03 and 0x83 both count as type 3.
    if ((type & 0x7F) == 0x03) {
      CommentHeader comment = ThemeUtil.F(value);
      identification = new OpusHeader(
            identification.a,
            identification.b,
            identification.c,
            identification.d,
            identification.e,
            identification.g,
            identification.h,
            identification.j,
            comment,
            identification.l);
      pageState = new PageState();
      pageState.i = identification;
      pageState.k = comment;
      pageState.c = -1L;
      pageState.f = -1L;
      return true;
    }
    // This is the only branch that returns false, after the position is stored in the page state.
    if (type == (byte) 0xFF) {
      PageState p = pageState;
      if (p != null) {
        p.c = position;
        opusSetup.f = p;
      }
      ((Format)opusSetup.c).getClass();
      return false;
    }
    return true;
  }

  @Override
  public void reset(boolean headerData) {
    super.reset(headerData);
    // With false, the parsed headers stay and only the base state is reset.
    if (headerData) {
      identification = null;
      pageState = null;
    }
  }
}
