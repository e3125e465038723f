// Stands in for the server's classes: chat text, read from JSON.
package net.minecraft.server.v1_8_R3;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Strictness;

public interface IChatBaseComponent
{
	/**The plain text of this component and of its extras.
	 */
	String getText();
	
	class ChatSerializer
	{
		/**Reads JSON chat text: a string, an object with "text" and "extra", or an array of these.
		 * @throws com.google.gson.JsonParseException When the text is not JSON.
		 */
		public static IChatBaseComponent a(String json)
		{
			String text = textOf(new GsonBuilder().setStrictness(Strictness.STRICT).create().fromJson(json, JsonElement.class));
			return () -> text;
		}
		
		private static String textOf(JsonElement element)
		{
			if(element.isJsonArray())
			{
				StringBuilder text = new StringBuilder();
				for(JsonElement part : element.getAsJsonArray())
					text.append(textOf(part));
				return text.toString();
			}
			if(element.isJsonObject())
			{
				JsonObject object = element.getAsJsonObject();
				return (object.has("text") ? object.get("text").getAsString() : "") + (object.has("extra") ? textOf(object.get("extra")) : "");
			}
			return element.isJsonNull() ? "" : element.getAsString();
		}
	}
}
