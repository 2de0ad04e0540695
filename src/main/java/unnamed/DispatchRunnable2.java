package unnamed;

import com.tornerix.android.tv.App;

public final class DispatchRunnable2 implements Runnable {

  public final DownloadProgressDialog owner;
  public final int index;

  public DispatchRunnable2(DownloadProgressDialog owner, int i) {
    this.index = i;
    this.owner = owner;
  }

  // The objects of the kinds without a dialog owner: 15 (web bridge, wall picture, picture),
  // 23 (path picker, its dialog, the saved root) and -1 (task manager, controller, target,
  // attributes).
  public Object first, second, third, fourth;

  public DispatchRunnable2(int i, Object first, Object second, Object third) {
    this.index = i;
    this.owner = null;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public DispatchRunnable2(TaskManager manager, PlaybackController controller, String target, android.os.Bundle attrs) {
    this(-1, manager, controller, target);
    this.fourth = attrs;
  }

  // 15: both pictures the web page will show are loaded into the image cache ahead. 23: the root
  // is saved, so its dialog closes. -1: a browse request of the controller ran: the controller
  // hears of it on its thread.
  private void runTask() {
    switch (index) {
      case 15:
        for (Object url : new Object[]{second, third}) {
          if (url != null && !((String) url).isEmpty()) com.bumptech.glide.Glide.with(App.instance).load((String) url).preload();
        }
        break;
      case 23:
        ((android.app.Dialog) second).dismiss();
        break;
      default:
        PlaybackController controller = (PlaybackController) second;
        controller.dispatch(controller::onConnected);
        break;
    }
  }

  @Override
  public final void run() {
    if (owner == null) {
      runTask();
      return;
    }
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
