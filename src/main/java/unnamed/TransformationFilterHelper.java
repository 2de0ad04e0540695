/*
 * Keeps a TextView's transformation method and input filters in step with one enabled flag. While
 * enabled, the transformation is wrapped in TransformationWrapper and this helper's
 * TransformationFilter is added. While disabled, the wrapper is removed along with every
 * TransformationFilter. setEnabled applies both changes, while setAllCaps only rewraps the
 * transformation when switched on.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TransformationFilterHelper extends PlayerUtils {
    public boolean enabled;
    public final TransformationFilter inputFilter;
    public final TextView textView;

    public TransformationFilterHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        // A single filter instance per helper. Enabling checks for this exact instance, so it is
        // not added twice.
        this.inputFilter = new TransformationFilter(textView);
    }

    @Override // unnamed.PlayerUtils
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (this.enabled) {
            // An already wrapped method is returned as it is, so wrappers never nest. A password
            // method is never wrapped, which leaves its masking unchanged.
            if (transformationMethod instanceof TransformationWrapper) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new TransformationWrapper(transformationMethod);
        }
        // Disabling removes one wrapper layer, and every other method passes through unchanged.
        if (transformationMethod instanceof TransformationWrapper) {
            return ((TransformationWrapper) transformationMethod).delegate;
        }
        return transformationMethod;
    }

    @Override // unnamed.PlayerUtils
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // unnamed.PlayerUtils
    public final void setAllCaps(boolean z) {
        // Passing false changes nothing, and a wrapped transformation stays wrapped.
        if (z) {
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        }
    }

    @Override // unnamed.PlayerUtils
    public final void setEnabled(boolean z) {
        this.enabled = z;
        TextView textView = this.textView;
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(getFilters(textView.getFilters()));
    }

    @Override // unnamed.PlayerUtils
    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        boolean z = this.enabled;
        TransformationFilter transformationFilter = this.inputFilter;
        if (!z) {
            // Records the position of every TransformationFilter, not just this helper's own.
            // Example: [A, T, B] becomes [A, B]. With none found, the given array itself is
            // returned.
            SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof TransformationFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr2[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr2;
        }
        int length2 = inputFilterArr.length;
        for (int i4 = 0; i4 < length2; i4++) {
            // Matching is by identity, so another TransformationFilter instance does not count.
            // Example: [A] becomes [A, inputFilter].
            if (inputFilterArr[i4] == transformationFilter) {
                return inputFilterArr;
            }
        }
        InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, length2);
        inputFilterArr3[length2] = transformationFilter;
        return inputFilterArr3;
    }
}
