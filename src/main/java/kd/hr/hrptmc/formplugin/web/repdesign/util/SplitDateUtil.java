/*
 * Expands a date dimension field into child dimension fields, one for each requested split key,
 * and supplies the fixed option lists those children offer: four quarters, twelve months or
 * thirty-one days. Each list is captioned either by each enum value or by its name.
 * getSplitDateSub copies the parent's properties into each child. It then gives the child the path
 * and alias "parent!key", a localized caption and split markers, and stores the options from
 * getComboItems as JSON. getComboItemsByFieldPath later rebuilds the same options as ComboItem
 * objects from such a child path by reading the key after the first "!". The class keeps no
 * mutable state, and callers share one instance through getInstance.
 */
package kd.hr.hrptmc.formplugin.web.repdesign.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ValueMapItem;
import kd.bos.exception.KDBizException;
import kd.bos.form.field.ComboItem;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.common.model.report.DayTypeEnum;
import kd.hr.hbp.common.model.report.MonthTypeEnum;
import kd.hr.hbp.common.model.report.QuarterTypeEnum;
import kd.hr.hbp.common.model.report.SplitDateTypeEnum;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hr.hrptmc.business.repdesign.info.DimensionFieldInfo;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 拆分日期工具类
 */
public class SplitDateUtil {
    /**
     * Used only by getSplitDateSub, to record a failed reflective property copy before it is
     * rethrown.
     */
    private static final Log LOGGER = LogFactory.getLog(SplitDateUtil.class);

    /**
     * Created once when the class loads; it holds no per-call state, so every caller can use the
     * same instance.
     */
    private static final SplitDateUtil INSTANCE = new SplitDateUtil();

    /**
     * Returns the instance created at class load, which never changes afterwards.
     */
    public static SplitDateUtil getInstance(){
        return INSTANCE;
    }

    /**
     * 获取该日期字段的拆分字段列表
     */
    public List<DimensionFieldInfo> getSplitDateSub(DimensionFieldInfo info, List<String> paras){
        // Sized to the number of keys because exactly one child is added per key, duplicates
        // included. An empty key list gives an empty result, and a null list throws here before
        // the try block is entered.
        List<DimensionFieldInfo> newDimensionList = Lists.newArrayListWithCapacity(paras.size());
        try {
            // Keys are handled in the given order, so the returned children follow the order of
            // the input keys.
            for(String para : paras){
                DimensionFieldInfo dimensionFieldInfo = new DimensionFieldInfo();
                // Apache BeanUtils takes the destination first, so every copyable property of the
                // parent is carried into the fresh child. The setters below overwrite only the
                // properties that must differ, and any property they skip keeps the parent's
                // value.
                BeanUtils.copyProperties(dimensionFieldInfo,info);
                // The child path is the parent path plus "!" and the key: parent "hiredate" with
                // key "k" gives "hiredate!k". getComboItemsByFieldPath depends on this "!" to
                // recover the key.
                dimensionFieldInfo.setFieldPath(info.getFieldPath() + "!" + para);
                // The alias is built the same way, so children of one parent get distinct aliases,
                // one for each key.
                dimensionFieldInfo.setFieldAlias(info.getFieldAlias() + "!" + para);
                // The parent caption supplies one entry per language, and each entry is rewritten
                // for the child below.
                LocaleString fieldName = info.getFieldName();
                // Holds the child caption keyed by the same language keys as the parent; 16 is
                // only a sizing hint.
                Map<String,String> map = Maps.newHashMapWithExpectedSize(16);
                // Only languages present in the parent caption get an entry, so the child caption
                // covers exactly the same languages.
                fieldName.forEach((key, value) -> {
                    // The label is the split type's name in that language followed by the parent
                    // caption in full-width parentheses. A type named "Month" on a field captioned
                    // "Hire date" gives "Month（Hire date）". getEnum(para) is dereferenced without
                    // a check, so each key must resolve to a SplitDateTypeEnum.
                    map.put(key,SplitDateTypeEnum.getEnum(para).getLocaleName(Lang.from(key))+"（"+value+"）");
                });
                // Replaces the caption copied from the parent, which would otherwise make every
                // child read like the original date field.
                dimensionFieldInfo.setFieldName(LocaleString.fromMap(map));
                // Keeps the parent path on the child so the child can be traced back to the date
                // field it was split from.
                dimensionFieldInfo.setSplitDateOriFieldPath(info.getFieldPath());
                // The split flag copied from the parent is cleared and the sub-field flag set, so
                // a child is never itself offered for splitting.
                dimensionFieldInfo.setSplitDate(false);
                dimensionFieldInfo.setSplitDateSub(true);
                // The index and type come from the same enum entry that supplied the label, so all
                // three stay consistent for one key.
                dimensionFieldInfo.setSplitDateIndex(SplitDateTypeEnum.getEnum(para).getIndex());
                dimensionFieldInfo.setSplitDateType(SplitDateTypeEnum.getEnum(para));
                // Only the six keys handled by getComboItems produce options; any other key
                // returns an empty list.
                List<ValueMapItem> list = getComboItems(para);
                // With options, the child becomes draggable and transposable and carries its
                // option count and data. Without options, these four properties keep whatever
                // values were copied from the parent.
                if(list.size()>0){
                    dimensionFieldInfo.setCanDrag(true);
                    dimensionFieldInfo.setCanTrans(true);
                    // The quantity is the number of options: 4 for the quarter keys, 12 for the
                    // month keys and 31 for the day keys.
                    dimensionFieldInfo.setDimQuantity(list.size());
                    //getData取的Data
                    dimensionFieldInfo.setData(SerializationUtils.toJsonString(list));
                }
                // A child is added whether or not it got options, so the result always has one
                // entry per key.
                newDimensionList.add(dimensionFieldInfo);
            }
            return newDimensionList;
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Only the reflective copy raises these exceptions. The error is logged and rethrown
            // with the same message, so the caller never receives a partly built list.
            LOGGER.error(e);
            throw new KDBizException(e.getMessage());
        }
    }

    /**
     * Builds the fixed option list for one split key as ValueMapItem entries in ascending order.
     * Each entry has a null first argument, the enum value as the item value and a caption. SN_
     * keys caption each entry with its value and FN_ keys with the enum name. Both forms use the
     * same values, so stored data compares the same way under either form.
     */
    public List<ValueMapItem> getComboItems(String para) {
        // A capacity of 32 covers the largest case, 31 days, without the list having to grow.
        List<ValueMapItem> list = Lists.newArrayListWithCapacity(32);
                // The key is compared with each SplitDateTypeEnum key in turn, and at most one
                // branch adds entries. A key matching none leaves the list empty, which
                // getSplitDateSub treats as a key without options.
                if(HRStringUtils.equals(para, SplitDateTypeEnum.SN_QUARTER.getKey())){
                    // The four quarters Q1 to Q4, each captioned by its own value.
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q1.getValue(),new LocaleString(QuarterTypeEnum.Q1.getValue())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q2.getValue(),new LocaleString(QuarterTypeEnum.Q2.getValue())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q3.getValue(),new LocaleString(QuarterTypeEnum.Q3.getValue())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q4.getValue(),new LocaleString(QuarterTypeEnum.Q4.getValue())));
                } else if(HRStringUtils.equals(para, SplitDateTypeEnum.FN_QUARTER.getKey())){
                    // The same four quarter values as the SN_QUARTER branch, but each captioned by
                    // the enum name.
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q1.getValue(),new LocaleString(QuarterTypeEnum.Q1.getName())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q2.getValue(),new LocaleString(QuarterTypeEnum.Q2.getName())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q3.getValue(),new LocaleString(QuarterTypeEnum.Q3.getName())));
                    list.add(new ValueMapItem(null,QuarterTypeEnum.Q4.getValue(),new LocaleString(QuarterTypeEnum.Q4.getName())));
                } else if(HRStringUtils.equals(para, SplitDateTypeEnum.SN_MONTH.getKey())){
                    // The twelve months M01 to M12, each captioned by its own value.
                    list.add(new ValueMapItem(null,MonthTypeEnum.M01.getValue(),new LocaleString(MonthTypeEnum.M01.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M02.getValue(),new LocaleString(MonthTypeEnum.M02.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M03.getValue(),new LocaleString(MonthTypeEnum.M03.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M04.getValue(),new LocaleString(MonthTypeEnum.M04.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M05.getValue(),new LocaleString(MonthTypeEnum.M05.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M06.getValue(),new LocaleString(MonthTypeEnum.M06.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M07.getValue(),new LocaleString(MonthTypeEnum.M07.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M08.getValue(),new LocaleString(MonthTypeEnum.M08.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M09.getValue(),new LocaleString(MonthTypeEnum.M09.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M10.getValue(),new LocaleString(MonthTypeEnum.M10.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M11.getValue(),new LocaleString(MonthTypeEnum.M11.getValue())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M12.getValue(),new LocaleString(MonthTypeEnum.M12.getValue())));
                } else if(HRStringUtils.equals(para, SplitDateTypeEnum.FN_MONTH.getKey())){
                    // The same twelve month values as the SN_MONTH branch, but each captioned by
                    // the enum name.
                    list.add(new ValueMapItem(null,MonthTypeEnum.M01.getValue(),new LocaleString(MonthTypeEnum.M01.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M02.getValue(),new LocaleString(MonthTypeEnum.M02.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M03.getValue(),new LocaleString(MonthTypeEnum.M03.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M04.getValue(),new LocaleString(MonthTypeEnum.M04.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M05.getValue(),new LocaleString(MonthTypeEnum.M05.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M06.getValue(),new LocaleString(MonthTypeEnum.M06.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M07.getValue(),new LocaleString(MonthTypeEnum.M07.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M08.getValue(),new LocaleString(MonthTypeEnum.M08.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M09.getValue(),new LocaleString(MonthTypeEnum.M09.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M10.getValue(),new LocaleString(MonthTypeEnum.M10.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M11.getValue(),new LocaleString(MonthTypeEnum.M11.getName())));
                    list.add(new ValueMapItem(null,MonthTypeEnum.M12.getValue(),new LocaleString(MonthTypeEnum.M12.getName())));
                } else if(HRStringUtils.equals(para, SplitDateTypeEnum.SN_DAY.getKey())){
                    // The day list always has 31 entries, D01 to D31, whatever the length of any
                    // month, each captioned by its own value.
                    list.add(new ValueMapItem(null,DayTypeEnum.D01.getValue(),new LocaleString(DayTypeEnum.D01.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D02.getValue(),new LocaleString(DayTypeEnum.D02.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D03.getValue(),new LocaleString(DayTypeEnum.D03.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D04.getValue(),new LocaleString(DayTypeEnum.D04.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D05.getValue(),new LocaleString(DayTypeEnum.D05.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D06.getValue(),new LocaleString(DayTypeEnum.D06.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D07.getValue(),new LocaleString(DayTypeEnum.D07.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D08.getValue(),new LocaleString(DayTypeEnum.D08.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D09.getValue(),new LocaleString(DayTypeEnum.D09.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D10.getValue(),new LocaleString(DayTypeEnum.D10.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D11.getValue(),new LocaleString(DayTypeEnum.D11.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D12.getValue(),new LocaleString(DayTypeEnum.D12.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D13.getValue(),new LocaleString(DayTypeEnum.D13.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D14.getValue(),new LocaleString(DayTypeEnum.D14.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D15.getValue(),new LocaleString(DayTypeEnum.D15.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D16.getValue(),new LocaleString(DayTypeEnum.D16.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D17.getValue(),new LocaleString(DayTypeEnum.D17.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D18.getValue(),new LocaleString(DayTypeEnum.D18.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D19.getValue(),new LocaleString(DayTypeEnum.D19.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D20.getValue(),new LocaleString(DayTypeEnum.D20.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D21.getValue(),new LocaleString(DayTypeEnum.D21.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D22.getValue(),new LocaleString(DayTypeEnum.D22.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D23.getValue(),new LocaleString(DayTypeEnum.D23.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D24.getValue(),new LocaleString(DayTypeEnum.D24.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D25.getValue(),new LocaleString(DayTypeEnum.D25.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D26.getValue(),new LocaleString(DayTypeEnum.D26.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D27.getValue(),new LocaleString(DayTypeEnum.D27.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D28.getValue(),new LocaleString(DayTypeEnum.D28.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D29.getValue(),new LocaleString(DayTypeEnum.D29.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D30.getValue(),new LocaleString(DayTypeEnum.D30.getValue())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D31.getValue(),new LocaleString(DayTypeEnum.D31.getValue())));
                } else if(HRStringUtils.equals(para, SplitDateTypeEnum.FN_DAY.getKey())){
                    // The same 31 day values as the SN_DAY branch, but each captioned by the enum
                    // name.
                    list.add(new ValueMapItem(null,DayTypeEnum.D01.getValue(),new LocaleString(DayTypeEnum.D01.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D02.getValue(),new LocaleString(DayTypeEnum.D02.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D03.getValue(),new LocaleString(DayTypeEnum.D03.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D04.getValue(),new LocaleString(DayTypeEnum.D04.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D05.getValue(),new LocaleString(DayTypeEnum.D05.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D06.getValue(),new LocaleString(DayTypeEnum.D06.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D07.getValue(),new LocaleString(DayTypeEnum.D07.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D08.getValue(),new LocaleString(DayTypeEnum.D08.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D09.getValue(),new LocaleString(DayTypeEnum.D09.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D10.getValue(),new LocaleString(DayTypeEnum.D10.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D11.getValue(),new LocaleString(DayTypeEnum.D11.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D12.getValue(),new LocaleString(DayTypeEnum.D12.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D13.getValue(),new LocaleString(DayTypeEnum.D13.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D14.getValue(),new LocaleString(DayTypeEnum.D14.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D15.getValue(),new LocaleString(DayTypeEnum.D15.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D16.getValue(),new LocaleString(DayTypeEnum.D16.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D17.getValue(),new LocaleString(DayTypeEnum.D17.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D18.getValue(),new LocaleString(DayTypeEnum.D18.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D19.getValue(),new LocaleString(DayTypeEnum.D19.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D20.getValue(),new LocaleString(DayTypeEnum.D20.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D21.getValue(),new LocaleString(DayTypeEnum.D21.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D22.getValue(),new LocaleString(DayTypeEnum.D22.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D23.getValue(),new LocaleString(DayTypeEnum.D23.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D24.getValue(),new LocaleString(DayTypeEnum.D24.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D25.getValue(),new LocaleString(DayTypeEnum.D25.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D26.getValue(),new LocaleString(DayTypeEnum.D26.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D27.getValue(),new LocaleString(DayTypeEnum.D27.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D28.getValue(),new LocaleString(DayTypeEnum.D28.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D29.getValue(),new LocaleString(DayTypeEnum.D29.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D30.getValue(),new LocaleString(DayTypeEnum.D30.getName())));
                    list.add(new ValueMapItem(null,DayTypeEnum.D31.getValue(),new LocaleString(DayTypeEnum.D31.getName())));
                }


        // A new list is built on every call, so a caller can change it without affecting any other
        // caller.
        return list;
    }

    /**
     * Rebuilds the options of getComboItems as ComboItem objects, starting from a child field path
     * instead of a bare key. ComboItem takes the caption first and the value second, the reverse
     * of the ValueMapItem order above. The values match getComboItems, so a combo choice lines up
     * with the JSON stored in the child's data.
     */
    public List<ComboItem> getComboItemsByFieldPath(String fieldPath) {
        // The initial capacity of 10 is exceeded by the month and day lists, which simply grow;
        // this has no effect on the result.
        List<ComboItem> list = new ArrayList<>(10);
        // Everything after the first "!" is taken as the key, so "hiredate!k" gives "k". Without a
        // "!", indexOf returns -1, the substring starts at 0, and a bare key also works. If the
        // parent path itself contains "!", "a!b!k" gives "b!k", which matches no key and leaves
        // the list empty. A null path throws.
        String splitKey = fieldPath.substring(fieldPath.indexOf("!")+1);
        // Uses the same six-way match as getComboItems, and a key matching none returns an empty
        // list.
        if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.SN_QUARTER.getKey())){
            // The four quarters, each captioned by its value, matching the SN_QUARTER branch of
            // getComboItems.
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q1.getValue()),QuarterTypeEnum.Q1.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q2.getValue()),QuarterTypeEnum.Q2.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q3.getValue()),QuarterTypeEnum.Q3.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q4.getValue()),QuarterTypeEnum.Q4.getValue()));
        } else if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.FN_QUARTER.getKey())){
            // The same four quarter values, each captioned by the enum name, matching the
            // FN_QUARTER branch of getComboItems.
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q1.getName()),QuarterTypeEnum.Q1.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q2.getName()),QuarterTypeEnum.Q2.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q3.getName()),QuarterTypeEnum.Q3.getValue()));
            list.add(new ComboItem(new LocaleString(QuarterTypeEnum.Q4.getName()),QuarterTypeEnum.Q4.getValue()));
        } else if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.SN_MONTH.getKey())){
            // The twelve months, each captioned by its value, matching the SN_MONTH branch of
            // getComboItems.
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M01.getValue()),MonthTypeEnum.M01.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M02.getValue()),MonthTypeEnum.M02.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M03.getValue()),MonthTypeEnum.M03.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M04.getValue()),MonthTypeEnum.M04.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M05.getValue()),MonthTypeEnum.M05.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M06.getValue()),MonthTypeEnum.M06.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M07.getValue()),MonthTypeEnum.M07.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M08.getValue()),MonthTypeEnum.M08.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M09.getValue()),MonthTypeEnum.M09.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M10.getValue()),MonthTypeEnum.M10.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M11.getValue()),MonthTypeEnum.M11.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M12.getValue()),MonthTypeEnum.M12.getValue()));
        } else if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.FN_MONTH.getKey())){
            // The same twelve month values, each captioned by the enum name, matching the FN_MONTH
            // branch of getComboItems.
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M01.getName()),MonthTypeEnum.M01.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M02.getName()),MonthTypeEnum.M02.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M03.getName()),MonthTypeEnum.M03.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M04.getName()),MonthTypeEnum.M04.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M05.getName()),MonthTypeEnum.M05.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M06.getName()),MonthTypeEnum.M06.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M07.getName()),MonthTypeEnum.M07.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M08.getName()),MonthTypeEnum.M08.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M09.getName()),MonthTypeEnum.M09.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M10.getName()),MonthTypeEnum.M10.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M11.getName()),MonthTypeEnum.M11.getValue()));
            list.add(new ComboItem(new LocaleString(MonthTypeEnum.M12.getName()),MonthTypeEnum.M12.getValue()));
        } else if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.SN_DAY.getKey())){
            // The full 31 days, each captioned by its value, matching the SN_DAY branch of
            // getComboItems.
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D01.getValue()),DayTypeEnum.D01.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D02.getValue()),DayTypeEnum.D02.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D03.getValue()),DayTypeEnum.D03.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D04.getValue()),DayTypeEnum.D04.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D05.getValue()),DayTypeEnum.D05.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D06.getValue()),DayTypeEnum.D06.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D07.getValue()),DayTypeEnum.D07.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D08.getValue()),DayTypeEnum.D08.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D09.getValue()),DayTypeEnum.D09.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D10.getValue()),DayTypeEnum.D10.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D11.getValue()),DayTypeEnum.D11.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D12.getValue()),DayTypeEnum.D12.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D13.getValue()),DayTypeEnum.D13.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D14.getValue()),DayTypeEnum.D14.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D15.getValue()),DayTypeEnum.D15.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D16.getValue()),DayTypeEnum.D16.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D17.getValue()),DayTypeEnum.D17.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D18.getValue()),DayTypeEnum.D18.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D19.getValue()),DayTypeEnum.D19.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D20.getValue()),DayTypeEnum.D20.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D21.getValue()),DayTypeEnum.D21.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D22.getValue()),DayTypeEnum.D22.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D23.getValue()),DayTypeEnum.D23.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D24.getValue()),DayTypeEnum.D24.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D25.getValue()),DayTypeEnum.D25.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D26.getValue()),DayTypeEnum.D26.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D27.getValue()),DayTypeEnum.D27.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D28.getValue()),DayTypeEnum.D28.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D29.getValue()),DayTypeEnum.D29.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D30.getValue()),DayTypeEnum.D30.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D31.getValue()),DayTypeEnum.D31.getValue()));
        } else if(HRStringUtils.equals(splitKey,SplitDateTypeEnum.FN_DAY.getKey())){
            // The same 31 day values, each captioned by the enum name, matching the FN_DAY branch
            // of getComboItems.
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D01.getName()),DayTypeEnum.D01.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D02.getName()),DayTypeEnum.D02.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D03.getName()),DayTypeEnum.D03.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D04.getName()),DayTypeEnum.D04.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D05.getName()),DayTypeEnum.D05.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D06.getName()),DayTypeEnum.D06.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D07.getName()),DayTypeEnum.D07.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D08.getName()),DayTypeEnum.D08.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D09.getName()),DayTypeEnum.D09.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D10.getName()),DayTypeEnum.D10.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D11.getName()),DayTypeEnum.D11.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D12.getName()),DayTypeEnum.D12.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D13.getName()),DayTypeEnum.D13.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D14.getName()),DayTypeEnum.D14.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D15.getName()),DayTypeEnum.D15.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D16.getName()),DayTypeEnum.D16.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D17.getName()),DayTypeEnum.D17.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D18.getName()),DayTypeEnum.D18.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D19.getName()),DayTypeEnum.D19.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D20.getName()),DayTypeEnum.D20.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D21.getName()),DayTypeEnum.D21.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D22.getName()),DayTypeEnum.D22.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D23.getName()),DayTypeEnum.D23.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D24.getName()),DayTypeEnum.D24.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D25.getName()),DayTypeEnum.D25.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D26.getName()),DayTypeEnum.D26.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D27.getName()),DayTypeEnum.D27.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D28.getName()),DayTypeEnum.D28.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D29.getName()),DayTypeEnum.D29.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D30.getName()),DayTypeEnum.D30.getValue()));
            list.add(new ComboItem(new LocaleString(DayTypeEnum.D31.getName()),DayTypeEnum.D31.getValue()));
        }

        // A new list is returned on every call, and it is empty when the path's key matches none
        // of the six split keys.
        return list;
    }
}
