// Stands in for the server's classes: a packet sent to a client.
package net.minecraft.server.v1_8_R3;

public interface Packet
{
}
