/*
 * Swing panel that manages patch archives on a chosen FTP server, using an XML config on that
 * server with root "mentor" and one "path" element per patch. Carregar downloads that config into
 * tblPatches, whose rows are the JDOM Element objects themselves. Novo Patch uploads a zip from a
 * background MentorRunnable and adds a new Element, and Remover deletes the selected rows. Both
 * then rebuild the whole config from the table rows and upload it under the same name. The server
 * combo is filled only in afterShow, and a successful Carregar must come before any add or remove.
 * The Limpar Patchs menu option deletes uploaded files whose number no longer appears in the
 * server's config.
 */
package mentor.gui.frame.controleinterno.controlepatches;

import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.exceptions.ContatoFTPException;
import contatocore.util.ContatoFTPUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.controlepatches.model.PacthesColumnModel;
import mentor.gui.frame.controleinterno.controlepatches.model.PacthesTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaomarketing.ClassificacaoMarketingUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class ControlePatchesFrame extends JPanel implements ActionListener, AfterShow, OptionMenuClass {

    private final String PATH_UPLOAD_FTP = "/www/mentor/patch/";
    private final String PATH_DOWNLOAD_FTP = "/www/mentor/patch/";
    /**
     * Directory the archives are uploaded to. limparArquivos walks this same path segment by
     * segment before it lists and deletes files.
     */
    private final String PATH_UPLOAD_FTP_ARQUIVOS = "/www/mentor/patch/arquivos/";
    /**
     * Used only to build the URL stored in each path element. It differs from the upload directory
     * by the leading /www segment.
     */
    private final String PATH_DOWNLOAD_FTP_ARQUIVOS = "/mentor/patch/arquivos/";
    /**
     * Config file name. getConfFileFtp downloads it from PATH_DOWNLOAD_FTP and
     * uparArquivoConfiguracoes uploads it to PATH_UPLOAD_FTP, which is the same directory.
     */
    private final String FILE_CONF_PATHS = "paths.touch";
    private static final Logger logger = Logger.getLogger(ControlePatchesFrame.class);
    /**
     * adicionarPath requires a load first. Each upload rewrites the whole server config from the
     * table's rows, so an unloaded table would replace the server's list. It becomes true only
     * after a successful load.
     */
    private boolean flag_loaded = false;
    private ContatoButton btnCarregar;
    private ContatoButton btnNovo;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbServidorFTP;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPatches;

    public ControlePatchesFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the label first, the server combo in row 1, the button panel in row 3 and the table
     * in row 4. Only the table has non-zero weights, so it alone takes extra space when the panel
     * grows.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblPatches = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnNovo = new ContatoButton();
        btnRemover = new ContatoButton();
        btnCarregar = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        cmbServidorFTP = new ContatoComboBox();

        setLayout(new GridBagLayout());

        // Four-row placeholder model. initFields replaces it with PacthesTableModel and
        // PacthesColumnModel right after construction.
        tblPatches.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblPatches);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnNovo.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.setText("Novo Patch");
        btnNovo.setMinimumSize(new Dimension(120, 20));
        btnNovo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnNovo, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new Dimension(120, 20));
        btnCarregar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnCarregar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Servidor FTP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(cmbServidorFTP, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source. Only the three buttons register this listener, in
        // initFields, so any other source is ignored.
        if (e.getSource().equals(btnNovo)) {
            adicionarPath();
        } else if (e.getSource().equals(btnRemover)) {
            removerPath();
        } else if (e.getSource().equals(btnCarregar)) {
            lerArquivoFTP();
        }
    }

    private void initFields() {
        btnNovo.addActionListener(this);
        btnRemover.addActionListener(this);
        btnCarregar.addActionListener(this);

        // The table starts empty. Rows appear only through carregarTabela or uparSegundoPlano.
        tblPatches.setModel(new PacthesTableModel(null));
        tblPatches.setColumnModel(new PacthesColumnModel());

        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Needs a selected server and, like adicionarPath, a prior load. The archive file stays on the
     * server, because removal works only by rewriting the config; the file is deleted later by
     * Limpar Patchs.
     */
    private void removerPath() {
        try {
            ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();

            if (servidor == null) {
                DialogsHelper.showError("Informe o servidor FTP.");
                return;
            }

            if (!flag_loaded) {
                DialogsHelper.showError("Primeiro, carrege o arquivo para posrteriomente remover um patch.");
                return;
            }

            // Rows leave the table before the upload. If the upload throws, the table no longer
            // matches the server until the next Carregar.
            tblPatches.deleteSelectedRowsFromStandardTableModel(true);
            uparArquivoConfiguracoes(servidor);
            getFocoUltimoPath();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao upar/ler o arquivo");
        }
    }

    /**
     * Runs its checks in this order: table loaded, user has an identifier, zip chosen, non-blank
     * description, server selected, version chosen. Any failed check shows an error and stops
     * before anything reaches the server.
     */
    private void adicionarPath() {
        try {
            if (!flag_loaded) {
                DialogsHelper.showError("Primeiro, carrege o arquivo para posrteriomente criar um novo patch.");
                return;

            }
            if (StaticObjects.getUsuario().getIdentificador() == null) {
                DialogsHelper.showError("Usuario invalido (master).");
                return;
            }

            // Directories are accepted so the user can navigate. Files must end in .zip, in any
            // letter case.
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                @Override
                public boolean accept(File f) {
                    return f.isDirectory() || f.getName().toLowerCase().endsWith(".zip");
                }

                @Override
                public String getDescription() {
                    return "Arquivos zip";
                }
            });
            if (f == null) {
                DialogsHelper.showError("Selecione um arquivo.");
                return;
            }

            String descricao = DialogsHelper.showInputDialog("Informe a descricao para o arquivo", null);

            if (descricao == null || descricao.trim().length() == 0) {
                DialogsHelper.showError("Informe a descrição para o arquivo.");
                return;
            }

            ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();

            if (servidor == null) {
                DialogsHelper.showError("Informe o servidor FTP.");
                return;
            }
            List objects = ClassificacaoMarketingUtilities.getVersaoMentorAtivas();
            // Orders the active versions newest-looking first for the picker. See ordernarVersao
            // for how the string ordering behaves.
            objects = ordernarVersao(objects);
            VersaoMentor versao = (VersaoMentor) DialogsHelper.showInputDialog(" ", "VERSAO DISPONIVEL NO CLIENTE", objects.toArray());
            if (versao == null) {
                DialogsHelper.showError("Informe a versão do Path");
                return;
            }
            // Returns at once. The upload and the config rewrite happen on the registered
            // background task.
            uparSegundoPlano(f, descricao, servidor, versao);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao upar/ler o arquivo");
        }
    }

    /**
     * Returns the decimal form of a value from 0 to 99999. That string is both the stored
     * archive's base name and the numero attribute that limparArquivos matches file names against.
     */
    private String gerarNumAleatorio() {
        Random gerador = new Random();
        Integer i = gerador.nextInt(100000);
        return i.toString();
    }

    /**
     * The extension is taken from the last dot, dot included. For example, fix.v2.zip is stored as
     * 4821.zip when number is 4821.
     */
    private String uparArquivo(File f, String number, ServidorFTP servidor) throws ContatoFTPException {
        String ext = f.getName().substring(f.getName().lastIndexOf("."));
        new ContatoFTPUtilities().useFTP(servidor.getEndereco(), PATH_UPLOAD_FTP_ARQUIVOS, f.getAbsolutePath(), number + ext, servidor.getUsuario(), servidor.getSenha());
        // The returned URL joins a fixed host, PATH_DOWNLOAD_FTP_ARQUIVOS and the stored name, for
        // example ending in /mentor/patch/arquivos/4821.zip.
        return "http://www.patch-host.example" + PATH_DOWNLOAD_FTP_ARQUIVOS + number + ext;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List servidores = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorFTP());

            if (servidores.isEmpty()) {
                throw new FrameDependenceException("Primeiro cadastre os servidores FTP.");
            }
            cmbServidorFTP.setModel(new DefaultComboBoxModel<>(servidores.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores FTP.");
        }
    }

    /**
     * Uploads the config built from the table's current rows, whatever they are at the moment of
     * the call.
     */
    private void uparArquivoConfiguracoes(ServidorFTP servidor) throws Exception {
        File conf = getFileConf();
        new ContatoFTPUtilities().useFTP(servidor.getEndereco(), PATH_UPLOAD_FTP, conf.getAbsolutePath(), FILE_CONF_PATHS, servidor.getUsuario(), servidor.getSenha());
    }

    /**
     * Writes a pretty-printed temp XML file: a new "mentor" root holding every table row as a
     * child.
     */
    private File getFileConf() throws Exception {

        File tmp = CoreUtilityFactory.getUtilityFile().crateTempFile("temp", ".touch");

        Element e;
        Element root = new Element("mentor");
        Document d = new Document(root);
        for (Object o : tblPatches.getObjects()) {
            e = (Element) o;
            // A JDOM element may have only one parent, and each row is still attached to the
            // document it came from (the parsed file or an earlier root). Detaching first lets
            // addContent accept it, and the table keeps the same objects.
            root.addContent(e.detach());
        }
        FileOutputStream outStream = new FileOutputStream(tmp);
        XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
        out.output(d, outStream);
        outStream.flush();
        outStream.close();
        return tmp;
    }

    /**
     * The table is cleared and flag_loaded reset before anything else. A failed download or parse
     * therefore leaves add and remove blocked until a later load succeeds.
     */
    private void lerArquivoFTP() {

        try {
            tblPatches.clear();
            flag_loaded = false;
            ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();
            if (servidor == null) {
                DialogsHelper.showError("Informe o servidor FTP.");
                return;
            }

            carregarTabela(getConfFileFtp(servidor));
            // Reached only when carregarTabela returns normally.
            flag_loaded = true;

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os servidores FTP.");
        }
    }

    private void carregarTabela(File tmp) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        // These three features turn off external general entities, external parameter entities and
        // external DTD loading, so parsing the downloaded file reads only its own content.
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = builder.build(tmp);
        Element root = d.getRootElement();

        List<Element> childs = root.getChildren();
        List aux = new ArrayList<>();

        // Walks backwards because detach removes the child from the live children list. Going
        // forward would shift the remaining children down and skip every second one.
        for (int i = childs.size() - 1; i >= 0; i--) {
            aux.add(childs.get(i).detach());
        }

        // Collections.sort is stable, so the reversed read order only decides the order of rows
        // that compare equal.
        tblPatches.addRows(ordenarData(aux), false);
    }

    /**
     * The task picks a number, uploads the zip, builds the path element and adds it to the table,
     * re-sorts, selects the top row, and finally uploads the rebuilt config.
     */
    private void uparSegundoPlano(final File f, final String descricao, final ServidorFTP servidor, final VersaoMentor versao) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Upando patch...") {

            @Override
            public void run() {
                try {
                    String numero = gerarNumAleatorio();
                    // If this upload throws, no element is created and the config is left
                    // untouched.
                    String url = uparArquivo(f, numero, servidor);
                    Element e = new Element("path");
                    e.setAttribute("numero", numero);
                    e.setAttribute("descricao", descricao);
                    // caminho records the absolute path on the uploading machine. url records
                    // where the file is served from.
                    e.setAttribute("caminho", f.getAbsolutePath());
                    e.setAttribute("url", url);
                    e.setAttribute("responsavel", StaticObjects.getUsuario().getPessoa().getNome());
                    // Stored as dd/MM/yyyy. ordenarData parses this attribute back into a date.
                    e.setAttribute("Data", DateUtil.dateToStr(new Date(), "dd/MM/yyyy"));
                    e.setAttribute("versaoPath", versao.getDescricao().toUpperCase());
                    tblPatches.addRow(e);
                    // Passes the table's rows through ordenarData and back to addRows. The new
                    // patch, dated today, then sorts to index 0, which is the row
                    // getFocoUltimoPath selects.
                    tblPatches.addRows(ordenarData(tblPatches.getObjects()), false);
                    getFocoUltimoPath();
                    // The config is uploaded only after the archive upload succeeded, so the
                    // server list never names an archive whose upload threw.
                    uparArquivoConfiguracoes(servidor);
                    DialogsHelper.showInfo("Arquivo upado com sucesso.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os servidores FTP.");
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    /**
     * Sorts in place by descricao, descending, as plain strings. For example, "2.9" comes before
     * "2.10" because the character '9' is greater than '1'. A null list returns null.
     */
    private List ordernarVersao(List objects) {
        if (objects != null) {
            Collections.sort(objects, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    VersaoMentor v1 = (VersaoMentor) o1;
                    VersaoMentor v2 = (VersaoMentor) o2;
                    return v2.getDescricao().compareTo(v1.getDescricao());
                }
            });
            return objects;
        }
        return null;
    }

    /**
     * When both elements have Data, the newer date comes first. Dates are parsed because
     * dd/MM/yyyy strings compare by day before year. An element with Data comes before one
     * without. When neither has Data, "responsavel" is compared.
     */
    private List ordenarData(List aux) {
        if (aux != null) {
            Collections.sort(aux, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Element v1 = (Element) o1;
                    Element v2 = (Element) o2;

                    // A row with Data sorts before a row without it.
                    if ((v2.getAttributeValue("Data") != null) && (v1.getAttributeValue("Data") == null)) {
                        return 1;
                    }
                    if ((v2.getAttributeValue("Data") == null) && (v1.getAttributeValue("Data") != null)) {
                        return -1;
                    }
                    if ((v2.getAttributeValue("Data") != null) && (v1.getAttributeValue("Data") != null)) {
                        // Equal dates return 0, so same-day rows keep their incoming order.
                        return DateUtil.strToDate(v2.getAttributeValue("Data")).compareTo(DateUtil.strToDate(v1.getAttributeValue("Data")));
                    }
                    // A missing responsavel counts as "", so among rows without Data those rows
                    // come first.
                    return v1.getAttributeValue("responsavel", "").compareTo(v2.getAttributeValue("responsavel", ""));
                }
            }
            );
            return aux;
        }
        return null;
    }

    /**
     * Selects row 0, which after ordenarData is the newest dated patch. Nothing is selected when
     * the table is empty.
     */
    private void getFocoUltimoPath() {
        if (!tblPatches.getObjects().isEmpty()) {
            tblPatches.setSelectRows(0, 0);
        }
    }

    /**
     * Offers a single option, id 1. processOption does not check which option was chosen.
     */
    @Override
    public List getOptions() {
        List temp = new LinkedList<>();
        temp.add(OptionMenu.newInstance().setIdOption(1).setTexto("Limpar Patchs"));
        return temp;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any answer other than 0 cancels.
        int op = DialogsHelper.showQuestion("Todos os patch's anteriores a data serão excluídos. Continuar?");
        if (op != 0) {
            return;
        }

        ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();
        if (servidor == null) {
            DialogsHelper.showError("Informe o servidor FTP.");
            return;
        }

        try {
            // Reads a fresh copy of the server config rather than the table. Unsaved table state
            // and a missing Carregar therefore do not change which files are kept.
            File temp = getConfFileFtp(servidor);
            //limpar arquivos que não serão mais utilizados
            Element root = ToolJdom.getRootElement(temp);
            List<String> codigos = new LinkedList<String>();
            for (Element element : root.getChildren()) {
                String codigo = element.getAttributeValue("numero");
                codigos.add(codigo);
            }
            // Every file whose base name is not in codigos is deleted. An empty config deletes
            // every archive file in the directory.
            limparArquivos(codigos, servidor);

        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(ControlePatchesFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showInfo("Erro ao carregar os dados." + ex.getMessage());
        }
    }

    /**
     * Connects on port 21 in passive mode and logs in. It then moves into PATH_UPLOAD_FTP_ARQUIVOS
     * one segment at a time, relative to the login directory, calling makeDirectory before each
     * step so that missing folders get created.
     */
    private void limparArquivos(List<String> codigos, ServidorFTP servidor) throws IOException {
        FTPClient ftpClient = new FTPClient();
        try {
            ftpClient.enterLocalPassiveMode();
            ftpClient.connect(servidor.getEndereco(), 21);
            ftpClient.enterRemotePassiveMode();
            ftpClient.login(servidor.getUsuario(), servidor.getSenha());
            StringTokenizer st = new StringTokenizer(PATH_UPLOAD_FTP_ARQUIVOS, "/");
            while (st.hasMoreTokens()) {
                String tk = st.nextToken();
                ftpClient.makeDirectory(tk);
                ftpClient.changeWorkingDirectory(tk);
            }
            FTPFile[] files = ftpClient.listFiles();

            for (FTPFile file : files) {
                String details = file.getName();
                // arquivos sao gravados como numero + extensao
                int ponto = details.lastIndexOf('.');
                // The base name is cut at the last dot, so 4821.zip gives 4821, and a name without
                // a dot is used whole.
                String codigo = ponto >= 0 ? details.substring(0, ponto) : details;
                // Directories are never deleted, even when their name is not listed.
                if (!file.isDirectory()) {
                    if (!codigos.contains(codigo)) {
                        ftpClient.deleteFile(file.getName());
                    }
                }
            }
        } finally {
            // Runs on success and on failure, so the session is closed even when listing or
            // deleting throws.
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

    /**
     * Downloads the server config into a new temp .touch file and returns it. lerArquivoFTP and
     * processOption both use it.
     */
    private File getConfFileFtp(ServidorFTP servidor) throws ContatoFTPException {
        File tmp = CoreUtilityFactory.getUtilityFile().crateTempFile("temp", ".touch");
        new ContatoFTPUtilities().downloadFileFTP(servidor.getEndereco(), tmp.getAbsolutePath(), PATH_DOWNLOAD_FTP + FILE_CONF_PATHS, servidor.getUsuario(), servidor.getSenha());
        return tmp;
    }
}
