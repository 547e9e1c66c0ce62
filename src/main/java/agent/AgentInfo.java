/*
 * Supplies a user-agent string; each implementation decides how it is built.
 */
package agent;

public interface AgentInfo {
    String getUserAgent();
}
