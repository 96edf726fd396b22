/*
 * Declares a callback with six methods, a through f, and each one receives a result string and an
 * integer error code.
 */
package com.amap.api.b.l;

public class a {
	public interface a_2 {
		public void a(String result, int errCode);
		
		public void b(String result, int errCode);

		public void c(String result, int errCode);

		public void d(String result, int errCode);

		public void e(String result, int errCode);

		public void f(String result, int errCode);
	}
}
