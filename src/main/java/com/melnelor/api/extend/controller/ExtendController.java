/*
 * Keeps extension records in a process-local map keyed by id and answers every lookup by scanning
 * all stored values. Saving assigns a random UUID when the id is absent and overwrites any record
 * with the same id. Each finder builds a predicate and hands it to findExtends. The two search
 * operations then pass the matched list to QueryFilter for property filtering and paging. Nothing
 * is persisted, so records exist only while the process runs.
 */
package com.melnelor.api.extend.controller;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.api.extend.remote.ExtendRemoteService;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExtendController implements ExtendRemoteService {
	/**
	 * A concurrent map lets request threads save, delete and scan at the same time; scans see a
	 * weakly consistent view with no defined order.
	 */
	private final Map<String, ExtendTypeDTO> extendMap = new ConcurrentHashMap<>();

	@Override
	public ExtendTypeDTO saveExtend(ExtendTypeDTO extendType) {
		// A null id marks a new record, while a caller-supplied id replaces whatever is already
		// stored under it, which is how updates happen.
		if (extendType.getId() == null) {
			extendType.setId(UUID.randomUUID().toString());
		}
		extendMap.put(extendType.getId(), extendType);
		return extendType;
	}

	@Override
	public void deleteExtend(String[] extendIds) {
		// Ids that are not stored are skipped, because remove on a missing key does nothing.
		for (String extendId : extendIds) {
			extendMap.remove(extendId);
		}
	}

	@Override
	public ExtendTypeDTO getExtendById(String extendId) {
		return extendMap.get(extendId);
	}

	@Override
	public QueryResult<ExtendTypeDTO> searchExtend(QueryFilter filter) {
		// The predicate accepts every record, so all narrowing comes from the filter's params and
		// paging.
		return filter.filter(findExtends(extend -> true));
	}

	@Override
	public String executeFieldExp(String guid, Map<String, Object> replaceParams) {
		// Placeholders are substituted as literal text, not as regex or templates: for ${x}*${y}
		// with x=3 and y=4 the result is 3*4, and placeholders without a matching parameter stay
		// in the output.
		String fieldExp = extendMap.get(guid).getFieldExp();
		for (Map.Entry<String, Object> param : replaceParams.entrySet()) {
			fieldExp = fieldExp.replace("${" + param.getKey() + "}", String.valueOf(param.getValue()));
		}
		return fieldExp;
	}

	@Override
	public List<ExtendTypeDTO> getExtendByType(String typeId, String extendType) {
		// Objects.equals lets a null argument match records whose field is also null.
		return findExtends(extend -> Objects.equals(extend.getTypeId(), typeId) && Objects.equals(extend.getExtendType(), extendType));
	}

	@Override
	public List<ExtendTypeDTO> getExtendByName(String typeId, String name) {
		return findExtends(extend -> Objects.equals(extend.getTypeId(), typeId) && Objects.equals(extend.getName(), name));
	}

	@Override
	public List<ExtendTypeDTO> getExtendByResource(String typeId, int resourceType, String extendType) {
		// resourceType is a primitive int, so records that never set it hold 0 and match a request
		// for 0.
		return findExtends(extend -> Objects.equals(extend.getTypeId(), typeId) && extend.getResourceType() == resourceType
				&& Objects.equals(extend.getExtendType(), extendType));
	}

	@Override
	public QueryResult<ExtendTypeDTO> searchExtend(String[] businessids, QueryFilter filter) {
		List<String> businessIdList = Arrays.asList(businessids);
		return filter.filter(findExtends(extend -> businessIdList.contains(extend.getBusinessId())));
	}

	@Override
	public List<ExtendTypeDTO> getExtendByNameAndExt(String name, String extProperty) {
		return findExtends(extend -> Objects.equals(extend.getName(), name) && Objects.equals(extend.getExtProperty(), extProperty));
	}

	/**
	 * This is the shared full scan behind every finder, and it returns an unmodifiable list from
	 * Stream.toList.
	 */
	private List<ExtendTypeDTO> findExtends(Predicate<ExtendTypeDTO> predicate) {
		return extendMap.values().stream().filter(predicate).toList();
	}
}
