package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * What a result launcher starts and what it hands back. Kind 3 starts the given Intent and gives
 * back an ActivityResult; kind 0 asks for the given permission and gives back whether it was
 * granted.
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 3) return (Intent) input;
        return new ActivityResultContracts.RequestPermission().createIntent(context, (String) input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        if (kind == 3) return null;
        ActivityResultContract.SynchronousResult<Boolean> granted = new ActivityResultContracts.RequestPermission().getSynchronousResult(context, (String) input);
        return granted == null ? null : new ActivityResultContract.SynchronousResult<>(granted.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 3) return new ActivityResult(resultCode, intent);
        return new ActivityResultContracts.RequestPermission().parseResult(resultCode, intent);
    }
}
