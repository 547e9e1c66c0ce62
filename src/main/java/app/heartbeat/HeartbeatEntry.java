/*
 * Pairs one user agent with the days it was recorded on, as HeartbeatStorage builds them.
 */
package app.heartbeat;

import java.util.Collection;

public final class HeartbeatEntry {
    public final String agent;
    public final Collection dates;

    public HeartbeatEntry(String agent, Collection dates) {
        this.agent = agent;
        this.dates = dates;
    }
}
