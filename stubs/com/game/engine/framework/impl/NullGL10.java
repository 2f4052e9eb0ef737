/*
 * Stand-in for the device's GPU, used by the start command and the tests: a GL10 whose calls do
 * nothing and return their type's default.
 */
package com.game.engine.framework.impl;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class NullGL10 {
	private NullGL10() {
	}

	/**
	 * Every call does nothing and returns zero, false or null, unlike a device GL10, which draws.
	 */
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType().isPrimitive() && method.getReturnType() != void.class
						? Array.get(Array.newInstance(method.getReturnType(), 1), 0)
						: null);
	}
}
