package app.heartbeat;

// Marks the source of the daily heartbeat status code.
public interface HeartbeatStatus {
}
