// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

public interface ICRMnextApi {

	LoginResult login(String userName, String password);

	ArrayOfSaveResult save(UserContext userContext, ArrayOfCRMnextObject objects, Boolean transactional);
}
