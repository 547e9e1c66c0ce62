/*
 * Tests ArraySet and ArrayMap: how their hash arrays grow and shrink, removal through iterators,
 * and equality and hashCode against standard collections. It also covers null elements and hash
 * collisions, the static cache of four-slot arrays, and the live key, value and entry views.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionsTest {
    @Test
    public void arraySetGrowsShrinksAndIterates() {
        ArraySet s = new ArraySet(0);
        String caps = "";
        for (int i = 0; i < 13; i++) {
            assertTrue(s.add(i));
            caps += s.hashes.length + " ";
        }
        assertFalse(s.add(5));
        // Capacity trace: the set starts at 4, grows to 8 when the fifth add finds 4 slots full,
        // then to 12 at the ninth add. At the thirteenth add it finds 12 full and grows by half,
        // to 18.
        assertEquals("4 4 4 4 8 8 8 8 12 12 12 12 18 ", caps);
        for (Iterator it = s.iterator(); it.hasNext(); ) {
            if ((Integer) it.next() > 3) {
                it.remove();
            }
        }
        // Going from 13 elements down to 4 in an 18-slot array shrinks the array to 8.
        assertEquals(8, s.hashes.length);
        assertEquals(Set.of(0, 1, 2, 3), s);
        assertEquals(Set.of(0, 1, 2, 3).hashCode(), s.hashCode());
        // null and 0, "Aa" and "BB" share hashes; the search may land on either of a run.
        assertTrue(s.add(null) && s.add("Aa") && s.add("BB") && !s.add(null));
        assertTrue(s.contains(0) && s.remove(0) && s.add(0) && s.contains(null) && s.remove(null));
        assertTrue(!s.contains(null) && s.contains(0) && s.remove("Aa") && s.contains("BB") && !s.contains("Aa"));
        // The single & makes both calls run even when the first returns false; the same holds for
        // the addAll line below.
        assertTrue(s.retainAll(List.of(1, 2, "BB")) & s.removeAll(List.of(1, "BB")));
        assertTrue(s.containsAll(List.of(2)) && !s.containsAll(List.of(3)));
        assertTrue(s.addAll(List.of(7, 2)) & !s.addAll(List.of(7)));
        assertArrayEquals(new Object[] {2, 7}, (Integer[]) s.toArray(new Integer[0]));
    }

    @Test
    public void arraySetReusesCachedArrays() {
        // Resets the static four-slot cache so the counts below start from zero.
        ArraySet.cachedArrays4 = null;
        ArraySet.cachedArrays4Size = 0;
        ArraySet s = new ArraySet(0);
        s.add("a");
        Object[] values = s.values;
        s.clear();
        assertTrue(s.isEmpty());
        assertEquals(1, ArraySet.cachedArrays4Size);
        ArraySet t = new ArraySet(4);
        // A new set of capacity 4 takes the cached array back, with its slots already nulled, and
        // the cache count drops to 0.
        assertSame(values, t.values);
        assertNull(values[0]);
        assertNull(values[1]);
        assertEquals(0, ArraySet.cachedArrays4Size);
        assertTrue(t.add("b") && t.contains("b") && !t.contains("a"));
    }

    @Test
    public void arrayMapHasLiveViews() {
        ArrayMap m = new ArrayMap();
        for (int i = 0; i < 9; i++) {
            m.put(i, "v" + i);
        }
        // Nine puts leave capacity 12, after growing from 4 to 8 to 12.
        assertEquals(12, m.hashes.length);
        assertNull(m.put(null, "n"));
        // put returns the previous value, so the null key is replaced and not added a second time.
        assertEquals("n", m.put(null, "N"));
        assertEquals("N", m.get(null));
        assertSame(m.keySet(), m.keySet());
        assertSame(m.values(), m.values());
        assertSame(m.entrySet(), m.entrySet());
        // setValue writes through the entry to the map, and it.remove drops keys above 2 from the
        // map itself.
        for (Iterator it = m.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getKey() == null) {
                e.setValue("x");
            } else if ((Integer) e.getKey() > 2) {
                it.remove();
            }
        }
        // The single & runs both removals, through the key view and through the value view.
        assertTrue(m.keySet().remove(0) & m.values().remove("v1"));
        assertTrue(m.entrySet().contains(Map.entry(2, "v2")) && !m.entrySet().contains(Map.entry(2, "v1")));
        Map expected = new HashMap();
        expected.put(null, "x");
        expected.put(2, "v2");
        assertEquals(expected, m);
        m.putAll(Map.of(2, "w", 5, "v5"));
        assertEquals(List.of("x", "w", "v5"), new ArrayList(m.values()));
        m.keySet().clear();
        assertTrue(m.isEmpty() && m.values().isEmpty());
    }
}
