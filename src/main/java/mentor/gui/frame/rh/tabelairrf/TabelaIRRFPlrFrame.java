/*
 * Swing panel that edits one TabelaIRRFPlr record: its validity dates, its deduction per
 * dependent, its minimum value and an editable table of ItemTabelaIRRFPlr rows. The constructor
 * builds the widgets, swaps the table's placeholder model for the item model, and asks the IRRF
 * PLR service for a table through pegarTabelaVigente. afterShow fetches it again and copies it
 * onto the fields. On save, screenToCurrentObject builds a fresh VO from the fields and links
 * every row item back to it. isValidBeforeSave then checks that VO, including a server-side period
 * check built from criarRequest. dataAtualizacao is the one piece of state carried from the loaded
 * record into the saved one.
 */
package mentor.gui.frame.rh.tabelairrf;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFPlrColumnModel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFPlrTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class TabelaIRRFPlrFrame extends BasePanel {

    private Long id = 0l;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Set from the loaded VO in currentObjectToScreen, written into the new VO in
     * screenToCurrentObject, and nulled in clearScreen, so a save after a clear carries no value.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnExcluirDependente;
    private ContatoButton btnInserirDependente;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCadastro;
    private ContatoTable tblItemIRRFPlr;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDeducao;
    private ContatoDoubleTextField txtValorMinimo;

    /**
     * Order matters: the item model must replace the placeholder model before any VO items reach
     * the table. The fetched table is only stored in currentObject here; it reaches the fields
     * when afterShow calls currentObjectToScreen.
     */
    public TabelaIRRFPlrFrame() {
        initComponents();
        initTableItemTabelaIRRFPlr();
        pegarTabelaVigente();
    }

    /**
     * Top level is a three-row GridBag: a header panel at row 0, the cadastro fields at row 1 and
     * the item table with its buttons at row 2, which has weight 1.0 so it takes extra space.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlCadastro = new ContatoPanel();
        txtValorMinimo = new ContatoDoubleTextField();
        lblCodigo4 = new ContatoLabel();
        txtValorDeducao = new ContatoDoubleTextField();
        txtDataFinalVigencia = new ContatoDateTextField();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblCodigo2 = new ContatoLabel();
        lblCodigo1 = new ContatoLabel();
        lblCodigo6 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItemIRRFPlr = new ContatoTable();
        btnExcluirDependente = new ContatoButton();
        btnInserirDependente = new ContatoButton();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, so it is only ever filled from a loaded VO; screenToCurrentObject and
        // criarRequest read it back to identify the record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlCadastro.setMaximumSize(new Dimension(290, 78));
        pnlCadastro.setMinimumSize(new Dimension(330, 90));
        pnlCadastro.setPreferredSize(new Dimension(330, 90));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCadastro.add(txtValorMinimo, gridBagConstraints);

        lblCodigo4.setText("Valor Mínimo Para Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtValorDeducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlCadastro.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataInicialVigencia, gridBagConstraints);

        lblCodigo2.setText("Data Final Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 10, 0, 0);
        pnlCadastro.add(lblCodigo2, gridBagConstraints);

        lblCodigo1.setText("Data Inicial Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo1, gridBagConstraints);

        lblCodigo6.setText("Valor de Dedução por Dependente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCadastro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-by-four model, replaced by initTableItemTabelaIRRFPlr right after
        // initComponents returns in the constructor.
        tblItemIRRFPlr.setModel(new DefaultTableModel(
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
        tblItemIRRFPlr.setMaximumSize(new Dimension(300, 64));
        tblItemIRRFPlr.setMinimumSize(new Dimension(300, 64));
        tblItemIRRFPlr.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemIRRFPlr);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnExcluirDependente.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));

        btnExcluirDependente.setText("Excluir Item Tabela IRRF PLR");
        btnExcluirDependente.setMaximumSize(new Dimension(173, 29));
        btnExcluirDependente.setMinimumSize(new Dimension(237, 20));
        btnExcluirDependente.setPreferredSize(new Dimension(237, 20));
        // Both buttons only delegate; the isAllowAction gate lives in the insert and remove
        // helpers.
        btnExcluirDependente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirDependenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(btnExcluirDependente, gridBagConstraints);

        btnInserirDependente.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));

        btnInserirDependente.setText("Inserir Item Tabela IRRF PLR");
        btnInserirDependente.setMaximumSize(new Dimension(173, 27));
        btnInserirDependente.setMinimumSize(new Dimension(237, 20));
        btnInserirDependente.setPreferredSize(new Dimension(237, 20));
        btnInserirDependente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInserirDependenteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(0, 203, 3, 0);
        contatoPanel2.add(btnInserirDependente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Removes the selected item rows through removerItemTabelaIRRFPlr, despite the button's name.
     */
    private void btnExcluirDependenteActionPerformed(ActionEvent evt) {
        removerItemTabelaIRRFPlr();
    }

    /**
     * Appends a blank item row through inserirItemTabelaIRRFPlr.
     */
    private void btnInserirDependenteActionPerformed(ActionEvent evt) {
        inserirItemTabelaIRRFPlr();
    }

    @Override
    public void currentObjectToScreen() {
        // With a null currentObject, for example after pegarTabelaVigente failed on the first
        // load, the fields are left exactly as they were.
        if (currentObject != null) {
            TabelaIRRFPlr vo = (TabelaIRRFPlr) currentObject;
            // A null identificador leaves whatever text the identifier field already had.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataInicialVigencia.setDate(vo.getDataInicial());
            txtDataFinalVigencia.setDate(vo.getDataFinal());
            txtValorDeducao.setDouble(vo.getVrDeducaoPorDependente());
            txtValorMinimo.setDouble(vo.getVrMinimoADescontar());
            tblItemIRRFPlr.addRows(vo.getItensTabela(), false);
            // Kept aside so the same value can be written back on save, since
            // screenToCurrentObject builds a new VO instead of updating this one.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VO on every call, so only what is copied below reaches the saved object; the
        // loaded VO's other values are not carried over.
        TabelaIRRFPlr vo = new TabelaIRRFPlr();
        // Both branches set the logged company; only the identificador differs. The text is parsed
        // with new Long, so it must hold a plain integer.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed from the field's text with DateUtil.strToDate, while the
        // two validity dates come from getDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataInicial(txtDataInicialVigencia.getDate());
        vo.setDataFinal(txtDataFinalVigencia.getDate());
        vo.setVrDeducaoPorDependente(txtValorDeducao.getDouble());
        vo.setVrMinimoADescontar(txtValorMinimo.getDouble());
        // Each row item gets the new VO as its parent before the same list is set as the VO's
        // items, so the two sides of the relation match when saved.
        for (Object obj : tblItemIRRFPlr.getObjects()) {
            ItemTabelaIRRFPlr item = (ItemTabelaIRRFPlr) obj;
            item.setTabelaIRRFPlr(vo);
        }
        vo.setItensTabela(tblItemIRRFPlr.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The persistence layer for this panel is the TabelaIRRFPlr DAO from the core factory.
        return (CoreDAOFactory.getInstance().getDAOTabelaIRRFPlr());
    }

    @Override
    public void getFirstFocus() {
        // The first validity date is focused because it is the first field isValidBeforeSave
        // requires.
        txtDataInicialVigencia.requestFocus();
    }

    private void inserirItemTabelaIRRFPlr() {
        // Only when isAllowAction returns true; otherwise the click does nothing.
        if (isAllowAction()) {
            ItemTabelaIRRFPlr i = new ItemTabelaIRRFPlr();
            // The new item has no fields set, so isValidBeforeSave will reject it until indice and
            // valorAte are filled in.
            tblItemIRRFPlr.addRow(i);

        }
    }

    private void removerItemTabelaIRRFPlr() {
        if (isAllowAction()) {
            // Like insertion, removal is gated by isAllowAction and only touches the rows
            // currently selected.
            tblItemIRRFPlr.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void initTableItemTabelaIRRFPlr() {
        // The model starts on an empty list; rows arrive later through addRows in
        // currentObjectToScreen or addRow on insert.
        tblItemIRRFPlr.setModel(new ItemTabelaIRRFPlrTableModel(new ArrayList<ItemTabelaIRRFPlr>()));
        tblItemIRRFPlr.setColumnModel(new ItemTabelaIRRFPlrColumnModel());
        tblItemIRRFPlr.setAutoKeyEventListener(true);
        tblItemIRRFPlr.setReadWrite();
    }

    private void pegarTabelaVigente() {
        try {
            // Calls the service operation "pegarTabelaAtual" with no request context and stores
            // the result as is; currentObjectToScreen later casts it to TabelaIRRFPlr.
            currentObject = ServiceFactory.getServiceTabelaIRRFPlr().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao buscar Tabela IRRF: " + ex.getMessage());
        }
    }

    @Override
    public void afterShow() {
        pegarTabelaVigente();
        currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        // The base clear runs first; after it, the panel sets its own defaults: today's date, an
        // empty item table, no dataAtualizacao and the logged company's name.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        tblItemIRRFPlr.clear();
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, which shows a message and
        // focuses the field it concerns. They read currentObject, so screenToCurrentObject must
        // have run before this.
        boolean retValue = true;
        TabelaIRRFPlr vo = (TabelaIRRFPlr) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é Obrigatório!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é Obrigatório!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }

        // before is strict, so equal start and end dates pass, while an end date one day before
        // the start fails.
        if (vo.getDataFinal() != null
                && vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("Data Final nao pode ser menor que a Data Inicial.");
            return false;
        }

        // verificarPeriodo starts from false, so both a false answer from the service and a
        // service error block the save, each with its own message.
        retValue = verificarPeriodo();
        if (!retValue) {
            DialogsHelper.showError("Já existe uma tabela irrf plr entre as datas informadas!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }

        // Zero is accepted; only a negative value fails, for example -1.5.
        retValue = vo.getVrDeducaoPorDependente() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Dedução é Obrigatório!");
            txtValorDeducao.requestFocus();
            return false;
        }

        // Same rule as the deduction: 0.0 passes and any negative minimum fails.
        retValue = vo.getVrMinimoADescontar() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Mínimo é Obrigatório!");
            txtValorMinimo.requestFocus();
            return false;
        }

        // Each item must have an indice and a valorAte. A missing vrDeducao is tolerated only for
        // indice 1.
        for (ItemTabelaIRRFPlr item : vo.getItensTabela()) {
            retValue = TextValidation.validateRequired(item.getIndice());
            if (!retValue) {
                DialogsHelper.showError("Informe um índice ao(s) item(ns)!");
                tblItemIRRFPlr.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemIRRFPlr.requestFocus();
                return false;
            }
            // An item with indice 1 and no deduction gets 0.0 written into it here, so validation
            // changes the VO that is then saved. Indice 1 with a deduction set falls into the else
            // branch and passes. Indice 2 with a null deduction fails.
            if (item.getIndice().equals((short) 1) && (item.getVrDeducao() == null)) {
                item.setVrDeducao(0.0);
            } else {
                retValue = TextValidation.validateRequired(item.getVrDeducao());
                if (!retValue) {
                    DialogsHelper.showError("Informe um Valor Dedução ao(s) item(ns)!");
                    tblItemIRRFPlr.requestFocus();
                    return false;
                }
            }
        }

        // With an empty item list the loop never runs, and retValue is still true from the
        // minimum-value check.
        return retValue;
    }

    /**
     * Asks the service operation "verificarPeriodo" whether the dates entered may be used. The
     * answer is cast to Boolean, and false is returned when the call throws.
     */
    private boolean verificarPeriodo() {
        Boolean verifica = false;

        try {
            // The request is built from the screen fields through criarRequest, not from
            // currentObject.
            verifica = (Boolean) ServiceFactory.getServiceTabelaIRRFPlr().execute(criarRequest(), "verificarPeriodo");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro na verificação da Tabela IRRF: " + ex.getMessage());
        }
        return verifica;

    }

    /**
     * Sends the two validity dates under "dataInicial" and "dataFinal", and the identifier field's
     * value under "idIRRFPlr", all read straight from the widgets.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicialVigencia.getDate());
        request.setAttribute("dataFinal", txtDataFinalVigencia.getDate());
        request.setAttribute("idIRRFPlr", txtIdentificador.getLong());
        return request;
    }
}
