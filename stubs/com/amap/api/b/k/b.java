// Replacement for a type of the AMap search SDK that the project names but whose members it never calls.
package com.amap.api.b.k;

public class b {
}
