/*
 * String helpers: concatenation with an optional separator, quoting of a string array as
 * JSON-style items, and two MD5 hex encodings that differ in letter case and failure handling.
 */
package com.dalmelia.wsdk.tuku.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringUtils {
	/**
	 * Joins the objects into one string, pre-sizing the buffer
	 * from the length of the first element.
	 */
	public static String join(Object... objects) {
		if (objects == null) {
			return null;
		}
		int length = objects.length;
		// Capacity is only a hint. With the first element's length times the count, ("ab", 5,
		// "xyz") reserves 2*3=6. A null first element counts as 16 per element.
		int bufferCapacity = length == 0 ? 0 : (objects[0] == null ? 16 : objects[0].toString().length()) * length;
		StringBuilder strBuilder = new StringBuilder(bufferCapacity);
		for (int i = 0; i < length; i++) {
			Object object = objects[i];
			// Null elements add nothing.
			if (object != null) {
				strBuilder.append(objects[i]);
			}
		}
		return strBuilder.toString();
	}
	
	public static String joinSep(String sep, Object... objects) {
		if (objects == null) {
			return null;
		}
		
		int length = objects.length;
		// A null or empty separator contributes nothing to the capacity estimate.
		int sepLen = sep == null || sep.equals("") ? 0 : sep.length();
		int bufferCapacity = length == 0 ? 0 : ((objects[0] == null ? 16 : objects[0].toString().length()) + sepLen) * length;
		StringBuilder strBuilder = new StringBuilder(bufferCapacity);
		for (int i = 0; i < length; i++) {
			Object object = objects[i];
			// Separators go between all positions, null or not, so joinSep(",", "a", null, "b")
			// gives "a,,b".
			if (i > 0 && sep != null) {
				strBuilder.append(sep);
			}
			if (object != null) {
				strBuilder.append(objects[i]);
			}
		}
		return strBuilder.toString();
	}
	
	/**
	 * Needs at least one element, since strs[0] sizes the buffer. {"a","bc"} gives "a","bc" with
	 * the quotes; quotes and backslashes inside are escaped.
	 */
	public static String jsonJoin(String[] strs) {
		int length = strs.length;
		int bufferCapacity = (strs[0].length() + 3) * length;
		StringBuilder sb = new StringBuilder(bufferCapacity);
		for(int i = 0; i < length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			// Backslashes are escaped before quotes so the backslash added for a quote is not
			// doubled again.
			sb.append('"').append(strs[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		}
		
		return sb.toString();
	}

	/**
	 * Produces 32 uppercase hex chars from the default-charset bytes of s. Any exception,
	 * including a null s, gives null.
	 */
	public final static String MD5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = s.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte widens to int with sign extension, then >>> 4 and & 0xf keep the high
				// nibble. Byte -1 (0xFF) gives 'F' twice.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Lowercase 32-char hex. A missing MD5 algorithm becomes a RuntimeException instead of null.
	 */
	public static String md5(String str) {
		byte[] digest = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("没有md5这个算法！");
		}
		// Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
		// starting with byte 0x0a gives 31 chars and the loop adds one '0'.
		BigInteger bigInt = new BigInteger(1, digest);
		// 16进制数字字符串
		str = bigInt.toString(16);

		// 左侧补零到32位
		int length = 32 - str.length();
		for (int i = 0; i < length; i++) {
			str = "0"+str;
		}
		return str;
	}

}
