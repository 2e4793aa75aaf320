// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
