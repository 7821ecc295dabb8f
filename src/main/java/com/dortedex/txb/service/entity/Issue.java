/*
 * Per-type tally of resolved and unresolved counts; the no-argument constructor leaves both counts
 * at zero.
 */
package com.dortedex.txb.service.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Issue {

	private String type;
	private int resolved;
	private int unResolved;
	
}
