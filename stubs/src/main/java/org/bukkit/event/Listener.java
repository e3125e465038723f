// Stands in for the server's API: marks a class that listens to events.
package org.bukkit.event;

public interface Listener
{
}
