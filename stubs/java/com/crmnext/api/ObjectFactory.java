// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import jakarta.xml.bind.JAXBElement;

import javax.xml.namespace.QName;

/**
 * Wraps field values as the SOAP elements that the objects carry.
 */
public class ObjectFactory {

	/**
	 * Each element gets only a local name, with no namespace and no scope class. A
	 * schema-generated JAXB ObjectFactory usually declares a namespace and, for elements local to
	 * a type, a scope.
	 */
	static <T> JAXBElement<T> element(String name, Class<T> type, T value) {
		return new JAXBElement<>(new QName(name), type, value);
	}

	public JAXBElement<String> createActivityActivityKey(String value) {
		return element("ActivityKey", String.class, value);
	}

	public JAXBElement<String> createActivityActivityTypeKey(String value) {
		return element("ActivityTypeKey", String.class, value);
	}

	public JAXBElement<String> createActivityLayoutKey(String value) {
		return element("LayoutKey", String.class, value);
	}

	public JAXBElement<String> createActivityRelatedToAccountKey(String value) {
		return element("RelatedToAccountKey", String.class, value);
	}

	public JAXBElement<String> createActivitySubject(String value) {
		return element("Subject", String.class, value);
	}

	public JAXBElement<String> createStatusCodeKey(String value) {
		return element("StatusCodeKey", String.class, value);
	}

	public ActivityCustomFields createActivityCustomFields() {
		return new ActivityCustomFields();
	}

	public JAXBElement<String> createActivityCustomFieldsMeetingCompletionAct(String value) {
		return element("MeetingCompletionAct", String.class, value);
	}

	public JAXBElement<ActivityCustomFields> createActivityCustom(ActivityCustomFields value) {
		return element("Custom", ActivityCustomFields.class, value);
	}
}
