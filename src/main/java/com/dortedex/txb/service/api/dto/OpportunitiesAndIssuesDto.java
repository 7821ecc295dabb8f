/*
 * Pairs a list of opportunities with a list of issue tallies in one builder-made object.
 */
package com.dortedex.txb.service.api.dto;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class OpportunitiesAndIssuesDto {

	private List<OpportunityDto> opportunities;
	private List<IssueDto> issues;

}
