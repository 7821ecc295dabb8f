/*
 * Spring picks a handler by the exception's type. A ClientException answers with its Errors object
 * as the body. A ServiceException answers with only its message string, so that body carries no
 * errors array.
 */
package com.dortedex.txb.service.exception;

import com.dortedex.txb.service.api.util.Errors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * Answers the service's exceptions with the status that they carry.
 */
@RestControllerAdvice
public class ExceptionHandlers {

	@ExceptionHandler(ClientException.class)
	public ResponseEntity<Errors> handleClientException(ClientException e) {
		return new ResponseEntity<>(e.getErrors(), e.getHttpStatus());
	}

	@ExceptionHandler(ServiceException.class)
	public ResponseEntity<String> handleServiceException(ServiceException e) {
		return new ResponseEntity<>(e.getMessage(), e.getHttpCode());
	}
}
