/*
 * Routes Handler messages to one of six behaviours picked by the kind fixed at construction,
 * casting the stored target to the type that behaviour expects. Kinds 0 to 4 each serve one target
 * type, and any other kind serves a set of view bindings. Every branch returns true when it
 * handled the message; a false return lets the Handler fall back to its own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/** Handler callback that routes messages to one of several targets, chosen by {@code kind}. */
public final class DispatchCallback3 implements Handler.Callback {
  public final int kind;
  public final Object target;

  public DispatchCallback3(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    Object target = this.target;
    switch (kind) {
      case 0:
        QueuedDispatcher player = (QueuedDispatcher)target;
        {
          if (msg.what == 1) {
            // The flag is reset before polling, and at most one queued entry is delivered per
            // message.
            player.scheduled = false;
            QueuedEntry current = player.poll();
            if (current != null) {
              player.deliver(current);
            }
          }
          return true;
        }
      case 1:
        PeriodLoader loader = (PeriodLoader)target;
        {
          LoadablePeriod period = loader.period;
          // Read once, so both message branches below see the value from when this message
          // arrived.
          boolean released = loader.released;
          if (released) {
            return false;
          } else if (msg.what == 1) {
            try {
              period.load();
            } catch (LoadException ex) {
              // A load failure is not raised here; it is wrapped and sent back to the same handler
              // as message 2, which releases the loader.
              loader.loadHandler.obtainMessage(2, new IOException(ex)).sendToTarget();
            }
            return true;
          } else if (msg.what == 2) {
            if (released) {
              return false;
            }
            // Marking released first makes any later message for this loader return false at the
            // check above.
            loader.released = true;
            loader.callerHandler.sendEmptyMessage(4);
            period.handler.post(new DispatchRunnable3(period, (IOException) msg.obj, 7));
            return true;
          }
          return false;
        }
      case 2:
        ListenerDispatcher dispatcher = (ListenerDispatcher)target;
        {
          ResultCallback2 callback = dispatcher.callback;
          // The copy-on-write set lets the loop walk a snapshot while listeners are added or
          // removed.
          for (ListenerHolder wrapper : (CopyOnWriteArraySet<ListenerHolder>) dispatcher.holders) {
            boolean wasDrained = !wrapper.released && wrapper.hasPending;
            if (wasDrained) {
              EventFlags finalEvents = wrapper.events.build();
              // The builder is replaced before the callback runs, so flags added during onResult
              // go into the fresh builder and are not lost.
              wrapper.events = new FlagsBuilder(3);
              wrapper.hasPending = false;
              callback.onResult(wrapper.listener, finalEvents);
            }
            // Stop when another message of this kind is already queued.
            MainThreadPoster poster = dispatcher.poster;
            if (poster.handler.hasMessages(1)) {
              break;
            }
          }
          return true;
        }
      case 3:
        CommentHeader header = (CommentHeader)target;
        {
          if (msg.what == 1) {
            header.refresh();
          }
          return true;
        }
      case 4:
        PlaybackController controller = (PlaybackController)target;
        {
          if (msg.what == 1) {
            PlaybackSession session = controller.session;
            session.applyState(false, session.state);
          }
          return true;
        }
      default:
        // Each message number maps to one action on a bound view; unknown numbers return false.
        ViewBindings bindings = (ViewBindings)target;
        switch (msg.what) {
          case 1:
            ((SubtitleAction)bindings.subtitleText).perform();
            return true;
          case 2:
            ((CaptionAction)bindings.captionText).perform();
            return true;
          case 3:
            ((InputAction)bindings.inputField).perform();
            return true;
          case 4:
            PlaybackWatchdog watchdog = (PlaybackWatchdog)bindings.scrollContainer;
            watchdog.checkStall();
            return true;
          default:
            return false;
        }
    }
  }
}
