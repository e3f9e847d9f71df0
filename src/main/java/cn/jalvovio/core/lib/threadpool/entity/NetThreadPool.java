/*
 * Gives DefaultThreadPool the fixed name in THREAD_POOL_NAME.
 */
package cn.jalvovio.core.lib.threadpool.entity;

public class NetThreadPool extends DefaultThreadPool {
	public static final String THREAD_POOL_NAME = "NET_THREAD_POOL";

	public NetThreadPool() {
		super(THREAD_POOL_NAME);
	}
}
