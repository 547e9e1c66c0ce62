package app.heartbeat;

// Marks the reporter of stored heartbeats.
public interface HeartbeatReporter {
}
