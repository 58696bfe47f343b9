/* Stand-in for the platform's entity metadata lookup: an entity number is a table name. */
package kd.bos.entity;

public class EntityMetadataCache {

    private EntityMetadataCache() {
    }

    public static MainEntityType getDataEntityType(String entityNumber) {
        return new MainEntityType(entityNumber);
    }
}
