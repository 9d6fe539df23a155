package zulrah.tasks;

/**
 * Where the plugin stands after a death: DONE is the normal run, the others recover the items.
 */
public enum ProgressState
{
	DONE,
	BANKING,
	COLLECTING_ZULRAH,
	TRANSPORTING_ZULRAH
}
