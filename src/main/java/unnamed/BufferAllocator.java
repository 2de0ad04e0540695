package unnamed;

import androidx.media3.exoplayer.upstream.Allocator;

/** Hands out the memory blocks that media periods buffer samples in. */
public interface BufferAllocator extends Allocator {
}
