package com.dortedex.txb.service.api.impl;

import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;

import java.util.List;

/**
 * This interface will hold methods related to reviewer model fetch
 */
public interface ReviewerModelService {

    /**
     * This method will return centre heads if found.
     *
     * @param pageNo
     * @return
     */
    List<CentreHead> getCentreHeads(int pageNo);

    /**
     * This method will return SRMs if found by centre head id
     *
     * @param id
     * @param pageNo
     * @return
     */
    List<SRM> getSRMs(Integer id, int pageNo);

    /**
     * This method will return RMs if found by srm id
     *
     * @param id
     * @param pageNo
     * @return
     */
    List<RM> getRMs(String id, int pageNo);

    /**
     * This method will return the customers which are assigned to rm, filtered by product type or
     * customer id
     *
     * @param rmId
     * @param productType
     * @param custId
     * @param pageNo
     * @return
     */
    List<RMCustomer> getCustomersForRM(String rmId, String productType, String custId, int pageNo);

    /**
     * This method will return all the customers associated to RM
     *
     * @param rmId
     * @param pageNo
     */
    List<RMCustomer> getCustomersForRM(String rmId, int pageNo);

    /**
     * This method will return all products associated to RM
     *
     * @param rmId
     * @param pageNo
     * @return
     */
    List<ProductType> getProductTypeForRM(String rmId, int pageNo);

    /**
     * This method will validate the centre head if exist or not
     *
     * @param id
     * @return
     */
    boolean isCentreHeadExist(Integer id);

    /**
     * This method will validate the srm with its existence.
     *
     * @param id
     * @return
     */
    boolean isSRMExist(String id);

    /**
     * This method will validate the RM with its existence in network.
     *
     * @param id
     * @return
     */
    boolean isRMExist(String id);

    /**
     * This method will validate customer with its existence in network under given RM.
     *
     * @param rmId
     * @param custId
     * @return
     */
    boolean isCustomerExist(String rmId, String custId);

    /**
     * This method will validate the product type exist for RM or not.
     *
     * @param rmId
     * @param productType
     * @return
     */
    boolean isProductTypeExist(String rmId, String productType);
}
