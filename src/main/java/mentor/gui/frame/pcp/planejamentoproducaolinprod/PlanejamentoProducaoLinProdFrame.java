/*
 * Builds the plan form as a grid of labelled fields, action buttons, four cascading tables and two
 * tabs of period calculations. Selecting a product fills its production lines and the lines that
 * already have an OS; selecting one of those fills its sub-OS. currentObjectToScreen loads a plan,
 * and screenToCurrentObject rebuilds it from the screen and numbers new OS; isValidBeforeSave then
 * checks that rebuilt plan. The period combo, filled in afterShow, supplies the start dates of new
 * lines, the dates for OS generation and the filter for both calculation tabs.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.cargacelulaprodutiva.CargaCelulaProdutivaFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdLinProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdLinProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdOSLinProdColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanejProdOSLinProdTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.OSPlanProdLinColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.OSPlanProdLinTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSPlanProdLinColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.SubOSPlanProdLinTableModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.ConsumoProdutosFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.relatorios.IndividualPlanejLinProducaoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The line production plan: the products to produce in a production period, each with its
 * production lines (route, formulation, start and quantity); "Gerar OS" makes each line's service
 * order, with its sub-OS, through the production order utilities, and the plan is saved with them.
 */
public class PlanejamentoProducaoLinProdFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(PlanejamentoProducaoLinProdFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoComboBox cmbPeriodoProducao = new ContatoComboBox();
    /**
     * Optional cost centre; its current object is copied to the plan and passed to each OS
     * generation call.
     */
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    /**
     * The selection listener on tblItens refills tblLinhas and tblOS, and the one on tblOS refills
     * tblSubOS, so the lower three tables show objects reached from the selected product.
     */
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblLinhas = new ContatoTable();
    private final ContatoTable tblOS = new ContatoTable();
    private final ContatoTable tblSubOS = new ContatoTable();
    private final ContatoButton btnAdicionarProdutos = new ContatoButton("Adicionar Produtos");
    private final ContatoButton btnRemoverProdutos = new ContatoButton("Remover Produtos");
    private final ContatoButton btnGerarOS = new ContatoButton("Gerar OS");
    private final ContatoButton btnInformarDatas = new ContatoButton("Informar Datas");
    private final ContatoButton btnNecessidades = new ContatoButton("Necessidades de Produção");
    private final ContatoButton btnEtiquetas = new ContatoButton("Etiquetas");

    public PlanejamentoProducaoLinProdFrame() {
        setLayout(new GridBagLayout());
        // Each addCampo call takes two grid rows, label then field, which is why y grows by 2
        // between rows.
        addCampo("Identificador", txtIdentificador, 0, 0, 1);
        addCampo("Data Cadastro", txtDataCadastro, 1, 0, 1);
        addCampo("Descrição", txtDescricao, 2, 0, 2);
        addCampo("Período de Produção", cmbPeriodoProducao, 0, 2, 2);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        addCampo(null, pnlCentroCusto, 2, 2, 2);
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnAdicionarProdutos);
        botoes.add(btnRemoverProdutos);
        botoes.add(btnGerarOS);
        botoes.add(btnInformarDatas);
        botoes.add(btnNecessidades);
        botoes.add(btnEtiquetas);
        addCampo(null, botoes, 0, 4, 4);
        // Every table starts on an empty list; rows arrive through the selection handlers and
        // currentObjectToScreen.
        tblItens.setModel(new ItemPlanejProdLinProdTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemPlanejProdLinProdColumnModel());
        tblLinhas.setModel(new ItemPlanejProdOSLinProdTableModel(new ArrayList()));
        tblLinhas.setColumnModel(new ItemPlanejProdOSLinProdColumnModel());
        tblOS.setModel(new OSPlanProdLinTableModel(new ArrayList()));
        tblOS.setColumnModel(new OSPlanProdLinColumnModel());
        tblSubOS.setModel(new SubOSPlanProdLinTableModel(new ArrayList()));
        tblSubOS.setColumnModel(new SubOSPlanProdLinColumnModel());
        addCampo("Produtos", new JScrollPane(tblItens), 0, 6, 4);
        addCampo("Produção", new JScrollPane(tblLinhas), 0, 8, 4);
        addCampo("Ordens de Serviço", new JScrollPane(tblOS), 0, 10, 4);
        addCampo("Sub-OS", new JScrollPane(tblSubOS), 0, 12, 4);
        // The period's load of the cells and consumption of products, from the plan's period.
        CargaCelulaProdutivaFrame pnlCargaCelula = new CargaCelulaProdutivaFrame();
        // The update puts the selected period's identifier into the request under
        // ID_PERIODO_PRODUCAO; on an empty combo the cast yields null and getIdentificador would
        // throw, which is what the validation hook's period check guards.
        pnlCargaCelula.setListener(new CargaCelulaProdutivaFrame.AtualizarCelulaProdListener() {
            @Override
            public void atualizarCargaMaquina(CoreRequestContext h) {
                h.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            }

            @Override
            public boolean isValidBeforeCargaCelula() {
                return periodoInformado();
            }
        });
        ConsumoProdutosFrame pnlConsumo = new ConsumoProdutosFrame();
        pnlConsumo.setListener(new ConsumoProdutosFrame.AtualizarConsumosListener() {
            @Override
            public void atualizarConsumos(CoreRequestContext request) {
                request.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            }

            @Override
            public boolean isValidAtualizaValores() {
                return periodoInformado();
            }

            @Override
            public void limparDados() {
            }
        });
        ContatoTabbedPane abas = new ContatoTabbedPane();
        abas.addTab("Carga das Células", pnlCargaCelula);
        abas.addTab("Consumo de Produtos", pnlConsumo);
        // They calculate whatever the plan's state.
        abas.putClientProperty("ACCESS", -10);
        addCampo(null, abas, 0, 14, 4);
        // Identifier and registration date are only set by loading a plan or by clearScreen.
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        tblItens.setReadWrite();
        tblLinhas.setReadWrite();
        tblOS.setReadWrite();
        tblSubOS.setReadWrite();
        tblItens.getSelectionModel().addListSelectionListener(e -> mostrarLinhas());
        tblOS.getSelectionModel().addListSelectionListener(e -> mostrarSubOS());
        btnAdicionarProdutos.addActionListener(e -> adicionarProdutos());
        // Removing a product row also drops its lines and OS from the plan, because
        // screenToCurrentObject rebuilds the plan from the table's rows.
        btnRemoverProdutos.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
        btnGerarOS.addActionListener(e -> gerarOS());
        btnInformarDatas.addActionListener(e -> InformarDatasPCPLinhaProdFrame.showDialog(tblItens.getObjects()));
        btnNecessidades.addActionListener(e -> adicionarNecessidades());
        btnEtiquetas.addActionListener(e -> {
            // Labels need a saved plan: with no plan, or a plan with no identifier yet, only an
            // error is shown.
            if (currentObject == null || ((PlanejamentoProdLinhaProd) currentObject).getIdentificador() == null) {
                DialogsHelper.showError("Primeiro, salve o planejamento.");
            } else {
                ImpresaoEtiqPlanejamentoPanel.showPanelEtiquetas((PlanejamentoProdLinhaProd) currentObject);
            }
        });
    }

    /**
     * Places an optional label at row y and the field at row y + 1, both anchored top-left with a
     * 5-pixel gap above and to the left; for example "Produtos" sits at row 6 and its table at row
     * 7, spanning four columns. Only scroll panes stretch both ways and share the spare space,
     * while other fields keep their preferred size.
     */
    private void addCampo(String titulo, Component campo, int x, int y, int largura) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = largura;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        if (titulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(titulo);
            add(label, c);
        }
        // With no title row y stays empty, so an untitled field such as the cost centre (y 2)
        // still lines up at row 3 with the titled period combo.
        c.gridy = y + 1;
        if (campo instanceof JScrollPane) {
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;
            c.weighty = 1;
        }
        add(campo, c);
    }

    /**
     * Shows the error itself and returns false when no period is selected; both calculation tabs
     * use it as their guard.
     */
    private boolean periodoInformado() {
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return false;
        }
        return true;
    }

    /**
     * With no product selected the line and OS tables get empty lists. The OS table receives only
     * lines that already have an OS, so mostrarSubOS can read the selected row's OS without a null
     * check. The sub-OS table is refreshed last because the OS rows have just changed.
     */
    private void mostrarLinhas() {
        ItemPlanejamentoProdLinProd item = (ItemPlanejamentoProdLinProd) tblItens.getSelectedObject();
        List<ItemPlanProducaoOSLinProd> linhas = item != null ? item.getItemPlanProducaoOS() : new ArrayList<>();
        tblLinhas.addRows(linhas, false);
        List<ItemPlanProducaoOSLinProd> comOS = new ArrayList<>();
        for (ItemPlanProducaoOSLinProd l : linhas) {
            if (l.getOrdemServicoProdLinProd() != null) {
                comOS.add(l);
            }
        }
        tblOS.addRows(comOS, false);
        mostrarSubOS();
    }

    /**
     * Shows the selected OS row's subdivisions, or an empty list when no OS row is selected.
     */
    private void mostrarSubOS() {
        ItemPlanProducaoOSLinProd linha = (ItemPlanProducaoOSLinProd) tblOS.getSelectedObject();
        tblSubOS.addRows(linha != null ? linha.getOrdemServicoProdLinProd().getSubDivisoesOS() : new ArrayList(), false);
    }

    /**
     * The grades chosen in the finder become products of the plan, each with one production line
     * on the product's best route and formulation, starting with the period.
     */
    private void adicionarProdutos() {
        // A failing route or formulation lookup ends the loop with an error; grades added before
        // it stay in the table.
        try {
            for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor())) {
                tblItens.addRow(novoItem((GradeCor) o));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o roteiro e a formulação do produto.\n" + ex.getMessage());
        }
    }

    /**
     * Returns a new plan item with exactly one production line, linked back to the item. The route
     * and formulation lookups may throw, in which case no item is returned; without a selected
     * period the line starts on the current date.
     */
    private ItemPlanejamentoProdLinProd novoItem(GradeCor gradeCor) throws ExceptionService {
        PeriodoProducao periodo = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        ItemPlanejamentoProdLinProd item = new ItemPlanejamentoProdLinProd();
        item.setGradeCor(gradeCor);
        ItemPlanProducaoOSLinProd linha = new ItemPlanProducaoOSLinProd();
        linha.setItemPlanejamentoProducao(item);
        linha.setRoteiroProducao(RoteiroProducaoUtilites.findMelhorRoteiroProducao(gradeCor));
        linha.setGradeFormulaProduto(FormulacaoProdutosUtilities.findMelhorGradeFormulaProduto(gradeCor));
        linha.setDataInicioProd(periodo != null ? periodo.getDataInicial() : new Date());
        item.getItemPlanProducaoOS().add(linha);
        return item;
    }

    /**
     * The production needs chosen in their filter become products of the plan, to produce the
     * quantity needed.
     */
    private void adicionarNecessidades() {
        try {
            // The needed quantity becomes the informed quantity and the flag is set to 1, then the
            // table model's static calculation runs on the item before it is added as a row.
            for (NecessidadeProducao n : FiltroNecessidadeProdFrame.showDialog()) {
                ItemPlanejamentoProdLinProd item = novoItem(n.getGradeCor());
                item.setQuantidadeInformada(n.getQuantidade());
                item.setInformado((short) 1);
                ItemPlanejProdLinProdTableModel.calcularQuantidadeProducao(item);
                tblItens.addRow(item);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o roteiro e a formulação do produto.\n" + ex.getMessage());
        }
    }

    /**
     * Each line to generate, with a quantity, gets its OS (the one it has made again); the route,
     * the formulation and the period are asked first.
     */
    private void gerarOS() {
        // Stops at once without a period, since the period supplies the OS dates and goes twice
        // into the generation call.
        PeriodoProducao periodo = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        if (periodo == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            return;
        }
        try {
            for (Object o : tblItens.getObjects()) {
                ItemPlanejamentoProdLinProd item = (ItemPlanejamentoProdLinProd) o;
                for (ItemPlanProducaoOSLinProd linha : item.getItemPlanProducaoOS()) {
                    // Lines not marked with gerarOS 1, or without a positive quantity, are skipped
                    // and keep any OS they already have.
                    if (linha.getGerarOS() == null || linha.getGerarOS() != 1 || linha.getQuantidade() == null || linha.getQuantidade() <= 0) {
                        continue;
                    }
                    String produto = item.getGradeCor().getProdutoGrade().getProduto().getNome();
                    // Returning here skips the refresh at the end: lines handled earlier in the
                    // loop keep the OS just set on them, and the tables are not redrawn.
                    if (linha.getRoteiroProducao() == null || linha.getGradeFormulaProduto() == null) {
                        DialogsHelper.showError("Informe o roteiro e a formulação do produto " + produto + ".");
                        return;
                    }
                    linha.setObservacao("");
                    // The line's own start date wins; otherwise the period's first day is used.
                    Date inicio = linha.getDataInicioProd() != null ? linha.getDataInicioProd() : periodo.getDataInicial();
                    // The quantity passed is the line's quantity divided by the formulation's
                    // reference quantity, e.g. 500 over a reference of 100 gives 5; the end date
                    // is the period's last day, and the line's current OS goes in as the first
                    // argument.
                    OrdemServicoProdLinhaProd os = OrdemServicoProdLinhaProdUtilities.getOrdemServicoProducao(linha.getOrdemServicoProdLinProd(), periodo,
                            item.getGradeCor(), linha.getQuantidade() / linha.getGradeFormulaProduto().getQuantidadeReferenciaProd(), linha.getRoteiroProducao(),
                            linha.getGradeFormulaProduto(), null, null, periodo, inicio, periodo.getDataFinal(), (short) 0, new ArrayList<>(), linha,
                            (CentroCusto) pnlCentroCusto.getCurrentObject());
                    // Both sides of the link are set, so the OS and the line point to each other
                    // when the plan is rebuilt and saved.
                    os.setItemPlanProducaoOSLinProd(linha);
                    linha.setOrdemServicoProdLinProd(os);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as ordens de serviço.\n" + ex.getMessage());
        }
        // Runs after a full loop or a caught failure, so the OS table shows every OS made up to
        // that point.
        mostrarLinhas();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads the logged company's production periods, sorted by dataInicial; on failure an
            // error is shown and the combo keeps its current model.
            List periodos = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOPeriodoProducao(), "empresa", StaticObjects.getLogedEmpresa(), 0, "dataInicial", false);
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(periodos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Períodos de Produção.\n" + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen unchanged.
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            cmbPeriodoProducao.setSelectedItem(vo.getPeriodoProducao());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            // The items go into a new list, so adding or removing rows does not change the plan's
            // own collection; screenToCurrentObject later builds a fresh one from the table.
            tblItens.addRows(new ArrayList<>(vo.getItemplanProdLinProd()), false);
            mostrarLinhas();
        }
    }

    /**
     * The OS made get the next codes, in order.
     */
    @Override
    public void screenToCurrentObject() {
        // A new plan object is built on every call from the fields, and each item is re-pointed to
        // it.
        PlanejamentoProdLinhaProd vo = new PlanejamentoProdLinhaProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setPeriodoProducao((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // codigo stays null until the first OS without a code, which gets findProximoCodigo; each
        // later one gets the previous code plus one, in table order. E.g. with a next code of 120
        // and three new OS, they get 120, 121 and 122, and OS that already have a code keep it.
        Long codigo = null;
        for (Object o : tblItens.getObjects()) {
            ItemPlanejamentoProdLinProd item = (ItemPlanejamentoProdLinProd) o;
            item.setPlanejamentoProdLinProd(vo);
            for (ItemPlanProducaoOSLinProd linha : item.getItemPlanProducaoOS()) {
                OrdemServicoProdLinhaProd os = linha.getOrdemServicoProdLinProd();
                if (os != null && os.getCodigo() == null) {
                    codigo = codigo == null ? DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().findProximoCodigo() : codigo + 1;
                    os.setCodigo(codigo);
                }
            }
            vo.getItemplanProdLinProd().add(item);
        }
        // The rebuilt plan replaces currentObject, which isValidBeforeSave reads.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the plan held in currentObject, as built by screenToCurrentObject: a period and
        // at least one product are required.
        PlanejamentoProdLinhaProd vo = (PlanejamentoProdLinhaProd) currentObject;
        if (vo.getPeriodoProducao() == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        if (vo.getItemplanProdLinProd().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // Resets the registration date to today and empties the products; mostrarLinhas with
        // nothing selected then empties the other three tables.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        tblItens.clear();
        mostrarLinhas();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO();
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report window with three panels: the plan, its service orders and their
        // formulation.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualPlanejLinProducaoFrame());
        relatorio.putPanel("Ordens de Serviço", new IndividualOPLinhaProdFrame());
        relatorio.putPanel("Formulação", new IndividualOPLinhaProdFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
