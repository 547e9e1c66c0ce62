/*
 * Tests ComponentInitializer's discovery of startup components from a metadata Bundle. Only
 * classes marked "androidx.startup" become components, dependencies are created before dependents,
 * and each class is created once. An unknown class or a self-dependency is wrapped in
 * InitializationException.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import com.galrifen.success.AppTest;
import errors.InitializationException;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

public class ComponentInitializerTest extends AppTest {
    /**
     * Records simple class names in creation order; it is static, so it is cleared before the
     * order is checked.
     */
    static List created = new ArrayList();

    public static class B implements StartupComponent {
        public Object create(Context context) {
            created.add(getClass().getSimpleName());
            // Returns the context, so the stored component for A is the application itself.
            return context;
        }

        public List dependencies() {
            return List.of();
        }
    }

    public static class A extends B {
        public List dependencies() {
            return List.of(B.class);
        }
    }

    public static class Loop extends B {
        public List dependencies() {
            return List.of(Loop.class);
        }
    }

    /**
     * Marks key as "androidx.startup", gives Loop another value so it is skipped, and also marks
     * java.lang.String, which ends up with no component.
     */
    static Bundle meta(String key) {
        Bundle b = new Bundle();
        b.putString(Loop.class.getName(), "other");
        b.putString(key, "androidx.startup");
        b.putString("java.lang.String", "androidx.startup");
        return b;
    }

    @Test
    public void createsDependenciesFirstOnce() {
        created.clear();
        ShadowTrace.setEnabled(false); // initialize still ends a section
        ComponentInitializer init = ComponentInitializer.getInstance();
        init.discoverComponents(meta(A.class.getName()));
        // The second discovery creates nothing new, so B then A appear once each.
        init.discoverComponents(meta(A.class.getName()));
        assertEquals(List.of("B", "A"), created);
        assertEquals(Set.of(A.class, B.class), init.components.keySet());
        assertSame(RuntimeEnvironment.getApplication(), init.components.get(A.class));
    }

    @Test
    public void failsOnCycleAndUnknownClass() {
        ComponentInitializer init = ComponentInitializer.getInstance();
        try {
            init.discoverComponents(meta("no.Such"));
            fail();
        } catch (InitializationException e) {
            // An unknown class name surfaces as a ClassNotFoundException cause.
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
        try {
            // Loop lists itself as a dependency, which fails with a cycle message.
            init.discoverComponents(meta(Loop.class.getName()));
            fail();
        } catch (InitializationException e) {
            assertTrue(e.getCause().getMessage().contains("Cycle detected"));
        }
    }
}
