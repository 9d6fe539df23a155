// Stand-in for the Unethicalite helper Keyboard: types keys.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public final class Keyboard
{
	private Keyboard()
	{
	}

	public static void type(char c)
	{
		Static.getClient().log("Keyboard: Type " + c);
	}
}
