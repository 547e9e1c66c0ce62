// Stand-in for AndroidX Data Binding's DataBinderMapper: a mapper and the mappers it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
