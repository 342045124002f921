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
import java.util.Arrays;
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

    private static final Pattern CHAMADA = Pattern.compile("create(SQL)?Query\\s*\\(((?:\\s*\\+?\\s*\"[^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+\")+)\\s*\\)");
    private static final Pattern ATRIBUICAO = Pattern.compile("String\\s+(\\w+)\\s*=((?:\\s*\\+?\\s*\"[^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+\")+)\\s*;");
    /**
     * Left out: RequisicoesDAO calls a procedure, which EXPLAIN does not take (its own test runs it).
     */
    private static final List<String> DEIXADAS = Arrays.asList("call ATUALIZAR_PRECO_MEDIO_ITEM_REQ(");
    private static final Pattern LITERAL = Pattern.compile("\"([^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+)\"");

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
        // EXPLAIN runs under savepoints, inside the session's transaction, rolled back at the end.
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
            String codigo = new String(Files.readAllBytes(fonte), StandardCharsets.UTF_8);
            List<String[]> consultas = new ArrayList<String[]>();
            Matcher m = CHAMADA.matcher(codigo);
            while (m.find()) {
                consultas.add(new String[]{m.group(1), m.group(2)});
            }
            // a string of literals kept in a variable, when the next use of the variable is the query's creation
            m = ATRIBUICAO.matcher(codigo);
            while (m.find()) {
                Matcher uso = Pattern.compile("(create(SQL)?Query\\s*\\(\\s*)?\\b" + m.group(1) + "\\b(\\s*\\))?").matcher(codigo);
                if (uso.find(m.end()) && uso.group(1) != null && uso.group(3) != null) {
                    consultas.add(new String[]{uso.group(2), m.group(2)});
                }
            }
            for (String[] consulta : consultas) {
                StringBuilder texto = new StringBuilder();
                Matcher l = LITERAL.matcher(consulta[1]);
                while (l.find()) {
                    texto.append(l.group(1).replace("\\\"", "\"").replace("\\\\", "\\"));
                }
                if (DEIXADAS.stream().anyMatch(texto.toString()::startsWith)) {
                    continue;
                }
                try {
                    if (consulta[0] == null) {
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
                    // two parameters side by side have no type as nulls; bound, they have one
                    if (!String.valueOf(causa.getMessage()).matches("(?s).*unknown \\S+ unknown.*")) {
                        falhas.add(c.getSimpleName() + ": " + texto + " -> " + causa.getMessage());
                    }
                }
            }
        }
        s.getTransaction().rollback();
        // Ends the thread's session, so that the next tests of this thread open their own.
        CoreBdUtil.getInstance().executeWork(x -> null);
        assertTrue(String.join("\n", falhas), falhas.isEmpty());
    }
}
