package com.briririo.blesdk;

/**
 * R 类，用于引用资源 id
 *
 */
public final class R {

	public static final class string {
		public static final int app_name=0x7f0d0021;
	}
}
