/*
 * Tests SplitDateUtil, which splits one date dimension into quarter, month or day sub-dimensions
 * keyed by SplitDateTypeEnum names. Each kind comes in an SN_ variant, whose captions equal the
 * values, and an FN_ variant, whose captions are the enum names. Each sub-field's path and alias
 * are the parent's with "!" and the type appended, and its data is the serialized option list from
 * getComboItems. getComboItemsByFieldPath resolves the same options from such a path or from the
 * bare key.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.ValueMapItem;
import kd.bos.form.field.ComboItem;
import kd.hr.hbp.common.model.report.DayTypeEnum;
import kd.hr.hbp.common.model.report.MonthTypeEnum;
import kd.hr.hbp.common.model.report.QuarterTypeEnum;
import kd.hr.hbp.common.model.report.SplitDateTypeEnum;
import kd.hr.hrptmc.business.repdesign.info.DimensionFieldInfo;

public class SplitDateUtilTest {
    /**
     * Obtained through getInstance and shared by both tests.
     */
    private final SplitDateUtil util = SplitDateUtil.getInstance();

    @Test
    public void splitsDateIntoQuarterMonthAndDayFields() {
        DimensionFieldInfo parent = new DimensionFieldInfo();
        parent.setFieldPath("hiredate");
        parent.setFieldAlias("hd");
        // A default-locale name plus an en_US translation, so the sub-field names can be checked
        // in both locales.
        LocaleString name = new LocaleString("入职日期");
        name.put("en_US", "Hire date");
        parent.setFieldName(name);
        parent.setSplitDate(true);

        // The keys are out of enum order: subs follow the list order, while getSplitDateIndex
        // still gives the enum ordinal.
        List<String> keys = Arrays.asList("SN_MONTH", "FN_QUARTER", "FN_DAY");
        List<DimensionFieldInfo> subs = util.getSplitDateSub(parent, keys);
        assertEquals(3, subs.size());
        // Option counts in key order: 12 months, 4 quarters, 31 days.
        int[] sizes = {12, 4, 31};
        for (int i = 0; i < 3; i++) {
            DimensionFieldInfo sub = subs.get(i);
            SplitDateTypeEnum type = SplitDateTypeEnum.valueOf(keys.get(i));
            assertEquals("hiredate!" + type, sub.getFieldPath());
            assertEquals("hd!" + type, sub.getFieldAlias());
            assertEquals("hiredate", sub.getSplitDateOriFieldPath());
            assertFalse(sub.isSplitDate());
            assertTrue(sub.isSplitDateSub());
            assertEquals(type, sub.getSplitDateType());
            assertEquals(type.ordinal(), sub.getSplitDateIndex());
            assertTrue(sub.isCanDrag());
            assertTrue(sub.isCanTrans());
            assertEquals(sizes[i], sub.getDimQuantity());
            JSONArray data = JSON.parseArray(sub.getData());
            assertEquals(sizes[i], data.size());
            // The first data entry matches the first combo item's value, which ties the sub's data
            // to that key's combo list.
            assertEquals(util.getComboItems(keys.get(i)).get(0).getValue(), data.getJSONObject(0).getString("value"));
        }
        // In each locale, the parent's name of that locale is appended in full-width brackets;
        // only the parent's two locales appear.
        assertEquals("月份(简称)（入职日期）", subs.get(0).getFieldName().get("zh_CN"));
        assertEquals("Month (short)（Hire date）", subs.get(0).getFieldName().get("en_US"));
        assertEquals(2, subs.get(0).getFieldName().size());
        // The parent's own name is unchanged after splitting.
        assertEquals("入职日期", parent.getFieldName().get("zh_CN"));
        assertTrue(util.getSplitDateSub(parent, Collections.<String>emptyList()).isEmpty());
    }

    @Test
    public void comboItemsOfEachKey() {
        List<String> quarters = Arrays.stream(QuarterTypeEnum.values()).map(QuarterTypeEnum::getValue).collect(toList());
        List<String> quarterNames = Arrays.stream(QuarterTypeEnum.values()).map(QuarterTypeEnum::getName).collect(toList());
        List<String> months = Arrays.stream(MonthTypeEnum.values()).map(MonthTypeEnum::getValue).collect(toList());
        List<String> monthNames = Arrays.stream(MonthTypeEnum.values()).map(MonthTypeEnum::getName).collect(toList());
        List<String> days = Arrays.stream(DayTypeEnum.values()).map(DayTypeEnum::getValue).collect(toList());
        List<String> dayNames = Arrays.stream(DayTypeEnum.values()).map(DayTypeEnum::getName).collect(toList());
        // key, values, captions
        Object[][] cases = {
                {"SN_QUARTER", quarters, quarters}, {"FN_QUARTER", quarters, quarterNames},
                {"SN_MONTH", months, months}, {"FN_MONTH", months, monthNames},
                {"SN_DAY", days, days}, {"FN_DAY", days, dayNames},
        };
        for (Object[] c : cases) {
            String key = (String) c[0];
            List<String> values = new ArrayList<>();
            List<String> captions = new ArrayList<>();
            for (ValueMapItem item : util.getComboItems(key)) {
                values.add(item.getValue());
                captions.add(item.getName().getLocaleValue());
            }
            assertEquals(key, c[1], values);
            assertEquals(key, c[2], captions);
            // A full path and the bare key must give the same items.
            for (String path : new String[]{"hiredate!" + key, key}) {
                values.clear();
                captions.clear();
                for (ComboItem item : util.getComboItemsByFieldPath(path)) {
                    values.add(item.getValue());
                    captions.add(item.getCaption().getLocaleValue());
                }
                assertEquals(path, c[1], values);
                assertEquals(path, c[2], captions);
            }
        }
        // YEAR is not one of the six keys, so it gives nothing. A path with two "!" also gives
        // nothing, even when it ends in a valid key.
        assertTrue(util.getComboItems("YEAR").isEmpty());
        assertTrue(util.getComboItemsByFieldPath("hiredate!YEAR").isEmpty());
        assertTrue(util.getComboItemsByFieldPath("a!b!SN_DAY").isEmpty());
    }
}
