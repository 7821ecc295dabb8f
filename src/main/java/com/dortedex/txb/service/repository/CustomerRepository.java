package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.Customer;

import java.util.List;

public interface CustomerRepository {

	/**
	 * columnName names the column compared with userName; name goes to LIKE as given.
	 */
	List<Customer> searchEtbCustomersByName(String name, String userName, String columnName, int offset, int size);

	List<Customer> getNtbCustomers(String userName, String columnName, int offset, int size);

	int isEtbCustomerExist(String custId, String userName);

	int isNtbCustomerExist(String custId, String userName);

	/**
	 * Inserts the customer under a new id, which it sets on the customer, with userName as its RM.
	 */
	int addNtbCustomer(Customer customer, String userName);

}
