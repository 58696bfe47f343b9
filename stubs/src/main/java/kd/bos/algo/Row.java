/* Stand-in for the platform's data-set row: values read by field name through the row's RowMeta. */
package kd.bos.algo;

public class Row {

    private final RowMeta rowMeta;
    private final Object[] values;

    public Row(RowMeta rowMeta, Object[] values) {
        this.rowMeta = rowMeta;
        this.values = values;
    }

    public Object get(String fieldName) {
        int index = rowMeta.getFieldIndex(fieldName);
        if (index < 0 || index >= values.length) {
            return null;
        }
        return values[index];
    }

    public RowMeta getRowMeta() {
        return rowMeta;
    }
}
