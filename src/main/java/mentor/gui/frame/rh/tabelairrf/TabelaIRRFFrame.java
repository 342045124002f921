/*
 * Provides a Swing editing screen for a TabelaIRRF record: its validity dates, its deduction per
 * dependent, its minimum value and an editable grid of ItemTabelaIRRF rows. Construction and every
 * afterShow fetch the table the service returns for "pegarTabelaAtual" into currentObject, and
 * currentObjectToScreen then copies it onto the fields. On save, screenToCurrentObject rebuilds a
 * new TabelaIRRF from the fields and links each grid item back to it, and isValidBeforeSave checks
 * that object in a fixed order. Part of that check is a service call made with the dates and the
 * id field. The id field is shared state: clearScreen resets it to 0, editAction loads it from the
 * identifier text, and criarRequest sends it as "idIRRF".
 */
package mentor.gui.frame.rh.tabelairrf;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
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
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFColumnModel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class TabelaIRRFFrame extends BasePanel implements Edit {

    /**
     * Identifier sent with the period check. It stays 0 after construction and after clearScreen,
     * and editAction replaces it with the number typed in txtIdentificador.
     */
    private Long id = 0L;
    private ContatoButton btnExcluirDependente;
    private ContatoButton btnInserirDependente;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo6;
    private ContatoPanel pnlCadastro;
    private ContatoTable tblItemIRRF;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDeducao;
    private ContatoDoubleTextField txtValorMinimo;

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    private void initComponents() {
        pnlCadastro = new ContatoPanel();
        txtValorMinimo = new ContatoDoubleTextField();
        lblCodigo4 = new ContatoLabel();
        txtValorDeducao = new ContatoDoubleTextField();
        txtDataFinalVigencia = new ContatoDateTextField();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblCodigo2 = new ContatoLabel();
        lblCodigo1 = new ContatoLabel();
        lblCodigo6 = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItemIRRF = new ContatoTable();
        btnExcluirDependente = new ContatoButton();
        btnInserirDependente = new ContatoButton();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        // The header sub-panel gets a fixed 330x90 minimum and preferred size, and GridBagLayout
        // places it at grid row 2 of the frame.
        pnlCadastro.setMaximumSize(new Dimension(290, 90));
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
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlCadastro, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtIdentificador.setToolTipText("Estado Civil");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 155, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // This four-column placeholder model is only temporary: the constructor calls
        // initTableItemTabelaIRRF right after initComponents, which replaces it with the item
        // table and column models.
        tblItemIRRF.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblItemIRRF.setMaximumSize(new Dimension(300, 64));
        tblItemIRRF.setMinimumSize(new Dimension(300, 64));
        tblItemIRRF.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemIRRF);

        // The scroll pane fills its cell in both directions with full weight, so the item grid
        // takes any extra space in contatoPanel2 while the buttons keep their preferred sizes.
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
        btnExcluirDependente.setText("Excluir Item Tabela IRRF");
        btnExcluirDependente.setMinimumSize(new Dimension(237, 20));
        btnExcluirDependente.setPreferredSize(new Dimension(237, 20));
        // Both buttons route through private handlers, so the isAllowAction check in
        // inserirItemTabelaIRRF and removerItemTabelaIRRF applies to every click.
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
        btnInserirDependente.setText("Inserir Item Tabela IRRF");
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
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);
    }

    private void btnExcluirDependenteActionPerformed(ActionEvent evt) {
        removerItemTabelaIRRF();
    }

    private void btnInserirDependenteActionPerformed(ActionEvent evt) {
        inserirItemTabelaIRRF();
    }

    /**
     * Only pegarTabelaVigente uses this log4j logger; verificarPeriodo logs through
     * java.util.logging instead.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Update timestamp from the record last loaded. It is held outside the form so
     * screenToCurrentObject can copy it onto the freshly built TabelaIRRF, because no field shows
     * it; clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: the components must exist before the table model is replaced, and the
     * current table is fetched last into currentObject without being displayed until afterShow.
     */
    public TabelaIRRFFrame() {
        initComponents();
        initTableItemTabelaIRRF();
        pegarTabelaVigente();
    }

    /**
     * Asks the service for the current table with a null request. On ExceptionService the message
     * is only logged, and currentObject keeps its previous value.
     */
    private void pegarTabelaVigente() {
        try {
            currentObject = ServiceFactory.getTabelaIRRFService().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
    }

    @Override
    public void afterShow() {
        // Fetches again before copying so the screen reflects the service's current table on each
        // show, not the one loaded at construction.
        pegarTabelaVigente();
        currentObjectToScreen();

    }

    /**
     * Starts the grid on an empty ArrayList. setReadWrite and setAutoKeyEventListener are set
     * here, once, rather than on each load.
     */
    private void initTableItemTabelaIRRF() {
        tblItemIRRF.setModel(new ItemTabelaIRRFTableModel(new ArrayList<ItemTabelaIRRF>()));
        tblItemIRRF.setColumnModel(new ItemTabelaIRRFColumnModel());

        tblItemIRRF.setAutoKeyEventListener(true);
        tblItemIRRF.setReadWrite();

    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject, for example when the service call failed on first load, leaves
        // every field unchanged.
        if (currentObject != null) {
            TabelaIRRF vo = (TabelaIRRF) currentObject;
            if (vo.getIdentificador() != null) {
                // Only a non-null identifier is written, so the text field keeps its earlier
                // content when the loaded table has no identifier.
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataInicialVigencia.setDate(vo.getDataInicial());
            txtDataFinalVigencia.setDate(vo.getDataFinal());
            txtValorDeducao.setDouble(vo.getVrDeducaoPorDependente());
            txtValorMinimo.setDouble(vo.getVrMinimoADescontar());
            // Items go through addRows rather than replacing the model; clearScreen's
            // tblItemIRRF.clear() is what empties the grid between records.
            tblItemIRRF.addRows(vo.getItensTabela(), false);
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new instance instead of updating the loaded one, so any state on the
        // loaded object that has no screen field is lost, except dataAtualizacao, which is carried
        // over explicitly.
        TabelaIRRF vo = new TabelaIRRF();
        // A blank or whitespace-only identifier leaves it unset on the new object. The logged-in
        // company is assigned in both branches. Text such as "12" becomes 12L, and non-numeric
        // text makes new Long throw NumberFormatException.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed from the field text through DateUtil.strToDate instead
        // of getDate, unlike the two validity dates below.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataInicial(txtDataInicialVigencia.getDate());
        vo.setDataFinal(txtDataFinalVigencia.getDate());
        vo.setVrDeducaoPorDependente(txtValorDeducao.getDouble());
        vo.setVrMinimoADescontar(txtValorMinimo.getDouble());

        // Each grid item gets a back-reference to the new table before the list is attached, so
        // every item points at the object being saved rather than at the previously loaded table.
        for (Object obj : tblItemIRRF.getObjects()) {
            ItemTabelaIRRF item = (ItemTabelaIRRF) obj;
            item.setTabelaIRRF(vo);
        }
        vo.setItensTabela(tblItemIRRF.getObjects());
        currentObject = vo;
     }

    @Override
    public void clearScreen() {
        // After the base reset, the registration date becomes today and the company field shows
        // the logged-in company's person name; id goes back to 0 so the next period check is sent
        // for a new record.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        tblItemIRRF.clear();
        dataAtualizacao = null;
        id = 0L;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        // The base class persists through the DAO returned here.
        return DAOFactory.getInstance().getTabelaIRRFDAO();
    }

    /**
     * The checks run in order and stop at the first failure, which shows a message and focuses the
     * related field. The overlap check goes to the service only after both dates are present, so
     * it is never sent with a missing date.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TabelaIRRF vo = ((TabelaIRRF) this.currentObject);

        // Without a built object there is nothing to validate, so no dialog is shown and the save
        // is refused.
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
        
        // A false result blocks the save with the overlap message. verificarPeriodo returns null
        // when the service call throws, after showing that error, and the save is blocked.
        Boolean periodo = verificarPeriodo();
        if (periodo == null) {
            return false;
        }
        // A true result from the service lets the save continue; false means the service reports
        // another table within the informed dates.
        retValue = periodo;
        if(!retValue){
           DialogsHelper.showError("Já existe uma tabela irrf entre as datas informadas!");
            txtDataFinalVigencia.requestFocus();
            return false;  
        }

        // Zero passes: a deduction of 0.0 is accepted, and only a negative value is refused with
        // the "required" message.
        retValue = vo.getVrDeducaoPorDependente() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Dedução é Obrigatório!");
            txtValorDeducao.requestFocus();
            return false;
        }

        retValue = vo.getVrMinimoADescontar() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Mínimo é Obrigatório!");
            txtValorMinimo.requestFocus();
            return false;
        }

        // With an empty item list the loop is skipped and retValue is still true from the
        // minimum-value check, so a table with no items is accepted.
        for (ItemTabelaIRRF item : vo.getItensTabela()) {

            // Each item needs an index and a "valor até" before its deduction is looked at; the
            // first item missing either one stops the whole validation.
            retValue = TextValidation.validateRequired(item.getIndice());
            if (!retValue) {
                DialogsHelper.showError("Informe um índice ao(s) item(ns)!");
                tblItemIRRF.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemIRRF.requestFocus();
                return false;
            }
            // the first bracket may have no deduction; it defaults to zero
            if ((item.getIndice().equals((short) 1)) && (item.getVrDeducao() == null)) {
                // This default is written into the item itself, so it is saved with the table. For
                // example, index 1 with a null deduction becomes 0.0 and passes, while index 2
                // with a null deduction fails with "Informe um Valor Dedução".
                item.setVrDeducao(0.0);
            } else {
                retValue = TextValidation.validateRequired(item.getVrDeducao());
                if (!retValue) {
                    DialogsHelper.showError("Informe um Valor Dedução ao(s) item(ns)!");
                    tblItemIRRF.requestFocus();
                    return false;
                }
            }

        }

        // Reaching this point means every check passed, so the value returned is true.
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // The key is read from currentObject as set by the last screenToCurrentObject or load, not
        // from the identifier text field.
        return ((TabelaIRRF) this.currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicialVigencia.requestFocus();
    }

    private void inserirItemTabelaIRRF() {
        // A new empty item is added only when isAllowAction returns true; its fields are filled in
        // the grid and checked later by isValidBeforeSave.
        if (isAllowAction()) {
            ItemTabelaIRRF i = new ItemTabelaIRRF();
            tblItemIRRF.addRow(i);
        }
    }

    private void removerItemTabelaIRRF() {
        if (isAllowAction()) {
            // Deletes whichever rows are selected, and only when isAllowAction returns true; with
            // no selection, nothing is chosen for removal.
            tblItemIRRF.deleteSelectedRowsFromStandardTableModel();
        }
    }
    
    /**
     * Builds the request for the "verificarPeriodo" service call from the dates currently on
     * screen, not from currentObject, together with the id field (0 unless editAction set it).
     */
    private CoreRequestContext criarRequest(){
        CoreRequestContext request = new CoreRequestContext();
        
        request.setAttribute("dataInicial", txtDataInicialVigencia.getDate());
        request.setAttribute("dataFinal",  txtDataFinalVigencia.getDate());
        request.setAttribute("idIRRF", id);
        return request;
    }

    @Override
    public void print() {

    }
    
    /**
     * Starts as false. An exception from the service is shown and the result is null.
     */
    private Boolean verificarPeriodo(){
        Boolean verifica = false;       
        try {
            verifica = (Boolean) ServiceFactory.getTabelaIRRFService().execute(criarRequest(), "verificarPeriodo");
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(TabelaIRRFFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao verificar o período da tabela IRRF: " + ex.getMessage());
            verifica = null;
        }
        return verifica;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Loads the identifier of the record being edited into id, so the next period check is
        // sent with that record's id as "idIRRF" instead of 0. A null text leaves id unchanged.
        if(txtIdentificador.getText() != null)
        id = Long.parseLong(txtIdentificador.getText());
    }
}
