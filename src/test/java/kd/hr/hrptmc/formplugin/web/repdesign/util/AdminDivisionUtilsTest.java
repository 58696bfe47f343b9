/*
 * Tests that the admin division helpers read id and full name pairs from the bd_admindivision
 * table, keying the result by the id as a string and showing the underscore-separated name with
 * slashes; the first test checks the table is empty before rows() inserts three divisions.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.hr.hrptmc.Host;

public class AdminDivisionUtilsTest {

    @Before
    public void setUp() {
        new Host();
    }

    /**
     * Three divisions with three, two and one name levels, so names with and without separators
     * are covered.
     */
    private static void rows() {
        Host.sql("INSERT INTO bd_admindivision(id, fullname) VALUES (?, ?), (?, ?), (?, ?)",
                1L, "中国_广东_深圳", 2L, "中国_北京", 3L, "上海");
    }

    @Test
    public void allDivisionNames() {
        assertTrue(AdminDivisionUtils.getAllAdminDivisionMap().isEmpty());
        rows();
        Map<String, String> expected = new HashMap<>();
        expected.put("1", "中国/广东/深圳");
        expected.put("2", "中国/北京");
        expected.put("3", "上海");
        assertEquals(expected, AdminDivisionUtils.getAllAdminDivisionMap());
    }

    @Test
    public void namesOfGivenIds() {
        rows();
        Map<String, String> expected = new HashMap<>();
        expected.put("1", "中国/广东/深圳");
        expected.put("3", "上海");
        // Id 99 has no row, so it is simply absent from the result rather than mapped to null.
        assertEquals(expected, AdminDivisionUtils.getAdminDivisionMap(new HashSet<>(Arrays.asList(1L, 3L, 99L))));
        // An empty id set yields an empty map.
        assertTrue(AdminDivisionUtils.getAdminDivisionMap(Collections.<Long>emptySet()).isEmpty());
    }
}
