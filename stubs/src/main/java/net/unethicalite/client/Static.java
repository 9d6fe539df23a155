// Stand-in for the client's Static holder: keeps the Client that the host injects, for the helpers to read and act on.
package net.unethicalite.client;

import net.runelite.api.Client;

public final class Static
{
	@com.google.inject.Inject
	private static Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}
}
