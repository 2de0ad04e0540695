package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * What a result launcher starts and what it hands back. Kind 3 starts the given Intent and gives
 * back an ActivityResult; kind 0 lets the user pick content of the given mime type and gives back
 * its Uri (null when nothing was picked).
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 3) return (Intent) input;
        return new ActivityResultContracts.GetContent().createIntent(context, (String) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 3) return new ActivityResult(resultCode, intent);
        return new ActivityResultContracts.GetContent().parseResult(resultCode, intent);
    }
}
