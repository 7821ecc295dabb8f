/*
 * Unchecked exception carrying a message and an HTTP status for the caller to report; getMessage
 * returns its own field, so both the message and the status can be replaced after construction
 * through the setters.
 */
package com.dortedex.txb.service.exception;

import org.springframework.http.HttpStatus;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	private String message;
	private HttpStatus httpCode;
	
	public ServiceException(String message, HttpStatus httpCode) {
		this.message = message;
		this.httpCode = httpCode;
	}

	@Override
	public String getMessage() {
		return message;
	}
	
	public HttpStatus getHttpCode() {
		return httpCode;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setHttpCode(HttpStatus httpCode) {
		this.httpCode = httpCode;
	}
	
}
