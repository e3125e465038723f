/*
 * Reflection helpers that reach the server's internal classes by building names from the version
 * segment of the CraftBukkit package, which is worked out once and cached. The player helpers form
 * a chain: the CraftPlayer handle, then its playerConnection field, then a method called on that
 * connection. A class lookup that fails yields null rather than throwing.
 */
package com.selvolia.autobroadcast.utilities.bukkit.nms;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NMS {

    private static final String CRAFTBUKKIT_PACKAGE = "org.bukkit.craftbukkit";
    private static final String NMS_PACKAGE = "net.minecraft.server";

    /**
     * Null until getVersionString first runs, then reused by every later lookup.
     */
    private static String versionString = null;

    public static String getVersionString(){
        if(versionString == null){
            // The version is the last segment of the server implementation's package name
            String[] packageSplit = Bukkit.getServer().getClass().getPackage().getName().split("\\.");
            // For example, a package named org.bukkit.craftbukkit.vX splits into four parts, and
            // the last one, vX, is kept.
            versionString = packageSplit[packageSplit.length - 1];
        }
        return versionString;
    }

    public static Class<?> getNMSClass(String simpleName){
        try {
            // Any exception, such as ClassNotFoundException, is swallowed, and null is returned.
            return Class.forName(NMS_PACKAGE + "." + getVersionString() + "." + simpleName);
        } catch (Exception e){
            return null;
        }
    }

    public static Class<?> getCBClass(String simpleName){
        try {
            return Class.forName(CRAFTBUKKIT_PACKAGE + "." + getVersionString() + "." + simpleName);
        } catch (Exception e){
            return null;
        }
    }

    public static Field getField(Class<?> c, String field) throws Exception{
        // getDeclaredField searches only c itself, not its superclasses; setAccessible then allows
        // private fields to be used.
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f;
    }

    public static Method getMethod(Class<?> c, String method, Class<?>... parameterTypes) throws Exception {
        Method m = c.getDeclaredMethod(method, parameterTypes);
        m.setAccessible(true);
        return m;
    }

    public static Object getEntityPlayer(Player player) throws Exception {
        Class<?> craftPlayerClass = NMS.getCBClass("entity.CraftPlayer");
        Object craftPlayer = craftPlayerClass.cast(player);
        // getMethod looks up public methods, including inherited ones, on the runtime class of the
        // player.
        return craftPlayer.getClass().getMethod("getHandle").invoke(craftPlayer);
    }

    public static Object getPlayerConnection(Player player) throws Exception {
        Object entityPlayer = getEntityPlayer(player);
        return entityPlayer.getClass().getField("playerConnection").get(entityPlayer);
    }

    public static void sendPacketOutToPlayer(Player player, Object packet) throws Exception {
        Object playerConnection = getPlayerConnection(player);
        // The parameter type is the Packet base class, so the subclass of the given packet does
        // not affect the lookup.
        playerConnection.getClass().getMethod("sendPacket",NMS.getNMSClass("Packet")).invoke(playerConnection, packet);
    }

    public static void sendPacketInFromPlayer(Player player, Object packet) throws Exception {
        Object playerConnection = getPlayerConnection(player);
        // The lookup uses the packet's exact runtime class, so method a must declare precisely
        // that parameter type.
        playerConnection.getClass().getMethod("a", packet.getClass()).invoke(playerConnection, packet);
    }

}
