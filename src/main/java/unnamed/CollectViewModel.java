package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Loads site results off the main thread and hands them to the screen through live data. A new
 * task cancels the one still running, so only the latest result arrives.
 */
public class CollectViewModel extends ViewModel {
    public final MutableLiveData<Result> result = new MutableLiveData<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Future<?> future;

    /**
     * Runs the task and posts its Result to target; a failed task posts an empty result. onSuccess
     * gets the result and onError the failure, when given.
     */
    public void execute(ChangeKind kind, MutableLiveData<Result> target, Callable task, Consumer onSuccess, Consumer onError) {
        cancel();
        future = executor.submit(() -> {
            try {
                Result value = (Result) task.call();
                if (Thread.currentThread().isInterrupted()) return;
                if (onSuccess != null) onSuccess.accept(value);
                target.postValue(value);
            } catch (Throwable e) {
                if (Thread.currentThread().isInterrupted()) return;
                e.printStackTrace();
                if (onError != null) onError.accept(e);
                target.postValue(new Result());
            }
        });
    }

    public void cancel() {
        if (future != null) future.cancel(true);
        future = null;
    }

    @Override
    protected void onCleared() {
        cancel();
        executor.shutdownNow();
    }
}
