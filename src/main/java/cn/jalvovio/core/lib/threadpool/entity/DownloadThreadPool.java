/*
 * Gives DefaultThreadPool the fixed name held in THREAD_POOL_NAME.
 */
package cn.jalvovio.core.lib.threadpool.entity;

public class DownloadThreadPool extends DefaultThreadPool {
	public static final String THREAD_POOL_NAME = "DOWNLOAD_THREAD_POOL";

	public DownloadThreadPool() {
		super(THREAD_POOL_NAME);
	}
}
