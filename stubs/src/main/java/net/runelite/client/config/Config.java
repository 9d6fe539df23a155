// Stand-in for the RuneLite client's Config: marker interface for plugin settings interfaces.
package net.runelite.client.config;

public interface Config
{
}
