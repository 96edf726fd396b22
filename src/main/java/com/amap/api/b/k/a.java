/*
 * Declares a single-method callback that takes a b value and an integer error code.
 */
package com.amap.api.b.k;

public class a {
	public interface a_2 {
		public void a(b retAMapLocation, int errCode);
	}
}
