/*
 * Builds, shows and saves a payroll-closing record for eSocial, tied to a company group and a
 * reference period, with settings for the S-1280 tab. The "Preencher Dados" button runs
 * limparDados and then two loaders on a wait thread. Each loader asks the EsocFechamentoFolha
 * service for rows, groups them per collaborator into EsocS1010 or ESocS1020 entries, and fills a
 * list. The S1010 entries are also validated, and those that got an observation go to the warnings
 * list too. Picking a list entry fills the matching table, whose rows are painted red or green by
 * that observation. Both loaders add to folhasComplementares1200, and confirmAction sends it to
 * the service instead of the default save when it is not empty.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ESocS1020;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocFechamentoFolha;
import com.touchcomp.basementor.model.vo.EsocItemS1010;
import com.touchcomp.basementor.model.vo.EsocItemS1020;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocS1010;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Rubricas1200;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoTable;
import contato.swing.list.ContatoListModel;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.aberturaperiodo.renderer.ListRendererColaboradores;
import mentor.gui.frame.rh.eventosesocial.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1010ColumnModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1010TableModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1020ColumnModel;
import mentor.gui.frame.rh.eventosesocial.fechamentofolha.model.EsocS1020TableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Registered as the ListSelectionListener of all three lists so a selection fills its table; as
 * OptionMenuClass it offers the extra menu actions handled in processOption.
 */
public class EsocFechamentoFolhaFrame extends BasePanel implements ListSelectionListener, OptionMenuClass {

    private Logger logger = Logger.getLogger(getClass());
    /**
     * Both loaders append FolhaComplementarPeriodo objects to this list, and confirmAction reads
     * it. It is reset by the constructor, clearScreen and limparDados.
     */
    private List folhasComplementares1200 = null;
    /**
     * Kept from the loaded record so screenToCurrentObject, which always builds a new VO, can put
     * the same update timestamp back on it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first because initTable and initPreencherDados configure the tables
     * and lists it creates; the complementary-sheet list starts empty, so a fresh screen saves
     * through the default path.
     */
    public EsocFechamentoFolhaFrame() {
        initComponents();
        initTable();
        initPreencherDados();
        folhasComplementares1200 = new ArrayList();
        // The group field is read-only on screen and is only filled by newAction or
        // currentObjectToScreen, so the DAO here just backs that finder.
        pnlGrupoEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        listS1010.setDontController();
        folhasComplementares1200 = new ArrayList();
        listS1020.setDontController();
        listAdvertencias.setDontController();
    }

    // <editor-fold defaultstate="collapsed" desc="Gerador de Codigo">
    private void initComponents() {

        searchEntityFrame1 = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoCNPJException1 = new contato.exception.ContatoCNPJException();
        contatoDialogsHelper1 = new contato.dialog.ContatoDialogsHelper();
        txtPeriodoReferencia = new contato.swing.ContatoPeriodTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        pnlCabecalho = new mentor.gui.components.swing.ContatoCabecalhoPadrao();
        pnlGrupoEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        painelS1010 = new contato.swing.ContatoPanel();
        scrollValores2 = new javax.swing.JScrollPane();
        // Each table comes from a factory method that returns a ContatoTable with its own
        // row-colouring renderer, not a plain table.
        tblS1010 = createTableS1010();
        scrollList3 = new javax.swing.JScrollPane();
        listS1010 = new contato.swing.ContatoList();
        panelS1020 = new contato.swing.ContatoPanel();
        scrollValores1 = new javax.swing.JScrollPane();
        tblS1020 = createTableS1020();
        scrollList2 = new javax.swing.JScrollPane();
        listS1020 = new contato.swing.ContatoList();
        panelAdvertencias = new contato.swing.ContatoPanel();
        scrollList4 = new javax.swing.JScrollPane();
        listAdvertencias = new contato.swing.ContatoList();
        scrollValores3 = new javax.swing.JScrollPane();
        tblAdvertencias = createTableS1010Advertencias();
        panel1280 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtPercReducao = new contato.swing.ContatoDoubleTextField();
        txtFatorMes = new contato.swing.ContatoDoubleTextField();
        rdbIntegralmente = new contato.swing.ContatoRadioButton();
        rdbParcialmente = new contato.swing.ContatoRadioButton();
        contatoButton1 = new contato.swing.ContatoButton();
        chcGerarEventos1200 = new contato.swing.ContatoCheckBox();
        chcGerarEventos1210 = new contato.swing.ContatoCheckBox();
        chcGerarEventos1280 = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlGrupoEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);

        scrollValores2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        tblS1010.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblS1010.setPreferredScrollableViewportSize(new java.awt.Dimension(850, 500));
        tblS1010.setRowHeight(18);
        tblS1010.setShowHorizontalLines(false);
        scrollValores2.setViewportView(tblS1010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        painelS1010.add(scrollValores2, gridBagConstraints);

        scrollList3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listS1010.setBackground(new java.awt.Color(240, 240, 240));
        scrollList3.setViewportView(listS1010);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        painelS1010.add(scrollList3, gridBagConstraints);

        // The tab labelled S-1200 holds the EsocS1010 list and table; the S-1210 tab below holds
        // the ESocS1020 ones.
        contatoTabbedPane1.addTab("S-1200", painelS1010);

        scrollValores1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        tblS1020.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblS1020.setPreferredScrollableViewportSize(new java.awt.Dimension(850, 500));
        tblS1020.setRowHeight(18);
        tblS1020.setShowHorizontalLines(false);
        scrollValores1.setViewportView(tblS1020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelS1020.add(scrollValores1, gridBagConstraints);

        scrollList2.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listS1020.setBackground(new java.awt.Color(240, 240, 240));
        scrollList2.setViewportView(listS1020);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        panelS1020.add(scrollList2, gridBagConstraints);

        // The warnings tab reuses the S1010 table and column models, because it shows the same
        // EsocS1010 objects that were flagged by validation.
        contatoTabbedPane1.addTab("S-1210", panelS1020);

        scrollList4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listAdvertencias.setBackground(new java.awt.Color(240, 240, 240));
        scrollList4.setViewportView(listAdvertencias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        panelAdvertencias.add(scrollList4, gridBagConstraints);

        scrollValores3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        tblAdvertencias.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblAdvertencias.setPreferredScrollableViewportSize(new java.awt.Dimension(850, 500));
        tblAdvertencias.setRowHeight(18);
        tblAdvertencias.setShowHorizontalLines(false);
        scrollValores3.setViewportView(tblAdvertencias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panelAdvertencias.add(scrollValores3, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentações c/ Advertencias", panelAdvertencias);

        contatoLabel2.setText("Fator Mês");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panel1280.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Perc. Redução");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panel1280.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panel1280.add(txtPercReducao, gridBagConstraints);

        // The month factor is only ever filled from the loaded record; the user cannot type into
        // it.
        txtFatorMes.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panel1280.add(txtFatorMes, gridBagConstraints);

        // Both radio buttons share one group, so at most one is selected; screenToCurrentObject
        // turns the choice into the substitution type.
        contatoButtonGroup1.add(rdbIntegralmente);
        rdbIntegralmente.setText("Integração Substuida Integralmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        panel1280.add(rdbIntegralmente, gridBagConstraints);

        contatoButtonGroup1.add(rdbParcialmente);
        rdbParcialmente.setText("Integração Substituida Parcialmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panel1280.add(rdbParcialmente, gridBagConstraints);

        contatoTabbedPane1.addTab("S-1280", panel1280);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Preencher Dados");
        // The button is the only trigger for loading data, through preencherDados.
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(contatoButton1, gridBagConstraints);

        chcGerarEventos1200.setText("Gerar eventos 1200");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcGerarEventos1200, gridBagConstraints);

        chcGerarEventos1210.setText("Gerar eventos 1210");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcGerarEventos1210, gridBagConstraints);

        chcGerarEventos1280.setText("Gerar evento 1280");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcGerarEventos1280, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        preencherDados();
    }

    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.exception.ContatoCNPJException contatoCNPJException1;
    private contato.dialog.ContatoDialogsHelper contatoDialogsHelper1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoCheckBox chcGerarEventos1200;
    private contato.swing.ContatoCheckBox chcGerarEventos1210;
    private contato.swing.ContatoCheckBox chcGerarEventos1280;
    private contato.swing.ContatoList listAdvertencias;
    private contato.swing.ContatoList listS1010;
    private contato.swing.ContatoList listS1020;
    private contato.swing.ContatoPanel painelS1010;
    private contato.swing.ContatoPanel panel1280;
    private contato.swing.ContatoPanel panelAdvertencias;
    private contato.swing.ContatoPanel panelS1020;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlGrupoEmpresa;
    private contato.swing.ContatoRadioButton rdbIntegralmente;
    private contato.swing.ContatoRadioButton rdbParcialmente;
    private javax.swing.JScrollPane scrollList2;
    private javax.swing.JScrollPane scrollList3;
    private javax.swing.JScrollPane scrollList4;
    private javax.swing.JScrollPane scrollValores1;
    private javax.swing.JScrollPane scrollValores2;
    private javax.swing.JScrollPane scrollValores3;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame searchEntityFrame1;
    private contato.swing.ContatoTable tblAdvertencias;
    private contato.swing.ContatoTable tblS1010;
    private contato.swing.ContatoTable tblS1020;
    private contato.swing.ContatoDoubleTextField txtFatorMes;
    private contato.swing.ContatoDoubleTextField txtPercReducao;
    private contato.swing.ContatoPeriodTextField txtPeriodoReferencia;

    // </editor-fold>
    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            EsocFechamentoFolha vo = (EsocFechamentoFolha) currentObject;

            // The identifier is shown only when it is positive, so a record that has not been
            // saved yet keeps the header's own empty value.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualiazacao();
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtPeriodoReferencia.setPeriod(vo.getPeriodoApuracao());
            // The lists receive the stored entries directly; their tables stay empty until the
            // user selects an entry, which fires valueChanged.
            listS1010.addObjects(vo.getEsocS1010(), false);
            listS1020.addObjects(vo.getEsocS1020(), false);
            txtFatorMes.setDouble(vo.getFatorMes());
            txtPercReducao.setDouble(vo.getPercentualReducao());
            chcGerarEventos1200.setSelectedFlag(vo.getGerarEventos1200());
            chcGerarEventos1210.setSelectedFlag(vo.getGerarEventos1210());
            chcGerarEventos1280.setSelectedFlag(vo.getGerarInformacoesComplementares());

            // A null type leaves both radio buttons untouched; any non-null value other than the
            // full-substitution constant selects the partial button.
            if (vo.getTipoSubstituicao() != null) {
                if (vo.getTipoSubstituicao().equals(ConstantsESocial.S1280_SUBSTITUIDA_INTEGRALMENTE)) {
                    rdbIntegralmente.setSelected(true);
                } else {
                    rdbParcialmente.setSelected(true);
                }

            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh VO is built on every call, so only fields that are on screen, plus
        // dataAtualizacao, reach the saved object.
        EsocFechamentoFolha vo = new EsocFechamentoFolha();

        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresa.getCurrentObject());
        // Only the last date of the chosen period is stored as the apuração period.
        vo.setPeriodoApuracao(txtPeriodoReferencia.getFinalDate());
        vo.setEsocS1010(listS1010.getObjects());
        vo.setEsocS1020(listS1020.getObjects());
        vo.setGerarEventos1200(chcGerarEventos1200.isSelectedFlag());
        vo.setGerarEventos1210(chcGerarEventos1210.isSelectedFlag());
        vo.setGerarInformacoesComplementares(chcGerarEventos1280.isSelectedFlag());
        // Every child entry is pointed at this newly built VO, since the entries in the lists may
        // still refer to an earlier instance or to none.
        for (EsocS1010 esoc : vo.getEsocS1010()) {
            esoc.setEsocFechamentoFolha(vo);
        }
        
        for (ESocS1020 eSocS1020 : vo.getEsocS1020()) {
            eSocS1020.setEsocFechamento(vo);
        }

        vo.setPercentualReducao(txtPercReducao.getDouble());
        vo.setFatorMes(txtFatorMes.getDouble());

        // When neither button is selected, the else branch applies, so a new record with no choice
        // is saved as S1280_SUBSTITUIDA_PARCIALMENTE.
        if (rdbIntegralmente.isSelected()) {
            vo.setTipoSubstituicao(ConstantsESocial.S1280_SUBSTITUIDA_INTEGRALMENTE);
        } else {
            vo.setTipoSubstituicao(ConstantsESocial.S1280_SUBSTITUIDA_PARCIALMENTE);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocFechamentoFolha();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    /**
     * The S1010 and warnings tables share the same model types because both hold EsocItemS1010
     * rows; each table gets its own empty model instance.
     */
    private void initTable() {
        tblS1010.setModel(new EsocS1010TableModel(new ArrayList()));
        tblS1010.setColumnModel(new EsocS1010ColumnModel());
        tblS1010.setAutoKeyEventListener(true);
        tblS1010.setReadWrite();
        
        tblAdvertencias.setModel(new EsocS1010TableModel(new ArrayList()));
        tblAdvertencias.setColumnModel(new EsocS1010ColumnModel());
        tblAdvertencias.setAutoKeyEventListener(true);
        tblAdvertencias.setReadWrite();

        tblS1020.setModel(new EsocS1020TableModel(new ArrayList()));
        tblS1020.setColumnModel(new EsocS1020ColumnModel());
        tblS1020.setAutoKeyEventListener(true);
        tblS1020.setReadWrite();
    }

    /**
     * When no complementary sheets were collected, the base class saves as usual. Otherwise the
     * service "salvarEsocFechamentoFolha" gets the sheets and the VO, and its result replaces
     * currentObject. A record opened and saved without pressing the button always takes the first
     * path, because clearScreen and the constructor leave the list empty.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (folhasComplementares1200.isEmpty()) {
            super.confirmAction();
        } else {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("folhasComplementares", folhasComplementares1200);
            r.setAttribute("vo", currentObject);

            currentObject = CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "salvarEsocFechamentoFolha");

        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A matriz flag of 0 rejects the action before super.newAction runs, so the screen does
        // not enter new mode for branch companies.
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getMatriz().equals((short) 0)) {
            throw new ExceptionService("As movimentações devem ser feitas pela Empresa Matriz");
        }
        super.newAction();
        // The group always comes from the logged company, because the field itself is read-only.
        pnlGrupoEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        pnlGrupoEmpresa.currentObjectToScreen();
    }

    /**
     * limparDados runs first, so a second click replaces the earlier results instead of adding to
     * them. The S1010 loader must run before the S1020 one: carregarInformacao1210 looks for
     * complementary sheets that carregarInformacaoS1200 already put in folhasComplementares1200,
     * and attaches its 1210 rubrics to those objects instead of adding them again.
     */
    private void preencherDados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                limparDados();
                preencherDadosEsocialS1010();
                preencherDadosEsocialS1020();
                verificarOcorrencias();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando Ocorrencias ...!");

    }

    /**
     * Returns at once when the 1200 box is unchecked. A missing group or period shows an error and
     * loads nothing; the period check also moves focus to the period field.
     */
    private void preencherDadosEsocialS1010() {
        try {
            if (!chcGerarEventos1200.isSelected()) {
                return;
            }

            if (pnlGrupoEmpresa.getCurrentObject() == null) {
                DialogsHelper.showError("Grupo de Empresa não encontrado.");
                return;
            }

            if (txtPeriodoReferencia.getPeriod() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("grupoEmpresa", pnlGrupoEmpresa.getCurrentObject());
                r.setAttribute("dataInicial", txtPeriodoReferencia.getInitialDate());
                r.setAttribute("dataFinal", txtPeriodoReferencia.getFinalDate());
                r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                // Each returned element is a HashMap with the keys FOLHA (the payroll movement),
                // FOLHA_COMP (a complementary sheet or null) and RUBRICAS.
                List list = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "findMovimentosS1010");

                List<EsocS1010> esocs = carregarInformacaoS1200(list, StaticObjects.getEmpresaRh());
                // Validation receives the group of the logged company. An ExceptionService from
                // validarValoresNegativos stops this load here, so the lists stay as limparDados
                // left them and the catch shows the message.
                validarItens(esocs, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
                
                // The warning entries are the same objects as in the S1010 list, so a collaborator
                // with an observation appears in both lists.
                List<EsocS1010> esocsAdvertencias = carregarInformacaoAdvertencias(esocs);
                
                // The lists are sorted in place by collaborator name before display.
                listS1010.addObjects(ordenaColaboradoresS1010(esocs), false);
                listAdvertencias.addObjects(ordenaColaboradoresS1010(esocsAdvertencias), false);
            } else {
                DialogsHelper.showError("Periodo não Informado");
                txtPeriodoReferencia.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same guards as the S1010 loader, but driven by the 1210 box. No validation is run on these
     * entries, so nothing is added to the warnings list.
     */
    private void preencherDadosEsocialS1020() {
        try {
            if (!chcGerarEventos1210.isSelected()) {
                return;
            }

            if (pnlGrupoEmpresa.getCurrentObject() == null) {
                DialogsHelper.showError("Grupo de Empresa não encontrado.");
                return;
            }

            if (txtPeriodoReferencia.getPeriod() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("grupoEmpresa", pnlGrupoEmpresa.getCurrentObject());
                r.setAttribute("dataInicial", txtPeriodoReferencia.getInitialDate());
                r.setAttribute("dataFinal", txtPeriodoReferencia.getFinalDate());
                r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
                // Each HashMap carries COLABORADOR and FOLHA_COMP, plus FOLHA with RUBRICAS,
                // FERIAS with RUBRICAS_FERIAS, or RECISAO.
                List itens = (List) CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "findMovimentosS1020");

                List<ESocS1020> esocs = carregarInformacao1210(itens, StaticObjects.getEmpresaRh());

                listS1020.addObjects(ordenaColaboradoresS1020(esocs), false);
            } else {
                DialogsHelper.showError("Periodo não Informado");
                txtPeriodoReferencia.requestFocus();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs after both loaders. The "nothing found" message depends only on the S1010 and S1020
     * lists, so it also appears when both boxes were unchecked or a loader stopped on an error.
     */
    private void verificarOcorrencias() {
        if (listS1010.getObjects().isEmpty() && listS1020.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Nenhuma ocorrencia encontra para os Eventos S-1010 e S-1020");
            return;
        }
        DialogsHelper.showInfo("Eventos Carregados");
    }

    /**
     * The event source picks which table to refresh; events from any other component are ignored.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listS1010)) {
            carregarInformacaoS1010();
        } else if (e.getSource().equals(listS1020)) {
            carregarInformacaoS1020();
        }  else if (e.getSource().equals(listAdvertencias)) {
            carregarInformacaoAdvertencias();
        }
    }

    /**
     * A null selection, for example after the list is cleared, leaves the table unchanged.
     */
    private void carregarInformacaoS1010() {
        if (listS1010.getSelectedValue() != null) {
            EsocS1010 vo = (EsocS1010) listS1010.getSelectedValue();
            tblS1010.addRows(vo.getItensS1010(), false);
        }
    }

    private void carregarInformacaoS1020() {
        if (listS1020.getSelectedValue() != null) {
            ESocS1020 vo = (ESocS1020) listS1020.getSelectedValue();
            tblS1020.addRows(vo.getItensS1020(), false);
        }
    }
    
    private void carregarInformacaoAdvertencias() {
        if (listAdvertencias.getSelectedValue() != null) {
            EsocS1010 vo = (EsocS1010) listAdvertencias.getSelectedValue();
            tblAdvertencias.addRows(vo.getItensS1010(), false);
        }
    }

    /**
     * The three lists get the same setup: 20-pixel rows, their own ContatoListModel, single
     * selection so each table shows one collaborator, the collaborator renderer, and this panel as
     * listener.
     */
    private void initPreencherDados() {
        listS1010.setFixedCellHeight(20);
        listS1010.setModel(new ContatoListModel());
        listS1010.addListSelectionListener(this);
        listS1010.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listS1010.setCellRenderer(new ListRendererColaboradores());
        
        listAdvertencias.setFixedCellHeight(20);
        listAdvertencias.setModel(new ContatoListModel());
        listAdvertencias.addListSelectionListener(this);
        listAdvertencias.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listAdvertencias.setCellRenderer(new ListRendererColaboradores());

        listS1020.setFixedCellHeight(20);
        listS1020.setModel(new ContatoListModel());
        listS1020.addListSelectionListener(this);
        listS1020.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listS1020.setCellRenderer(new ListRendererColaboradores());

    }

    /**
     * Sorts the given list in place with String.compareTo on the person's name and returns the
     * same list; null input returns null. compareTo is case-sensitive, so "Maria" sorts before
     * "ana". Example: [Maria, Ana] becomes [Ana, Maria].
     */
    private List ordenaColaboradoresS1020(List<ESocS1020> s1020) {
        if (s1020 != null) {
            Collections.sort(s1020, new Comparator() {
                public int compare(Object o1, Object o2) {
                    ESocS1020 f1 = (ESocS1020) o1;
                    ESocS1020 f2 = (ESocS1020) o2;
                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();

                    return vlr1.compareTo(vlr2);
                }
            });

            return s1020;

        } else {
            return null;
        }
    }

    /**
     * Same in-place name sort as the S1020 version, applied to EsocS1010 entries; this is also
     * used for the warnings list.
     */
    private List ordenaColaboradoresS1010(List<EsocS1010> s1010) {
        if (s1010 != null) {
            Collections.sort(s1010, new Comparator() {
                public int compare(Object o1, Object o2) {
                    EsocS1010 f1 = (EsocS1010) o1;
                    EsocS1010 f2 = (EsocS1010) o2;
                    String vlr1 = f1.getColaborador().getPessoa().getNome();
                    String vlr2 = f2.getColaborador().getPessoa().getNome();

                    return vlr1.compareTo(vlr2);
                }
            });

            return s1010;

        } else {
            return null;
        }
    }

    /**
     * Emptying the complementary-sheet list makes the next confirmAction use the default save
     * path.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        folhasComplementares1200 = new ArrayList();
    }
    
    /**
     * This clears the lists, the tables and folhasComplementares1200.
     */
    private void limparDados(){
        folhasComplementares1200 = new ArrayList();
        listS1010.clear();
        tblS1010.clearTable();
        listS1020.clear();
        tblS1020.clearTable();
        listAdvertencias.clear();
        tblAdvertencias.clearTable();
    }

    /**
     * prepareRenderer reads tblS1010 through the field. This works because painting only happens
     * after initComponents has assigned that field. A row whose parent entry has an observation
     * longer than one character is painted red, otherwise green. For example, " COLABORADOR NAO
     * ENVIADO " gives red, and null or "" gives green. Selected rows keep the renderer's own
     * colours.
     */
    private ContatoTable createTableS1010() { // GERA BACKGROUND VERMELHO NA LINHA DA TABELA
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                EsocItemS1010 item = (EsocItemS1010) ((EsocS1010TableModel) tblS1010.getModel()).getObject(row);
                if (item != null && !isLineSelected(row)) {
                    if (item.getS1010().getObservacao() != null && item.getS1010().getObservacao().length() > 1) {
                        comp.setBackground(Color.RED);
                    } else {
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }

            // Linear scan of the selected row indexes, called once per cell painted; with no
            // selection it returns false at once.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblS1010.getSelectedRows().length; i++) {
                    if (tblS1010.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
    
     /**
      * Same colouring rule as the S1010 table, but it reads the observation of the ESocS1020 that
      * owns the item.
      */
     private ContatoTable createTableS1020() { // GERA BACKGROUND VERMELHO NA LINHA DA TABELA
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                EsocItemS1020 item = (EsocItemS1020) ((EsocS1020TableModel) tblS1020.getModel()).getObject(row);
                if (item != null && !isLineSelected(row)) {
                    if (item.getEsocS1020().getObservacao() != null && item.getEsocS1020().getObservacao().length() > 1) {
                        comp.setBackground(Color.RED);
                    } else {
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }

            // Same linear selection scan, over tblS1020.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblS1020.getSelectedRows().length; i++) {
                    if (tblS1020.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * The option ids 1 to 6 here must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Eventos Esocial");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Eventos eSocial");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Retificar 1200");
        OptionMenu op4 = OptionMenu.newInstance().setIdOption(4).setTexto("Retificar 1210");
        OptionMenu op5 = OptionMenu.newInstance().setIdOption(5).setTexto("Excluir 1200");
        OptionMenu op6 = OptionMenu.newInstance().setIdOption(6).setTexto("Excluir 1210");
        return Arrays.asList(op1, op2, op3, op4, op5, op6);
    }

    /**
     * An id that no branch matches is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarEventosESocial();
        } else if (option.getIdOption() == 2) {
            showEventosEsocial();
        } else if (option.getIdOption() == 3) {
            retificarEvento1200();
        } else if (option.getIdOption() == 4) {
            retificarEvento1210();
        } else if (option.getIdOption() == 5) {
            excluirEvento1200();
        } else if (option.getIdOption() == 6) {
            excluirEvento1210();
        }

    }
    
    /**
     * Opens only when getCurrentState() is 0 and a record is loaded; otherwise an info message is
     * shown.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Sends the loaded VO, the user and the logged company to the service
     * "esocEventosEsocialFechamento". The success message appears only when that call does not
     * throw; a failure is logged and shown instead.
     */
    private void gerarEventosESocial() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            EsocFechamentoFolha vo = (EsocFechamentoFolha) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "esocEventosEsocialFechamento");

            DialogsHelper.showInfo("OS EVENTOS FORAM CRIADOS COM SUCESSO.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Cloning always fails for this screen, so the base class never copies a record here.
     */
    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * Groups the rows by collaborator, using equals and a linear search through the entries built
     * so far. Without FOLHA_COMP, the rubrics go on the movement, which is always added. With
     * FOLHA_COMP, the rubrics go on the sheet, the movement is added only if it is new for that
     * collaborator, and the sheet is appended to folhasComplementares1200. Example: (A, m1), (A,
     * m2), (B, m3, c1), (B, m3, c2) gives A[m1, m2] and B[m3], and adds c1 and c2.
     */
    private List<EsocS1010> carregarInformacaoS1200(List list, EmpresaRh empresaRh) {
        List<EsocS1010> itens = new ArrayList<EsocS1010>();
        for (Object object : list) {
            HashMap hash = (HashMap) object;
            FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) hash.get("FOLHA_COMP");
            MovimentoFolha movFolha = (MovimentoFolha) hash.get("FOLHA");

            if (folhaComp == null) {
                boolean achou = false;
                List<Rubricas1200> rubricas = (List<Rubricas1200>) hash.get("RUBRICAS");
                for (EsocS1010 esoc : itens) {
                    if (esoc.getColaborador().equals(movFolha.getColaborador())) {
                        achou = true;
                        movFolha.setRubricas1200(rubricas);
                        esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));

                        break;
                    }
                }
                if (!achou) {
                    movFolha.setRubricas1200(rubricas);
                    EsocS1010 esoc = new EsocS1010(movFolha.getColaborador());
                    esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));
                    itens.add(esoc);
                }

            } else {
                boolean achou = false;
                List<Rubricas1200> rubricas = (List<Rubricas1200>) hash.get("RUBRICAS");
                for (EsocS1010 esoc : itens) {
                    if (esoc.getColaborador().equals(movFolha.getColaborador())) {
                        achou = true;
                        folhaComp.setRubricas1200(rubricas);
                        // Several complementary sheets can share one movement, so the movement is
                        // added only once per collaborator.
                        if (!verificarExistenciaFolhaComplementar(esoc, movFolha)) {
                            esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));
                        }

                        // Recorded even when the movement was already present, so every
                        // complementary sheet reaches confirmAction.
                        folhasComplementares1200.add(folhaComp);

                        break;
                    }

                }
                if (!achou) {
                    folhaComp.setRubricas1200(rubricas);
                    EsocS1010 esoc = new EsocS1010(movFolha.getColaborador());
                    esoc.getItensS1010().add(new EsocItemS1010(esoc, movFolha));
                    itens.add(esoc);

                    folhasComplementares1200.add(folhaComp);
                }
            }
        }
        return itens;
    }

    /**
     * Adds observations to each entry and returns the same list, which the caller does not use.
     * The order matters: the collaborator check sets the observation, and the later checks add to
     * it. An exception from validarValoresNegativos stops the loop, leaving the remaining entries
     * unchecked.
     */
    private List<EsocS1010> validarItens(List<EsocS1010> itens, GrupoEmpresa grupo) throws ExceptionService {
        for (EsocS1010 esoc : itens) {
            if (!validarColaborador(esoc.getColaborador())) {
                // This replaces any earlier text, since it is the first observation written for
                // the entry in this pass.
                esoc.setObservacao(" COLABORADOR NAO ENVIADO ");
            }
            for (EsocItemS1010 i : esoc.getItensS1010()) {
                if (i.getMovimentoFolha() != null) {
                    validarEventoFolha(i.getMovimentoFolha(), grupo, esoc);
                    validarBaseCalculoInss(i.getMovimentoFolha(), esoc);
                    validarValoresNegativos(i.getMovimentoFolha(), esoc);
                }
            }
        }
        return itens;
    }

    /**
     * Only categories "101" and "103" need checking. They pass when some pre-event of type
     * REGISTRO_2200 has a linked event with status success or success-with-warning. An empty
     * pre-event list gives false. Every other category passes without checks.
     */
    private boolean validarColaborador(Colaborador colaborador) {
        if (colaborador.getEsocCategoriaTrabalhador().getCodigo().equals("103") || colaborador.getEsocCategoriaTrabalhador().getCodigo().equals("101")) {
            for (EsocPreEvento esoc : colaborador.getPreEventosEsocial()) {
                if (esoc.getEsocEvento() != null 
                        && esoc.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200) 
                        && (esoc.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)
                        || esoc.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO_ADVERTENCIA))) {
                    return true;

                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Adds " Evento: <description> não enviado" for each movement item whose calculation type is
     * not confirmed. Any existing observation is kept in front, and nothing changes when every
     * item passes.
     */
    private void validarEventoFolha(MovimentoFolha movimentoFolha, GrupoEmpresa grupo, EsocS1010 esoc) {
        String obs = "";
        for (ItemMovimentoFolha i : movimentoFolha.getItensMovimentoFolha()) {
            if (!eventoValidado(i.getEventoColaborador().getTipoCalculoEvento(), grupo)) {
                obs = obs + " Evento: " + i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao() + " não enviado";
            }
        }
        if (obs != null && !obs.isEmpty()) {
            obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
            esoc.setObservacao(obs);
        }
    }

    /**
     * A pre-event counts only when its company belongs to the same group and its event status is
     * exactly STATUS_SUCESSO. A pre-event without a linked event is skipped, and an empty
     * pre-event list gives false.
     */
    private boolean eventoValidado(TipoCalculoEvento tipoCalculoEvento, GrupoEmpresa grupoEmpresa) {
        for (EsocPreEvento esoc : tipoCalculoEvento.getPreEventosEsocial()) {
            if (esoc.getEmpresa().getEmpresaDados().getGrupoEmpresa().equals(grupoEmpresa)) {
                if (esoc.getEsocEvento() != null && esoc.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs state 0, a loaded record and at least one S1010 entry before the correction panel
     * opens for REGISTRO_1200.
     */
    private void retificarEvento1200() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        EsocFechamentoFolha vo = (EsocFechamentoFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        if (vo.getEsocS1010().isEmpty()) {
            DialogsHelper.showInfo("Registro sem eventos 1200.");
            return;
        }

        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1200);
    }

    /**
     * Same guards as the 1200 correction, but checks the S1020 entries and opens the panel for
     * REGISTRO_1210.
     */
    private void retificarEvento1210() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        EsocFechamentoFolha vo = (EsocFechamentoFolha) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        if (vo.getEsocS1020().isEmpty()) {
            DialogsHelper.showInfo("Registro sem eventos 1200.");
            return;
        }

        EventosRetificacaoEsocialPanel.panelRetificacaoEventos(vo, ConstantsESocial.REGISTRO_1210);
    }

    /**
     * Groups the rows per collaborator, matched on the hash's COLABORADOR. Within a row, FOLHA
     * takes priority over FERIAS, which takes priority over RECISAO. A row for a known
     * collaborator with none of these keys still counts as found but adds nothing, and the same
     * row for a new collaborator is dropped. For new entries the collaborator comes from the
     * movement, the vacation's acquisition period or the termination, not from COLABORADOR.
     */
    private List<ESocS1020> carregarInformacao1210(List hashs, EmpresaRh empresaRh) {
        List<ESocS1020> itens = new ArrayList<ESocS1020>();
        for (Object iten : hashs) {
            HashMap h = (HashMap) iten;
            Colaborador colaborador = (Colaborador) h.get("COLABORADOR");
            FolhaComplementarPeriodo folhaComp = (FolhaComplementarPeriodo) h.get("FOLHA_COMP");
            boolean achou = false;
            for (ESocS1020 e : itens) {

                if (e.getColaborador().equals(colaborador)) {
                    if (h.get("FOLHA") != null) {
                        if (folhaComp != null) {
                            boolean achouTab = false;
                            // The match uses equals, so a sheet already collected by the S1200
                            // loader gets its 1210 rubrics on that same object, and the list does
                            // not grow.
                            for (Object object : folhasComplementares1200) {
                                FolhaComplementarPeriodo folhaCompfolhaTabela = (FolhaComplementarPeriodo) object;
                                if (folhaCompfolhaTabela.equals(folhaComp)) {
                                    folhaCompfolhaTabela.setRubricas1210((List) h.get("RUBRICAS"));
                                    achouTab = true;
                                    break;
                                }
                            }

                            MovimentoFolha m = (MovimentoFolha) h.get("FOLHA");
                            // The S1020 version of the duplicate check: it compares only items
                            // that hold a movement, so vacation and termination items never block
                            // a folha item.
                            if (!verificarExistenciaFolha(e, m)) {
                                e.getItensS1020().add(new EsocItemS1020(e, m, ConstantsESocial.S1020_FOLHA));
                            }

                            if (!achouTab) {
                                folhaComp.setRubricas1210((List) h.get("RUBRICAS"));
                                folhasComplementares1200.add(folhaComp);
                            }

                        } else {
                            // Without a complementary sheet, the rubrics go on the movement and
                            // the item is added with no duplicate check.
                            MovimentoFolha m = (MovimentoFolha) h.get("FOLHA");
                            m.setRubricas1210((List) h.get("RUBRICAS"));
                            e.getItensS1020().add(new EsocItemS1020(e, m, ConstantsESocial.S1020_FOLHA));
                        }

                    } else if (h.get("FERIAS") != null) {
                        FeriasColaborador f = (FeriasColaborador) h.get("FERIAS");
                        f.setRubricasFerias((List) h.get("RUBRICAS_FERIAS"));
                        e.getItensS1020().add(new EsocItemS1020(e, f, ConstantsESocial.S1020_FERIAS));
                    } else if (h.get("RECISAO") != null) {
                        Recisao r = (Recisao) h.get("RECISAO");
                        e.getItensS1020().add(new EsocItemS1020(e, r, ConstantsESocial.S1020_RESCISAO));
                    }
                    achou = true;
                    break;
                }

            }
            if (!achou) {
                if (h.get("FOLHA") != null) {
                    // A new collaborator with a plain movement: the rubrics go on the movement and
                    // a new entry holds it.
                    if (folhaComp == null) {

                        MovimentoFolha m = (MovimentoFolha) h.get("FOLHA");
                        m.setRubricas1210((List) h.get("RUBRICAS"));
                        ESocS1020 esoc = new ESocS1020(m.getColaborador());
                        esoc.getItensS1020().add(new EsocItemS1020(esoc, m, ConstantsESocial.S1020_FOLHA));
                        itens.add(esoc);
                    } else {
                        // With a complementary sheet, the movement gets no 1210 rubrics; they go
                        // on the matching sheet in folhasComplementares1200, or on this sheet,
                        // which is then added.
                        MovimentoFolha m = (MovimentoFolha) h.get("FOLHA");
                        ESocS1020 esoc = new ESocS1020(m.getColaborador());
                        esoc.getItensS1020().add(new EsocItemS1020(esoc, m, ConstantsESocial.S1020_FOLHA));
                        itens.add(esoc);

                        boolean achouTab = false;
                        for (Object object : folhasComplementares1200) {
                            FolhaComplementarPeriodo folhaCompfolhaTabela = (FolhaComplementarPeriodo) object;
                            if (folhaCompfolhaTabela.equals(folhaComp)) {
                                folhaCompfolhaTabela.setRubricas1210((List) h.get("RUBRICAS"));
                                achouTab = true;
                                break;
                            }
                        }

                        if (!achouTab) {
                            folhaComp.setRubricas1210((List) h.get("RUBRICAS"));
                            folhasComplementares1200.add(folhaComp);
                        }
                    }
                } else if (h.get("FERIAS") != null) {
                    FeriasColaborador f = (FeriasColaborador) h.get("FERIAS");
                    f.setRubricasFerias((List) h.get("RUBRICAS_FERIAS"));
                    // A vacation row takes its collaborator from the acquisition period, because
                    // the vacation record is not linked to one directly here.
                    ESocS1020 esoc = new ESocS1020(f.getPeriodoAqFeriasColab().getColaborador());
                    esoc.getItensS1020().add(new EsocItemS1020(esoc, f, ConstantsESocial.S1020_FERIAS));
                    itens.add(esoc);
                } else if (h.get("RECISAO") != null) {
                    Recisao r = (Recisao) h.get("RECISAO");
                    ESocS1020 esoc = new ESocS1020(r.getColaborador());
                    esoc.getItensS1020().add(new EsocItemS1020(esoc, r, ConstantsESocial.S1020_RESCISAO));
                    itens.add(esoc);

                }
            }
        }
        return itens;
    }

    /**
     * Deletion is done by the service "exclusaoFechamentoFolhaEsoc" instead of the base class;
     * with no current object nothing happens.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "exclusaoFechamentoFolhaEsoc");
        }
    }

    /**
     * Needs state 0 and a loaded record. The service "gerarExclusaoEvento1200" creates the
     * exclusion events, and the message points the user to resource 3000; a failure is logged and
     * shown.
     */
    private void excluirEvento1200() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "gerarExclusaoEvento1200");
            DialogsHelper.showInfo("Eventos Gerados, verifique os registros no recurso 3000");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as the 1200 exclusion, calling "gerarExclusaoEvento1210".
     */
    private void excluirEvento1210() {
        try {
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            CoreServiceFactory.getServiceEsocFechamentoFolha().execute(r, "gerarExclusaoEvento1210");
            DialogsHelper.showInfo("Eventos Gerados, verifique os registros no recurso 3000");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Keeps the entries with a non-empty observation, in their original order. The same objects
     * are returned, not copies, so later changes to an entry show in both lists.
     */
    private List<EsocS1010> carregarInformacaoAdvertencias(List<EsocS1010> esocs) {
        List<EsocS1010> advertencias = new ArrayList<EsocS1010>();
        for (EsocS1010 esoc : esocs) {
            if (esoc.getObservacao() != null && !esoc.getObservacao().isEmpty()) {
                advertencias.add(esoc);
            }
        }
        return advertencias;
    }

    /**
     * Runs only for tipoFolha 0. The expected base is the salary base plus the vacation base,
     * rounded to two places. The first rubric whose calculation type equals the company's INSS
     * base event is compared with Double.equals. If no rubric matches, the eSocial side stays 0.0.
     * Example: 1500.00 + 500.00 = 2000.00; a rubric of 2000.00 passes, while a missing rubric
     * gives 0.0 and adds " BASE DE CALCULO INSS DIFERE ".
     */
    private void validarBaseCalculoInss(MovimentoFolha movimentoFolha, EsocS1010 esoc) {
        if (movimentoFolha.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 0)) {
            String obs = "";
            Double baseInssESocial = 0.0;
            Double baseCalculoInss = 0.0;
            baseCalculoInss = ContatoFormatUtil.arrredondarNumero((movimentoFolha.getBcInssSalario() + movimentoFolha.getBcInssFerias()), 2);
            for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
                if (r.getTipoCalculo().equals(StaticObjects.getEmpresaRh().getEventoBaseInss())) {
                    baseInssESocial = r.getValorRubrica();
                    break;
                }
            }
            if (!baseInssESocial.equals(baseCalculoInss)) {
                obs = obs + " BASE DE CALCULO INSS DIFERE ";
                obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
                esoc.setObservacao(obs);
            }
        } else {
            return;
        }
    }

    /**
     * Apart from tipoFolha 6, a movement with no 1200 rubrics throws, which stops the whole S1010
     * load in the caller.
     */
    private void validarValoresNegativos(MovimentoFolha movimentoFolha, EsocS1010 esoc) throws ExceptionService {
        String obs = "";
        if (!movimentoFolha.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals((short) 6)
                && movimentoFolha.getRubricas1200().isEmpty()) {
            throw new ExceptionService("Movimento de Folha: " + movimentoFolha.getIdentificador() + " sem Rubricas, favor verificar");

        }
        // Net pay adds rubrics of eSocial type "1" and subtracts type "2", rounding after each
        // step; other types are ignored. Example: +3000.00 and -3200.00 give -200.00, which adds
        // "LIQUIDO NEGATIVO". That text has no leading space, so it joins straight onto any
        // earlier observation.
        Double liquido = 0.0;
        for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
            if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("1")) {
                liquido = liquido + ContatoFormatUtil.arrredondarNumero(r.getValorRubrica(), 2);
                liquido = ContatoFormatUtil.arrredondarNumero(liquido, 2);
            } else if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("2")) {
                liquido = liquido - ContatoFormatUtil.arrredondarNumero(r.getValorRubrica(), 2);
                liquido = ContatoFormatUtil.arrredondarNumero(liquido, 2);
            }
        }
        if (liquido < 0.0) {
            obs = obs + "LIQUIDO NEGATIVO";
            obs = (esoc.getObservacao() != null ? esoc.getObservacao() : "") + obs;
            esoc.setObservacao(obs);
        }
    }
    
    /**
     * Same red-green rule as the S1010 table, but it reads the model and selection of
     * tblAdvertencias; it is kept separate because each renderer refers to its own table field.
     */
    private ContatoTable createTableS1010Advertencias() { // GERA BACKGROUND VERMELHO NA LINHA DA TABELA
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                EsocItemS1010 item = (EsocItemS1010) ((EsocS1010TableModel) tblAdvertencias.getModel()).getObject(row);
                if (item != null && !isLineSelected(row)) {
                    if (item.getS1010().getObservacao() != null && item.getS1010().getObservacao().length() > 1) {
                        comp.setBackground(Color.RED);
                    } else {
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblAdvertencias.getSelectedRows().length; i++) {
                    if (tblAdvertencias.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
    
    /**
     * Returns true when the collaborator's entry already holds an item whose movement equals this
     * one. It is called only for rows that carry a complementary sheet.
     */
    private boolean verificarExistenciaFolhaComplementar(EsocS1010 esoc, MovimentoFolha movFolha) {
        for (EsocItemS1010 i : esoc.getItensS1010()) {
            if (i.getMovimentoFolha().equals(movFolha)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items without a movement, such as vacation or termination items, are skipped, so only folha
     * items are compared with equals.
     */
    private boolean verificarExistenciaFolha(ESocS1020 e, MovimentoFolha m) {
        for (EsocItemS1020 ee : e.getItensS1020()) {
            if (ee.getMovimentoFolha() != null) {
                if (ee.getMovimentoFolha().equals(m)) {
                    return true;
                }
            }
        }
        return false;
    }

}
