/*
 * Edits a group of vehicle inspection service orders that share one RPS taker and one RPS service,
 * and hands the group to a service that generates a single RPS for it. The user picks the taker
 * and the service, pulls matching orders into the table through a finder, and chooses a payment
 * condition with optional installment text. The order count and net total refresh after every
 * table change. currentObjectToScreen and screenToCurrentObject move data between the group value
 * object and the widgets, with the update timestamp carried between them in a field. On confirm
 * the group goes to the service, optionally with a manually typed NFSe number, and the returned
 * object replaces the current one; edit, delete and clone are refused.
 */
package mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GrupoApuracaoOSInspecao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao.model.GrupoApuracaoOsInspecaoColumnModel;
import mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao.model.GrupoApuracaoOsInspecaoTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.grupoapuracaoosinspecao.ServiceGrupoApuracaoOsInspecao;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The panel is its own action listener for the add and remove buttons and its own item listener
 * for the payment-condition combo, so actionPerformed and itemStateChanged dispatch by event
 * source. It also supplies one menu option and one link through OptionMenuClass and LinkedClass.
 */
public class GrupoApuracaoOsInspecaoFrame extends BasePanel implements EntityChangedListener, ActionListener, ItemListener, OptionMenuClass, LinkedClass {

    /**
     * Update timestamp of the loaded group. currentObjectToScreen sets it, screenToCurrentObject
     * copies it into the new value object, and clearScreen resets it to null, so a group built
     * after a clear carries no timestamp.
     */
    Timestamp dataAtualizacao;
    Logger logger = Logger.getLogger(GrupoApuracaoOsInspecaoFrame.class);
    private ContatoSearchButton btnAddOrdens;
    private ContatoButton btnRemoveOrdens;
    private ContatoCheckBox chcGerarTitulosRps;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup grupoGerarNota;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblNotaRps;
    private ContatoLabel lblNumeroNotaRPS;
    private ContatoLabel lblNumeroRPS;
    private ContatoLabel lblParcelas;
    private ContatoPanel pblButtons;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlCont1;
    private SearchEntityFrame pnlServico;
    private ContatoPanel pnlTable;
    private SearchEntityFrame pnlTomador;
    private JScrollPane scrollTblApuracoes;
    private ContatoTable tblOrdensServico;
    private ContatoDateTextField txtDataEmissao;
    private ContatoLongTextField txtIdRpsNota;
    private ContatoLongTextField txtNumeroNotaRPS;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtParcelas;
    private ContatoShortTextField txtQtdeOrdemServico;
    private ContatoDoubleTextField txtValorOrdemServico;


    /**
     * Creates new form GrupoApuracaoOsInspecao
     */
    public GrupoApuracaoOsInspecaoFrame() {
        // initComponents must run first because initFields and initListener call methods on the
        // widgets it creates; in any other order those fields would still be null.
        initComponents();
        initFields();
        initListener();
    }

    @SuppressWarnings ("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoGerarNota = new ContatoButtonGroup();
        pnlServico = new SearchEntityFrame();
        pnlTomador = new SearchEntityFrame();
        pnlTable = new ContatoPanel();
        scrollTblApuracoes = new JScrollPane();
        tblOrdensServico = new ContatoTable();
        pblButtons = new ContatoPanel();
        btnAddOrdens = new ContatoSearchButton();
        btnRemoveOrdens = new ContatoButton();
        lblDataInicial = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlCont1 = new ContatoPanel();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorOrdemServico = new ContatoDoubleTextField();
        txtQtdeOrdemServico = new ContatoShortTextField();
        contatoPanel2 = new ContatoPanel();
        lblNotaRps = new ContatoLabel();
        txtIdRpsNota = new ContatoLongTextField();
        lblNumeroNotaRPS = new ContatoLabel();
        txtNumeroNotaRPS = new ContatoLongTextField();
        lblNumeroRPS = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        chcGerarTitulosRps = new ContatoCheckBox();

        // Rows of the outer GridBagLayout from top to bottom: header at rows 0-1, RPS data panel
        // at 2-3, emission date at 6-7, taker at 9, service at 10, titles checkbox at 11, payment
        // panel at 12, and the order table at 13 with the totals panel beside it in column 6.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlTomador, gridBagConstraints);

        scrollTblApuracoes.setMinimumSize(new Dimension(660, 500));
        scrollTblApuracoes.setPreferredSize(new Dimension(650, 402));
        scrollTblApuracoes.setRequestFocusEnabled(false);

        // Placeholder four-column model; initFields replaces it with the order table model and
        // column model, so these titles never appear at runtime.
        tblOrdensServico.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollTblApuracoes.setViewportView(tblOrdensServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTable.add(scrollTblApuracoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pblButtons.add(btnAddOrdens, gridBagConstraints);

        btnRemoveOrdens.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveOrdens.setText("Remover");
        btnRemoveOrdens.setMaximumSize(new Dimension(120, 20));
        btnRemoveOrdens.setMinimumSize(new Dimension(120, 20));
        btnRemoveOrdens.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pblButtons.add(btnRemoveOrdens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlTable.add(pblButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTable, gridBagConstraints);

        lblDataInicial.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        // The label shows the installment format that verificarTextoCondMutante enforces: whole
        // numbers, each followed by a semicolon.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        txtParcelas.setMinimumSize(new Dimension(150, 20));
        txtParcelas.setPreferredSize(new Dimension(150, 18));
        // Leaving the installments field runs verificarParcelasMutantes, which may clear the field
        // and show a message when the selected condition is mutant.
        txtParcelas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(txtParcelas, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(300, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCont1.add(cmbCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlCont1, gridBagConstraints);

        contatoLabel1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr. Ordens Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtValorOrdemServico.setMinimumSize(new Dimension(110, 18));
        txtValorOrdemServico.setPreferredSize(new Dimension(110, 18));
        // Count and total are display-only; exibirValoresContratos is the only method that writes
        // them.
        txtValorOrdemServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtValorOrdemServico, gridBagConstraints);

        txtQtdeOrdemServico.setMinimumSize(new Dimension(110, 18));
        txtQtdeOrdemServico.setPreferredSize(new Dimension(110, 18));
        txtQtdeOrdemServico.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtQtdeOrdemServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(25, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados do RPS"));
        lblNotaRps.setText("Id RPS ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblNotaRps, gridBagConstraints);

        txtIdRpsNota.setMinimumSize(new Dimension(100, 18));
        txtIdRpsNota.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtIdRpsNota, gridBagConstraints);

        lblNumeroNotaRPS.setText("Nº NFSe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblNumeroNotaRPS, gridBagConstraints);

        txtNumeroNotaRPS.setMinimumSize(new Dimension(95, 18));
        txtNumeroNotaRPS.setPreferredSize(new Dimension(95, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroNotaRPS, gridBagConstraints);

        lblNumeroRPS.setText("Numero RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblNumeroRPS, gridBagConstraints);

        txtNumeroRPS.setMinimumSize(new Dimension(95, 25));
        txtNumeroRPS.setPreferredSize(new Dimension(95, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The checkbox state is saved as the group's gerarTitulosRps flag by screenToCurrentObject
        // and restored from it by currentObjectToScreen.
        chcGerarTitulosRps.setText("Gerar Títulos ao gerar RPS (Os titulos vinculados as Os inseridas na tabela serão excluidos )");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(chcGerarTitulosRps, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtParcelasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtParcelasFocusLost
        txtParcelasFocusLost();
    }//GEN-LAST:event_txtParcelasFocusLost


    private void initFields() {
        // The taker finder reports changes to this panel, but objectChanged and objectFindChanged
        // have empty bodies, so picking a taker triggers nothing here; the service finder
        // registers no listener.
        pnlTomador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
        pnlTomador.addEntityChangedListener(this);
        pnlServico.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        // The table starts from an empty list; rows arrive later through addRows.
        tblOrdensServico.setModel(new GrupoApuracaoOsInspecaoTableModel(new ArrayList<>()));
        tblOrdensServico.setColumnModel(new GrupoApuracaoOsInspecaoColumnModel());
        tblOrdensServico.setReadWrite();
        // The three RPS fields are display-only and are filled from the group's RPS in
        // currentObjectToScreen.
        txtIdRpsNota.setReadOnly();
        txtNumeroNotaRPS.setReadOnly();
        txtNumeroRPS.setReadOnly();

    }

    private void initListener() {
        btnAddOrdens.addActionListener(this);
        btnRemoveOrdens.addActionListener(this);
        // Combo selection changes drive the enabling and filling of the installments field through
        // itemStateChanged.
        cmbCondicoesPagamento.addItemListener(this);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no object is loaded.
        if (currentObject != null) {
            GrupoApuracaoOSInspecao vo = (GrupoApuracaoOSInspecao) currentObject;
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setDate(vo.getDataEmissao());
            // Loads the group's orders with the same false flag that removeSelectedObject uses
            // when it writes the remaining rows back.
            tblOrdensServico.addRows(vo.getOrdemServicoInspecao(), false);
            // With the item events a JComboBox fires on selection change, this call can clear or
            // overwrite txtParcelas through enableDisableCondMutante, so the stored installment
            // text is written only after it.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtParcelas.setText(vo.getParcelas());
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            // The RPS fields are filled only when the group has an RPS; otherwise they keep
            // whatever they held before.
            if (vo.getRps() != null) {
                lblNotaRps.setText("Id RPS");
                txtIdRpsNota.setLong(vo.getRps().getIdentificador());
                lblNumeroNotaRPS.setText("Nº NFSe");
                txtNumeroNotaRPS.setLong(vo.getRps().getNumeroNFse());
                txtNumeroRPS.setLong(vo.getRps().getNumero());
            }
            pnlServico.setAndShowCurrentObject(vo.getServicoRPS());
            pnlTomador.setAndShowCurrentObject(vo.getTomadorPrestadorRps());
            dataAtualizacao = vo.getDataAtualizacao();
            chcGerarTitulosRps.setSelectedFlag(vo.getGerarTitulosRps());
            // Recomputes the count and total from the rows just loaded.
            exibirValoresContratos();
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A fresh value object is built on every call instead of updating currentObject, so group
        // fields not set here, such as the RPS and the identifier, are absent from the result.
        GrupoApuracaoOSInspecao vo = new GrupoApuracaoOSInspecao();
        vo.setServicoRPS((ServicoRPS) pnlServico.getCurrentObject());
        vo.setTomadorPrestadorRps((TomadorPrestadorRps) pnlTomador.getCurrentObject());
        vo.setDataEmissao(txtDataEmissao.getDate());
        // The company comes from the logged-in session, not from the header that
        // currentObjectToScreen filled.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setParcelas(txtParcelas.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // Each order gets a back-reference to the new group before the list is attached, so both
        // sides of the relation point to each other.
        for (Object o : tblOrdensServico.getObjects()) {
            OrdemServicoInspecao or = (OrdemServicoInspecao) o;
            or.setGrupoApuracaoOSInspecao(vo);
        }
        vo.setOrdemServicoInspecao(tblOrdensServico.getObjects());
        vo.setGerarTitulosRps(chcGerarTitulosRps.isSelectedFlag());
        // The total is computed from the orders' net values before the object becomes current.
        getValorTotalGrupo(vo);
        currentObject = vo;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // After the base setup, the combo is loaded and two per-company settings are checked; each
        // missing dependency stops the frame from opening with a FrameDependenceException.
        super.afterShow();
        List objects;
        try {
            // On service failure only the message is logged, and the user is told to register a
            // payment option.
            objects = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Cadastre ao menos uma opção de pagamento!");
        }
        // The combo holds exactly the returned conditions, in the order the service returned them.
        cmbCondicoesPagamento.setModel(new DefaultComboBoxModel<>(objects.toArray()));

        try {
            // Looks up the financial options for the logged company; a null result means none are
            // registered.
            OpcoesFinanceiras op = (OpcoesFinanceiras) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getOpcoesFinanceirasDAO(),
                    "empresa", StaticObjects.getLogedEmpresa(),
                    0
            );
            if (op == null) {
                throw new FrameDependenceException("Primeiro, cadastre as Opções Financeiras");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }
        try {
            // The same check for the NFSe billing options.
            OpcoesFaturamentoNFSe op = (OpcoesFaturamentoNFSe) Service.simpleFindByCriteriaUniqueResult(
                    DAOFactory.getInstance().getDAOopcoesFaturamentoNFSE(),
                    "empresa", StaticObjects.getLogedEmpresa(),
                    0
            );
            if (op == null) {
                throw new FrameDependenceException("Primeiro, cadastre as Opções de Faturamento NFSe");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoApuracaoOSInspecao();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, showing one message: taker, service,
        // at least one order, payment condition. The installment text and the emission date are
        // not checked here.
        if (pnlTomador.getCurrentObject() == null) {
            DialogsHelper.showInfo("O campo Tomador/Prestador RPS é obrigatório!");
            return false;
        }
        if (pnlServico.getCurrentObject() == null) {
            DialogsHelper.showInfo("O campo serviço é obrigatório!");
            return false;
        }
        if (tblOrdensServico.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Adicione uma Ordem de Inspeção à tabela!");
            return false;
        }
        if (cmbCondicoesPagamento.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe a Condição de Pagamento!");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // Restores the RPS labels, sets the emission date to today and drops the stored timestamp.
        super.clearScreen();
        lblNotaRps.setText("Id RPS");
        lblNumeroNotaRPS.setText("Nº RPS");
        txtDataEmissao.setDate(new Date());
        dataAtualizacao = null;

    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source; events from other sources are ignored.
        if (e.getSource().equals(btnAddOrdens)) {
            addTableObjects();
        } else if (e.getSource().equals(btnRemoveOrdens)) {
            removeSelectedObject();
        }
    }

    private void addTableObjects() {
        // The taker and the service feed the finder's filters, so both are required before
        // searching. For each missing one a message is shown, focus moves to its code field, and
        // the method returns without searching.
        TomadorPrestadorRps tomador = (TomadorPrestadorRps) pnlTomador.getCurrentObject();
        boolean msg = false;
        if (tomador == null) {
            DialogsHelper.showInfo("Selecione um Tomador!");
            pnlTomador.getTxtIdentificadorCodigo().requestFocus();
            return;
        }
        ServicoRPS servicoRps = (ServicoRPS) pnlServico.getCurrentObject();
        if (servicoRps == null) {
            DialogsHelper.showInfo("Selecione um Serviço RPS!");
            pnlServico.getTxtIdentificadorCodigo().requestFocus();
            return;
        }

        List<OrdemServicoInspecao> aux = new ArrayList<>();
        // The finder offers only orders of the selected taker whose RPS model equals the selected
        // service's model; the user's picks come back as the list.
        List<OrdemServicoInspecao> ordens = FinderFrame.find(
                DAOFactory.getInstance().getDAOOrdemServicoInspecao(),
                Arrays.asList(
                        new BaseFilter("tomadorPrestadorRps", BaseEnumCriteria.EQUAL, tomador),
                        new BaseFilter("modeloRPS", BaseEnumCriteria.EQUAL, servicoRps.getModeloRPS())
                )
        );
        // Orders with status 3 are dropped and set a flag, so after the loop one message about
        // cancelled orders is shown however many were dropped.
        for (Object o : ordens) {
            OrdemServicoInspecao os = (OrdemServicoInspecao) o;
            if (os.getStatus().shortValue() != 3) {
                aux.add(os);
            } else {
                msg = true;
            }
        }
        if (msg) {
            DialogsHelper.showInfo("Algumas Ordens de Serviços não podem ser inseridas, por estarem canceladas.");
        }
        // The remaining orders pass through isValidOsInspecao before being appended, and then the
        // totals refresh.
        tblOrdensServico.addRows(isValidOsInspecao(aux), true);
        exibirValoresContratos();
    }

    /**
     * Rejects any order already tied to a group and any order equal, by equals, to a row already
     * in the table; the rest are returned in input order. Incoming orders are not compared with
     * each other. One summary message is shown if anything was rejected. Example: the table holds
     * A and the input is A, B (already grouped), C: only C is returned and the message appears.
     */
    private List<OrdemServicoInspecao> isValidOsInspecao(List<OrdemServicoInspecao> ordens) {
        List<OrdemServicoInspecao> toReturn = new ArrayList<>();
        Boolean invalidItem = false;
        Boolean existsRPS = false;
        for (OrdemServicoInspecao ordem : ordens) {
            Boolean exists = false;
            if (ordem.getGrupoApuracaoOSInspecao() != null) {
                exists = true;
                existsRPS = true;
            }
            if (!exists) {
                // With an empty table every ungrouped order is accepted without a scan.
                if (!tblOrdensServico.getObjects().isEmpty()) {
                    Boolean duplicated = false;
                    for (Object obj : tblOrdensServico.getObjects()) {
                        OrdemServicoInspecao apuracaoObj = (OrdemServicoInspecao) obj;
                        if (apuracaoObj.equals(ordem)) {
                            duplicated = true;
                            invalidItem = true;
                        }
                    }
                    if (!duplicated) {
                        toReturn.add(ordem);
                    }
                } else {
                    toReturn.add(ordem);
                }
            } else {
                invalidItem = true;
            }
        }
        if (invalidItem) {
            DialogsHelper.showInfo(
                    "Alguns itens não foram adicionados à tabela por algum dos motivos a seguir: \n"
                            + " Já possui RPS ou \n"
                            + "Já estão inseridos na tabela"
            );
        }
        return toReturn;
    }

    private void removeSelectedObject() {
        // With no selection and a non-empty table, the first row is selected instead of removing
        // anything, so a second click removes it. With a selection, each selected object is
        // removed from the list returned by getObjects, and that list is written back with
        // addRows.
        List objects = tblOrdensServico.getSelectedObjects();
        List tableObjects = tblOrdensServico.getObjects();

        if (objects.isEmpty() && !tableObjects.isEmpty()) {
            tblOrdensServico.setSelectRows(0, 0);
        } else {
            for (Object obj : objects) {
                tableObjects.remove(obj);
            }
            tblOrdensServico.addRows(tableObjects, false);
        }
        // The totals refresh in every branch, including when nothing was removed.
        exibirValoresContratos();
    }

    /**
     * Sums getValorLiquido over every order in the group without filtering by status, unlike
     * exibirValoresContratos. For example, orders of 100.0 and 50.5 give 150.5. An order with a
     * null net value would throw on unboxing.
     */
    private void getValorTotalGrupo(GrupoApuracaoOSInspecao vo) {
        Double valorTotal = 0.0;
        for (OrdemServicoInspecao apuracao : vo.getOrdemServicoInspecao()) {
            valorTotal = valorTotal + apuracao.getValorLiquido();
        }
        vo.setValorTotal(valorTotal);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Packs the group and the company's NFSe billing, financial and rental options into the
        // request context for the service.
        GrupoApuracaoOSInspecao vo = (GrupoApuracaoOSInspecao) currentObject;
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("grupoApuracaoOSInspecao", vo);
        context.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        context.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        context.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
        // When the inspection options ask for a manual RPS number, the user must type an NFSe
        // number. Cancelling (null), non-integer text, and a number already used by an existing
        // RPS each throw. Only an unused number is passed on as the string attribute
        // numNFseManual. For example, typing 123 when no RPS has that number sets numNFseManual to
        // "123".
        if ((op != null) && (op.getInformarNumRPSManual().shortValue() == 1)) {
            String numNFse = DialogsHelper.showInputDialog(
                    "Informe o numero NFse",
                    "Numero NFse RPS"
            );
            if (numNFse == null) {
                throw new ExceptionService("O numero NFSe é obrigatório uma vez que, a opção de informar numero de RPS manuamente\n"
                        + "em Opções de Inspeção Veicular estiver selecionada!");
            } else if (!ToolString.stringIsANumberInteger(numNFse)) {
                throw new ExceptionService("Informe apenas numeros!");
            } else {
                // The search uses the parsed Long, so "007" and "7" match the same existing RPS.
                List list = (List) CoreService.simpleFindByCriteria(
                        DAOFactory.getInstance().getRpsDAO(),
                        "numeroNFse",
                        Long.parseLong(numNFse),
                        0,
                        "numeroNFse", true
                );
                // A null or empty result means no RPS uses the number.
                if ((list == null) || (list.isEmpty())) {
                    context.setAttribute("numNFseManual", numNFse);
                } else {
                    throw new ExceptionService("Já existe um RPS cadastrado no sistema com o mesmo Numero NFSe!");
                }
            }
        }
        // The service's result replaces currentObject, so the frame then holds the group the
        // service returned.
        currentObject = ServiceFactory.getServiceGrupoApuracaoOsInspecao().execute(context, ServiceGrupoApuracaoOsInspecao.GERAR_RPS_UNICO);
    }

    /**
     * Only conditions whose condMutante is 1 are checked; other conditions, and no selection,
     * pass. The installment text must first match the semicolon format, and a bad format clears
     * the field. Then the titles utility checks the average days against the condition's maximum,
     * showing that maximum on failure without clearing the field.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if ((condicao != null)
                && (condicao.getCondMutante() != null)
                && (condicao.getCondMutante().shortValue() == 1)) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                return false;
            } else if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Accepts text made only of integers, each followed by a semicolon. Trace for "30;60;90;": the
     * loop parses 30, 60 and 90, the rest becomes empty with no semicolon, and the method returns
     * true. "30;60" fails the trailing-semicolon check. ";30;" and "30;;" fail because a semicolon
     * is found at index 0.
     */
    private boolean verificarTextoCondMutante(String parcelas) {
        List<Integer> p = new ArrayList<>();
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            int indice = parcelas.indexOf(";");
            if (indice < 1) {
                return false;
            }
            String temp = parcelas.substring(0, indice);
            try {
                p.add(Integer.valueOf(Integer.parseInt(temp)));
            } catch (NumberFormatException e) {
                return false;
            }
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return true;
    }

    private void clearComboCondicoes() {
        cmbCondicoesPagamento.setEnabled(false);
        cmbCondicoesPagamento.clear();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only events from the payment-condition combo are handled.
        if (e.getSource().equals(cmbCondicoesPagamento)) {
            cmbCondicoesPagamentoItemStateChanged();
        }
    }

    private void cmbCondicoesPagamentoItemStateChanged() {
        cmbCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
    }

    /**
     * A mutant condition (condMutante equal to 1) enables the installments field; no condition, or
     * any other value, disables it.
     */
    private void cmbCondicoesPagamento(CondicoesPagamento cp) {
        if ((cp == null)
                || (cp.getCondMutante() == null)
                || (cp.getCondMutante().shortValue() != 1)) {
            enableDisableCondMutante(false, cp);
        } else {
            enableDisableCondMutante(true, cp);
        }
    }

    /**
     * Unless the condition's mutanteFixa is 1, the installment text is cleared whether or not the
     * field was just enabled. With mutanteFixa 1 the field is locked and filled with the
     * condition's preset installments. Example: condMutante 1 with mutanteFixa 1 shows the preset
     * text read-only, while condMutante 1 with mutanteFixa 0 leaves an empty, editable field.
     */
    private void enableDisableCondMutante(boolean b, CondicoesPagamento cp) {
        txtParcelas.setEnabled(b);
        if ((cp == null)
                || (cp.getMutanteFixa() == null)
                || (cp.getMutanteFixa().shortValue() != 1)) {
            txtParcelas.clear();
        } else {
            txtParcelas.setEnabled(false);
            txtParcelas.setText(cp.getParcelasMutante());
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing a stored group is refused; this frame only builds and confirms groups.
        throw new ExceptionService("Ação indisponível para este recurso!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Ação indisponível para este recurso!");
    }

    /**
     * Counts and sums only rows whose status is not 3 and writes both into the read-only fields;
     * an empty or null table shows 0 and 0. The count is narrowed to short for its field.
     */
    private void exibirValoresContratos() {
        Double valorContrato = 0.0;
        Integer qteContratos = 0;
        if ((tblOrdensServico.getObjects() != null)
                && (!tblOrdensServico.getObjects().isEmpty())) {
            for (Object o : tblOrdensServico.getObjects()) {
                OrdemServicoInspecao vo = (OrdemServicoInspecao) o;
                if (vo.getStatus().shortValue() != 3) {
                    valorContrato = valorContrato + vo.getValorLiquido();
                    qteContratos++;
                }
            }
        }
        txtValorOrdemServico.setDouble(valorContrato);
        txtQtdeOrdemServico.setShort(qteContratos.shortValue());
    }

    @Override
    public List getOptions() {
        // One menu entry, id 1, handled by processOption.
        List menu = new ArrayList();
        menu.add(OptionMenu.newInstance().setIdOption(1).setTexto("Procurar por OS Inspeção"));
        return menu;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // Allowed only when the frame's current state is 0. The chosen order's group, if it
            // has one, is loaded and shown; otherwise an error explains why, and option ids other
            // than 1 are ignored.
            if (getCurrentState() == 0) {
                OrdemServicoInspecao os = (OrdemServicoInspecao) FinderFrame.findOne(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
                if (os == null) {
                    DialogsHelper.showError("Selecione uma Ordem de Serviço!");
                } else if (os.getGrupoApuracaoOSInspecao() == null) {
                    DialogsHelper.showError("A Ordem de Serviço selecionada não contém nenhum Grupo de Apuração!");
                } else {
                    currentObject = os.getGrupoApuracaoOSInspecao();
                    currentObjectToScreen();
                }
            } else {
                DialogsHelper.showError("O estado da tela não permite esse tipo de operação!");
            }
        }
    }

    private void txtParcelasFocusLost() {
        verificarParcelasMutantes();
    }

    /**
     * Builds an unsaved group from a single order. It copies the order's company, payment
     * condition, installments and taker, uses the order's net value as the total and its scope's
     * RPS service, sets today as the emission date, and then shows the group.
     */
    public void createGrupoApuracaoPorOSInspecao(OrdemServicoInspecao vo) {
        GrupoApuracaoOSInspecao g = new GrupoApuracaoOSInspecao();
        g.setDataEmissao(new Date());
        g.setEmpresa(vo.getEmpresa());
        g.setCondicoesPagamento(vo.getCondicaoPagamento());
        g.setParcelas(vo.getParcelas());
        g.setTomadorPrestadorRps(vo.getTomadorPrestadorRps());
        g.setValorTotal(vo.getValorLiquido());
        g.setServicoRPS(vo.getEscopo().getServicoRPS());
        g.getOrdemServicoInspecao().add(vo);

        currentObject = g;
        currentObjectToScreen();
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // A single link, id 0, to LoteRpsFrame labelled "Emitir RPS" with state 2.
        aux.add(LinkClass.newInstance(LoteRpsFrame.class).setTextoLink("Emitir RPS").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // With a loaded group that has an RPS, the target component is cast to LoteRpsFrame and
        // receives a one-item list holding that RPS, first through setRps and then through
        // createRpsLote. Without a group, or without an RPS, only an error message is shown.
        if (currentObject != null) {
            GrupoApuracaoOSInspecao grupo = (GrupoApuracaoOSInspecao) currentObject;
            List nota = new ArrayList<>();
            if (linkClass.getIdLink() == 0) {
                if (grupo.getRps() != null) {
                    nota.add(grupo.getRps());
                    ((LoteRpsFrame) comp).setRps(nota);
                    ((LoteRpsFrame) comp).createRpsLote(nota);
                } else {
                    DialogsHelper.showError("Não existe nenhum RPS vinculado a esse Grupo de Apuração");
                }
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um Grupo de Apuração de OS de Inspeção.");
        }
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is refused, the same as edit and delete.
        throw new ExceptionService("Ação indisponível para este recurso!");
    }
}
