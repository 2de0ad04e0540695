package unnamed;

import com.tornerix.android.tv.bean.Result;

// A view that shows a loaded result.
public interface ResultView {
    void showResult(Result result);
}
