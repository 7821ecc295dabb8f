/*
 * Answers reviewer-hierarchy queries (centre heads, SRMs under a centre head, RMs under an SRM,
 * and an RM's customers and product types) by delegating to ReviewerModelRepository. Paged methods
 * turn the 1-based page number into offset size * (pageNo - 1) and limit size. The existence
 * checks turn a repository count into a boolean.
 */
package com.dortedex.txb.service.api.impl;

import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;
import com.dortedex.txb.service.repository.ReviewerModelRepository;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Repository backed implementation of {@link ReviewerModelService}.
 */
@Service
public class ReviewerModelServiceImpl implements ReviewerModelService {

    @Autowired
    private ReviewerModelRepository reviewerModelRepository;

    /**
     * Same property as the page size in NtbServiceImpl; pageNo 1 gives offset 0, and pageNo 2
     * gives offset equal to size.
     */
    @Value("${response.data.max.pagination.size}")
    private int size;

    @Override
    public List<CentreHead> getCentreHeads(int pageNo) {

        return reviewerModelRepository.getCentreHeads(size * (pageNo - 1), size);
    }

    @Override
    public List<SRM> getSRMs(Integer id, int pageNo) {

        return reviewerModelRepository.getSRMByCentreHeadId(id, size * (pageNo - 1), size);
    }

    @Override
    public List<RM> getRMs(String id, int pageNo) {

        return reviewerModelRepository.getRMBySRMId(id, size * (pageNo - 1), size);
    }

    @Override
    public List<RMCustomer> getCustomersForRM(String rmId, String productType, String custId, int pageNo) {

        // Chooses the query by which filter is present, with null and empty strings counting as
        // absent. Neither filter returns all of the RM's customers, only custId filters by
        // customer, and only productType filters by type. When both are given no branch matches,
        // and an empty list is returned without any query.
        if (StringUtils.isEmpty(custId) && StringUtils.isEmpty(productType)) {
            return reviewerModelRepository.getCustomerForRM(rmId, size * (pageNo - 1), size);
        }

        if (!StringUtils.isEmpty(custId) && StringUtils.isEmpty(productType)) {
            return reviewerModelRepository.getCustomerForRM(rmId, custId, size * (pageNo - 1), size);
        }

        if (StringUtils.isEmpty(custId) && !StringUtils.isEmpty(productType)) {
            return reviewerModelRepository.getCustomerForRMWithType(rmId, productType, size * (pageNo - 1), size);
        }

        return Collections.emptyList();
    }

    @Override
    public List<RMCustomer> getCustomersForRM(String rmId, int pageNo) {

        return reviewerModelRepository.getCustomer(rmId, size * (pageNo - 1), size);
    }

    @Override
    public List<ProductType> getProductTypeForRM(String rmId, int pageNo) {

        return reviewerModelRepository.getProductTypeForRM(rmId, size * (pageNo - 1), size);
    }

    @Override
    public boolean isCustomerExist(String rmId, String custId) {

        // A count above zero, duplicates included, means the customer is present under this RM.
        int count = reviewerModelRepository.isCustomerIdExistForRM(rmId, custId);
        return count > 0;
    }

    @Override
    public boolean isProductTypeExist(String rmId, String productType) {

        int count = reviewerModelRepository.isProductTypeExistForRM(rmId, productType);
        return count > 0;
    }

    @Override
    public boolean isCentreHeadExist(Integer id) {

        int count = reviewerModelRepository.isCentreHeadExist(id);
        return count > 0;
    }

    @Override
    public boolean isSRMExist(String id) {

        int count = reviewerModelRepository.isSRMExist(id);
        return count > 0;
    }

    @Override
    public boolean isRMExist(String id) {

        int count = reviewerModelRepository.isRMExist(id);
        return count > 0;
    }
}
