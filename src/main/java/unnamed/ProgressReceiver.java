package unnamed;

// Gets the progress of a transfer: its length (-1 unknown), the bytes done and the percent (-1 unknown).
public interface ProgressReceiver {
    void onProgressChanged(long contentLength, long bytesDone, float percent);
}
