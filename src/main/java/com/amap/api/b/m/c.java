/*
 * Declares a callback whose two overloads of a differ only in the type of their first argument,
 * each with an error code.
 */
package com.amap.api.b.m;

public class c {
	public interface a {
		public void a(com.amap.api.b.m.a amapLocation, int errCode);
		public void a(b amapLocation, int errCode);
	}
}
