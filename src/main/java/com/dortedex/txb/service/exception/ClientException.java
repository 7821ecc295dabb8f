package com.dortedex.txb.service.exception;

import com.dortedex.txb.service.api.util.Errors;

import org.springframework.http.HttpStatus;

/**
 * Unchecked exception for a rejected request: the status to answer with and the errors found.
 */
public class ClientException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final HttpStatus httpStatus;
	private final transient Errors errors;

	public ClientException(HttpStatus httpStatus, Errors errors) {
		this.httpStatus = httpStatus;
		this.errors = errors;
	}

	public HttpStatus getHttpStatus() {
		return httpStatus;
	}

	public Errors getErrors() {
		return errors;
	}
}
