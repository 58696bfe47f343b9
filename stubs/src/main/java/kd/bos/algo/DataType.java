/* Stand-in for the platform's data-set column types: a few named constants. */
package kd.bos.algo;

public class DataType {

    /**
     * Only these four column types exist in this stub; the platform's DataType also has others,
     * such as date and boolean types.
     */
    public static final DataType LongType = new DataType("LongType");
    public static final DataType IntegerType = new DataType("IntegerType");
    public static final DataType BigDecimalType = new DataType("BigDecimalType");
    public static final DataType StringType = new DataType("StringType");

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
