/*
 * Implements ReviewerModelRepository by binding method arguments into ReviewerModelQueries and
 * TxbQueries statements through one injected JdbcTemplate. List methods hand each result row to a
 * row mapper bean for that entity, while the count and role methods read one column of one row.
 * Calls keep no state beyond the injected beans and may come in any order. The values in each
 * Object[] must follow the placeholder order in the SQL text.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;
import com.dortedex.txb.service.rowmapper.CentreHeadMapper;
import com.dortedex.txb.service.rowmapper.ProductTypeMapper;
import com.dortedex.txb.service.rowmapper.RMCustomerMapper;
import com.dortedex.txb.service.rowmapper.RMMapper;
import com.dortedex.txb.service.rowmapper.SRMMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ReviewerModelRepositoryImpl implements ReviewerModelRepository {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Each mapper is one injected bean, reused by every query that returns its entity type.
	 */
	@Autowired
	private CentreHeadMapper centreHeadMapper;

	@Autowired
	private SRMMapper srmMapper;

	@Autowired
	private RMMapper rmMapper;

	@Autowired
	private RMCustomerMapper rmCustomerMapper;

	@Autowired
	private ProductTypeMapper productTypeMapper;

	@Override
	public List<CentreHead> getCentreHeads(int offset, int size) {
		// With offset 20 and size 10, rows 21 to 30 come back.
		return jdbcTemplate.query(ReviewerModelQueries.GET_CENTRE_HEAD, new Object[] { offset, size },
				centreHeadMapper);
	}

	@Override
	public List<SRM> getSRMByCentreHeadId(Integer centreHeadId, int offset, int size) {
		// centreHeadId binds to Centre_Head_USERID, then offset and size fill the paging
		// placeholders; a null id matches no rows, since = NULL is never true in SQL.
		return jdbcTemplate.query(ReviewerModelQueries.GET_SRM, new Object[] { centreHeadId, offset, size },
				srmMapper);
	}

	@Override
	public List<RM> getRMBySRMId(String srmId, int offset, int size) {
		return jdbcTemplate.query(ReviewerModelQueries.GET_RM, new Object[] { srmId, offset, size }, rmMapper);
	}

	@Override
	public List<RMCustomer> getCustomerForRM(String rmId, int offset, int size) {
		return jdbcTemplate.query(ReviewerModelQueries.GET_CUSTOMER_FOR_RM, new Object[] { rmId, offset, size },
				rmCustomerMapper);
	}

	@Override
	public List<RMCustomer> getCustomer(String rmId, int offset, int size) {
		// GET_CUSTOMER has the same text as GET_CUSTOMER_FOR_RM, so this returns what
		// getCustomerForRM(rmId, offset, size) returns.
		return jdbcTemplate.query(ReviewerModelQueries.GET_CUSTOMER, new Object[] { rmId, offset, size },
				rmCustomerMapper);
	}

	@Override
	public List<RMCustomer> getCustomerForRM(String rmId, String customerId, int offset, int size) {
		// Binding order is RM id, customer id, offset, size. Both ids are strings, so swapping
		// them still runs but filters on the wrong columns.
		return jdbcTemplate.query(ReviewerModelQueries.GET_CUSTOMER_FOR_RM_WITH_CUSTOMER_ID,
				new Object[] { rmId, customerId, offset, size }, rmCustomerMapper);
	}

	@Override
	public List<ProductType> getProductTypeForRM(String rmId, int offset, int size) {
		return jdbcTemplate.query(ReviewerModelQueries.GET_PRODUCT_TYPE_FOR_RM, new Object[] { rmId, offset, size },
				productTypeMapper);
	}

	@Override
	public List<RMCustomer> getCustomerForRMWithType(String rmId, String productType, int offset, int size) {
		return jdbcTemplate.query(ReviewerModelQueries.GET_CUSTOMER_FOR_RM_WITH_PRODUCT_TYPE,
				new Object[] { rmId, productType, offset, size }, rmCustomerMapper);
	}

	@Override
	public int isProductTypeExistForRM(String rmId, String productType) {
		// queryForObject needs exactly one row, and COUNT always supplies one, so a missing type
		// gives 0 rather than an exception.
		return jdbcTemplate.queryForObject(ReviewerModelQueries.IS_PRODUCT_TYPE_EXIST_FOR_RM,
				new Object[] { rmId, productType }, Integer.class);
	}

	@Override
	public int isCustomerIdExistForRM(String rmId, String customerId) {
		return jdbcTemplate.queryForObject(ReviewerModelQueries.IS_CUSTOMER_EXIST_FOR_RM,
				new Object[] { rmId, customerId }, Integer.class);
	}

	@Override
	public int isCentreHeadExist(Integer centreHeadId) {
		return jdbcTemplate.queryForObject(ReviewerModelQueries.IS_CENTRE_HEAD_EXIST, new Object[] { centreHeadId },
				Integer.class);
	}

	@Override
	public int isSRMExist(String srmId) {
		return jdbcTemplate.queryForObject(ReviewerModelQueries.IS_SRM_EXIST, new Object[] { srmId }, Integer.class);
	}

	@Override
	public int isRMExist(String rmId) {
		return jdbcTemplate.queryForObject(ReviewerModelQueries.IS_RM_EXIST, new Object[] { rmId }, Integer.class);
	}

	@Override
	public String getUserRole(int user) {
		// Unlike the counts, this throws EmptyResultDataAccessException when no row has that
		// LoginEmpID and IncorrectResultSizeDataAccessException when several rows do.
		return jdbcTemplate.queryForObject(TxbQueries.GET_USER_ROLE, new Object[] { user }, String.class);

	}

}
