/*
 * Edits a quality release record for a third-party invoice (LiberacaoNFTerceirosQualidade) and
 * keeps it linked to the invoice's general release record. When an invoice is picked in
 * pnlNotaTerceiro, through the entity listener, newAction's dialog or
 * setAndShowNotaFiscalTerceiros, createItemConfNFTerceiros adds one item row per grid colour with
 * converted quantities to tblItens. Selecting or editing a row loads that item's additional
 * technical-sheet values into pnlFichaTecnica. screenToCurrentObject builds a fresh value object
 * from the screen, derives the checked flag, release date and evaluation summary, and wires the
 * invoice, its LiberacaoNFTerceiros and this record to each other. isValidBeforeSave then reads
 * the items from currentObject, so it relies on screenToCurrentObject having run first.
 * confirmAction and deleteAction hand the record to the conference service through a
 * CoreRequestContext.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstModFichaTecConfNFTerc;
import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfNFeTerceirosTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfResAvaNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model.ItemConfResAvaNFeTerceirosTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so that invoice choices made in pnlNotaTerceiro arrive in
 * objectChanged and objectFindChanged, which build the item rows.
 */
public class LiberacaoQualidadeNFTeceirosFrame extends BasePanel implements EntityChangedListener {

    /**
     * Holds the update timestamp of the loaded record. screenToCurrentObject builds a new object
     * instead of editing the loaded one, so without this field the value would be lost on save.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoCheckBox chcLiberada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusLiberacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCabecalho;
    /**
     * Lower half of the items split pane. It shows the additional info rows of whichever item is
     * selected in tblItens.
     */
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    /**
     * Invoice search panel. initFields registers this frame as its listener, and the invoice held
     * here is the one the release is linked to on save.
     */
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlStatus;
    /**
     * User search panel. It is read-only and is filled with the logged-in user in newAction and
     * addNFTerceiros.
     */
    private SearchEntityFrame pnlUsuario;
    /**
     * This button and rdbTravada share groupStatusLiberacao, so exactly one status is selected.
     * That selection becomes STATUS_DESTRAVADO or STATUS_TRAVADO on save.
     */
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbTravada;
    private ContatoTable tblItens;
    private ContatoTable tblResumoNotasItens;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because every later step uses the components it creates. The
     * two table setup steps then replace the placeholder models with the real ones.
     */
    public LiberacaoQualidadeNFTeceirosFrame() {
        initComponents();
        initEvents();
        initTableItemConferencia();
        initTableResumo();
        initFields();
    }

    /**
     * Builds the GridBagLayout screen: a header row, the invoice and user panels, the released
     * flag, the release date and status, and a tab pane with the items, summary and observation
     * tabs.
     */
    private void initComponents() {

        groupStatusLiberacao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoPanel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // createTable returns a table whose renderer colours rows by their checked state.
        tblItens = tblItens = createTable();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblResumoNotasItens = new ContatoTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberada = new ContatoCheckBox();
        contatoLabel2 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTimeTextField();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtDataCadastro.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlCabecalho, gridBagConstraints);

        // The items table sits above the technical-sheet panel, with the divider starting 300
        // pixels down.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder model with four empty rows. initTableItemConferencia replaces it in the
        // constructor.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel3);
        contatoSplitPane1.setRightComponent(pnlFichaTecnica);

        contatoTabbedPane1.addTab("Itens", contatoSplitPane1);

        // Placeholder model. initTableResumo replaces it with the evaluation summary model.
        tblResumoNotasItens.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblResumoNotasItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Resumo Notas Itens", contatoPanel4);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 12, 0, 0);
        add(chcLiberada, gridBagConstraints);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 10, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataLiberacao, gridBagConstraints);

        pnlStatus.setBorder(BorderFactory.createTitledBorder(null, "Status da Liberação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // Travada is preselected, so a new record defaults to the locked status unless the user
        // picks Destravada.
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlStatus, gridBagConstraints);

        // Tells the user that a locked release blocks deletion of the third-party invoice.
        contatoLabel1.setText("<html>Caso a liberação esteja travada, <br> a Nota de Terceiros não poderá ser excluida. </html>");
        contatoLabel1.setMinimumSize(new Dimension(215, 45));
        contatoLabel1.setPreferredSize(new Dimension(216, 45));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

    }

    /**
     * Makes the model combo of the technical-sheet panel read-only. It also gives the panel the
     * row class ItemInfAdicionalItemConfNFTerc and the property names it uses to read and write
     * key, value, required flag and related collections.
     */
    private void initEvents() {
        pnlFichaTecnica.getCmbModFichaTecnica().setReadOnly();
        pnlFichaTecnica.configItem(ItemInfAdicionalItemConfNFTerc.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "infAdicionalItemConfNFe", "vlrPadraoSelecionado");
    }

    private void initTableItemConferencia() {
        // Overrides setValueAt so that, after a cell edit is stored, the technical-sheet panel is
        // reloaded from the selected item's additional info. This keeps the lower panel in step
        // with the row being edited.
        tblItens.setModel(new ItemConfNFeTerceirosTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) tblItens.getSelectedObject();
                if (i != null && i.getInfAdicionalItemConfNFTerc() != null) {
                    pnlFichaTecnica.getTblItensFichaTecnica().addRows(i.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe(), false);
                }
            }

        });
        tblItens.setColumnModel(new ItemConfNFeTerceirosColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);

        // Reloads the technical-sheet rows each time the selection changes. When the selected item
        // or its additional info is null, the panel keeps whatever rows it showed before.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e
            ) {
                ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) tblItens.getSelectedObject();
                if (i != null && i.getInfAdicionalItemConfNFTerc() != null) {
                    pnlFichaTecnica.getTblItensFichaTecnica().addRows(i.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe(), false);
                }
            }
        });

    }

    /**
     * Summary table of item evaluations. Its rows come from the loaded record or are recomputed in
     * screenToCurrentObject.
     */
    private void initTableResumo() {
        tblResumoNotasItens.setModel(new ItemConfResAvaNFeTerceirosTableModel(new ArrayList()));
        tblResumoNotasItens.setColumnModel(new ItemConfResAvaNFeTerceirosColumnModel());
        tblResumoNotasItens.setReadWrite();
    }

    /**
     * Copies a loaded record onto the screen and does nothing when currentObject is null. Any
     * status other than STATUS_DESTRAVADO shows as Travada. The invoice panel is filled only when
     * the record has a linked invoice release.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company must be non-null here, because toString is called on it directly.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataCadastro.setDate(vo.getDataCadastro());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            chcLiberada.setSelectedFlag(vo.getConferida());
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            txtDataLiberacao.setDate(vo.getDataLiberacao());
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            tblResumoNotasItens.addRows(vo.getResumoAvaItensConfTerc(), false);
            tblItens.addRows(vo.getItensLiberacao(), false);
            // Kept so screenToCurrentObject can copy it onto the new object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Builds a new LiberacaoNFTerceirosQualidade from the screen rather than mutating
     * currentObject. The previous currentObject is still read below to keep an earlier release
     * date.
     */
    @Override
    public void screenToCurrentObject() {
        LiberacaoNFTerceirosQualidade vo = new LiberacaoNFTerceirosQualidade();
        // A null or non-positive identifier is not copied, so the object is treated as a new
        // record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Items must be set before getNotasConferidas, which iterates vo.getItensLiberacao() to
        // compute the released flag.
        vo.setItensLiberacao(getItensLiberacao(vo));
        vo.setConferida(getNotasConferidas(vo));
        vo.setObservacao(txtObservacao.getText());
        // The company is always the logged-in one, whatever the loaded record held.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        /**
         * Setando o Status da liberacao
         */
        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }
        /**
         * Verificando Os itens, para poder gravar a data, caso necessario
         */
        if (vo.getConferida().equals((short) 1)) {
            // Read before currentObject is overwritten at the end of this method, so it still
            // refers to the record as loaded.
            LiberacaoNFTerceirosQualidade anterior = currentObject instanceof LiberacaoNFTerceirosQualidade ? (LiberacaoNFTerceirosQualidade) currentObject : null;
            if (anterior != null && vo.getIdentificador() != null && vo.getIdentificador().equals(anterior.getIdentificador()) && anterior.getDataLiberacao() != null) {
                vo.setDataLiberacao(anterior.getDataLiberacao());
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }
        // Computed from the item list already linked to vo, and each summary row is linked back to
        // vo.
        vo.setResumoAvaItensConfTerc(getResumoAvaItensConfTerc(vo.getItensLiberacao(), vo));

        /**
         * Setando a liberacao Na Nota
         */
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // Uses the invoice's existing release record when it has one, reloaded by identifier
        // through getLiberacaoNota. If that lookup returns null, the instance held by the invoice
        // is kept. Without a release record, a new one bound to the invoice is created.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        } else {
            LiberacaoNFTerceiros libPesquisada = getLiberacaoNota(lib);
            if (libPesquisada != null) {
                lib = libPesquisada;
            }
        }
        // Links both ways, release to quality record and quality record to release. The invoice is
        // also pointed at the release so all three objects refer to each other.
        vo.setLiberacaoNota(lib);
        lib.setLiberacaoQualidade(vo);
        // setando na nota
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        currentObject = vo;
    }

    /**
     * After the base clear, the registration date defaults to today and the company field shows
     * the logged-in company.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceirosQualidade();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * Starts a new record with the logged-in user. It opens the invoice selection dialog for
     * LIBERACAO_QUALIDADE and puts the returned invoice in the panel, which is enabled so the
     * invoice can still be changed.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE);
        pnlNotaTerceiro.setCurrentObject(vo);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlNotaTerceiro.setEnabled(true);
    }

    /**
     * Returns 1 only when every item has a non-null conferido other than 0, stopping at the first
     * item that fails. Example: conferido values 1, 1, 0 give 0. An empty item list gives 1.
     */
    private Short getNotasConferidas(LiberacaoNFTerceirosQualidade vo) {
        boolean flag = true;
        for (Object o : vo.getItensLiberacao()) {
            ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) o;
            if (i.getConferido() == null || i.getConferido().equals((short) 0)) {
                flag = false;
                break;
            }
        }
        if (flag) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns a table whose renderer paints unselected rows yellow when the item's conferido is 1
     * and white otherwise. Selected rows keep the colours set by the default renderer.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                if (row >= 0 && getObjects().size() > 0) {
                    // Converts the view row to a model row so the colour follows the item behind
                    // the row even when the table is sorted.
                    int aux = convertRowIndexToModel(row);
                    ItemLiberacaoNFTerceirosQualidade m = (ItemLiberacaoNFTerceirosQualidade) getObject(aux);
                    if (m != null) {
                        if (!isLineSelected(aux)) {
                            if (m.getConferido().shortValue() == 1) {
                                comp.setBackground(Color.YELLOW);
                            } else {
                                comp.setBackground(Color.WHITE);
                            }
                        }
                    }
                }
                tblItens.repaint();
                return comp;
            }

            // Linear scan over the currently selected rows of tblItens.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblItens.getSelectedRows().length; i++) {
                    if (tblItens.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

        };
    }

    /**
     * When the purchasing options have UtilizarModeloFichaConfNFTerceiros equal to 1, the frame
     * cannot open unless at least one active technical-sheet model (ativo = 1) exists. If none
     * exists, the thrown exception links to the model registration frame.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesCompraSuprimentos() != null) {
            if (StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros().shortValue() == 1) {
                List objects = null;
                try {
                    objects = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    // A search failure also blocks opening. The service message is appended to the
                    // error text.
                    throw new FrameDependenceException("Erro ao pesquisar os Modelos de Ficha Técnica." + ex.getMessage());
                }
                if (objects == null || objects.isEmpty()) {
                    throw new FrameDependenceException(new LinkClass(ModeloFichaTecnicaFrame.class).setTexto("Primeiro, cadastre os Modelos de Ficha Técnicas"));
                }
            }
        }
        // Runs after the dependency check, so the technical-sheet panel is only prepared when the
        // frame is allowed to open.
        pnlFichaTecnica.afterShow();
    }

    /**
     * Enforces the technical-sheet rule from the purchasing options and returns true at once when
     * the options are null or set to NAO_INFORMAR. An item counts as informed when its additional
     * info, that info's item list and its model are all non-null.
     */
    private boolean validarObrigatoriedadeFichaTec(List<ItemLiberacaoNFTerceirosQualidade> itens) {
        if (StaticObjects.getOpcoesCompraSuprimentos() == null
                || StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros().shortValue() == EnumConstModFichaTecConfNFTerc.NAO_INFORMAR.value) {
            return true;
        }
        boolean aux = true;
        int count = 0;
        for (ItemLiberacaoNFTerceirosQualidade item : itens) {
            if (item.getInfAdicionalItemConfNFTerc() != null && item.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe() != null
                    && item.getInfAdicionalItemConfNFTerc().getModeloFicha() != null) {
                count++;
            } else {
                // aux is never reset, so once any item is uninformed it stays false. Under
                // INFORMAR_TODOS the check right below then fails at that same item.
                aux = false;
            }
            if (StaticObjects.getOpcoesCompraSuprimentos().getUtilizarModeloFichaConfNFTerceiros().shortValue() == EnumConstModFichaTecConfNFTerc.INFORMAR_TODOS.value) {
                if (!aux) {
                    DialogsHelper.showError("Informe o Modelo de Ficha Técnica para todos os itens!");
                    return false;
                }
            }
            // Each item that has additional info is also validated by the technical-sheet panel. A
            // false result or an exception stops validation and returns false, and the exception
            // case shows an error.
            if (item.getInfAdicionalItemConfNFTerc() != null) {
                try {
                    boolean ret = pnlFichaTecnica.isValidBeforeItens(item.getInfAdicionalItemConfNFTerc().getItemInfAdicionalItemConfNFe());
                    if (ret == false) {
                        return false;
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao validar os itens." + "\n" + ex.getMessage());
                    return false;
                }
            }
        }
        // In every mode except NAO_INFORMAR at least one item must be informed. Example: three
        // items with one informed pass in a mode other than INFORMAR_TODOS, while an empty list
        // fails here.
        if (count == 0) {
            DialogsHelper.showError("Informe o Modelo de Ficha Técnica para ao menos um item!");
            return false;
        }
        return true;
    }

    /**
     * The summary is computed by CompConferenciaNFTerceiros.calcularResumoAvaItens from the items.
     * Each resulting row is then pointed at the release so it belongs to it.
     */
    private List<ConfNFTercResAvaItens> getResumoAvaItensConfTerc(List<ItemLiberacaoNFTerceirosQualidade> itens, LiberacaoNFTerceirosQualidade liberacao) {
        List<ConfNFTercResAvaItens> found = CompConferenciaNFTerceiros.calcularResumoAvaItens(itens);
        found.forEach((ConfNFTercResAvaItens item) -> {
            item.setLiberacaoQualidade(liberacao);
        });

        return found;
    }

    /**
     * Checks the invoice first, then the user, then the technical-sheet rules, stopping at the
     * first failure and focusing the offending panel where there is one. The items are read from
     * currentObject, so screenToCurrentObject must have built it.
     */
    @Override
    public boolean isValidBeforeSave() {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
        Boolean retValue = true;
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            DialogsHelper.showError("Informe uma Nota Fiscal de Terceiros!");
            pnlNotaTerceiro.requestFocus();
            return false;
        }
        if (pnlUsuario.getCurrentObject() == null) {
            DialogsHelper.showError("Informe um usuario valido!");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = validarObrigatoriedadeFichaTec(vo.getItensLiberacao());
        if (retValue == false) {
            return false;
        }
        return retValue;
    }

    /**
     * Points every table row at the given release and returns the list that tblItens.getObjects()
     * returns.
     */
    private List<ItemLiberacaoNFTerceirosQualidade> getItensLiberacao(LiberacaoNFTerceirosQualidade vo) {
        for (Object o : tblItens.getObjects()) {
            ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) o;
            i.setLiberacaoQualidade(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Adds item rows for an invoice and does nothing for null. Per invoice item, grid quantities
     * are summed by GradeCor after multiplying by the conversion factor, giving one release item
     * per colour. Example: factor 2 with grids red 3, red 5 and blue 4 gives red 16 and blue 8, so
     * two rows.
     */
    private void createItemConfNFTerceiros(NotaFiscalTerceiros notaTerceiros) {
        if (notaTerceiros == null) {
            return;
        }
        List dados = new ArrayList();
        for (Object o : notaTerceiros.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            // Keyed by GradeCor, so grids sharing a colour are merged. HashMap iteration gives no
            // fixed row order among the colours of one item.
            HashMap h = new HashMap();
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), qtdeAnt + (g.getQuantidade() * i.getFatorConversao()));
                } else {
                    h.put(g.getGradeCor(), (g.getQuantidade() * i.getFatorConversao()));
                }
            }
            Set set = h.keySet();
            for (Object ob : set) {
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);
                ItemLiberacaoNFTerceirosQualidade itemQualidade = new ItemLiberacaoNFTerceirosQualidade();
                itemQualidade.setGradeCor(gradeCor);
                itemQualidade.setQuantidade(qtde);
                // Each new item gets its own empty additional info, linked back to it, so the
                // technical-sheet panel has an object to fill for that row.
                InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
                inf.setItemLiberacaoQualidade(itemQualidade);
                itemQualidade.setInfAdicionalItemConfNFTerc(inf);
                dados.add(itemQualidade);
            }
        }
        tblItens.addRows(dados, false);

    }

    /**
     * Gives both search panels their DAOs and registers this frame for invoice changes. It also
     * makes the user, release date and released flag read-only, since those are filled by the
     * code.
     */
    private void initFields() {
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();

        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
        txtObservacao.setColuns(1000);
        chcLiberada.setReadOnly();
    }

    /**
     * Saves through the conference service under the name salvaLiberacaoQualidadeNFTerceiros,
     * passing the release, the purchasing options and the accounting company. The returned object
     * replaces currentObject, and a service failure is rethrown with a prefixed message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null) {
            try {
                LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoQualidade", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoQualidadeNFTerceiros");
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao salvar a conferência de qualidade da nota! " + ex.getMessage());
            }
        }

    }

    /**
     * Refuses editing once the invoice release has conferidaTotalmente equal to 1. Otherwise it
     * runs the base edit and disables the invoice panel so the linked invoice cannot be swapped. A
     * linked invoice release is required here.
     */
    @Override
    public void editAction() throws ExceptionService {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
        if (vo.getLiberacaoNota().getConferidaTotalmente() != null
                && (vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1))) {
            throw new ExceptionService("Não é possível editar esta liberação, pois a nota já foi totalmente conferida!");

        }
        super.editAction();
        pnlNotaTerceiro.setEnabled(false);

    }

    /**
     * Applies the same fully-checked block as editAction, then asks the service to run
     * excluirLiberacaoQualidadeNFTerceiros. A success message appears only when it returns true,
     * and service errors are shown in a dialog instead of being rethrown.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) currentObject;
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null
                    && (vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1))) {
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("liberacaoQualidade", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoQualidadeNFTerceiros");
                if (ret) {
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
                }
            } catch (ExceptionService ex) {
                DialogsHelper.showError("Erro ao excluir a Liberação! " + ex.getMessage());
            }
        }

    }

    /**
     * Reloads a release by identifier with a unique-result search. A release with no identifier,
     * or a null one, is returned unchanged. On a search error it logs, shows a message and returns
     * null, and the caller then keeps its own instance.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if (lib != null && lib.getIdentificador() != null) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!");
            }
        } else {
            l = lib;
        }
        return l;
    }

    /**
     * Reacts to an invoice picked in pnlNotaTerceiro, and only when the current state is not 0. An
     * invoice that already has a quality release is rejected and the panel is cleared. Otherwise
     * its item rows are added to tblItens.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
            if (getCurrentState() != 0) {
                if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null) {
                    DialogsHelper.showError("Nota ja possui liberação de qualidade!");
                    pnlNotaTerceiro.clear();
                } else {
                    createItemConfNFTerceiros((NotaFiscalTerceiros) change);
                }
            }
        }
    }

    /**
     * Same handling as objectChanged, applied to invoices chosen through the panel's find action.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (change != null) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
            if (getCurrentState() != 0) {
                if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoQualidade() != null) {
                    DialogsHelper.showError("Nota ja possui liberação de qualidade!");
                    pnlNotaTerceiro.clear();
                } else {
                    createItemConfNFTerceiros((NotaFiscalTerceiros) change);
                }
            }
        }
    }

    /**
     * Cloning is always refused with an ExceptionService.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Lets other screens open this frame with a given invoice. Unlike objectChanged, it does not
     * check the current state or whether the invoice already has a quality release.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    /**
     * Adds the item rows before showing the invoice, then fills the user panel with the logged-in
     * user.
     */
    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        createItemConfNFTerceiros(nota);
        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }
}
