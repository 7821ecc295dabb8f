package com.dortedex.txb.service.api.util;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * The errors of a rejected request, answered as its body.
 */
@Getter
public class Errors {

	private final List<Error> errors = new ArrayList<>();

	public void addError(Error error) {
		this.errors.add(error);
	}

	@Builder
	@Getter
	public static class Error {

		private String title;
		private String detail;

	}
}
