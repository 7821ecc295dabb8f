/*
 * Logs in through a new CRMnextApi client's BASIC interface and returns the user context taken
 * from the login result. Nothing is kept between calls.
 */
package com.dortedex.txb.service.api.util;

import com.crmnext.api.CRMnextApi;
import com.crmnext.api.ICRMnextApi;
import com.crmnext.api.LoginResult;
import com.crmnext.api.UserContext;

public class TxbLogin {
	//login txb CRM application and get user context.
	public static UserContext login(String userName, String password) {
		CRMnextApi api = new CRMnextApi();
		ICRMnextApi basic = api.getBASIC();
		LoginResult login = basic.login(userName, password);
		return login.getUserContext().getValue();
	}
}
