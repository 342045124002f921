/*
 * Shows the login window and drives sign-in. The constructor builds the form and starts two
 * background threads: one advances the progress bar until the Spring context reports it is fully
 * loaded, and one fills the company combo and restores the last selected company. Pressing Enter
 * in the password field or clicking the login button calls doLogin. If companies are still
 * loading, doLogin shows a wait window, and the loader calls doLogin again when it finishes.
 * Otherwise a helper thread waits for Spring and then runs doLoginAfterLoaded on the event thread.
 * That method validates the credentials through the login service, may force profile completion or
 * user registration, and on success disposes the frame and hands over to AuxMainAfterLogin.
 */
package mentor.gui.frame.framework.login;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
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
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import mentor.auxmain.AuxMainAfterLogin;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.configuracoes.user.UserFrame;
import mentor.gui.frame.framework.validacao.InserirSerialManual;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.model.impl.EmpresaLogin;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;

import util.ExceptionUtilities;

public class LoginFrame extends ContatoFrame implements ActionListener{

    /**
     * Placeholder instance that is never started; afterShow replaces it with a fresh thread and
     * starts that one.
     */
    private LoadThread loadThread = new LoadThread();
    /**
     * Placeholder as well; afterShow replaces it. Its terminate flag is what doLogin checks to
     * decide whether companies are ready.
     */
    private LoadEmpresas loadEmpresas = new LoadEmpresas();
    /**
     * Read by doLoginAfterLoaded to gate the profile and registration checks; in this class it is
     * assigned only through setEmpresa.
     */
    private Empresa empresa = null;
    private Logger logger = Logger.getLogger(LoginFrame.class);
    private Image image;
    /**
     * Undecorated wait window shared by waitConectionBD, the company loader and
     * doLoginAfterLoaded; a non-null value stops waitConectionBD from opening a second one.
     */
    public JWindow meessagDialog;
    /**
     * Set once a wait window has been opened by a login attempt; LoadEmpresas reads it after
     * loading to replay a login requested while companies were still loading.
     */
    private boolean logar = false;
    /**
     * Becomes true only on a fully accepted login, just before the frame is disposed; exposed
     * through isLoginStatus and isSucessfullyLogged.
     */
    private boolean loginStatus = false;
    /**
     * Limits the registration attempt to one per frame: after the first try,
     * checkUsuarioRegistrado lets later logins through even without a registration code.
     */
    private boolean tentouRegistrar = false;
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

    public LoginFrame() {
        // Components must exist before anything below touches them, since afterShow starts threads
        // that write to progress and cmbEmpresa.
        initComponents();
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(ImageProviderFact.get().getImageIconSystem()));
        this.afterShow();
        this.setSize(680, 430);
        // Overrides the EXIT_ON_CLOSE set in initComponents; closing is handled instead by the
        // listener from setWindowListener, which calls System.exit(0).
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Both registrations go to actionPerformed, so pressing Enter in the password field and
        // clicking the button both start a login.
        this.txtPassword.addActionListener(this);
        this.btnLogin.addActionListener(this);
        this.setWindowListener();
        // Prefills the last saved login, which lets setVisible move focus straight to the password
        // field.
        this.exibirLoginSalvo();
        // Sets the Caps Lock indicator once at startup, before any key is pressed.
        this.capsLockIsActive();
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
        btnAlterarSenha = new ContatoButton();
        btnLogin = new ContatoButton();
        lblConfiguracoes = new ContatoLabel();
        lblAsterisco = new ContatoLabel();
        lblCaps = new ContatoLabel();
        lblInserirChave = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Login...");
        setResizable(false);

        // Rows used below: 1 login, 3 password, 5 company, 7 buttons, 9 footer. Column 1 holds the
        // labels, and columns 2 and 3 hold the 318-pixel fields.
        imageBackgroundPanel1.setLayout(new GridBagLayout());

        progress.setMinimumSize(new java.awt.Dimension(10, 10));
        progress.setPreferredSize(new java.awt.Dimension(10, 10));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        // The internal horizontal padding of 663 stretches the 10-pixel bar across almost all of
        // the 680-pixel frame; the 266 top inset pushes it toward the bottom.
        gridBagConstraints.ipadx = 663;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(266, 0, 0, 0);
        imageBackgroundPanel1.add(progress, gridBagConstraints);

        // The panel gets no children; its layout only declares a flexible gap whose minimum and
        // preferred sizes are zero.
        GroupLayout contatoPanel2Layout = new GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        contatoPanel2Layout.setVerticalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        imageBackgroundPanel1.add(contatoPanel2, gridBagConstraints);

        txtLogin.setToolTipText("Informe seu Login");
        txtLogin.setMinimumSize(new java.awt.Dimension(318, 22));
        txtLogin.setPreferredSize(new java.awt.Dimension(318, 22));
        txtLogin.putClientProperty("ACCESS", 1);
        txtLogin.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        imageBackgroundPanel1.add(txtLogin, gridBagConstraints);

        lblLogin.setHorizontalAlignment(SwingConstants.RIGHT);
        lblLogin.setText("Login");
        lblLogin.setMinimumSize(new java.awt.Dimension(60, 20));
        lblLogin.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        imageBackgroundPanel1.add(lblLogin, gridBagConstraints);

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Empresa");
        jLabel1.setMinimumSize(new java.awt.Dimension(60, 20));
        jLabel1.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
        imageBackgroundPanel1.add(jLabel1, gridBagConstraints);

        cmbEmpresa.setToolTipText("Selecione a Empresa a ser Logada");
        cmbEmpresa.setMinimumSize(new java.awt.Dimension(318, 22));
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(318, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        imageBackgroundPanel1.add(cmbEmpresa, gridBagConstraints);

        txtPassword.setToolTipText("Informe sua Senha");
        txtPassword.setMinimumSize(new java.awt.Dimension(318, 22));
        txtPassword.setPreferredSize(new java.awt.Dimension(318, 22));
        txtPassword.putClientProperty("ACCESS", 1);
        txtPassword.setDocument(new FixedLengthDocument(40));
        txtPassword.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtPasswordKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        imageBackgroundPanel1.add(txtPassword, gridBagConstraints);

        lblPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPassword.setText("Senha");
        lblPassword.setMinimumSize(new java.awt.Dimension(60, 20));
        lblPassword.setPreferredSize(new java.awt.Dimension(60, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
        imageBackgroundPanel1.add(lblPassword, gridBagConstraints);

        btnAlterarSenha.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard())); 
        btnAlterarSenha.setText("Alterar senha");
        btnAlterarSenha.setFocusable(true);
        btnAlterarSenha.setMaximumSize(new Dimension(120, 20));
        // The minimum and preferred widths of 159 are half of the 318-pixel fields, so the two
        // buttons in columns 2 and 3 line up under the fields.
        btnAlterarSenha.setMinimumSize(new Dimension(159, 20));
        btnAlterarSenha.setPreferredSize(new Dimension(159, 20));
        btnAlterarSenha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAlterarSenhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        imageBackgroundPanel1.add(btnAlterarSenha, gridBagConstraints);

        btnLogin.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); 
        btnLogin.setText("Entrar");
        btnLogin.setToolTipText("Entrar");
        btnLogin.setFocusable(true);
        btnLogin.setMaximumSize(new Dimension(120, 20));
        btnLogin.setMinimumSize(new Dimension(159, 20));
        btnLogin.setPreferredSize(new Dimension(159, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        imageBackgroundPanel1.add(btnLogin, gridBagConstraints);

        lblConfiguracoes.setForeground(new Color(0, 102, 204));
        lblConfiguracoes.setText("Configurações");
        lblConfiguracoes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblConfiguracoesMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                lblConfiguracoesMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                lblConfiguracoesMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 15, 6);
        imageBackgroundPanel1.add(lblConfiguracoes, gridBagConstraints);

        lblAsterisco.setText("*");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 3 starts 159 pixels into the 318-pixel password field, so a 160-pixel left inset
        // places the asterisk just past the field's right edge.
        gridBagConstraints.insets = new java.awt.Insets(2, 160, 0, 0);
        imageBackgroundPanel1.add(lblAsterisco, gridBagConstraints);

        lblCaps.setText("* Caps Lock ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 30, 5);
        // lblCaps shares cell (4, 9) with lblInserirChave; its 30-pixel bottom inset against the
        // link's 15 stacks the warning above the link.
        imageBackgroundPanel1.add(lblCaps, gridBagConstraints);

        lblInserirChave.setForeground(new Color(0, 102, 204));
        lblInserirChave.setText("Inserir chave manual");
        lblInserirChave.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblInserirChaveMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                lblInserirChaveMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                lblInserirChaveMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 15, 6);
        imageBackgroundPanel1.add(lblInserirChave, gridBagConstraints);

        contatoLabel1.setText("O Mentor está indo para a WEB. Você deve notar alguns segundos a mais para logar.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(90, 0, 0, 0);
        imageBackgroundPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(imageBackgroundPanel1, gridBagConstraints);

    }

    private void btnAlterarSenhaActionPerformed(ActionEvent evt) {
        // Ignores the event and runs the password-change flow.
        btnAlterarSenhaActionPerformed();
    }

    private void lblConfiguracoesMouseEntered(MouseEvent evt) {
        lblConfiguracoes.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblConfiguracoesMouseExited(MouseEvent evt) {
        lblConfiguracoes.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void lblConfiguracoesMouseClicked(MouseEvent evt) {
        this.openConfiguracoes();
    }

    private void txtPasswordKeyPressed(KeyEvent evt) {
        // Re-checks Caps Lock on every key pressed in the password field, so the red border and
        // warning follow the key state.
        this.capsLockIsActive();
    }

    private void lblInserirChaveMouseClicked(MouseEvent evt) {
        this.inserirChaveManual();
    }

    private void lblInserirChaveMouseEntered(MouseEvent evt) {
        lblInserirChave.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblInserirChaveMouseExited(MouseEvent evt) {
        lblInserirChave.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Returns the field built in initComponents; the lazy branch runs only if the field was set to
     * null, for example through setTxtLogin(null).
     */
    private ContatoTextField getTxtLogin() {
        if (this.txtLogin == null) {
            this.txtLogin = new ContatoTextField();
            this.txtLogin.setToolTipText("Informe seu nome de usuário");
            this.txtLogin.setDocument(new FixedLengthDocument(10));
        }
        return this.txtLogin;
    }

    /**
     * Same lazy pattern as getTxtLogin; used by doLoginAfterLoaded to read the password.
     */
    private JPasswordField getTxtPassword() {
        if (this.txtPassword == null) {
            this.txtPassword = new JPasswordField();
            this.txtPassword.setToolTipText("Informe sua senha");
            this.txtPassword.setDocument(new FixedLengthDocument(10));
        }
        return this.txtPassword;
    }

    public static boolean executeLogin() {
        // Always returns true and reads no state.
        return true;
    }

    /**
     * Changes the password only after checking the current one. It looks up the Login record by
     * the upper-cased login text, compares the stored value with the MD5 of the typed password,
     * asks twice for the new password, and saves its MD5. A missing record and a wrong password
     * give the same message.
     */
    private void btnAlterarSenhaActionPerformed() {
        try {
            // Upper-casing means that "admin" and "ADMIN" find the same record.
            String login = this.txtLogin.getText().toUpperCase();
            char[] senha = this.txtPassword.getPassword();
            Login l = (Login) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLoginDAO(), login);                      
            if (l == null) {
                DialogsHelper.showInfo("Login/Senha inválidos.");
                return;
            }
            if (!l.getSenha().equals(ToolMD5.md5(new String(senha)))) {
                DialogsHelper.showInfo("Login/Senha inválidos.");
                return;
            }
            String senha1 = DialogsHelper.showInputPassword("Informe a nova senha");
            String senha2 = DialogsHelper.showInputPassword("Informe novamente a nova senha");
            // Rejects the change if either entry is empty, before comparing the two entries.
            if (senha1.equals("") || senha2.equals("")) {
                DialogsHelper.showError("A senha não pode ser vazia!");
                return;
            }
            if (senha1.equals(senha2)) {
                l.setSenha(ToolMD5.md5(senha2));
                Service.simpleSave(DAOFactory.getInstance().getLoginDAO(), l);
                // Clears the password field so the next login must use the new password.
                this.txtPassword.setText(null);
                DialogsHelper.showInfo("Senha alterada com sucesso. Tente o login novamente.");
            } else {
                DialogsHelper.showInfo("As senhas não conferem.");
                return;
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao alterar o Login.");
            return;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Login.");
        }
    }

    /**
     * Starts the progress animation and the company loader in parallel. Each call creates new
     * Thread objects, because a Thread cannot be started twice.
     */
    public void afterShow() {
        this.loadThread = new LoadThread();
        this.loadThread.start();
        this.loadEmpresas = new LoadEmpresas();
        // Lowest priority, so loading the company list competes less with the progress thread and
        // the UI.
        this.loadEmpresas.setPriority(Thread.MIN_PRIORITY);
        this.loadEmpresas.start();
    }

    public ContatoButton getButtonLogin() {
        return this.btnLogin;
    }

    public void setBtnLogin(ContatoButton btnLogin) {
        this.btnLogin = btnLogin;
    }

    public ContatoComboBox getCmbEmpresa() {
        return this.cmbEmpresa;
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

    public Empresa getEmpresa() {
        return this.empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getTextLogin() {
        return this.txtLogin.getText();
    }

    /**
     * Despite the getter-style name, this writes the given text into the login field.
     */
    public void getTextLogin(String text) {
        this.txtLogin.setText(text);
    }

    public String getTextPassword() {
        // Builds a new String from the char array on each call.
        return new String(this.txtPassword.getPassword());
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source check keeps other registered components from triggering a login.
        if ((e.getSource().equals(this.btnLogin)) || (e.getSource().equals(this.txtPassword))){
            this.doLogin();
        }
    }

    /**
     * Applies the same enabled state to all five inputs together.
     */
    public void enableDisableFields(Boolean enable) {
        this.txtLogin.setEnabled(enable);
        this.txtPassword.setEnabled(enable);
        this.cmbEmpresa.setEnabled(enable);
        this.btnLogin.setEnabled(enable);
        this.btnAlterarSenha.setEnabled(enable);
    }

    private void doLogin() {
        // Opens the wait window and sets logar, unless a window is already open.
        this.waitConectionBD("Aguarde um instante enquanto configuramos o Mentor para você.");
        // Companies are not loaded yet: return now. LoadEmpresas sees logar set and calls doLogin
        // again after filling the combo.
        if (!this.loadEmpresas.terminate) {
            return;
        }
        // Waits for the Spring context before validating the login
        new Thread() {
            @Override
            public void run() {
                // Polls every 200 ms on this helper thread so the event thread is not blocked
                // while Spring finishes loading; an interrupt is logged and polling continues.
                while (!ConfApplicationContext.isSpringFullyLoaded()) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ex) {
                        java.util.logging.Logger.getLogger(LoginFrame.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // Hands the actual login back to the event dispatch thread, where the dialogs and
                // Swing components it touches belong.
                SwingUtilities.invokeLater(() -> doLoginAfterLoaded());
            }
        }.start();
    }

    /**
     * Validates the credentials and, only if every check passes, finishes the login. The profile
     * and registration checks can veto an otherwise valid login. With more than one company the
     * user must also confirm the choice. On success it saves the login and company index, sets
     * loginStatus, disposes the frame and calls AuxMainAfterLogin.afterLogin.
     */
    private void doLoginAfterLoaded() {
        // Closes the wait window from doLogin and clears the field so the next attempt can open a
        // new one.
        if (this.meessagDialog != null) {
            this.meessagDialog.dispose();
            this.meessagDialog = null;
        }
        try {
            // Clears any previously logged user before validating, so a failed attempt leaves no
            // stale user behind.
            StaticObjects.setLogedUsuario(null);
            StaticObjects.setLogedEmpresa(getEmpresaSelecionada());            
            if (StaticObjects.getLogedEmpresa() != null) {
                // The company index is stored here whenever a company resolved, even if the
                // credentials then fail.
                MentorProperties.getInstance().setLastLoggedEmpresa(String.valueOf(this.cmbEmpresa.getSelectedIndex()));
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("login", getTxtLogin().getText());
            // The service gets the typed password both in plain form and as an MD5 hash.
            request.setAttribute("password", new String(getTxtPassword().getPassword()));
            request.setAttribute("passwordMD5", ToolMD5.md5(new String(getTxtPassword().getPassword())));
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            Boolean isLoginValid = (Boolean) ServiceFactory.getLoginService().execute(request, "validateLogin");
            // Starts at 0, which equals JOptionPane.YES_OPTION. With one company or none, no
            // question is asked and the check at the next gate passes. For example, with 3
            // companies and the answer No, resposta becomes 1 and the login stops.
            int resposta = 0;
            // Both checks run only while the login is still valid and the empresa field is
            // non-null; each one can turn a valid login into a rejected one.
            if (Boolean.TRUE.equals(isLoginValid) && empresa != null && !checkInfoUsuario(StaticObjects.getUsuario())) {
                DialogsHelper.showInfo("Complete as informações do usuário antes de continuar.");
                isLoginValid = false;
            }
            
            // The first time through, a user with no registration code is sent for registration
            // and this attempt is rejected; a retry on the same frame passes because
            // tentouRegistrar is now set.
            if (Boolean.TRUE.equals(isLoginValid) && empresa != null && !checkUsuarioRegistrado(StaticObjects.getUsuario())) {
                DialogsHelper.showInfo("Iremos registrar seu usuário. Ao final, tente logar novamente");
                isLoginValid = false;
            }


            if ((isLoginValid != null) && (isLoginValid) && (this.cmbEmpresa.getItemCount() > 1)) {
                resposta = ContatoDialogsHelper.showQuestion("Deseja realmente entrar nesta empresa?");
            }

            if ((isLoginValid != null) && isLoginValid && (resposta == JOptionPane.YES_OPTION)) {
                getLogger().debug("Valid login");

                // Saves the login for exibirLoginSalvo to prefill next time, along with the
                // company index that LoadEmpresas restores.
                MentorProperties.getInstance().setLogin(this.txtLogin.getText());
                MentorProperties.getInstance().setLastLoggedEmpresa(String.valueOf(this.cmbEmpresa.getSelectedIndex()));
                this.setLoginStatus(true);
                // Disposes the frame before the after-login step runs; loginStatus is already
                // true, so callers checking isSucessfullyLogged see success.
                this.dispose();
                AuxMainAfterLogin.afterLogin();
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar a senha.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // A failure whose message chain contains NR_USUARIOS_EXCEDIDOS gets a fixed message
            // about too many users or connections; any other failure shows its own message.
            if (ExceptionUtilities.findMessage(ex, "NR_USUARIOS_EXCEDIDOS")) {
                DialogsHelper.showError("Número de usuários/conexões excedidos.");
            } else {
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void setWindowListener() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the login window ends the whole application, which the
                // DO_NOTHING_ON_CLOSE set in the constructor leaves to this listener.
                System.exit(0);
            }

        });

    }

    /**
     * Does nothing while a window is already open. Each opened window is a 600x60 undecorated
     * window centred on screen, showing the text in bold 14-point Times New Roman.
     */
    public void waitConectionBD(String str) {
        if (this.meessagDialog == null) {
            this.meessagDialog = new JWindow(this);
            ContatoLabel cl = new ContatoLabel(str);
            cl.setFont(new Font("Times New Roman", Font.BOLD, 14));
            cl.setPreferredSize(new Dimension(600, 60));
            cl.setMinimumSize(cl.getPreferredSize());
            cl.setHorizontalAlignment(SwingConstants.CENTER);
            this.meessagDialog.setSize(cl.getPreferredSize());
            this.meessagDialog.setContentPane(cl);
            this.meessagDialog.setLocationRelativeTo(null);
            this.meessagDialog.setVisible(true);
            // Marks that a login was requested, so LoadEmpresas can replay it if loading finishes
            // later.
            this.logar = true;
        }
    }

    /**
     * Advances the bar by one step every 300 ms until the Spring context is fully loaded, then
     * hides it. sessionFactoryLoaded can hide it sooner.
     */
    private class LoadThread extends Thread {

        @Override
        public void run() {
            while (!ConfApplicationContext.isSpringFullyLoaded()) {
                progress.setValue(progress.getValue() + 1);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            progress.setVisible(false);
        }
    }

    /**
     * Fills the company combo from findEmpresaAtivoOrdenado, restores the last selection and then
     * signals doLogin. Each combo item is an EmpresaLogin, which getEmpresaSelecionada relies on
     * when it casts.
     */
    private class LoadEmpresas extends Thread {

        /**
         * Set only after loading ends, whether it succeeded or failed, so a load error does not
         * block doLogin forever.
         */
        private boolean terminate = false;

        @Override
        public void run() {
            List lista = null;
            try {
                lista = (List) ServiceFactory.getEmpresa().execute(new CoreRequestContext(), "findEmpresaAtivoOrdenado");
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                getCmbEmpresa().setModel(model);
                String lastLoggedEmpresa = MentorProperties.getInstance().getLastLoggedEmpresa();
                if ((lastLoggedEmpresa != null) && (lastLoggedEmpresa.length() > 0)) {
                    // The stored value is a combo index saved by doLoginAfterLoaded. A non-numeric
                    // value throws here and ends in the error dialog below.
                    Integer index = Integer.parseInt(lastLoggedEmpresa);
                    // An index that no longer fits is ignored. For example, "2" selects the third
                    // of five companies but leaves the selection alone when only two remain.
                    if (index < cmbEmpresa.getModel().getSize()) {
                        cmbEmpresa.setSelectedIndex(index);
                    }
                }
            } catch (Throwable e) {
                logger.error(e.getClass(), e);
                DialogsHelper.showError("Erro ao carregar as empresas." + e.getMessage());
            }
            terminate = true;
            // Hides the wait window but keeps the reference, so the doLogin call below opens no
            // new window; doLoginAfterLoaded disposes it again and clears it.
            if (meessagDialog != null) {
                meessagDialog.dispose();
            }
            if (logar) {
                // Replays a login the user requested while companies were loading; this call
                // happens on the loader thread.
                doLogin();
            }
        }
    }

    private void exibirLoginSalvo() {
        String login = MentorProperties.getInstance().getLogin();
        this.txtLogin.setText(login);

    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // When a saved login was prefilled, focus goes straight to the password field.
        if ((this.txtLogin.getText() != null) && (this.txtLogin.getText().trim().length() > 0)) {

            this.txtPassword.requestFocus();
            this.txtPassword.requestFocusInWindow();
        }

    }

    /**
     * Opens the server configuration as a modal dialog. Once it closes, the application always
     * exits so the user starts again with the new settings.
     */
    private void openConfiguracoes() {
        ConfiguracaoServidorFrame c = new ConfiguracaoServidorFrame(this, true);
        c.setLocationRelativeTo(null);
        c.setModal(true);
        c.setVisible(true);
        DialogsHelper.showInfo("O sistema será encerrado para que as alterações tenham efeito. Por favor, entre novamente.");
        System.exit(0);
    }

    private void capsLockIsActive() {
        try {
            // Pauses 100 ms on the calling thread before reading the key state; for key events
            // this is the event dispatch thread.
            Thread.sleep(100);
            // Caps Lock on: red 2-pixel border, bold red asterisk and warning text. Caps Lock off:
            // grey 1-pixel border, with both indicators hidden.
            if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) {
                txtPassword.setBorder(new LineBorder(Color.RED, 2));
                this.lblAsterisco.setForeground(Color.red);
                this.lblAsterisco.setFont(new Font(this.lblAsterisco.getFont().getName(), Font.BOLD, 12));
                this.lblAsterisco.setVisible(true);
                this.lblCaps.setVisible(true);
            } else {
                txtPassword.setBorder(new LineBorder(Color.gray, 1));
                this.lblAsterisco.setVisible(false);
                this.lblCaps.setForeground(Color.RED);
                this.lblCaps.setVisible(false);
            }

        } catch (InterruptedException ex) {
            this.logger.error(ex.getMessage());
        }

    }

    private void inserirChaveManual() {
        new InserirSerialManual().showFrame();
    }

    /**
     * Resolves the selected EmpresaLogin into a full Empresa by its identificador, or returns null
     * if nothing is selected.
     */
    private Empresa getEmpresaSelecionada() throws ExceptionService {
        EmpresaLogin empLogin = (EmpresaLogin) this.cmbEmpresa.getSelectedItem();
        if (empLogin != null) {
            return (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), empLogin.getIdentificador());
        } else {
            return null;
        }
    }

    /**
     * Returns whether the user's extra profile data passes UserFrame validation. If it does not,
     * it embeds a UserFrame in edit mode inside a modal 900x600 dialog with a Confirmar button and
     * blocks until the dialog closes. It then validates again whatever object the frame holds, so
     * closing the dialog without a successful confirm still returns false.
     */
    private boolean checkInfoUsuario(Usuario usuario) throws FrameDependenceException, ExceptionService {
        UserFrame us = new UserFrame();
        us.afterShow();
        us.setCurrentObject(usuario);
        if (!us.validarExtraInfoUsuario(usuario, false)) {
            DialogsHelper.showInfo("Seu cadastro está incompleto. Será necessário atualizar seus dados.");
            us.currentObjectToScreen();
            us.editAction();
            final ContatoPanel cp = new ContatoPanel();
            cp.setLayout(new GridBagLayout());
            final ContatoButton cb = new ContatoButton();
            cb.setText("Confirmar");
            cb.setPreferredSize(new Dimension(150, 20));
            cb.setMinimumSize(new Dimension(150, 20));
            GridBagConstraints gb = new GridBagConstraints();
            gb.gridy = 0;
            gb.gridx = 0;
            cp.add(cb, gb);
            gb.gridx = 0;
            gb.gridy = 1;
            gb.anchor = GridBagConstraints.NORTHWEST;
            gb.weighty = 1.0;
            gb.weightx = 1.0;
            cp.add(us, gb);
            // Sets the embedded form's components to an editable state so the user can correct the
            // data.
            ContatoManageComponents.manageComponentsState(us, (short) 1, true, 4);
            final ContatoDialog cd = new ContatoDialog();
            cb.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        us.screenToCurrentObject();
                        // The dialog closes only after the screen data passes isValidBeforeSave
                        // and confirmAction returns without an ExceptionService; otherwise it
                        // stays open.
                        if (us.isValidBeforeSave()) {
                            us.confirmAction();
                            Usuario aux = (Usuario) us.getCurrentObject();
                            cd.dispose();
                        }
                    } catch (ExceptionService ex) {
                        DialogsHelper.showError("Erro ao atualizar o usuario.");
                    }
                }
            });
            cd.setTitle("Complete suas informações.");
            cd.setContentPane(cp);
            cd.setModal(true);
            cd.setSize(900, 600);
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        }
        // Re-reads the frame's current object, which after confirmAction holds the edited user
        // rather than the original argument.
        usuario = (Usuario) us.getCurrentObject();
        return us.validarExtraInfoUsuario(usuario, false);
    }

    public boolean isSucessfullyLogged() {
        return this.isLoginStatus();
    }

    public void sessionFactoryLoaded() {
        // Hides the progress bar directly; LoadThread does the same once Spring reports it is
        // loaded.
        this.progress.setVisible(false);
    }

    

    /**
     * Returns true when the user already has a non-empty registration code or a registration was
     * already tried on this frame. Otherwise it sends the user for registration behind a wait
     * message, marks the attempt and returns false, which rejects the current login.
     */
    private boolean checkUsuarioRegistrado(Usuario usuario) {
        if ((usuario.getCodigoRegistro() != null && usuario.getCodigoRegistro().length() > 0)) {
            return true;
        }
        if (tentouRegistrar) {
            return true;
        }
        ExecuteWithWait e = () -> {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                // The user is passed under an empty attribute key.
                cq.setAttribute("", usuario);
                Usuario user = (Usuario) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "enviaRegistroAtualizaUsuario");
                // On success the registered user returned by the service becomes the logged user;
                // on failure an error dialog with the exception is shown and the login can be
                // retried.
                StaticObjects.setLogedUsuario(user);
                DialogsHelper.showInfo("Seu registro foi realizado com sucesso. Entre normalmente.");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ShowErrorMsgLogFrame.showDialog(this, "Não foi possível registrar seu usuário. Verifique com o seu TI o erro ou contate nosso suporte.\n É necessário registrar-se na Nexora para suporte. Por ora não será obrigatório, mas em breve será, sendo importante verificar o motivo do não registro.\n Entre normalmente no sistema.\n\n",
                        ex);
            }
        };
        ThreadExecuteWithWait.execute(e, "Registrando nos servidores da Nexora.");
        // Set right after the call returns, so the next attempt on this frame skips registration
        // whether it succeeded or not.
        tentouRegistrar = true;
        return false;

    }

    /**
     * @return the loginStatus
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    /**
     * @param loginStatus the loginStatus to set
     */
    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }
}
