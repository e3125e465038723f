/*
 * Builds a chat packet by reflection: ChatSerializer's static method a turns the string into a
 * component, and PacketPlayOutChat is constructed from that component and the byte 1.
 */
package com.selvolia.autobroadcast.utilities.bukkit.nms.util;

import com.selvolia.autobroadcast.utilities.bukkit.nms.NMS;

public class NMSUtil {

    public static Object generateRawMessagePacket(String message) throws Exception {
        Class<?> chatSerializerClass = NMS.getNMSClass("IChatBaseComponent$ChatSerializer");
        // The null target works because the method is static.
        Object iChatBaseComponent = chatSerializerClass.getMethod("a", String.class).invoke(null, message);
        return NMS.getNMSClass("PacketPlayOutChat").getConstructor(NMS.getNMSClass("IChatBaseComponent"), byte.class).newInstance(iChatBaseComponent,  ((byte)1));
    }

}
