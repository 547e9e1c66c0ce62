/*
 * Starts components listed in a metadata Bundle. Keys whose value equals the androidx_startup
 * string are loaded as classes, and those assignable to StartupComponent are queued in pending.
 * Each is then built after its dependencies. Results are kept per class in components, so a
 * component is created at most once per instance, and a shared in-progress set catches dependency
 * cycles. The single instance is made lazily from the application context.
 */
package app.startup;

import errors.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.galrifen.success.R;
import com.galrifen.success.SuccessTipsApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ComponentInitializer {
    public static final Object lock = new Object();
    public static volatile ComponentInitializer instance;
    public final Context context;
    public final HashSet pending;
    public final HashMap components;

    public static ComponentInitializer getInstance() {
        // Double-checked locking: volatile on instance makes the fully built object visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentInitializer(SuccessTipsApplication.appContext);
                }
            }
        }
        return instance;
    }

    public ComponentInitializer(Context context) {
        // Only the application context is kept, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        this.pending = new HashSet();
        this.components = new HashMap();
    }

    public final void discoverComponents(Bundle metadata) {
        String contentString = context.getString(R.string.androidx_startup);

        // A null Bundle means there is nothing to discover. The string is still loaded before this
        // check.
        if (metadata == null) return;

        HashSet<Class> initialized;
        try {
            initialized = new HashSet<Class>();
            for (String key : metadata.keySet()) {
                // Keys with any other value, or with no string value, are skipped.
                if (!contentString.equals(metadata.getString(key, null))) {
                    continue;
                }
                // A listed class that cannot be loaded stops discovery with an
                // InitializationException.
                Class componentClass = Class.forName(key);
                
                if (StartupComponent.class.isAssignableFrom(componentClass)) {
                    pending.add(componentClass);
                }
            }
            // pending stays across calls, so a later discovery walks earlier entries again. Those
            // are already in components and are skipped.
            for (Class component : (HashSet<? extends Class>) pending) {
                // One in-progress set is shared by all roots. Each class leaves it once created,
                // so only an unfinished chain stays in it.
                initialize(component, initialized);
            }
        } catch (ClassNotFoundException e) {
            throw new InitializationException(e);
        }
    }

    public final void initialize(Class cls, HashSet inProgress) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // A class already in inProgress is being built higher up the recursion. For example,
            // if A needs B and B needs A, the order is A, then B, then A again, which hits this
            // check.
            if (!inProgress.contains(cls)) {
                HashMap map = components;
                if (!map.containsKey(cls)) {
                    inProgress.add(cls);
                    try {
                        // Needs an accessible no-argument constructor. Any failure from here on,
                        // including a cycle or error in a dependency or in create, is wrapped in
                        // an InitializationException.
                        StartupComponent component = (StartupComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List<Class<? extends StartupComponent>> dependencies = component.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends StartupComponent> next : dependencies) {
                                if (!map.containsKey(next)) {
                                    initialize(next, inProgress);
                                }
                            }
                        }
                        Object create = component.create(context);
                        // cls is removed only after create, so a later sibling that depends on it
                        // finds it in components and is not reported as a cycle.
                        inProgress.remove(cls);
                        map.put(cls, create);
                    } catch (Throwable error) {
                        throw new InitializationException(error);
                    }
                } else {
                    map.get(cls);
                }
            } else {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{cls.getName()}));
            }
        } finally {
            Trace.endSection();
        }
    }
}
