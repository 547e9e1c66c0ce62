/*
 * Declares a single supplier method that returns the agent object as an Object.
 */
package sources;

// Supplies the AgentInfo of the running app.
public interface AgentSource {
    Object get();
}
