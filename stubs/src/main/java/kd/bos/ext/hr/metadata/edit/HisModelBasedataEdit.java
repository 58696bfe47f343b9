/* Stand-in for the HR extension's history-model base-data field editor. */
package kd.bos.ext.hr.metadata.edit;

import kd.bos.form.field.BasedataEdit;

public class HisModelBasedataEdit extends BasedataEdit {
}
