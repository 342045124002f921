/*
 * Screen for a bank reconciliation record. The user picks an account, a date range and an OFX
 * statement file, and ServiceConciliacaoBancaria returns a list of ConciliacaoBancariaDia entries,
 * each holding statement items and system movement items. Selecting an entry in the list loads its
 * two tables and its eight read-only total fields, and rows still at conciliado 0 are painted
 * yellow. Unreconciled statement items can be turned into new MovimentoBancario entries through a
 * chosen ModeloLancBancario, which marks them reconciled, adds a reconciled movement item to the
 * selected entry and rechains the movement balances across all entries. Saving follows the
 * BasePanel cycle: screenToCurrentObject rebuilds the object and its parent links,
 * isValidBeforeSave blocks leftover unreconciled items or a movement lock, and confirmAction picks
 * the service or the base save.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.ofxexception.ExceptionArquivoOFX;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceConciliacaoBancaria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcExtratoColumnModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcExtratoTableModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcMovimentoColumnModel;
import mentor.gui.frame.financeiro.conciliacaobancaria.model.ItemConcMovimentoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener for its three buttons and ListSelectionListener for the day list, so
 * both kinds of events arrive at this object and are told apart by their source. The BasePanel
 * overrides tie the screen to the framework's load, validate, save, edit and delete actions.
 */
public class ConciliacaoBancariaFrame extends BasePanel implements ActionListener, ListSelectionListener{

    /**
     * Used for failures that are shown to the user, and in afterShow for a combo load failure that
     * is only logged.
     */
    private static final Logger logger = Logger.getLogger(Logger.class);
    /**
     * Carries the loaded record's update timestamp from currentObjectToScreen to
     * screenToCurrentObject, because no field on the screen holds it and the rebuilt object would
     * otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAplicarSelecionados;
    private ContatoButton btnAplicarVazios;
    private ContatoButton btnPesquisarArquivo;
    private ContatoCheckBox chcFiltrarMovimentosArquivoPeriodo;
    private ContatoCheckBox chcGerarBloqueioMovBancario;
    private MentorComboBox cmbModeloLancBancario;
    private ContatoLabel contatoLabel1;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblDataCompensacao1;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblIdentificador;
    /**
     * Holds the ConciliacaoBancariaDia entries in single-selection mode. Its selection decides
     * what both tables and the total fields show, gerarMovimentoBancario adds to the selected
     * entry, and calcularTotalizadores walks all of its entries.
     */
    private ContatoList listLinhas;
    private ContatoPanel pnlArquivo;
    private SearchEntityFrame pnlContaValor;
    private ContatoPanel pnlEmpresa;
    private JScrollPane scrollList;
    /**
     * Statement items of the selected entry. It is built by createTableExtrato so its renderer can
     * highlight rows, and its selection is what the apply-to-selected button works on.
     */
    private ContatoTable tblItensExtrato;
    private ContatoTable tblItensMovimento;
    private ContatoTextField txtCaminhoArquivo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * The eight double fields show the selected entry's statement-side and movement-side totals.
     * They are made read-only in initFields and receive values only through conciliacaoToScreen.
     */
    private ContatoDoubleTextField txtVrCreditoExt;
    private ContatoDoubleTextField txtVrCreditoMov;
    private ContatoDoubleTextField txtVrDebitosExt;
    private ContatoDoubleTextField txtVrDebitosMov;
    private ContatoDoubleTextField txtVrSaldoAnteriorExt;
    private ContatoDoubleTextField txtVrSaldoAnteriorMov;
    private ContatoDoubleTextField txtVrSaldoAtualExt;
    private ContatoDoubleTextField txtVrSaldoAtualMov;

    /**
     * Order matters here: initTable must run after initComponents, because the generated code puts
     * a placeholder DefaultTableModel on both tables and initTable replaces it with the typed
     * models.
     */
    public ConciliacaoBancariaFrame() {
        initComponents();
        initFields();
        initList();
        initTable();
    }

    private void initFields(){
        // The combo and the account search panel receive their DAOs here. The combo's items are
        // loaded later, in afterShow.
        cmbModeloLancBancario.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloLancBancario());
        // All three buttons report to actionPerformed, which dispatches by event source.
        btnPesquisarArquivo.addActionListener(this);
        btnAplicarSelecionados.addActionListener(this);
        btnAplicarVazios.addActionListener(this);
        pnlContaValor.setBaseDAO(CoreDAOFactory.getInstance().getDAOContaValores());
        // These fields are display only. Their values come from the selected entry, never from
        // user input.
        txtVrSaldoAnteriorExt.setReadOnly();
        txtVrCreditoExt.setReadOnly();
        txtVrDebitosExt.setReadOnly();
        txtVrSaldoAtualExt.setReadOnly();
        txtVrSaldoAnteriorMov.setReadOnly();
        txtVrCreditoMov.setReadOnly();
        txtVrDebitosMov.setReadOnly();
        txtVrSaldoAtualMov.setReadOnly();
        listLinhas.setDontController();
    }

    /**
     * A fresh ContatoListModel is installed before the listener is attached. Single selection lets
     * preencherItens and gerarMovimentoBancario rely on getSelectedValue returning one entry.
     */
    private void initList(){
        listLinhas.setFixedCellHeight(20);
        listLinhas.setModel(new ContatoListModel());
        listLinhas.addListSelectionListener(this);
        listLinhas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Installs the typed table models and column models. Both models start with null data and are
     * filled by addRows when an entry is selected.
     */
    private void initTable(){
        tblItensExtrato.setModel(new ItemConcExtratoTableModel(null){
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the normal cell update, the whole table is refired. This lets the yellow
                // highlighting, which depends on each row's conciliado value, follow an edit
                // immediately.
                super.setValueAt(aValue, row, column);
                ((StandardTableModel)tblItensExtrato.getModel()).fireTableDataChanged();
            }
        });
        tblItensExtrato.setColumnModel(new ItemConcExtratoColumnModel());
        tblItensExtrato.setReadWrite();
        tblItensMovimento.setModel(new ItemConcMovimentoTableModel(null){

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel)tblItensMovimento.getModel()).fireTableDataChanged();
            }

        });
        tblItensMovimento.setColumnModel(new ItemConcMovimentoColumnModel());
        tblItensMovimento.setReadWrite();
    }

    /**
     * Generated layout code. It builds a header panel with identifier, registration date and
     * company. A Parâmetros tab holds the two check boxes, the date range, the account search
     * panel and the file row. A Movimentos tab holds the entry list, the model combo with its two
     * buttons, and a split pane with the statement side and the movement side.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        chcFiltrarMovimentosArquivoPeriodo = new ContatoCheckBox();
        chcGerarBloqueioMovBancario = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        lblDataCompensacao1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblDataLancamento = new ContatoLabel();
        pnlContaValor = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        pnlArquivo = new ContatoPanel();
        txtCaminhoArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoPanel3 = new ContatoPanel();
        lblFabricante = new ContatoLabel();
        cmbModeloLancBancario = new MentorComboBox();
        btnAplicarVazios = new ContatoButton();
        btnAplicarSelecionados = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtVrCreditoExt = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrDebitosExt = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtVrSaldoAtualExt = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtVrSaldoAnteriorExt = new ContatoDoubleTextField();
        jScrollPane5 = new JScrollPane();
        // The table comes from createTableExtrato instead of a plain constructor so the renderer
        // override is in place. The anonymous class reads this same field when rendering, and by
        // then this assignment has set it.
        tblItensExtrato = tblItensExtrato = createTableExtrato();
        contatoPanel7 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtVrCreditoMov = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrDebitosMov = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtVrSaldoAtualMov = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtVrSaldoAnteriorMov = new ContatoDoubleTextField();
        jScrollPane4 = new JScrollPane();
        // Same arrangement as the statement table, using the movement renderer from
        // createTableMovimentos.
        tblItensMovimento = tblItensMovimento = createTableMovimentos();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        chcFiltrarMovimentosArquivoPeriodo.setText("Filtrar Movimentos do arquivo com base no período de datas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcFiltrarMovimentosArquivoPeriodo, gridBagConstraints);

        chcGerarBloqueioMovBancario.setText("Gerar Bloqueio de Movimento Bancário ao salvar a Conciliação Bancária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcGerarBloqueioMovBancario, gridBagConstraints);

        lblDataCompensacao1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblDataCompensacao1, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a data de Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a data de Lançamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtDataInicial, gridBagConstraints);

        lblDataLancamento.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(lblDataLancamento, gridBagConstraints);

        pnlContaValor.setMinimumSize(new Dimension(610, 47));
        pnlContaValor.setPreferredSize(new Dimension(610, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 27;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(pnlContaValor, gridBagConstraints);

        contatoLabel1.setText("Arquivo OFX");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        pnlArquivo.setBorder(BorderFactory.createTitledBorder(""));
        txtCaminhoArquivo.setEditable(false);
        txtCaminhoArquivo.setMinimumSize(new Dimension(320, 18));
        txtCaminhoArquivo.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        pnlArquivo.add(txtCaminhoArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(pnlArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(contatoPanel6, gridBagConstraints);

        // The parameters tab comes first. The movements tab is added after the split pane is
        // built.
        contatoTabbedPane1.addTab("Parâmetros", contatoPanel8);

        scrollList.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollList.setMinimumSize(new Dimension(120, 147));
        scrollList.setPreferredSize(new Dimension(120, 147));
        listLinhas.setBackground(new Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scrollList, gridBagConstraints);

        lblFabricante.setText("Modelo Lançamento Bancário ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblFabricante, gridBagConstraints);

        cmbModeloLancBancario.setMaximumSize(new Dimension(400, 20));
        cmbModeloLancBancario.setMinimumSize(new Dimension(400, 20));
        cmbModeloLancBancario.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloLancBancario, gridBagConstraints);

        btnAplicarVazios.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAny()));
        btnAplicarVazios.setText("Aplicar a todos vazios");
        btnAplicarVazios.setMinimumSize(new Dimension(160, 25));
        btnAplicarVazios.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnAplicarVazios, gridBagConstraints);

        btnAplicarSelecionados.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnAplicarSelecionados.setText("Aplicar a selecionados");
        btnAplicarSelecionados.setMinimumSize(new Dimension(160, 25));
        btnAplicarSelecionados.setPreferredSize(new Dimension(160, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnAplicarSelecionados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // The divider starts at 600 pixels. The statement panel becomes the left component and the
        // movement panel the right one.
        contatoSplitPane1.setDividerLocation(600);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMinimumSize(new Dimension(300, 250));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new Dimension(300, 250));
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Extrato"));
        contatoPanel5.setPreferredSize(new Dimension(400, 300));
        contatoLabel2.setText("Saldo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtVrCreditoExt.setMinimumSize(new Dimension(120, 25));
        txtVrCreditoExt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrCreditoExt, gridBagConstraints);

        contatoLabel3.setText("Valor Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtVrDebitosExt.setMinimumSize(new Dimension(120, 25));
        txtVrDebitosExt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrDebitosExt, gridBagConstraints);

        contatoLabel4.setText("Valor Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtVrSaldoAtualExt.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoAtualExt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrSaldoAtualExt, gridBagConstraints);

        contatoLabel5.setText("Saldo Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtVrSaldoAnteriorExt.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoAnteriorExt.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrSaldoAnteriorExt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        // Designer placeholder with four empty rows. initTable replaces it once initComponents
        // returns.
        tblItensExtrato.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblItensExtrato);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane5, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel5);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Mov. Bancarios Mentor"));
        contatoLabel6.setText("Saldo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtVrCreditoMov.setMinimumSize(new Dimension(120, 25));
        txtVrCreditoMov.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrCreditoMov, gridBagConstraints);

        contatoLabel7.setText("Valor Créditos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        txtVrDebitosMov.setMinimumSize(new Dimension(120, 25));
        txtVrDebitosMov.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrDebitosMov, gridBagConstraints);

        contatoLabel8.setText("Valor Débitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        txtVrSaldoAtualMov.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoAtualMov.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrSaldoAtualMov, gridBagConstraints);

        contatoLabel9.setText("Saldo Atual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtVrSaldoAnteriorMov.setMinimumSize(new Dimension(120, 25));
        txtVrSaldoAnteriorMov.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtVrSaldoAnteriorMov, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel7.add(contatoPanel4, gridBagConstraints);

        // Designer placeholder for the movement table, replaced the same way by initTable.
        tblItensMovimento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblItensMovimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentos", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Copies a loaded ConciliacaoBancaria into the fields, and a null currentObject leaves the
     * screen untouched. The entry list is filled from the stored entries, and the tables follow
     * through the selection listener once an entry is picked.
     */
    @Override
    public void currentObjectToScreen() {
        
        ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            pnlContaValor.setAndShowCurrentObject(vo.getContaValores());
            txtCaminhoArquivo.setText(vo.getCaminhoArquivo());
            listLinhas.addObjects(vo.getConciliacaoBancariaDia(), false);
            chcGerarBloqueioMovBancario.setSelectedFlag(vo.getGerarBloqueioMovBancario());
        }
    }

    /**
     * Builds a new ConciliacaoBancaria from the screen each time instead of changing
     * currentObject. It then sets the parent links: every entry points to this object and to the
     * chosen account, and every statement and movement item points to its entry. Movement items
     * added by gerarMovimentoBancario receive their entry link only here.
     */
    @Override
    public void screenToCurrentObject() {

        ConciliacaoBancaria vo = new ConciliacaoBancaria();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setContaValores((ContaValores) pnlContaValor.getCurrentObject());
        vo.setCaminhoArquivo(txtCaminhoArquivo.getText());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // Not shown on screen. The value is restored from the one kept by currentObjectToScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setConciliacaoBancariaDia(listLinhas.getObjects());
        
        vo.getConciliacaoBancariaDia().forEach((item)-> item.setConciliacaoBancaria(vo));
        
        // Each entry also receives the currently chosen account, replacing whatever account it
        // held before.
        for (ConciliacaoBancariaDia c: vo.getConciliacaoBancariaDia()){
            c.setContaValores((ContaValores) pnlContaValor.getCurrentObject());
            for (ItemConciliacaoExtrato i : c.getItemConciliacaoExtrato()){
                i.setConciliacaoBancariaDia(c);
            }
            for (ItemConciliacaoMovimento i : c.getItemConciliacaoMovimento()){
                i.setConciliacaoBancariaDia(c);
            }
        }
        // Read with isSelectedFlag, the same flag form that currentObjectToScreen writes with
        // setSelectedFlag.
        vo.setGerarBloqueioMovBancario(chcGerarBloqueioMovBancario.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConciliacaoBancaria();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * The search button imports and reconciles a file. The other two buttons generate bank
     * movements from statement items: either the selected ones, or all unreconciled ones of the
     * shown entry.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarArquivo)){
            processarConciliacao();
        }else if (e.getSource().equals(btnAplicarSelecionados)){
            gerarMovimentosSelecionados();
        }else if (e.getSource().equals(btnAplicarVazios)){
            gerarMovimentosVazios();
        }
    }

    /**
     * Entry point for the search button. It validates the account and dates first, then asks for a
     * file and runs the import through ThreadExecuteWithWait with a waiting message.
     */
    public void processarConciliacao(){
        // Validation logic
        if (isValidBefore()){
            // The chooser uses the OFX filter from getFilter. A cancelled dialog returns null and
            // leads to the error below.
            final File file = ContatoFileChooserUtilities.getFileToLoad(getFilter());
            if(file != null){
                ExecuteWithWait execute = new ExecuteWithWait() {

                    @Override
                    public void execute() {
                        // Both tables are emptied before importing so rows from a previous file
                        // are not shown while the new entries load.
                        tblItensExtrato.clear();
                        tblItensMovimento.clear();
                        processarConciliacao(file);
                    }
                };
                ThreadExecuteWithWait.execute(execute, "Processando os Movimentos Bancários...");
            }
            else {
                // Reached when the chooser returns no file. Nothing on screen has changed at this
                // point.
                DialogsHelper.showError("Primeiro informe o arquivo .OFX a ser importado!");
            }
        }
    }
    /**
     * Writes the file path to the screen, where it later becomes the required caminhoArquivo on
     * save. It then collects the dates, filter flag and account and calls conciliarExtrato, and
     * each returned entry has its statement and movement items sorted. On an I/O or OFX failure
     * the error is logged and shown and the entry list is not replaced, although the tables are
     * already cleared and the path already written.
     */
    private void processarConciliacao(File file){
        try {
            txtCaminhoArquivo.setText(file.getAbsolutePath());
            Date dataInicial = txtDataInicial.getDate();
            Date dataFinal = txtDataFinal.getDate();
            // The check box becomes SIM when ticked and NAO otherwise.
            EnumConstantsMentorSimNao filtrarMovimentosArquivoPeriodo = chcFiltrarMovimentosArquivoPeriodo.isSelected() ? EnumConstantsMentorSimNao.SIM : EnumConstantsMentorSimNao.NAO;
            ContaValores contaValor = (ContaValores) pnlContaValor.getCurrentObject();
            ServiceConciliacaoBancaria service = (ServiceConciliacaoBancaria) ConfApplicationContext.getBean(ServiceConciliacaoBancaria.class);
            List<ConciliacaoBancariaDia> conciliacoes = service.conciliarExtrato(file, EnumConstantsMentorSimNao.SIM, dataInicial, dataFinal, contaValor, filtrarMovimentosArquivoPeriodo);
            // Collections.sort works in place on each entry's own lists, so the sorted order is
            // still there when the entry is reselected later.
            for (ConciliacaoBancariaDia c : conciliacoes) {
                ordenarItensExtrato(c.getItemConciliacaoExtrato());
                ordenarItensMovimento(c.getItemConciliacaoMovimento());
            }
            listLinhas.addObjects(conciliacoes, false);
            // Selecting index 0 fires valueChanged, which fills the tables and totals for the
            // first entry. With an empty result nothing is selected and the tables stay empty.
            if (conciliacoes.size() > 0){
                listLinhas.setSelectedIndex(0);
            }
        } catch (ExceptionIO | ExceptionArquivoOFX e) {
            logger.error(e.getMessage());
            DialogsHelper.showError(e.getMessage());
        } 
    }

    /**
     * Directories pass so the user can navigate. A file passes when its lower-cased name ends in
     * ofx, so EXTRATO.OFX and extrato.ofx both match.
     */
    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("ofx");
            }

            @Override
            public String getDescription() {
                return "Arquivos OFX";
            }
        };
    }

    /**
     * Every selection change on the entry list refills the tables and totals through
     * preencherItens.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listLinhas)){
            preencherItens();
        }
    }

    /**
     * Shows the selected entry: both tables receive its item lists and the eight fields its
     * totals. With no selection it does nothing, so the rows shown before stay visible.
     */
    private void preencherItens(){
        if (listLinhas.getSelectedValue() !=  null){
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) listLinhas.getSelectedValue();
            // The tables show the entry's item lists, and gerarMovimentoBancario changes those
            // same items before calling repaint.
            tblItensExtrato.addRows(c.getItemConciliacaoExtrato(), false);
            tblItensMovimento.addRows(c.getItemConciliacaoMovimento(), false);
            conciliacaoToScreen(c);
        }
    }

    /**
     * Pre-import checks run in order: account, start date, end date, then date order. The first
     * failure shows a message and returns false, so the file chooser never opens.
     */
    private boolean isValidBefore(){
        //1- Verificar se foi informado Conta Valor
        if (pnlContaValor.getCurrentObject() == null){
            DialogsHelper.showError("Primeiro, informe uma Conta Valor!");
            return false;
        }
        //2- Verificar se foi informado a Data Inicial
        if (txtDataInicial.getDate() == null){
            DialogsHelper.showError("Data inicial deve ser informada.");
            return false;
        }
        //3- Verificar se foi informado a Data Final
        if (txtDataFinal.getDate() == null){
            DialogsHelper.showError("Data final deve ser informada.");
            return false;
        }
        //4- Verificar se a Data Inicial é Menor ou Igual a Data Final
        if ((txtDataFinal.getDate() !=null) && (txtDataInicial.getDate() !=null) && (txtDataFinal.getDate().before(txtDataInicial.getDate()))){
            // Date.before is strict, so a range that starts and ends on the 10th passes. An end on
            // the 9th with a start on the 10th is rejected.
            DialogsHelper.showError("Data final deve ser maior ou igual a inicial.");
            return false;
        }
        //5- Verificar novamente se foi informado Conta Valor
        if (pnlContaValor.getCurrentObject() == null){
            DialogsHelper.showError("Primeiro, informe uma Conta Valor!");
            return false;
        }
        return true;
    }

    /**
     * Statement table whose renderer paints unselected rows with conciliado 0 in yellow. Selected
     * rows are skipped so the selection colour stays visible.
     */
    private ContatoTable createTableExtrato() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // super.prepareRenderer sets the default colours first. Only the unreconciled,
                // unselected case changes the background afterwards.
                Component comp = super.prepareRenderer(renderer, row, column);
                System.out.println("\nROW: " + row);
                System.out.println("\nCOL: " + column);
                // The item comes from the typed model installed by initTable. A null item keeps
                // the default colours.
                ItemConciliacaoExtrato item = (ItemConciliacaoExtrato) ((ItemConcExtratoTableModel) tblItensExtrato.getModel()).getObject(row);
                if ((item != null)) {
                    if (!isLineSelected(row)) {
                        if (item.getConciliado().equals((short)0)) {
                            comp.setBackground(Color.YELLOW);
                        } 
                    }
                }
                return comp;
            }
            // Reports whether the row is among the selected rows. For example, with rows 2 and 5
            // selected, row 5 gives true and row 3 gives false.
            private boolean isLineSelected(int row){
                for (int i = 0; i < tblItensExtrato.getSelectedRows().length; i++){
                    if (tblItensExtrato.getSelectedRows()[i] == row){
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Same rule as createTableExtrato, applied to ItemConciliacaoMovimento rows: unselected rows
     * with conciliado 0 turn yellow.
     */
    private ContatoTable createTableMovimentos() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // Reads the row's item from the typed movement model. A null item keeps the
                // default colours.
                ItemConciliacaoMovimento item = (ItemConciliacaoMovimento) ((ItemConcMovimentoTableModel) tblItensMovimento.getModel()).getObject(row);
                if ((item != null)) {
                    if (!isLineSelected(row)) {
                        if (item.getConciliado().equals((short)0)) {
                            comp.setBackground(Color.YELLOW);
                        } 
                    }
                }
                return comp;
            }
            private boolean isLineSelected(int row){
                for (int i = 0; i < tblItensMovimento.getSelectedRows().length; i++){
                    if (tblItensMovimento.getSelectedRows()[i] == row){
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Generates one movement per selected statement row whose conciliado is 0, using the combo's
     * model, and skips already reconciled selections without a message. With no model, no
     * selection, or only reconciled rows selected, an error is shown instead. Example: selecting
     * three rows of which one is reconciled creates two movements and then shows the success
     * message.
     */
    private void gerarMovimentosSelecionados(){
        ModeloLancBancario m = (ModeloLancBancario) cmbModeloLancBancario.getSelectedItem();
        if (m == null){
            DialogsHelper.showError("Primeiro, informe o Modelo de Lançamento Bancário!");
            return;
        }
        // The null check comes first so isEmpty is never called on a null selection.
        if ((tblItensExtrato.getSelectedObjects() != null) && (!tblItensExtrato.getSelectedObjects().isEmpty())){
            Boolean achou = false;
            // Each selected object is cast to ItemConciliacaoExtrato, which holds as long as the
            // table keeps the model set by initTable.
            for (Object o : tblItensExtrato.getSelectedObjects()){
                ItemConciliacaoExtrato i = (ItemConciliacaoExtrato) o;
                if (i.getConciliado().equals((short)0)){
                    achou = true;
                    gerarMovimentoBancario(i, m);
                }
            }
            // achou stays false when every selected row was already reconciled, so no success
            // message is shown.
            if (!achou){
                DialogsHelper.showError("Nenhum movimento selecionado do extrato que não esteja conciliado foi encontrado!");
                return;
            }
            DialogsHelper.showInfo("Movimentos gerados com sucesso!");
        }else{
            DialogsHelper.showError("Primeiro, selecione os movimentos do extrato!");
            return;
        }     
    }
    
    /**
     * Same as gerarMovimentosSelecionados but over every row of the statement table, that is, the
     * currently shown entry, instead of only the selection.
     */
    private void gerarMovimentosVazios(){
        ModeloLancBancario m = (ModeloLancBancario) cmbModeloLancBancario.getSelectedItem();
        if (m == null){
            DialogsHelper.showError("Primeiro, informe o Modelo de Lançamento Bancário!");
            return;
        }
        Boolean achou = false;
        // gerarMovimentoBancario changes each row's conciliado and adds to the entry's movement
        // list. It does not add or remove statement rows, so this loop visits each shown row once.
        for (Object o: tblItensExtrato.getObjects()){
            ItemConciliacaoExtrato i = (ItemConciliacaoExtrato) o;
            if (i.getConciliado().equals((short)0)){
                achou = true;
                gerarMovimentoBancario(i, m);
            }
        }
        if (!achou){
            DialogsHelper.showError("Nenhum movimento do extrato que não esteja conciliado foi encontrado!");
            return;
        }
        DialogsHelper.showInfo("Movimentos gerados com sucesso!");
    }
    
    /**
     * Creates a MovimentoBancario from one statement item. It takes the company from the screen,
     * the item's debit/credit flag, value and description, the chosen account and model, and the
     * item's movement date as both posting and clearing date. It then marks the statement item
     * reconciled and adds a reconciled ItemConciliacaoMovimento for the new movement to the
     * selected entry.
     */
    private void gerarMovimentoBancario(ItemConciliacaoExtrato vo, ModeloLancBancario modeloLancBanc){
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(txtEmpresa.getEmpresa());
        // Sets movimentoConciliacao to 1 on every movement created by this screen.
        m.setMovimentoConciliacao((short) 1);
        m.setDebCred(vo.getDebCred());
        m.setValor(vo.getValor());
        // The registration date is the moment of generation, not the statement date.
        m.setDataCadastro(new Date());
        m.setDataLancamento(vo.getDataMovimento());
        m.setDataCompensacao(vo.getDataMovimento());
        m.setContaValor((ContaValores) pnlContaValor.getCurrentObject());;
        m.setModeloLancamentoBancario(modeloLancBanc);
        m.setHistorico(vo.getDescricao());
        CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(m);
        // Setting 1 removes the yellow highlight on repaint and keeps the item out of later apply
        // runs, which pick only items whose conciliado is 0.
        vo.setConciliado((short)1);
        tblItensExtrato.repaint();
        
        // The new movement item starts reconciled, so isValidBeforeSave never stops on it.
        ItemConciliacaoMovimento i = new ItemConciliacaoMovimento();
        i.setConciliado((short) 1);
        i.setMovimentoBancario(m);
        // The item's date is the clearing date, which here equals the statement item's date.
        // isValidBeforeSave shows this date in its messages.
        i.setDataMovimento(m.getDataCompensacao());
        // With no entry selected, the movement is still built and the statement item marked, but
        // no movement item is added to any entry and no totals are recomputed.
        if (listLinhas.getSelectedValue() != null){
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) listLinhas.getSelectedValue();
            c.getItemConciliacaoMovimento().add(i);
            listLinhas.repaint();
            // All entries are recomputed because each entry's previous balance is the prior
            // entry's current balance, so one new movement shifts every later entry.
            calcularTotalizadores();
            listLinhas.repaint();
            conciliacaoToScreen(c);
            tblItensMovimento.repaint();
        }
    }

    /**
     * Loads the model combo once the screen is shown. A load failure is only logged and the screen
     * stays open.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbModeloLancBancario.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Sorts in place and returns the same list. Higher debCred comes first, and within the same
     * debCred the higher conciliado comes first. Example with (debCred, conciliado) pairs (0,1),
     * (1,0), (1,1): the result is (1,1), (1,0), (0,1). Both values must be non-null, since equals
     * and compareTo are called on them.
     */
    private List<ItemConciliacaoExtrato> ordenarItensExtrato(List<ItemConciliacaoExtrato> lista){
        Collections.sort(lista, new Comparator<ItemConciliacaoExtrato>() {
            @Override
            public int compare(ItemConciliacaoExtrato o1, ItemConciliacaoExtrato o2) {
                Short debCred1 = (Short) o1.getDebCred();
                Short debCred2 = (Short) o2.getDebCred();
                Short conc1 = (Short) o1.getConciliado();
                Short conc2 = (Short) o2.getConciliado();
                // With equal debCred, the arguments are compared in reverse order, which puts
                // conciliado 1 before 0.
                if (debCred1.equals(debCred2)) {
                    return conc2.compareTo(conc1);
                }
                // Reversed comparison again, so debCred 1 sorts before 0.
                return debCred2.compareTo(debCred1);
            }
        });
        return lista;
    }

    /**
     * Same ordering as ordenarItensExtrato, but the debit/credit flag comes from each item's
     * MovimentoBancario, which must therefore be set on every item.
     */
    private List<ItemConciliacaoMovimento> ordenarItensMovimento(List<ItemConciliacaoMovimento> lista){
        Collections.sort(lista, new Comparator<ItemConciliacaoMovimento>() {
            @Override
            public int compare(ItemConciliacaoMovimento o1, ItemConciliacaoMovimento o2) {
                Short debCred1 = (Short) o1.getMovimentoBancario().getDebCred();
                Short debCred2 = (Short) o2.getMovimentoBancario().getDebCred();
                Short conc1 = (Short) o1.getConciliado();
                Short conc2 = (Short) o2.getConciliado();
                if (debCred1.equals(debCred2)) {
                    return conc2.compareTo(conc1);
                }
                return debCred2.compareTo(debCred1);
            }
        });
        return lista;
    }

    /**
     * Copies the entry's eight stored totals into the read-only fields. The movement-side values
     * are whatever the service or the last calcularTotalizadores run left on the entry.
     */
    private void conciliacaoToScreen(ConciliacaoBancariaDia c){
        txtVrSaldoAnteriorExt.setDouble(c.getValorSaldoAnteriorExtrato());
        txtVrCreditoExt.setDouble(c.getValorCreditosExtrato());
        txtVrDebitosExt.setDouble(c.getValorDebitosExtrato());
        txtVrSaldoAtualExt.setDouble(c.getValorSaldoAtualExtrato());
        txtVrSaldoAnteriorMov.setDouble(c.getValorSaldoAnteriorMov());
        txtVrCreditoMov.setDouble(c.getValorCreditosMov());
        txtVrDebitosMov.setDouble(c.getValorDebitosMov());
        txtVrSaldoAtualMov.setDouble(c.getValorSaldoAtualMov());
    }
    
    /**
     * Recomputes movement credits, debits and balances for every entry in list order, chaining the
     * balances. The first entry keeps its stored previous balance, and each later entry's previous
     * balance becomes the current balance just computed for the entry before it. Example: entry 1
     * with previous 100, credits 50 and debits 20 ends at 130; entry 2 then starts at 130, and
     * with debits 30 ends at 100.
     */
    private void calcularTotalizadores(){
        int count = 1;
        Double saldoAnteriorMov = 0.0;
        // The chain follows the list's order, so entry order decides which balance carries into
        // which entry.
        for (Object o : listLinhas.getObjects()) {
            ConciliacaoBancariaDia c = (ConciliacaoBancariaDia) o;
            Double vrCredito = 0.0;
            Double vrDebito = 0.0;
            for (ItemConciliacaoMovimento i : c.getItemConciliacaoMovimento()) {
                // debCred 1 counts as credit, and any other value counts as debit. Each movement's
                // valor is added as a Double and must be non-null.
                if (i.getMovimentoBancario().getDebCred().equals((short) 1)) {
                    vrCredito = vrCredito + i.getMovimentoBancario().getValor();
                } else {
                    vrDebito = vrDebito + i.getMovimentoBancario().getValor();
                }
            }
            // count is 1 only for the first entry, whose previous balance is left as stored.
            if (count > 1) {
                c.setValorSaldoAnteriorMov(saldoAnteriorMov);
            }
            c.setValorDebitosMov(vrDebito);
            c.setValorCreditosMov(vrCredito);
            // Current balance is previous plus credits minus debits.
            c.setValorSaldoAtualMov((c.getValorSaldoAnteriorMov() + vrCredito) - vrDebito);
            // Negative zero compares equal to 0.0 with ==, so this stores a plain 0.0 whenever the
            // balance is zero and -0 is never displayed.
            if (c.getValorSaldoAtualMov().doubleValue() == -0.0) {
                c.setValorSaldoAtualMov(0.0);
            }
            // Carried into the next entry as its previous balance.
            saldoAnteriorMov = c.getValorSaldoAtualMov();
            count++;
        }
    }

    /**
     * Runs on the object built by screenToCurrentObject. Required dates, date order, account and
     * file path are checked first. Then each entry is checked: any item still at conciliado 0
     * blocks saving and names its date, a movement lock blocks saving, and credit or debit totals
     * that differ after rounding to 2 decimals ask the user, where any answer other than Yes
     * cancels.
     */
    @Override
    public boolean isValidBeforeSave() {
        ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
        Boolean retValue = true;
        // Each failed check shows a message, moves focus and returns at once, so only the first
        // problem is reported.
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        // after is strict, so equal start and end dates are valid.
        if (vo.getDataInicial().after(vo.getDataFinal())){
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaValores());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe a Conta de Valores!");
            pnlContaValor.requestFocus();
            return false;
        }
        // The path field is not editable. It is set by an import or by loading a stored record, so
        // a new record without an import stops here.
        retValue = TextValidation.validateRequired(vo.getCaminhoArquivo());
        if (!retValue){
            DialogsHelper.showError("Primeiro, informe o arquivo (OFX) a ser conciliado!");
            pnlContaValor.requestFocus();
            return false;
        }
        
        // With no entries the loop body never runs, so neither the item checks nor the lock check
        // take place.
        for (ConciliacaoBancariaDia c: vo.getConciliacaoBancariaDia()){
            for (ItemConciliacaoExtrato i: c.getItemConciliacaoExtrato()){
                if (i.getConciliado().equals((short)0)){
                    DialogsHelper.showError("Existem movimentos do extrato do dia " + DateUtil.dateToStr(i.getDataMovimento()) + " que não foram conciliadas!");
                    return false;
                }
            }
            for (ItemConciliacaoMovimento i: c.getItemConciliacaoMovimento()){
                if (i.getConciliado().equals((short)0)){
                    DialogsHelper.showError("Existem movimentos do Mentor do dia " + DateUtil.dateToStr(i.getDataMovimento()) + " que não foram conciliadas!");
                    return false;
                }
            }
            
            
            // existeBloqueio uses the conciliation's overall start and end dates, so its answer is
            // the same for every entry. A lookup failure is logged, shown, and stops the save.
            try {
                if (existeBloqueio(vo)){
                    DialogsHelper.showError("Não é possivel salvar esta Conciliação, pois existe um Bloqueio de Movimento Bancário com esta data.");
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Movimentos Financeiros.");
                return false;
            }
            
            // Rounding to 2 decimals absorbs floating sums. For example, 1500.004 and 1500.0 both
            // round to 1500.0 and pass, while 1500.01 against 1500.0 triggers the question.
            if (!ContatoFormatUtil.arrredondarNumero(c.getValorCreditosExtrato(), 2).equals(ContatoFormatUtil.arrredondarNumero(c.getValorCreditosMov(), 2))){
                Integer op = DialogsHelper.showQuestion("Não é possivel salvar esta Conciliação, pois o valor total de Crédito do Extrato Bancário esta divergente do total de Crédito do Movimento Bancário. Deseja continuar? ");
                if (!op.equals(JOptionPane.YES_OPTION)){
                    return false;
                }
            }
            // The same comparison for debits. The credit question comes first, so answering No
            // there ends validation before debits are compared.
            if (!ContatoFormatUtil.arrredondarNumero(c.getValorDebitosExtrato(), 2).equals(ContatoFormatUtil.arrredondarNumero(c.getValorDebitosMov(), 2))){
                Integer op = DialogsHelper.showQuestion("Não é possivel salvar esta Conciliação, pois o valor total de Debito do Extrato Bancário esta divergente do total de Debito do Movimento Bancário. Deseja continuar? ");
                if (!op.equals(JOptionPane.YES_OPTION)){
                    return false;
                }
            }
        }
        
        return true;
    }

    /**
     * Queries BloqueioContabilService with the conciliation's start and end dates as request
     * attributes. Any non-empty result means a movement lock exists, and a null or empty result
     * means none.
     */
    private boolean existeBloqueio(ConciliacaoBancaria vo) throws ExceptionService{
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataInicial());
        request.setAttribute("dataFinal", vo.getDataFinal());
        // The service is selected by the VERIFICA_BLOQUEIO_MOV_BANCARIO operation constant, and
        // its untyped result is read as a List.
        List bloqueio = (List) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_MOV_BANCARIO);
        if ((bloqueio != null) && (!bloqueio.isEmpty())){
            return true;
        }
        return false;
    }
    
    /**
     * Every edit attempt is rejected by throwing ExceptionService.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Deletion goes through the reconciliation service instead of the base delete. It is refused
     * with an exception when a movement lock covers the record's start and end dates, and with no
     * current object it does nothing.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (currentObject != null){
            ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
            if (existeBloqueio(vo)){
                throw new ExceptionService("Não é possivel excluir esta Conciliação, pois existe um Bloqueio de Movimento Bancário com esta data.");
            }
            ServiceConciliacaoBancaria service = (ServiceConciliacaoBancaria) ConfApplicationContext.getBean(ServiceConciliacaoBancaria.class);
            service.excluirConciliacaoBancaria(vo);
        }
    }

    /**
     * Picks the save path. When an accounting company is configured, matches the record's company
     * and has getLancMovimentoBancario equal to 0, the reconciliation service saves and its
     * returned object replaces currentObject. In every other case the BasePanel save runs, and a
     * null currentObject skips both.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (currentObject != null){
            ConciliacaoBancaria vo = (ConciliacaoBancaria) currentObject;
            // Conditions are evaluated left to right, so the null check on getEmpresaContabil
            // protects the two later calls. getLancMovimentoBancario must itself be non-null.
            if ((StaticObjects.getEmpresaContabil() != null) && (vo.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) && (StaticObjects.getEmpresaContabil().getLancMovimentoBancario().shortValue() == 0)) {
                ServiceConciliacaoBancaria service = (ServiceConciliacaoBancaria) ConfApplicationContext.getBean(ServiceConciliacaoBancaria.class);
                currentObject = service.salvarConciliacaoBancaria(vo);
            }else{
                super.confirmAction(); 
            }
        }
    }

    /**
     * Empty override, so the base class's new action is not run from this screen.
     */
    @Override
    public void newAction() throws ExceptionService {
        
    }


}
