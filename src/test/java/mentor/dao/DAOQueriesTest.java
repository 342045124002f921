package mentor.dao;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Walks every DAO that DAOFactory and CoreDAOFactory hand out: its entity class must be mapped, and the HQL written
 * as literals in its source must be accepted by Hibernate on the real session (names of entities
 * and properties, constructors of select new) and the SQL made of it, like its own SQL, by PostgreSQL
 * (EXPLAIN, nothing is run).
 */
public class DAOQueriesTest {

    private static final Pattern CHAMADA = Pattern.compile("create(SQL)?Query\\s*\\(((?:\\s*\\+?\\s*\"(?:\\\\.|[^\"\\\\])*\")+)\\s*\\)");
    private static final Pattern LITERAL = Pattern.compile("\"((?:\\\\.|[^\"\\\\])*)\"");

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    private static Set<CoreBaseDAO> daos() throws Exception {
        Set<CoreBaseDAO> daos = new LinkedHashSet<CoreBaseDAO>();
        for (Object fabrica : new Object[]{DAOFactory.getInstance(), CoreDAOFactory.getInstance()}) {
            for (Method m : fabrica.getClass().getMethods()) {
                if (m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers()) && CoreBaseDAO.class.isAssignableFrom(m.getReturnType())) {
                    daos.add((CoreBaseDAO) m.invoke(fabrica));
                }
            }
        }
        return daos;
    }

    private static void explicar(Session s, String sql) {
        s.doWork(con -> {
            Savepoint antes = con.setSavepoint();
            try (Statement st = con.createStatement()) {
                st.execute("explain " + sql);
            } finally {
                con.rollback(antes);
            }
        });
    }

    @Test
    public void entidadesMapeadasEConsultasAceitas() throws Exception {
        Session s = CoreBdUtil.getInstance().getSession();
        SessionFactoryImplementor fabrica = (SessionFactoryImplementor) s.getSessionFactory();
        // EXPLAIN runs under savepoints, so inside a transaction that is rolled back at the end.
        org.hibernate.Transaction tx = s.getTransaction().isActive() ? null : s.beginTransaction();
        List<String> falhas = new ArrayList<String>();
        Set<Class> vistas = new LinkedHashSet<Class>();
        for (CoreBaseDAO dao : daos()) {
            Class c = dao.getClass();
            if (!vistas.add(c)) {
                continue;
            }
            if (dao.getVOClass() != null) {
                try {
                    s.getSessionFactory().getMetamodel().entity(dao.getVOClass());
                } catch (RuntimeException ex) {
                    falhas.add(c.getSimpleName() + ": entity " + dao.getVOClass().getName() + " not mapped");
                }
            }
            Path fonte = Paths.get("src/main/java", c.getName().replace('.', '/') + ".java");
            if (!Files.exists(fonte)) {
                continue;
            }
            Matcher m = CHAMADA.matcher(new String(Files.readAllBytes(fonte), StandardCharsets.UTF_8));
            while (m.find()) {
                StringBuilder texto = new StringBuilder();
                Matcher l = LITERAL.matcher(m.group(2));
                while (l.find()) {
                    texto.append(l.group(1).replace("\\\"", "\"").replace("\\\\", "\\"));
                }
                try {
                    if (m.group(1) == null) {
                        s.createQuery(texto.toString());
                        // the SQL that Hibernate makes of it must run too (types of the columns)
                        for (String sql : fabrica.getQueryPlanCache().getHQLQueryPlan(texto.toString(), false, Collections.emptyMap()).getSqlStrings()) {
                            explicar(s, sql.replace("?", "null"));
                        }
                    } else {
                        explicar(s, texto.toString().replaceAll("(?<!:):\\w+", "null"));
                    }
                } catch (RuntimeException ex) {
                    Throwable causa = ex;
                    while (causa.getCause() != null) {
                        causa = causa.getCause();
                    }
                    falhas.add(c.getSimpleName() + ": " + texto + " -> " + causa.getMessage());
                }
            }
        }
        if (tx != null) {
            tx.rollback();
        }
        assertTrue(String.join("\n", falhas), falhas.isEmpty());
    }
}
