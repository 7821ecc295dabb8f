/*
 * One opportunity: its id, its creation date as a string, and its issue type.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class OpportunityDto {

	private Integer id;
	private String creationDate;
	private String issueType;

}
