package unnamed;

public final class DispatchRunnable2 implements Runnable {

  public final DownloadProgressDialog owner;
  public final int index;

  public DispatchRunnable2(DownloadProgressDialog owner, int i) {
    this.index = i;
    this.owner = owner;
  }

  @Override
  public final void run() {
    int flag = index;
    DownloadProgressDialog handler = owner;
    
    // Index 0 refreshes the progress view. Every other value dismisses the dialog.
    switch (flag) {
      case 0:
        handler.updateProgressView();
        break;
        
      default:
        handler.dismiss();
    }
  }
}
