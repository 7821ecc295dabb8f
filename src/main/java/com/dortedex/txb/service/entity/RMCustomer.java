/*
 * Mutable record linking a customer to one product by id and type, with an end timestamp.
 */
package com.dortedex.txb.service.entity;

import java.sql.Timestamp;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class RMCustomer {
	
	private String customerId;
	private String customerName;
	private int productId;
	private String productType;
	private Timestamp endDate;
	


}
