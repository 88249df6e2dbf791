/*
 * Holds one camera command: its name, a table mapping argument names to string values that becomes
 * the request's query, and the trimmed reply text stored after the command is sent.
 */
package com.nordetec.pc32.syscommands;

import java.util.Hashtable;

/**
 * <p>Title: 命令																		</p>
 * <p>Description:供用户设置命令和参数												</p>
 */
public class UserCommand
{
	String CommandName;
	Hashtable Arguments;
	String Result;
	public UserCommand(String commandname)
	{
		CommandName=commandname;
		Arguments=new Hashtable();
	}
	public String GetCommandName()
	{
		return CommandName;
	}
	public Hashtable GetArguments()
	{
		return Arguments;
	}
	/**
	 * Replaces the value of an existing key or adds a new one; a Hashtable rejects a null key or
	 * value.
	 */
	public void PutArgValue(String arg,String value)
	{
		Arguments.put(arg,value);
	}
	public void SetResult(String re)
	{
		Result=re;
	}
	public String GetResult()
	{
		return Result;
	}
}
