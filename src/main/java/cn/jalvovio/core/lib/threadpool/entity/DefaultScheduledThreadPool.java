/*
 * Ties one named scheduled pool in ThreadPoolManager to a wrapper: the constructor makes sure a
 * pool named THREAD_POOL_NAME with THREAD_POOL_CORE_THREAD threads exists, and the three
 * scheduling methods forward to the manager under that name.
 */
package cn.jalvovio.core.lib.threadpool.entity;

import cn.jalvovio.core.lib.threadpool.BasePriorityTask;
import cn.jalvovio.core.lib.threadpool.ThreadPoolManager;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DefaultScheduledThreadPool {
	protected String THREAD_POOL_NAME = "DEFAULT_SCHEDULED_THREAD_POOL";
	protected int THREAD_POOL_CORE_THREAD = 4;
	protected ThreadPoolManager threadPoolManager;

	/**
	 * newThreadPool runs here, so it sees the field initializer values, before any subclass
	 * constructor body could change the name or thread count.
	 */
	protected DefaultScheduledThreadPool() {
		threadPoolManager = ThreadPoolManager.getInstance();
		newThreadPool();
	}

	protected boolean newThreadPool() {
		if (!threadPoolManager.hasScheduledThreadPool(THREAD_POOL_NAME))
			threadPoolManager.newScheduledThreadPool(THREAD_POOL_NAME,
					THREAD_POOL_CORE_THREAD);
		if (threadPoolManager == null)
			return false;
		return true;
	}

	/**
	 * Returns null once this pool has been shut down through the manager, since scheduling never
	 * recreates it.
	 */
	public ScheduledFuture schedule(BasePriorityTask runnable,
			long delay, TimeUnit timeUnit) {
		return threadPoolManager.schedule(THREAD_POOL_NAME, runnable,
				delay, timeUnit);
	}

	public ScheduledFuture scheduleAtFixedRate(BasePriorityTask runnable,
			long delay, long period, TimeUnit timeUnit) {
		return threadPoolManager.scheduleAtFixedRate(THREAD_POOL_NAME,
				runnable, delay, period, timeUnit);
	}

	public ScheduledFuture scheduleWithFixedDelay(BasePriorityTask runnable,
			long delay, long period, TimeUnit timeUnit) {
		return threadPoolManager.scheduleWithFixedDelay(THREAD_POOL_NAME,
				runnable, delay, period, timeUnit);
	}
}
