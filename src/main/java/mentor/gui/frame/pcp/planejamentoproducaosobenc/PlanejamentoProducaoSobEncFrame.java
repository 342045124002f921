/*
 * Edit panel for a made-to-order production plan. The constructor lays out the header fields, a
 * product table with an inline model, three action buttons and a consumption panel, and afterShow
 * fills the period combo with the logged company's periods. gerarOS passes the table rows, the
 * cost and stock centres, the period's dates and the communication flag to
 * PlanejProdSobEncUtilities, then repaints the table. screenToCurrentObject rebuilds the plan from
 * the widgets and numbers each uncoded order found on the rows' production lines, and
 * isValidBeforeSave checks the plan it built.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.dao.impl.OrdemServicoProdEncDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanejProdSobEncPrevConsProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.ConsumoProdutosFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.planejamentoprodsobenc.PlanejProdSobEncUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The made-to-order production plan: the products to produce in a production period; "Gerar OS"
 * makes each product's service order, on its best route and phase formulation, through
 * PlanejProdSobEncUtilities, and the plan is saved with them.
 */
public class PlanejamentoProducaoSobEncFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(PlanejamentoProducaoSobEncFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoComboBox cmbPeriodoProducao = new ContatoComboBox();
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    private final SearchEntityFrame pnlCentroEstoque = new SearchEntityFrame();
    /**
     * The flag is stored on the plan and also passed to order generation.
     */
    private final ContatoCheckBox chcGerarComProd = new ContatoCheckBox();
    /**
     * Holds ItemPlanejamentoProdSobEnc rows, which are shared by add, remove, order generation and
     * saving.
     */
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoButton btnAdicionarProdutos = new ContatoButton("Adicionar Produtos");
    private final ContatoButton btnRemoverProdutos = new ContatoButton("Remover Produtos");
    private final ContatoButton btnGerarOS = new ContatoButton("Gerar OS");

    public PlanejamentoProducaoSobEncFrame() {
        // addCampo puts a label on row y and its field on row y + 1, so the rows used below step
        // by two.
        setLayout(new GridBagLayout());
        addCampo("Identificador", txtIdentificador, 0, 0);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0);
        addCampo("Período de Produção", cmbPeriodoProducao, 2, 0);
        chcGerarComProd.setText("Gerar Comunicado de Produção");
        // With no title, no label is added, but the check box still goes on row 1, level with the
        // other fields.
        addCampo(null, chcGerarComProd, 3, 0);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        addCampo(null, pnlCentroCusto, 0, 2);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        addCampo(null, pnlCentroEstoque, 2, 2);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionarProdutos);
        botoes.add(btnRemoverProdutos);
        botoes.add(btnGerarOS);
        addCampo(null, botoes, 0, 4);
        // Four columns: product id, product name, colour name and the quantity to produce, of
        // which only the quantity is editable.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 0 ? Long.class : columnIndex == 3 ? Double.class : String.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return columnIndex == 3;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ItemPlanejamentoProdSobEnc i = (ItemPlanejamentoProdSobEnc) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                    case 1:
                        return i.getGradeCor().getProdutoGrade().getProduto().getNome();
                    case 2:
                        // A grade without a colour shows an empty colour cell.
                        return i.getGradeCor().getCor() != null ? i.getGradeCor().getCor().getNome() : null;
                    default:
                        // Column 3, and any other index, returns the quantity.
                        return i.getQuantidadeProducao();
                }
            }

            // Every column index writes the quantity, but only column 3 is editable; an emptied
            // cell stores 0.0.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                ((ItemPlanejamentoProdSobEnc) getObject(rowIndex)).setQuantidadeProducao(aValue != null ? (Double) aValue : 0.0);
            }
        });
        tblItens.setColumnModel(new ItemPlanejProdSobEncPrevConsProdColumnModel());
        addCampo("Produtos", new JScrollPane(tblItens), 0, 6);
        // The consumption of products of the plan's period.
        ConsumoProdutosFrame pnlConsumo = new ConsumoProdutosFrame();
        // The listener gives the consumption panel its filter: isValidAtualizaValores refuses when
        // no period is chosen, and atualizarConsumos puts the chosen period's identifier into the
        // request as ID_PERIODO_PRODUCAO, dereferencing the selection without a null check of its
        // own.
        pnlConsumo.setListener(new ConsumoProdutosFrame.AtualizarConsumosListener() {
            @Override
            public void atualizarConsumos(CoreRequestContext contexto) {
                contexto.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            }

            @Override
            public boolean isValidAtualizaValores() {
                if (cmbPeriodoProducao.getSelectedItem() == null) {
                    DialogsHelper.showError("Informe o Período de Produção.");
                    return false;
                }
                return true;
            }

            // Left empty, so clearing the consumption results touches nothing on this panel.
            @Override
            public void limparDados() {
            }
        });
        // It calculates whatever the plan's state.
        pnlConsumo.putClientProperty("ACCESS", -10);
        addCampo("Consumo de Produtos", pnlConsumo, 0, 8);
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        // The table is set writable so the quantity cells can be typed into, while the identifier
        // and the date stay read only.
        tblItens.setReadWrite();
        btnAdicionarProdutos.addActionListener(e -> adicionarProdutos());
        // Removal acts on the table's rows; saving rebuilds the plan's item list from the rows
        // that remain.
        btnRemoverProdutos.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
        btnGerarOS.addActionListener(e -> gerarOS());
    }

    private void addCampo(String titulo, Component campo, int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        // Scroll panes and the consumption panel span four grid columns, and only scroll panes
        // also stretch through fill and weights. Example: the product table added at (0, 6) gets
        // its label at (0, 6) and its scroll pane at (0, 7).
        c.gridwidth = campo instanceof JScrollPane || campo instanceof ConsumoProdutosFrame ? 4 : 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        c.gridy = y + 1;
        if (campo instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(campo, c);
    }

    private void adicionarProdutos() {
        // Each grade picked in the finder becomes a new row with quantity 0.0; a grade already
        // listed is added again as another row.
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor())) {
            ItemPlanejamentoProdSobEnc item = new ItemPlanejamentoProdSobEnc();
            item.setGradeCor((GradeCor) o);
            item.setQuantidadeProducao(0.0);
            tblItens.addRow(item);
        }
    }

    /**
     * The products with a quantity get their OS in the period, on the route and formulation that
     * suit them best.
     */
    private void gerarOS() {
        // A period is required because both its dates and the period itself are passed on.
        PeriodoProducao periodo = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        if (periodo == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return;
        }
        try {
            // The cost and stock centres are passed as the panels hold them, so they are null when
            // none was chosen.
            PlanejProdSobEncUtilities.gerarOsAutomaticamente(tblItens.getObjects(), (CentroCusto) pnlCentroCusto.getCurrentObject(),
                    periodo.getDataInicial(), periodo.getDataFinal(), chcGerarComProd.isSelectedFlag(), (CentroEstoque) pnlCentroEstoque.getCurrentObject(), periodo);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A failure is logged and shown, and the table is repainted either way.
            DialogsHelper.showError("Erro ao gerar as ordens de serviço.\n" + ex.getMessage());
        }
        // A repaint rather than a model event: only the drawing of the cells is refreshed, and the
        // row list is not changed here.
        tblItens.repaint();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Periods are searched by the logged company with dataInicial as the order field; on
            // failure the combo keeps its previous model and an error is shown.
            List periodos = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOPeriodoProducao(), "empresa", StaticObjects.getLogedEmpresa(), 0, "dataInicial", false);
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(periodos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Períodos de Produção.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
        // A null plan leaves the screen as it is.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            cmbPeriodoProducao.setSelectedItem(vo.getPeriodoProducao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            chcGerarComProd.setSelectedFlag(vo.getGerarComProd());
            // The rows are a copy of the plan's collection, so removing a row in the table does
            // not change the loaded plan's collection.
            tblItens.addRows(new ArrayList<>(vo.getItemplanProdSobEnc()), false);
        }
    }

    /**
     * The OS made get the next codes, in order.
     */
    @Override
    public void screenToCurrentObject() {
        // A new plan object is built on every call instead of editing the loaded one, and it
        // carries the identifier shown on screen.
        PlanejamentoProdSobEnc vo = new PlanejamentoProdSobEnc();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setPeriodoProducao((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setGerarComProd(chcGerarComProd.isSelectedFlag());
        // Only the first uncoded order asks the DAO for the next code; later ones add 1 locally,
        // and orders that already have a code keep it. Example: with next code 120 and three new
        // orders spread over two products, they get 120, 121 and 122 in table order.
        Long codigo = null;
        for (Object o : tblItens.getObjects()) {
            ItemPlanejamentoProdSobEnc item = (ItemPlanejamentoProdSobEnc) o;
            for (ItemPlanProducaoOSSobEnc linha : item.getItemPlanProducaoOS()) {
                OrdemServicoProdSobEnc os = linha.getOrdemServicoProdSobEnc();
                if (os != null && os.getCodigo() == null) {
                    // The factory's DAO is cast so that findProximoCodigo can be called.
                    codigo = codigo == null ? ((OrdemServicoProdEncDAO) DAOFactory.getInstance().getOrdemServicoProdSobEncDAO()).findProximoCodigo() : codigo + 1;
                    os.setCodigo(codigo);
                    // Each new order is linked back to the production line that holds it.
                    os.setItemPlanProducaoOSSobEnc(linha);
                }
            }
            // Items keep the table's order, and every row is added whether or not it has orders.
            vo.getItemplanProdSobEnc().add(item);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the plan object last built by screenToCurrentObject, not the widgets.
        PlanejamentoProdSobEnc vo = (PlanejamentoProdSobEnc) currentObject;
        if (vo.getPeriodoProducao() == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        if (vo.getItemplanProdSobEnc().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the registration date is reset to today and every product row is
        // removed.
        txtDataCadastro.setDate(new Date());
        tblItens.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc();
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // The report frame offers the order printout and the formulation printout as two panels.
        relatorio.putPanel("Ordens de Serviço", new IndividualOPSobEncFrame());
        relatorio.putPanel("Formulação", new IndividualOPSobEncFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoProducao.requestFocus();
    }
}
