/*
 * Helpers shared by parsers of hex-string data. Subclasses report results through notifyParsed to
 * the IParseBack held in parseCallback. The string helpers left-pad hex to a byte width, reverse
 * byte order and cut substrings without index errors, and two more turn hex into an int and round
 * floats to one decimal. None of them throws on bad input; each falls back to 0 or an empty
 * string. reverseByteOrder builds on substringSafe, so input that is too short gives a shorter
 * result rather than an exception.
 */
package com.briririo.blesdk.business;

import android.text.TextUtils;
import android.util.Log;

import com.briririo.blesdk.business.interf.IParseBack;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BaseParser {
	/**
	 * Receiver for parse results; while it is null, notifyParsed only logs a warning.
	 */
	protected IParseBack parseCallback;

	protected void notifyParsed(int err, Object resp) {
		if (parseCallback == null)
			Log.w("briririo_blesdk", "Please initialize parse callback");
		else
			parseCallback.parseResp(err, resp);
	}

	/**
	 * Parses a hex string such as "1A" to 26; malformed or null input is logged and yields 0,
	 * which looks the same as a real "00".
	 */
	protected int parseHex(String hex) {
		int result = 0;
		try {
			result = Integer.valueOf(hex, 16);
		} catch (Exception e) {
			Log.e(Gson.class.getSimpleName(), e.toString());
		}
		return result;
	}

	/**
	 * 保留一位小数
	 * 
	 * @param target
	 * @return
	 */
	protected float roundToOneDecimal(float target) {
		float result = 0.0f;
		try {
			// Keeps at most one fractional digit, e.g. 12.34 becomes 12.3, with a point whatever
			// the device's locale; any format or parse failure returns 0.
			DecimalFormat decimalFormat = new DecimalFormat("###.#", new DecimalFormatSymbols(Locale.US));
			String format = decimalFormat.format(target);
			result = Float.parseFloat(format);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 补0
	 * 
	 * @param hex
	 *            源十六进制字符串
	 * @param bytes
	 *            1为一个字节,2为2个字节,4为4个字节
	 * @return
	 */
	protected String padZeros(String hex, int bytes) {
		// Null is treated as empty, so padZeros(null, 2) gives "0000".
		if (hex == null)
			hex = "";
		int zero = 2;
		if (bytes == 1)
			zero = 2;
		else if (bytes == 2)
			zero = 4;
		else if (bytes == 4)
			zero = 8;
		else {
			// Any width other than 1, 2 or 4 bytes returns an empty string.
			return "";
		}
		// Pads to two hex digits per byte, e.g. "A3" with bytes 2 gives "00A3"; longer input makes
		// zeroCount negative, the loop does nothing and the input comes back unchanged.
		int zeroCount = zero - hex.length();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < zeroCount; i++) {
			sb.append("0");
		}
		sb.append(hex);
		return sb.toString();
	}

	/**
	 * 翻转顺序
	 * 
	 * @param byteCount
	 *            2为2个字节,3为3个字节,4为4个字节
	 * @param hex
	 * @return
	 */
	protected String reverseByteOrder(int byteCount, String hex) {
		if (TextUtils.isEmpty(hex))
			return "";

		String result = "";
		StringBuffer sb = new StringBuffer();
		// Reorders two-character byte pairs, e.g. "1234" with byteCount 2 becomes "3412" and
		// "11223344" with 4 becomes "44332211"; any other byteCount returns an empty string.
		if (byteCount == 2) {
			sb.append(substringSafe(hex, 2, 4));
			sb.append(substringSafe(hex, 0, 2));
			result = sb.toString();
		} else if (byteCount == 3) {
			sb.append(substringSafe(hex, 4, 6));
			sb.append(substringSafe(hex, 2, 4));
			sb.append(substringSafe(hex, 0, 2));
			result = sb.toString();
		} else if (byteCount == 4) {
			sb.append(substringSafe(hex, 6, 8));
			sb.append(substringSafe(hex, 4, 6));
			sb.append(substringSafe(hex, 2, 4));
			sb.append(substringSafe(hex, 0, 2));
			result = sb.toString();
		}
		return result;
	}

	/**
	 * 安全截取字符串
	 * 
	 * @param hex
	 *            源字符串
	 * @param startIndex
	 *            开始下标
	 * @param endIndex
	 *            结束下标
	 * @return
	 */
	protected String substringSafe(String hex, int startIndex, int endIndex) {
		// An empty, inverted or out-of-range span gives "" instead of throwing, e.g. "ABC" with 2
		// to 4.
		if (TextUtils.isEmpty(hex) || startIndex >= endIndex || hex.length() < startIndex || hex.length() < endIndex)
			return "";
		return hex.substring(startIndex, endIndex);
	}
}
