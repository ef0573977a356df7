/*
 * One page of rows plus the number of matches before paging.
 */
package com.melnelor.common.db.criteria;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class QueryResult<T> {
	private long total;
	private List<T> rows;
}
