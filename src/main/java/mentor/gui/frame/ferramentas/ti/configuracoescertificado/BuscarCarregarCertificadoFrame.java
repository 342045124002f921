/*
 * Lets the user find which PKCS#11 token configuration works with a given PIN. It downloads an XML
 * list of candidates, then for each candidate downloads a preview image and a provider config file
 * and tries to open the token's key store with the password. The button hands testarCertificado to
 * a MentorRunnable. testarEParar wraps each attempt, records it as a TesteToken in the list and
 * stops the loop at the first attempt that does not throw. The winning config file is kept in
 * cfgFile, which showAndGetCfgFile returns; failing config files are deleted.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.CoreDownloadFile;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.properties.NetworkProperties;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class BuscarCarregarCertificadoFrame extends JPanel implements ActionListener, ListSelectionListener {

  // <editor-fold defaultstate="collapsed" desc="Variáveis">
  private Logger logger = Logger.getLogger(this.getClass());
  /**
   * Key under which NetworkProperties stores the list URL; when no value is stored,
   * testarCertificado saves defaultUrl under it so later runs read it back.
   */
  private final String URL_CFG = "URL.REPOSITORIO.CFG";
  private final String defaultUrl = "http://www.repositorio.example/mentor/conf_certificado_a3/conf_certificado_a3.xml";
  /**
   * Set together with cfgFile when an attempt succeeds; both keep their defaults, false and null,
   * if every attempt throws.
   */
  private boolean isConfigured;
  /**
   * Config file of the first attempt that did not throw; null until then.
   */
  private File cfgFile;
  private ContatoButton btnTestar;
  private ContatoLabel contatoLabel1;
  private ContatoPanel contatoPanel1;
  private ContatoScrollPane contatoScrollPane1;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane2;
  private ContatoLabel lblImage;
  private ContatoLabel lblStatus;
  private ContatoLabel lblTesteAtual;
  private ContatoList listTestes;
  private ContatoTextArea txtLog;
  private ContatoTextField txtSenha;
  // </editor-fold>

  public BuscarCarregarCertificadoFrame(String senha) {
    // Components must exist before initFields attaches listeners to them.
    initComponents();
    initFields();
    // Prefills the password, but testarCertificado reads it again from the field on each run, so
    // user edits take effect.
    this.txtSenha.setText(senha);
    
  }

  private void initFields() {
    btnTestar.addActionListener(this);
    listTestes.addListSelectionListener(this);
  }
  // <editor-fold defaultstate="collapsed" desc="Componentes">

  private void initComponents() {

    this.jScrollPane1 = new JScrollPane();
    this.txtLog = new ContatoTextArea();
    this.jScrollPane2 = new JScrollPane();
    this.listTestes = new ContatoList();
    this.contatoPanel1 = new ContatoPanel();
    this.btnTestar = new ContatoButton();
    this.lblStatus = new ContatoLabel();
    this.lblTesteAtual = new ContatoLabel();
    this.txtSenha = new ContatoTextField();
    this.contatoLabel1 = new ContatoLabel();
    this.contatoScrollPane1 = new ContatoScrollPane();
    this.lblImage = new ContatoLabel();

    // Layout puts the password panel across the top and, in row 7, the test list, image and log
    // side by side.
    setLayout(new GridBagLayout());

    this.jScrollPane1.setMinimumSize(new Dimension(500, 96));
    this.jScrollPane1.setPreferredSize(new Dimension(500, 96));
    this.txtLog.setEditable(false);
    this.txtLog.setColumns(20);
    this.txtLog.setRows(5);
    this.jScrollPane1.setViewportView(this.txtLog);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    add(this.jScrollPane1, gridBagConstraints);

    this.jScrollPane2.setMinimumSize(new Dimension(250, 130));
    this.jScrollPane2.setPreferredSize(new Dimension(250, 130));

    this.jScrollPane2.setViewportView(this.listTestes);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    gridBagConstraints.insets = new Insets(0, 0, 0, 3);
    add(this.jScrollPane2, gridBagConstraints);

    this.btnTestar.setText("Realizar busca e testar configurações");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;

    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    // Inside contatoPanel1 the constraints stack label (row 0), password (row 2), button (row 4),
    // status (row 5) and current test (row 6), each spanning two columns.
    contatoPanel1.add(this.btnTestar, gridBagConstraints);

    this.lblStatus.setText("Testando configurações");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    contatoPanel1.add(this.lblStatus, gridBagConstraints);

    this.lblTesteAtual.setText("Testando Safenet");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new Insets(3, 0, 0, 0);
    contatoPanel1.add(this.lblTesteAtual, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 2;
    contatoPanel1.add(this.txtSenha, gridBagConstraints);

    this.contatoLabel1.setText("Senha");

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;

    contatoPanel1.add(this.contatoLabel1, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.gridheight = 7;

    // The inner panel spans columns 0 to 2 and rows 0 to 6, above the list, image and log in row
    // 7.
    add(this.contatoPanel1, gridBagConstraints);

    this.lblImage.setHorizontalAlignment(SwingConstants.CENTER);
    this.contatoScrollPane1.setViewportView(this.lblImage);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.gridheight = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
    // Only the image pane has weights, so it takes any extra space when the panel grows.
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.1;

    add(this.contatoScrollPane1, gridBagConstraints);
  }
  // </editor-fold>

  @Override
  public void actionPerformed(ActionEvent e) {
    // <editor-fold defaultstate="collapsed" desc="Evento">
    if (e.getSource().equals(btnTestar)) {
      // The test is started through startThread rather than run directly in the event handler.
      startThread();
    }
    // </editor-fold>
  }

  private void testarCertificado() {

    String senha = this.txtSenha.getText();

    // Blank or whitespace-only passwords stop here, before any download.
    if ((senha == null) || (senha.trim().length() == 0)) {
      DialogsHelper.showInfo("Informe a senha.");
      return;
    }
    try {
      // Recupera url configurada.
      String url = NetworkProperties.getInstance().getOtherProperty(URL_CFG);
      if ((url == null) || (url.isEmpty())) {
        url = defaultUrl;
        NetworkProperties.getInstance().addOtherProperty(URL_CFG, url);
      }
      // Each child of the XML root is one candidate with nome, imagem and cfg children; imagem and
      // cfg hold URLs that getFile downloads.
      List<Element> ele = this.getElements(url);
      int i = 1;
      for (Element element : ele) {
        // i counts from 1, so with three candidates the status reads 1/3, then 2/3, then 3/3.
        lblStatus.setText("Testando configurações " + i + "/" + ele.size());
        Element descEle = element.getChild("nome");
        Element imgEle = element.getChild("imagem");
        Element tokenEle = element.getChild("cfg");
        String descricao = descEle.getText();
        String img = imgEle.getText();
        String token = tokenEle.getText();

        lblTesteAtual.setText("Testando " + descricao);

        File image = getFile(img, "image_", ".png");
        // Images are kept until exit because showItem displays them again on selection; the config
        // file is not marked this way, since a winning one is handed back to the caller.
        image.deleteOnExit();
        File cfg = getFile(token, "cfg_", ".cfg");

        // Stops at the first candidate whose test returns true; later candidates are never
        // downloaded.
        if (testarEParar(descricao, image, cfg, senha)) {
          return;
        }
        i++;
      }
    } catch (IOException ex) {
      // Only download and XML parsing failures reach these handlers; errors from each candidate's
      // test are caught inside testarEParar.
      logger.error(ex.getClass(), ex);
      DialogsHelper.showError("Erro ao tentar configurar o certificado.\n" + ex.getMessage());
    } catch (JDOMException ex) {
      logger.error(ex.getClass(), ex);
      DialogsHelper.showError("Erro ao tentar configurar o certificado.\n" + ex.getMessage());
    }
  }

  private List<Element> getElements(String url) throws IOException, JDOMException {
    SAXBuilder saxb = new SAXBuilder();
    // Nao carrega entidades nem DTDs externos do XML baixado.
    saxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
    saxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    saxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // The list itself is downloaded to a temp file before parsing and removed at exit.
    File xml = this.getFile(url, "configuracoes", ".xml");
    xml.deleteOnExit();
    Document doc = saxb.build(xml);
    // Returns the root's direct children only, in document order.
    return doc.getRootElement().getChildren();
  }

  private boolean testar(String descricao, File image, File cfg, String senha) throws Exception {
    // The image is shown before the token test so the user sees which device is being tried.
    this.lblImage.setIcon(new ImageIcon(image.getAbsolutePath()));
    boolean ret = testarCfg(descricao, cfg, senha);
    if (ret) {
      isConfigured = true;
      cfgFile = cfg;
    }
    return ret;
  }

  private File getFile(String url, String prefix, String ext) throws IOException {
    // createTempFile adds a unique part between prefix and ext, so each call gets a fresh file.
    File temp = File.createTempFile(prefix, ext);
    CoreDownloadFile.downloadFileToServer(temp, url);
    return temp;
  }

  private boolean testarCfg(String descricao, File cfg, String senha) throws Exception {
    // Java 9 on configures the PKCS#11 provider from the file's path.
    Provider p = Security.getProvider("SunPKCS11").configure(cfg.getAbsolutePath());
    // Each call configures and registers a new provider from this file, and the key store below is
    // bound to that instance.
    Security.addProvider(p);
    java.security.KeyStore ks
      = java.security.KeyStore.getInstance("pkcs11", p);

    // PKCS#11 has no stream to read, so the password serves as the token PIN; a wrong PIN or
    // missing device makes load throw.
    ks.load(null, senha.toCharArray());

    KeyStore.PrivateKeyEntry pkEntry = null;

    @SuppressWarnings("rawtypes")
    Enumeration aliasesEnum = ks.aliases();
    while (aliasesEnum.hasMoreElements()) {
      String alias = (String) aliasesEnum.nextElement();
      System.out.println(alias);
      // Takes the first alias that holds a key entry, reads it with the same password, and ignores
      // the rest.
      if (ks.isKeyEntry(alias)) {
        pkEntry = (KeyStore.PrivateKeyEntry) ks.getEntry(
          alias, new KeyStore.PasswordProtection(senha.toCharArray()));
        break;
      }
    }

    X509Certificate cert = (X509Certificate) pkEntry.getCertificate();
    Date dAfter = cert.getNotAfter();
    Date dBefore = cert.getNotBefore();
    // Validity is checked against the current time: expired first, then not yet valid, otherwise
    // usable. For example, notBefore tomorrow and notAfter next year gives the "not yet usable"
    // message.
    if (dAfter.before(new Date())) {
      DialogsHelper.showInfo("Certificado encontrado, mas vencido: " + DateUtil.dateToStr(dAfter, "dd/MM/yyyy hh:mm"));
    } else if (dBefore.after(new Date())) {
      DialogsHelper.showInfo("Certificado encontrado, mas ainda não pode ser usado. Aguarde até o dia: " + DateUtil.dateToStr(dBefore, "dd/MM/yyyy hh:mm"));
    } else {
      DialogsHelper.showInfo("Token encontrado. Feche a janela para finalizar.");
      lblTesteAtual.setText("Token encontrado: " + descricao);
    }
    // Returns true in all three cases, so an expired certificate also ends the search; only an
    // exception makes the attempt fail.
    return true;
  }

  private boolean testarEParar(String descricao, File image, File cfg, String senha) {
    boolean ret = false;
    // One TesteToken per attempt, added to the list whether the attempt passed or failed.
    TesteToken t = new TesteToken();
    t.setDescricao(descricao);
    t.setImagem(image);
    try {
      ret = this.testar(descricao, image, cfg, senha);
    } catch (Exception ex) {
      logger.error(ex.getClass(), ex);
      // Stack traces of failures pile up in the log area, separated by blank lines, and each is
      // also kept on its own entry for showItem.
      txtLog.append(getSTrackTrace(ex));
      txtLog.append("\n\n\n");
      t.setLog(getSTrackTrace(ex));
      ret = false;
    }
    if (!ret) {
      // Only failing config files are deleted; a passing one is referenced by cfgFile and must
      // remain.
      cfg.delete();
    }
    listTestes.addObject(t);
    return ret;

  }

  public static File showAndGetCfgFile(String senha) {
    ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
    BuscarCarregarCertificadoFrame b = new BuscarCarregarCertificadoFrame(senha);
    cd.setContentPane(b);
    cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
    cd.setLocationRelativeTo(null);
    cd.setVisible(true);
    // Returns null when no attempt succeeded or no test was run.
    return b.cfgFile;
  }

  private String getSTrackTrace(Exception ex) {
    StringWriter sw = new StringWriter();
    // printStackTrace writes into the StringWriter, whose buffer then holds the full trace text.
    PrintWriter pw = new PrintWriter(sw, true);
    ex.printStackTrace(pw);
    return sw.getBuffer().toString();
  }

  private void startThread() {
    MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Testando certifiacdo") {
      @Override
      public void run() {
        testarCertificado();
      }
    };
    // The runnable is registered with the main frame instead of being run here.
    MainFrame.getInstance().registerStartMentorRunnable(mr);
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    if (e.getSource().equals(listTestes)) {
      showItem();
    }
  }

  private void showItem() {
    TesteToken t = (TesteToken) listTestes.getSelectedValue();
    // The selection can be cleared, which gives null.
    if (t == null) {
      return;
    }
    this.lblImage.setIcon(new ImageIcon(t.getImagem().getAbsolutePath()));
    // Replaces the area's text with this entry's log only; entries for successful attempts carry
    // no log.
    this.txtLog.setText(t.log);
  }

  /**
   * Record of one attempt for the list; toString yields the description, the text a default list
   * renderer shows.
   */
  private class TesteToken {

    private String descricao;
    private File imagem;
    /**
     * Set only when the attempt threw, and then holds that stack trace.
     */
    private String log;

    public String getDescricao() {
      return descricao;
    }

    public void setDescricao(String descricao) {
      this.descricao = descricao;
    }

    public File getImagem() {
      return imagem;
    }

    public void setImagem(File imagem) {
      this.imagem = imagem;
    }

    public String getLog() {
      return log;
    }

    public void setLog(String log) {
      this.log = log;
    }

    @Override
    public String toString() {
      return descricao;
    }

  }

}
