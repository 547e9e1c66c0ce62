// Stand-in for the Kotlin result helper bundled in the Facebook SDK: g makes a kotlin.Result failure value.
package com.facebook.appevents;

public final class m_2 {
    public static Object g(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
