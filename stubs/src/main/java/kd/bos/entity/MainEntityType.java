/* Stand-in for the platform's entity metadata: properties are the columns of the entity's table,
   combo items come from table bos_comboitem. */
package kd.bos.entity;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.db.StubDatabase;
import kd.bos.exception.KDBizException;

public class MainEntityType {

    private final String name;

    public MainEntityType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getProperty(String propName) {
        if (name == null || propName == null) {
            throw new KDBizException("No property " + propName + " on entity " + name);
        }
        try (Connection conn = StubDatabase.getConnection()) {
            DatabaseMetaData meta = conn.getMetaData();
            // Table names may be stored upper-cased (unquoted) or as written (quoted).
            String[] patterns = {name.toUpperCase(), name};
            for (String pattern : patterns) {
                try (ResultSet rs = meta.getColumns(null, null, pattern, null)) {
                    while (rs.next()) {
                        if (name.equalsIgnoreCase(rs.getString("TABLE_NAME"))
                                && propName.equalsIgnoreCase(rs.getString("COLUMN_NAME"))) {
                            // Returns the name string itself as a found marker, whereas the
                            // platform returns a property object here.
                            return propName;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
        throw new KDBizException("No property " + propName + " on entity " + name);
    }

    public List<ValueMapItem> getComboItems(String propName) {
        String sql = "SELECT itemvalue, itemname FROM bos_comboitem WHERE entity = ? AND prop = ? ORDER BY seq";
        List<ValueMapItem> items = new ArrayList<>();
        try (Connection conn = StubDatabase.getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, name);
            ps.setString(2, propName);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    items.add(new ValueMapItem(null, rs.getString(1), new LocaleString(rs.getString(2))));
                }
            }
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
        return items;
    }
}
