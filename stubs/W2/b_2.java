// Stand-in for a library helper the application makes at construction; nothing is read from it.
package W2;

public final class b_2 {
    public b_2(int kind) {
    }
}
