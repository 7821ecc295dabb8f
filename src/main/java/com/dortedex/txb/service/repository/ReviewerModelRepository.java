/*
 * Declares paged list reads for each level of the reviewer hierarchy, count methods that return
 * zero when an id or pairing is absent, and a role lookup for one user.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;

import java.util.List;

/**
 * Lookups follow the chain centre head, SRM, RM, customer. Every offset counts rows, not pages.
 */
public interface ReviewerModelRepository {

	List<CentreHead> getCentreHeads(int offset, int size);

	List<SRM> getSRMByCentreHeadId(Integer centreHeadId, int offset, int size);

	List<RM> getRMBySRMId(String srmId, int offset, int size);

	List<RMCustomer> getCustomerForRM(String rmId, int offset, int size);

	List<RMCustomer> getCustomer(String rmId, int offset, int size);

	/**
	 * Overload of getCustomerForRM narrowed to a single customer id, still paged.
	 */
	List<RMCustomer> getCustomerForRM(String rmId, String customerId, int offset, int size);

	List<ProductType> getProductTypeForRM(String rmId, int offset, int size);

	List<RMCustomer> getCustomerForRMWithType(String rmId, String productType, int offset, int size);

	int isProductTypeExistForRM(String rmId, String productType);

	int isCustomerIdExistForRM(String rmId, String customerId);

	int isCentreHeadExist(Integer centreHeadId);

	int isSRMExist(String srmId);

	int isRMExist(String rmId);

	/**
	 * Returns the single role text for a login employee id; the implementation fails unless
	 * exactly one row matches.
	 */
	String getUserRole(int user);

}
