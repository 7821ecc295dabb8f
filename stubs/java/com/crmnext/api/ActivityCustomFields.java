// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import jakarta.xml.bind.JAXBElement;

import lombok.Setter;

@Setter
public class ActivityCustomFields {

	private JAXBElement<String> meetingCompletionAct;
}
