/*
 * Reads login data straight from a Firebird database over plain JDBC, without any session factory.
 * It answers whether optimized groups exist, finds a user id by credentials, lists active
 * companies, checks a user's company links and active status, and builds the set of entity classes
 * a user's group loads. Each query method opens its own connection through getConnection and
 * closes it in its finally block, so calls share no connection or other state. The user id
 * returned by getUsuario is the key that getEmpresasUsuario, validarEmpresa, getUsuarioAtivo and
 * getVoClasses take. validateMaster and getMaster work in memory and never touch the database.
 */
package mentor.service.impl.loginotimizado;

import com.touchcomp.basementor.model.vo.BusinessIntPrefUser;
import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.MentorTask;
import com.touchcomp.basementor.model.vo.MentorTaskParameter;
import com.touchcomp.basementor.model.vo.NodoResource;
import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassUserPref;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorspringcontext.ToolDynamicClassSessionFactory;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Only static methods and one nested value type, so the class holds no instance state.
 */
public class ServiceLoginOtimizado {

    /**
     * Returns true when at least one group has OTIMIZAR_GRUPO = 1. The aggregate count yields a
     * row even when no group matches, and its value is then 0.
     */
    public static boolean usaLoginOtimizado() throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();
            Statement statement = con.createStatement();
            resultSet = statement.executeQuery("SELECT count(g.ID_GRUPO)as NR_GRUPOS FROM GRUPO g where g.OTIMIZAR_GRUPO = 1");

            if (resultSet.next()) {
                Long n = resultSet.getLong("NR_GRUPOS");

                // For example, 3 flagged groups give true and 0 give false.
                return (n > 0);
            }
            return false;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * The login matches "MASTER" in any letter case, such as "master" or "Master". The password is
     * compared case-sensitively against a fixed literal, with no database lookup.
     */
    public static boolean validateMaster(String login, String senha) throws LoginException, ExceptionService {
        if (login.equalsIgnoreCase("MASTER") && senha.equals("<MASTER_PASSWORD>")) {
            return true;
        }
        return false;
    }

    /**
     * Joins login to usuario and returns the id from the first row whose login and stored password
     * match, or null when no row matches.
     */
    public static Long getUsuario(String login, String senha, String senhaCriptografada) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();

            PreparedStatement statement = con.prepareStatement("select u.id_usuario as ID_USUARIO from login l\n"
                    + "inner join usuario u on u.id_usuario = l.id_usuario\n"
                    + "where l.login =? and (l.senha = ?)");
            statement.setString(1, login);
            // The stored password column is compared with this value as given, so the caller must
            // pass it in the same encrypted form that is stored.
            statement.setString(2, senhaCriptografada);

            resultSet = statement.executeQuery();

            if (resultSet.next()) {
                Long n = resultSet.getLong("ID_USUARIO");

                return n;
            }

            return null;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Lists companies whose person and company-data records are both active, sorted by person
     * name, with one LoginOtimizadoEmpresa per row. The list is empty when none qualify.
     */
    public static List<LoginOtimizadoEmpresa> getEmpresas() throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();
            Statement statement = con.createStatement();
            resultSet = statement.executeQuery(""
                    + "SELECT e.id_emp        AS ID_EMPRESA, "
                    + "          p.nome          AS NOME, "
                    + "          p.nome_fantasia AS NOME_FANTASIA "
                    + "FROM EMPRESA e "
                    + "INNER JOIN EMPRESA_DADOS d ON d.ID_EMPRESA_DADOS = e.ID_EMPRESA_DADOS "
                    + "INNER JOIN PESSOA        p ON p.ID_PESSOA        = e.ID_PESSOA "
                    + "WHERE p.ativo = 1 AND "
                    + "  d.ativo = 1 "
                    + "ORDER BY p.nome");

            // Rows are appended in result order, so the list keeps the ORDER BY p.nome sort.
            List<LoginOtimizadoEmpresa> aux = new LinkedList<>();

            while (resultSet.next()) {
                Long identificador = resultSet.getLong("ID_EMPRESA");
                String nome = resultSet.getString("NOME");
                String nomeFantasia = resultSet.getString("NOME_FANTASIA");

                aux.add(new LoginOtimizadoEmpresa(identificador, nome, nomeFantasia));
            }

            return aux;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Loading the Firebird driver class registers it so that DriverManager can resolve the URL
     * from CoreURLDatabaseUtil. Every call opens a new connection, and the caller is responsible
     * for closing it.
     */
    private static Connection getConnection() throws Exception {
        Class.forName("org.firebirdsql.jdbc.FBDriver");
        return DriverManager.getConnection(CoreURLDatabaseUtil.getURL(), "SYSDBA", "<DB_PASSWORD>");
    }

    /**
     * Reads the semicolon-separated class list and the id of the user's group, then delegates to
     * buildVoClasses. For an unknown user both values stay null, and the result is null.
     */
    public static Class[] getVoClasses(Long idUsuario) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();

            PreparedStatement statement = con.prepareStatement("select g.vo_classes as VO_CLASSES, \n"
                    + " g.id_grupo  as ID_GRUPO \n"
                    + " from usuario u\n"
                    + " inner join grupo g on g.id_grupo = u.id_grupo\n"
                    + " where u.id_usuario = ?");
            statement.setLong(1, idUsuario);

            resultSet = statement.executeQuery();

            String voClasses = null;
            Integer idGrupo = null;

            // A loop rather than a single read, so if several rows came back, the values from the
            // last row win.
            while (resultSet.next()) {
                voClasses = resultSet.getString("VO_CLASSES");
                idGrupo = resultSet.getInt("ID_GRUPO");
            }

            return buildVoClasses(voClasses, idGrupo);
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Merges classes from three sources into a HashSet, so a class supplied twice appears once.
     * The order of the returned array is undefined. A null list returns null before any database
     * lookup.
     */
    private static Class[] buildVoClasses(String voClasses, Integer idGrupo) throws ClassNotFoundException {
        if (voClasses == null) {
            return null;
        }

        // StringTokenizer skips empty pieces between consecutive delimiters, so "pkg.A;;pkg.B;"
        // yields just pkg.A and pkg.B.
        StringTokenizer sk = new StringTokenizer(voClasses, ";");

        Set<Class> temp = new HashSet<>();

        // For every group, the result of getAnnotatedClassFrom on this fixed list of twelve
        // classes is included regardless of the group's configuration.
        temp.addAll(Arrays.asList(ToolDynamicClassSessionFactory.getAnnotatedClassFrom(new Class[]{
                    SerialSistema.class,
                    ConfigLogUsuarios.class,
                    Usuario.class,
                    SearchClass.class,
                    NodoUsuario.class,
                    MentorTask.class,
                    MentorTaskParameter.class,
                    SearchClassUserPref.class,
                    NodoResource.class,
                    UnidadeFederativaOrigDest.class,
                    BusinessIntPrefUser.class,
                    OpcoesPesquisa.class
                })));

        // That lookup logs its errors and returns whatever it loaded so far, so a bad row there
        // gives a shorter list instead of an exception.
        temp.addAll(getClassesMapeadasViaBanco(idGrupo));

        //CARREGA AS VO CLASSES CONFIGURADAS NO GRUPO
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();

            // An unknown name throws ClassNotFoundException and aborts the whole build, unlike the
            // classes mapped through grupo_usuario_class.
            Class cl = Class.forName(token);
            temp.add(cl);
        }

        // These dependency checks run after all sources are merged, so the extra classes are added
        // whichever source supplied the triggering class.
        if (temp.contains(TabelaPrecoBaseProduto.class)) {
            temp.add(LogAlteracaoTabPrecoBase.class);
        }

        // NotaFiscalTerceiros brings in both supplier mapping classes together.
        if (temp.contains(NotaFiscalTerceiros.class)) {
            temp.add(DeParaFornecedor.class);
            temp.add(DeParaFornecedorItem.class);
        }

        return temp.toArray(new Class[0]);
    }

    /**
     * Company entry offered at login. Identity depends only on identificador, so two entries with
     * the same id but different names are equal and hash alike.
     */
    public static class LoginOtimizadoEmpresa {

        private Long identificador;
        private String nome;
        private String nomeFantasia;

        public LoginOtimizadoEmpresa(Long identificador, String nome, String nomeFantasia) {
            this.identificador = identificador;
            this.nome = nome;
            this.nomeFantasia = nomeFantasia;
        }

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getNomeFantasia() {
            return nomeFantasia;
        }

        public void setNomeFantasia(String nomeFantasia) {
            this.nomeFantasia = nomeFantasia;
        }

        @Override
        public String toString() {
            // Prefers the trade name when it has non-blank text. A nomeFantasia of "  " falls back
            // to nome.
            if ((getNomeFantasia() != null) && (getNomeFantasia().trim().length() > 0)) {
                return ToolBaseMethodsVO.toString("{0}", new Object[]{getNomeFantasia()});
            } else {
                return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
            }
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LoginOtimizadoEmpresa)) {
                return false;
            }

            // Compares only identificador, matching the id-based hashCode below.
            return (((LoginOtimizadoEmpresa) other).getIdentificador().equals(getIdentificador()));
        }

        @Override
        public int hashCode() {
            return ToolBaseMethodsVO.hashCode(getIdentificador());
        }
    }

    /**
     * Builds an unsaved Usuario in memory with the given login and password, a person named
     * "Master" and a group whose id is 0. No database query is made.
     */
    public static Usuario getMaster(String login, String password) {

        Usuario user = new Usuario();
        Login l = new Login();
        l.setLogin(login);
        l.setSenha(password);
        user.setLogin(l);
        Pessoa p = new Pessoa();
        p.setNome("Master");
        p.setNomeFantasia("Master");
        p.setPessoaContato("Master");
        user.setPessoa(p);
        Grupo grupo = new Grupo();
        grupo.setIdGrupo(0l);
        user.setGrupo(grupo);

        Date datain = new Date();
        Date dataFim = new Date();

        System.out.println(dataFim.getTime() - datain.getTime());

        return user;
    }

    /**
     * Returns true when the company's id, narrowed to int, appears in the user's usuario_empresa
     * links. For example, id 15L becomes 15 and is matched against the Integer list. Each call
     * runs a fresh query.
     */
    public static boolean validarEmpresa(LoginOtimizadoEmpresa empresa, Long idUsuario) throws Exception {

        List<Integer> lista = null;
        lista = getEmpresasUsuario(idUsuario);

        for (Integer i : lista) {
            if (i.equals(empresa.getIdentificador().intValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the ids of the companies linked to the user, or an empty list when there are none.
     */
    public static List<Integer> getEmpresasUsuario(Long idUsuario) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();

            PreparedStatement statement = con.prepareStatement("select u.id_empresa as ID_EMPRESA from usuario_empresa u where u.id_usuario = ?");
            // The parameter is bound as an int, so idUsuario is narrowed with intValue.
            statement.setInt(1, idUsuario.intValue());

            resultSet = statement.executeQuery();

            List<Integer> aux = new ArrayList<>();

            while (resultSet.next()) {
                Integer n = resultSet.getInt("ID_EMPRESA");

                aux.add(n);
            }

            return aux;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * True only when the user row exists and its person has ativo = 1. An unknown user and an
     * inactive person both give false.
     */
    public static boolean getUsuarioAtivo(Long idUsuario) throws Exception {
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();

            PreparedStatement statement = con.prepareStatement("select u.id_usuario as ID_USUARIO from usuario u inner join pessoa p on p.id_pessoa = u.id_pessoa where u.id_usuario = ? and p.ativo = 1");
            statement.setInt(1, idUsuario.intValue());

            resultSet = statement.executeQuery();

            List<Integer> aux = new ArrayList<>();

            if (resultSet.next()) {
                Integer n = resultSet.getInt("ID_USUARIO");

                return true;
            }

            return false;
        } finally {
            if (con != null) {
                con.close();
            }
            if (resultSet != null) {
                resultSet.close();
            }
        }
    }

    /**
     * Loads each path_class row of the group with Class.forName. Any exception, from the database
     * or from class loading, is logged at SEVERE and the classes loaded before it are returned, so
     * the later rows are dropped.
     */
    private static Collection<? extends Class> getClassesMapeadasViaBanco(Integer idGrupo) {
        List<Class> temp = new ArrayList<>();
        Connection con = null;
        ResultSet resultSet = null;

        try {
            con = getConnection();

            PreparedStatement statement = con.prepareStatement("select g.path_class as VO_CLASSES \n"
                    + " from grupo_usuario_class g \n"
                    + " where g.id_grupo = ?");

            // The group id is narrowed to int and then widened back to long for binding.
            statement.setLong(1, idGrupo.intValue());

            resultSet = statement.executeQuery();
            String voClasses = null;


            // Rows are loaded one at a time, so a failure midway keeps the earlier classes in temp
            // for the catch block to return.
            while (resultSet.next()) {
                voClasses = resultSet.getString("VO_CLASSES");
                Class c = Class.forName(voClasses);

                temp.add(c);
            }

            return temp;
        } catch (Exception ex) {
            Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
            return temp;
        } finally {
            // Close failures are logged rather than thrown, so they cannot replace the list
            // returned from the try or catch block.
            if (con != null) {

                try {
                    con.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            if (resultSet != null) {

                try {
                    resultSet.close();
                } catch (SQLException ex) {
                    Logger.getLogger(ServiceLoginOtimizado.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }


    }
}
