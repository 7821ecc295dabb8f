// Stand-in for the CRMnext SOAP client (com.crmnext.api), which is not served here: only the members this service calls.
package com.crmnext.api;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The session that login opens for a user.
 */
@Getter
@AllArgsConstructor
public class UserContext {

	private String userName;
}
