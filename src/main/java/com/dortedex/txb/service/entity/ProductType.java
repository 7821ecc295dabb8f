/*
 * Mutable product type made of an int id and a name, with a builder, getters and setters.
 */
package com.dortedex.txb.service.entity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class ProductType {

	private int id;
	private String name;

}
