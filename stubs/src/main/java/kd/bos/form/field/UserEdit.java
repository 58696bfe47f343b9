/* Stand-in for the platform's user field editor. */
package kd.bos.form.field;

public class UserEdit extends BasedataEdit {
}
