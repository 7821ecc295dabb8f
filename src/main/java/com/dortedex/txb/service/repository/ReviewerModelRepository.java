package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;

import java.util.List;

/**
 * Lookups follow the chain centre head, SRM, RM, customer. Every pageNumber is used as a row
 * offset, not a page index.
 */
public interface ReviewerModelRepository {

	List<CentreHead> getCentreHeads(int pageNumber, int size);

	List<SRM> getSRMByCentreHeadId(Integer centreHeadId, int pageNumber, int size);

	List<RM> getRMBySRMId(String srmId, int pageNumber, int size);

	List<RMCustomer> getCustomerForRM(String rmId, int pageNumber, int size);

	/**
	 * The value is matched against the RM id column, as in getCustomerForRM.
	 */
	List<RMCustomer> getCustomer(String userId, int pageNumber, int size);

	List<RMCustomer> getCustomerForRM(String rmId, String customerId, int pageNumber, int size);

	List<ProductType> getProductTypeForRM(String rmId, int pageNumber, int size);

	List<RMCustomer> getCustomerForRMWithType(String rmId, String productType, int pageNumber, int size);

	/**
	 * The is... methods return counts, and zero means not found.
	 */
	int isProductTypeExistForRM(String rmId, String productType);

	int isCustomerIdExistForRM(String rmId, String customerId);

	int isCentreHeadExist(Integer centreHeadId);

	int isSRMExist(String srmId);

	int isRMExist(String rmId);

	String getUserRole(int user);

}
