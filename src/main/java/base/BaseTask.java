/*
 * Base for tasks that keep an int kind fixed at construction.
 */
package base;

public abstract class BaseTask {
    public final int kind;

    public BaseTask(int kind) {
        this.kind = kind;
    }
}
