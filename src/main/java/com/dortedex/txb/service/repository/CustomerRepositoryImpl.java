/*
 * Reads and inserts corporate customers in one customer view, splitting them into ETB rows, whose
 * UCIF is numeric, and NTB rows, whose UCIF is not. The search and list queries place the caller's
 * column name into the SQL text with String.format and bind the user name against it, while the
 * existence checks always match TXB_RM_ID. Results page with OFFSET/FETCH ordered by customer name
 * and map through the injected customer mapper.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.rowmapper.CustomerMapper;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerRepositoryImpl implements CustomerRepository {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private CustomerMapper customerMapper;

	@Override
	public List<Customer> searchEtbCustomersByName(String name, String userName, String columnName, int offset, int size) {
		// name is bound to LIKE as given, so any wildcard such as % must already be in it; with
		// offset 0 and size 10 the first ten matches by name come back.
		return jdbcTemplate.query(String.format("SELECT Cust_id, CUST_NAME from vw_TxnMobile_CorpCustDetails_TxBP "
				+ "where CUST_NAME like ? and %s = ? and isnumeric(UCIF)=1 ORDER BY CUST_NAME OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", columnName),
				new Object[] { name, userName, offset, size }, customerMapper);
	}

	@Override
	public int isEtbCustomerExist(String custId, String userName) {
		// Counts ETB rows pairing this id with this RM, so 0 means no such pairing.
		return jdbcTemplate.queryForObject("SELECT Count(Cust_id) from vw_TxnMobile_CorpCustDetails_TxBP "
				+ "where Cust_id = ? and TXB_RM_ID = ? and isnumeric(UCIF)=1",
				new Object[] { custId, userName }, Integer.class);
	}

	@Override
	public List<Customer> getNtbCustomers(String userName, String columnName, int offset,
			int size) {
		// Same column substitution and paging as the search, but only rows whose UCIF is not
		// numeric, with no name filter.
		return jdbcTemplate.query(String.format("SELECT Cust_id, CUST_NAME from vw_TxnMobile_CorpCustDetails_TxBP "
				+ "where %s = ? and isnumeric(UCIF)!=1 ORDER BY CUST_NAME OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", columnName),
				new Object[] { userName, offset, size }, customerMapper);
	}

	@Override
	public int isNtbCustomerExist(String custId, String userName) {
		return jdbcTemplate.queryForObject("SELECT Count(Cust_id) from vw_TxnMobile_CorpCustDetails_TxBP "
				+ "where Cust_id = ? and TXB_RM_ID = ? and isnumeric(UCIF)!=1",
				new Object[] { custId, userName }, Integer.class);
	}

	@Override
	public int addNtbCustomer(Customer customer, String userName) {
		// UCIF stays NULL, so the customer counts as NTB.
		customer.setId(UUID.randomUUID().toString());
		// TXB_RM_ID takes userName, so isNtbCustomerExist with the same user name and the new id
		// counts this row; the return value is the inserted row count.
		return jdbcTemplate.update("INSERT INTO vw_TxnMobile_CorpCustDetails_TxBP (Cust_id, CUST_NAME, TXB_RM_ID) VALUES (?, ?, ?)",
				customer.getId(), customer.getName(), userName);
	}

}
