package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Loads site results off the main thread and hands them to the screen through live data. A new
 * task cancels the one still running, so only the latest result arrives.
 */
public class CollectViewModel extends ViewModel {
    public final MutableLiveData<Result> result = new MutableLiveData<>();
    // A keyword scan of many sites: each site's answer goes to search, or to more when it found
    // nothing; content and state are cleared with them.
    public final MutableLiveData<Result> search = new MutableLiveData<>();
    public final MutableLiveData<Result> more = new MutableLiveData<>();
    public final MutableLiveData<Result> content = new MutableLiveData<>();
    public final MutableLiveData<Object> state = new MutableLiveData<>();
    // The number of the latest scan; answers of an older scan are dropped.
    public final AtomicInteger latestToken = new AtomicInteger();
    public final Function<Result, Object> dataSource = answer -> {
        (answer.getList().isEmpty() ? more : search).setValue(answer);
        return answer;
    };
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ExecutorService scanner;
    public Future<?> future;

    /**
     * Runs the task and posts its Result to target; a failed task posts an empty result. onSuccess
     * gets the result and onError the failure, when given.
     */
    public void execute(ChangeKind kind, MutableLiveData<Result> target, Callable task, Consumer onSuccess, Consumer onError) {
        if (future != null) future.cancel(true);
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

    // Stops the running task and scan.
    public void cancel() {
        if (future != null) future.cancel(true);
        future = null;
        latestToken.incrementAndGet();
        if (scanner != null) scanner.shutdownNow();
        scanner = null;
    }

    /**
     * Searches every site for keyword, four at a time; each answer reaches dataSource on the main
     * thread (DispatchTask6 kind 12). A failed site answers an empty result.
     */
    public void scan(List<Site> sites, String keyword) {
        cancel();
        int token = latestToken.get();
        scanner = Executors.newFixedThreadPool(4);
        for (Site site : sites) {
            scanner.execute(() -> {
                Result answer;
                try {
                    answer = new SearchTask(site, keyword, true, "1").call();
                } catch (Throwable e) {
                    answer = new Result();
                }
                if (!Thread.currentThread().isInterrupted()) App.post(new DispatchTask6(this, token, answer, 12));
            });
        }
    }

    @Override
    protected void onCleared() {
        cancel();
        executor.shutdownNow();
    }
}
