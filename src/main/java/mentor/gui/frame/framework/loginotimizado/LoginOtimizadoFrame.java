/*
 * Shows the login window, checks the credentials and the chosen company, and then hands control to
 * the post-login startup once the Spring context is fully loaded. The constructor builds the form,
 * fills the company combo, restores the saved login and checks Caps Lock. Pressing Enter in the
 * password field or clicking the login button runs login(). On success, loginSucess saves
 * preferences and locks the fields. It may start a background context load with a per-user class
 * provider, and then starts LoginThread, which polls ConfApplicationContext and finishes on the
 * event thread. The password-change flow shares the volatile sessionLoaded and usuarioTrocarSenha
 * flags with the background threads, so it can be deferred until loading ends.
 */
package mentor.gui.frame.framework.loginotimizado;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoProgressBar;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPasswordField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import mentor.auxmain.AuxMainAfterLogin;
import mentor.auxmain.SpringMain;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.framework.login.ConfiguracaoServidorFrame;
import mentor.gui.frame.framework.login.ImageBackgroundPanel;
import mentor.gui.frame.framework.validacao.InserirSerialManual;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class LoginOtimizadoFrame extends ContatoFrame implements ActionListener {

    private Logger logger = Logger.getLogger(LoginOtimizadoFrame.class);
    /**
     * Wait window, created at most once by waitConectionBD; because this frame owns it, disposing
     * the frame disposes it too.
     */
    public JWindow meessagDialog;
    /**
     * Set to true by loginSucess before the background load starts, so isSucessfullyLogged reports
     * success while the context is still loading.
     */
    private boolean loginStatus = false;
    /**
     * Set to true only after checkUsuarioRegistrado has launched the background registration.
     */
    private boolean tentouRegistrar = false;
    /**
     * Written by LoadThread or LoginThread once the context reports fully loaded, and read on the
     * event thread by btnAlterarSenhaActionPerformed; volatile makes that write visible across
     * threads.
     */
    private volatile boolean sessionLoaded = false;
    /**
     * Raised when a password change is requested before loading ends; LoginThread reads it to
     * choose between the password change and the post-login startup.
     */
    private volatile boolean usuarioTrocarSenha = false;
    private ContatoButton btnAlterarSenha;
    private ContatoButton btnLogin;
    private ContatoComboBox cmbEmpresa;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private ImageBackgroundPanel imageBackgroundPanel1;
    private ContatoLabel jLabel1;
    private ContatoLabel lblAsterisco;
    private ContatoLabel lblCaps;
    private ContatoLabel lblConfiguracoes;
    private ContatoLabel lblInserirChave;
    private ContatoLabel lblLogin;
    private ContatoLabel lblPassword;
    private ContatoProgressBar progress;
    private ContatoTextField txtLogin;
    private JPasswordField txtPassword;

    /**
     * The order matters: afterShow needs cmbEmpresa to exist, and the saved login and Caps Lock
     * indicators need the fields created by initComponents.
     */
    public LoginOtimizadoFrame() {
        initComponents();
        setIconImage(Toolkit.getDefaultToolkit().getImage(ImageProviderFact.get().getImageIconSystem()));
        afterShow();
        setSize(680, 430);
        // Replaces the EXIT_ON_CLOSE set in initComponents; closing is instead handled by the
        // listener from setWindowListener, which calls System.exit(0).
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        txtPassword.addActionListener(this);
        btnLogin.addActionListener(this);
        setWindowListener();
        exibirLoginSalvo();
        capsLockIsActive();
    }

    private void initComponents() {

        imageBackgroundPanel1 = new ImageBackgroundPanel();
        progress = new ContatoProgressBar();
        contatoPanel2 = new ContatoPanel();
        txtLogin = new ContatoTextField();
        lblLogin = new ContatoLabel();
        jLabel1 = new ContatoLabel();
        cmbEmpresa = new ContatoComboBox();
        txtPassword = new JPasswordField();
        lblPassword = new ContatoLabel();
        btnLogin = new ContatoButton();
        lblConfiguracoes = new ContatoLabel();
        lblAsterisco = new ContatoLabel();
        lblCaps = new ContatoLabel();
        lblInserirChave = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        btnAlterarSenha = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Login...");
        setResizable(false);

        imageBackgroundPanel1.setLayout(new java.awt.GridBagLayout());

        // With a 266-pixel top inset, a 663-pixel horizontal pad and a six-column span, the
        // progress bar sits as a full-width strip along the bottom of row 9.
        progress.setMinimumSize(new java.awt.Dimension(10, 10));
        progress.setPreferredSize(new java.awt.Dimension(10, 10));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 663;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(266, 0, 0, 0);
        imageBackgroundPanel1.add(progress, gridBagConstraints);

        org.jdesktop.layout.GroupLayout contatoPanel2Layout = new org.jdesktop.layout.GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
                contatoPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(0, 0, Short.MAX_VALUE));
        contatoPanel2Layout.setVerticalGroup(
                contatoPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(0, 0, Short.MAX_VALUE));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        imageBackgroundPanel1.add(contatoPanel2, gridBagConstraints);

        txtLogin.setToolTipText("Informe seu Login");
        txtLogin.setMinimumSize(new java.awt.Dimension(318, 22));
        txtLogin.setPreferredSize(new java.awt.Dimension(318, 22));
        txtLogin.putClientProperty("ACCESS", 1);
        txtLogin.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        imageBackgroundPanel1.add(txtLogin, gridBagConstraints);

        lblLogin.setHorizontalAlignment(SwingConstants.RIGHT);
        lblLogin.setText("Login");
        lblLogin.setMinimumSize(new java.awt.Dimension(60, 20));
        lblLogin.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        imageBackgroundPanel1.add(lblLogin, gridBagConstraints);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Empresa");
        jLabel1.setMinimumSize(new java.awt.Dimension(60, 20));
        jLabel1.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
        imageBackgroundPanel1.add(jLabel1, gridBagConstraints);

        cmbEmpresa.setToolTipText("Selecione a Empresa a ser Logada");
        cmbEmpresa.setMinimumSize(new java.awt.Dimension(318, 22));
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(318, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        imageBackgroundPanel1.add(cmbEmpresa, gridBagConstraints);

        txtPassword.setToolTipText("Informe sua Senha");
        txtPassword.setMinimumSize(new java.awt.Dimension(318, 22));
        txtPassword.setPreferredSize(new java.awt.Dimension(318, 22));
        txtPassword.putClientProperty("ACCESS", 1);
        txtPassword.setDocument(new FixedLengthDocument(40));
        // Every key press in the password field re-reads the Caps Lock state.
        txtPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtPasswordKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        imageBackgroundPanel1.add(txtPassword, gridBagConstraints);

        lblPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPassword.setText("Senha");
        lblPassword.setMinimumSize(new java.awt.Dimension(60, 20));
        lblPassword.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
        imageBackgroundPanel1.add(lblPassword, gridBagConstraints);

        btnLogin.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnLogin.setText("Entrar");
        btnLogin.setToolTipText("Entrar");
        btnLogin.setFocusable(true);
        btnLogin.setMaximumSize(new java.awt.Dimension(120, 20));
        btnLogin.setMinimumSize(new java.awt.Dimension(159, 20));
        btnLogin.setPreferredSize(new java.awt.Dimension(159, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        imageBackgroundPanel1.add(btnLogin, gridBagConstraints);

        lblConfiguracoes.setForeground(new java.awt.Color(0, 102, 204));
        lblConfiguracoes.setText("Configurações");
        lblConfiguracoes.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblConfiguracoesMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblConfiguracoesMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblConfiguracoesMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 15, 6);
        imageBackgroundPanel1.add(lblConfiguracoes, gridBagConstraints);

        lblAsterisco.setText("*");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 160, 0, 0);
        imageBackgroundPanel1.add(lblAsterisco, gridBagConstraints);

        lblCaps.setText("* Caps Lock ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 30, 5);
        imageBackgroundPanel1.add(lblCaps, gridBagConstraints);

        lblInserirChave.setForeground(new java.awt.Color(0, 102, 204));
        lblInserirChave.setText("Inserir chave manual");
        lblInserirChave.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblInserirChaveMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblInserirChaveMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblInserirChaveMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 15, 6);
        imageBackgroundPanel1.add(lblInserirChave, gridBagConstraints);

        contatoLabel1.setText("O Mentor está indo para a WEB. Você deve notar alguns segundos a mais para logar.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(90, 0, 0, 0);
        imageBackgroundPanel1.add(contatoLabel1, gridBagConstraints);

        btnAlterarSenha.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAlterarSenha.setText("Alterar senha");
        btnAlterarSenha.setFocusable(true);
        btnAlterarSenha.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAlterarSenha.setMinimumSize(new java.awt.Dimension(159, 20));
        btnAlterarSenha.setPreferredSize(new java.awt.Dimension(159, 20));
        btnAlterarSenha.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarSenhaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        imageBackgroundPanel1.add(btnAlterarSenha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(imageBackgroundPanel1, gridBagConstraints);

    }

    private void lblConfiguracoesMouseEntered(MouseEvent evt) {
        lblConfiguracoes.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblConfiguracoesMouseExited(MouseEvent evt) {
        lblConfiguracoes.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void lblConfiguracoesMouseClicked(MouseEvent evt) {
        openConfiguracoes();
    }

    /**
     * Runs on the event thread, so the 100 ms sleep in capsLockIsActive pauses the UI on each key
     * press.
     */
    private void txtPasswordKeyPressed(KeyEvent evt) {

        capsLockIsActive();

    }

    private void lblInserirChaveMouseClicked(MouseEvent evt) {
        inserirChaveManual();
    }

    private void lblInserirChaveMouseEntered(MouseEvent evt) {
        lblInserirChave.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblInserirChaveMouseExited(MouseEvent evt) {
        lblInserirChave.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void btnAlterarSenhaActionPerformed(ActionEvent evt) {
        btnAlterarSenhaActionPerformed();
    }

    /**
     * initComponents always creates txtLogin first, so in practice this returns the constructed
     * field; the fallback branch builds a field with different settings.
     */
    private ContatoTextField getTxtLogin() {
        if (txtLogin == null) {
            txtLogin = new ContatoTextField();
            txtLogin.setToolTipText("Informe seu nome de usuário");
            txtLogin.setDocument(new FixedLengthDocument(10));
        }
        return txtLogin;
    }

    private JPasswordField getTxtPassword() {
        if (txtPassword == null) {
            txtPassword = new JPasswordField();
            txtPassword.setToolTipText("Informe sua senha");
            txtPassword.setDocument(new FixedLengthDocument(10));
        }
        return txtPassword;
    }

    /**
     * Always returns true without doing any work.
     */
    public static boolean executeLogin() {
        return true;
    }

    public void afterShow() {
        carregarEmpresas();
    }

    public ContatoButton getButtonLogin() {
        return btnLogin;
    }

    public void setBtnLogin(ContatoButton btnLogin) {
        this.btnLogin = btnLogin;
    }

    public ContatoComboBox getCmbEmpresa() {
        return cmbEmpresa;
    }

    public void setCmbEmpresa(ContatoComboBox cmbEmpresa) {
        this.cmbEmpresa = cmbEmpresa;
    }

    public void setTxtLogin(ContatoTextField txtLogin) {
        this.txtLogin = txtLogin;
    }

    public void setTxtPassword(JPasswordField txtPassword) {
        this.txtPassword = txtPassword;
    }

    public String getTextLogin() {
        return txtLogin.getText();
    }

    /**
     * Despite the getter-style name, this writes the given text into the login field.
     */
    public void getTextLogin(String text) {
        txtLogin.setText(text);
    }

    /**
     * Builds a new String from the char array returned by JPasswordField on every call.
     */
    public String getTextPassword() {
        return new String(txtPassword.getPassword());
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * A JPasswordField fires an action on Enter, so pressing Enter in the password field logs in
     * just as the button does; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if ((e.getSource().equals(btnLogin)) || (e.getSource().equals(txtPassword))) {
            doLogin();
        }
    }

    /**
     * Covers only the login, password, company and login controls; the password-change button is
     * not affected.
     */
    public void enableDisableFields(Boolean enable) {
        txtLogin.setEnabled(enable);
        txtPassword.setEnabled(enable);
        cmbEmpresa.setEnabled(enable);
        btnLogin.setEnabled(enable);
    }

    private void doLogin() {
        login();
    }

    /**
     * Runs on the event thread. Rejections from the company and active-user checks are thrown as
     * plain exceptions so that the shared catch below shows their message.
     */
    private void login() {
        try {
            // The login is upper-cased before every lookup, so "joao" and "JOAO" resolve to the
            // same user; String.valueOf turns a null text into "null" instead of throwing.
            String login = String.valueOf(getTxtLogin().getText()).toUpperCase();
            String password = new String(getTxtPassword().getPassword());
            // Both the raw password and its MD5 digest go to getUsuario, so the service can match
            // either form.
            String passwordMD5 = ToolMD5.md5(new String(getTxtPassword().getPassword()));
            LoginOtimizadoEmpresa emp = (LoginOtimizadoEmpresa) cmbEmpresa.getSelectedItem();

            boolean loginSucess = false;
            Long idUsuario = null;

            // A master match skips the user lookup, the company permission check and the active
            // check, and uses id 0. setInfoLogged and getProvider treat any id of 0 or less as the
            // master.
            if (ServiceLoginOtimizado.validateMaster(login, password)) {
                loginSucess = true;
                idUsuario = 0L;
            } else {
                // A null id means the login and password did not match; the method returns with no
                // further checks.
                idUsuario = ServiceLoginOtimizado.getUsuario(login, password, passwordMD5);
                if (idUsuario == null) {
                    DialogsHelper.showInfo("Usuario/Senha inválidos.");
                    return;
                } else {
                    Boolean validarEmp = ServiceLoginOtimizado.validarEmpresa(emp, idUsuario);
                    if (!validarEmp) {
                        throw new Exception("Você não possui permissões para acessar esta empresa!");
                    }
                    Boolean usuarioAtivo = ServiceLoginOtimizado.getUsuarioAtivo(idUsuario);
                    if (!usuarioAtivo) {
                        throw new Exception("Usuário Inativo!");
                    }

                }
            }

            // b stays 0 when the combo has one item or none, so the login goes ahead without
            // asking. With two or more companies, only an answer of 0 from showQuestion continues.
            int b = 0;
            if (cmbEmpresa.getItemCount() > 1) {
                b = ContatoDialogsHelper.showQuestion("Deseja realmente entrar nesta empresa?");
            }

            if (b == 0) {
                loginSucess(idUsuario, emp);
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar a senha.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // The exception chain is searched for the marker text, so a user-limit failure from a
            // nested cause still gets its own message.
            if (ExceptionUtilities.findMessage(ex, "NR_USUARIOS_EXCEDIDOS")) {
                DialogsHelper.showError("Número de usuários/conexões excedidos.");
            } else {
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Returns true when the user already has a non-empty registration code, or has no identifier
     * (null or 0). Otherwise it starts background registration and returns false, and the wait
     * task itself continues to the post-login startup.
     */
    private boolean checkUsuarioRegistrado(final Usuario usuario) {

        if ((usuario.getCodigoRegistro() != null) && (usuario.getCodigoRegistro().length() > 0)) {
            return true;
        } else if ((usuario.getIdentificador() != null) && (usuario.getIdentificador() != 0)) {
            ExecuteWithWait e = () -> {
                try {
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("servidor", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
                    cq.setAttribute("user", usuario);
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // On success, the user object returned by the service replaces the logged-in
                    // user in StaticObjects.
                    Usuario user = (Usuario) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviaRegistroAtualizaUsuario");
                    StaticObjects.setLogedUsuario(user);
                    DialogsHelper.showInfo("Seu registro foi realizado com sucesso. Entre normalmente.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    ShowErrorMsgLogFrame.showDialog(LoginOtimizadoFrame.this, "Não foi possível registrar seu usuário. Verifique com o seu TI o erro ou contate nosso suporte.\n É necessário registrar-se na Touch para suporte. Por ora não será obrigatório, mas em breve será, sendo importante verificar o motivo do não registro.\n Entre normalmente no sistema.\n\n", ex);
                }
                // This runs whether or not registration succeeded, so a failed registration still
                // lets the user in after the error dialog.
                try {
                    doAfterLogininMentor();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    ShowErrorMsgLogFrame.showDialog(LoginOtimizadoFrame.this, ex.getMessage(), ex);
                }
            };

            // The registration task runs through ThreadExecuteWithWait with a wait message, and
            // the flag is set right after the call.
            ThreadExecuteWithWait.execute(e, "Registrando nos servidores da Touch.");
            tentouRegistrar = true;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Closing the window ends the JVM, because the default close operation was set to do nothing.
     */
    private void setWindowListener() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }

    /**
     * The text is used only on the first call; while a window exists, later calls change nothing.
     */
    public void waitConectionBD(String str) {
        if (meessagDialog == null) {
            meessagDialog = new JWindow(this);
            ContatoLabel cl = new ContatoLabel(str);
            cl.setFont(new Font("Times New Roman", Font.BOLD, 14));
            cl.setPreferredSize(new Dimension(600, 60));
            cl.setMinimumSize(cl.getPreferredSize());
            cl.setHorizontalAlignment(ContatoLabel.CENTER);
            meessagDialog.setSize(cl.getPreferredSize());
            meessagDialog.setContentPane(cl);
            meessagDialog.setLocationRelativeTo(null);
            meessagDialog.setVisible(true);
        }
    }

    private void exibirLoginSalvo() {
        String login = MentorProperties.getInstance().getLogin();
        txtLogin.setText(login);
    }

    /**
     * When a login was restored from properties, focus goes straight to the password field so the
     * user can type it and press Enter.
     */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (txtLogin.getText() != null && txtLogin.getText().trim().length() > 0) {
            txtPassword.requestFocus();
            txtPassword.requestFocusInWindow();
        }
    }

    /**
     * The settings dialog is modal, so the code after it waits until the dialog closes.
     */
    private void openConfiguracoes() {
        ConfiguracaoServidorFrame c = new ConfiguracaoServidorFrame(this, true);
        c.setLocationRelativeTo(null);
        c.setModal(true);
        c.setVisible(true);
        // The JVM exits after the settings dialog closes, whether or not anything was changed, so
        // new server settings apply only on the next start.
        DialogsHelper.showInfo("O sistema será encerrado para que as alterações tenham efeito. Por favor, entre novamente.");
        System.exit(0);

    }

    /**
     * Caps Lock on: a red two-pixel password border, a bold red asterisk and the warning label.
     * Caps Lock off: a one-pixel gray border with both labels hidden.
     */
    private void capsLockIsActive() {
        try {
            Thread.sleep(100);

            // getLockingKeyState can throw UnsupportedOperationException on platforms without that
            // support; only InterruptedException is caught here.
            if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
                txtPassword.setBorder(new LineBorder(Color.RED, 2));
                lblAsterisco.setForeground(Color.red);
                lblAsterisco.setFont(new Font(lblAsterisco.getFont().getName(), Font.BOLD, 12));
                lblAsterisco.setVisible(true);
                lblCaps.setVisible(true);
            } else {
                txtPassword.setBorder(new LineBorder(Color.gray, 1));
                lblAsterisco.setVisible(false);
                lblCaps.setForeground(Color.red);
                lblCaps.setVisible(false);
            }
        } catch (InterruptedException ex) {
            logger.error(ex.getMessage());
        }
    }

    private void inserirChaveManual() {
        new InserirSerialManual().showFrame();
    }

    public boolean isSucessfullyLogged() {
        return isLoginStatus();
    }

    /**
     * Hides the progress bar; LoadThread does the same once loading ends.
     */
    public void sessionFactoryLoaded() {
        progress.setVisible(false);
    }

    /**
     * Runs after all credential checks have passed. It persists preferences, locks the login
     * controls, shows the wait window and then starts the loaders. Failures here are only logged
     * and shown, and loginStatus may already be true.
     */
    private void loginSucess(final Long idUsuario, final LoginOtimizadoEmpresa emp) {
        try {
            getLogger().debug("Valid login");
            MentorProperties.getInstance().setLogin(txtLogin.getText());
            // The company is stored by combo index, not by identifier, and carregarEmpresas
            // restores it by that index on the next start.
            MentorProperties.getInstance().setLastLoggedEmpresa(String.valueOf(cmbEmpresa.getSelectedIndex()));
            btnLogin.setEnabled(false);
            txtPassword.setEnabled(false);
            setLoginStatus(true);
            waitConectionBD("Aguarde um instante enquanto configuramos o Mentor para você.");

            // This starts a load only in optimized mode. LoginThread always waits for the context
            // to report fully loaded, whichever code starts the load.
            checkForStartFastSessionFactory(idUsuario);
            new LoginThread(idUsuario, emp).start();

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * In optimized mode, this starts two threads: one builds the full database context with the
     * user's class provider, and LoadThread advances the progress bar until the load completes.
     */
    public void checkForStartFastSessionFactory(final long idUsuario) throws Exception {

        if (ServiceLoginOtimizado.usaLoginOtimizado()) {

            new Thread() {
                public void run() {
                    try {
                        Date begin = new Date();
                        SpringMain.iniciarFullBD(getProvider(idUsuario));
                        Date end = new Date();
                        // Elapsed milliseconds divided by 1000.0 give seconds, so a 2500 ms load
                        // prints 2.5.
                        System.out.println("\n\n Tempo gasto(segundos): " + (end.getTime() - begin.getTime()) / 1000.0);
                    } catch (Exception ex) {
                        LoginOtimizadoFrame.this.logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }.start();

            new LoadThread().start();
        }
    }

    /**
     * Inicia os spring Full
     */
    public void checkForStartFullSessionFactory() throws Exception {

        // This is the counterpart of the fast path: it runs only when optimized login is off, and
        // it always loads every VO class through ConfSpringVoClassProviderAll.
        if (!ServiceLoginOtimizado.usaLoginOtimizado()) {

            new Thread() {
                public void run() {
                    try {
                        Date begin = new Date();
                        SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
                        Date end = new Date();
                        System.out.println("\n\n Tempo gasto(segundos): " + ((end.getTime() - begin.getTime()) / 1000.0));
                    } catch (Exception ex) {
                        LoginOtimizadoFrame.this.logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            }.start();

            new LoadThread().start();
        }
    }

    /**
     * Both lookups go through DAOs, so this is called only after the context is fully loaded. The
     * company is looked up by the identifier of the chosen combo item.
     */
    private void setInfoLogged(Long idUsuario, LoginOtimizadoEmpresa emp) throws ExceptionService {
        StaticObjects.setLogedEmpresa(
                (Empresa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEmpresa(), emp.getIdentificador()));
        // A null or non-positive id is the master path from login(), which uses id 0.
        if ((idUsuario == null) || (idUsuario <= 0)) {
            StaticObjects.setLogedUsuario(
                    ServiceLoginOtimizado.getMaster("MASTER", "<master-password>"));
        } else {
            StaticObjects.setLogedUsuario(
                    (Usuario) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOUsuario(), idUsuario));
        }
    }

    /**
     * Only a positive user id can get a reduced provider. The master id 0, a null id, an empty
     * class list or a lookup failure all fall back to the provider with every class.
     */
    private ConfSpringVoClassProvider getProvider(
            final Long idUsuario) {

        final ConfSpringVoClassProviderAll full = new ConfSpringVoClassProviderAll();
        if ((idUsuario != null) && (idUsuario > 0)) {
            try {
                final Class[] voClasses = ServiceLoginOtimizado.getVoClasses(idUsuario);

                if ((voClasses == null) || (voClasses.length == 0)) {
                    return full;
                }

                System.out.println("Classes carregadas " + voClasses.length);

                // The provider is returned as a lambda over the user's class array. For example, a
                // user with 40 permitted classes gets a context built from those 40 instead of all
                // of them.
                return () -> voClasses;
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                return full;
            }
        }

        return full;
    }

    /**
     * Polls ConfApplicationContext every 400 ms and moves the bar one step each time; for example,
     * a 10-second load adds about 25 to the value. It updates Swing components from this
     * background thread.
     */
    private class LoadThread extends Thread {

        public LoadThread() {
        }

        public void run() {
            while (!ConfApplicationContext.isSpringFullyLoaded()) {
                progress.setValue(progress.getValue() + 1);
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A password change requested after this point runs right away instead of being
            // deferred.
            sessionLoaded = true;
            progress.setVisible(false);
        }
    }

    /**
     * Carries the verified user id and company from loginSucess across the wait for the context.
     * It then switches to the event thread, because loginInMentor updates Swing and may open
     * dialogs.
     */
    private class LoginThread extends Thread {

        Long idUsuario;
        LoginOtimizadoEmpresa emp;

        public LoginThread(Long idUsuario, LoginOtimizadoEmpresa emp) {
            this.idUsuario = idUsuario;
            this.emp = emp;
        }

        public void run() {

            // This loop has no timeout; if the context never reports fully loaded, the thread
            // keeps polling.
            while (!ConfApplicationContext.isSpringFullyLoaded()) {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            sessionLoaded = true;
            SwingUtilities.invokeLater(this::loginInMentor);
        }

        private void loginInMentor() {
            try {

                setInfoLogged(idUsuario, emp);

                // A password change deferred during loading resumes here and leaves the login
                // window open. Otherwise the frame is disposed and startup continues.
                if (usuarioTrocarSenha) {
                    btnAlterarSenhaActionPerformed();
                } else {
                    doAfterLogininMentor();
                }

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // Enter in the password field tries again, after a password change or an error.
            txtPassword.setEnabled(true);
        }
    }

    /**
     * The frame is disposed before the post-login startup, which also removes the wait window
     * owned by this frame.
     */
    private void doAfterLogininMentor() throws Exception {
        this.dispose();
        AuxMainAfterLogin.afterLogin();
    }

    /**
     * Fills the combo from the service and restores the last selected index. Any failure,
     * including a null list or an unparseable saved index, is caught here and shown as an error
     * dialog.
     */
    public void carregarEmpresas() {
        List lista = null;
        try {
            lista = ServiceLoginOtimizado.getEmpresas();
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            getCmbEmpresa().setModel(model);
            String lastLoggedEmpresa = MentorProperties.getInstance().getLastLoggedEmpresa();
            if ((lastLoggedEmpresa != null) && (lastLoggedEmpresa.length() > 0)) {
                // For example, a saved "2" selects the third company when at least three are
                // loaded; with only two loaded, the default selection stays.
                Integer i = Integer.parseInt(lastLoggedEmpresa);
                if (i < cmbEmpresa.getModel().getSize()) {
                    cmbEmpresa.setSelectedIndex(i);
                }
            }
        } catch (Throwable e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao carregar as empresas." + e.getMessage());
        }
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Verifies the typed login and password against the stored Login record, then asks for a new
     * password twice and saves its MD5 digest. This needs the full context, hence the deferral
     * below.
     */
    private void btnAlterarSenhaActionPerformed() {

        ///está aqui para trancar o loader, e tanto depois ser chamado pôr lá no login (método doafter) como disparar o evento caso o login ja esteja carregado
        if (!sessionLoaded) {
            // Only the flag and the wait window are set here; LoginThread reads the flag once
            // loading ends and calls this method again.
            usuarioTrocarSenha = true;
            waitConectionBD("Aguarde um instante enquanto configuramos o Mentor para você.");
            return;
        }

        // The flag is cleared before any checks, so a failed change does not run again
        // automatically.
        usuarioTrocarSenha = false;

        try {
            String login = txtLogin.getText().toUpperCase();
            char[] senha = txtPassword.getPassword();

            // Login records are keyed by the upper-cased login, matching the form used in login().
            Login l = (Login) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLoginDAO(), login);

            if (l == null) {
                DialogsHelper.showInfo("Login/Senha inválidos.");
                return;
            }

            // The stored password is compared as an MD5 digest of the typed password, so only a
            // login whose stored value is that digest can pass here.
            if (!l.getSenha().equals(ToolMD5.md5(new String(senha)))) {
                DialogsHelper.showInfo("Login/Senha inválidos.");
                return;
            }

            String senha1 = DialogsHelper.showInputPassword("Informe a nova senha");
            String senha2 = DialogsHelper.showInputPassword("Informe novamente a nova senha");

            // Both entries must be non-empty before they are compared; a mismatch only shows a
            // message and saves nothing.
            if (senha1.equals("") || senha2.equals("")) {
                DialogsHelper.showError("A senha não pode ser vazia!");
                return;
            }

            if (senha1.equals(senha2)) {
                l.setSenha(ToolMD5.md5(senha2));
                Service.simpleSave(DAOFactory.getInstance().getLoginDAO(), l);
                // The password field is cleared so the user must type the new password for the
                // next attempt.
                txtPassword.setText(null);
                DialogsHelper.showInfo("Senha alterada com sucesso. Tente o login novamente.");
            } else {
                DialogsHelper.showInfo("As senhas não conferem.");
            }

        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao alterar o Login.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Login.");
        }
    }

}
