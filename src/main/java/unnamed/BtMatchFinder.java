/*
 * Keeps input in a sliding byte window and indexes each position into hash tables. Mode 0 also
 * links positions into a binary tree, and mode 1 into a one-link-per-position chain; neither mode
 * records matches. copyInput appends bytes and slides the window when needed. availableBytes
 * advances readPos, and a position without enough lookahead is counted in pending. flushPending
 * rewinds readPos and replays those positions through processBytes once readPos is below limit.
 * pos and cyclicPos advance together for each indexed byte, and every stored position is rebased
 * when pos reaches Integer.MAX_VALUE.
 */
package unnamed;

public final class BtMatchFinder {
    public final byte[] window;
    /**
     * Starts at -1 because availableBytes pre-increments it, so the first position read is index
     * 0.
     */
    public int readPos = -1;
    /**
     * Last readPos that still has maxMatchLen bytes buffered after it. Stays -1 until writePos
     * first reaches maxMatchLen.
     */
    public int limit = -1;
    public boolean finishing = false;
    public int writePos = 0;
    /**
     * Number of positions that availableBytes skipped for lack of lookahead; flushPending rewinds
     * readPos by this count.
     */
    public int pending = 0;
    public final int windowSize;
    public final int reserve;
    public final int maxMatchLen;
    public final int niceLength;
    public int cutValue;

    public int mode;
    public HashTables hashes;
    public int[] tree;
    /**
     * Tree slot of the current position, wrapping at cyclicSize. It starts at -1 so the first
     * advance gives slot 0.
     */
    public int cyclicPos;
    public int cyclicSize;
    /**
     * Absolute position counter. It starts at cyclicSize, so a stored position of 0 is always at
     * least cyclicSize back, which ends insertNode's walk.
     */
    public int pos;
    public PriceTable priceTable;

    /**
     * Returns how many bytes were taken. That is at most the free space after writePos, and the
     * caller must pass the rest again.
     */
    public final int copyInput(int inOffset, int length, byte[] input) {
        int toCopy = length;
        int p;
        int avail;
        if (this.readPos >= this.windowSize - this.maxMatchLen) {
            // Slide the window back, keeping the shift a multiple of 16.
            int dist = (this.readPos + 1 - this.reserve) & ~0xF;
            System.arraycopy(this.window, dist, this.window, 0, this.writePos - dist);
            this.readPos -= dist;
            this.limit -= dist;
            this.writePos -= dist;
        }
        p = this.writePos;
        avail = this.windowSize - p;
        if (toCopy > avail) {
            toCopy = avail;
        }
        System.arraycopy(input, inOffset, this.window, this.writePos, toCopy);
        int newWritePos = this.writePos + toCopy;
        this.writePos = newWritePos;
        // limit is only set once a full maxMatchLen of lookahead can exist.
        if (newWritePos >= this.maxMatchLen) {
            this.limit = newWritePos - this.maxMatchLen;
        }
        // New data may give deferred positions enough lookahead to be indexed now.
        flushPending();
        return toCopy;
    }

    public final int getByte(int distance) {
        return this.window[this.readPos - distance] & 0xFF;
    }

    public final int getByteAt(int index, int distance) {
        return this.window[(this.readPos + index) - distance] & 0xFF;
    }

    /**
     * Rebases the first itemCount entries in place. Values at or below subValue become 0, and
     * insertNode's distance check then treats them as out of range.
     */
    public static void normalize(int itemCount, int subValue, int[] array) {
        for (int i = 0; i < itemCount; i++) {
            int val = array[i];
            if (val <= subValue) {
                array[i] = 0;
            } else {
                array[i] = val - subValue;
            }
        }
    }

    /**
     * Advances one position, needing niceLength bytes of lookahead (fewer only when finishing).
     * Returns that lookahead, or 0 when the position was deferred.
     */
    public int findMatches() {
        int avail = this.availableBytes(this.niceLength);
        if (avail != 0) {
            int pos = ++this.pos;
            int size = this.cyclicSize;
            if (pos == Integer.MAX_VALUE) {
                // After the subtraction, pos is cyclicSize again and entries older than cyclicSize
                // fall to 0. For example, cyclicSize 1025 gives subValue 2147482622.
                int subValue = Integer.MAX_VALUE - size;
                HashTables hashes = this.hashes;
                normalize(1024, subValue, hashes.smallTable);
                normalize(65536, subValue, hashes.mediumTable);
                normalize(hashes.mainTableSize, subValue, hashes.mainTable);
                // The tree holds two child slots per position, hence size * 2.
                normalize(size * 2, subValue, this.tree);
                this.pos -= subValue;
            }
            int nextCyclic = this.cyclicPos + 1;
            this.cyclicPos = nextCyclic;
            if (nextCyclic == size) {
                this.cyclicPos = 0;
            }
        }
        return avail;
    }

    /**
     * Inserts the current position into the binary tree. It starts at candidate position matchDist
     * and, for up to cutValue steps, places each visited candidate on the left or right by the
     * first differing byte; len caps the comparison.
     */
    public void insertNode(int len, int matchDist) {
        int cyclicPos = this.cyclicPos;
        int cutValue = this.cutValue;
        int sLen = 0;
        int sMax = 0;
        // Slots in the binary tree that still wait for a child link.
        int ptr1 = (cyclicPos << 1) + 1;
        int ptr0 = cyclicPos << 1;
        int[] tree;
        while (true) {
            int dist = this.pos - matchDist;
            int depth = cutValue - 1;
            tree = this.tree;
            // Stops when the step budget is spent or the candidate is too far back, which includes
            // the empty value 0.
            if (cutValue == 0 || dist >= this.cyclicSize) {
                break;
            }
            // Maps the distance to the candidate's cyclic slot. For example, cyclicSize 10,
            // cyclicPos 2 and dist 5 give back 7 and treeIdx 14.
            int back = cyclicPos - dist;
            if (dist > cyclicPos) {
                back += this.cyclicSize;
            }
            int treeIdx = back << 1;
            byte[] bArr;
            int readPos;

            // Both subtree bounds share this many leading bytes with the current position, so the
            // comparison can start there.
            int matchLen = Math.min(sLen, sMax);
            bArr = this.window;
            readPos = this.readPos;
            if (bArr[(readPos + matchLen) - dist] == bArr[readPos + matchLen]) {
                matchLen++;
                matchLen = ByteUtils.matchLength(bArr, readPos, dist, matchLen, len);
                // Full-length match: the current node takes over the candidate's children, which
                // drops the candidate from the tree.
                if (matchLen == len) {
                    tree[ptr0] = tree[treeIdx];
                    tree[ptr1] = tree[treeIdx + 1];
                    return;
                }
            }
            // The candidate sorts lower, so it fills the open left slot and the walk continues
            // into its right child; sMax records the prefix matched on that side.
            if ((bArr[(readPos + matchLen) - dist] & 0xFF) < (bArr[readPos + matchLen] & 0xFF)) {
                tree[ptr0] = matchDist;
                ptr0 = treeIdx + 1;
                matchDist = tree[ptr0];
                sMax = matchLen;
            } else {
                tree[ptr1] = matchDist;
                ptr1 = treeIdx;
                matchDist = tree[ptr1];
                sLen = matchLen;
            }
            cutValue = depth;
        }
        // No candidates are left, so both open slots are marked empty.
        tree[ptr1] = 0;
        tree[ptr0] = 0;
    }

    /**
     * Same steps as findMatches, but it needs only 4 bytes of lookahead and the tree holds one
     * link per position.
     */
    public int findShortMatches() {
        int avail = this.availableBytes(4);
        if (avail != 0) {
            int pos = ++this.pos;
            int size = this.cyclicSize;
            if (pos == Integer.MAX_VALUE) {
                int subValue = Integer.MAX_VALUE - size;
                HashTables hashes = this.hashes;
                normalize(1024, subValue, hashes.smallTable);
                normalize(65536, subValue, hashes.mediumTable);
                normalize(hashes.mainTableSize, subValue, hashes.mainTable);
                normalize(size, subValue, this.tree);
                this.pos -= subValue;
            }
            int nextCyclic = this.cyclicPos + 1;
            this.cyclicPos = nextCyclic;
            if (nextCyclic == size) {
                this.cyclicPos = 0;
            }
        }
        return avail;
    }

    /**
     * readPos advances even when 0 is returned. For example, minLen 32 and 10 bytes left return 10
     * only when finishing; 3 bytes left always return 0 and count as pending.
     */
    public final int availableBytes(int minLen) {
        int available = this.writePos - ++this.readPos;
        if (available < minLen && (available < 4 || !this.finishing)) {
            this.pending++;
            return 0;
        }
        return available;
    }

    public final void flushPending() {
        int pending = this.pending;
        // Replays only once the window holds enough lookahead, and pending is cleared before
        // replaying.
        if (pending > 0 && this.readPos < this.limit) {
            this.readPos -= pending;
            this.pending = 0;
            processBytes(pending);
        }
    }

    /**
     * Writes tree, main, medium and small tables, then the window, in the same order for every
     * mode.
     */
    public final void saveState(StateStore store) {
        switch (this.mode) {
            case 0:
                store.putIntArray(this.tree);
                store.putIntArray(this.hashes.mainTable);
                store.putIntArray(this.hashes.mediumTable);
                store.putIntArray(this.hashes.smallTable);
                store.putByteArray(this.window);
                break;
            default:
                store.putIntArray(this.tree);
                store.putIntArray(this.hashes.mainTable);
                store.putIntArray(this.hashes.mediumTable);
                store.putIntArray(this.hashes.smallTable);
                store.putByteArray(this.window);
                break;
        }
    }

    /**
     * Indexes the next len positions. The countdown loop runs exactly len times, and not at all
     * when len is 0 or less.
     */
    public final void processBytes(int len) {
        switch (this.mode) {
            case 0: {
                while (true) {
                    int lens = len;
                    len--;
                    if (lens <= 0) break;
                    boolean passesMatch;
                    int avail = this.findMatches();
                    // Lookahead is capped at niceLength, and that value becomes insertNode's
                    // compare limit.
                    if (avail < this.niceLength) {
                        passesMatch = avail != 0;
                    } else {
                        avail = this.niceLength;
                        passesMatch = true;
                    }
                    if (passesMatch) {
                        int curMatch = avail;
                        this.hashes.calcHashes(this.readPos, this.window);

                        // The head is read before updateTables runs, so it is the value from
                        // before this position's update.
                        int prev = this.hashes.mainTable[this.hashes.mainIndex];

                        this.hashes.updateTables(this.pos);
                        this.insertNode(curMatch, prev);
                    }
                }
                break;
            }
            default: {
                while (true) {
                    int lens = len;
                    len--;
                    if (lens <= 0) break;
                    boolean passesMatch;
                    int avail = this.findShortMatches();
                    if (avail == 0) {
                        passesMatch = false;
                    } else {
                        passesMatch = true;
                    }
                    if (passesMatch) {
                        this.hashes.calcHashes(this.readPos, this.window);
                        int cyclicPos = this.cyclicPos;

                        // Mode 1 path: the slot stores the previous head, chaining positions that
                        // share a hash.
                        this.tree[cyclicPos] = this.hashes.mainTable[this.hashes.mainIndex];
                        this.hashes.updateTables(this.pos);
                    }
                }
                break;
            }
        }
    }

    public BtMatchFinder(int dictSize, int keepSizeBefore, int matchLenMax, int niceLength, int cutValue,
            StateStore store, int mode) {
        this(dictSize, keepSizeBefore, matchLenMax, niceLength, store);
        this.mode = mode;

        switch (mode) {
            default: {
                this.cyclicPos = -1;
                this.cyclicSize = dictSize + 1;
                this.pos = this.cyclicSize;

                HashTables hashHeads = new HashTables(dictSize, store);
                this.hashes = hashHeads;


                // Two child slots per position, for the binary tree.
                this.tree = store.getIntArray(this.cyclicSize * 2, false);
                this.priceTable = new PriceTable(niceLength - 1);
                // A cutValue of 0 or less picks a default; for example, niceLength 64 gives
                // 64/2+16 = 48.
                if (cutValue <= 0) {
                    this.cutValue = niceLength / 2 + 16;
                } else {
                    this.cutValue = cutValue;
                }
                break;
            }
            case 1: {
                this.cyclicPos = -1;
                this.cyclicSize = dictSize + 1;
                this.pos = this.cyclicSize;

                HashTables hashHeads = new HashTables(dictSize, store);
                this.hashes = hashHeads;
                // One chain link per position.
                this.tree = store.getIntArray(this.cyclicSize, false);
                this.priceTable = new PriceTable(niceLength - 1);
                // For example, niceLength 64 gives 64/4+4 = 20.
                if (cutValue <= 0) {
                    this.cutValue = niceLength / 4 + 4;
                } else {
                    this.cutValue = cutValue;
                }
                break;
            }
        }
    }

    /**
     * The window holds reserve bytes of history, maxMatchLen of lookahead and a slack of 262144 +
     * dictSize/2, capped at 1<<29. For example, dictSize 1048576, keepSizeBefore 4096 and
     * matchLenMax 0 give 1052672 + 273 + 786432 = 1839377 bytes.
     */
    public BtMatchFinder(int dictSize, int keepSizeBefore, int matchLenMax, int niceLength, StateStore store) {
        this.niceLength = niceLength;
        final int d = 262144;
        this.reserve = keepSizeBefore + dictSize;
        this.maxMatchLen = 273 + matchLenMax;
        this.windowSize = this.reserve + this.maxMatchLen + Math.min(d + dictSize / 2, 1 << 29);

        this.window = store.getByteArray(this.windowSize);
    }
}
