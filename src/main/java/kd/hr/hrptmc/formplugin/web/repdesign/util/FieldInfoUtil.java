package kd.hr.hrptmc.formplugin.web.repdesign.util;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kd.hr.hbp.common.model.complexobj.FieldControlType;
import kd.hr.hrptmc.business.repdesign.ReportManageService;
import kd.hr.hrptmc.business.repdesign.info.FieldInfo;
import kd.hr.hrptmc.business.repdesign.info.RowFieldInfo;

/**
 * Reads field names of report results and walks report fields.
 */
public class FieldInfoUtil {

    /**
     * The numberAliases of the row fields whose control is an admin division.
     */
    public static List<String> getAdminDivisionList(List<RowFieldInfo> rows) {
        return ReportManageService.getRowFields(rows).stream()
                .filter(field -> FieldControlType.ADMIN_DIVISION.getValue().equals(field.getControlType()))
                .map(FieldInfo::getNumberAlias).collect(Collectors.toList());
    }

    public static void recursive(List<FieldInfo> fields, Consumer<FieldInfo> action) {
        ReportManageService.recursive(fields, action);
    }

    /**
     * A result column name without its decoration: cut at the first custom (γ), total (θ) or
     * merged (η) marker.
     */
    public static String getNumberAlias(String name) {
        int end = name.length();
        for (char marker : new char[]{'γ', 'θ', 'η'}) {
            int index = name.indexOf(marker);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return name.substring(0, end);
    }

    /**
     * The field number of a result column: its numberAlias without a split-date suffix "!key".
     */
    public static String getNumber(String name) {
        String numberAlias = getNumberAlias(name);
        int index = numberAlias.indexOf('!');
        return index < 0 ? numberAlias : numberAlias.substring(0, index);
    }
}
