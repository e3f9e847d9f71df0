package cn.jalvovio.core.lib.threadpool;

public abstract class BasePriorityTask implements Runnable,Comparable<BasePriorityTask> {
	/**
	 * Unset tasks all tie at 100; ties leave queue order unspecified.
	 */
	protected int priority = 100;

	// Higher priority values are ordered first in a priority queue
	public int compareTo(BasePriorityTask another) {
		return priority < another.priority ? 1 : priority > another.priority ? -1 : 0;
	}

}
