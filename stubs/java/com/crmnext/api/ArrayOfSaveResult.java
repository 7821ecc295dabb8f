// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ArrayOfSaveResult {

	private final List<SaveResult> saveResult = new ArrayList<>();
}
