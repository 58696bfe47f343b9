/* Stand-in for the HR extension's multi-select history-model base-data field editor. */
package kd.bos.ext.hr.metadata.edit;

import kd.bos.form.field.BasedataEdit;

public class MulHisModelBasedataEdit extends BasedataEdit {
}
