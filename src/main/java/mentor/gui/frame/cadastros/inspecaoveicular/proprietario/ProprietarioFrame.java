/*
 * Provides a Swing panel for editing a Proprietario record, with a code field, a tab that embeds a
 * PessoaFrame person editor plus a search button, and a tab holding the razão social text.
 * currentObjectToScreen copies the record into these fields and hands its Pessoa to the embedded
 * panel. screenToCurrentObject builds a new Proprietario from the fields, after first making the
 * embedded panel read its own screen. Saving relies on isValidBeforeSave, which requires a person,
 * the embedded panel's own validation, and a CNPJ unless the person's state code is "EX".
 * confirmAction turns the unique-constraint error into a readable message, and the search button
 * is enabled by newAction and disabled by editAction.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.proprietario;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proprietario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.service.Service;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ProprietarioFrame extends BasePanel {

    /**
     * Embedded person editor. It is created in initFields, not initComponents, so getPnlPessoa
     * returns null until the constructor has finished.
     */
    private PessoaFrame pnlPessoa;

    private static Logger logger = Logger.getLogger(ProprietarioFrame.class);
    private ContatoButton btnPesquisarPessoa;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoPanel pnlDadosProprietario;
    private ContatoScrollPane scroolPessoa;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtRazaoSocial;

    /**
     * The order matters: initFields places the person panel into scroolPessoa, which
     * initComponents must already have created.
     */
    public ProprietarioFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        pnlDadosProprietario = new ContatoPanel();
        txtRazaoSocial = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        txtCodigo = new ContatoLongTextField();

        setPreferredSize(new java.awt.Dimension(800, 800));
        setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 500));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1000, 1000));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        // The person scroll pane sits below the search button's row, spans three columns and two
        // rows, and takes all spare width and height of the tab.
        contatoPanel2.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel2.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel2);

        txtRazaoSocial.setPreferredSize(new java.awt.Dimension(380, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosProprietario.add(txtRazaoSocial, gridBagConstraints);

        contatoLabel1.setText("Razão Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosProprietario.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados do Proprietário", pnlDadosProprietario);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        txtCodigo.setToolTipText("Cliente");
        txtCodigo.putClientProperty("ACCESS", 0);
        txtCodigo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodigoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel1.add(txtCodigo, gridBagConstraints);
        txtCodigo.getAccessibleContext().setAccessibleDescription("<html><b>Proprietario</b><br>0</html>");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarPessoaActionPerformed(java.awt.event.ActionEvent evt) {

        // Passes a null id, so the choice of person is left entirely to
        // PessoaUtilities.findPessoa. Only a returned person that also passes the
        // CNPJ/state-registration check is loaded.
        findPessoa(null);
    }

    private void txtCodigoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initFields() {
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        txtRazaoSocial.setColuns(50);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the screen is left as it is, not cleared.
        if (currentObject != null) {
            Proprietario vo = (Proprietario) currentObject;
            // A record without an identifier, such as one not yet saved, leaves whatever the code
            // field already shows.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtRazaoSocial.setText(vo.getRazaoSocial());
            preencherPessoa(vo.getPessoa());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call. Any Proprietario properties this panel does not
        // set keep the values a new instance starts with, and are not copied from the previous
        // currentObject.
        Proprietario vo = new Proprietario();

        // A blank or whitespace-only code field leaves the identifier unset, so the record is
        // treated as having no code.
        if (txtCodigo.getText() != null
                && txtCodigo.getText().trim().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());

        }
        // The embedded panel must copy its screen into its own current object first. Otherwise the
        // Pessoa read on the next line would be stale.
        getPnlPessoa().screenToCurrentObject();
        vo.setPessoa((Pessoa) getPnlPessoa().getCurrentObject());
        vo.setRazaoSocial(txtRazaoSocial.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProprietario();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the embedded person panel, not to the code field.
        getPnlPessoa().requestFocus();
    }

    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            // The null check comes before p.getComplemento() is used. When the
            // CNPJ/state-registration check fails, nothing is loaded and the previously shown
            // person stays in place.
            if ((p != null) && (PessoaUtilities.validarCNPJInscEst(p.getComplemento().getCnpj(), p.getComplemento().getInscEst()))) {
                preencherPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }

    }

    /**
     * Public entry point used by currentObjectToScreen. A null person clears the embedded panel
     * instead of loading it.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            getPnlPessoa().setCurrentObject(p);
            getPnlPessoa().callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        getPnlPessoa().setCurrentObject(null);
        getPnlPessoa().clearScreen();
    }

    @Override
    public void editAction() throws ExceptionService {
        // While an existing owner is being edited, the person cannot be replaced through the
        // search button.
        btnPesquisarPessoa.setEnabled(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        getPnlPessoa().newAction();
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null currentObject makes the overload return false without showing any message.
        Proprietario vo = (Proprietario) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(Proprietario vo) {
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }

        // Runs the embedded PessoaFrame's own checks. If they fail, false is returned without any
        // message from this panel.
        if (!pnlPessoa.isValidBeforeSave()) {
            return false;
        }

        // Precondition: the person's address, city and state must all be non-null here. For
        // example, a state code of "SP" requires the CNPJ, while "EX" skips the CNPJ check and
        // returns true.
        if (!vo.getPessoa().getEndereco().getCidade().getUf().getSigla().equals("EX")) {
            boolean retValue = TextValidation.validateRequired(vo.getPessoa().getComplemento().getCnpj());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo CNPJ da pessoa é Obrigatório!");
                return false;
            }
        }

        return true;
    }

    /**
     * Unlike preencherPessoa, there is no null branch. A null person is set as the current object
     * and then pushed to the screen instead of going through clearScreen.
     */
    public void setPessoa(Pessoa pessoa) {
        getPnlPessoa().setCurrentObject(pessoa);
        getPnlPessoa().callCurrentObjectToScreen();
    }

    /**
     * Returns true only when no stored Proprietario references p, for example when the unique
     * search returns null. Any match shows an error and empties the embedded panel.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOProprietario().getVOClass());
            b.and().equal("pessoa", p);
            // A null result means no owner exists for this person yet, so the person is accepted.
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Proprietario cadastrado com esta pessoa.");
                // Same effect as clearPessoa: the rejected person is removed so it cannot be
                // saved.
                getPnlPessoa().setCurrentObject(null);
                getPnlPessoa().clearScreen();
                return false;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // On a query failure the person is rejected and cleared, just as it is for a
            // duplicate.
            DialogsHelper.showError("Erro ao validar a pessoa do Proprietario.");
            clearPessoa();
            return false;
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The save itself is done by BasePanel. This override only changes how its failure is
            // reported.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the exception's messages contain the constraint name "UNQ1_PROPRIETARIO", it is
            // replaced by a readable duplicate-person error. Every other ExceptionService is
            // rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PROPRIETARIO")) {
                throw new ExceptionService("Já existe um Proprietario cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    public PessoaFrame getPnlPessoa() {
        return pnlPessoa;
    }

    public void setPnlPessoa(PessoaFrame pnlPessoa) {
        this.pnlPessoa = pnlPessoa;
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first. Then the embedded person panel and the razão social field
        // are emptied, since they are cleared here explicitly.
        super.clearScreen();
        pnlPessoa.clearScreen();
        txtRazaoSocial.clear();
    }

    /**
     * No dependent frames are checked, so FrameDependenceException is never thrown from this
     * panel.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }
}
