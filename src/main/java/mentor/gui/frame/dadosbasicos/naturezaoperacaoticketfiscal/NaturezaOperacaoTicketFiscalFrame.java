/*
 * A Swing editing panel for a fiscal-ticket operation nature record
 * (NaturezaOperacaoTicketFiscal). The record holds a description, a series, an active flag, a
 * yes/no stock-movement choice, a stock center and three linked lookups: a billing observation and
 * two business-intelligence entries. The constructor first builds the layout, then initFields
 * binds the lookups and the combo to their DAOs; the stock center list is limited to the logged-in
 * company. currentObjectToScreen and screenToCurrentObject move the record between object and
 * fields, mapping mvEstoque to the radio pair and carrying dataAtualizacao across. afterShow fills
 * the stock-center combo, and a failed or empty load becomes a FrameDependenceException. newAction
 * presets a new record as active and moving stock.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoTicketFiscal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.swing.BorderFactory;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.centroestoque.CentroEstoqueFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

public class NaturezaOperacaoTicketFiscalFrame extends BasePanel {

    private Timestamp dataAtualizacao;

    public NaturezaOperacaoTicketFiscalFrame() {
        initComponents();
        // initFields must follow initComponents because it configures the components that
        // initComponents creates; called earlier, it would hit null fields.
        initFields();
    }

    /**
     * Sets input limits, binds each lookup panel and the combo to its DAO, and relabels the two
     * business-intelligence panels so the user can tell them apart.
     */
    private void initFields() {

        txtDescricao.putClientProperty("ACCESS", 1);
        // Caps the description at 100 characters.
        txtDescricao.setDocument(new FixedLengthDocument(100));

        txtSerie.putClientProperty("ACCESS", 1);
        // Caps the series at 3 characters.
        txtSerie.setDocument(new FixedLengthDocument(3));

        pnlObservacaoFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());

        // The filter restricts the stock centers to those whose empresa equals the logged-in
        // company. That company is read once here, when the panel is constructed.
        cmbCentroEstoque.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque()
                , Arrays.asList(new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())));

        pnlBiImpTicketFiscal.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiImpTicketFiscal.getLblCustom().setText("Business Inteligence Impressão Ticket Fiscal");

        pnlBiImpTicketFiscalAbertura.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiImpTicketFiscalAbertura.getLblCustom().setText("Business Inteligence Impressão Ticket Fiscal Abertura");


    }

    /**
     * Places every field in column 0 or row 1 of a grid with rows 0 to 11. Position comes from
     * gridy, not from the order of the add calls: the billing observation panel is added before
     * the stock center but sits below it on row 9.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The button group makes "Não" and "Sim" mutually exclusive, so selecting one clears the
        // other.
        MovimentaEstoque = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        pnlMovimentaEstoque = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        pnlObservacaoFaturamento = new SearchEntityFrame();
        lblCentroEstoque = new ContatoLabel();
        cmbCentroEstoque = new MentorComboBox();
        pnlBiImpTicketFiscal = new SearchEntityFrame();
        pnlBiImpTicketFiscalAbertura = new SearchEntityFrame();


        this.setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(txtIdentificador, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        this.add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        this.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 25));
        txtDescricao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(txtDescricao, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(lblSerie, gridBagConstraints);

        txtSerie.setMinimumSize(new Dimension(60, 25));
        txtSerie.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(txtSerie, gridBagConstraints);

        // The titled panel uses its own default layout, into which the two radio buttons are
        // placed side by side with small facing insets.
        pnlMovimentaEstoque.setBorder(BorderFactory.createTitledBorder("Movimenta Estoque"));
        pnlMovimentaEstoque.setMinimumSize(new Dimension(130, 50));
        pnlMovimentaEstoque.setPreferredSize(new Dimension(130, 50));

        MovimentaEstoque.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlMovimentaEstoque.add(rdbNao, gridBagConstraints);

        MovimentaEstoque.add(rdbSim);
        rdbSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovimentaEstoque.add(rdbSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(pnlMovimentaEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(pnlObservacaoFaturamento, gridBagConstraints);

        lblCentroEstoque.setText("Centro de Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(lblCentroEstoque, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new Dimension(300, 25));
        cmbCentroEstoque.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.add(cmbCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.add(pnlBiImpTicketFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // As the last row, this panel gets weightx and weighty of 1.0 and absorbs all spare space,
        // keeping the other rows packed at the top left.
        this.add(pnlBiImpTicketFiscalAbertura, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {

        // With no current object, the fields are left as they are.
        NaturezaOperacaoTicketFiscal vo = (NaturezaOperacaoTicketFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The active flag is transferred with the checkbox's flag-based setter, and read back
            // with isSelectedFlag in screenToCurrentObject.
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtSerie.setText(vo.getSerie());
            // Maps the stored movement code to the radio pair: 0 selects "Não", and any other
            // value, for example 1, selects "Sim". mvEstoque must be non-null, or equals throws a
            // NullPointerException.
            if (vo.getMvEstoque().equals((short) 0)) {
                rdbNao.setSelected(true);
            } else {
                rdbSim.setSelected(true);
            }
            cmbCentroEstoque.setSelectedItem(vo.getCentroEstoque());
            // Each lookup panel receives its linked entity and displays it; a null link leaves
            // that lookup empty.
            pnlObservacaoFaturamento.setAndShowCurrentObject(vo.getObsFaturamento());
            pnlBiImpTicketFiscal.setAndShowCurrentObject(vo.getBiImpTicketFiscal());
            pnlBiImpTicketFiscalAbertura.setAndShowCurrentObject(vo.getBiImpTicketFiscalAbertura());
        }
    }

    @Override
    public void screenToCurrentObject() {


        // Builds a new object from the fields rather than updating the loaded one. The timestamp,
        // which has no field, comes from dataAtualizacao.
        NaturezaOperacaoTicketFiscal vo = new NaturezaOperacaoTicketFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setSerie(txtSerie.getText());
        // The reverse of the mapping in currentObjectToScreen: "Não" stores 0, and every other
        // state stores 1, including the case where neither button is selected.
        if (rdbNao.isSelected()) {
            vo.setMvEstoque((short) 0);
        } else {
            vo.setMvEstoque((short) 1);
        }
        // The combo items and the lookup panels' current objects are cast to their entity types,
        // so each must hold an object of that type or null.
        vo.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
        vo.setObsFaturamento((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject());
        vo.setBiImpTicketFiscal((BusinessIntelligence) pnlBiImpTicketFiscal.getCurrentObject());
        vo.setBiImpTicketFiscalAbertura((BusinessIntelligence) pnlBiImpTicketFiscalAbertura.getCurrentObject());
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONaturezaOperacaoTicketFiscal();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Clears the saved timestamp so a new record does not inherit the update timestamp of the
        // record shown before.
        dataAtualizacao = null;

    }

    @Override
    public boolean isValidBeforeSave() {
        // There is no null check, so currentObject must already be set, normally by
        // screenToCurrentObject, before this runs.
        NaturezaOperacaoTicketFiscal vo = (NaturezaOperacaoTicketFiscal) currentObject;
        // Checks run in order, description then series, and only the first failure is reported and
        // focused.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSerie())) {
            DialogsHelper.showError("Série é obrigatório!");
            txtSerie.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Once the base action has prepared a new record, checks "Ativo" and selects "Sim".
        // Through the button group, that also clears "Não", so new records default to stock
        // movement 1.
        super.newAction();
        chkAtivo.setSelected(true);
        rdbSim.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads the company-filtered stock centers into the combo each time the panel is
            // shown. An ExceptionService becomes a generic search error. An ExceptionNotFound
            // becomes a dependence error with a link to CentroEstoqueFrame, asking the user to
            // register a stock center first.
            cmbCentroEstoque.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Centro de Estoque!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(CentroEstoqueFrame.class).setTexto("Primeiro, cadastre um Centro de Estoque!"));
        }
    }

    /**
     * The group that holds the two stock-movement radio buttons.
     */
    private ContatoButtonGroup MovimentaEstoque;
    private ContatoCheckBox chkAtivo;
    private MentorComboBox cmbCentroEstoque;
    private ContatoLabel lblCentroEstoque;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblSerie;
    private SearchEntityFrame pnlBiImpTicketFiscal;
    private SearchEntityFrame pnlBiImpTicketFiscalAbertura;
    private ContatoPanel pnlMovimentaEstoque;
    private SearchEntityFrame pnlObservacaoFaturamento;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtSerie;

}
