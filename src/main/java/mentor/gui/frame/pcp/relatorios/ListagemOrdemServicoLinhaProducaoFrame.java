/*
 * Builds a Swing filter screen for the service-order listing report and, when printing, turns
 * every filter widget into a parameter map for a Jasper file. The constructor creates and lays out
 * the widgets, registers this panel as the listener for its checkboxes, search buttons and
 * identifier fields, then hides the optional panels and seeds default identifier ranges. Ticking a
 * checkbox shows or hides its filter panel. Clicking a search button or leaving an identifier
 * field runs an entity lookup that fills the read-only description fields. afterShow loads the
 * production periods into the combo; isValidBeforePrint checks each ticked filter, and print sends
 * the map to a report-options service and then exports the report.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Serves as the PrintReportListener of its own PrintReportPanel and as the ActionListener and
 * FocusListener of its widgets, so a single actionPerformed and a single focusLost handle every
 * registered widget by comparing the event source. The AfterShow hook fills the production-period
 * combo. The widgets are declared as fields near the end of the class and are null until
 * initComponents has run.
 */
public class ListagemOrdemServicoLinhaProducaoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    /**
     * Instance logger used by every catch block in the class. Errors are logged and then shown to
     * the user through DialogsHelper rather than rethrown, except in afterShow, which rethrows
     * them as FrameDependenceException.
     */
    Logger logger = Logger.getLogger(ListagemOrdemServicoLinhaProducaoFrame.class);
    /**
     * Last entities found by the search lookups, one per end of each range. Each pesquisar method
     * overwrites its field on success and leaves it unchanged when the lookup fails. print and
     * isValidBeforePrint read the identifier and description text fields, not these references, so
     * the text fields are what decides the report parameters.
     */
    private RoteiroProducao roteiroInicial;
    private RoteiroProducao roteiroFinal;
    private CelulaProdutiva celProdInicial;
    private CelulaProdutiva celProdFinal;
    private Especie especieInicial;
    private Especie especieFinal;
    private SubEspecie subEspecieInicial;
    private SubEspecie subEspecieFinal;
    private Representante representanteFinal;
    private Representante representanteInicial;

    /**
     * Setup runs in a fixed order: initComponents creates every widget, initPropriets hooks the
     * print panel, initListeners registers this panel on the widgets, and initFields sets
     * visibility and defaults. Every later step dereferences widgets created by initComponents, so
     * calling any of them earlier would throw NullPointerException. initFields runs after the
     * listeners exist, but its programmatic setSelected calls do not fire ActionEvents in Swing,
     * so actionPerformed does not run during construction.
     */
    public ListagemOrdemServicoLinhaProducaoFrame() {
        initComponents();
        initPropriets();
        initListeners();
        initFields();
    }

  

    /**
     * Every section sits in one GridBagLayout column of this panel, and the gridy of each add
     * call, not the order of the calls, decides the vertical order. From the top: pedido options
     * (0), pedido panel (1), state radios (2), cadastro (5, 6), emissão (7, 8), prev. fechamento
     * (12, 13), prev. fechamento SubOS (14, 15), fechamento (16, 18), roteiro (21, 23), célula
     * (24, 26), espécie (27, 28), sub espécie (30, 31), period (32, 33), representante (34, 35),
     * event radios (37), the FECHO component (38) and the print panel (40).
     */
    private void initComponents() {

        // Two button groups make each radio set exclusive: groupTipo holds Abertas, Fechadas and
        // Todas, and groupTipoApontamento holds the three event-printing choices.
        groupTipo = new ContatoButtonGroup();
        groupTipoApontamento = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chcFiltrarDataEmissao = new ContatoCheckBox();
        pnlRoteiro = new ContatoPanel();
        lblIdentificadorRoteiroInicial = new ContatoLabel();
        lblIdentificadorRoteiroFinal = new ContatoLabel();
        lblRoteiroInicial = new ContatoLabel();
        lblRoteiroFinal = new ContatoLabel();
        txtIdentificadorRoteiroFinal = new ContatoLongTextField();
        txtIdentificadorRoteiroInicial = new ContatoLongTextField();
        txtRoteiroInicial = new ContatoTextField();
        txtRoteiroFinal = new ContatoTextField();
        btnPesquisarRoteiroInicial = new ContatoSearchButton();
        btnPesquisarRoteiroFinal = new ContatoSearchButton();
        pnlFiltrarRoteiro = new ContatoPanel();
        chcFiltrarRoteiro = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarDataFinalizacao = new ContatoPanel();
        chcFiltrarDataPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataPrevFechamentoInicial = new ContatoDateTextField();
        txtDataPrevFechamentoFinal = new ContatoDateTextField();
        pnlCelProd = new ContatoPanel();
        lblIdentificadorRoteiroInicial1 = new ContatoLabel();
        lblIdentificadorRoteiroFinal1 = new ContatoLabel();
        lblRoteiroInicial1 = new ContatoLabel();
        lblRoteiroFinal1 = new ContatoLabel();
        txtIdentificadorCelProdFinal = new ContatoLongTextField();
        txtIdentificadorCelProdInicial = new ContatoLongTextField();
        txtCelProdInicial = new ContatoTextField();
        txtCelProdFinal = new ContatoTextField();
        btnPesquisarCelProdInicial = new ContatoSearchButton();
        btnPesquisarCelProdFinal = new ContatoSearchButton();
        pnlFiltrarCelProd = new ContatoPanel();
        chcFiltrarCelProd = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        lblIdentificadorRoteiroInicial2 = new ContatoLabel();
        lblIdentificadorRoteiroFinal2 = new ContatoLabel();
        lblRoteiroInicial2 = new ContatoLabel();
        lblRoteiroFinal2 = new ContatoLabel();
        txtIdentificadorEspecieFinal = new ContatoLongTextField();
        txtIdentificadorEspecieInicial = new ContatoLongTextField();
        txtEspecieInicial = new ContatoTextField();
        txtEspecieFinal = new ContatoTextField();
        btnPesquisarEspecieInicial = new ContatoSearchButton();
        btnPesquisarEspecieFinal = new ContatoSearchButton();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlSubEspecie = new ContatoPanel();
        lblIdentificadorRoteiroInicial3 = new ContatoLabel();
        lblIdentificadorRoteiroFinal3 = new ContatoLabel();
        lblRoteiroInicial3 = new ContatoLabel();
        lblRoteiroFinal3 = new ContatoLabel();
        txtIdentificadorSubEspecieFinal = new ContatoLongTextField();
        txtIdentificadorSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieInicial = new ContatoTextField();
        txtSubEspecieFinal = new ContatoTextField();
        btnPesquisarSubEspecieInicial = new ContatoSearchButton();
        btnPesquisarSubEspecieFinal = new ContatoSearchButton();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlFiltrarDataFinalizacao1 = new ContatoPanel();
        chcFiltrarDataFechamento = new ContatoCheckBox();
        pnlDataFechamento = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDataFechamentoInicial = new ContatoDateTextField();
        txtDataFechamentoFinal = new ContatoDateTextField();
        pnlDataCadastro = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataCadastroInicial = new ContatoDateTextField();
        txtDataCadastroFinal = new ContatoDateTextField();
        pnlFiltrarDataEmissao1 = new ContatoPanel();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlFiltrarDataEmissao2 = new ContatoPanel();
        chcFiltrarPedido = new ContatoCheckBox();
        chcExibirPedidos = new ContatoCheckBox();
        chcExibirNomeCliente = new ContatoCheckBox();
        pnlPedido = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtIdPedido = new ContatoLongTextField();
        txtnrPedCliente = new ContatoTextField();
        txtClientePedido = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        btnPesqPedido = new ContatoSearchButton();
        contatoPanel1 = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbFechadas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbNaoImprimirEvento = new ContatoRadioButton();
        rdbImprimirResumido = new ContatoRadioButton();
        rdbImprimirDetalhes = new ContatoRadioButton();
        pnlRepresentante = new ContatoPanel();
        lblIdentificadorRoteiroInicial4 = new ContatoLabel();
        lblIdentificadorRoteiroFinal4 = new ContatoLabel();
        lblRoteiroInicial4 = new ContatoLabel();
        lblRoteiroFinal4 = new ContatoLabel();
        txtIdentificadorRepresentanteFinal = new ContatoLongTextField();
        txtIdentificadorRepresentanteInicial = new ContatoLongTextField();
        txtRepresentanteInicial = new ContatoTextField();
        txtRepresentanteFinal = new ContatoTextField();
        btnPesquisarRepresentanteInicial = new ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new ContatoSearchButton();
        pnlFiltrarSubEspecie1 = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlFiltrarSubEspecie2 = new ContatoPanel();
        chcFiltrarPeriodoProducao = new ContatoCheckBox();
        pnlPeriodoProducao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        cmbPeriodoProducao = new ContatoComboBox();
        pnlFiltrarDataFinalizacao2 = new ContatoPanel();
        chcFiltrarDataPrevFechamentoSubOS = new ContatoCheckBox();
        pnlDataPrevFechamentoSubOS = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtDataPrevFechamentoInicialSubOS = new ContatoDateTextField();
        txtDataPrevFechamentoFinalSubOS = new ContatoDateTextField();

        // The gridy sequence has gaps, such as 3, 4 and 9 to 11, that hold no component.
        // GridBagLayout gives empty rows no height, so the gaps leave no blank space on screen.
        setLayout(new GridBagLayout());

        // Each date-range panel uses the same two-by-two grid: labels in row 0, date fields in row
        // 1, and the Final column pushed right by a 15-pixel left inset. All section panels share
        // a minimum width of 461 and a preferred width of 650, so the column keeps one width as
        // panels are shown or hidden.
        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new Dimension(461, 60));
        pnlDataEmissao.setPreferredSize(new Dimension(650, 60));
        contatoLabel1.setText("Data Inicial");
        // A new GridBagConstraints is created before each add. Reusing one object would carry
        // fields such as insets and anchor over to the next component unless every field were
        // reset.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        // The emission-date panel starts hidden by initFields. Only painelDataEmissaoVisible shows
        // it, when chcFiltrarDataEmissao is ticked.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataEmissao, gridBagConstraints);

        // Checkbox strip for the emission-date filter. weightx 1.0 lets the single cell span the
        // strip's width, and the NORTHWEST anchor then puts the checkbox at the left edge instead
        // of the centre.
        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(650, 30));
        chcFiltrarDataEmissao.setText("Filtrar por Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The roteiro panel sets the grid shape reused by célula, espécie, sub espécie and
        // representante. Column 0 holds the identifier labels and fields, column 1 the read-only
        // descriptions and column 2 the search buttons. Rows 2 and 3 hold the Inicial end and rows
        // 4 and 5 the Final end; rows 0 and 1 are empty and take no height.
        pnlRoteiro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Roteiro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRoteiro.setMinimumSize(new Dimension(461, 120));
        pnlRoteiro.setPreferredSize(new Dimension(650, 120));
        lblIdentificadorRoteiroInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroInicial, gridBagConstraints);

        lblIdentificadorRoteiroFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblIdentificadorRoteiroFinal, gridBagConstraints);

        lblRoteiroInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroInicial, gridBagConstraints);

        lblRoteiroFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(lblRoteiroFinal, gridBagConstraints);

        // The Final identifier is added before the Inicial one, but the explicit gridy values 5
        // and 3 fix their places, so the order of the add calls does not change the layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtIdentificadorRoteiroInicial, gridBagConstraints);

        // The description fields are disabled, so they can only be filled by a lookup.
        // isValidBeforePrint treats an empty description as a range end that was never selected.
        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(txtRoteiroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRoteiro.add(btnPesquisarRoteiroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRoteiro, gridBagConstraints);

        // initFields hides this strip, so chcFiltrarRoteiro stays out of view along with the
        // roteiro panel.
        pnlFiltrarRoteiro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRoteiro.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarRoteiro.setPreferredSize(new Dimension(650, 30));
        chcFiltrarRoteiro.setText("Filtrar por Roterio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRoteiro.add(chcFiltrarRoteiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRoteiro, gridBagConstraints);

        // Component whose getResult value print sends as the FECHO parameter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print panel sits in the last row and is the only one with weighty 1.0, so all extra
        // vertical space goes to it. The sections above stay packed at the top under their NORTH
        // anchors.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Strip for the prev. fechamento checkbox, directly above its date panel at gridy 13.
        pnlFiltrarDataFinalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao.setPreferredSize(new Dimension(650, 30));
        chcFiltrarDataPrevFechamento.setText("Filtrar por Data Prev. Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao.add(chcFiltrarDataPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao, gridBagConstraints);

        // Date panel for the prev. fechamento range. It starts hidden and follows
        // chcFiltrarDataPrevFechamento through painelDataPrevFechamentoVisible.
        pnlDataPrevFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Prev. Fechamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataPrevFechamento.setMinimumSize(new Dimension(461, 60));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(650, 60));
        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamento.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataPrevFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamento.add(txtDataPrevFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataPrevFechamento, gridBagConstraints);

        // Célula panel, using the same grid as the roteiro panel. Its description fields are
        // disabled in initFields, so only the célula lookups fill them.
        pnlCelProd.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Célula Produtiva", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlCelProd.setMinimumSize(new Dimension(461, 120));
        pnlCelProd.setPreferredSize(new Dimension(650, 120));
        lblIdentificadorRoteiroInicial1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroInicial1, gridBagConstraints);

        lblIdentificadorRoteiroFinal1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblIdentificadorRoteiroFinal1, gridBagConstraints);

        lblRoteiroInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroInicial1, gridBagConstraints);

        lblRoteiroFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(lblRoteiroFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtIdentificadorCelProdInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(txtCelProdFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCelProd.add(btnPesquisarCelProdFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCelProd, gridBagConstraints);

        // Checkbox strip for the célula filter; a click runs painelCelProdVisible through
        // actionPerformed.
        pnlFiltrarCelProd.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCelProd.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarCelProd.setPreferredSize(new Dimension(650, 30));
        chcFiltrarCelProd.setText("Filtrar por Célula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCelProd.add(chcFiltrarCelProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarCelProd, gridBagConstraints);

        // Espécie panel with the same grid. Its description fields show the espécie's nome, as
        // written by the espécie lookups.
        pnlEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Espécie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new Dimension(461, 120));
        pnlEspecie.setPreferredSize(new Dimension(650, 120));
        lblIdentificadorRoteiroInicial2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroInicial2, gridBagConstraints);

        lblIdentificadorRoteiroFinal2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblIdentificadorRoteiroFinal2, gridBagConstraints);

        lblRoteiroInicial2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroInicial2, gridBagConstraints);

        lblRoteiroFinal2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(lblRoteiroFinal2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtIdentificadorEspecieInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEspecie.add(btnPesquisarEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Checkbox strip for the espécie filter, placed one row above its panel.
        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(650, 30));
        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);

        // Sub espécie panel with the same grid. Its descriptions also show the entity's nome.
        pnlSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Sub Espécie", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new Dimension(461, 120));
        pnlSubEspecie.setPreferredSize(new Dimension(650, 120));
        lblIdentificadorRoteiroInicial3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroInicial3, gridBagConstraints);

        lblIdentificadorRoteiroFinal3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblIdentificadorRoteiroFinal3, gridBagConstraints);

        lblRoteiroInicial3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroInicial3, gridBagConstraints);

        lblRoteiroFinal3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(lblRoteiroFinal3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtIdentificadorSubEspecieInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        // This listener is attached to a description field that initFields disables, and the
        // handler it calls has an empty body, so pressing Enter there changes nothing.
        txtSubEspecieInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSubEspecie.add(btnPesquisarSubEspecieFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        // Checkbox strip for the sub espécie filter; painelSubEspecieVisible follows it.
        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(650, 30));
        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        // Checkbox strip for the Sub OS closing-date filter. Its visibility also follows the state
        // radios: actionPerformed hides it for Abertas and shows it for Fechadas and Todas. It is
        // not hidden in initFields, so it is visible at start.
        pnlFiltrarDataFinalizacao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao1.setPreferredSize(new Dimension(650, 30));
        chcFiltrarDataFechamento.setText("Filtrar por Data Fechamento (Sub OS)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao1.add(chcFiltrarDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao1, gridBagConstraints);

        // Date panel for the closing-date range. It is shown only while chcFiltrarDataFechamento
        // is ticked and is hidden again whenever a state radio is clicked.
        pnlDataFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Fechamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataFechamento.setMinimumSize(new Dimension(461, 60));
        pnlDataFechamento.setPreferredSize(new Dimension(650, 60));
        contatoLabel5.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataFechamento.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataFechamento.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataFechamentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataFechamento.add(txtDataFechamentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataFechamento, gridBagConstraints);

        // Date panel for the cadastro range, shown through painelDataCadastroVisible.
        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Cadastro", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new Dimension(461, 60));
        pnlDataCadastro.setPreferredSize(new Dimension(650, 60));
        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataCadastro.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataCadastroInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(txtDataCadastroFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataCadastro, gridBagConstraints);

        // The cadastro strip uses weightx 0.1 with FIRST_LINE_START. As the only weighted cell in
        // its strip it still receives all the spare width, so the checkbox ends up at the left
        // like the others.
        pnlFiltrarDataEmissao1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataEmissao1.setPreferredSize(new Dimension(650, 30));
        chcFiltrarDataCadastro.setText("Filtrar por Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao1.add(chcFiltrarDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao1, gridBagConstraints);

        // Pedido options strip, always visible. Exibir Pedidos is in row 0 and Filtrar Pedido in
        // row 1 with a 5-pixel top inset, while Exibir Nome do Cliente uses default relative
        // constraints. The nome checkbox starts hidden and appears only while Exibir Pedidos is
        // ticked.
        pnlFiltrarDataEmissao2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao2.setMinimumSize(new Dimension(461, 50));
        pnlFiltrarDataEmissao2.setPreferredSize(new Dimension(650, 50));
        chcFiltrarPedido.setText("Filtrar Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrarDataEmissao2.add(chcFiltrarPedido, gridBagConstraints);

        chcExibirPedidos.setText("Exibir Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataEmissao2.add(chcExibirPedidos, gridBagConstraints);

        chcExibirNomeCliente.setText("Exibir Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltrarDataEmissao2.add(chcExibirNomeCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataEmissao2, gridBagConstraints);

        // Pedido panel. The identifier, nrPedidoCliente and cliente fields are disabled, so the
        // search button handled by pesquisarPedido is the only way to fill them. The labels use
        // relative placement, and the fields sit in row 1, columns 0 to 2, with the button in
        // column 3.
        pnlPedido.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPedido.setMinimumSize(new Dimension(461, 60));
        pnlPedido.setPreferredSize(new Dimension(650, 60));
        contatoLabel11.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Nr. Ped. Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel12, gridBagConstraints);

        txtIdPedido.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtIdPedido, gridBagConstraints);

        // The fixed 100 by 18 size keeps this text field at a usable width even while it is empty.
        txtnrPedCliente.setEnabled(false);
        txtnrPedCliente.setMinimumSize(new Dimension(100, 18));
        txtnrPedCliente.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtnrPedCliente, gridBagConstraints);

        txtClientePedido.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtClientePedido, gridBagConstraints);

        contatoLabel13.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(btnPesqPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlPedido, gridBagConstraints);

        // State selector. Abertas, Fechadas and Todas share groupTipo, and initFields selects
        // Todas. print maps the three radios to TIPO 0, 1 and 2.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        groupTipo.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        // With default constraints the three radios line up side by side in one row of
        // contatoPanel1.
        contatoPanel1.add(rdbAbertas, new GridBagConstraints());

        groupTipo.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        contatoPanel1.add(rdbFechadas, new GridBagConstraints());

        groupTipo.add(rdbTodas);
        rdbTodas.setText("Todas");
        contatoPanel1.add(rdbTodas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

        // Event-printing mode, with Não imprimir Evento preselected here. These radios have no
        // listener and are read only in print, where the choice becomes EXIBIR_APONTAMENTOS.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Imprimir Eventos de produção"));
        groupTipoApontamento.add(rdbNaoImprimirEvento);
        rdbNaoImprimirEvento.setSelected(true);
        rdbNaoImprimirEvento.setText("Não imprimir Evento");
        contatoPanel2.add(rdbNaoImprimirEvento, new GridBagConstraints());

        groupTipoApontamento.add(rdbImprimirResumido);
        rdbImprimirResumido.setText("Imprimir Resumido");
        contatoPanel2.add(rdbImprimirResumido, new GridBagConstraints());

        groupTipoApontamento.add(rdbImprimirDetalhes);
        rdbImprimirDetalhes.setText("Imprimir detalhes");
        contatoPanel2.add(rdbImprimirDetalhes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 37;
        add(contatoPanel2, gridBagConstraints);

        // Representante panel with the same grid. Its descriptions show the nome of the
        // representante's pessoa.
        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new Dimension(461, 120));
        pnlRepresentante.setPreferredSize(new Dimension(650, 120));
        lblIdentificadorRoteiroInicial4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblIdentificadorRoteiroInicial4, gridBagConstraints);

        lblIdentificadorRoteiroFinal4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblIdentificadorRoteiroFinal4, gridBagConstraints);

        lblRoteiroInicial4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblRoteiroInicial4, gridBagConstraints);

        lblRoteiroFinal4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(lblRoteiroFinal4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        txtRoteiroInicial.setEnabled(false);
        // As with sub espécie, this description field is disabled by initFields and its handler
        // has an empty body.
        txtRepresentanteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteInicial, gridBagConstraints);

        txtRoteiroFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRepresentante, gridBagConstraints);

        // Checkbox strip for the representante filter; painelRepresentanteVisible follows it.
        pnlFiltrarSubEspecie1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie1.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie1.setPreferredSize(new Dimension(650, 30));
        chcFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie1.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie1, gridBagConstraints);

        // Period filter strip. Its checkbox is not registered with actionPerformed; initFields
        // hands it pnlPeriodoProducao through addComponentToControlVisibility instead.
        pnlFiltrarSubEspecie2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie2.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarSubEspecie2.setPreferredSize(new Dimension(650, 30));
        chcFiltrarPeriodoProducao.setText("Filtrar por período produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie2.add(chcFiltrarPeriodoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie2, gridBagConstraints);

        // Holds the period combo. afterShow replaces the combo's model, and print reads the
        // selected item as a PeriodoProducao.
        pnlPeriodoProducao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período produção", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlPeriodoProducao.setMinimumSize(new Dimension(461, 70));
        pnlPeriodoProducao.setPreferredSize(new Dimension(650, 70));
        contatoLabel9.setText("Período produção");
        pnlPeriodoProducao.add(contatoLabel9, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodoProducao.add(cmbPeriodoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlPeriodoProducao, gridBagConstraints);

        // Strip for the Sub OS prev. fechamento filter. Like the period checkbox, its checkbox is
        // linked to its panel through addComponentToControlVisibility rather than actionPerformed.
        pnlFiltrarDataFinalizacao2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataFinalizacao2.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarDataFinalizacao2.setPreferredSize(new Dimension(650, 30));
        chcFiltrarDataPrevFechamentoSubOS.setText("Filtrar por Data Prev. Fechamento SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFinalizacao2.add(chcFiltrarDataPrevFechamentoSubOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataFinalizacao2, gridBagConstraints);

        // Date panel for the Sub OS prev. fechamento range, read by print under the _SUBOS keys.
        pnlDataPrevFechamentoSubOS.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Prev. Fechamento SubOS", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataPrevFechamentoSubOS.setMinimumSize(new Dimension(461, 60));
        pnlDataPrevFechamentoSubOS.setPreferredSize(new Dimension(650, 60));
        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataPrevFechamentoSubOS.add(contatoLabel10, gridBagConstraints);

        contatoLabel14.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoInicialSubOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataPrevFechamentoSubOS.add(txtDataPrevFechamentoFinalSubOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataPrevFechamentoSubOS, gridBagConstraints);
    }

    /**
     * Empty handler bound to the sub espécie description field, which initFields disables.
     */
    private void txtSubEspecieInicialActionPerformed(ActionEvent evt) {
    }

    /**
     * Empty handler bound to the representante description field, which initFields disables.
     */
    private void txtRepresentanteInicialActionPerformed(ActionEvent evt) {
    }

    /**
     * Builds the report parameters from every widget, whether or not its filter is ticked; the
     * FILTRAR flags go into the map next to the values. Hidden panels still contribute their
     * current values, because hiding a panel never clears its fields. The map goes first to the
     * setarParametrosRelatorio operation along with the selected menu node. If that call succeeds,
     * the map goes to RelatorioService.exportHibernate with the Jasper path and the op code
     * received from the print panel.
     */
    @Override
    public void print(String name, int op) {

        // Raw HashMap keyed by report parameter names. It accepts null values, so unset dates and
        // an empty pedido are stored as null.
        HashMap map = new HashMap();

        // The pedido options are sent as the checkbox flags from isSelectedFlag plus the pedido
        // identifier. ID_PEDIDO can be null until pesquisarPedido has filled txtIdPedido.
        map.put("EXIBIR_PEDIDOS", chcExibirPedidos.isSelectedFlag());
        map.put("FILTRAR_PEDIDO", chcFiltrarPedido.isSelectedFlag());
        map.put("EXIBIR_NOME_CLIENTE", chcExibirNomeCliente.isSelectedFlag());
        map.put("ID_PEDIDO", txtIdPedido.getLong());


        // TIPO starts at 2 and changes only for the other radios: Abertas gives 0 and Fechadas
        // gives 1. Todas, or no selection at all, keeps 2. The constant 2 fits in a short, so it
        // converts to Short at compile time.
        Short tipo = 2;
        if (rdbAbertas.isSelected()) {
            tipo = 0;
        } else if (rdbFechadas.isSelected()) {
            tipo = 1;
        }
        map.put("TIPO", tipo);

        // Each date filter contributes its flag and both ends, read from the fields even when the
        // filter is off. isValidBeforePrint guarantees both ends are non-null and in order only
        // when the flag is ticked.
        map.put("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        map.put("DATA_EMISSAO_INICIAL", txtDataEmissaoInicial.getDate());
        map.put("DATA_EMISSAO_FINAL", txtDataEmissaoFinal.getDate());

        
        // ID_PERIODO_PRODUCAO depends on the combo, not on the checkbox. It is added whenever an
        // item is selected and is absent from the map otherwise, for example when afterShow never
        // filled the combo.
        map.put("FILTRAR_PERIODO_PRODUCAO", chcFiltrarPeriodoProducao.isSelectedFlag());        
        if (cmbPeriodoProducao.getSelectedItem()!=null){
        	PeriodoProducao per = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        	map.put("ID_PERIODO_PRODUCAO", per.getIdentificador());
        }

        
        // Cadastro range, sent as the flag plus two dates that can be null.
        map.put("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
        map.put("DATA_CADASTRO_INICIAL", txtDataCadastroInicial.getDate());
        map.put("DATA_CADASTRO_FINAL", txtDataCadastroFinal.getDate());

        // Prev. fechamento range for the order itself.
        map.put("FILTRAR_DATA_PREV_FECHAMENTO", chcFiltrarDataPrevFechamento.isSelectedFlag());
        map.put("DATA_PREV_FECHAMENTO_INICIAL", txtDataPrevFechamentoInicial.getDate());
        map.put("DATA_PREV_FECHAMENTO_FINAL", txtDataPrevFechamentoFinal.getDate());

        // Prev. fechamento range for the Sub OS, under separate _SUBOS keys.
        map.put("FILTRAR_DATA_PREV_FECHAMENTO_SUBOS", chcFiltrarDataPrevFechamentoSubOS.isSelectedFlag());
        map.put("DATA_PREV_FECHAMENTO_INICIAL_SUBOS", txtDataPrevFechamentoInicialSubOS.getDate());
        map.put("DATA_PREV_FECHAMENTO_FINAL_SUBOS", txtDataPrevFechamentoFinalSubOS.getDate());


        // The closing-date flag is false after any state-radio click, because actionPerformed
        // unticks it for all three radios.
        map.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDataFechamento.isSelectedFlag());
        map.put("DATA_FECHAMENTO_INICIAL", txtDataFechamentoInicial.getDate());
        map.put("DATA_FECHAMENTO_FINAL", txtDataFechamentoFinal.getDate());

        // The range ends are converted to Integer with intValue, so each identifier field must
        // hold a number at this point. initFields seeds them with 0 and 9999999, and the lookups
        // replace them only with identifiers that were found. With the filter off, the range is
        // still sent next to a false FILTRAR flag.
        map.put("FILTRAR_ROTEIRO", chcFiltrarRoteiro.isSelectedFlag());
        map.put("ROTEIRO_INICIAL", txtIdentificadorRoteiroInicial.getLong().intValue());
        map.put("ROTEIRO_FINAL", txtIdentificadorRoteiroFinal.getLong().intValue());

        map.put("FILTRAR_CELULA", chcFiltrarCelProd.isSelectedFlag());
        map.put("CELULA_INICIAL", txtIdentificadorCelProdInicial.getLong().intValue());
        map.put("CELULA_FINAL", txtIdentificadorCelProdFinal.getLong().intValue());

        map.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        map.put("ESPECIE_INICIAL", txtIdentificadorEspecieInicial.getLong().intValue());
        map.put("ESPECIE_FINAL", txtIdentificadorEspecieFinal.getLong().intValue());


        // The representante ends are passed as Long without intValue, unlike the roteiro, célula,
        // espécie and sub espécie ends, so this range has a different parameter type.
        map.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        map.put("REPRESENTANTE_INICIAL", txtIdentificadorRepresentanteInicial.getLong());
        map.put("REPRESENTANTE_FINAL", txtIdentificadorRepresentanteFinal.getLong());

        map.put("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
        map.put("SUB_ESPECIE_INICIAL", txtIdentificadorSubEspecieInicial.getLong().intValue());
        map.put("SUB_ESPECIE_FINAL", txtIdentificadorSubEspecieFinal.getLong().intValue());

        // FECHO carries the result of the completaFechoRelatorioFrame1 component.
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());

        // Event mode: Imprimir Resumido sends 2 and Imprimir detalhes sends 3. Any other state,
        // including Não imprimir Evento, sends 0. The value is always a short.
        if (rdbImprimirResumido.isSelected()) {
            map.put("EXIBIR_APONTAMENTOS", (short) 0x2);
        } else if (rdbImprimirDetalhes.isSelected()) {
            map.put("EXIBIR_APONTAMENTOS", (short) 0x3);
        } else {
            map.put("EXIBIR_APONTAMENTOS", (short) 0x0);
        }


        // The options service is called before the export, with the same map and the node from
        // MenuDispatcher.getSelectedNodo. An ExceptionService from either call skips the rest of
        // the block, is logged under the exception class, and is reported in a generic error
        // dialog. Only ExceptionService is caught here.
        try {
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", map)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), map, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false at the first rule that fails, after showing one error dialog and usually
     * moving focus to the field that needs correcting. Later rules are not checked, so the user
     * sees one problem at a time, in the order below. Each rule applies only when its filter is
     * ticked; when nothing fails the method returns true.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // The pedido filter needs a positive identifier. txtIdPedido is disabled, so only
        // pesquisarPedido can make it valid.
        if (chcFiltrarPedido.isSelected() && (txtIdPedido.getLong() == null || txtIdPedido.getLong() <= 0)) {
            DialogsHelper.showError("Informe o Pedido.");
            return false;
        }

        // Each date range needs both ends; then Date.after rejects a start strictly later than the
        // end. Example: 10/05 to 10/05 passes, while 11/05 to 10/05 fails and focuses the final
        // field.
        if (chcFiltrarDataCadastro.isSelected()) {
            if (txtDataCadastroInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data cadastro inicial.");
                txtDataCadastroInicial.requestFocus();
                return false;
            }

            if (txtDataCadastroFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data cadastro final.");
                txtDataCadastroFinal.requestFocus();
                return false;
            }

            if (txtDataCadastroInicial.getDate().after(txtDataCadastroFinal.getDate())) {
                DialogsHelper.showError("Data cadastro inicial deve ser antes da data cadastro final");
                txtDataCadastroFinal.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }

            if (txtDataEmissaoFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }

            // For the emission range the inicial field receives focus on this error, while the
            // other date ranges focus the final field.
            if (txtDataEmissaoInicial.getDate().after(txtDataEmissaoFinal.getDate())) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDataPrevFechamento.isSelected()) {
            if (txtDataPrevFechamentoInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento inicial.");
                txtDataPrevFechamentoInicial.requestFocus();
                return false;
            }

            if (txtDataPrevFechamentoFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data de previsão fechamento final.");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }

            if (txtDataPrevFechamentoInicial.getDate().after(txtDataPrevFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data previsão fechamento inicial deve ser antes da data final");
                txtDataPrevFechamentoFinal.requestFocus();
                return false;
            }
        }

        // Sub OS prev. fechamento range, checked with the same three rules as the other date
        // ranges.
        if (chcFiltrarDataPrevFechamentoSubOS.isSelected()) {
            if (txtDataPrevFechamentoInicialSubOS.getDate() == null) {
                DialogsHelper.showError("Informe a data previsão fechamento inicial SubOS.");
                txtDataPrevFechamentoInicialSubOS.requestFocus();
                return false;
            }

            if (txtDataPrevFechamentoFinalSubOS.getDate() == null) {
                DialogsHelper.showError("Informe a data de previsão fechamento final SubOS.");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            }

            if (txtDataPrevFechamentoInicialSubOS.getDate().after(txtDataPrevFechamentoFinalSubOS.getDate())) {
                DialogsHelper.showError("Data previsão fechamento SubOS inicial deve ser antes da data final");
                txtDataPrevFechamentoFinalSubOS.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDataFechamento.isSelected()) {
            if (txtDataFechamentoInicial.getDate() == null) {
                DialogsHelper.showError("Informe a data fechamento inicial.");
                txtDataFechamentoInicial.requestFocus();
                return false;
            }

            if (txtDataFechamentoFinal.getDate() == null) {
                DialogsHelper.showError("Informe a data de fechamento final.");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }

            if (txtDataFechamentoInicial.getDate().after(txtDataFechamentoFinal.getDate())) {
                DialogsHelper.showError("Data fechamento inicial deve ser antes da data final");
                txtDataFechamentoFinal.requestFocus();
                return false;
            }
        }

        // Range filters first check the read-only description, which is non-empty only after a
        // successful lookup. They then require both identifiers, with inicial not above final.
        // Example: 15 to 12 fails and 12 to 12 passes. Because the description is checked, the
        // seeded defaults 0 and 9999999 on their own never satisfy a ticked filter.
        if (chcFiltrarRoteiro.isSelected()) {
            if (txtRoteiroInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe o roteiro de producao inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            }

            if (txtRoteiroFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o roteiro de producao final.");
                txtIdentificadorRoteiroFinal.requestFocus();
                return false;
            }
            // The null checks come first, so the comparison never unboxes a null Long.
            if (txtIdentificadorRoteiroInicial.getLong() == null || txtIdentificadorRoteiroFinal.getLong() == null || txtIdentificadorRoteiroInicial.getLong() > txtIdentificadorRoteiroFinal.getLong()) {
                DialogsHelper.showError("Identificador do roteiro de produção final deve ser maior ou igual ao do roteiro de produção inicial.");
                txtIdentificadorRoteiroInicial.requestFocus();
                return false;
            }
        }

        // Célula uses the same three rules as roteiro, but focus goes to the description fields
        // rather than the identifier fields.
        if (chcFiltrarCelProd.isSelected()) {
            if (txtCelProdInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe a celula produtiva inicial.");
                txtCelProdInicial.requestFocus();
                return false;
            }

            if (txtCelProdFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe a celula produtiva final.");
                txtCelProdFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorCelProdInicial.getLong() == null || txtIdentificadorCelProdFinal.getLong() == null || txtIdentificadorCelProdInicial.getLong() > txtIdentificadorCelProdFinal.getLong()) {
                DialogsHelper.showError("Identificador da celula produtiva final deve ser maior ou igual a celula produtiva inicial.");
                txtIdentificadorCelProdFinal.requestFocus();
                return false;
            }
        }

        // Espécie follows the same description-then-order check.
        if (chcFiltrarEspecie.isSelected()) {
            if (txtEspecieInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            }
            if (txtEspecieFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe a especie final.");
                txtEspecieFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorEspecieInicial.getLong() == null || txtIdentificadorEspecieFinal.getLong() == null || txtIdentificadorEspecieInicial.getLong() > txtIdentificadorEspecieFinal.getLong()) {
                DialogsHelper.showError("Identificador da especie final deve ser maior ou igual a especie inicial.");
                txtEspecieInicial.requestFocus();
                return false;
            }

        }

        // Sub espécie follows the same description-then-order check, with the identifier field
        // focused on an order error.
        if (chcFiltrarSubEspecie.isSelected()) {
            if (txtSubEspecieInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe a sub especie inicial.");
                txtSubEspecieInicial.requestFocus();
                return false;
            }

            if (txtSubEspecieFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe a sub especie final.");
                txtSubEspecieFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorSubEspecieInicial.getLong() == null || txtIdentificadorSubEspecieFinal.getLong() == null || txtIdentificadorSubEspecieInicial.getLong() > txtIdentificadorSubEspecieFinal.getLong()) {
                DialogsHelper.showError("Identificador da sub especie final deve ser maior ou igual a sub especie inicial.");
                txtIdentificadorSubEspecieInicial.requestFocus();
                return false;
            }

        }

        // The period filter needs a selected combo item, and only afterShow fills the combo.
        if (chcFiltrarPeriodoProducao.isSelected()) {
            if (cmbPeriodoProducao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o período de produção.");
                cmbPeriodoProducao.requestFocus();
                return false;
            }
        }

        // Representante is checked differently. The start must be a positive identifier, so the
        // seeded 0 fails. The end is checked on its identifier field's text, not on a description.
        // Example: inicial 5 with final left at 9999999 passes all three checks.
        if (chcFiltrarRepresentante.isSelected()) {    
            if (txtIdentificadorRepresentanteInicial.getLong() == null || txtIdentificadorRepresentanteInicial.getLong() <= 0) {
                DialogsHelper.showError("Informe o representante inicial.");
                txtIdentificadorRepresentanteInicial.requestFocus();
                return false;
            }
            if (txtIdentificadorRepresentanteFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o representante final.");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            }
            // Compares the two Long values by unboxing; the first check has already shown that
            // inicial is not null.
            if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                DialogsHelper.showError("Identificador do representante final deve ser maior ou igual o representante inicial.");
                txtIdentificadorRepresentanteFinal.requestFocus();
                return false;
            }

        }

        return true;
    }

    /**
     * Dispatches on the event source for the widgets registered in initListeners. Each checkbox
     * branch updates one panel's visibility, each search button runs the matching lookup with the
     * button as source, and the state radios reset the closing-date filter. A source that matches
     * no branch is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarDataEmissao)) {
            painelDataEmissaoVisible();
        } else if (e.getSource().equals(chcFiltrarDataFechamento)) {
            painelDataFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarRoteiroInicial)) {
            pesquisarRoteiroInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarRoteiroFinal)) {
            pesquisarRoteiroFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarRoteiro)) {
            painelRoteiroVisible();
        } else if (e.getSource().equals(chcFiltrarCelProd)) {
            painelCelProdVisible();
        } else if (e.getSource().equals(chcFiltrarDataPrevFechamento)) {
            painelDataPrevFechamentoVisible();
        } else if (e.getSource().equals(btnPesquisarCelProdInicial)) {
            pesquisarCelProdInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCelProdFinal)) {
            pesquisarCelProdFinal(e.getSource());
	    }else if (e.getSource().equals(btnPesquisarEspecieInicial)){
            pesquisarEspecieInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarEspecieFinal)){
            pesquisarEspecieFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarSubEspecieInicial)){
            pesquisarSubEspecieInicial(e.getSource());
        } else if ((e.getSource().equals(btnPesquisarSubEspecieFinal))){
            pesquisarSubEspecieFinal(e.getSource());
        } else if ((e.getSource().equals(chcFiltrarEspecie))) {            
            painelEspecieVisible();
        } else if ((e.getSource().equals(chcFiltrarSubEspecie))) {            
            painelSubEspecieVisible();            
        } else if (e.getSource().equals(chcFiltrarDataCadastro)) {
            painelDataCadastroVisible();
        } else if ((e.getSource().equals(chcFiltrarPedido))) {
            painelPedidoVisible();
        } else if ((e.getSource().equals(btnPesqPedido))) {
            pesquisarPedido();
        } else if ((e.getSource().equals(rdbAbertas))) {
            chcFiltrarDataFechamento.setSelected(false);
            pnlFiltrarDataFinalizacao1.setVisible(false);
            pnlDataFechamento.setVisible(false);
        } else if ((e.getSource().equals(rdbFechadas)) || (e.getSource().equals(rdbTodas))) {
            chcFiltrarDataFechamento.setSelected(false);
            pnlDataFechamento.setVisible(false);
            pnlFiltrarDataFinalizacao1.setVisible(true);

        } else if ((e.getSource().equals(chcExibirPedidos))) {
            updateVisibilityExibirNome(chcExibirPedidos.isSelected());            
        } else if ((e.getSource().equals(chcFiltrarRepresentante))) {
            painelRepresentanteVisible();  
        } else if ((e.getSource().equals(btnPesquisarRepresentanteInicial))) {
            pesquisarRepresentanteInicial(e.getSource());
        } else if ((e.getSource().equals(btnPesquisarRepresentanteFinal))) {
            pesquisarRepresentanteFinal(e.getSource());
        }
    }
    

    /**
     * Required by FocusListener; gaining focus triggers nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {       
    }

    /**
     * Each branch passes the identifier field itself to the lookup as source, where
     * actionPerformed passes the search button, so Service.entityFinder receives whichever
     * component fired. In each guard the null check comes before the != comparisons, so a field
     * whose getLong is null is skipped before any unboxing. Only the first matching branch runs.
     */
    @Override
    public void focusLost(FocusEvent e) {
       // Typing an identifier and leaving the field runs the same lookup as the search button. The
       // guards skip it when the field is empty or holds 0. For the roteiro final field the
       // skipped value is 9999999 instead, the default set by initFields. The other final fields
       // are skipped on 0 and on 9999999.
       if (e.getSource().equals(txtIdentificadorRoteiroInicial) && 
               !txtIdentificadorRoteiroInicial.getText().isEmpty() && 
               txtIdentificadorRoteiroInicial.getLong() != null && txtIdentificadorRoteiroInicial.getLong()!=0){
               pesquisarRoteiroInicial(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorRoteiroFinal) && 
               !txtIdentificadorRoteiroFinal.getText().isEmpty() && 
               txtIdentificadorRoteiroFinal.getLong() != null && txtIdentificadorRoteiroFinal.getLong() != 9999999){
               pesquisarRoteiroFinal(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorCelProdInicial) && 
               !txtIdentificadorCelProdInicial.getText().isEmpty() && 
               txtIdentificadorCelProdInicial.getLong() != null && txtIdentificadorCelProdInicial.getLong()!=0){
           pesquisarCelProdInicial(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorCelProdFinal) && 
               !txtIdentificadorCelProdFinal.getText().isEmpty() && 
               txtIdentificadorCelProdFinal.getLong() != null && txtIdentificadorCelProdFinal.getLong()!=0 && txtIdentificadorCelProdFinal.getLong() != 9999999){
           pesquisarCelProdFinal(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorEspecieInicial) && 
               !txtIdentificadorEspecieInicial.getText().isEmpty() && 
               txtIdentificadorEspecieInicial.getLong() != null && txtIdentificadorEspecieInicial.getLong()!=0){
           pesquisarEspecieInicial(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorEspecieFinal) && 
               !txtIdentificadorEspecieFinal.getText().isEmpty() &&
               txtIdentificadorEspecieFinal.getLong() != null && txtIdentificadorEspecieFinal.getLong()!=0 && txtIdentificadorEspecieFinal.getLong() != 9999999){
           pesquisarEspecieFinal(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorSubEspecieInicial) && 
               !txtIdentificadorSubEspecieInicial.getText().isEmpty() && 
               txtIdentificadorSubEspecieInicial.getLong() != null && txtIdentificadorSubEspecieInicial.getLong()!=0){
           pesquisarSubEspecieInicial(e.getSource());
       } else if (e.getSource().equals(txtIdentificadorSubEspecieFinal) && 
               !txtIdentificadorSubEspecieFinal.getText().isEmpty() && 
               txtIdentificadorSubEspecieFinal.getLong() != null && txtIdentificadorSubEspecieFinal.getLong()!=0 && txtIdentificadorSubEspecieFinal.getLong() != 9999999){
           pesquisarSubEspecieFinal(e.getSource());
      } else if (e.getSource().equals(txtIdentificadorRepresentanteInicial) && 
               !txtIdentificadorRepresentanteInicial.getText().isEmpty()  && 
               txtIdentificadorRepresentanteInicial.getLong() != null && txtIdentificadorRepresentanteInicial.getLong()!=0){
           pesquisarRepresentanteInicial(e.getSource());
      } else if (e.getSource().equals(txtIdentificadorRepresentanteFinal) && 
               !txtIdentificadorRepresentanteFinal.getText().isEmpty() && 
               txtIdentificadorRepresentanteFinal.getLong() != null && txtIdentificadorRepresentanteFinal.getLong()!=0 && txtIdentificadorRepresentanteFinal.getLong() != 9999999){
           pesquisarRepresentanteFinal(e.getSource());
      }
    }
    

    /**
     *Inicializa os campos
     */
    private void initFields() {
        // The period panel and the Sub OS prev. fechamento panel get their visibility from their
        // checkboxes through addComponentToControlVisibility, which is why neither checkbox is
        // registered in initListeners. The optional panels listed next start hidden.
        chcFiltrarDataPrevFechamentoSubOS.addComponentToControlVisibility(pnlDataPrevFechamentoSubOS);
        pnlDataEmissao.setVisible(false);
        pnlRoteiro.setVisible(false);
        pnlCelProd.setVisible(false);
        pnlFiltrarRoteiro.setVisible(false);
        pnlDataPrevFechamento.setVisible(false);
        pnlDataFechamento.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlDataCadastro.setVisible(false);
        pnlPedido.setVisible(false);
        pnlRepresentante.setVisible(false);
        // Seeds each range with 0 as inicial and 9999999 as final. print sends these values until
        // a lookup replaces them, and because focusLost skips them, tabbing through an untouched
        // field runs no lookup.
        txtIdentificadorRoteiroInicial.setLong(0L);
        txtIdentificadorRoteiroFinal.setLong(9999999L);
        txtIdentificadorCelProdInicial.setLong(0L);
        txtIdentificadorCelProdFinal.setLong(9999999L);
        txtIdentificadorEspecieInicial.setLong(0L);
        txtIdentificadorEspecieFinal.setLong(9999999L);
        txtIdentificadorSubEspecieInicial.setLong(0L);
        txtIdentificadorSubEspecieFinal.setLong(9999999L);
        txtIdentificadorRepresentanteInicial.setLong(0L);
        txtIdentificadorRepresentanteFinal.setLong(9999999L);
        // The description fields are made read-only so that only lookups change them;
        // isValidBeforePrint relies on this to tell whether a range end was chosen.
        txtRoteiroInicial.setEnabled(false);
        txtRoteiroFinal.setEnabled(false);
        txtCelProdInicial.setEnabled(false);
        txtCelProdFinal.setEnabled(false);
        txtEspecieInicial.setEnabled(false);
        txtEspecieFinal.setEnabled(false);
        txtSubEspecieInicial.setEnabled(false);
        txtSubEspecieFinal.setEnabled(false);
        txtRepresentanteInicial.setEnabled(false);
        txtRepresentanteFinal.setEnabled(false);
        // The nome option stays hidden until Exibir Pedidos is ticked; updateVisibilityExibirNome
        // keeps the two in step.
        chcExibirNomeCliente.setVisible(false);
        chcExibirPedidos.setVisible(true);
        // Todas is the starting state and matches the default TIPO 2 in print. Selecting it here
        // fires no ActionEvent, so the closing-date strip keeps the visibility it had after
        // initComponents.
        rdbTodas.setSelected(true);
        chcFiltrarPeriodoProducao.addComponentToControlVisibility(pnlPeriodoProducao);        
    }

    /**
     *Inicializa Listeners
     */
    private void initListeners() {
        this.chcFiltrarDataEmissao.addActionListener(this);
	this.chcFiltrarPedido.addActionListener(this);
	this.btnPesqPedido.addActionListener(this);
        this.chcFiltrarDataCadastro.addActionListener(this);
	this.chcFiltrarDataPrevFechamento.addActionListener(this);
	this.chcFiltrarDataFechamento.addActionListener(this);
	this.chcFiltrarRoteiro.addActionListener(this);
	this.chcFiltrarCelProd.addActionListener(this);
        this.chcFiltrarEspecie.addActionListener(this);
        this.chcFiltrarRepresentante.addActionListener(this);
	this.chcFiltrarSubEspecie.addActionListener(this);
	this.txtIdentificadorRoteiroInicial.addFocusListener(this);
	this.txtIdentificadorRoteiroFinal.addFocusListener(this);
        this.txtIdentificadorRepresentanteInicial.addFocusListener(this);
        this.txtIdentificadorRepresentanteFinal.addFocusListener(this);
	this.txtIdentificadorCelProdInicial.addFocusListener(this);
	this.txtIdentificadorCelProdFinal.addFocusListener(this);
        this.txtIdentificadorEspecieInicial.addFocusListener(this);
        this.txtIdentificadorEspecieFinal.addFocusListener(this);
        this.txtIdentificadorSubEspecieInicial.addFocusListener(this);
        this.txtIdentificadorSubEspecieFinal.addFocusListener(this);
        this.btnPesquisarRoteiroInicial.addActionListener(this);
	this.btnPesquisarRoteiroFinal.addActionListener(this);
	this.btnPesquisarCelProdInicial.addActionListener(this);
	this.btnPesquisarCelProdFinal.addActionListener(this);
	this.btnPesquisarEspecieInicial.addActionListener(this);
	this.btnPesquisarEspecieFinal.addActionListener(this);
        this.btnPesquisarSubEspecieInicial.addActionListener(this);
        this.btnPesquisarSubEspecieFinal.addActionListener(this);
        this.btnPesquisarRepresentanteInicial.addActionListener(this);
        this.btnPesquisarRepresentanteFinal.addActionListener(this);
        this.chcExibirPedidos.addActionListener(this);
        this.rdbAbertas.addActionListener(this);
        this.rdbFechadas.addActionListener(this);
        this.rdbTodas.addActionListener(this);
    }
	

    /**
     *Inicializa as propriedades
     */
    private void initPropriets() {
        this.printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Looks up a roteiro through Service.entityFinder with the roteiro DAO and the triggering
     * component, then shows its descrição and writes its identifier back into the identifier
     * field. A not-found result shows an information dialog and other service errors show an error
     * dialog. In both cases the fields and roteiroInicial keep their previous contents.
     */
    private void pesquisarRoteiroInicial(Object e) {
        try {
            roteiroInicial = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
	    txtRoteiroInicial.setText(roteiroInicial.getDescricao());
	    txtIdentificadorRoteiroInicial.setLong(roteiroInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same lookup for the final end; a roteiro that is found replaces the 9999999 default with its
     * own identifier.
     */
    private void pesquisarRoteiroFinal(Object e) {
        try {
            roteiroFinal = (RoteiroProducao) Service.entityFinder(DAOFactory.getInstance().getRoteiroProducaoDAO(), e);
	    txtRoteiroFinal.setText(roteiroFinal.getDescricao());
	    txtIdentificadorRoteiroFinal.setLong(roteiroFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Célula lookup through getDAOCelulaProdutiva. The descrição and identifier fill the inicial
     * fields, which isValidBeforePrint then accepts.
     */
    private void pesquisarCelProdInicial(Object e) {
        try {
	    celProdInicial = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
	    txtCelProdInicial.setText(celProdInicial.getDescricao());
	    txtIdentificadorCelProdInicial.setLong(celProdInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva inicial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end célula lookup. Writing the identifier back makes the field hold the identifier of
     * the entity that was found.
     */
    private void pesquisarCelProdFinal(Object e) {
        try {
	    celProdFinal = (CelulaProdutiva) Service.entityFinder(DAOFactory.getInstance().getDAOCelulaProdutiva(), e);
	    txtCelProdFinal.setText(celProdFinal.getDescricao());
	    txtIdentificadorCelProdFinal.setLong(celProdFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar celula produtiva final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Espécie lookup; it shows getNome in the description field and, on failure, keeps the earlier
     * selection.
     */
    private void pesquisarEspecieInicial(Object e) {
        try {
	    especieInicial = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
	    txtEspecieInicial.setText(especieInicial.getNome());
	    txtIdentificadorEspecieInicial.setLong(especieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end espécie lookup, handled in the same way as the inicial one.
     */
    private void pesquisarEspecieFinal(Object e) {
        try {
	    especieFinal = (Especie) Service.entityFinder(DAOFactory.getInstance().getEspecieDAO(), e);
	    txtEspecieFinal.setText(especieFinal.getNome());	    
            txtIdentificadorEspecieFinal.setLong(especieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar especie final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Representante lookup for the final end. The description comes from getPessoa().getNome(), so
     * the representante's pessoa is read as well.
     */
    private void pesquisarRepresentanteFinal(Object e) {
        try {
	    representanteFinal = (Representante) Service.entityFinder(DAOFactory.getInstance().getRepresentanteDAO(), e);
	    txtRepresentanteFinal.setText(representanteFinal.getPessoa().getNome());	    
            txtIdentificadorRepresentanteFinal.setLong(representanteFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar o representante final");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Inicial representante lookup. A successful result replaces the seeded 0 and satisfies the
     * positive-identifier rule in isValidBeforePrint.
     */
    private void pesquisarRepresentanteInicial(Object e) {
        try {
	    representanteInicial = (Representante) Service.entityFinder(DAOFactory.getInstance().getRepresentanteDAO(), e);
	    txtRepresentanteInicial.setText(representanteInicial.getPessoa().getNome());	    
            txtIdentificadorRepresentanteInicial.setLong(representanteInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar o representante final");
            logger.error(ex.getMessage(), ex);
        }
    }	  
    
    /**
     * Sub espécie lookup through getSubEspecieDAO, showing the nome.
     */
    private void pesquisarSubEspecieInicial(Object e) {
        try {
	    subEspecieInicial = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
	    txtSubEspecieInicial.setText(subEspecieInicial.getNome());
	    txtIdentificadorSubEspecieInicial.setLong(subEspecieInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie incial");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Final-end sub espécie lookup, handled like the inicial one.
     */
    private void pesquisarSubEspecieFinal(Object e) {
        try {
	    subEspecieFinal = (SubEspecie) Service.entityFinder(DAOFactory.getInstance().getSubEspecieDAO(), e);
	    txtSubEspecieFinal.setText(subEspecieFinal.getNome());	    
            txtIdentificadorSubEspecieFinal.setLong(subEspecieFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar sub especie final");
            logger.error(ex.getMessage(), ex);
        }
    }	    
    
    /**
     * Visibility follows the checkbox state at the time of the click. Hiding the panel does not
     * clear the dates, and print still sends them.
     */
    private void painelDataEmissaoVisible() {
        this.pnlDataEmissao.setVisible(this.chcFiltrarDataEmissao.isSelected());
    }

    /**
     * The cadastro panel follows its checkbox in the same way.
     */
    private void painelDataCadastroVisible() {
        this.pnlDataCadastro.setVisible(this.chcFiltrarDataCadastro.isSelected());
    }
    
    private void painelDataPrevFechamentoVisible() {
        this.pnlDataPrevFechamento.setVisible(this.chcFiltrarDataPrevFechamento.isSelected());
    }
       
    /**
     * The closing-date panel follows its checkbox here, and the state radios can hide it
     * separately.
     */
    private void painelDataFechamentoVisible() {
        this.pnlDataFechamento.setVisible(this.chcFiltrarDataFechamento.isSelected());
    }
    
    /**
     * The roteiro panel follows chcFiltrarRoteiro, which stays hidden together with its strip.
     */
    private void painelRoteiroVisible() {
        this.pnlRoteiro.setVisible(this.chcFiltrarRoteiro.isSelected());
    }
    
    private void painelCelProdVisible() {
        this.pnlCelProd.setVisible(this.chcFiltrarCelProd.isSelected());
    }
    
    private void painelEspecieVisible() {
        this.pnlEspecie.setVisible(this.chcFiltrarEspecie.isSelected());
    }

    /**
     * Shows the pedido panel with Filtrar Pedido. Unticking keeps the chosen pedido, and ID_PEDIDO
     * is still sent.
     */
    private void painelPedidoVisible() {
        this.pnlPedido.setVisible(this.chcFiltrarPedido.isSelected());
    }
    
    private void painelSubEspecieVisible() {
        this.pnlSubEspecie.setVisible(this.chcFiltrarSubEspecie.isSelected());
    }
    
    /**
     * The representante panel follows its checkbox; the seeded identifiers stay in place while it
     * is hidden.
     */
    private void painelRepresentanteVisible() {
        this.pnlRepresentante.setVisible(this.chcFiltrarRepresentante.isSelected());
    }
    
    /**
     * Opens a finder through FinderFrame.findOne and does nothing when it returns null. For a
     * chosen pedido, the pedido and its unidadeFatCliente are both passed to Service.initialize
     * before their getters run. The identifier, nrPedidoCliente and the unidade's toString then
     * fill the three disabled fields. A service error leaves the fields as they were.
     */
    private void pesquisarPedido() {
        Pedido p = (Pedido) FinderFrame.findOne(DAOFactory.getInstance().getPedidoDAO());
        if (p != null) {

            try {
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p, 1);
                Service.initialize(DAOFactory.getInstance().getPedidoDAO(), p.getUnidadeFatCliente(), 1);

                txtIdPedido.setLong(p.getIdentificador());
                txtnrPedCliente.setText(p.getNrPedidoCliente());
                txtClientePedido.setText(p.getUnidadeFatCliente().toString());

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Pedido.");
            }

        }
    }

    /**
     * Always unticks the nome option, so hiding it never leaves EXIBIR_NOME_CLIENTE set and
     * showing it starts unticked.
     */
    private void updateVisibilityExibirNome(boolean selected) {
        chcExibirNomeCliente.setVisible(selected);
        chcExibirNomeCliente.setSelected(false);
    }

    /**
     * Builds the Jasper path under the base report directory, with File.separator between the
     * parts. On a system using '/' it reads
     * <base>/manufatura/linhaproducao/listagens/listagemordemservicolinhaprod/LISTAGEM_ORDEM_SERVICO_LINHA_PRODUCAO.jasper.
     * CoreReportUtil.instance is called with the logged empresa before getPathReports supplies the
     * base.
     */
    private String getReport() {
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return builder.append(CoreReportUtil.getPathReports()).append(File.separator).append("manufatura")
                .append(File.separator).append("linhaproducao").append(File.separator).append("listagens")
                .append(File.separator).append("listagemordemservicolinhaprod").append(File.separator).append("LISTAGEM_ORDEM_SERVICO_LINHA_PRODUCAO.jasper")
                .toString();
    }

    private ContatoButtonGroup groupTipo;
    private ContatoButtonGroup groupTipoApontamento;    
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chcExibirNomeCliente;
    private ContatoCheckBox chcExibirPedidos;
    private ContatoCheckBox chcFiltrarPedido;    
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataEmissao;
    private ContatoCheckBox chcFiltrarDataFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamento;
    private ContatoCheckBox chcFiltrarDataPrevFechamentoSubOS;
    private ContatoCheckBox chcFiltrarRoteiro;
    private ContatoCheckBox chcFiltrarCelProd;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSubEspecie;            
    private ContatoCheckBox chcFiltrarPeriodoProducao;    
    /**
     * Period combo. afterShow replaces its model with the list from
     * pesquisarPeriodosProdAtivosEmp, so its items are the PeriodoProducao objects that print
     * casts to.
     */
    private ContatoComboBox cmbPeriodoProducao;    
    private ContatoPanel pnlPeriodoProducao;  
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoPanel pnlDataPrevFechamentoSubOS;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlSubEspecie;
    private ContatoPanel pnlFiltrarCelProd;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataEmissao1;
    private ContatoPanel pnlFiltrarDataEmissao2;
    private ContatoPanel pnlFiltrarDataFinalizacao;
    private ContatoPanel pnlFiltrarDataFinalizacao1;
    private ContatoPanel pnlFiltrarDataFinalizacao2;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlFiltrarSubEspecie1;
    private ContatoPanel pnlFiltrarSubEspecie2;
    private ContatoPanel pnlFiltrarRoteiro;
    private ContatoPanel pnlCelProd;
    private ContatoPanel pnlPedido;         
    private ContatoPanel pnlRoteiro;
    private ContatoPanel pnlRepresentante;         
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbFechadas;
    private ContatoRadioButton rdbTodas; 
    private ContatoRadioButton rdbNaoImprimirEvento;
    private ContatoRadioButton rdbImprimirResumido;
    private ContatoRadioButton rdbImprimirDetalhes;
    private ContatoDateTextField txtDataCadastroFinal;
    private ContatoDateTextField txtDataCadastroInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataFechamentoFinal;
    private ContatoDateTextField txtDataFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoFinal;
    private ContatoDateTextField txtDataPrevFechamentoFinalSubOS;
    private ContatoDateTextField txtDataPrevFechamentoInicial;
    private ContatoDateTextField txtDataPrevFechamentoInicialSubOS;
    private ContatoLabel lblIdentificadorRoteiroFinal;
    private ContatoLabel lblIdentificadorRoteiroFinal1;
    private ContatoLabel lblIdentificadorRoteiroFinal2;
    private ContatoLabel lblIdentificadorRoteiroFinal3;
    private ContatoLabel lblIdentificadorRoteiroFinal4;
    private ContatoLabel lblIdentificadorRoteiroInicial;
    private ContatoLabel lblIdentificadorRoteiroInicial1;
    private ContatoLabel lblIdentificadorRoteiroInicial2;
    private ContatoLabel lblIdentificadorRoteiroInicial3;
    private ContatoLabel lblIdentificadorRoteiroInicial4;
    private ContatoLabel lblRoteiroFinal;
    private ContatoLabel lblRoteiroFinal1;
    private ContatoLabel lblRoteiroFinal2;
    private ContatoLabel lblRoteiroFinal3;
    private ContatoLabel lblRoteiroFinal4;
    private ContatoLabel lblRoteiroInicial;
    private ContatoLabel lblRoteiroInicial1;
    private ContatoLabel lblRoteiroInicial2;
    private ContatoLabel lblRoteiroInicial3;
    private ContatoLabel lblRoteiroInicial4;    
	private ContatoSearchButton btnPesqPedido;
    private ContatoSearchButton btnPesquisarCelProdFinal;
    private ContatoSearchButton btnPesquisarCelProdInicial;
    private ContatoSearchButton btnPesquisarEspecieFinal;
    private ContatoSearchButton btnPesquisarEspecieInicial;
    private ContatoSearchButton btnPesquisarRepresentanteFinal;
    private ContatoSearchButton btnPesquisarRepresentanteInicial;
    private ContatoSearchButton btnPesquisarRoteiroFinal;
    private ContatoSearchButton btnPesquisarRoteiroInicial;
    private ContatoSearchButton btnPesquisarSubEspecieFinal;
    private ContatoSearchButton btnPesquisarSubEspecieInicial;
    private ContatoTextField txtClientePedido;
    private ContatoTextField txtCelProdFinal;
    private ContatoTextField txtCelProdInicial;
    private ContatoTextField txtEspecieInicial;
    private ContatoTextField txtEspecieFinal;
    private ContatoTextField txtRepresentanteInicial;
    private ContatoTextField txtRepresentanteFinal;
    private ContatoTextField txtRoteiroFinal;
    private ContatoTextField txtRoteiroInicial;
    private ContatoTextField txtSubEspecieInicial;
    private ContatoTextField txtSubEspecieFinal;
    private ContatoLongTextField txtIdentificadorEspecieFinal;
    private ContatoLongTextField txtIdentificadorEspecieInicial;
    private ContatoLongTextField txtIdentificadorSubEspecieFinal;
    private ContatoLongTextField txtIdentificadorSubEspecieInicial;
    private ContatoLongTextField txtIdentificadorCelProdFinal;
    private ContatoLongTextField txtIdentificadorCelProdInicial;
    private ContatoLongTextField txtIdentificadorRoteiroFinal;    
    /**
     * Disabled in initComponents and written only by pesquisarPedido; its value becomes ID_PEDIDO.
     */
    private ContatoLongTextField txtIdPedido;
    private ContatoLongTextField txtIdentificadorRoteiroInicial;
    private ContatoLongTextField txtIdentificadorRepresentanteInicial;
    private ContatoLongTextField txtIdentificadorRepresentanteFinal;
    private ContatoTextField txtnrPedCliente;

    /**
     * AfterShow hook that fills the period combo from the pesquisarPeriodosProdAtivosEmp operation
     * for the logged empresa. A null or empty list throws FrameDependenceException with a link to
     * PeriodoProducaoFrame and a prompt to register periods first. A service failure is logged and
     * rethrown as FrameDependenceException with the service message appended. The combo model is
     * replaced only on success, so after a failure it keeps its earlier model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            if (lista == null || lista.isEmpty()){
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            } else { 
                // lista.toArray gives the model the entities themselves, which is why print can
                // cast the selection to PeriodoProducao.
                cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));        
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }                            
    }   
    

}
