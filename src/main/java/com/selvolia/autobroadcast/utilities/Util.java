package com.selvolia.autobroadcast.utilities;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

/**
 * Stateless static helpers.
 */
public abstract class Util
{
	/***************
	 * Public Methods
	 ***************/
	
	/**Builds an <code>InetSocketAddress</code> based on the <code>String</code> argument.<br><br>Returns
	 * <code>null</code> if an error occurs (invalid input or port number).
	 * @param str The <code>String</code> to create an <code>SocketAddress</code> using; made up of "&lt;ip&gt;:&lt;port&gt;".
	 * @param defPort The port to use if there is only the IP provided (as argument).
	 * @return <code>SocketAddress</code> of the <code>String</code>, <code>null</code> if that is not possible based
	 *         off of the <code>String</code>.
	 */
	public static InetSocketAddress getSocketAddressFromString(String str, int defPort)
	{
		try
		{
			// Only the first two colon-separated parts are used. Any exception, such as a bad or
			// out-of-range port, makes the method return null.
			String[] split = str.split(":");
			if(split.length == 1)
				return new InetSocketAddress(str, defPort);
			return new InetSocketAddress(split[0], Integer.parseInt(split[1]));
		}
		catch(Exception ex)
		{return null;}
	}
	
	/**Formats seconds and returns the universal ("hours:minutes:seconds") format.
	 * <br><br>Hours are only displayed if the length is at least one hour; otherwise the format is "minutes:seconds".
	 * <br><br>Two digits are guaranteed for <i>non</i>hour sections, but not necessarily for hours.
	 * @param seconds The elapsed number of seconds to convert into the format.
	 * @return <code>String</code> of the universal time format of the seconds passed in.
	 */
	public static String timeToShortString(long seconds)
	{
		// For example, 3725 seconds gives "01:02:05", while 125 seconds gives "02:05" because the
		// hours part is dropped.
		long hours = TimeUnit.SECONDS.toHours(seconds);
		long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours);
		long second = TimeUnit.SECONDS.toSeconds(seconds - TimeUnit.HOURS.toSeconds(hours)
				- TimeUnit.MINUTES.toSeconds(minute));
		
		if(hours != 0)
			return (hours < 10 ? "0" + hours : hours) + ":" + (minute < 10 ? "0" + minute : minute) + ":"
					+ (second < 10 ? "0" + second : second);
		else
			return (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
	}
	
	/**Formats seconds and returns a <code>List<></code> representing each component.
	 * <br><br>Days, hours, minutes, and seconds are displayed (if they are non-0).
	 * @param seconds The number of seconds to convert into a <code>List<></code> of components.
	 * @return <code>List<></code> where each element reps. a component (days, hours, minutes, or seconds) of the time (if non-0).
	 */
	public static List<String> timeToList(long seconds)
	{
		// For example, 90061 seconds gives 1 Day, 1 Hour, 1 Minute and 1 Second. 3600 seconds
		// gives only "1 Hour", since zero parts are skipped.
		int day = (int) TimeUnit.SECONDS.toDays(seconds);
		long hours = TimeUnit.SECONDS.toHours(seconds) - (TimeUnit.DAYS.toHours(day));
		long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.DAYS.toMinutes(day)) - (TimeUnit.HOURS.toMinutes(hours));
		long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.DAYS.toSeconds(day)) - (TimeUnit.HOURS.toSeconds(hours))
				- (TimeUnit.MINUTES.toSeconds(minute));
		
		List<String> result = new ArrayList<>();
		if(day != 0)
			result.add(day + " Day" + (day != 1 ? "s" : ""));
		if(hours != 0)
			result.add(hours + " Hour" + (hours != 1 ? "s" : ""));
		if(minute != 0)
			result.add(minute + " Minute" + (minute != 1 ? "s" : ""));
		if(second != 0)
			result.add(second + " Second" + (second != 1 ? "s" : ""));
		// A zero input still returns one entry, so the list is never empty.
		if(result.isEmpty())
			result.add("0 Seconds");
		return result;
	}
	
	/**Returns <code>true</code> if the string is found in the provided collection; case-insensitive.
	 * @param col The collection to search for the string.
	 * @param str The string (case-insensitive) to compare to each element in the collection.
	 * @return <code>true</code> if the string is found in the collection, <code>false</code> otherwise.
	 */
	public static boolean collectionContainsIgnoreCase(Collection<String> col, String str)
	{
		if(collectionGetCorrectCase(col, str) != null)
			return true;
		return false;
	}
	
	/**Returns the correct case-sensitive representation of the string from the provided <code>Collection</code>.
	 * @param col The <code>Collection</code> of <code>String</code>s to search.
	 * @param str The <code>String</code> to compare; no case.
	 * @return <code>String</code> that is the correct case-sensitive representation of the string (based on the search criteria).
	 */
	public static String collectionGetCorrectCase(Collection<String> col, String str)
	{
		// Returns the first match in the collection's iteration order, or null if none matches.
		for(String item : col)
		{
			if(item.equalsIgnoreCase(str))
				return item;
		}
		
		return null;
	}
	
	/**Gets the total seconds represented by the specified String.
	 * <br><br>Valid formats include: number followed by a letter suffix. When you pass a String with no letter
	 * suffixes, the last number will be treated as seconds.
	 * @param str The format that represents time; can be a simple number (e.g. "5") or a letter suffixed format
	 * (e.g. "5s" or "1h5s").
	 * @return Total number of seconds within the inputted string, -1 if failed to get the seconds from the string.
	 */
	public static long stringToSeconds(String str)
	{
		// For example, "1h5s" gives 3605, "90" gives 90, and "1m30" gives 90 because a trailing
		// number counts as seconds.
		long result = 0;
		boolean wasLastLetter = false;
		String currentNumber = "";
		try
		{
			for(Character c : str.toCharArray())
			{
				if(Character.isDigit(c))
				{
					if(wasLastLetter)
					{
						currentNumber = Long.parseLong(c.toString()) + "";
						wasLastLetter = false;
					}
					else
					{
						currentNumber += Long.parseLong(c.toString());
						wasLastLetter = false;
					}
				}
				else
				{
					// Two letters in a row, such as "5ss", are rejected with -1.
					if(wasLastLetter)
						return -1;
					else
					{
						// A letter with no number before it makes parseLong fail on the empty
						// string, and the catch returns -1.
						if(Character.toLowerCase(c) == 's')
						{
							result += Long.parseLong(currentNumber);
						}
						else if(Character.toLowerCase(c) == 'm')
						{
							result += (Long.parseLong(currentNumber) * 60);
						}
						else if(Character.toLowerCase(c) == 'h')
						{
							result += (Long.parseLong(currentNumber) * 60 * 60);
						}
						else if(Character.toLowerCase(c) == 'd')
						{
							result += (Long.parseLong(currentNumber) * 60 * 60 * 24);
						}
						else if(Character.toLowerCase(c) == 'w')
						{
							result += (Long.parseLong(currentNumber) * 60 * 60 * 24 * 7);
						}
						else
							return -1;
						
						currentNumber = "";
						wasLastLetter = true;
					}
				}
			}
			
			// Trailing digits with no suffix are added as seconds.
			if(!wasLastLetter && !currentNumber.equals(""))
				result += Long.parseLong(currentNumber);
			
			return result;
		}
		catch(Exception ex)
		{}
		
		return -1;
	}
	
	/**
	 * Splits a list of items into separate lists by the inputted items per page count.
	 * For instance, say you have a list of 30 integer IDs and only want to display 10
	 * per page. This would let you split the list of integers into 3 separate lists, so you
	 * could loop through each page in the end at 10 items per page. Items are looped through and added
	 * to a list until the items per page count is reached and then a new list is created. A list of lists
	 * that represents the items in each page is returned.
	 * @param items List of items to split into pages.
	 * @param itemsPerPage Maximum number of elements per page (list).
	 * @return List of pages, each page being a list of items.
	 */
	public static <T> List<List<T>> pageItems(List<T> items, int itemsPerPage)
	{
		// For example, 25 items at 10 per page give pages of 10, 10 and 5. An empty list gives no
		// pages. itemsPerPage must be positive, because 0 throws ArithmeticException once there
		// are two or more items.
		List<List<T>> pages = new ArrayList<>();
		int currentPage = 0;
		for(int i = 0; i < items.size(); i++)
		{
			if(i > 0 && i % itemsPerPage == 0)
			{
				currentPage++;
			}
			// Each page is created when its first item arrives, so no empty page is ever added.
			if(currentPage >= pages.size())
			{
				pages.add(new ArrayList<>());
			}
			
			pages.get(currentPage).add(items.get(i));
		}
		
		return pages;
	}
	
	/**Evaluates the provided JavaScript code.
	 * <br><br>Values can be evaluated to real values by casting them and storing them in a proper variable. For instance,
	 * an integer activation (1 + 1) can be cast as 2 and then stored as a real integer type variable. However, operations performed
	 * with Objects and Strings will result in a type unknown...but valid and parsed...Object.
	 * @param code The JavaScript code to parse and evaluate.
	 * @return <code>Object</code> representing the evaluated parsed code from the JavaScript code, <code>null</code> on a script error.
	 */
	public static Object evaluateJavaScriptCode(String code)
	{
		// Only ScriptException is turned into null; any other exception is passed on to the
		// caller.
		try
		{return new ScriptEngineManager().getEngineByName("JavaScript").eval(code);}
		catch(ScriptException ex)
		{return null;}
	}
}
