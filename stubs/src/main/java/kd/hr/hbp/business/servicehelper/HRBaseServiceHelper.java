/* Stand-in for the HR base layer's entity query helper: plain SQL over the entity's table. */
package kd.hr.hbp.business.servicehelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.StubDatabase;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private final String entityNumber;

    public HRBaseServiceHelper(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        String[] fields = selectFields.split(",");
        for (int i = 0; i < fields.length; i++) {
            fields[i] = fields[i].trim();
        }
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", fields))
                .append(" FROM ").append(entityNumber);
        List<Object> params = new ArrayList<>();
        if (filters != null && filters.length > 0) {
            sql.append(" WHERE ");
            for (int i = 0; i < filters.length; i++) {
                if (i > 0) {
                    sql.append(" AND ");
                }
                sql.append(filters[i].toSql(params));
            }
        }
        DynamicObjectCollection result = new DynamicObjectCollection();
        try (Connection conn = StubDatabase.getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.toString())) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    DynamicObject row = new DynamicObject();
                    for (int i = 0; i < fields.length; i++) {
                        row.set(fields[i], rs.getObject(i + 1));
                    }
                    result.add(row);
                }
            }
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
        return result;
    }
}
