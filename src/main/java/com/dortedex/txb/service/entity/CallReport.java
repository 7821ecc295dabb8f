/*
 * Mutable call-report record made through its Lombok builder, read from activity view rows and
 * written into custom_opportunity_issuetype.
 */
package com.dortedex.txb.service.entity;

import java.sql.Timestamp;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@Builder
public class CallReport {

	private Integer id;
	private Timestamp creationDate;
	private String type;
	private Integer opportunityId;
	private String description;
	private String status;
	private Timestamp tentativeDate;

}
