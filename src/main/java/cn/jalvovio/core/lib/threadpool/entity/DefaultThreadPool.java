/*
 * Holds the settings for one named, priority-ordered executor and registers it with
 * ThreadPoolManager on construction; execute then submits tasks to the manager by name.
 * getThreadPoolParameters copies these fields into the ThreadPoolParameters that the manager turns
 * into a ThreadPoolExecutor.
 */
package cn.jalvovio.core.lib.threadpool.entity;

import cn.jalvovio.core.lib.threadpool.BasePriorityTask;
import cn.jalvovio.core.lib.threadpool.ThreadPoolManager;
import cn.jalvovio.core.lib.threadpool.bean.ThreadPoolParameters;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;

public class DefaultThreadPool {
	public static final String THREAD_POOL_NAME = "DEFAULT_THREAD_POOL";
	protected int CORE_POOL_SIZE = 2;
	protected int MAXIMUM_POOL_SIZE = 4;
	protected int WORK_SIZE = 10;
	protected RejectedExecutionHandler handler;
	/**
	 * Waiting tasks are ordered by BasePriorityTask.compareTo, higher priority first; being
	 * unbounded, it keeps the executor at CORE_POOL_SIZE threads.
	 */
	protected BlockingQueue<Runnable> mBlockingQueue = new PriorityBlockingQueue<Runnable>();
	/**
	 * 2 selects CallerRunsPolicy in ThreadPoolManager.newThreadPool; handler matters only when
	 * POLICY is 0.
	 */
	protected int POLICY = 2;
	protected int KEEP_ALIVE_TIME = 300;
	protected TimeUnit UNIT = TimeUnit.SECONDS;
	protected String threadPoolName;
	protected ThreadPoolManager threadPoolManager;

	public DefaultThreadPool(String name) {
		threadPoolName = name;
		threadPoolManager = ThreadPoolManager.getInstance();
		newThreadPool();
	}

	public DefaultThreadPool() {
		this(THREAD_POOL_NAME);
	}

	/**
	 * If another wrapper already registered this name, its executor and queue stay in use and this
	 * instance's fields are ignored; false comes only from the manager's -1 code.
	 */
	protected boolean newThreadPool() {
		if (!threadPoolManager.hasThreadPool(this.threadPoolName)) {
			int code = threadPoolManager.newThreadPool(getThreadPoolParameters());
			if ((code == 0) || (code == 1)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	protected ThreadPoolParameters getThreadPoolParameters() {
		ThreadPoolParameters threadPoolParameters = new ThreadPoolParameters(
				this.threadPoolName);
		threadPoolParameters.KEEP_ALIVE_TIME = KEEP_ALIVE_TIME;
		threadPoolParameters.MAXIMUM_POOL_SIZE = MAXIMUM_POOL_SIZE;
		threadPoolParameters.CORE_POOL_SIZE = CORE_POOL_SIZE;
		threadPoolParameters.WORK_SIZE = WORK_SIZE;
		threadPoolParameters.UNIT = UNIT;
		threadPoolParameters.handler = handler;
		threadPoolParameters.POLICY = POLICY;
		threadPoolParameters.mBlockingQueue = mBlockingQueue;
		return threadPoolParameters;
	}

	/**
	 * Taking BasePriorityTask instead of Runnable keeps every queued element comparable, which
	 * PriorityBlockingQueue needs.
	 */
	public void execute(BasePriorityTask runnable) {
		threadPoolManager.execute(threadPoolName, runnable);
	}

}
