package unnamed;

/**
 * Runs bytes through a charset's state machine. nextState returns 0 when a character is complete,
 * 1 on an invalid sequence and 2 when the bytes can only be this charset.
 */
public final class SequenceModel {
    public final BlockTableBase model;
    public int currentState;
    public int currentCharLen;
    public int currentBytePos;

    public SequenceModel(BlockTableBase model) {
        this.model = model;
    }

    public int nextState(byte b) {
        int byteClass = model.getClass(b);
        // A new character starts: its length comes from its first byte.
        if (currentState == 0) {
            currentBytePos = 0;
            currentCharLen = model.getCharLen(byteClass);
        }
        currentState = model.getNextState(byteClass, currentState);
        currentBytePos++;
        return currentState;
    }
}
