// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfCRMnextObject {

	private final List<Activity> objects = new ArrayList<>();

	public List<Activity> getCRMnextObject() {
		return objects;
	}
}
