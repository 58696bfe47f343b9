/* Stand-in for the platform's data access: hands out JDBC connections to an embedded H2 database. */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import kd.bos.exception.KDBizException;

public class StubDatabase {

    public static final String DEFAULT_URL = "jdbc:h2:mem:hrptmc;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:bos.sql'\\;RUNSCRIPT FROM 'classpath:hrptmc.sql'";

    private StubDatabase() {
    }

    public static Connection getConnection() {
        String url = System.getProperty("hrptmc.db.url", DEFAULT_URL);
        try {
            return DriverManager.getConnection(url);
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
    }

    public static void execute(String sql, Object... params) {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    ps.setObject(i + 1, params[i]);
                }
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
    }
}
