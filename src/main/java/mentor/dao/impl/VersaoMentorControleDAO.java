package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Runs the statements of version scripts. A script is SQL written by whoever registers the
 * version, and is run as written.
 */
public class VersaoMentorControleDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoMentorControle.class;
    }

    /**
     * Runs the statement on the program's own database, in the current session.
     */
    public void executarQuery(String sql) throws SQLException {
        CoreBdUtil.getInstance().getSession().doWork(connection -> {
            try (Statement st = connection.createStatement()) {
                st.execute(sql);
            }
        });
    }

    /**
     * Runs the statement on the PostgreSQL database alias at host:porta with the given login.
     */
    public void executarQuery(String sql, String host, String alias, String porta, String usuario, String senha) throws SQLException, ClassNotFoundException {
        Class.forName("org.postgresql.Driver");
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://" + host + ":" + porta + "/" + alias, usuario, senha);
                Statement st = c.createStatement()) {
            st.execute(sql);
        }
    }
}
