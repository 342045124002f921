/*
 * Edits a management-accounting goal record made of a description, a period interval, a management
 * index and a table of goal lines. Each goal line is a plan account, optionally paired with a cost
 * centre, and holds one value per period of the interval. Pressing Calcular validates the inputs,
 * turns the index's line expressions into account/cost-centre lines with no duplicate pairs, and
 * gives every line a zero value for each period. It can then fill those values from past balances,
 * either as an average over a month range or from the same periods one year earlier, in both cases
 * raised by a percentage. Cost-centre variables found in the index are listed in a second table,
 * and each must be given a cost centre before calculating, because their codes are substituted
 * into the expressions. currentObjectToScreen and screenToCurrentObject move data between the
 * record and the widgets, and getMetas links lines back to their parent before saving.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial;

import com.touchcomp.basementor.model.impl.SaldoContaGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerLinha;
import com.touchcomp.basementor.model.vo.MetaControleGerLinhaVlr;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.MetasLinhasContColumnModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.MetasLinhasContGerTableModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.VariavelCentroCustoMetaControleGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model.VariavelCentroCustoMetaControleGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.relatoriosgerenciais.AuxIndiceGerencial;

import org.apache.log4j.Logger;

/**
 * The overrides currentObjectToScreen, screenToCurrentObject, isValidBeforeSave, newAction,
 * editAction and clearScreen are the BasePanel hooks. The class also registers itself as listener
 * for the Calcular button and for the index finder, and supplies its own option menu.
 */
public class MetaControleGerencialFrame extends BasePanel implements EntityChangedListener, ActionListener, ListSelectionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(MetaControleGerencialFrame.class);

    private final String CHAVE_VALOR = "chave.valor";
    public static final int LINHA_SINAL = 1000;
    public static final int LINHA_INDICE_GER = 1001;
    public static final int LINHA_INDICE_GER_OBJ = 1000;
    /**
     * Passed as the third argument of every addColumn call in createColumnTable, so the
     * description column and each period column get the same setting.
     */
    public static final int VALOR_APURADO = 5;

    /**
     * Kept from the loaded record and copied onto the new object built by screenToCurrentObject,
     * because that method creates a fresh MetaControleGerencial rather than editing currentObject;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoConfirmButton btnCalcular;
    private ContatoCheckBox chcCalcularHistoricos;
    private ContatoComboBox cmbPeriodos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoMedia;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblPeriodo;
    private ContatoPanel pnlConteudo;
    private RangeEntityFinderFrame pnlEmpresa;
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlMeses;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoMeta;
    private ContatoPanel pnlTipoRelatorio1;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMesmoPeriodo;
    private JScrollPane scrollValores;
    private ContatoTable tblValores;
    private ContatoTable tblVariaveisCentroCusto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoPeriodTextField txtMes1;
    private ContatoPeriodTextField txtMes2;
    private ContatoDoubleTextField txtPercentualReajuste;

    /**
     * initComponents must run first because every later step uses the widgets it creates.
     * initTableVariaveis then replaces the placeholder four-column model set in initComponents
     * with the cost-centre variable model and its button column.
     */
    public MetaControleGerencialFrame() {
        initComponents();
        initFields();
        initData();
        initTableVariaveis();
        tblValores.setDontController();
    }

    /**
     * Builds the widget tree with GridBagLayout. pnlConteudo holds the header fields, the period
     * combo, the index finder, the history checkbox with its parameter panel, and the Calcular
     * button. A tabbed pane below it holds the goal values table and the cost-centre variables
     * table.
     */
    private void initComponents() {

        groupTipoMedia = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlConteudo = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlParametros = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel3 = new ContatoPanel();
        pnlMeses = new ContatoPanel();
        txtMes1 = new ContatoPeriodTextField();
        txtMes2 = new ContatoPeriodTextField();
        contatoPanel1 = new ContatoPanel();
        pnlTipoMeta = new ContatoPanel();
        rdbMedia = new ContatoRadioButton();
        rdbMesmoPeriodo = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtPercentualReajuste = new ContatoDoubleTextField();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        pnlIndiceGerencial = new SearchEntityFrame();
        chcCalcularHistoricos = new ContatoCheckBox();
        btnCalcular = new ContatoConfirmButton();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblPeriodo = new ContatoLabel();
        cmbPeriodos = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblValores = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        pnlConteudo.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlConteudo.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlConteudo.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlParametros.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlParametros.add(pnlEmpresa, gridBagConstraints);

        pnlMeses.setBorder(BorderFactory.createTitledBorder("Intervalo Mêses"));
        pnlMeses.add(txtMes1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMeses.add(txtMes2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(pnlMeses, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(contatoPanel3, gridBagConstraints);

        pnlTipoMeta.setBorder(BorderFactory.createTitledBorder("Tipo Pesquisa"));

        groupTipoMedia.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlTipoMeta.add(rdbMedia, new GridBagConstraints());

        groupTipoMedia.add(rdbMesmoPeriodo);
        rdbMesmoPeriodo.setText("Mesmo período do ano anterior");
        pnlTipoMeta.add(rdbMesmoPeriodo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(pnlTipoMeta, gridBagConstraints);

        contatoLabel4.setText("Percentual Reajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlParametros.add(txtPercentualReajuste, gridBagConstraints);

        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo Data"));

        contatoButtonGroup1.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        pnlParametros.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlConteudo.add(pnlParametros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 2, 0);
        pnlConteudo.add(pnlIndiceGerencial, gridBagConstraints);

        chcCalcularHistoricos.setText("Buscar valores meses anteriores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConteudo.add(chcCalcularHistoricos, gridBagConstraints);

        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(100, 20));
        btnCalcular.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 22;
        pnlConteudo.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlConteudo.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlConteudo.add(txtDataCadastro, gridBagConstraints);

        lblPeriodo.setText("Períodos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(lblPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlConteudo.add(cmbPeriodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlConteudo, gridBagConstraints);

        scrollValores.setViewportView(tblValores);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(scrollValores, gridBagConstraints);

        contatoTabbedPane1.addTab("Valores", contatoPanel4);

        contatoPanel5.setMinimumSize(new Dimension(200, 150));
        contatoPanel5.setPreferredSize(new Dimension(200, 150));

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        // Placeholder model only; initTableVariaveis, called from the constructor, replaces both
        // this model and the column model.
        tblVariaveisCentroCusto.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Variáveis", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The default selections feed the balance queries: Liquidação gives tipoLancamento 1 and Data
     * cadastro gives tipoData 0 in setarMediaMeta and getSaldos unless the user changes them. The
     * empresa range finder and the index finder get their DAOs here, and the frame listens for
     * index choices so that the variable table can be rebuilt.
     */
    private void initFields() {
        chcCalcularHistoricos.addComponentToControlVisibility(pnlParametros);
        rdbMedia.addComponentToControlVisibility(pnlMeses);
        pnlIndiceGerencial.addEntityChangedListener(this);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlIndiceGerencial.setBaseDAO(DAOFactory.getInstance().getDAOIndiceGerencial());
        btnCalcular.addActionListener(this);
        tblValores.setReadWrite();
        rdbLiquidacao.setSelected(true);
        tblValores.setRowHeight(20);
        tblValores.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rdbDataCadastro.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        MetaControleGerencial vo = (MetaControleGerencial) currentObject;
        // A null currentObject leaves the widgets as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            cmbPeriodos.setSelectedItem(vo.getIntervaloControleGer());
            pnlIndiceGerencial.setCurrentObject(vo.getIndiceGerencial());
            pnlIndiceGerencial.currentObjectToScreen();
            // createColumnTable also installs a new, empty table model, so it must run before
            // addRows. Otherwise the loaded lines would be replaced by the new model or shown
            // against the previous interval's columns.
            createColumnTable(vo.getIntervaloControleGer());
            tblValores.addRows(vo.getMetasLinhas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so a field that is not on the screen survives only
        // if it is copied explicitly, as dataAtualizacao is.
        MetaControleGerencial vo = new MetaControleGerencial();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setIndiceGerencial((IndiceGerencial) pnlIndiceGerencial.getCurrentObject());
        vo.setIntervaloControleGer((IntervaloControleGer) cmbPeriodos.getSelectedItem());
        // getMetas sets the back-references from each line and each value to this new object
        // before the list is attached.
        vo.setMetasLinhas(getMetas(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMetaControleGerencial();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only a change in the index finder rebuilds the cost-centre variables table; other
        // finders are ignored.
        if (source.equals(pnlIndiceGerencial)) {
            preencherVariaveis();
        }
    }

    /**
     * Hands the calculation to MainFrame wrapped in a MentorRunnable labelled Calculando...,
     * instead of running it directly inside actionPerformed. All validation and feedback dialogs
     * happen inside processarIndicesGerenciaisInternal.
     */
    private void processarIndicesGerenciais() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Calculando...") {

            @Override
            public void run() {
                processarIndicesGerenciaisInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Validates in a fixed order and returns at the first problem, after focusing the widget at
     * fault. The order is the index, then the period interval, then, only when past values are
     * requested, the empresa range and, in average mode, the month range. Finally, every
     * cost-centre variable must have a VALOR. Only then is calcularMensal run, and any exception
     * from it is logged and reported as a generic error.
     */
    private void processarIndicesGerenciaisInternal() {
        IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        // The range ends are read as Long identifiers; null means that end was not filled in.
        Long emp1 = (Long) pnlEmpresa.getIdentificadorCodigoInicial();
        Long emp2 = (Long) pnlEmpresa.getIdentificadorCodigoFinal();
        Date dataIn = txtMes1.getInitialDate();
        Date dataFinal = txtMes2.getFinalDate();
        IntervaloControleGer intervalo = (IntervaloControleGer) cmbPeriodos.getSelectedItem();
        // 0 selects the average over the txtMes1 to txtMes2 range and 1 selects the same periods
        // of the previous year, as read by setMetasAnteriores.
        Short tipoHistorico = 0;
        Double percReajuste = txtPercentualReajuste.getDouble();

        if (rdbMesmoPeriodo.isSelected()) {
            tipoHistorico = 1;
        }

        if (indice == null) {
            DialogsHelper.showInfo("Informe o indice gerencial.");
            pnlIndiceGerencial.requestFocus();
            return;
        }
        if (intervalo == null) {
            DialogsHelper.showInfo("Informe o periodo.");
            cmbPeriodos.requestFocus();
            return;
        }
        // The empresa and month checks apply only when past values are requested. Without that
        // request the values stay at zero and those inputs are not read by the calculation.
        if (chcCalcularHistoricos.isSelected()) {
            if (emp1 == null) {
                DialogsHelper.showInfo("Informe a empresa inicial.");
                pnlEmpresa.requestFocus();
                return;
            }
            if (emp2 == null) {
                DialogsHelper.showInfo("Informe a empresa final.");
                pnlEmpresa.requestFocus();
                return;
            }
            if (rdbMedia.isSelected()) {
                if (txtMes1.getInitialDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo inicial.");
                    txtMes1.requestFocus();
                    return;
                }
                if (txtMes2.getFinalDate() == null) {
                    DialogsHelper.showInfo("Informe o periodo final.");
                    txtMes2.requestFocus();
                    return;
                }
                if (txtMes2.getFinalDate().before(txtMes1.getFinalDate())) {
                    DialogsHelper.showInfo("Periodo final deve ser maior que o período inicial.");
                    txtMes2.requestFocus();
                    return;
                }
            }
        }
        // getTextoCentroCusto reads VALOR from these rows as a CentroCusto, so any row still
        // without one is refused here, before any expression is processed.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis de Centro de Custo!");
                    return;
                }
            }
        }
        try {
            // isSelectedFlag is passed as the Short that calcularMensal compares with 1 to decide
            // whether to load past values.
            calcularMensal(intervalo, indice, emp1, emp2, dataIn, dataFinal, chcCalcularHistoricos.isSelectedFlag(), tipoHistorico, percReajuste, tblVariaveisCentroCusto.getObjects());
            tblValores.clearSelection();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os dados.");
        }

    }

    /**
     * Presets the month range to the whole current year, with txtMes1 on January and txtMes2 on
     * December. Both Calendar.set calls are applied together when getTime computes the date. So
     * setting day 31 before month 11 still gives 31 December, even when today falls in a month
     * with fewer days.
     */
    private void processMensal() {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(new Date());
        g.set(Calendar.DATE, 1);
        g.set(Calendar.MONTH, 0);
        txtMes1.setPeriod(g.getTime());
        g.setTime(new Date());
        g.set(Calendar.DATE, 31);
        g.set(Calendar.MONTH, 11);
        txtMes2.setPeriod(g.getTime());
    }

    /**
     * Both ends of the empresa range start as the logged-in company, so the balance queries cover
     * that one company unless the user widens the range.
     */
    private void initData() {
        pnlEmpresa.setCurrentObjectInicial(StaticObjects.getLogedEmpresa());
        pnlEmpresa.setCurrentObjectFinal(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
    }

    /**
     * Replaces the model with an empty one, then lays out column 0 for the description plus one
     * column per period, numbered 1 to n in the interval's order. For example, an interval with
     * twelve periods gives thirteen columns. processData adds values in the same order, which
     * keeps column i aligned with the i-th value of each line.
     */
    private void createColumnTable(IntervaloControleGer intervalo) {
        tblValores.setModel(new MetasLinhasContGerTableModel(null));
        tblValores.setColumnModel(new MetasLinhasContColumnModel());
        MetasLinhasContColumnModel column = (MetasLinhasContColumnModel) tblValores.getColumnModel();
        int i = 1;
        column.addColumn(0, true, VALOR_APURADO, "Descrição");
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            column.addColumn(i, true, VALOR_APURADO, per.getDescricao());
            i++;
        }
    }

    /**
     * The order of steps matters. Columns come first, which also empties the table; then the line
     * list from the index; then one zeroed value per period on every line; then the optional fill
     * from past balances. Only at the end are the lines added to the table. A null
     * calcularHistorico, or any value other than 1, leaves all values at 0.0.
     */
    private void calcularMensal(IntervaloControleGer intervalo, IndiceGerencial indice, Long emp1, Long emp2, Date dataMetaIn, Date dataMetaFinal, Short calcularHistorico, short tipoPesquisa, double percRejuste, List variaveisCentroCusto) throws ExceptionService, SQLException {
        createColumnTable(intervalo);
        LinkedList link = getPlanoContas(indice, variaveisCentroCusto);
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            processData(link, per);
        }
        if (calcularHistorico != null) {
            if (calcularHistorico == 1) {
                setMetasAnteriores(intervalo, dataMetaIn, dataMetaFinal, emp1, emp2, link, tipoPesquisa, percRejuste);
            }
        }
        tblValores.addRows(link, false);
    }

    /**
     * Builds one line per plan account with no cost centre, in the set's iteration order.
     */
    private LinkedList criarMetaControleGerLinha(LinkedHashSet planoContas) {
        LinkedList l = new LinkedList();
        for (Object o : planoContas) {
            MetaControleGerLinha m = new MetaControleGerLinha();
            m.setPlanoContaGerencial((PlanoContaGerencial) o);
            l.add(m);
        }
        return l;
    }

    /**
     * Called once per period, so after the loop in calcularMensal each line holds exactly one
     * value per period, each starting at 0.0. The fills from past balances later overwrite these
     * values.
     */
    private void processData(LinkedList<MetaControleGerLinha> processedData, IntervaloControleGerPer per) {
        for (MetaControleGerLinha aux : processedData) {
            MetaControleGerLinhaVlr valores = new MetaControleGerLinhaVlr();
            valores.setValorMeta(0.0);
            valores.setIntervaloControleGerPer(per);
            aux.getValoresLinhas().add(valores);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            processarIndicesGerenciais();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        initData();
        processMensal();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    @Override
    public List getOptions() {
        // The single option, id 1, is the one matched in processOption.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Destacar Janela"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            destacarJanela();
        }
    }

    /**
     * Moves pnlConteudo, the header and parameter area, into a dialog sized to the screen's
     * maximum usable size. A Swing component has only one parent at a time, so the panel is
     * removed from this frame first. After setVisible returns, it is added back here at cell 0,0,
     * filling both directions with zero weights.
     */
    private void destacarJanela() {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Planejamento");
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);

        remove(pnlConteudo);
        cd.setContentPane(pnlConteudo);
        cd.setVisible(true);

        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 0.0;
        g.weighty = 0.0;
        add(pnlConteudo, g);
    }

    /**
     * Each index line's expression first has its cost-centre variables replaced by real codes. Its
     * plano.conta tokens then add lines to the shared list in the order they are first met across
     * all lines. criaAddPCGer keeps that list free of duplicate account/cost-centre pairs.
     */
    private LinkedList getPlanoContas(IndiceGerencial indice, List variaveisCentroCusto) throws ExceptionService, SQLException {
        LinkedList linhas = new LinkedList();
        for (Object obj : indice.getLinhas()) {
            LinhasIndiceGerencial linha = (LinhasIndiceGerencial) obj;
            String exp = getReplaceCentroCustoExpressao(linha.getExpressao(), variaveisCentroCusto);
            getPCCentroCusto(linhas, exp);
        }
        return linhas;
    }

    /**
     * Each token key from ToolString.getReplaceTokens is handed to getFixedValue; keys that do not
     * start with plano.conta add nothing.
     */
    private void getPCCentroCusto(LinkedList linhas, String exp) throws ExceptionService, SQLException {
        if (exp == null) {
            return;
        }
        List token = ToolString.getReplaceTokens(exp);
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            getFixedValue(sk.getChave(), linhas);
        }
    }

    /**
     * Splits a plano.conta key at underscores. The text after the first underscore is the account
     * code. If that text contains another underscore after its first character, the part after it
     * is the cost-centre code. For example, plano.conta_123_456 gives account 123 and cost centre
     * 456, while plano.conta_123 gives account 123 and no cost centre. The return value is always
     * null; the only effect is the line added by criaAddPCGer.
     */
    private Object getFixedValue(String chave, LinkedList linhas) throws ExceptionService, SQLException {
        if (chave.startsWith("plano.conta")) {
            String codigoPC = chave.substring(chave.indexOf("_") + 1);
            String centroCusto = null;
            if (codigoPC.indexOf("_") > 0) {
                int aux = codigoPC.indexOf("_");
                centroCusto = codigoPC.substring(aux + 1);
                codigoPC = codigoPC.substring(0, aux);
            }
            PlanoContaGerencial pc = getPlanoConta(codigoPC);
            CentroCusto cc = getCentroCusto(centroCusto);
            criaAddPCGer(pc, cc, linhas);
        }
        return null;
    }

    private CentroCusto getCentroCusto(String centroCusto) throws ExceptionService {
        // An account with no cost centre code in the expression has no cost centre (the finder would take one without code).
        return centroCusto == null ? null : (CentroCusto) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", centroCusto, 0);
    }

    /**
     * Looks the account up by its code field; criaAddPCGer skips a null result, so an unmatched
     * code produces no line.
     */
    private PlanoContaGerencial getPlanoConta(String codigoPC) throws ExceptionService {
        return (PlanoContaGerencial) CoreService.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigoPC, 0);
    }

    /**
     * tipoPesquisa 0 averages over the chosen month range; any other value uses the matching
     * periods one year earlier.
     */
    private void setMetasAnteriores(IntervaloControleGer intervalo, Date dataMetaIn, Date dataMetaFim, Long emp1, Long emp2, LinkedList link, short tipoPesquisa, double percRejuste) throws ExceptionService {

        if (tipoPesquisa == 0) {
            setarMediaMeta(dataMetaIn, dataMetaFim, emp1, emp2, link, percRejuste);
        } else {
            setarMediaMesmoPeriodo(intervalo, emp1, emp2, link, percRejuste);
        }
    }

    /**
     * Issues one findSaldoCtbGerencial request covering the whole month range, the empresa range
     * and the two fixed code bounds, with provisao set to 1 at both ends. The
     * Competência/Liquidação and date-type radio buttons map to tipoLancamento and tipoData, each
     * 0 or 1. setSaldo then spreads the returned balances over the periods.
     */
    private void setarMediaMeta(Date dataIn, Date dataFinal, Long emp1, Long emp2, LinkedList link, Double percReajuste) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", dataIn);
        cq.setAttribute("dataFim", dataFinal);
        cq.setAttribute("idEmpIn", emp1);
        cq.setAttribute("idEmpFim", emp2);
        cq.setAttribute("provisaoInicial", (short) 1);
        cq.setAttribute("provisaoFinal", (short) 1);
        cq.setAttribute("codigoIn", "010000000000000");
        cq.setAttribute("codigoFim", "999999999999999");
        if (rdbCompetencia.isSelected()) {
            cq.setAttribute("tipoLancamento", (short) 0);
        } else {
            cq.setAttribute("tipoLancamento", (short) 1);
        }
        if (rdbDataCadastro.isSelected()) {
            cq.setAttribute("tipoData", (short) 0);
        } else {
            cq.setAttribute("tipoData", (short) 1);
        }
        List saldosMedios = ((List) CoreServiceFactory.getServiceSaldoContaGerencial().execute(cq, "findSaldoCtbGerencial"));
        setSaldo(link, saldosMedios, percReajuste);
    }

    /**
     * Only lines without a cost centre receive values; cost-centre lines, and accounts without a
     * matching balance, keep 0.0. The balance is split evenly across the line's values and then
     * raised by the percentage. For example, saldoAtual 1200 over 12 periods at 10 percent gives
     * 100 + 10 = 110 in every period.
     */
    private void setSaldo(List link, List saldosMedios, double percReajuste) {
        for (Object ob : link) {
            MetaControleGerLinha meta = (MetaControleGerLinha) ob;
            if (meta.getCentroCusto() == null) {
                SaldoContaGerencial saldo = getSaldo(meta.getPlanoContaGerencial(), saldosMedios);
                if (saldo != null) {
                    for (MetaControleGerLinhaVlr m : meta.getValoresLinhas()) {
                        // The number of values equals the number of periods, because processData
                        // added exactly one value per period.
                        Double saldoAtual = saldo.getSaldoAtual() / meta.getValoresLinhas().size();
                        m.setValorMeta(saldoAtual + ((percReajuste / 100) * saldoAtual));
                    }
                }
            }
        }
    }

    /**
     * Returns the first balance whose code equals the account code after trimming both and
     * ignoring case; a null list returns null.
     */
    private SaldoContaGerencial getSaldo(PlanoContaGerencial planoContaGerencial, List saldosMedios) {
        if (saldosMedios == null) {
            return null;
        }
        for (Object o : saldosMedios) {
            SaldoContaGerencial s = (SaldoContaGerencial) o;
            if (planoContaGerencial.getCodigo().trim().equalsIgnoreCase(s.getCodigo().trim())) {
                return s;
            }
        }
        return null;
    }

    /**
     * Unlike the average mode, each period's value comes from that period's own balance one year
     * earlier, with no division. For example, a balance of 500 at 5 percent becomes 500 + 25 =
     * 525. Lines with a cost centre, and periods with no matching account, keep 0.0.
     */
    private void setarMediaMesmoPeriodo(IntervaloControleGer intervalo, Long emp1, Long emp2, LinkedList link, double percRejuste) throws ExceptionService {
        HashMap saldos = getSaldos(intervalo, emp1, emp2);
        for (Object ob : link) {
            MetaControleGerLinha meta = (MetaControleGerLinha) ob;
            if (meta.getCentroCusto() == null) {
                for (MetaControleGerLinhaVlr m : meta.getValoresLinhas()) {
                    // The map from getSaldos is keyed by the period objects, so each value finds
                    // its list through its own IntervaloControleGerPer, relying on equal
                    // instances.
                    List saldosGerenciais = (List) saldos.get(m.getIntervaloControleGerPer());
                    SaldoContaGerencial saldo = getSaldo(meta.getPlanoContaGerencial(), saldosGerenciais);
                    if (saldo != null) {
                        m.setValorMeta(saldo.getSaldoAtual() + ((percRejuste / 100) * saldo.getSaldoAtual()));
                    }
                }
            }
        }
    }

    /**
     * Runs one findSaldoCtbGerencial request per period, with both dates moved back a year by
     * getDataAnoAnterior and the same fixed filters as setarMediaMeta. Twelve periods therefore
     * mean twelve service calls.
     */
    private HashMap getSaldos(IntervaloControleGer intervalo, Long emp1, Long emp2) throws ExceptionService {
        HashMap saldos = new HashMap();
        for (IntervaloControleGerPer per : intervalo.getIntervalos()) {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataIn", getDataAnoAnterior(per.getDataInicial()));
            cq.setAttribute("dataFim", getDataAnoAnterior(per.getDataFinal()));
            cq.setAttribute("idEmpIn", emp1);
            cq.setAttribute("idEmpFim", emp2);
            cq.setAttribute("provisaoInicial", (short) 1);
            cq.setAttribute("provisaoFinal", (short) 1);
            cq.setAttribute("codigoIn", "010000000000000");
            cq.setAttribute("codigoFim", "999999999999999");
            if (rdbDataCadastro.isSelected()) {
                cq.setAttribute("tipoData", (short) 0);
            } else {
                cq.setAttribute("tipoData", (short) 1);
            }
            if (rdbCompetencia.isSelected()) {
                cq.setAttribute("tipoLancamento", (short) 0);
            } else {
                cq.setAttribute("tipoLancamento", (short) 1);
            }
            List saldosMedios = ((List) CoreServiceFactory.getServiceSaldoContaGerencial().execute(cq, "findSaldoCtbGerencial"));
            saldos.put(per, saldosMedios);
        }
        return saldos;
    }

    /**
     * Sets the parent record on every line, and the parent line on every value, so the graph built
     * from the table points back to vo. It then returns the table's rows as the list of lines.
     */
    private List<MetaControleGerLinha> getMetas(MetaControleGerencial vo) {
        for (Object o : tblValores.getObjects()) {
            MetaControleGerLinha linha = (MetaControleGerLinha) o;
            linha.setMetaControleGerencial(vo);
            for (MetaControleGerLinhaVlr vlr : linha.getValoresLinhas()) {
                vlr.setMetaControleGerLinha(linha);
            }
        }
        return (List<MetaControleGerLinha>) tblValores.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        MetaControleGerencial vo = (MetaControleGerencial) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIntervaloControleGer());
        if (!retValue) {
            DialogsHelper.showError("Campo intervalo controle gerencial é obrigatório.");
            cmbPeriodos.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndiceGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo índice gerencial é obrigatório.");
            pnlIndiceGerencial.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List periodos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIntervaloControleGer());
            cmbPeriodos.setModel(new DefaultComboBoxModel(periodos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos/intervalos gerenciais.");
        }
    }

    /**
     * Returns the same day and month one year earlier. With the default lenient calendar, 29
     * February in a leap year becomes 1 March of the year before.
     */
    private Object getDataAnoAnterior(Date dataInicial) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dataInicial);
        gc.set(Calendar.YEAR, gc.get(Calendar.YEAR) - 1);
        return gc.getTime();
    }

    /**
     * Adds a line only if no existing line has both the same account and the same cost centre,
     * treating two null cost centres as equal. So account A alone and account A with cost centre X
     * become two lines, while a second A with X is ignored. A null account adds nothing.
     */
    private void criaAddPCGer(PlanoContaGerencial pc, CentroCusto cc, LinkedList<MetaControleGerLinha> linhas) {
        if (pc == null) {
            return;
        }
        boolean achou = false;
        for (MetaControleGerLinha aux : linhas) {
            boolean b = pc.equals(aux.getPlanoContaGerencial());
            if (b && aux.getCentroCusto() == null && cc == null) {
                b = true;
            } else if (b && cc != null && aux.getCentroCusto() != null && aux.getCentroCusto().equals(cc)) {
                b = true;
            } else {
                b = false;
            }
            if (b) {
                achou = b;
                break;
            }
        }
        if (!achou) {
            MetaControleGerLinha m = new MetaControleGerLinha();
            m.setCentroCusto(cc);
            m.setPlanoContaGerencial(pc);
            linhas.add(m);
        }
    }

    /**
     * Clearing the index leaves the variables table as it was.
     */
    private void preencherVariaveis() {
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
            preencherVariaveisCentroCusto(i);
        }
    }

    /**
     * Resets the table first, so variables from a previously chosen index do not remain. It then
     * adds one row per variable name found by AuxIndiceGerencial, with only VARIAVEL filled. VALOR
     * stays empty until a cost centre is chosen, and processarIndicesGerenciaisInternal refuses to
     * calculate while any VALOR is missing.
     */
    private void preencherVariaveisCentroCusto(IndiceGerencial i) {
        initTableVariaveis();
        // Only the index argument of the constructor is filled, and the same index is passed again
        // to findVariaveisCentroCusto.
        List variaveis = new AuxIndiceGerencial(null, null, i, null, null, null, null, null, null, null, null, null, null, null, null).findVariaveisCentroCusto(i);
        if (variaveis != null && !variaveis.isEmpty()) {
            List<HashMap> dados = new ArrayList<HashMap>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                HashMap h = new HashMap();
                h.put("VARIAVEL", variavel);
                dados.add(h);
            }
            tblVariaveisCentroCusto.addRows(dados, false);
        }
    }

    /**
     * Installs a fresh, empty model on every call, so any previous rows and chosen cost centres
     * are dropped. Column 2 becomes a button column labelled Pesq. Centro Custo, and the table
     * model, cast to ContatoButtonColumnListener, receives its clicks.
     */
    private void initTableVariaveis() {
        tblVariaveisCentroCusto.setModel(new VariavelCentroCustoMetaControleGerencialTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                tblVariaveisCentroCusto.repaint();
            }
        });
        tblVariaveisCentroCusto.setColumnModel(new VariavelCentroCustoMetaControleGerencialColumnModel());
        tblVariaveisCentroCusto.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVariaveisCentroCusto, 2, "Pesq. Centro Custo");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel());
    }

    /**
     * For each token whose cost-centre part names a variable, rewrites the expression so that the
     * token carries the cost-centre code chosen for that variable. Tokens with no variable, or
     * with a 9-digit numeric code, are left as written. getPCCentroCusto later parses the
     * rewritten expression, so the resulting lines refer to real cost centres. A null expression
     * becomes an empty string.
     */
    private String getReplaceCentroCustoExpressao(String expressao, List variaveisCentroCusto) throws ExceptionService {
        if (expressao == null) {
            return "";
        }
        List token = ToolString.getReplaceTokens(expressao);
        HashMap<StringToken, String> keys = new HashMap<StringToken, String>();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            String valorCentroCustoVariavel = getReplaceExpressao(sk.getChave(), variaveisCentroCusto);
            if (valorCentroCustoVariavel != null) {
                expressao = expressao.replaceAll(sk.getChave(), valorCentroCustoVariavel);
            }
        }
        return expressao;
    }

    /**
     * Rebuilds the key as its first 27 characters, an underscore and the cost-centre code from
     * getTextoCentroCusto. When no code comes back, or the key is not a plano.conta key, null
     * tells the caller to leave the token unchanged.
     */
    private String getReplaceExpressao(String chave, List variaveisCentroCusto) throws ExceptionService {
        if (chave.startsWith("plano.conta")) {
            String temp = chave.substring(0, 27);
            String codigoPC = chave.substring(chave.indexOf("_") + 1);
            String centroCusto = null;
            if (codigoPC.indexOf("_") > 0) {
                int aux = codigoPC.indexOf("_");
                centroCusto = codigoPC.substring(aux + 1);
            }
            String cc = getTextoCentroCusto(centroCusto, variaveisCentroCusto);
            if (cc != null) {
                return temp + "_" + cc;
            }
        }
        return null;
    }

    /**
     * Returns the code of the CentroCusto stored under VALOR in the first row whose VARIAVEL
     * equals the given text; a null text or no matching row gives null.
     */
    private String getTextoCentroCusto(String centroCusto, List variaveisCentroCusto) {
        if (centroCusto != null) {
            Boolean isCodigo = true;
            try {
                // Only the outcome of the parse is used: isCodigo records whether the text is a
                // whole number that fits in a long.
                Long.valueOf(Long.parseLong(centroCusto));
            } catch (NumberFormatException ex) {
                isCodigo = false;
            }
            // a numeric 9-character value is already a cost center code, not a variable
            if (centroCusto.trim().length() != 9 || !isCodigo) {
                for (Object o : variaveisCentroCusto) {
                    HashMap h = (HashMap) o;
                    String variavel = (String) h.get("VARIAVEL");
                    if (variavel.equals(centroCusto)) {
                        return ((CentroCusto) h.get("VALOR")).getCodigo();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        tblValores.setReadWrite();
    }
}
