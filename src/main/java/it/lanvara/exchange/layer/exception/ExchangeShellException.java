/*
 * Checked exception for failures in the shell exchange layer; each constructor passes its message,
 * cause and suppression flags straight to Exception.
 */
package it.lanvara.exchange.layer.exception;

public class ExchangeShellException extends Exception{

	public ExchangeShellException(String message) {
		super(message);
	}

	public ExchangeShellException(Throwable cause) {
		super(cause);
	}

	public ExchangeShellException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExchangeShellException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	

}
