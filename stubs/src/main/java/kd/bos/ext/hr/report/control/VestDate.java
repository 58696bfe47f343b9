/* Stand-in for the HR report extension's vesting-date field editor. */
package kd.bos.ext.hr.report.control;

import kd.bos.form.field.DateEdit;

public class VestDate extends DateEdit {
}
