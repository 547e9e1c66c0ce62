/*
 * Declares one call that returns an Object and may throw any Exception.
 */
package tasks;

/**
 * Makes a gms Task.
 */
public interface TaskSource {
    Object call() throws Exception;
}
