/*
 * Swing panel that records a reading of the products held in a rental asset's stock centers and,
 * on confirm, can turn that reading into a stock transfer and a requisition. Choosing a rental
 * contract loads its assets into the combo. With a date, an asset and an origin center set,
 * Calcular fetches the asset's stock-center items and fills the Entrada table (one row per
 * GradeCor, with formula items expanded) and the Saida table (one row per asset item), each with
 * balances from the stock utilities. Editing any Saida cell reruns espelharSaida, which zeroes and
 * recomputes consumed and suggested quantities on every Entrada row. screenToCurrentObject builds
 * a fresh record from the screen, and confirmAction derives transfer items from informed Entrada
 * quantities and requisition items from consumed ones before the base confirm runs.
 */
package mentor.gui.frame.locacao.leituraprodutosativos;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemEntrada;
import com.touchcomp.basementor.model.vo.LeituraProdutosAtivosItemSaida;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.locacao.leituraprodutosativos.model.LeituraProdutosAtivosItemEntradaColumnModel;
import mentor.gui.frame.locacao.leituraprodutosativos.model.LeituraProdutosAtivosItemEntradaTableModel;
import mentor.gui.frame.locacao.leituraprodutosativos.model.LeituraProdutosAtivosItemSaidaColumnModel;
import mentor.gui.frame.locacao.leituraprodutosativos.model.LeituraProdutosAtivosItemSaidaTableModel;
import mentor.gui.frame.locacao.leituraprodutosativos.relatorios.RelatorioIndividualLeituraProdutosAtivosFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Serves as its own ActionListener for the Calcular button and as the EntityChangedListener of the
 * contract finder, so both user flows end up in methods of this class; OptionMenuClass adds one
 * extra menu entry.
 */
public class LeituraProdutosAtivosFrame extends BasePanel implements ActionListener, EntityChangedListener, OptionMenuClass {

    /**
     * Update timestamp of the record last shown. It is held here so that screenToCurrentObject,
     * which always builds a new record, can carry it over; clearScreen sets it back to null for
     * new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Movement date kept in step with the Entrada table model through setDadosModel; it stays null
     * until a record is shown.
     */
    private Date dataMovimentacao;
    private static Logger logger = Logger.getLogger(LeituraProdutosAtivosFrame.class);

    private ContatoButton btnCalcular;
    private ContatoComboBox cmbAtivoCentroEstoque;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblAtivoCentroEstoque;
    private ContatoLabel lblDataMovimento;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlCentroEstoqueOrigem;
    private SearchEntityFrame pnlContratoLocacao;
    private ContatoPanel pnlEntrada;
    private ContatoPanel pnlOutros;
    private SearchEntityFrame pnlPreLeituraMobile;
    private SearchEntityFrame pnlRequisicao;
    private ContatoPanel pnlSaida;
    private SearchEntityFrame pnlTransferenciaCentroEstoque;
    private MentorTable tblLeituraProdutosAtivosEntrada;
    private MentorTable tblLeituraProdutosAtivosSaida;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataMovimento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * The order matters: initComponents creates the widgets that initFields wires to DAOs and
     * listeners, and the two table initialisers then replace the placeholder models that
     * initComponents installed.
     */
    public LeituraProdutosAtivosFrame() {
        initComponents();
        initFields();
        initTableEntrada();
        initTableSaida();
    }

    /**
     * Builds the layout on a vertical GridBag: the header panel at row 0, the date label and field
     * at rows 1–2, the contract finder at 3, the asset label and combo at 4–5, the origin center
     * at 6, Calcular at 12 and the tabbed tables at 13, which alone takes the extra space.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlContratoLocacao = new SearchEntityFrame();
        pnlCentroEstoqueOrigem = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlSaida = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblLeituraProdutosAtivosSaida = new MentorTable();
        pnlEntrada = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblLeituraProdutosAtivosEntrada = new MentorTable();
        pnlOutros = new ContatoPanel();
        pnlTransferenciaCentroEstoque = new SearchEntityFrame();
        pnlRequisicao = new SearchEntityFrame();
        pnlPreLeituraMobile = new SearchEntityFrame();
        lblDataMovimento = new ContatoLabel();
        cmbAtivoCentroEstoque = new ContatoComboBox();
        lblAtivoCentroEstoque = new ContatoLabel();
        btnCalcular = new ContatoButton();
        txtDataMovimento = new ContatoDateTimeTextField();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        // Empresa sits to the right of the registration date in the header panel, and both are
        // flagged with ACCESS 0; the identifier is read-only because it is only ever filled from a
        // loaded record.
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
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlContratoLocacao, gridBagConstraints);

        pnlCentroEstoqueOrigem.setBorder(BorderFactory.createTitledBorder("Centro de Estoque Origem/Transferencia"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentroEstoqueOrigem, gridBagConstraints);

        // Keeps the tab area at least 640x456 so the tables stay usable when the window shrinks,
        // since this is the only component with weight on both axes.
        contatoTabbedPane1.setMinimumSize(new Dimension(640, 456));

        // Placeholder four-column model; initTableSaida swaps it for the real item model and
        // column model right after construction.
        tblLeituraProdutosAtivosSaida.setModel(new DefaultTableModel(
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
        tblLeituraProdutosAtivosSaida.setMaximumSize(new Dimension(100, 64));
        jScrollPane6.setViewportView(tblLeituraProdutosAtivosSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSaida.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Saida", pnlSaida);

        // Placeholder as well; initTableEntrada replaces it with the Entrada item model.
        tblLeituraProdutosAtivosEntrada.setModel(new DefaultTableModel(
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
        tblLeituraProdutosAtivosEntrada.setMaximumSize(new Dimension(100, 64));
        jScrollPane5.setViewportView(tblLeituraProdutosAtivosEntrada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEntrada.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Entrada", pnlEntrada);

        // In the Outros tab the mobile pre-reading finder is placed at row 0, the transfer at row
        // 1 and the requisition at row 3, the last with a small weight so it anchors to the top
        // left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlTransferenciaCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlPreLeituraMobile, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        lblDataMovimento.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataMovimento, gridBagConstraints);

        cmbAtivoCentroEstoque.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbAtivoCentroEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbAtivoCentroEstoque, gridBagConstraints);

        lblAtivoCentroEstoque.setText("Ativo Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblAtivoCentroEstoque, gridBagConstraints);

        // Calcular is centred on its own row (12), just above the tables it fills.
        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(93, 20));
        btnCalcular.setPreferredSize(new Dimension(93, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataMovimento, gridBagConstraints);

    }

    private void cmbAtivoCentroEstoqueItemStateChanged(ItemEvent evt) {
    }

    private void initFields() {

        // The contract finder also notifies this panel, so picking a contract reaches
        // objectFindChanged and reloads the asset combo.
        pnlContratoLocacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoCore());

        btnCalcular.addActionListener(this);
        pnlContratoLocacao.addEntityChangedListener(this);

        // Origin centers are restricted to the level equal to the company's configured number of
        // center levels; with 3 levels, for example, only centers whose nivelCodigoCentEst is 3
        // can be found.
        int nivel = StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque();
        pnlCentroEstoqueOrigem.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter("nivelCodigoCentEst", BaseEnumCriteria.EQUAL, new Short(String.valueOf(nivel)))));

        // A new screen starts with the current moment as movement date; newAction sets it again
        // for each new record.
        txtDataMovimento.setDate(ContatoDateUtil.toTimestamp(new Date()));

        // The requisition and transfer finders are put in state 0 here; their values come from
        // loaded records or from what confirmAction generates.
        pnlRequisicao.setBaseDAO(DAOFactory.getInstance().getRequisicoesDAO());

        pnlRequisicao.setCurrentState(0);

        pnlTransferenciaCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOTransferenciaCentroEstoque());

        pnlPreLeituraMobile.setBaseDAO(DAOFactory.getInstance().getDAOPreLeituraProdutosAtivos());

        pnlTransferenciaCentroEstoque.setCurrentState(0);

    }

    private void initTableEntrada() {

        // The Entrada model starts with no items and with getDataMovimentacao(), which is still
        // null at construction; setDadosModel passes the real date in later when a record is
        // shown.
        tblLeituraProdutosAtivosEntrada.setModel(new LeituraProdutosAtivosItemEntradaTableModel(null, getDataMovimentacao()));
        tblLeituraProdutosAtivosEntrada.setColumnModel(new LeituraProdutosAtivosItemEntradaColumnModel());
        tblLeituraProdutosAtivosEntrada.setReadWrite();

    }

    private void initTableSaida() {

        // Anonymous subclass of the Saida model: every cell edit first stores the value and then
        // reruns espelharSaida, so Entrada suggestions always follow the latest Saida quantities.
        tblLeituraProdutosAtivosSaida.setModel(new LeituraProdutosAtivosItemSaidaTableModel(new ArrayList<LeituraProdutosAtivosItemSaida>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // super runs first so the edited value is already in the row object when the
                // recomputation reads it.
                super.setValueAt(aValue, row, column);
                espelharSaida();
            }
        });
        tblLeituraProdutosAtivosSaida.setColumnModel(new LeituraProdutosAtivosItemSaidaColumnModel());
        tblLeituraProdutosAtivosSaida.setReadWrite();

    }

    private void espelharSaida() {

        List<LeituraProdutosAtivosItemSaida> ativoSaida = tblLeituraProdutosAtivosSaida.getObjects();

        List<LeituraProdutosAtivosItemEntrada> ativoEntrada = tblLeituraProdutosAtivosEntrada.getObjects();

        // Entrada consumption is added up in calcularQtd, while the suggestion is set, so when two
        // saida rows share a GradeCor the one processed last sets the suggestion.
        for (LeituraProdutosAtivosItemEntrada leitura : ativoEntrada) {

            // calcularQtd adds to the consumed quantity, so every Entrada row is reset to zero
            // first; without this, each edit would add the full Saida quantities on top of the
            // previous totals.
            leitura.setQuantidadeSugerida(0.0);
            leitura.setQuantidadeConsumida(0.0);

        }

        for (LeituraProdutosAtivosItemSaida leituraSaida : ativoSaida) {

            // The Saida suggestion is cleared before its own recomputation, so a row whose
            // GradeCor matches no Entrada row ends at 0.
            leituraSaida.setQuantidadeSugeridaRepor(0.0);
            realizarCalculos(leituraSaida);
        }
    }

    private void realizarCalculos(LeituraProdutosAtivosItemSaida saida) {
        // When the asset item has a formula, each formula line is charged its quantity plus its
        // extra percentage, times the Saida quantity: line quantity 4 with 25% extra and Saida
        // quantity 2 gives (4 + 1) × 2 = 10 for that line's GradeCor.
        if (saida.getItemAtivoCentroEstoque().getGradeFormulaProduto() != null) {
            GradeFormulaProduto FORM = saida.getItemAtivoCentroEstoque().getGradeFormulaProduto();
            for (ItemGradeFormulaProduto ITEM : FORM.getItemGradeFormulaProduto()) {
                calcularQtd(ITEM.getGradeCor(), (ITEM.getQuantidade() + (((ITEM.getPercAdicional() / 100.0) * ITEM.getQuantidade())))*saida.getQuantidade(), saida);
            }
        } else {
            // Without a formula the Saida row consumes its own GradeCor one to one.
            calcularQtd(saida.getGradeCor(), saida.getQuantidade(), saida);
        }
    }

    private void calcularQtd(GradeCor gc, Double qtd_saida, LeituraProdutosAtivosItemSaida saida) {
        // Every Entrada row with an equal GradeCor is updated, not just the first; rows from
        // non-formula items are not de-duplicated, so one GradeCor can appear more than once.
        List<LeituraProdutosAtivosItemEntrada> ativoEntrada = tblLeituraProdutosAtivosEntrada.getObjects();
        for(LeituraProdutosAtivosItemEntrada entrada : ativoEntrada){
          if(gc.equals(entrada.getGradeCor())){
              // Adds to the running total, which espelharSaida reset, so several Saida rows and
              // formula lines hitting one GradeCor add up.
              entrada.setQuantidadeConsumida(entrada.getQuantidadeConsumida() + qtd_saida);
              if(entrada.getQuantidadeMaxima() > 0){
                // When a maximum is set, the suggestion is the maximum minus the asset's stock
                // plus the consumed quantity. For example, maximum 10, stock 4 and consumed 3
                // give a suggestion of 9.
                entrada.setQuantidadeSugerida((entrada.getQuantidadeMaxima() -  saida.getQuantidadeEstoque()) + entrada.getQuantidadeConsumida());
                saida.setQuantidadeSugeridaRepor(entrada.getQuantidadeSugerida());
                // The Entrada row's asset stock is replaced by the stock of the Saida row being
                // processed, so the last matching Saida row sets it.
                entrada.setQuantidadeEstoqueAtivo(saida.getQuantidadeEstoque());
                // Both suggestions are clamped at zero after being computed: maximum 5, stock 8
                // and consumed 1 give −2, stored as 0.
                if(entrada.getQuantidadeSugerida() < 0){
                      entrada.setQuantidadeSugerida(0.0);
                }
                if(saida.getQuantidadeSugeridaRepor() < 0){
                   saida.setQuantidadeSugeridaRepor(0.0);
                }
                // The informed quantity follows the clamped suggestion and so is overwritten on
                // every recomputation; it is what percorreItemTransferencia later turns into
                // transfer items.
                entrada.setQuantidadeInformada(entrada.getQuantidadeSugerida());
              }else{
                    // Without a maximum, the suggestion is the consumed quantity. So qtd_saida
                    // 6.6 gives a suggestion of 6.6.
                    entrada.setQuantidadeSugerida(entrada.getQuantidadeConsumida());
                    // In this branch the informed quantity is left as it was, so only rows with a
                    // maximum get an automatic transfer quantity.
                    saida.setQuantidadeSugeridaRepor(entrada.getQuantidadeSugerida());
              }
          }
        }
    }

    @Override
    public void currentObjectToScreen() {

        // With no current object the screen is left as it is.
        if (currentObject != null) {

            LeituraProdutosAtivos vo = (LeituraProdutosAtivos) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlContratoLocacao.setCurrentObject(vo.getContratoLocacao());
            pnlContratoLocacao.currentObjectToScreen();

            // The combo gets a model holding only the saved asset, so a loaded record shows its
            // asset without querying the contract's asset list.
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(vo.getAtivoCentroEstoque());
            cmbAtivoCentroEstoque.setModel(df);
            cmbAtivoCentroEstoque.setSelectedItem(vo.getAtivoCentroEstoque());

            pnlCentroEstoqueOrigem.setCurrentObject(vo.getCentroEstoqueOrigem());
            pnlCentroEstoqueOrigem.currentObjectToScreen();

            // Saved item lists go straight into the tables; no recomputation runs, so stored
            // suggestions and consumptions are shown as saved.
            tblLeituraProdutosAtivosEntrada.addRows(vo.getLeituraProdutosAtivosItemEntrada(), false);
            tblLeituraProdutosAtivosSaida.addRows(vo.getLeituraProdutosAtivosItemSaida(), false);
            txtDataMovimento.setDate(vo.getDataMovimento());
            // Runs after the rows are added and passes the movement date to the Entrada model.
            setDadosModel(vo.getDataMovimento());

            pnlRequisicao.setCurrentObject(vo.getRequisicao());
            pnlRequisicao.currentObjectToScreen();

            pnlTransferenciaCentroEstoque.setCurrentObject(vo.getTransferenciaCentroEst());
            pnlTransferenciaCentroEstoque.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always a new instance, so anything the screen does not hold (beyond the update timestamp
        // kept in dataAtualizacao) is not carried from the loaded record.
        LeituraProdutosAtivos vo = new LeituraProdutosAtivos();

        // The identifier is assigned only when its field has text; empresa is the logged one.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged one, whatever record was loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setContratoLocacao((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
        vo.setAtivoCentroEstoque((AtivoCentroEstoque) cmbAtivoCentroEstoque.getSelectedItem());
        vo.setCentroEstoqueOrigem((CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());
        // The item lists are taken from the tables after each item is pointed back at this new
        // record.
        vo.setLeituraProdutosAtivosItemEntrada(getLeituraProdutosAtivosEntradaToScreen(vo));
        vo.setLeituraProdutosAtivosItemSaida(getLeituraProdutosAtivosSaidaToScreen(vo));
        // Converted to a Timestamp; the field's value may be null, which isValidBeforeSave then
        // rejects.
        vo.setDataMovimento(ContatoDateUtil.toTimestamp(txtDataMovimento.getDate()));

        vo.setTransferenciaCentroEst((TransferenciaCentroEstoque) pnlTransferenciaCentroEstoque.getCurrentObject());
        vo.setRequisicao((Requisicao) pnlRequisicao.getCurrentObject());

        currentObject = vo;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Works on currentObject cast to LeituraProdutosAtivos, so it must already hold a record
        // of that type.
        LeituraProdutosAtivos leitura = (LeituraProdutosAtivos) currentObject;

        // Each document is generated only when its option is non-null and equal to 1; a null
        // option or any other value leaves the linked transfer or requisition untouched.
        if (StaticObjects.getOpcoesLocacao().getGerarTransferencia() != null) {
            if (StaticObjects.getOpcoesLocacao().getGerarTransferencia() == 1) {
                leitura.setTransferenciaCentroEst(getTranferenciaCentroEstoque(leitura));
            }
        }

        if (StaticObjects.getOpcoesLocacao().getGerarRequisicao() != null) {
            if (StaticObjects.getOpcoesLocacao().getGerarRequisicao() == 1) {
                leitura.setRequisicao(getRequisicao(leitura));
            }
        }
        // The base confirm runs last, after the record already carries the generated transfer and
        // requisition.
        super.confirmAction();
    }

    private TransferenciaCentroEstoque getTranferenciaCentroEstoque(LeituraProdutosAtivos vo) {
        // An existing linked transfer is reused with its items cleared, so re-confirming rebuilds
        // the items instead of adding to them.
        TransferenciaCentroEstoque transferencia = vo.getTransferenciaCentroEst();
        if (transferencia == null) {
            transferencia = new TransferenciaCentroEstoque();
        } else {
            transferencia.getItemTransfCentroEstoque().clear();
        }
        transferencia.setEmpresa(vo.getEmpresa());
        transferencia.setDataCadastro(vo.getDataCadastro());
        transferencia.setDataTransferencia(vo.getDataMovimento());
        transferencia.setOrigem(vo.getCentroEstoqueOrigem());
        // Origin, dates and company are set before the items, because each item copies its origin
        // from the transfer.
        percorreItemTransferencia(vo, transferencia);

        // When no Entrada row has an informed quantity above zero there is nothing to move, and
        // null is returned, which also unlinks any earlier transfer from the record.
        if (transferencia.getItemTransfCentroEstoque().isEmpty()) {
            return null;
        }

        return transferencia;
    }

    private void percorreItemTransferencia(LeituraProdutosAtivos vo, TransferenciaCentroEstoque transferencia) {
        for (LeituraProdutosAtivosItemEntrada leitura : vo.getLeituraProdutosAtivosItemEntrada()) {
            // Only rows with a positive informed quantity become items; that quantity is usually
            // set by calcularQtd from the suggestion.
            if (leitura.getQuantidadeInformada() > 0) {
                ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
                item.setProduto(leitura.getGradeCor().getProdutoGrade().getProduto());
                item.setQuantidadeTotal(leitura.getQuantidadeInformada());
                // Goods go from the reading's origin center to the Entrada row's center, which
                // preencherProdutosEntrada took from the asset item.
                item.setDestino(leitura.getCentroEstoque());
                item.setOrigem(transferencia.getOrigem());
                item.setTransfCentroEstoque(transferencia);

                // Each item has exactly one grade line carrying the GradeCor, lot, date and the
                // same quantity as the item total, linked both ways to its item.
                GradeItemTransfCentroEstoque gradeTransferencia = new GradeItemTransfCentroEstoque();
                gradeTransferencia.setGradeCor(leitura.getGradeCor());
                gradeTransferencia.setLoteFabricacao(leitura.getLoteFabricacao());
                gradeTransferencia.setDataTransferencia(vo.getDataMovimento());
                gradeTransferencia.setQuantidade(leitura.getQuantidadeInformada());
                gradeTransferencia.setItemTransfCentroEst(item);

                item.getGradeItemTransCentroEst().add(gradeTransferencia);
                transferencia.getItemTransfCentroEstoque().add(item);
            }
        }
    }

    private Requisicao getRequisicao(LeituraProdutosAtivos vo) throws ExceptionService {

        // Same reuse rule as the transfer: an existing requisition keeps its identity and loses
        // its old items.
        Requisicao req = vo.getRequisicao();

        if (req == null) {
            req = new Requisicao();
        } else {
            req.getItensRequisicao().clear();
        }

        req.setEmpresa(vo.getEmpresa());
        req.setDataCadastro(vo.getDataCadastro());
        req.setDataRequisicao(vo.getDataMovimento());
        // Requisition type is fixed at 0 for every generated requisition.
        req.setTipoRequisicao((short) 0);
        percorreItemRequisicao(vo, req);

        // No consumed quantity above zero means no requisition, and null unlinks any earlier one.
        if (req.getItensRequisicao().isEmpty()) {
            return null;
        }

        return req;

    }

    private void percorreItemRequisicao(LeituraProdutosAtivos vo, Requisicao req) throws ExceptionService {
        for (LeituraProdutosAtivosItemEntrada leitura : vo.getLeituraProdutosAtivosItemEntrada()) {
            // Consumed quantity, not informed quantity, drives the requisition, so it reflects
            // what the Saida readings used rather than what will be restocked.
            if ((leitura.getQuantidadeConsumida() != null) && (leitura.getQuantidadeConsumida() > 0)) {
                ItemRequisicao item = new ItemRequisicao();
                item.setProduto(leitura.getGradeCor().getProdutoGrade().getProduto());
                item.setQuantidadeTotal(leitura.getQuantidadeConsumida());
                item.setRequisicao(req);
                item.setCentroEstoque(leitura.getCentroEstoque());
                // The cost center comes from the contract reached through the selected asset's
                // contratoLocMaqExpressas; the check after it stops the whole confirm with an
                // error when the contract has none.
                item.setCentroCusto(vo.getAtivoCentroEstoque().getContratoLocMaqExpressas().getContratoLocacao().getCentroCusto());

                if (item.getCentroCusto() == null) {
                    throw new ExceptionService("Defina o centro de custo no contrato de locação.");
                }

                item.setNaturezaRequisicao(vo.getAtivoCentroEstoque().getContratoLocMaqExpressas().getNaturezaRequisicao());
                // Accounting comes from the parametrization found for product, nature and company
                // group: debit and management account from it, credit from the product's own
                // account. A missing parametrization throws and aborts confirmAction.
                ParametrizacaoCtbRequisicao p = findParametrizacaoCtbRequisicao(item, req.getEmpresa());
                item.setPlanoContaDeb(p.getPlanoConta());
                item.setPlanoContaCred(item.getProduto().getPlanoConta());
                item.setPlanoContaGerencial(p.getPlanoCtbGerencial());

                GradeItemRequisicao gradeReq = new GradeItemRequisicao();
                gradeReq.setGradeCor(leitura.getGradeCor());
                gradeReq.setLoteFabricacao(leitura.getLoteFabricacao());
                gradeReq.setDataMovimentacao(vo.getDataMovimento());
                gradeReq.setQuantidade(leitura.getQuantidadeConsumida());
                gradeReq.setItemRequisicao(item);

                item.getGradeItemRequisicao().add(gradeReq);
                req.getItensRequisicao().add(item);
            }
        }
    }

    private ParametrizacaoCtbRequisicao findParametrizacaoCtbRequisicao(ItemRequisicao item, Empresa emp) throws ExceptionService {
        // The lookup key is product, requisition nature and the company's group; the service call
        // name is "findParametrizacaoCtbRequisicao".
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", item.getProduto());
        r.setAttribute("naturezaRequisicao", item.getNaturezaRequisicao());
        r.setAttribute("grupoEmpresa", emp.getEmpresaDados().getGrupoEmpresa());
        ParametrizacaoCtbRequisicao p = (ParametrizacaoCtbRequisicao) CoreServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(r, "findParametrizacaoCtbRequisicao");
        // Rather than returning null, an error naming the product and nature is raised, so the
        // caller can read the accounts directly.
        if (p == null) {
            throw new ExceptionService("Nenhuma parametrização encontrada para o produto "
                    + item.getProduto() + " Natureza Requisicao: " + item.getNaturezaRequisicao());
        }
        return p;
    }

    private List<LeituraProdutosAtivosItemEntrada> getLeituraProdutosAtivosEntradaToScreen(LeituraProdutosAtivos vo) {

        // Each row is pointed at the record being built before the list is handed over, so the
        // items reference their parent when saved.
        for (Object o : tblLeituraProdutosAtivosEntrada.getObjects()) {
            ((LeituraProdutosAtivosItemEntrada) o).setLeituraProdutosAtivos(vo);
        }

        return tblLeituraProdutosAtivosEntrada.getObjects();
    }

    private List<LeituraProdutosAtivosItemSaida> getLeituraProdutosAtivosSaidaToScreen(LeituraProdutosAtivos vo) {

        for (Object o : tblLeituraProdutosAtivosSaida.getObjects()) {
            ((LeituraProdutosAtivosItemSaida) o).setLeituraProdutosAtivos(vo);
        }

        return tblLeituraProdutosAtivosSaida.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLeituraProdutosAtivos();
    }

    @Override
    public void getFirstFocus() {
        pnlContratoLocacao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataMovimento.setDate(new Date());
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved readings cannot be edited; this always throws.
        throw new ExceptionService("Não é Possivel Editar uma Leitura de Produtos.");
    }

    @Override
    public void clearScreen() {

        super.clearScreen();

        // After the base clear, the two finders are put in state 1, the registration date becomes
        // today and the company name is that of the logged company.
        pnlCentroEstoqueOrigem.setCurrentState(1);
        pnlContratoLocacao.setCurrentState(1);

        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Cleared so a new record does not inherit the update timestamp of the last one shown.
        dataAtualizacao = null;

    }

    @Override
    public boolean isValidBeforeSave() {

        // Checks run in a fixed order (contract, asset, origin center, movement date); the first
        // missing value shows its message, takes focus and ends the check with false.
        LeituraProdutosAtivos vo = (LeituraProdutosAtivos) currentObject;

        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getContratoLocacao());
        if (retValue == false) {
            DialogsHelper.showError("Campo Contrato Locação é obrigatório!");
            pnlContratoLocacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getAtivoCentroEstoque());
        if (retValue == false) {
            DialogsHelper.showError("Campo Ativo Centro Estoque é obrigatório!");
            cmbAtivoCentroEstoque.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoqueOrigem());
        if (retValue == false) {
            DialogsHelper.showError("Campo Centro Estoque Origem é obrigatório!");
            pnlCentroEstoqueOrigem.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataMovimento());
        if (retValue == false) {
            DialogsHelper.showError("Campo Data Movimento é obrigatótio!");
            txtDataMovimento.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {

        // Only the contract finder triggers work here; a failed asset lookup is logged and shown,
        // and the combo keeps its previous content.
        if (source.equals(pnlContratoLocacao)) {
            try {
                buscarAtivos((ContratoLocacao) pnlContratoLocacao.getCurrentObject());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao buscar o Ativo: \n" + ex.getMessage());
            }
        }
    }

    private void buscarAtivos(ContratoLocacao contratoLocacao) throws ExceptionService {
        // The lookup runs only when the contract panel holds a contract; otherwise the combo is
        // left unchanged.
        if (pnlContratoLocacao.getCurrentObject() != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("contrato", contratoLocacao);
            // The contract goes to the "findAtivosPorContrato" service call under the key
            // "contrato", and the result is used as a raw list of combo items.
            List list = (List) CoreServiceFactory.getServiceLeituraProdutosAtivos().execute(request, "findAtivosPorContrato");

            // The combo is replaced with the result, even when it is empty.
            if (list != null) {
                cmbAtivoCentroEstoque.setModel(new DefaultComboBoxModel(list.toArray()));
                cmbAtivoCentroEstoque.clear();
            }

        }

    }

    private void addItensEntrada(List<ItemAtivoCentroEstoque> listCentroEstoqueAtivo) throws ExceptionService {
        // Rows are collected first and added to the table in one call at the end, so the formula
        // de-duplication only looks at rows from this call.
        List<LeituraProdutosAtivosItemEntrada> auxEntrada = new ArrayList<>();

        for (ItemAtivoCentroEstoque itemAtivo : listCentroEstoqueAtivo) {
            LoteFabricacao lote = null;
            if (itemAtivo.getGradeFormulaProduto() != null) {
                for (ItemGradeFormulaProduto itemFormula : itemAtivo.getGradeFormulaProduto().getItemGradeFormulaProduto()) {
                    // The lot is reset per formula line, so a line whose product does not use a
                    // single lot never inherits the previous line's lot.
                    lote = null;
                    // A lot is fetched only when the product's loteUnico is 1; otherwise it stays
                    // null and getEstoque returns no balance for the row.
                    if (itemFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) {
                        if (itemFormula.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                            lote = getLoteFabricacao(itemFormula.getGradeCor());
                        }
                    }
                    // A formula line is added only when no collected row has its GradeCor yet, so
                    // two asset items sharing a component give one Entrada row.
                    if (verificarItemFormulaDuplicado(auxEntrada, itemFormula)) {
                        LeituraProdutosAtivosItemEntrada leitProdEntrada = preencherProdutosEntrada(itemAtivo, lote, itemFormula.getGradeCor());
                        auxEntrada.add(leitProdEntrada);
                    }
                }
            } else {
                if (itemAtivo.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) {
                    if (itemAtivo.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                        lote = getLoteFabricacao(itemAtivo.getGradeCor());
                    }
                }
                // Items without a formula are added unconditionally, so they can repeat a GradeCor
                // already collected.
                LeituraProdutosAtivosItemEntrada leitProdEntrada = preencherProdutosEntrada(itemAtivo, lote, itemAtivo.getGradeCor());
                auxEntrada.add(leitProdEntrada);
            }
        }
        tblLeituraProdutosAtivosEntrada.addRows(auxEntrada, false);
    }

    private void addItensSaida(List<ItemAtivoCentroEstoque> listCentroEstoqueAtivo) throws ExceptionService {

        List<LeituraProdutosAtivosItemSaida> auxSaida = new ArrayList<>();

        for (ItemAtivoCentroEstoque itemAtivo : listCentroEstoqueAtivo) {
            // Each asset item gives exactly one Saida row, built from the item itself, with its
            // GradeCor and center copied over.
            LeituraProdutosAtivosItemSaida ativosSaida = new LeituraProdutosAtivosItemSaida(itemAtivo);
            ativosSaida.setGradeCor(itemAtivo.getGradeCor());
            ativosSaida.setCentroEstoque(itemAtivo.getCentroEstoque());
            // Unlike the Entrada side, the lot is always looked up here, whatever the product's
            // loteUnico flag.
            ativosSaida.setLoteFabricacao(getLoteFabricacao(itemAtivo.getGradeCor()));

            // The balance is read at the asset item's own center on the screen's movement date;
            // without a result, the stock quantity keeps its default.
            SaldoEstoqueGeral saldo = getEstoque(ativosSaida.getGradeCor(), txtDataMovimento.getDate(), ativosSaida.getLoteFabricacao(), ativosSaida.getCentroEstoque());

            if (saldo != null) {
                ativosSaida.setQuantidadeEstoque(saldo.getQuantidade());
            }
            auxSaida.add(ativosSaida);
        }
        tblLeituraProdutosAtivosSaida.addRows(auxSaida, false);

    }

    /**
     * Returns true when no collected row has the formula line's GradeCor yet, and false as soon as
     * one matches.
     */
    private boolean verificarItemFormulaDuplicado(List<LeituraProdutosAtivosItemEntrada> auxEntrada, ItemGradeFormulaProduto itemFormula) {
        for (LeituraProdutosAtivosItemEntrada l : auxEntrada) {
            if (l.getGradeCor().equals(itemFormula.getGradeCor())) {
                return false;
            }
        }
        return true;
    }

    private boolean validarCentrosEstoque() {
        // Calcular requires date, asset and origin center, checked in this order; only the first
        // missing one is reported.
        if (txtDataMovimento.getDate() == null) {
            DialogsHelper.showError("Informe a data da leitura.");
            return false;
        }
        if (cmbAtivoCentroEstoque.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o ativo.");
            return false;
        }

        if (pnlCentroEstoqueOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Centro Estoque de Origem.");
            return false;
        }
        return true;
    }

    private LeituraProdutosAtivosItemEntrada preencherProdutosEntrada(ItemAtivoCentroEstoque itemAtivo, LoteFabricacao lote, GradeCor gradeCor) throws ExceptionService {
        // Each Entrada row gets the asset item's maximum and center, plus the given GradeCor and
        // lot.
        LeituraProdutosAtivosItemEntrada ativosEnt = new LeituraProdutosAtivosItemEntrada();
        ativosEnt.setGradeCor(gradeCor);
        ativosEnt.setQuantidadeMaxima(itemAtivo.getQuantidadeMaxima());
        ativosEnt.setCentroEstoque(itemAtivo.getCentroEstoque());
        ativosEnt.setLoteFabricacao(lote);

        // First balance: the origin center gives the row's stock and unit cost.
        SaldoEstoqueGeral saldo = getEstoque(ativosEnt.getGradeCor(), txtDataMovimento.getDate(), ativosEnt.getLoteFabricacao(), (CentroEstoque) pnlCentroEstoqueOrigem.getCurrentObject());

        if (saldo != null) {
            ativosEnt.setQuantidadeEstoque(saldo.getQuantidade());
            ativosEnt.setValorCustoUnitario(saldo.getValorMedio());
        }

        // Second balance: the asset item's center gives the asset stock and, when found, replaces
        // the unit cost, so the cost comes from the asset center whenever both balances exist.
        saldo = getEstoque(ativosEnt.getGradeCor(), txtDataMovimento.getDate(), ativosEnt.getLoteFabricacao(), ativosEnt.getCentroEstoque());
        if (saldo != null) {
            ativosEnt.setQuantidadeEstoqueAtivo(saldo.getQuantidade());
            ativosEnt.setValorCustoUnitario(saldo.getValorMedio());
        }

        return ativosEnt;
    }

    /**
     * Shows an error and returns an empty list when the service fails.
     */
    private List buscarCentroEstoqueAtivo() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The selected asset is sent as "ativo" to the "findCentrosEstoquePorAtivo" service
            // call, and the result is cast to a raw list of ItemAtivoCentroEstoque.
            request.setAttribute("ativo", cmbAtivoCentroEstoque.getSelectedItem());

            return (List) CoreServiceFactory.getServiceLeituraProdutosAtivos().execute(request, "findCentrosEstoquePorAtivo");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os Ativos.");
        }
        return new ArrayList();
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Stores the date, falls back to the current date for the field when it is null, then hands
     * the Entrada model the date as given, so a null date reaches the model unchanged.
     */
    public void setDadosModel(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        if (dataMovimentacao != null) {
            setDataMovimentacao(dataMovimentacao);
        } else {
            setDataMovimentacao(new Date());
        }
        ((LeituraProdutosAtivosItemEntradaTableModel) tblLeituraProdutosAtivosEntrada.getModel()).setDataMovimentacao(dataMovimentacao);

    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    /**
     * Asks the lot service call "findCreateLoteUnico" for the product behind the GradeCor; the
     * returned lot is what balance lookups use.
     */
    private LoteFabricacao getLoteFabricacao(GradeCor gradeCor) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", gradeCor.getProdutoGrade().getProduto());
        return (LoteFabricacao) CoreServiceFactory.getServiceLoteFabricacao().execute(cq, "findCreateLoteUnico");
    }

    private SaldoEstoqueGeral getEstoque(GradeCor gc, Date dataMov, LoteFabricacao lote, CentroEstoque centro) throws ExceptionService {
        // With no lot there is no lookup and the result is null, so callers leave their stock and
        // cost fields untouched.
        if (lote == null) {
            return null;
        }

        // A null GradeCor leads to a null product instead of an exception.
        Produto produto =
                (gc != null)
                ? (gc.getProdutoGrade().getProduto()) : (null);

        // Balance by grade for the logged company, with all quantities and values loaded; the
        // stock-ownership type comes from the center, or is 1 when no center is given.
        return SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto,
                gc, dataMov, lote,
                centro,
                StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                (short) 9,
                (centro != null) ? centro.getTipoEstProprioTerceiros().shortValue() : (short) 1,
                null);
    }

    /**
     * Passing true disables the date field and the asset combo and puts both finders in state 1;
     * false reverses all four.
     */
    private void bloquearCampos(boolean enable) {
        txtDataMovimento.setEnabled(!enable);
        pnlCentroEstoqueOrigem.setCurrentState((!enable) ? 0 : 1);
        pnlCentroEstoqueOrigem.manageStateComponents();
        pnlContratoLocacao.setCurrentState((!enable) ? 0 : 1);
        pnlContratoLocacao.manageStateComponents();
        cmbAtivoCentroEstoque.setEnabled(!enable);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only Calcular is handled; other sources are ignored.
        if (e.getSource().equals(btnCalcular)) {
            buscarCentrosEstoque();
        }
    }

    @Override
    public void print() {
        // Opens the shared report frame with the individual report panel registered as
        // "Individual".
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualLeituraProdutosAtivosFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // A single extra menu option, id 1, labelled "Leituras mobile", which processOption
        // recognises by that id.
        List ret = new ArrayList();
        ret.add(OptionMenu.newInstance().setIdOption(1).setTexto("Leituras mobile"));
        return ret;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            abrirPreLeituras();
        }
    }

    private void abrirPreLeituras() {
    }

    private void buscarCentrosEstoque() {

        // Nothing is locked or loaded unless date, asset and origin center are all set.
        if (!validarCentrosEstoque()) {
            return;
        }
        try {

            // Fields are locked before the lookup so the date, asset and centers used for the
            // balances cannot change afterwards; a failure below leaves them locked.
            bloquearCampos(true);
            // A service failure here yields an empty list, which adds no rows; Entrada rows are
            // added before Saida rows, both from the same list.
            List<ItemAtivoCentroEstoque> listCentroEstoqueAtivo = buscarCentroEstoqueAtivo();
            addItensEntrada(listCentroEstoqueAtivo);
            addItensSaida(listCentroEstoqueAtivo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao listar os itens.");
        }

    }

    private void selecionarAtivoCentroEstoque(Equipamento ativo) {
        int i = 0;
        for (Object o : cmbAtivoCentroEstoque.getObjects()) {
            AtivoCentroEstoque a = (AtivoCentroEstoque) o;
            if (a.getAtivoBem().getAtivo().equals(ativo)) {
                break;
            } else {
                i++;
            }
        }
        cmbAtivoCentroEstoque.setSelectedIndex(i);
    }

    private void preencherPosicoes(List<LeituraProdAtivosITSaida> itensLeitura) {

        for (LeituraProdAtivosITSaida pre : itensLeitura) {
            List<LeituraProdutosAtivosItemSaida> itens = tblLeituraProdutosAtivosSaida.getObjects();
            for (LeituraProdutosAtivosItemSaida iten : itens) {
                if ((pre.getCentroEstoque() != null) && (iten.getCentroEstoque().getIdentificador().equals(pre.getCentroEstoque().getIdentificador()))) {
                    iten.setQuantidade(pre.getQuantidadeVendida());
                    iten.setQuantidadeSugeridaRepor(iten.getItemAtivoCentroEstoque().getQuantidadeMaxima() - iten.getQuantidade());
                }
            }
        }

        tblLeituraProdutosAtivosSaida.repaint();
    }

    private Object getCentroEstoqueDestino() throws ExceptionService {
        return (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa");
    }
}
