package com.selvolia.autobroadcast.auto;

import com.selvolia.autobroadcast.BroadcastManager;
import com.selvolia.autobroadcast.config.ConfigManager;

/**
 * Each run counts as one second, and only while auto broadcasting is enabled.
 */
public class AutoBroadcasterTask implements Runnable
{
	/************
	 * Overrides
	 ************/
	
	/**Sends auto broadcasts to all users if it is time to do so.
	 */
	@Override
	public void run()
	{
		if(ConfigManager.getAutoBroadcast())
		{
			// The count is incremented before the check, so with an interval of 5 the broadcast
			// goes out on the fifth run.
			AutoBroadcastManager.secondsSinceBroadcast = AutoBroadcastManager.secondsSinceBroadcast + 1;
			// When no messages are loaded, the method returns before resetting the counter, so it
			// keeps growing.
			if(AutoBroadcastManager.secondsSinceBroadcast >= ConfigManager.getMessageInterval())
			{
				/*************************
				 * time to send an announcement
				 *************************/
				
				// nothing to announce when no messages are loaded
				if(AutoBroadcastManager.messageOrder.isEmpty())
					return;
				
				/****************************************************
				 * grabs the messageOrder entry the pointer is pointing to; gets represented
				 * name of the message's entry within the data file's HashMap<>
				 ****************************************************/
				String msgName = AutoBroadcastManager.messageOrder.get(AutoBroadcastManager.nextMessageIndex);
				
				/***************************************************************
				 * sends out the message; gets entire message as a List<> of Strings and sends
				 * private broadcast messages (JSON) if necessary/applicable
				 ***************************************************************/
				BroadcastManager.broadcastMessages(ConfigManager.getMessages(msgName));
				
				/**************************************************
				 * reset seconds since last broadcast (most recent one)
				 **************************************************/
				AutoBroadcastManager.secondsSinceBroadcast = 0;
				
				/*******************************************************************************************************************************
				 * increase pointer (for the messageOrder entries) to select
				 * a new message for the next message broadcast
				 *******************************************************************************************************************************/
				// The index wraps to 0 after the last entry, so with 3 messages the order cycles
				// 0, 1, 2, 0.
				AutoBroadcastManager.nextMessageIndex = AutoBroadcastManager.nextMessageIndex + 1;
				
				/*************************************************
				 * if pointer is out of bounds, reset it back to 0
				 *************************************************/
				if(AutoBroadcastManager.nextMessageIndex >= AutoBroadcastManager.messageOrder.size())
				{
					AutoBroadcastManager.nextMessageIndex = 0;
				}
			}
		}
	}
}
