package mentor;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.JPanel;

import mentor.auxmain.SpringMain;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.properties.LocalProperties;

import org.hibernate.Session;

/**
 * Prepares the database named in local.properties: Hibernate brings the schema up to date while
 * the program's session factory starts, the seed (src/main/resources/db/seed.sql) is loaded when
 * the group Administradores does not exist yet, the database functions that the SQL calls
 * (src/main/resources/db/procedures.sql) are created or replaced, the group Administradores gets a menu node for
 * every screen in the build, grouped by package, and every entity a search definition for the finder. Run by
 * prepare-db.sh and by the tests.
 */
public class PrepararBancoDados {

    private static final String GRUPO = "Administradores";
    private static boolean preparado;

    public static void main(String[] args) throws Exception {
        preparar();
        System.exit(0);
    }

    public static synchronized void preparar() throws Exception {
        if (preparado) {
            return;
        }
        SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        LocalProperties p = LocalProperties.getInstance();
        try (Connection con = DriverManager.getConnection(CoreURLDatabaseUtil.getURL(), p.getUsuario(), p.getSenha());
                PreparedStatement ps = con.prepareStatement("SELECT count(*) FROM grupo WHERE descricao = ?")) {
            ps.setString(1, GRUPO);
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                if (rs.getLong(1) == 0) {
                    executar(con, "/db/seed.sql");
                }
            }
            executar(con, "/db/procedures.sql");
        }
        montarMenu(telas());
        montarBuscas();
        preparado = true;
    }

    private static void executar(Connection con, String recurso) throws Exception {
        try (InputStream in = PrepararBancoDados.class.getResourceAsStream(recurso); Statement st = con.createStatement()) {
            st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The screens in the build: every concrete BasePanel of mentor.gui.frame and of the customers' own screens
     * (mentor.personalizacao, one menu node for them all), the framework's own
     * panels, and each other panel named as a screen (XxxFrame) or printing a report that no code creates and that is
     * no report of the screen in the body, which only the menu opens by its class name; each with a public constructor without arguments, as
     * MenuDispatcher opens them.
     */
    static List<Class<?>> telas() throws Exception {
        Path raiz = classesDir();
        TreeSet<String> nomes = new TreeSet<>();
        try (Stream<Path> files = Stream.concat(Files.walk(raiz.resolve("mentor/gui/frame")), Files.walk(raiz.resolve("mentor/personalizacao")))) {
            files.map(f -> raiz.relativize(f).toString())
                    .filter(f -> f.endsWith(".class") && !f.contains("$"))
                    .forEach(f -> nomes.add(f.substring(0, f.length() - 6).replace(File.separatorChar, '.')));
        }
        Set<String> criados = criados();
        List<Class<?>> telas = new ArrayList<>();
        for (String nome : nomes) {
            Class<?> c = Class.forName(nome, false, PrepararBancoDados.class.getClassLoader());
            if (Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers()) || !temConstrutorPadrao(c)) {
                continue;
            }
            boolean painel = JPanel.class.isAssignableFrom(c) && (nome.endsWith("Frame") || PrintReportListener.class.isAssignableFrom(c));
            boolean framework = painel && nome.startsWith("mentor.gui.frame.framework.")
                    && !nome.matches("mentor\\.gui\\.frame\\.framework\\.(main|login|loginotimizado|splash|validacao)\\..*");
            boolean relatorio = c.getPackage().getName().matches(".*\\.(relatorios?|listagens)(\\..*)?") && relatorioDaTela(c);
            if ((BasePanel.class.isAssignableFrom(c) && !relatorio) || framework || (painel && !criados.contains(c.getSimpleName()) && !relatorioDaTela(c))
                    || (javax.swing.JDialog.class.isAssignableFrom(c) && nome.endsWith("Frame") && assistenteSemChamador(c))) {
                telas.add(c);
            }
        }
        return telas;
    }

    /**
     * A report panel of the screen shown in the body (its individual or list report, opened by
     * class name from that screen's print), which reads the record of that screen; outside the
     * reports' packages, a screen with its own afterShow (the price lookup handing a product to the
     * quotation) is not one.
     */
    private static boolean relatorioDaTela(Class<?> c) throws Exception {
        Path fonte = Paths.get("src/main/java", c.getName().replace('.', File.separatorChar) + ".java");
        return Files.exists(fonte) && new String(Files.readAllBytes(fonte), StandardCharsets.UTF_8).contains("getBodyPanel().getContent()")
                && !(AfterShow.class.isAssignableFrom(c) && !c.getPackage().getName().matches(".*\\.(relatorios?|listagens)(\\..*)?"));
    }

    /**
     * A wizard dialog with its own static openDialog that no other source names (the sales returns'): the menu opens
     * it, and the body shows its content.
     */
    private static boolean assistenteSemChamador(Class<?> c) throws Exception {
        boolean abre = false;
        for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
            abre |= m.getName().equals("openDialog") && Modifier.isStatic(m.getModifiers());
        }
        if (!abre) {
            return false;
        }
        Path propria = Paths.get("src/main/java", c.getName().replace('.', File.separatorChar) + ".java");
        Pattern nome = Pattern.compile("\\b" + c.getSimpleName() + "\\b");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java") && !f.equals(propria))::iterator) {
                if (nome.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).find()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The simple names of the panels that the program's sources create themselves (new Xxx()).
     */
    private static Set<String> criados() throws Exception {
        Set<String> criados = new HashSet<>();
        Pattern novo = Pattern.compile("new\\s+([A-Z]\\w*)\\s*\\(");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = novo.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                while (m.find()) {
                    criados.add(m.group(1));
                }
            }
        }
        return criados;
    }

    private static Path classesDir() throws URISyntaxException {
        return Paths.get(BasePanel.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    private static boolean temConstrutorPadrao(Class<?> c) {
        try {
            return Modifier.isPublic(c.getConstructor().getModifiers());
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * The finder's search definitions (search_class) of the entities that the seed gives none, so that the Find of every
     * screen searches its records: by identifier and, where the entity has them, its description, name or code, or its
     * person's name, as the seeded ones are made.
     */
    static void montarBuscas() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Set<String> feitas = new HashSet<>(s.createQuery("select c.voClass from SearchClass c").list());
            for (javax.persistence.metamodel.EntityType<?> e : s.getMetamodel().getEntities()) {
                Class<?> c = e.getJavaType();
                if (feitas.contains(c.getName()) || !e.hasSingleIdAttribute()) {
                    continue;
                }
                SearchClass busca = new SearchClass();
                busca.setDescricao(c.getSimpleName());
                busca.setVoClass(c.getName());
                busca.setSearchFields(new ArrayList<>());
                campoDeBusca(busca, "Identificador", e.getId(e.getIdType().getJavaType()).getName(), e.getIdType().getJavaType(), 0);
                for (String nome : new String[]{"descricao", "nome", "codigo"}) {
                    if (e.getAttributes().stream().anyMatch(a -> a.getName().equals(nome) && a.getJavaType() == String.class)) {
                        campoDeBusca(busca, nome.substring(0, 1).toUpperCase() + nome.substring(1), nome, String.class, 9);
                    }
                }
                if (e.getAttributes().stream().anyMatch(a -> a.getName().equals("pessoa") && a.getJavaType() == Pessoa.class)) {
                    campoDeBusca(busca, "Nome", "pessoa.nome", String.class, 9);
                }
                s.save(busca);
            }
            return null;
        });
    }

    private static void campoDeBusca(SearchClass busca, String descricao, String caminho, Class<?> tipo, int criterio) {
        SearchClassField f = new SearchClassField();
        f.setSearchClass(busca);
        f.setDescricao(descricao);
        f.setPathField(caminho);
        f.setFieldClass(tipo.getName());
        f.setFieldTypeOpt((short) 0);
        f.setVisibleOpt(1);
        f.setIndice(busca.getSearchFields().size());
        f.setPercSize(busca.getSearchFields().isEmpty() ? 15 : 50);
        f.setDefaultCriteria(criterio);
        busca.getSearchFields().add(f);
    }

    /**
     * Adds to the group's menu the screens it does not hold yet: a node per package below
     * mentor.gui.frame and one for mentor.personalizacao, the screens below it, every permission granted.
     */
    static void montarMenu(List<Class<?>> telas) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Grupo grupo = (Grupo) s.createQuery("from Grupo g where g.descricao = :descricao")
                    .setString("descricao", GRUPO).uniqueResult();
            NodoGrupo principal = grupo.getNodoPrincipal();
            if (principal == null) {
                principal = novoNodoGrupo(novoNodo(s, "Mentor", null), grupo);
                s.save(principal);
                grupo.setNodoPrincipal(principal);
                s.update(grupo);
            }
            for (Class<?> tela : telas) {
                if (contem(principal, tela.getName())) {
                    continue;
                }
                String[] partes = tela.getName().split("\\.");
                String pacote = partes[1].equals("gui") ? partes[3] : partes[1];
                pacote = Character.toUpperCase(pacote.charAt(0)) + pacote.substring(1);
                NodoGrupo ngPacote = null;
                for (NodoGrupo ng : principal.getNodoGrupo()) {
                    if (ng.getNodo().getFrameClass() == null && pacote.equals(ng.getNodo().getDescricao())) {
                        ngPacote = ng;
                    }
                }
                if (ngPacote == null) {
                    Nodo nodoPacote = novoNodo(s, pacote, null);
                    ngPacote = novoNodoGrupo(nodoPacote, grupo);
                    principal.getNodo().setPossuiFilhos((short) 1);
                    principal.getNodo().getChildrens().add(nodoPacote);
                    principal.getNodoGrupo().add(ngPacote);
                }
                Nodo nodo = novoNodo(s, descricao(tela), tela.getName());
                ngPacote.getNodo().setPossuiFilhos((short) 1);
                ngPacote.getNodo().getChildrens().add(nodo);
                ngPacote.getNodoGrupo().add(novoNodoGrupo(nodo, grupo));
            }
            s.saveOrUpdate(principal);
            return null;
        });
    }

    private static boolean contem(NodoGrupo ng, String frameClass) {
        if (frameClass.equals(ng.getNodo().getFrameClass())) {
            return true;
        }
        for (NodoGrupo filho : ng.getNodoGrupo()) {
            if (contem(filho, frameClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "PedidoComercioFrame" gives "Pedido Comercio".
     */
    private static String descricao(Class<?> tela) {
        String nome = tela.getSimpleName().replaceAll("Frame$", "");
        return nome.replaceAll("([a-z0-9])([A-Z])", "$1 $2");
    }

    private static Nodo novoNodo(Session s, String descricao, String frameClass) {
        Nodo nodo = new Nodo();
        nodo.setDescricao(descricao);
        nodo.setFrameClass(frameClass);
        nodo.setPossuiFilhos((short) 0);
        nodo.setBloqueado((short) 0);
        nodo.setChildrens(new ArrayList<>());
        s.save(nodo);
        return nodo;
    }

    private static NodoGrupo novoNodoGrupo(Nodo nodo, Grupo grupo) {
        NodoGrupo ng = new NodoGrupo();
        ng.setNodo(nodo);
        ng.setIdGrupoUsuarios(grupo.getIdGrupo());
        Short sim = 1;
        ng.setAcessar(sim);
        ng.setInserir(sim);
        ng.setEditar(sim);
        ng.setExcluir(sim);
        ng.setExcluirMultiplos(sim);
        ng.setPesquisar(sim);
        ng.setClonar(sim);
        ng.setNodoGrupo(new ArrayList<>());
        return ng;
    }
}
