// Part of the stand-in for the game server (stubs/): written from the plug-in's calls, not the real server API.
package org.bukkit;

public class WorldBorder {
    private double size = 60000000;
    private double target = size;
    private long ticksLeft;
    private double centerX;
    private double centerZ;
    private double damageAmount = 0.2;
    private double damageBuffer = 5;
    private int warningDistance = 5;

    /** Moves the size in a straight line to newSize over that many seconds of server ticks. */
    public void setSize(double newSize, long seconds) {
        target = newSize;
        ticksLeft = seconds * 20;
        if (ticksLeft <= 0) {
            size = newSize;
        }
    }

    public double getSize() {
        return size;
    }

    public void tick() {
        if (ticksLeft > 0) {
            size += (target - size) / ticksLeft--;
        }
    }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void setDamageAmount(double damage) {
        damageAmount = damage;
    }

    public void setDamageBuffer(double blocks) {
        damageBuffer = blocks;
    }

    public void setWarningDistance(int distance) {
        warningDistance = distance;
    }

    @Override
    public String toString() {
        return "size " + size + " center " + centerX + " " + centerZ + " damage " + damageAmount + " buffer "
                + damageBuffer + " warning " + warningDistance;
    }
}
