/*
 * Provides the form for registering executing sectors: an identifier row with the registration
 * date, the company name and an active flag, plus a description and an optional supplier chosen
 * through a search panel backed by the supplier DAO. currentObjectToScreen fills the widgets and
 * the supplier panel from a loaded SetorExecutante. screenToCurrentObject builds a new object from
 * them, parsing the identifier and the date from the field text, and stores it in currentObject.
 * isValidBeforeSave then requires a description, and confirmAction maps a duplicate-description
 * constraint error to a readable message. dataAtualizacao carries the update timestamp from load
 * to save.
 */
package mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.SetorExecutante;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import util.ExceptionUtilities;

public class SetorExecutanteFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, held outside the widgets so it goes back unchanged on
     * save; clearScreen sets it to null for new entries.
     */
    Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlFornecedor;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    public SetorExecutanteFrame() {
        initComponents();
        // Runs after initComponents, because pnlFornecedor must already exist before it can be
        // given its DAO.
        initFields();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        txtDescricao = new contato.swing.ContatoTextField();
        lblDescricao = new ContatoLabel();
        pnlFornecedor = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        chcAtivo = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The description spans six columns on row 3, below its label on row 2.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 106);
        add(lblDescricao, gridBagConstraints);

        // The supplier panel takes row 4 and all extra width and height, so it grows with the
        // window while the rows above keep their size.
        pnlFornecedor.setBorder(javax.swing.BorderFactory.createTitledBorder("Fornecedor"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        txtIdentificador.setToolTipText("Tipo de Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 86);
        // The identifier row lives in its own nested panel, laid out as identifier, active box,
        // date and company across row 1, with the label on its default position.
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 106);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 14);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        contatoPanel1.add(chcAtivo, gridBagConstraints);

        // The nested panel is added with default constraints, so it gets no extra space and its
        // cell falls to the RELATIVE defaults.
        add(contatoPanel1, new java.awt.GridBagConstraints());

    }

    private void initFields() {
        // Gives the supplier search panel the DAO it uses to look up Fornecedor records.
        pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getFornecedorDAO());
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every field unchanged.
        if (currentObject != null) {
            SetorExecutante vo = (SetorExecutante) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Requires the record's company and that company's person to be non-null, or this line
            // throws a NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDescricao.setText(vo.getDescricao());
            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            // The supplier is handed over first and then shown, so the panel displays the record's
            // own supplier.
            pnlFornecedor.currentObjectToScreen();
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SetorExecutante vo = new SetorExecutante();
        // A non-empty identifier marks an existing record. It is parsed from the text, so text
        // that is not a whole number throws NumberFormatException. Both branches set the logged-in
        // company.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            // Novo Registro
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date is re-parsed from the field's text rather than read as a Date, so the saved
        // value is whatever strToDate makes of that text.
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // Stored upper-cased with the default locale, e.g. "manutencao" becomes "MANUTENCAO".
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Takes whatever the search panel currently holds, cast to Fornecedor.
        vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        // Only the properties set above reach currentObject, since a new object replaces the
        // loaded one.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSetorExecutante();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Pre-fills today's date and the logged-in company's name, and drops any timestamp left
        // from a previous record.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Applied after the superclass has prepared the new record, so new sectors start out
        // active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SetorExecutante vo = (SetorExecutante) currentObject;
        // Without an object the save is refused silently, with no error dialog.
        if (vo == null) {
            return false;
        }
        // An empty or missing description shows an error, moves focus to the description field and
        // blocks the save.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only an error naming the UNQ1_SETOR_EXECUTANTE constraint is replaced by the
            // duplicate-description message; every other exception is rethrown as it is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SETOR_EXECUTANTE")) {
                throw new ExceptionService("Já existe um Setor Executante cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always searches with false, so no class filter choice is offered here.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Discards the caller's useClassFilter and always passes false.
        super.findFromPrimaryKey(key, false);
    }

}
