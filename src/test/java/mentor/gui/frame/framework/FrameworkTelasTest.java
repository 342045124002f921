/*
 * Drives the framework's screens through TelasTeste as a user would. abrir opens a screen from the
 * main menu, campo reaches a named field, naEdt runs Swing steps on the EDT, aoAbrir answers a
 * window when it opens, and MENSAGENS collects the messages shown. Login happens once for the
 * class, and the tests share the logged session in StaticObjects; several of them swap or change
 * it and put it back in finally. Many tests create their own rows, often named with
 * System.nanoTime so that runs do not collide, and delete them afterwards. Some tests also reset
 * the settings files they write.
 */
package mentor.gui.frame.framework;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ConfigLogUsuarios;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LogUsuariosConectados;
import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoResource;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogacoes.model.DetalheLog;
import com.touchcomp.basementorlogacoes.model.Log;
import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.gui.TelasTeste;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.framework.aboutmentor.ShowStatusFrame;
import mentor.gui.frame.framework.aboutmentor.SuporteFrame;
import mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame;
import mentor.gui.frame.framework.automatictasks.mensagemmural.TaskMensagemMural;
import mentor.gui.frame.framework.finder.OpcoesPesquisaFrame;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoLogUsuariosFrame;
import mentor.gui.frame.framework.gerencimantobd.GerenciamentoTicketsFrame;
import mentor.gui.frame.framework.gerencimantobd.LogConexoesUsuariosFrame;
import mentor.gui.frame.framework.hqlqueriesteste.HqlQueriesTesteFrame;
import mentor.gui.frame.framework.login.ConfiguracaoServidorFrame;
import mentor.gui.frame.framework.login.LoginFrame;
import mentor.gui.frame.framework.loginotimizado.LoginOtimizadoFrame;
import mentor.gui.frame.framework.main.ImagePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.gui.frame.framework.modulos.MenuTreeFrame;
import mentor.gui.frame.framework.mensagemmural.InputMensagemMuralFrame;
import mentor.gui.frame.framework.mensagemmural.MensagemMuralFrame;
import mentor.gui.frame.framework.sqlqueryexecutor.SQLQueryExecutorFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.properties.LocalProperties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The framework's screens, opened from the main window's menu: each opens, the HQL and SQL query
 * tester and the SQL file executor run their queries, the users' log manager lists what a user
 * did, and the message board posts a message that the board then shows.
 */
public class FrameworkTelasTest {

    /**
     * One login before all tests gives every test a logged company and user in StaticObjects.
     * Tests that change the session's configuration log in again themselves.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @Test
    public void cadaTelaDoFrameworkAbreDoMenu() throws Exception {
        List<String> telas = new ArrayList<String>();
        // The menu tree is a Swing model, so it is read on the EDT.
        naEdt(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            // depthFirstEnumeration visits every node, the root included. Each node's user object
            // is cast to NodoMenuTree, so any node holding something else would fail here.
            for (Object o : Collections.list(raiz.depthFirstEnumeration())) {
                NodoMenuTree n = (NodoMenuTree) ((DefaultMutableTreeNode) o).getUserObject();
                // Only nodes for which isNodoGrupo is true and whose frame class is in the
                // framework package are kept. The null check comes first, because calling
                // startsWith on a null frame class would throw.
                if (n.isNodoGrupo() && n.getNodo().getNodo().getFrameClass() != null && n.getNodo().getNodo().getFrameClass().startsWith("mentor.gui.frame.framework.")) {
                    telas.add(n.getNodo().getNodo().getFrameClass());
                }
            }
        });
        // Requiring at least 15 screens means an empty or cut-down menu fails here, instead of
        // passing with nothing opened.
        assertTrue(telas.toString(), telas.size() >= 15);
        // The support screen reads the vendor's list of remote access programs from the vendor's
        // site, which is not rebuilt.
        telas.remove(SuporteFrame.class.getName());
        for (String tela : telas) {
            MENSAGENS.clear();
            // The screen is opened by its class name. The 200 ms pause lets messages that the
            // opening posts a moment later reach MENSAGENS before it is checked.
            Component aberta = (Component) abrir(Class.forName(tela));
            Thread.sleep(200);
            // The opened component must be exactly the menu's class; a subclass would fail this
            // check.
            assertEquals(tela, Class.forName(tela), aberta.getClass());
            // Any message shown while opening counts as a failure, and the assertion is labelled
            // with the screen's class name.
            assertEquals(tela + " opens without an error", Collections.emptyList(), MENSAGENS);
        }
    }

    @Test
    public void testadorDeConsultasExecutaHqlESql() throws Exception {
        HqlQueriesTesteFrame tela = abrir(HqlQueriesTesteFrame.class);
        // The result table is looked up once, and each run of the query below refills this same
        // table.
        ContatoTable resultado = campo(tela, "tblResultado");
        naEdt(() -> {
            ((ContatoTextArea) campo(tela, "txtQuerie")).setText("select e.pessoa.nome as nome from Empresa e where e.pessoa.nomeFantasia = 'Empresa Modelo'");
            botao(tela, "Executar").doClick();
        });
        assertEquals(1, resultado.getRowCount());
        assertTrue(String.valueOf(resultado.getValueAt(0, 0)).contains("Empresa Modelo Ltda"));
        // setSelected does not fire action listeners, so this step passes only if Executar reads
        // the radio buttons' state when it runs.
        naEdt(() -> {
            ((ContatoRadioButton) campo(tela, "rdbHQL")).setSelected(false);
            ((ContatoRadioButton) campo(tela, "rdbSQL")).setSelected(true);
            ((ContatoTextArea) campo(tela, "txtQuerie")).setText("select l.login from login l where l.login = 'ADMIN'");
            botao(tela, "Executar").doClick();
        });
        assertEquals(1, resultado.getRowCount());
        assertTrue(String.valueOf(resultado.getValueAt(0, 0)).contains("ADMIN"));
        // as a user clicks them: HQL, then SQL alone runs the query as SQL
        naEdt(() -> {
            ((ContatoRadioButton) campo(tela, "rdbHQL")).doClick();
            ((ContatoRadioButton) campo(tela, "rdbSQL")).doClick();
            ((ContatoTextArea) campo(tela, "txtQuerie")).setText("select 1 as um, 2 as dois");
            botao(tela, "Executar").doClick();
        });
        // Two columns are expected, one for each item of "select 1 as um, 2 as dois", so the
        // table's columns follow the select list.
        assertEquals(2, resultado.getColumnCount());
    }

    @Test
    public void executorSqlExecutaCadaLinhaDoArquivo() throws Exception {
        // The nanoTime suffix keeps rows from earlier runs out of the like filter below.
        String nome = "SQL " + System.nanoTime();
        File arquivo = File.createTempFile("consultas", ".sql");
        // The file has one statement per line: an insert named A, then an update from A to B. Only
        // running both, in that order, leaves a single row named B; if the update ran first, it
        // would match nothing and A would remain.
        Files.write(arquivo.toPath(), Arrays.asList(
                "insert into especie (nome, data_cadastro) values ('" + nome + " A', now())",
                "update especie set nome = '" + nome + " B' where nome = '" + nome + " A'"), StandardCharsets.UTF_8);
        SQLQueryExecutorFrame tela = abrir(SQLQueryExecutorFrame.class);
        naEdt(() -> {
            ((ContatoFileChooser) campo(tela, "fileChooser")).setSelectedFile(arquivo);
            botao(tela, "Executar com Espera").doClick();
        });
        // The file is deleted once the click returns. The assertion needs the statements to have
        // run by then.
        arquivo.delete();
        // uniqueResult expects exactly one matching row; a second row with the same prefix would
        // make it throw.
        assertEquals(nome + " B", CoreBdUtil.getInstance().getSession().createQuery("select e.nome from Especie e where e.nome like :nome")
                .setParameter("nome", nome + "%").uniqueResult());
    }

    @Test
    public void gerenciadorDeLogListaOQueOUsuarioFez() throws Exception {
        TelasTeste.entrar();
        // The configuration turns on logging of inserts and edits for the logged company.
        ConfigLogUsuarios config = new ConfigLogUsuarios();
        config.setEmpresa(StaticObjects.getLogedEmpresa());
        config.setGerarLogInsert((short) 1);
        config.setGerarLogEditar((short) 1);
        config = (ConfigLogUsuarios) Service.simpleSave(CoreDAOFactory.getInstance().getDAOConfigLogUsuarios(), config);
        try {
            logDoUsuario();
        } finally {
            // The company without a log configuration again, and the one the session logs by
            // logging no more.
            StaticObjects.getConfigLogUsuarios().setGerarLogInsert((short) 0);
            StaticObjects.getConfigLogUsuarios().setGerarLogEditar((short) 0);
            // The session's cached configuration is switched off in memory before the row is
            // deleted. StaticObjects.clear then drops the cached session state.
            Service.simpleDelete(CoreDAOFactory.getInstance().getDAOConfigLogUsuarios(), config);
            StaticObjects.clear();
        }
    }

    /**
     * Logging in again before saving means the Especie is saved under a session started after the
     * log configuration was saved.
     */
    private static void logDoUsuario() throws Exception {
        TelasTeste.entrar();
        Especie especie = new Especie();
        especie.setNome("LOG " + System.nanoTime());
        especie.setEmpresa(StaticObjects.getLogedEmpresa());
        especie = (Especie) Service.simpleSave(DAOFactory.getInstance().getEspecieDAO(), especie);
        // The identifier is kept as text because it is typed into the screen's record filter.
        String id = especie.getIdentificador().toString();

        MENSAGENS.clear();
        GerenciamentoLogUsuariosFrame tela = abrir(GerenciamentoLogUsuariosFrame.class);
        ContatoTable logs = campo(tela, "tblLogs");
        naEdt(() -> {
            // The entity combo holds ClassInfo items, and the one whose class type is Especie is
            // selected. The loop does not stop at the first match, so if several match, the last
            // one wins.
            ContatoComboBox entidades = campo(tela, "cmbEntidade");
            for (int i = 0; i < entidades.getItemCount(); i++) {
                if (((ClassInfo) entidades.getItemAt(i)).getClassType() == Especie.class) {
                    entidades.setSelectedIndex(i);
                }
            }
            ((ContatoCheckBox) campo(tela, "chcFiltrarRegistro")).setSelected(true);
            ((ContatoTextField) campo(tela, "txtIdRegistro")).setText(id);
            botao(tela, "Filtrar").doClick();
        });
        // The failure text is MENSAGENS, so an error shown by the filter appears in the report.
        assertFalse(MENSAGENS.toString(), logs.getObjects().isEmpty());
        for (Object o : logs.getObjects()) {
            // Only the insert has happened so far, so every listed log must be an insertion made
            // by the logged user.
            assertEquals("Inserção", ((Log) o).getDescricao());
            assertEquals(StaticObjects.getUsuario().getIdentificador(), ((Log) o).getIdUsuario());
        }
        // a change logs the property changed with its old and new value
        String nome = especie.getNome();
        // Renaming and saving again should add an edit log with one detail for the changed
        // property.
        especie.setNome(nome + " ALTERADA");
        Service.simpleSave(DAOFactory.getInstance().getEspecieDAO(), especie);
        // Filtering again reloads the table, which now holds both the insert and the edit.
        naEdt(() -> botao(tela, "Filtrar").doClick());
        List<String> edicoes = new ArrayList<String>();
        for (Object o : logs.getObjects()) {
            for (DetalheLog d : ((Log) o).getDetalheLogs()) {
                // Each detail is turned into "description: property old -> new". For example,
                // "Edição: nome LOG 123 -> LOG 123 ALTERADA".
                edicoes.add(((Log) o).getDescricao() + ": " + d.getDescricao() + " " + d.getValorAnterior() + " -> " + d.getValor());
            }
        }
        assertTrue(edicoes.toString(), edicoes.contains("Edição: nome " + nome + " -> " + nome + " ALTERADA"));
    }

    /**
     * The users' connections log lists the logins of the period asked for, the latest first.
     */
    @Test
    public void logDeConexoesListaOsLoginsDoPeriodo() throws Exception {
        List<LogUsuariosConectados> logs = new ArrayList<LogUsuariosConectados>();
        // There are two logins in March and one in April. Only the March ones fall inside the
        // period asked below.
        for (String data : new String[]{"02/03/2021 08:00", "03/03/2021 09:30", "10/04/2021 08:00"}) {
            LogUsuariosConectados l = new LogUsuariosConectados();
            l.setUsuario(StaticObjects.getUsuario());
            l.setDataLogin(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(data));
            l.setIpConexao("127.0.0.1");
            logs.add((LogUsuariosConectados) Service.simpleSave(DAOFactory.getInstance().getLogUsuariosConectadosDAO(), l));
        }
        LogConexoesUsuariosFrame tela = abrir(LogConexoesUsuariosFrame.class);
        MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarDataLogin")).setSelected(true);
            ((ContatoDateTimeTextField) campo(tela, "txtPeriodoInicial")).setDate(logs.get(0).getDataLogin());
            ((ContatoDateTimeTextField) campo(tela, "txtPeriodoFinal")).setDate(new SimpleDateFormat("dd/MM/yyyy").parse("31/03/2021"));
            ((ContatoButton) campo(tela, "btnPesquisarLogs")).doClick();
        });
        // The expected list is the 03/03 login first and the 02/03 one second, the latest first.
        // MENSAGENS is the failure text.
        assertEquals(MENSAGENS.toString(), Arrays.asList(logs.get(1), logs.get(0)), ((ContatoTable) campo(tela, "tblLogConexoes")).getObjects());
        for (LogUsuariosConectados l : logs) {
            Service.simpleDelete(DAOFactory.getInstance().getLogUsuariosConectadosDAO(), l);
        }
    }

    /**
     * The main window's button of the most used resources shows the screens the user opened, the
     * most opened first.
     */
    @Test
    public void recursosMaisUtilizadosPelaQuantidadeDeAcessos() throws Exception {
        // The admin user is kept so it can be restored in the finally block, even if the checks
        // fail.
        Usuario admin = StaticObjects.getUsuario();
        Pessoa p = new Pessoa();
        p.setNome("USUARIO DOS RECURSOS");
        Usuario usuario = new Usuario();
        // A new Pessoa and Usuario start with no screens opened, so only the three openings below
        // count toward the most used resources.
        usuario.setPessoa((Pessoa) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPessoa(), p));
        StaticObjects.setLogedUsuario((Usuario) Service.simpleSave(CoreDAOFactory.getInstance().getDAOUsuario(), usuario));
        List<String> recursos = new ArrayList<String>();
        try {
            // The HQL tester is opened once and the connections log twice. That ordering is what
            // the assertion relies on.
            abrir(HqlQueriesTesteFrame.class);
            abrir(LogConexoesUsuariosFrame.class);
            abrir(LogConexoesUsuariosFrame.class);
            naEdt(() -> {
                // The main window is made visible before the button is clicked, so its popup can
                // be shown and read.
                MainFrame.getInstance().setVisible(true);
                botao(MainFrame.getInstance(), "Recursos mais utilizados").doClick();
                // The popup is taken to be the showing, undecorated JDialog owned by the main
                // window. Each component of its content pane is cast to JLabel, and its text is
                // collected before the popup is closed.
                for (Window w : MainFrame.getInstance().getOwnedWindows()) {
                    if (w.isShowing() && w instanceof JDialog && ((JDialog) w).isUndecorated()) {
                        for (Component c : ((JDialog) w).getContentPane().getComponents()) {
                            recursos.add(((JLabel) c).getText());
                        }
                        w.dispose();
                    }
                }
            });
        } finally {
            // The admin user is logged again, whether or not opening the screens or reading the
            // popup fails.
            StaticObjects.setLogedUsuario(admin);
        }
        // The expected texts are the menu nodes' descriptions, looked up by frame class.
        // uniqueResult needs exactly one node per class; the connections log (two openings) comes
        // before the HQL tester (one).
        String hql = "select n.descricao from Nodo n where n.frameClass = :c";
        assertEquals(Arrays.asList(CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", LogConexoesUsuariosFrame.class.getName()).uniqueResult(),
                CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("c", HqlQueriesTesteFrame.class.getName()).uniqueResult()), recursos);
    }

    /**
     * The menu editor shows, for the node chosen in its tree, the reports kept for it.
     */
    @Test
    public void editorDoMenuMostraOsRelatoriosDoNodo() throws Exception {
        // The node for the connections log screen is the one the report is attached to, and the
        // tree is searched for it.
        Nodo nodo = (Nodo) CoreBdUtil.getInstance().getSession().createQuery("from Nodo n where n.frameClass = :c")
                .setParameter("c", LogConexoesUsuariosFrame.class.getName()).uniqueResult();
        NodoResource relatorio = new NodoResource();
        relatorio.setNodo(nodo);
        relatorio.setSubPath("framework/LISTAGEM_CONEXOES.jasper");
        relatorio = (NodoResource) Service.simpleSave(DAOFactory.getInstance().getNodoResourceDAO(), relatorio);
        MenuTreeFrame tela = abrir(MenuTreeFrame.class);
        List<Object> mostrados = new ArrayList<Object>();
        // Tree nodes are matched by comparing their user objects to the persisted Nodo with
        // equals. Selecting the path makes the editor load that node's reports.
        naEdt(() -> {
            ContatoTree arvore = campo(tela, "treeMenu");
            for (Object o : Collections.list(((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration())) {
                if (nodo.equals(((DefaultMutableTreeNode) o).getUserObject())) {
                    arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) o).getPath()));
                }
            }
            // The table is read in the same EDT call as the selection, so whatever the selection
            // listeners load synchronously is already there.
            mostrados.addAll(((ContatoTable) campo(tela, "tblRelatorios")).getObjects());
        });
        // The report is deleted before the assertion, so a failure does not leave the row behind.
        Service.simpleDelete(DAOFactory.getInstance().getNodoResourceDAO(), relatorio);
        // Exactly the saved report must be listed for the node, and nothing else.
        assertEquals(Arrays.asList(relatorio), mostrados);
    }

    /**
     * The menu editor sends the file chosen for a help topic of the node chosen to the FTP server
     * given, under the node's path, sets the topic's address to it and remembers the file's folder;
     * an upload the server refuses is not told as posted.
     */
    @Test
    public void editorDoMenuEnviaOTopicoDeAjuda() throws Exception {
        Nodo nodo = (Nodo) CoreBdUtil.getInstance().getSession().createQuery("from Nodo n where n.frameClass = :c")
                .setParameter("c", LogConexoesUsuariosFrame.class.getName()).uniqueResult();
        // The FTP server keeps its files in memory, starting with an empty root directory.
        org.mockftpserver.fake.filesystem.UnixFakeFileSystem disco = new org.mockftpserver.fake.filesystem.UnixFakeFileSystem();
        disco.add(new org.mockftpserver.fake.filesystem.DirectoryEntry("/"));
        org.mockftpserver.fake.FakeFtpServer ftp = new org.mockftpserver.fake.FakeFtpServer();
        // Port 0 lets the server take any free port. The real port is read back after start.
        ftp.setServerControlPort(0);
        // The account "ajuda" has "/" as its home directory, matching the directory typed into the
        // dialog.
        ftp.addUserAccount(new org.mockftpserver.fake.UserAccount("ajuda", "segredo", "/"));
        ftp.setFileSystem(disco);
        ftp.start();
        String servidor = "localhost:" + ftp.getServerControlPort();
        File video = File.createTempFile("topico", ".mp4");
        // The video holds the five bytes of "VIDEO", which is the size checked on the server.
        Files.write(video.toPath(), "VIDEO".getBytes(StandardCharsets.UTF_8));
        File propriedades = new File(System.getProperty("user.dir"), "mentor.properties");
        // The screen writes its last path to mentor.properties, so the file's bytes are kept to
        // restore it. null means the file did not exist and is deleted afterwards.
        byte[] original = propriedades.exists() ? Files.readAllBytes(propriedades.toPath()) : null;
        // Each file dialog that opens gets the video selected and approved.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            javax.swing.JFileChooser chooser = TelasTeste.procurar(w, javax.swing.JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(video);
                chooser.approveSelection();
            }
        });
        // The FTP data typed in its dialog before it is confirmed: a wrong password first.
        String[] senha = {"errada"};
        // On each window opened, the listener looks for a JOptionPane whose message is a container
        // and fills that container's text fields in order: server, directory, user, password.
        // JPasswordField is a JTextField, so the password field is filled too; with more than four
        // fields, the index would run past the array.
        java.awt.event.AWTEventListener digitar = e -> {
            javax.swing.JOptionPane pane = e.getID() == java.awt.event.WindowEvent.WINDOW_OPENED
                    ? TelasTeste.procurar(((java.awt.event.WindowEvent) e).getWindow(), javax.swing.JOptionPane.class) : null;
            if (pane != null && pane.getMessage() instanceof java.awt.Container) {
                String[] dados = {servidor, "/", "ajuda", senha[0]};
                int i = 0;
                for (Component c : ((java.awt.Container) pane.getMessage()).getComponents()) {
                    if (c instanceof javax.swing.JTextField) {
                        ((javax.swing.JTextField) c).setText(dados[i++]);
                    }
                }
            }
        };
        // The listener sees window events from the whole application, so it is removed in the
        // finally block.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(digitar, java.awt.AWTEvent.WINDOW_EVENT_MASK);
        try {
            MenuTreeFrame tela = abrir(MenuTreeFrame.class);
            MENSAGENS.clear();
            naEdt(() -> {
                ContatoTree arvore = campo(tela, "treeMenu");
                for (Object o : Collections.list(((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration())) {
                    if (nodo.equals(((DefaultMutableTreeNode) o).getUserObject())) {
                        arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) o).getPath()));
                    }
                }
                // Adicionar appends a topic, and the last row (the new one) is selected, so Enviar
                // Selecionados sends only that topic.
                botao(tela, "Adicionar").doClick();
                ContatoTable topicos = campo(tela, "tblTopicosAjuda");
                topicos.setRowSelectionInterval(topicos.getRowCount() - 1, topicos.getRowCount() - 1);
                botao(tela, "Enviar Selecionados").doClick();
            });
            // The server refuses the upload: only its error is told.
            TelasTeste.tarefasTerminadas();
            assertFalse(MENSAGENS.toString(), MENSAGENS.contains("Tópico postado com sucesso."));
            // The listener reads senha on each dialog, so the second upload types the right
            // password.
            senha[0] = "segredo";
            naEdt(() -> botao(tela, "Enviar Selecionados").doClick());
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("Tópico postado com sucesso.")));
            ContatoTable topicos = campo(tela, "tblTopicosAjuda");
            String url = ((com.touchcomp.basementor.model.vo.TopicoAjuda) topicos.getObjects().get(topicos.getRowCount() - 1)).getUrl();
            // The topic's address is the server's host and port, then a path, then the video's
            // file name. For example, "localhost:PORT/.../topico123.mp4".
            assertTrue(url, url.startsWith(servidor + "/") && url.endsWith("/" + video.getName()));
            // Without its host and port, the address is the file's path on the fake server, and
            // that file must hold the five bytes sent.
            assertEquals(5, ((org.mockftpserver.fake.filesystem.FileEntry) disco.getEntry(url.substring(servidor.length()))).getSize());
            // The remembered last path must equal the chosen video's absolute path.
            assertEquals(video.getAbsolutePath(), mentor.util.properties.MentorProperties.getInstance().getLastPath());
        } finally {
            java.awt.Toolkit.getDefaultToolkit().removeAWTEventListener(digitar);
            ftp.stop();
            video.delete();
            // mentor.properties is put back as it was: deleted if it did not exist, otherwise
            // rewritten with its old bytes.
            if (original == null) {
                propriedades.delete();
            } else {
                Files.write(propriedades.toPath(), original);
            }
        }
    }

    /**
     * "Gerar SQL Nodos Selecionados" puts on the clipboard the upsert of the node chosen in the
     * menu editor's tree, its quotes doubled and its missing web path as null.
     */
    @Test
    public void editorDoMenuCopiaOSqlDoNodo() throws Exception {
        Nodo nodo = (Nodo) CoreBdUtil.getInstance().getSession().createQuery("from Nodo n where n.frameClass = :c")
                .setParameter("c", LogConexoesUsuariosFrame.class.getName()).uniqueResult();
        MenuTreeFrame tela = abrir(MenuTreeFrame.class);
        naEdt(() -> {
            ContatoTree arvore = campo(tela, "treeMenu");
            for (Object o : Collections.list(((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration())) {
                if (nodo.equals(((DefaultMutableTreeNode) o).getUserObject())) {
                    ((Nodo) ((DefaultMutableTreeNode) o).getUserObject()).setDescricao("Conex'oes");
                    arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) o).getPath()));
                }
            }
            botao(tela, "Gerar SQL Nodos Selecionados").doClick();
            ((Nodo) ((DefaultMutableTreeNode) ((ContatoTree) campo(tela, "treeMenu")).getLastSelectedPathComponent()).getUserObject()).setDescricao(nodo.getDescricao());
        });
        String sql = (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor);
        // The statement is an upsert on NODO. It starts with the node's identifier and the
        // description with its quote doubled, 'Conex''oes'.
        assertTrue(sql, sql.startsWith("UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, REL_INDIVIDUAL, FRAME_CLASS, ID_CHILD, INDICE, LIST_REPORT,PRINCIPAL, BLOQUEADO, DATA_ATUALIZACAO,PATH_WEB,VO_CLASSES)VALUES ("
                + nodo.getIdentificador() + ", 'Conex''oes', '"));
        // The frame class appears quoted, followed by the unquoted child identifier.
        assertTrue(sql, sql.contains(", '" + LogConexoesUsuariosFrame.class.getName() + "', " + nodo.getIdChild() + ", "));
        // The statement ends with PATH_WEB as null and the node's VO classes, then MATCHING on
        // ID_NODO and two newlines.
        assertTrue(sql, sql.endsWith(", null, '" + nodo.getVoClasses() + "')MATCHING (ID_NODO);\n\n"));
    }

    /**
     * The finder's options ("Customizar") confirmed: the user's automatic search and its time
     * saved, and the program's copy of them read anew.
     */
    @Test
    public void opcoesDePesquisaDoUsuarioSalvas() throws Exception {
        // The cached options and their two values are kept, so whichever object ends up cached can
        // be reset to them afterwards.
        OpcoesPesquisa antes = StaticObjects.getOpcoesPesquisa();
        Short auto = antes.getEfetuarPesquisaAuto();
        Short tempo = antes.getTempoSegPesqAuto();
        // The search definition names OpcoesPesquisa as its class and has no fields; the options
        // dialog is opened for it.
        SearchClass busca = new SearchClass();
        busca.setDescricao("OPCOES DE PESQUISA");
        busca.setVoClass(OpcoesPesquisa.class.getName());
        busca.setSearchFields(new ArrayList<>());
        CoreBdUtil.getInstance().executeWork(s -> s.save(busca));
        // When the options dialog opens, automatic search is checked, the time is set to 7 and the
        // choice is confirmed. The lambda cannot throw checked exceptions, so reflective failures
        // from campo are wrapped.
        TelasTeste.aoAbrir(OpcoesPesquisaFrame.class, w -> {
            try {
                ((ContatoCheckBox) campo(w, "chcEfetuarPesquisaAuto")).setSelected(true);
                ((ContatoShortTextField) campo(w, "txtTempo")).setShort((short) 7);
                ((ContatoButton) campo(w, "btnconfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        OpcoesPesquisa depois = null;
        try {
            // The dialog is shown on the EDT, and the handler registered above answers it when it
            // opens.
            naEdt(() -> OpcoesPesquisaFrame.showDialog(MainFrame.getInstance(), busca));
            depois = StaticObjects.getOpcoesPesquisa();
            // The comparison is by identity, so the options must be a new object, read again after
            // confirming, not the old one changed.
            assertTrue(antes != depois);
            assertEquals(Short.valueOf((short) 1), depois.getEfetuarPesquisaAuto());
            assertEquals(Short.valueOf((short) 7), depois.getTempoSegPesqAuto());
        } finally {
            // The original values are written back on the object that is cached now, or on the old
            // one if reading failed. The search definition is deleted, and the cache is reloaded
            // from the database.
            OpcoesPesquisa salva = depois != null ? depois : antes;
            salva.setEfetuarPesquisaAuto(auto);
            salva.setTempoSegPesqAuto(tempo);
            CoreBdUtil.getInstance().executeWork(s -> {
                s.merge(salva);
                s.delete(s.merge(busca));
                return null;
            });
            StaticObjects.reloadOpcoesPesquisa();
        }
    }

    @Test
    public void muralPublicaAMensagem() throws Exception {
        String titulo = "Aviso " + System.nanoTime();
        MensagemMuralFrame tela = abrir(MensagemMuralFrame.class);
        naEdt(() -> {
            // The record is created through the main window's toolbar, as a user would: Novo, the
            // title and text, then Salvar.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtTitulo")).setText(titulo);
            ((ContatoTextArea) campo(tela, "txtMensagem")).setText("Reunião às 10h.");
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // Running the board's task rebuilds the labels, so the saved message can appear among
        // them.
        new TaskMensagemMural().execute(null);
        List<String> mural = new ArrayList<String>();
        // Each component of the board is read as a JLabel, whose text is the message title.
        for (Component c : ImagePanel.getInstance().getPnlMensagens().getComponents()) {
            mural.add(((JLabel) c).getText());
        }
        assertTrue(mural.toString(), mural.contains(titulo));
    }

    /**
     * "Deixar uma mensagem" on the main window's board: the message written in its dialog is saved
     * and the board shows it.
     */
    @Test
    public void muralDeixarUmaMensagem() throws Exception {
        String titulo = "Recado " + System.nanoTime();
        // The board is rebuilt first, so its "Deixar uma mensagem" label is there to be clicked.
        new TaskMensagemMural().execute(null);
        // When the input dialog opens, the title, text and publish flag are set on its inner
        // panel, and Salvar is clicked.
        TelasTeste.aoAbrir(InputMensagemMuralFrame.class, w -> {
            try {
                MensagemMuralFrame painel = campo(w, "pnlMensagemMural");
                ((ContatoTextField) campo(painel, "txtTitulo")).setText(titulo);
                ((ContatoTextArea) campo(painel, "txtMensagem")).setText("Entregar o relatório até sexta.");
                ((ContatoCheckBox) campo(painel, "chcPublicar")).setSelected(true);
                botao(w, "Salvar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        MENSAGENS.clear();
        List<String> mural = new ArrayList<String>();
        naEdt(() -> {
            for (Component c : ImagePanel.getInstance().getPnlMensagens().getComponents()) {
                // The link is found by its text. Its mouse listeners are called directly with a
                // single MOUSE_CLICKED event, which opens the input dialog the handler answers.
                if ("Deixar uma mensagem".equals(((JLabel) c).getText())) {
                    for (java.awt.event.MouseListener l : c.getMouseListeners()) {
                        l.mouseClicked(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                    }
                }
            }
            // The labels are read after saving within the same EDT call, so the board must already
            // show the new title.
            for (Component c : ImagePanel.getInstance().getPnlMensagens().getComponents()) {
                mural.add(((JLabel) c).getText());
            }
        });
        // The saved row is found by its unique title. It is null if nothing was saved, and the
        // cleanup below checks for that.
        MensagemMural salva = CoreBdUtil.getInstance().executeWork(s -> (MensagemMural) s.createQuery("from MensagemMural m where m.tituloMensagem = :t")
                .setParameter("t", titulo).uniqueResult());
        try {
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Sua mensagem foi salva com sucesso."));
            assertTrue(mural.toString(), mural.contains(titulo));
            assertEquals("Entregar o relatório até sexta.", salva.getMensagem());
            assertEquals(StaticObjects.getUsuario(), salva.getAutorMensagem());
        } finally {
            if (salva != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(salva));
                    return null;
                });
            }
        }
    }

    /**
     * A message of the board clicked opens it, with its author and text; closed with "Não exibir
     * mais", it is read and hidden for the user, and the board no longer lists it.
     */
    @Test
    public void muralMensagemLidaENaoExibidaMais() throws Exception {
        String titulo = "Leitura " + System.nanoTime();
        MensagemMural mensagem = new MensagemMural();
        mensagem.setTituloMensagem(titulo);
        mensagem.setMensagem("Inventário no sábado.");
        mensagem.setAutorMensagem(StaticObjects.getUsuario());
        mensagem.setPublicar((short) 1);
        // The message starts with one MensagemMuralUsuario row for the logged user, whose reading
        // date and hide flag are checked below.
        mensagem.setCodigo((short) 1);
        com.touchcomp.basementor.model.vo.MensagemMuralUsuario leitor = new com.touchcomp.basementor.model.vo.MensagemMuralUsuario();
        leitor.setMensagemMural(mensagem);
        leitor.setUsuario(StaticObjects.getUsuario());
        mensagem.setMensagemMuralMsgUsuario(new ArrayList<>(java.util.Arrays.asList(leitor)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(mensagem));
        // The board is rebuilt, so it lists the new message's title.
        new TaskMensagemMural().execute(null);
        List<String> vistos = new ArrayList<String>();
        // When the message window opens, its title, whether its label starts with the author, and
        // its text are joined with "|". Then "Não exibir mais" closes it.
        TelasTeste.aoAbrir(mentor.gui.frame.framework.mensagemmural.ShowMensagemMural.class, w -> {
            vistos.add(((java.awt.Dialog) w).getTitle() + "|" + TelasTeste.procurar(w, JLabel.class).getText().startsWith("De: " + StaticObjects.getUsuario())
                    + "|" + TelasTeste.procurar(w, javax.swing.JTextArea.class).getText());
            botao(w, "Não exibir mais").doClick();
        });
        List<String> mural = new ArrayList<String>();
        try {
            naEdt(() -> {
                for (Component c : ImagePanel.getInstance().getPnlMensagens().getComponents()) {
                    // The title label's mouse listeners are called directly with a click event,
                    // which opens the message window.
                    if (titulo.equals(((JLabel) c).getText())) {
                        for (java.awt.event.MouseListener l : c.getMouseListeners()) {
                            l.mouseClicked(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                        }
                    }
                }
                // The labels are read after the click in the same EDT call, so the board must
                // already have dropped the message.
                for (Component c : ImagePanel.getInstance().getPnlMensagens().getComponents()) {
                    mural.add(((JLabel) c).getText());
                }
            });
            // A single entry means the window opened exactly once, showing the title, the author
            // and the text.
            assertEquals(java.util.Arrays.asList(titulo + "|true|Inventário no sábado."), vistos);
            assertFalse(mural.toString(), mural.contains(titulo));
            // The user's row is read in a new session, so the reading date and the hide flag come
            // from the database.
            CoreBdUtil.getInstance().executeWork(s -> {
                com.touchcomp.basementor.model.vo.MensagemMuralUsuario lido = s.get(
                        com.touchcomp.basementor.model.vo.MensagemMuralUsuario.class, leitor.getIdentificador());
                assertNotNull(lido.getDataLeitura());
                assertEquals(Short.valueOf((short) 1), lido.getInativarMensagem());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The message is deleted by its identifier in a new session.
                s.delete(s.get(MensagemMural.class, mensagem.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * The "about" window's support tickets: a new ticket first asks the rating of the closed one
     * (cancelled, back to the list; then kept at 5 stars), then takes the e-mail and text typed and is saved and sent to the support
     * server for a protocol.
     */
    @Test
    public void suporteAvaliaEAbreTicket() throws Exception {
        String texto = "Erro ao emitir a nota " + System.nanoTime();
        LocalTicketAtendTouch fechado = new LocalTicketAtendTouch();
        fechado.setEmpresa(StaticObjects.getLogedEmpresa());
        fechado.setUsuario(StaticObjects.getUsuario());
        fechado.setDataCadastro(new java.util.Date());
        fechado.setObservacao("Ticket ja atendido");
        // The closed ticket gets a protocol from enviarAtendimento, and status 1, so a new ticket
        // first asks for the closed ticket's rating.
        fechado.setNrProtocolo(util.SuporteAtendimentosStandIn.enviarAtendimento("localhost", "admin@empresa.example", "Ticket ja atendido"));
        fechado.setStatus((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(fechado));
        com.touchcomp.basementor.model.vo.Complemento complemento = StaticObjects.getUsuario().getPessoa().getComplemento();
        String email = complemento.getEmailPrincipal();
        // The e-mail is changed only on the in-memory complemento, the one the ticket form reads,
        // and is restored in the finally block.
        complemento.setEmailPrincipal("admin@empresa.example");
        // Identifiers are collected so the cleanup can remove both the closed ticket and the new
        // one.
        List<Long> criados = new ArrayList<Long>(Arrays.asList(fechado.getIdentificador()));
        try {
            // A screen is opened first, so the body's toolbar with "Sobre o Mentor" exists.
            abrir(MensagemMuralFrame.class);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Sobre o Mentor").doClick());
            Window sobre = null;
            // The about window is taken to be a visible ShowStatusFrame; if several are visible,
            // the last one wins.
            for (Window w : Window.getWindows()) {
                if (w instanceof ShowStatusFrame && w.isVisible()) {
                    sobre = w;
                }
            }
            TicketsAtendimentoFrame tickets = TelasTeste.procurar((ShowStatusFrame) sobre, TicketsAtendimentoFrame.class);
            boolean[] voltouALista = new boolean[1];
            naEdt(() -> {
                // Cancelled, the rating goes back to the list of tickets.
                botao(tickets, "Novo Ticket").doClick();
                botao(tickets, "Cancelar").doClick();
                voltouALista[0] = botao(tickets, "Novo Ticket").isVisible() && !botao(tickets, "Salvar").isVisible();
                // This time the rating is saved as shown. The javadoc expects 5 stars, which the
                // assertion on the closed ticket checks.
                botao(tickets, "Novo Ticket").doClick();
                botao(tickets, "Salvar").doClick();
                ((ContatoTextArea) campo(campo(tickets, "ticketFrame"), "txtObservacao")).setText(texto);
                botao(tickets, "Salvar").doClick();
            });
            sobre.dispose();
            assertTrue(voltouALista[0]);
            LocalTicketAtendTouch[] novo = new LocalTicketAtendTouch[1];
            // Sending runs apart from the click, so the new ticket is looked up by its text until
            // it exists with a protocol.
            assertTrue(TelasTeste.esperar(() -> {
                try {
                    novo[0] = CoreBdUtil.getInstance().executeWork(s -> (LocalTicketAtendTouch) s.createQuery("from LocalTicketAtendTouch t where t.observacao = :o")
                            .setParameter("o", texto).uniqueResult());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                return novo[0] != null && novo[0].getNrProtocolo() != null;
            }));
            criados.add(novo[0].getIdentificador());
            assertEquals("admin@empresa.example", novo[0].getEmail());
            assertEquals(Double.valueOf(5D), CoreBdUtil.getInstance().executeWork(s -> s.get(LocalTicketAtendTouch.class, fechado.getIdentificador()).getNotaAtendimento().getNotaAtendimento()));
        } finally {
            complemento.setEmailPrincipal(email);
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Long id : criados) {
                    // Each ticket's rating is detached and flushed first, so the ticket no longer
                    // refers to the rating when the rating's row is deleted; then the ticket is
                    // deleted.
                    LocalTicketAtendTouch t = s.get(LocalTicketAtendTouch.class, id);
                    Object nota = t.getNotaAtendimento();
                    t.setNotaAtendimento(null);
                    s.flush();
                    if (nota != null) {
                        s.delete(nota);
                    }
                    s.delete(t);
                }
                return null;
            });
        }
    }

    /**
     * The "about" window's log tab: "Atualizar" shows the program's log file.
     */
    @Test
    public void suporteMostraOLog() throws Exception {
        // The log file is created with two lines only when it does not exist, and deleted
        // afterwards only in that case.
        File log = new File(System.getProperty("user.dir") + File.separator + "log" + File.separator + "mentor.log");
        boolean existia = log.exists();
        if (!existia) {
            log.getParentFile().mkdirs();
            Files.write(log.toPath(), "INICIO\nERRO AO CONECTAR\n".getBytes(StandardCharsets.UTF_8));
        }
        // The screen shows the lines joined by "\n\r", with one more at the end. For example,
        // "INICIO\n\rERRO AO CONECTAR\n\r".
        String esperado = String.join("\n\r", Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) + "\n\r";
        try {
            abrir(MensagemMuralFrame.class);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Sobre o Mentor").doClick());
            int vistos = 0;
            for (Window w : Window.getWindows()) {
                if (w instanceof ShowStatusFrame && w.isVisible()) {
                    vistos++;
                    SuporteFrame suporte = TelasTeste.procurar((ShowStatusFrame) w, SuporteFrame.class);
                    // Atualizar is clicked on the EDT, and the log text is read after the click
                    // returns.
                    naEdt(() -> ((ContatoButton) campo(suporte, "btnAtualizar")).doClick());
                    assertEquals(esperado, ((javax.swing.JTextArea) campo(suporte, "txtLog")).getText());
                    w.dispose();
                }
            }
            // Exactly one visible about window must have been found and checked.
            assertEquals(1, vistos);
        } finally {
            if (!existia) {
                log.delete();
            }
        }
    }

    /**
     * The tickets manager: the user chosen in its list has his open ticket sent to the support
     * server and listed with the protocol it got.
     */
    @Test
    public void gerenciamentoEnviaEListaOsTicketsDoUsuario() throws Exception {
        LocalTicketAtendTouch ticket = new LocalTicketAtendTouch();
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        ticket.setUsuario(StaticObjects.getUsuario());
        ticket.setDataCadastro(new java.util.Date());
        ticket.setEmail("admin@empresa.example");
        ticket.setObservacao("Ticket do gerenciamento " + System.nanoTime());
        // The ticket is saved without a protocol, so one appearing proves that the manager sent
        // it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(ticket));
        try {
            GerenciamentoTicketsFrame tela = abrir(GerenciamentoTicketsFrame.class);
            ContatoTable tickets = campo(tela, "tblTickets");
            // Selecting the user loads that user's tickets. esperar polls until this ticket is
            // listed with a protocol.
            naEdt(() -> ((javax.swing.JList) campo(tela, "listUsuarios")).setSelectedValue(StaticObjects.getUsuario(), false));
            assertTrue(TelasTeste.esperar(() -> tickets.getObjects().stream().anyMatch(o -> ticket.equals(o) && ((LocalTicketAtendTouch) o).getNrProtocolo() != null)));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.get(LocalTicketAtendTouch.class, ticket.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * The body's quick search: the identifier typed there shows that record on the screen in the
     * body; one that no record has says so.
     */
    @Test
    public void pesquisaRapidaPeloIdentificador() throws Exception {
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("CATEGORIA DA PESQUISA RAPIDA");
        categoria = (CategoriaPessoa) Service.simpleSave(new CoreBaseDAO(), categoria);
        try {
            CategoriaPessoaFrame tela = abrir(CategoriaPessoaFrame.class);
            // The quick search field belongs to the main window's body, not to the category
            // screen.
            ContatoLongTextField rapida = campo(MainFrame.getInstance().getBodyScroolPanel(), "txtFastFind");
            Long id = categoria.getIdentificador();
            MENSAGENS.clear();
            naEdt(() -> {
                // setLong fills the field, and enter calls its key listeners as if Enter had been
                // pressed.
                rapida.setLong(id);
                enter(rapida);
            });
            // The body's screen must now show the saved category as its current object.
            assertEquals(MENSAGENS.toString(), categoria, tela.getCurrentObject());
            naEdt(() -> {
                // The identifier plus 999999 is expected to match no row, so the only message is
                // "not found".
                rapida.setLong(id + 999999L);
                enter(rapida);
            });
            assertEquals("[Nenhum registro encontrado com este identificador.]", MENSAGENS.toString());
        } finally {
            Service.simpleDelete(new CoreBaseDAO(), categoria);
        }
    }

    /**
     * The login window that the program starts with lists the companies and refuses a wrong
     * password of a known login (typed in lower case), logging no one in.
     */
    @Test
    public void loginRecusaSenhaErrada() throws Exception {
        Usuario antes = StaticObjects.getUsuario();
        LoginOtimizadoFrame[] janela = new LoginOtimizadoFrame[1];
        List<String> empresas = new ArrayList<String>();
        MENSAGENS.clear();
        naEdt(() -> {
            // A new login window is built on the EDT, and its company combo is read right away.
            janela[0] = new LoginOtimizadoFrame();
            for (int i = 0; i < janela[0].getCmbEmpresa().getItemCount(); i++) {
                empresas.add(String.valueOf(janela[0].getCmbEmpresa().getItemAt(i)));
            }
            ((ContatoTextField) campo(janela[0], "txtLogin")).setText("admin");
            ((JPasswordField) campo(janela[0], "txtPassword")).setText("errada");
            janela[0].getButtonLogin().doClick();
            janela[0].dispose();
        });
        assertTrue(empresas.toString(), empresas.contains("Empresa Modelo"));
        // The only message expected is the refusal.
        assertEquals("[Usuario/Senha inválidos.]", MENSAGENS.toString());
        assertFalse(janela[0].isSucessfullyLogged());
        // The session's user stays the one logged before the attempt.
        assertEquals(antes, StaticObjects.getUsuario());
    }

    /**
     * The login window's "Alterar Senha": the login typed, found by its text, with its password
     * right, takes the new password given twice, saved encrypted; the stored value typed as the
     * password is refused.
     */
    @Test
    public void loginTrocaSenha() throws Exception {
        // For a positive nanoTime, the remainder keeps up to eight digits, so the login is at most
        // 13 characters and differs between runs.
        String texto = "TROCA" + System.nanoTime() % 100000000L;
        com.touchcomp.basementor.model.vo.Login login = new com.touchcomp.basementor.model.vo.Login();
        login.setLogin(texto);
        // The stored password is the MD5 of "antiga", the value that the later attempt types as
        // the password.
        login.setSenha(com.touchcomp.basementortools.tools.md5.ToolMD5.md5("antiga"));
        Service.simpleSave(new CoreBaseDAO(com.touchcomp.basementor.model.vo.Login.class), login);
        // The new password typed in each of the two password prompts.
        TelasTeste.TEXTOS.add("nova123");
        TelasTeste.TEXTOS.add("nova123");
        LoginOtimizadoFrame[] janela = new LoginOtimizadoFrame[1];
        try {
            naEdt(() -> janela[0] = new LoginOtimizadoFrame());
            // The full session is loaded in this JVM: marked so, as the load thread the start runs marks it.
            java.lang.reflect.Field carregada = LoginOtimizadoFrame.class.getDeclaredField("sessionLoaded");
            carregada.setAccessible(true);
            // The window's private sessionLoaded field is set to true through reflection.
            carregada.set(janela[0], true);
            MENSAGENS.clear();
            naEdt(() -> {
                ((ContatoTextField) campo(janela[0], "txtLogin")).setText(texto.toLowerCase());
                ((JPasswordField) campo(janela[0], "txtPassword")).setText(login.getSenha());
                ((javax.swing.AbstractButton) campo(janela[0], "btnAlterarSenha")).doClick();
            });
            assertEquals("[Login/Senha inválidos.]", MENSAGENS.toString());
            MENSAGENS.clear();
            naEdt(() -> {
                ((JPasswordField) campo(janela[0], "txtPassword")).setText("antiga");
                ((javax.swing.AbstractButton) campo(janela[0], "btnAlterarSenha")).doClick();
            });
            // The two prompts, then the message.
            assertEquals(MENSAGENS.toString(), 3, MENSAGENS.size());
            assertEquals("Senha alterada com sucesso. Tente o login novamente.", MENSAGENS.get(2));
            // The saved password must be the MD5 of "nova123". It is read back by primary key.
            assertEquals(com.touchcomp.basementortools.tools.md5.ToolMD5.md5("nova123"), ((com.touchcomp.basementor.model.vo.Login) Service.simpleFindByPrimaryKey(
                    new CoreBaseDAO(com.touchcomp.basementor.model.vo.Login.class), login.getIdentificador())).getSenha());
        } finally {
            naEdt(() -> janela[0].dispose());
            Service.simpleDelete(new CoreBaseDAO(com.touchcomp.basementor.model.vo.Login.class), login);
        }
    }

    /**
     * The other login window's "Alterar Senha" refuses the stored value typed as the password.
     */
    @Test
    public void loginNormalRecusaOValorGuardadoComoSenha() throws Exception {
        LoginFrame[] janela = new LoginFrame[1];
        MENSAGENS.clear();
        naEdt(() -> {
            janela[0] = new LoginFrame();
            ((ContatoTextField) campo(janela[0], "txtLogin")).setText("admin");
            ((JPasswordField) campo(janela[0], "txtPassword")).setText(com.touchcomp.basementortools.tools.md5.ToolMD5.md5("admin"));
            ((javax.swing.AbstractButton) campo(janela[0], "btnAlterarSenha")).doClick();
            janela[0].dispose();
        });
        assertEquals("[Login/Senha inválidos.]", MENSAGENS.toString());
    }

    /**
     * The login window's server settings: the host, port and database saved are written to the
     * local settings file, where the next start reads its database address.
     */
    @Test
    public void loginConfiguraOServidor() throws Exception {
        LocalProperties props = LocalProperties.getInstance();
        // The in-memory host, port and database are kept so they can be restored in the finally
        // block, along with the file.
        String[] antes = {props.getHost(), props.getPorta(), props.getBanco()};
        File arquivo = new File(System.getProperty("user.dir"), "local.properties");
        // The file's bytes are kept to restore it afterwards; null means it is deleted instead.
        byte[] original = arquivo.exists() ? Files.readAllBytes(arquivo.toPath()) : null;
        LoginOtimizadoFrame[] janela = new LoginOtimizadoFrame[1];
        try {
            String[] mostrados = new String[1];
            naEdt(() -> {
                janela[0] = new LoginOtimizadoFrame();
                // as the login window's "Configurações" opens it
                ConfiguracaoServidorFrame c = new ConfiguracaoServidorFrame(janela[0], true);
                mostrados[0] = ((ContatoTextField) campo(c, "txtHost")).getText() + ":" + ((ContatoTextField) campo(c, "txtPorta")).getText();
                ((ContatoTextField) campo(c, "txtHost")).setText(" servidor.local ");
                ((ContatoTextField) campo(c, "txtPorta")).setText("5433");
                ((ContatoTextField) campo(c, "txtBanco")).setText("mentor_filial");
                botao(c, "Salvar").doClick();
            });
            assertEquals(antes[0] + ":" + antes[1], mostrados[0]);
            java.util.Properties gravadas = new java.util.Properties();
            // The file is loaded as Java properties with the keys host, porta and banco.
            try (java.io.InputStream in = new java.io.FileInputStream(arquivo)) {
                gravadas.load(in);
            }
            assertEquals(Arrays.asList("servidor.local", "5433", "mentor_filial"),
                    Arrays.asList(gravadas.getProperty("host"), gravadas.getProperty("porta"), gravadas.getProperty("banco")));
            // The database URL is built from the saved host and port, so it must start with the
            // new address.
            assertTrue(mentorcore.database.mentor.CoreURLDatabaseUtil.getURL().startsWith("jdbc:postgresql://servidor.local:5433/"));
        } finally {
            // The in-memory settings are restored as well as the file, so later tests keep the
            // test database address.
            props.setHost(antes[0]);
            props.setPorta(antes[1]);
            props.setBanco(antes[2]);
            if (original == null) {
                arquivo.delete();
            } else {
                Files.write(arquivo.toPath(), original);
            }
            naEdt(() -> janela[0].dispose());
        }
    }

    /**
     * The "about" window opened over a screen that shows a record: its log tab is set to that
     * record, its identifier in the record filter and its entity chosen.
     */
    @Test
    public void sobreOMentorFiltraOLogDoRegistroDaTela() throws Exception {
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("CATEGORIA DO LOG DA TELA");
        categoria = (CategoriaPessoa) Service.simpleSave(new CoreBaseDAO(), categoria);
        Window[] sobre = new Window[1];
        try {
            abrir(CategoriaPessoaFrame.class);
            ContatoLongTextField rapida = campo(MainFrame.getInstance().getBodyScroolPanel(), "txtFastFind");
            Long id = categoria.getIdentificador();
            naEdt(() -> {
                rapida.setLong(id);
                enter(rapida);
                // The about window is opened while the category screen shows the record found by
                // its identifier.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Sobre o Mentor").doClick();
            });
            for (Window w : Window.getWindows()) {
                if (w instanceof ShowStatusFrame && w.isVisible()) {
                    sobre[0] = w;
                }
            }
            // The log tab found in the about window must already be filtered by the record and by
            // its entity, CategoriaPessoa.
            GerenciamentoLogUsuariosFrame log = TelasTeste.procurar((ShowStatusFrame) sobre[0], GerenciamentoLogUsuariosFrame.class);
            assertTrue(((ContatoCheckBox) campo(log, "chcFiltrarRegistro")).isSelected());
            assertEquals(id.toString(), ((ContatoTextField) campo(log, "txtIdRegistro")).getText());
            assertEquals(CategoriaPessoa.class, ((ClassInfo) ((ContatoComboBox) campo(log, "cmbEntidade")).getSelectedItem()).getClassType());
        } finally {
            if (sobre[0] != null) {
                sobre[0].dispose();
            }
            Service.simpleDelete(new CoreBaseDAO(), categoria);
        }
    }

    /**
     * Each key listener's keyPressed is called directly with an Enter event. The event queue is
     * bypassed, and key bindings registered through input maps are not triggered.
     */
    private static void enter(Component c) {
        for (java.awt.event.KeyListener l : c.getKeyListeners()) {
            l.keyPressed(new java.awt.event.KeyEvent(c, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
        }
    }
}
