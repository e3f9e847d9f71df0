/*
 * Keeps process-wide registries of named executors: plain ThreadPoolExecutors built from
 * ThreadPoolParameters, ScheduledThreadPoolExecutors, and cached DefaultThreadPool wrappers keyed
 * by type. Callers get the single instance, create or look up a pool by name, then submit work by
 * name. getThreadPool and execute create a missing plain pool on demand, but the scheduling calls
 * need newScheduledThreadPool to have run first. Shutting a pool down also drops its name, so a
 * later request under that name builds a fresh executor.
 */
package cn.jalvovio.core.lib.threadpool;

import android.text.TextUtils;

import cn.jalvovio.core.lib.threadpool.bean.ThreadPoolParameters;
import cn.jalvovio.core.lib.threadpool.entity.DefaultThreadPool;
import cn.jalvovio.core.lib.threadpool.entity.DownloadThreadPool;
import cn.jalvovio.core.lib.threadpool.entity.NetThreadPool;
import cn.jalvovio.core.lib.threadpool.entity.UploadThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private static ThreadPoolManager threadPoolManager = null;
	/**
	 * Wrappers from getThreadPoolEntity, one per type string; building a wrapper is what registers
	 * its executor in threadPoolMap.
	 */
	private HashMap<String, DefaultThreadPool> threadPoolHashMap = new HashMap<String, DefaultThreadPool>();
	private HashMap<String, ThreadPoolExecutor> threadPoolMap = new HashMap<String, ThreadPoolExecutor>();
	private HashMap<String, ScheduledThreadPoolExecutor> scheduledThreadPoolExecutorHashMap = new HashMap<String, ScheduledThreadPoolExecutor>();

	private ThreadPoolManager() {
	}

	/**
	 * The class lock keeps two first callers from building separate managers with separate
	 * registries.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (threadPoolManager == null)
			threadPoolManager = new ThreadPoolManager();
		return threadPoolManager;
	}

	/**
	 * Returns -1 for null parameters, 0 if the name is taken (the existing executor stays and tp
	 * is ignored), and 1 after creating one. POLICY picks the rejection handler: 0 uses
	 * tp.handler; 1 to 4 give Abort, CallerRuns, Discard and DiscardOldest; any other value leaves
	 * the executor's default. KEEP_ALIVE_TIME is always passed as seconds.
	 */
	public synchronized int newThreadPool(ThreadPoolParameters tp) {
		if (tp != null) {
			if (hasThreadPool(tp.name)) {
				return 0;
			} else {
				ThreadPoolExecutor threadPool;
				if (tp.POLICY == 0) {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue, tp.handler);
				} else if (tp.POLICY == 1) {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue,
							new ThreadPoolExecutor.AbortPolicy());
				} else if (tp.POLICY == 2) {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue,
							new ThreadPoolExecutor.CallerRunsPolicy());
				} else if (tp.POLICY == 3) {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue,
							new ThreadPoolExecutor.DiscardPolicy());
				} else if (tp.POLICY == 4) {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue,
							new ThreadPoolExecutor.DiscardOldestPolicy());
				} else {
					threadPool = new ThreadPoolExecutor(tp.CORE_POOL_SIZE,
							tp.MAXIMUM_POOL_SIZE, tp.KEEP_ALIVE_TIME,
							TimeUnit.SECONDS, tp.mBlockingQueue);
				}
				addThreadPool(tp.name, threadPool);
				return 1;
			}
		}
		return -1;
	}

	/**
	 * On a name clash the executor already stored is returned and the argument is not registered,
	 * so callers should use the return value; an empty name or null executor yields null.
	 */
	public synchronized ThreadPoolExecutor addThreadPool(String typeName,ThreadPoolExecutor threadPoolExecutor) {
		if ((!TextUtils.isEmpty(typeName)) && (threadPoolExecutor != null)) {
			if (!hasThreadPool(typeName))
				threadPoolMap.put(typeName, threadPoolExecutor);
			else
				threadPoolExecutor = threadPoolMap.get(typeName);
		} else {
			threadPoolExecutor = null;
		}
		return threadPoolExecutor;
	}
	
	/**
	 * On a miss, builds a pool from ThreadPoolParameters(typeName) via newThreadPool, then reads
	 * the map again to return whatever was registered.
	 */
	public synchronized ThreadPoolExecutor getThreadPool(String typeName) {
		if ((TextUtils.isEmpty(typeName)) || (!hasThreadPool(typeName)))
			newThreadPool(new ThreadPoolParameters(typeName));
		return threadPoolMap.get(typeName);
	}

	public synchronized boolean hasThreadPool(String name) {
		return threadPoolMap.containsKey(name);
	}

	/**
	 * An unknown name gets a BaseThreadPoolExecutor built from ThreadPoolParameters(typeName),
	 * stored directly and then used. false means only that the name was empty.
	 */
	public synchronized boolean execute(String typeName, Runnable runnable) {
		if (!TextUtils.isEmpty(typeName)) {
			if (threadPoolMap.containsKey(typeName)) {
				threadPoolMap.get(typeName).execute(runnable);
			} else {
				BaseThreadPoolExecutor baseThreadPoolExecutor = new BaseThreadPoolExecutor(new ThreadPoolParameters(typeName));
				threadPoolMap.put(typeName, baseThreadPoolExecutor);
				baseThreadPoolExecutor.execute(runnable);
			}
			return true;
		}
		return false;
	}

	/**
	 * Running and queued tasks still finish, but the name is freed at once, so new submissions
	 * under it go to a new pool.
	 */
	public synchronized void shutdown(String typeName) {
		if ((!TextUtils.isEmpty(typeName)) && (threadPoolMap.containsKey(typeName))) {
			threadPoolMap.get(typeName).shutdown();
			threadPoolMap.remove(typeName);
		}
	}

	/**
	 * Interrupts workers and drops queued tasks; the list shutdownNow returns is discarded.
	 */
	public synchronized void shutdownNow(String typeName) {
		if ((!TextUtils.isEmpty(typeName)) && (threadPoolMap.containsKey(typeName))) {
			threadPoolMap.get(typeName).shutdownNow();
			threadPoolMap.remove(typeName);
		}
	}

	/**
	 * length becomes the core thread count. An existing pool under the name is returned unchanged
	 * whatever length is asked for. The cast relies on Executors.newScheduledThreadPool returning
	 * a ScheduledThreadPoolExecutor.
	 */
	public ScheduledThreadPoolExecutor newScheduledThreadPool(String typeName, int length) {
		ScheduledThreadPoolExecutor scheduledExecutorService;
		if (!TextUtils.isEmpty(typeName)) {
			if (!hasScheduledThreadPool(typeName)) {
				scheduledExecutorService = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(length);
				addScheduledThreadPool(typeName, scheduledExecutorService);
			} else
				scheduledExecutorService = scheduledThreadPoolExecutorHashMap.get(typeName);
		} else
			scheduledExecutorService = null;
		return scheduledExecutorService;
	}

	public ThreadPoolExecutor addScheduledThreadPool(String typeName,
			ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
		if ((TextUtils.isEmpty(typeName)) || (scheduledThreadPoolExecutor == null))
			scheduledThreadPoolExecutor = null;
		else {
			if (!hasScheduledThreadPool(typeName))
				scheduledThreadPoolExecutorHashMap.put(typeName,scheduledThreadPoolExecutor);
			else
				scheduledThreadPoolExecutor = scheduledThreadPoolExecutorHashMap.get(typeName);
		}
		return scheduledThreadPoolExecutor;
	}

	public ThreadPoolExecutor getScheduledThreadPool(String typeName) {
		if ((TextUtils.isEmpty(typeName)) || (!hasScheduledThreadPool(typeName)))
			return null;
		return scheduledThreadPoolExecutorHashMap.get(typeName);
	}

	public boolean hasScheduledThreadPool(String name) {
		return scheduledThreadPoolExecutorHashMap.containsKey(name);
	}

	/**
	 * Returns null, without creating a pool, when nothing is registered under typeName.
	 */
	public ScheduledFuture schedule(String typeName, Runnable runnable,
			long delay, TimeUnit timeUnit) {
		return TextUtils.isEmpty(typeName) || !hasScheduledThreadPool(typeName) ? null
				: scheduledThreadPoolExecutorHashMap.get(typeName)
						.schedule(runnable, delay, timeUnit);
	}

	/**
	 * Runs start at delay, delay+period, delay+2*period: with delay 1 and period 5 seconds, at 1,
	 * 6, 11 s, whatever each run takes.
	 */
	public ScheduledFuture scheduleAtFixedRate(String typeName,
			Runnable runnable, long delay, long period,
			TimeUnit timeUnit) {
		return TextUtils.isEmpty(typeName) || !hasScheduledThreadPool(typeName) ? null
				: scheduledThreadPoolExecutorHashMap
						.get(typeName)
						.scheduleAtFixedRate(runnable, delay,
								period, timeUnit);
	}

	/**
	 * Here period is the gap between the end of one run and the start of the next: with delay 1,
	 * period 5 and a 2-second task, runs start at 1, 8, 15 s.
	 */
	public ScheduledFuture scheduleWithFixedDelay(String typeName,
			Runnable runnable, long delay, long period,
			TimeUnit timeUnit) {
		return TextUtils.isEmpty(typeName) || !hasScheduledThreadPool(typeName) ? null
				: scheduledThreadPoolExecutorHashMap
						.get(typeName)
						.scheduleWithFixedDelay(runnable, delay,
								period, timeUnit);
	}

	public void shutdownScheduledThreadPool(String typeName) {
		if ((!TextUtils.isEmpty(typeName)) && (scheduledThreadPoolExecutorHashMap.containsKey(typeName))){
			scheduledThreadPoolExecutorHashMap.get(typeName).shutdown();
			scheduledThreadPoolExecutorHashMap.remove(typeName);
		}
	}

	public void shutdownNowScheduledThreadPool(String typeName) {
		if ((!TextUtils.isEmpty(typeName)) && (scheduledThreadPoolExecutorHashMap.containsKey(typeName))){
			scheduledThreadPoolExecutorHashMap.get(typeName).shutdownNow();
			scheduledThreadPoolExecutorHashMap.remove(typeName);
		}
	}

	/**
	 * Removing through the key-set iterator deletes each entry without a
	 * ConcurrentModificationException. Both registries end up empty, but the wrappers in
	 * threadPoolHashMap stay cached.
	 */
	public void shutdownAll() {
		Set<String> keySet = threadPoolMap.keySet();
		Iterator<String> iter = keySet.iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			threadPoolMap.get(key).shutdown();
			iter.remove();
		}
		Set<String> setScheduledThreadPool = scheduledThreadPoolExecutorHashMap.keySet();
		Iterator<String> iterScheduledThreadPool = setScheduledThreadPool.iterator();
		while (iterScheduledThreadPool.hasNext()) {
			String key = iterScheduledThreadPool.next();
			scheduledThreadPoolExecutorHashMap.get(key).shutdown();
			iterScheduledThreadPool.remove();
		}
		
	}
	
	/**
	 * Returns the cached wrapper or builds one: the four known names get their own classes, and
	 * any other string gets a DefaultThreadPool of that name. The constructor registers the
	 * executor, so the first call for a type also creates the pool.
	 */
	public DefaultThreadPool getThreadPoolEntity(String type){
		DefaultThreadPool defaultThreadPool;
		if (threadPoolHashMap.containsKey(type)&&threadPoolHashMap.get(type)!=null) {
			defaultThreadPool = threadPoolHashMap.get(type);
		}else{
			if (DefaultThreadPool.THREAD_POOL_NAME.equals(type)) {
				defaultThreadPool = new DefaultThreadPool();
			} else if (NetThreadPool.THREAD_POOL_NAME.equals(type)) {
				defaultThreadPool = new NetThreadPool();
			} else if (DownloadThreadPool.THREAD_POOL_NAME.equals(type)) {
				defaultThreadPool = new DownloadThreadPool();
			} else if (UploadThreadPool.THREAD_POOL_NAME.equals(type)) {
				defaultThreadPool = new UploadThreadPool();
			} else{
				defaultThreadPool = new DefaultThreadPool(type);
			}
			threadPoolHashMap.put(type, defaultThreadPool);
		}
		return defaultThreadPool;
	}

}
