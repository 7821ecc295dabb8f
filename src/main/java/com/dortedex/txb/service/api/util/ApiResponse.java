package com.dortedex.txb.service.api.util;

/**
 * Response models named in the API documentation: the fields that the call report lists answer with.
 */
public class ApiResponse {

	public static class getCallReportsEtb {
		public Integer id;
		public String startDate;
		public String type;
		public Integer opportunityId;
	}

	public static class getCallReportsForCustomerNtb {
		public Integer id;
		public String startDate;
		public String type;
	}
}
