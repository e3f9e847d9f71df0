package cn.jalvovio.core.lib.threadpool.bean;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.TimeUnit;

/**
 * What a pool is built from; the defaults make a working pool for any name.
 */
public class ThreadPoolParameters {
	public String name;
	public int CORE_POOL_SIZE = 2;
	public int MAXIMUM_POOL_SIZE = 4;
	public int WORK_SIZE = 10;
	public int KEEP_ALIVE_TIME = 300;
	public TimeUnit UNIT = TimeUnit.SECONDS;
	public RejectedExecutionHandler handler;
	/**
	 * 2 maps to CallerRunsPolicy in ThreadPoolManager.newThreadPool.
	 */
	public int POLICY = 2;
	public BlockingQueue<Runnable> mBlockingQueue = new LinkedBlockingQueue<Runnable>(WORK_SIZE);

	public ThreadPoolParameters(String name) {
		this.name = name;
	}
}
