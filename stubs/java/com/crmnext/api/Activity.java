// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import jakarta.xml.bind.JAXBElement;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Getter;
import lombok.Setter;

/**
 * A CRM activity; the call reports are saved as these.
 */
@Setter
public class Activity {

	@Getter
	private JAXBElement<String> activityKey;
	private JAXBElement<String> activityTypeKey;
	private XMLGregorianCalendar dueDate;
	private String itemTypeID;
	private JAXBElement<String> layoutKey;
	private JAXBElement<String> relatedToAccountKey;
	private Integer relatedToID;
	private Integer relatedToType;
	private JAXBElement<String> subject;
	private Integer statusCodeID;
	private JAXBElement<String> statusKey;
	private JAXBElement<ActivityCustomFields> custom;
}
