/*
 * Gives DefaultThreadPool the fixed name held in THREAD_POOL_NAME.
 */
package cn.jalvovio.core.lib.threadpool.entity;

public class UploadThreadPool extends DefaultThreadPool {
	public static final String THREAD_POOL_NAME = "UPLOAD_THREAD_POOL";

	public UploadThreadPool() {
		super(THREAD_POOL_NAME);
	}
}
