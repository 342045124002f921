/*
 * Edits one user record: afterShow fills the group combo and the company list from the database,
 * currentObjectToScreen copies a Usuario into the fields, and screenToCurrentObject builds or
 * updates the Usuario with its Pessoa, Complemento and Login. isValidBeforeSave checks the object
 * screenToCurrentObject built, so it must run after it, and confirmAction then saves the pieces in
 * dependency order. currentObject is the hand-off between these steps, and the password field is
 * never filled from the stored value, so a blank field keeps the stored hash.
 */
package mentor.gui.frame.configuracoes.user;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Login;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.tools.md5.ToolMD5;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The users: each with its person (name, e-mail and phones), its login and password, the group
 * whose menu it opens and the companies it may log in to.
 */
public class UserFrame extends BasePanel {

    public UserFrame() {
        initComponents();
    }

    /**
     * Each addField call takes two grid rows, one for the label and one for the field, so the nine
     * fields fill rows 0 to 17.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtNome = new ContatoTextField();
        txtLogin = new ContatoTextField();
        txtSenha = new JPasswordField();
        cmbGrupo = new ContatoComboBox();
        txtEmail = new ContatoTextField();
        txtFone = new ContatoTextField();
        txtCelular = new ContatoTextField();
        lstEmpresas = new JList();

        setLayout(new GridBagLayout());
        int row = 0;
        row = addField("Identificador", txtIdentificador, row);
        row = addField("Nome", txtNome, row);
        row = addField("Login", txtLogin, row);
        row = addField("Senha", txtSenha, row);
        row = addField("Grupo", cmbGrupo, row);
        row = addField("E-mail", txtEmail, row);
        row = addField("Telefone", txtFone, row);
        row = addField("Celular", txtCelular, row);
        JScrollPane scrollEmpresas = new JScrollPane(lstEmpresas);
        scrollEmpresas.setPreferredSize(new java.awt.Dimension(400, 100));
        addField("Empresas", scrollEmpresas, row);
        txtNome.setColumns(40);
        txtLogin.setColumns(20);
        txtSenha.setColumns(20);
        txtEmail.setColumns(40);
        txtFone.setColumns(15);
        txtCelular.setColumns(15);
    }

    /**
     * Stacks the label above its field in column 0, both anchored top-left, and returns the next
     * free row; for example, row 4 puts the label at gridy 4, the field at gridy 5, and returns 6.
     */
    private int addField(String label, java.awt.Component field, int row) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lbl, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = row + 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // Only fields whose label starts at row 14 or later get vertical weight: here the cell
        // phone field (row 14) and the company list (row 16), which take the extra height when the
        // panel grows.
        gridBagConstraints.weighty = row >= 14 ? 0.1 : 0.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(field, gridBagConstraints);
        return row + 2;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Groups are loaded sorted by description; with none registered the screen cannot
            // assign a user's group, so it refuses to open.
            List grupos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOGrupo(), "descricao");
            if (grupos == null || grupos.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os grupos de usuários.");
            }
            cmbGrupo.setModel(new DefaultComboBoxModel(grupos.toArray()));
            // The list holds every company and a user's companies are shown as selections within
            // it, so it must be filled before currentObjectToScreen runs.
            lstEmpresas.setListData(Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).toArray());
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os grupos de usuários. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        Usuario vo = (Usuario) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            if (vo.getPessoa() != null) {
                txtNome.setText(vo.getPessoa().getNome());
                Complemento c = vo.getPessoa().getComplemento();
                if (c != null) {
                    txtEmail.setText(c.getEmailPrincipal());
                    txtFone.setText(c.getFone1());
                    txtCelular.setText(c.getCel1());
                }
            }
            if (vo.getLogin() != null) {
                txtLogin.setText(vo.getLogin().getLogin());
            }
            // The password field is always emptied, because only the MD5 is stored and it cannot
            // be shown back.
            txtSenha.setText(null);
            cmbGrupo.setSelectedItem(vo.getGrupo());
            mostrarEmpresas(vo.getEmpresas());
        }
    }

    /**
     * Selects each list entry that the given list contains, matching by equals; a null list just
     * leaves the selection cleared, and a company absent from the list cannot be shown.
     */
    private void mostrarEmpresas(List<Empresa> empresas) {
        lstEmpresas.clearSelection();
        for (int i = 0; empresas != null && i < lstEmpresas.getModel().getSize(); i++) {
            if (empresas.contains(lstEmpresas.getModel().getElementAt(i))) {
                lstEmpresas.addSelectionInterval(i, i);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        lstEmpresas.clearSelection();
    }

    /**
     * Keeps the user's person and login, changing what the screen shows; the password changes
     * only when one is typed, and is kept as its MD5.
     */
    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded Usuario, and below its Pessoa, Complemento and Login, so data the
        // screen does not show survives the edit; new objects are built only where none exist.
        Usuario vo = currentObject instanceof Usuario ? (Usuario) currentObject : new Usuario();
        vo.setIdentificador(txtIdentificador.getLong());
        Pessoa pessoa = vo.getPessoa() != null ? vo.getPessoa() : new Pessoa();
        pessoa.setNome(txtNome.getText());
        // Trade name, active flag and registration date are filled only when empty, so renaming an
        // existing person leaves a trade name already set unchanged.
        if (pessoa.getNomeFantasia() == null) {
            pessoa.setNomeFantasia(txtNome.getText());
        }
        if (pessoa.getAtivo() == null) {
            pessoa.setAtivo((short) 1);
        }
        if (pessoa.getDataCadastro() == null) {
            pessoa.setDataCadastro(new Date());
        }
        Complemento c = pessoa.getComplemento() != null ? pessoa.getComplemento() : new Complemento();
        c.setEmailPrincipal(txtEmail.getText());
        c.setFone1(txtFone.getText());
        c.setCel1(txtCelular.getText());
        pessoa.setComplemento(c);
        vo.setPessoa(pessoa);
        Login login = vo.getLogin() != null ? vo.getLogin() : new Login();
        // Logins are stored upper-cased, so typing "ana" saves "ANA".
        login.setLogin(txtLogin.getText() != null ? txtLogin.getText().toUpperCase() : null);
        // An empty password field gives a string of length 0, which skips the hashing below and
        // keeps whatever hash the login already has.
        String senha = new String(txtSenha.getPassword());
        if (senha.length() > 0) {
            try {
                login.setSenha(ToolMD5.md5(senha));
            } catch (NoSuchAlgorithmException ex) {
                // On failure the error is shown and the previous hash, if any, stays in the login.
                DialogsHelper.showError("Erro ao criptografar a senha.");
            }
        }
        login.setUsuario(vo);
        vo.setLogin(login);
        vo.setGrupo((Grupo) cmbGrupo.getSelectedItem());
        // The user's companies are replaced by a fresh list of exactly the selected entries.
        vo.setEmpresas(new ArrayList<Empresa>(lstEmpresas.getSelectedValuesList()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUsuario();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Assumes screenToCurrentObject has run, since it guarantees the Pessoa and Login read
        // here are not null.
        Usuario vo = (Usuario) currentObject;
        // Checks stop at the first failure, show its message and move focus to the matching field,
        // in the order name, login, password, group, then contact data.
        if (!TextValidation.validateRequired(vo.getPessoa().getNome())) {
            DialogsHelper.showError("Campo nome é obrigatório.");
            txtNome.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getLogin().getLogin())) {
            DialogsHelper.showError("Campo login é obrigatório.");
            txtLogin.requestFocus();
            return false;
        }
        // The stored hash is what is checked, so an existing user passes with a blank password
        // field, while a new login has no hash until one is typed.
        if (!TextValidation.validateRequired(vo.getLogin().getSenha())) {
            DialogsHelper.showError("Campo senha é obrigatório.");
            txtSenha.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getGrupo())) {
            DialogsHelper.showError("Campo grupo é obrigatório.");
            cmbGrupo.requestFocus();
            return false;
        }
        // The contact check runs with messages on, so a missing e-mail or phone also blocks
        // saving.
        return validarExtraInfoUsuario(vo, true);
    }

    /**
     * The user's contact data is complete when its person has an e-mail and a telephone or a
     * cell phone.
     */
    public boolean validarExtraInfoUsuario(Usuario usuario, boolean showMsg) {
        // With showMsg false this is a silent check that returns the result without dialogs or
        // focus changes; a user with an e-mail and only a cell phone passes, while one with an
        // e-mail and neither phone fails the second test.
        Complemento c = usuario.getPessoa() != null ? usuario.getPessoa().getComplemento() : null;
        if (c == null || !TextValidation.validateRequired(c.getEmailPrincipal())) {
            if (showMsg) {
                DialogsHelper.showError("Informe o e-mail do usuário.");
                txtEmail.requestFocus();
            }
            return false;
        }
        if (!TextValidation.validateRequired(c.getFone1()) && !TextValidation.validateRequired(c.getCel1())) {
            if (showMsg) {
                DialogsHelper.showError("Informe o telefone ou o celular do usuário.");
                txtFone.requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Saves the person and its complement first, then the user, then its login.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Usuario vo = (Usuario) currentObject;
        Pessoa pessoa = vo.getPessoa();
        // The complement is saved before the person so that the person refers to the instance
        // simpleSave returns.
        pessoa.setComplemento((Complemento) Service.simpleSave(DAOFactory.getInstance().getComplementoDAO(), pessoa.getComplemento()));
        vo.setPessoa((Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), pessoa));
        Login login = vo.getLogin();
        // The login is detached before the first user save and saved only after the user exists,
        // pointing back at the saved user; the second user save then stores the saved login on it.
        vo.setLogin(null);
        currentObject = Service.simpleSave(getDAO(), vo);
        vo = (Usuario) currentObject;
        login.setUsuario(vo);
        vo.setLogin((Login) Service.simpleSave(DAOFactory.getInstance().getLoginDAO(), login));
        currentObject = Service.simpleSave(getDAO(), vo);
    }

    private ContatoComboBox cmbGrupo;
    /**
     * Holds all companies loaded in afterShow; its selection is the user's set of companies.
     */
    private JList lstEmpresas;
    private ContatoTextField txtCelular;
    private ContatoTextField txtEmail;
    private ContatoTextField txtFone;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLogin;
    private ContatoTextField txtNome;
    private JPasswordField txtSenha;
}
