package cn.jalvovio.core.lib.threadpool;

import cn.jalvovio.core.lib.threadpool.bean.ThreadPoolParameters;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A pool built from ThreadPoolParameters; tp.handler, when set, handles rejected tasks.
 */
public class BaseThreadPoolExecutor extends ThreadPoolExecutor {

	public BaseThreadPoolExecutor(ThreadPoolParameters tp) {
		super(tp.CORE_POOL_SIZE, tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME, tp.UNIT, tp.mBlockingQueue);
		if (tp.handler != null)
			setRejectedExecutionHandler(tp.handler);
	}
}
