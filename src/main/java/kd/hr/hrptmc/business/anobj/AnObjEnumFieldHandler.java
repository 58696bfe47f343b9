package kd.hr.hrptmc.business.anobj;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.LocaleString;
import kd.hr.hbp.business.service.complexobj.util.MainEntityTypeUtil;

/**
 * Lists the enum items of an analysis object's enum field.
 */
public class AnObjEnumFieldHandler {
    private final long anObjId;
    private final MainEntityTypeUtil mainEntityTypeUtil;

    public AnObjEnumFieldHandler(long anObjId, MainEntityTypeUtil mainEntityTypeUtil) {
        this.anObjId = anObjId;
        this.mainEntityTypeUtil = mainEntityTypeUtil;
    }

    /**
     * The combo items of the number's last segment on the entity.
     */
    public List<AnObjEnumItem> getEnumItems(String number, String entityNumber) {
        String prop = number.substring(number.lastIndexOf('.') + 1);
        return mainEntityTypeUtil.getMainEntityType(entityNumber).getComboItems(prop).stream()
                .map(item -> new AnObjEnumItem(item.getName(), item.getValue())).collect(Collectors.toList());
    }

    /**
     * One enum item: its name and value.
     */
    public static class AnObjEnumItem {
        private final LocaleString name;
        private final String value;

        public AnObjEnumItem(LocaleString name, String value) {
            this.name = name;
            this.value = value;
        }

        public LocaleString getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
