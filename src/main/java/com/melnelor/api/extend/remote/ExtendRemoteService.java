/*
 * Declares an HTTP contract for extension records, carried as ExtendTypeDTO, using Spring Web
 * mapping annotations for the routes and OpenAPI annotations for the generated documentation.
 * Writes go through saveExtend, which posts a DTO in the body, and deleteExtend, which takes ids
 * as request parameters. Reads return one DTO, a list, or a QueryResult built from a QueryFilter
 * body. executeFieldExp sends a guid parameter with a map body and gets back a String. The
 * interface holds no state and imposes no call order.
 */
package com.melnelor.api.extend.remote;

import com.melnelor.api.extend.dto.ExtendTypeDTO;
import com.melnelor.common.db.criteria.QueryFilter;
import com.melnelor.common.db.criteria.QueryResult;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every operation except getExtendById is mapped to POST, including the lookups, so callers must
 * use POST for them. Wire names come from the value attributes, not the Java parameter names:
 * typeId is sent as id, so renaming the Java parameter changes nothing on the wire, while changing
 * value breaks callers. The two searchExtend overloads share a Java name and are told apart only
 * by their paths, searchExtend and searchExtend/business. The second also needs businessids as
 * request parameters besides the filter body. Spring conversion fills String[] parameters from
 * repeated parameters or from one comma-separated value.
 */
public interface ExtendRemoteService {
	/**
	 * 保存扩展信息
	 */
	@PostMapping("saveExtend")
	@Operation(summary = "保存扩展属性")
	ExtendTypeDTO saveExtend(@Parameter(description = "扩展属性实体", required = true) @RequestBody ExtendTypeDTO extendType);

	/**
	 * 删除扩展信息
	 */
	@PostMapping("deleteExtend")
	@Operation(summary = "删除扩展属性")
	void deleteExtend(@Parameter(description = "扩展属性实体", required = true) @RequestParam(value = "extendIds", required = true) String[] extendIds);

	/**
	 * 根据id获取扩展信息
	 */
	@GetMapping("getExtendById")
	@Operation(summary = "根据id查找扩展属性")
	ExtendTypeDTO getExtendById(
			@Parameter(name = "extendId", description = "扩展属性ID", required = true) @RequestParam(value = "extendId", required = true) String extendId);

	/**
	 *条件过滤获取扩展信息
	 */
	@PostMapping("searchExtend")
	@Operation(summary = "查找扩展属性")
	QueryResult<ExtendTypeDTO> searchExtend(@Parameter(description = "筛选条件") @RequestBody QueryFilter filter);

	/**
	 * 公式自动替换
	 */
	@PostMapping("executeFieldExp")
	@Operation(summary = "脚本替换")
	String executeFieldExp(@Parameter(name = "guid", description = "属性Id", required = true) @RequestParam(value = "guid", required = true) String guid,
			@Parameter(description = "替换参数") @RequestBody Map<String, Object> replaceParams);

	/**
	 * 取得指定类型的扩展信息
	 */
	@PostMapping("getExtendByType")
	@Operation(summary = "获取扩展类型")
	List<ExtendTypeDTO> getExtendByType(
			@Parameter(name = "id", description = "类型id", required = true) @RequestParam(value = "id", required = true) String typeId,
			@Parameter(name = "extendType", description = "类型", required = true) @RequestParam(value = "extendType", required = true) String extendType);

	/**
	 * 取得指定名称的扩展信息
	 */
	@PostMapping("getExtendByName")
	@Operation(summary = "获取扩展类型")
	List<ExtendTypeDTO> getExtendByName(
			@Parameter(name = "id", description = "类型id", required = true) @RequestParam(value = "id", required = true) String typeId,
			@Parameter(name = "name", description = "名称", required = true) @RequestParam(value = "name", required = true) String name);

	/**
	 * 按资源类型取得扩展信息
	 */
	@PostMapping("getExtendByResource")
	@Operation(summary = "获取扩展类型")
	List<ExtendTypeDTO> getExtendByResource(
			@Parameter(name = "id", description = "类型id", required = true) @RequestParam(value = "id", required = true) String typeId, 
			@Parameter(name = "resourceType", description = "资源类型", required = true) @RequestParam(value = "resourceType", required = true) int resourceType, 
			@Parameter(name = "extendType", description = "扩展类型", required = true) @RequestParam(value = "extendType", required = true) String extendType);

	/**
	 * 搜索根据业务类型
	 */
	@PostMapping("searchExtend/business")
	@Operation(summary = "搜索扩展类型")
	QueryResult<ExtendTypeDTO> searchExtend(@Parameter(name = "businessids", description = "业务id", required = true) @RequestParam(value = "businessids", required = true) String[] businessids,
			@Parameter(description = "筛选条件") @RequestBody QueryFilter filter);

	/**
	 * 根据名称和扩展属性取得扩展信息
	 */
	@PostMapping("getExtendByNameAndExt")
	@Operation(summary = "获取扩展类型")
	List<ExtendTypeDTO> getExtendByNameAndExt(
			@Parameter(name = "name", description = "名称", required = true) @RequestParam(value = "name", required = true) String name, 
			@Parameter(name = "extProperty", description = "扩展属性", required = true) @RequestParam(value = "extProperty", required = true) String extProperty);
}
