/*
 * Mutable id and name pair with a string id, made through its builder.
 */
package com.dortedex.txb.service.entity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class RM {
	
	private String id;
	private String name;

}
