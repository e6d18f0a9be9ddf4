/*
 * Checked exception that only carries a cause; its message is taken from that cause.
 */
package com.telvozo.basic;

public class BasicException extends Exception {

	public BasicException(Throwable cause) {
		super(cause);
	}
}
