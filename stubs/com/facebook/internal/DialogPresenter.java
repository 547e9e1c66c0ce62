// Stand-in for the Facebook SDK's DialogPresenter.ParameterProvider: native (getParameters) and legacy (getLegacyParameters) bundles.
package com.facebook.internal;

import android.os.Bundle;

public final class DialogPresenter {
    public interface ParameterProvider {
        Bundle getParameters();

        Bundle getLegacyParameters();
    }
}
