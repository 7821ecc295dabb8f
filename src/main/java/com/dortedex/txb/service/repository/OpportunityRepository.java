/*
 * Declares the opportunity lookups: a paged, date-bounded list for one customer and a count of
 * opportunities matching an id.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.Opportunity;

import java.sql.Timestamp;
import java.util.List;

public interface OpportunityRepository {

	List<Opportunity> getOpportunitiesByCustomerIdAndCreatedDate(String custId, Timestamp startDate,
			Timestamp endDate, int offset, int size);

	int isOpportunityExist(Integer id);

}
