// Stands in for the server's API: colour and format codes.
package org.bukkit;

public final class ChatColor
{
	/**Turns the given char into '§' wherever it stands before a colour or format code (0-9, a-f, k-o, r, either case).
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		char[] chars = textToTranslate.toCharArray();
		for(int i = 0; i + 1 < chars.length; i++)
		{
			if(chars[i] == altColorChar && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0)
				chars[i] = '§';
		}
		return new String(chars);
	}
}
