package zulrah.tasks;

/**
 * How a bank trip returns to Zul-Andra.
 */
public enum TransportOption
{
	ZUL_ANDRA_TELEPORT,
	WALK
}
