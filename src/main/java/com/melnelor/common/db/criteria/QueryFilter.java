/*
 * Filters rows by exact property matches, then returns the match count together with one page of
 * rows.
 */
package com.melnelor.common.db.criteria;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.springframework.beans.BeanWrapperImpl;

@Data
public class QueryFilter {
	private Map<String, Object> params = new HashMap<>();
	private int pageNo = 1;
	private int pageSize = 20;

	public <T> QueryResult<T> filter(List<T> rows) {
		List<T> matched = rows.stream().filter(row -> {
			BeanWrapperImpl bean = new BeanWrapperImpl(row);
			// Properties and values are compared as strings, so 2 matches an int field holding 2;
			// empty params match all rows.
			return params.entrySet().stream()
					.allMatch(p -> String.valueOf(bean.getPropertyValue(p.getKey())).equals(String.valueOf(p.getValue())));
		}).toList();
		// pageNo is 1-based, so pageNo 2 with pageSize 20 skips 20 rows.
		return new QueryResult<>(matched.size(), matched.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).toList());
	}
}
