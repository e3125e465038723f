package com.selvolia.autobroadcast;

/**Represents a manager object.
 */
public abstract class Manager
{
}
