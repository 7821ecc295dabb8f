/*
 * Tally for one issue type of how many items are resolved and how many are unresolved, built once
 * and read through getters.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class IssueDto {

	private String issueType;
	private int resolved;
	private int unResolved;

}
