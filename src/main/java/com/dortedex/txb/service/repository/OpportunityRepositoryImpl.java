/*
 * Runs the opportunity queries from TxbQueries through the injected JdbcTemplate and turns each
 * result row into an Opportunity with the shared OpportunityMapper bean.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.Opportunity;
import com.dortedex.txb.service.rowmapper.OpportunityMapper;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class OpportunityRepositoryImpl implements OpportunityRepository {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Autowired
	private OpportunityMapper opportunityMapper;

	@Override
	public List<Opportunity> getOpportunitiesByCustomerIdAndCreatedDate(String custId, Timestamp startDate,
			Timestamp endDate, int offset, int size) {
		// Values bind in placeholder order: customer, inclusive date range, rows to skip, rows to
		// fetch.
		return jdbcTemplate.query(TxbQueries.GET_OPPORTUNITIES_BY_CUSTOMER,
				new Object[] { custId, startDate, endDate, offset, size }, opportunityMapper);
	}

	@Override
	public int isOpportunityExist(Integer id) {
		// Returns the row count for that id, so zero means absent. COUNT always yields exactly one
		// numeric row, so queryForObject finds its single row and unboxing to int holds.
		return jdbcTemplate.queryForObject(TxbQueries.IS_OPPORTUNITY_EXIST, new Object[] { id }, Integer.class);
	}

}
