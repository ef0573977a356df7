/*
 * Starts the whole application on a random port and drives each HTTP operation through
 * TestRestTemplate within a single test. Every operation shares the controller's in-memory map, so
 * later checks depend on the earlier saves and on the final delete.
 */
package com.melnelor.api.extend.remote;

import static org.assertj.core.api.Assertions.assertThat;

import com.melnelor.api.extend.dto.ExtendTypeDTO;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExtendRemoteServiceTest {
	@Autowired
	private TestRestTemplate rest;

	@Test
	void servesEveryOperation() {
		// The first record fills every field, so each finder below has exactly one record to
		// match.
		ExtendTypeDTO first = new ExtendTypeDTO();
		first.setId("e1");
		first.setTypeId("t1");
		first.setName("area");
		first.setExtendType("formula");
		first.setResourceType(2);
		first.setBusinessId("b1");
		first.setExtProperty("ext");
		first.setFieldExp("${x}*${y}");
		rest.postForObject("/saveExtend", first, ExtendTypeDTO.class);
		ExtendTypeDTO second = new ExtendTypeDTO();
		second.setBusinessId("b2");
		// The second record has no id, so saving it checks that the server generates one.
		assertThat(rest.postForObject("/saveExtend", second, ExtendTypeDTO.class).getId()).isNotNull();

		// The fetched copy equals the posted one because Lombok equals compares all fields.
		assertThat(rest.getForObject("/getExtendById?extendId=e1", ExtendTypeDTO.class)).isEqualTo(first);
		assertThat(rest.postForObject("/getExtendByType?id=t1&extendType=formula", null, List.class)).hasSize(1);
		assertThat(rest.postForObject("/getExtendByName?id=t1&name=area", null, List.class)).hasSize(1);
		assertThat(rest.postForObject("/getExtendByResource?id=t1&resourceType=2&extendType=formula", null, List.class)).hasSize(1);
		assertThat(rest.postForObject("/getExtendByNameAndExt?name=area&extProperty=ext", null, List.class)).hasSize(1);
		// The body map supplies the placeholder values, turning ${x}*${y} into 3*4.
		assertThat(rest.postForObject("/executeFieldExp?guid=e1", Map.of("x", 3, "y", 4), String.class)).isEqualTo("3*4");
		// Only the first record has resourceType 2, since the second keeps the int default of 0.
		assertThat(rest.postForObject("/searchExtend", Map.of("params", Map.of("resourceType", 2)), Map.class)).containsEntry("total", 1);
		// Both records match b1 or b2, so total is 2, but pageSize 1 returns only one row.
		Map<String, Object> page = rest.postForObject("/searchExtend/business?businessids=b1,b2", Map.of("pageSize", 1), Map.class);
		assertThat(page).containsEntry("total", 2);
		assertThat((List<?>) page.get("rows")).hasSize(1);

		rest.postForObject("/deleteExtend?extendIds=e1", null, Void.class);
		// After the delete, the lookup finds nothing and the response body is empty.
		assertThat(rest.getForObject("/getExtendById?extendId=e1", ExtendTypeDTO.class)).isNull();
		// Omitting the extendId parameter is expected to give status 400.
		assertThat(rest.getForEntity("/getExtendById", String.class).getStatusCode().value()).isEqualTo(400);
		// Checks that the generated OpenAPI document contains the given description text.
		assertThat(rest.getForObject("/v3/api-docs", String.class)).contains("脚本替换");
	}
}
