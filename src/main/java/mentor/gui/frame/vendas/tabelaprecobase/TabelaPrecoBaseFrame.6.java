package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellRenderer;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcValidarPrecos;
    private ContatoComboBox cmbOpoes;
    private ContatoSplitPane pnlSplit;
    private ContatoRadioButton rdbExibirAnalise;
    private ContatoRadioButton rdbExibirEvolucao;
    private ContatoTabbedPane tabEvolucao;
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblProdutos;
    private ContatoShortTextField txtNrCasasDecimais;
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;

    /*Busca Preço de compra*/
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda) {
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutos.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCompra(t.getProduto(), StaticObjects.getLogedEmpresa()));
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Asks the third-party note service for the product's last purchase price in the given
     * company; the result is cast to Double as returned.
     */
    private Double getPrecoCompra(Produto produto, Empresa empresa) throws ExceptionService {

        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().
                setAttribute("ID_PRODUTO", produto.getIdentificador())
                .setAttribute("ID_EMPRESA", empresa.getIdentificador()),
                "findUltPrecoCompraProduto");
    }

    /**
     * Builds one map per commission band, keyed by the names the consumer of this list reads.
     */
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        List<HashMap> dados = new ArrayList<>();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // The checks are independent ifs, not else-if, so each source is tested in turn.
        if (e.getSource().equals(cmbOpoes)) {
            processOption();
        }
        if (e.getSource().equals(chcExibirEspecie) || e.getSource().equals(chcExibirFabricante) || e.getSource().equals(chcExibirPercMinMax)
                || e.getSource().equals(chcExibirUnidadeMedida) || e.getSource().equals(chcExibirBonus) || e.getSource().equals(chcExibirDataValidade)
                || e.getSource().equals(chcExibirSubespecie)) {
            ocultarExibirColunas();
        }
        if (e.getSource().equals(rdbExibirAnalise)) {
            exibirAnalise();
        }
        if (e.getSource().equals(rdbExibirEvolucao)) {
            exibirEvolucao();
        }
        if (e.getSource().equals(chcValidarPrecos)) {
            tblItensAnalisePreco.repaint();
        }
    }

    private void initCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Adicionar Produtos");
        m.addElement("Valores de custo");
        m.addElement("Alterar Margem Lucro");
        m.addElement("Alterar Preço Venda");
        m.addElement("Avaliar Preços(Selecionados)");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        m.addElement("Atualizar Preço Mínimo");
        m.addElement("Atualizar Preço Máximo");
        m.addElement("Remover Produtos(Somente se não tiver salvo)");
        cmbOpoes.setModel(m);
    }

    /**
     * Indices follow the order of the entries added in initCombo; index 0 is the blank entry and
     * matches no case.
     */
    private void processOption() {
        int index = cmbOpoes.getSelectedIndex();
        if (index < 0) {
            return;
        }
        switch (index) {
            case 1:
                pesquisarProdutos();
                cmbOpoes.clear();
                break;

            case 2:
                btnBuscarUltPrecoCustoActionPerformed();
                cmbOpoes.clear();
                break;

            case 3:
                btnAlterarMargemLucroActionPerformed();
                cmbOpoes.clear();
                break;

            case 4:
                btnAlterarPrecoVendaActionPerformed();
                cmbOpoes.clear();
                break;

            case 5:
                avaliarPrecos();
                cmbOpoes.clear();
                break;

            case 6:
                atualizarPrecos(tblProdutos.getSelectedObjects());
                cmbOpoes.clear();
                break;

            case 7:
                btnAlterarValorMinimoActionPerformed();
                cmbOpoes.clear();
                break;

            case 8:
                btnAlterarValorMaximoActionPerformed();
                cmbOpoes.clear();
                break;

            case 9:
                removerItens();
                cmbOpoes.clear();
                break;
        }
    }

    private void ocultarExibirColunas() {
        // The whole column model is rebuilt from the current checkbox states rather than toggling
        // single columns.
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel(
                chcExibirEspecie.isSelected(), chcExibirSubespecie.isSelected(), chcExibirFabricante.isSelected(), 6, chcExibirPercMinMax.isSelected(), chcExibirUnidadeMedida.isSelected(), chcExibirBonus.isSelected(), chcExibirDataValidade.isSelected()));
    }

    private void avaliarPrecos() {
        // The evaluation runs as a registered background task under a name built from this class,
        // not on the calling thread.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + "avaliacao", "Avaliando Preços") {
            @Override
            public void run() {
                analisarPrecosInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void analisarPrecosInternal() {
        // At least one analysis pattern is required before anything is sent to the service.
        if (tblItensAnalisePreco.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um padrão para analise.");
            return;
        }

        if (!validarPadroes(tblItensAnalisePreco.getObjects())) {
            return;
        }

        boolean atualizarParametros = false;
        // Parameters are overwritten only if the user answers yes (0) to both questions; any other
        // answer keeps atualizarParametros false.
        if (0 == DialogsHelper.showQuestion("Deseja atualizar as analise com os dados padrões da tabela?")) {
            if (0 == DialogsHelper.showQuestion("Deseja realmente atualizar? Dados como tolerancia e cenario sugerido serão sobrepostos.")) {
                atualizarParametros = true;
            }
        }

        // Only the selected product rows are analysed.
        List temp = getTabProdutos(tblProdutos.getSelectedObjects());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itensTabPreco", tblItensAnalisePreco.getObjects());
        cq.setAttribute("produtosTabPreco", temp);
        cq.setAttribute("atualizarParametros", atualizarParametros);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("opVendas", StaticObjects.getOpcoesVendas());
        cq.setAttribute("opPCP", StaticObjects.getOpcoesPCP());
        cq.setAttribute("toleranciaAbaixo", txtToleranciaAbaixo.getDouble());
        cq.setAttribute("toleranciaAcima", txtToleranciaAcima.getDouble());

        try {

            List itens = (List) CoreServiceFactory.getServiceAnalisePrecoVendaProd().execute(cq, "analisarCriarItensTabPRBaseProd");
            tblProdutos.repaint();
            showInfo("Dados calculados com sucesso.");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao calcular os valores.\n" + ex.getMessage());
        }
    }

    private void adicionarItensAnalisePreco() {
        TabelaPrecoBasePadAnaPr a = new TabelaPrecoBasePadAnaPr();
        tblItensAnalisePreco.addRow(a);
    }

    private void removerItensAnalisePreco() {
        tblItensAnalisePreco.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Every pattern needs an evaluator, and a non-empty list must have exactly one pattern with
     * sugerido equal to 1. An empty list passes here, which is why the caller rejects it first.
     */
    private boolean validarPadroes(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        int sug = 0;
        for (TabelaPrecoBasePadAnaPr pad : padroesAnaPreco) {
            boolean retValue = TextValidation.validateRequired(pad.getAvaliadorExpressoes());
            if (!retValue) {
                DialogsHelper.showError("Informe o avaliador de preços para cada padrao de analise.");
                return false;
            }
            if (pad.getSugerido() == 1) {
                ++sug;
            }
        }
        if ((sug < 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Informe um padrão como sugerido.");
            return false;
        } else if ((sug > 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Só pode haver um padrão como sugerido.");
            return false;
        }

        return true;
    }

    private void exibirEvolucao() {
        pnlSplit.setRightComponent(tabEvolucao);
        pnlSplit.getRightComponent().setVisible(true);
        // Both panels share the right side of the split; the divider is reset to 200 pixels each
        // time.
        pnlSplit.setDividerLocation(200);
    }

    private void exibirAnalise() {
        pnlSplit.setRightComponent(pnlAnalisePrVendaProd);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
    }

    private void ocultarPainelEvolucaoVendas() {
        pnlSplit.getRightComponent().setVisible(false);
    }

    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The row index is converted to the model index so the colour follows the right
                // object when the table is sorted or filtered.
                int aux = convertRowIndexToModel(row);
                Map ob = (Map) getObject(aux);
                TabelaPrecoBaseProduto r = (TabelaPrecoBaseProduto) ob.get("item");
                // Selected rows keep the selection colour. Otherwise a positive result paints
                // yellow, a negative one red, and zero leaves the default background.
                if (!isLineSelected(row)) {
                    if (precoInValido(r) > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    if (precoInValido(r) < 0) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; ++i) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Returns 0, meaning no highlight, when there is no item, no price analysis,
            // validation is switched off, or no scenario is marked as chosen.
            private int precoInValido(TabelaPrecoBaseProduto r) {

                if (r == null) {
                    return 0;
                }
                if (r.getAnalisePrecoVendaProd() == null) {
                    return 0;
                }
                if (!chcValidarPrecos.isSelected()) {
                    return 0;
                }

                AnalisePrVendaProdCen found = getCenarioEscolhido(r);
                if (found == null) {
                    return 0;
                }

                return CoreUtilityFactory.getUtilityTabelaPrecosBase().valorEstaDentroTolerancia(r, found);
            }
        };
    }

    private AnalisePrVendaProdCen getCenarioEscolhido(TabelaPrecoBaseProduto r) {
        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }

        // The first scenario with getCenarioEscolhido equal to 1 wins; if none is marked, null is
        // returned.
        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(i -> i.getCenarioEscolhido() == 1).findFirst();

        if (found.isPresent()) {
            return found.get();
        }

        return null;
    }

    private void atualizarPrecos(List selectedObjects) {
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        // A value of 0 decimal places is treated as 2, so rounding to whole units cannot be
        // requested here.
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0) {
            casasDec = 2;
        }
        for (TabelaPrecoBaseProduto tt : temp) {
            AnalisePrVendaProdCen found = getCenarioEscolhido(tt);
            // Items without a chosen scenario keep their current prices.
            if (found != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(found.getResultado(), casasDec));
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Each selected row is a map whose "item" entry holds the product line; the result keeps the
     * selection order.
     */
    private List getTabProdutos(List selectedObjects) {
        List<Map> h = selectedObjects;
        List temp = new LinkedList();
        for (Map map : h) {
            temp.add(map.get("item"));
        }
        return temp;
    }

    /**
     * opcaoValor 1 treats desconto as a percentage; any other value treats it as an absolute
     * amount. With a sale price of 50 and desconto 10: option 1 gives 45.0 and 10%, otherwise 40.0
     * and 20%. Results are rounded to 6 decimals.
     */
    private void calcularPrecoMinimo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double desconto) {
        Double valorMinimo = 0.0;
        Double percMinimo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - ((produto.getValorVenda() * desconto) / 100), 6);
            percMinimo = desconto;
        } else {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - desconto, 6);
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto * 100) / produto.getValorVenda(), 6);
        }
        // Negative results are clamped to zero: an absolute desconto of 60 on 50 gives 0.0, while
        // the percentage stays at 120.
        if (valorMinimo < 0.0) {
            valorMinimo = 0.0;
        }
        if (percMinimo < 0.0) {
            percMinimo = 0.0;
        }
        produto.setValorMinimo(valorMinimo);
        produto.setPercMinimo(percMinimo);
    }

    /**
     * opcaoValor 1 treats acrescimo as a percentage; any other value treats it as an absolute
     * amount. With a sale price of 50 and acrescimo 10: option 1 gives 55.0 and 10%, otherwise
     * 60.0 and 20%. Results are rounded to 6 decimals.
     */
    private void calcularPrecoMaximo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double acrescimo) {
        Double valorMaximo = 0.0;
        Double percMaximo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + ((produto.getValorVenda() * acrescimo) / 100), 6);
            percMaximo = acrescimo;
        } else {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + acrescimo, 6);
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo * 100) / produto.getValorVenda(), 6);
        }
        // A negative acrescimo can push the result below zero; it is then clamped to zero.
        if (valorMaximo < 0.0) {
            valorMaximo = 0.0;
        }
        if (percMaximo < 0.0) {
            percMaximo = 0.0;
        }
        produto.setValorMaximo(valorMaximo);
        produto.setPercMaximo(percMaximo);
    }

    private void removerItens() {
        int[] index = tblProdutos.getSelectedRows();
        boolean showMessage = false;
        // Walks the selection from the last index down so that each removal does not shift the
        // positions still to be visited.
        for (int i = index.length - 1; i >= 0; i--) {
            int j = index[i];
            HashMap h = (HashMap) tblProdutos.getObject(j);
            TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
            // Rows with a positive identificador are already saved and are left in place; only
            // unsaved rows are removed.
            if ((tbp.getIdentificador() != null) && (tbp.getIdentificador() > 0)) {
                showMessage = true;
            } else {
                tblProdutos.getObjects().remove(j);
                tblProdutos.repaint();
            }
        }
        if (showMessage) {
            DialogsHelper.showInfo("Alguns produtos já foram salvos e não é possível removê-los.");
        }
    }

    private void marcarDesmarcarAtivoItens() {
        // 1 = estado de edição
        if (getCurrentState() == 1) {
            // Yes activates and No deactivates every row, not only the selected ones; any other
            // answer changes nothing.
            int i = DialogsHelper.showQuestion("Deseja ativar todos os itens? Se sim, irá ativar todos. Se não, irá desativar todos.");
            if (i == JOptionPane.YES_OPTION) {
                marcarDesmarcarItens((short) 1);
            } else if (i == JOptionPane.NO_OPTION) {
                marcarDesmarcarItens((short) 0);
            }
        } else {
            DialogsHelper.showError("Esta opção só funcionará quando estiver em modo de edição!");
        }
    }

    private void marcarDesmarcarItens(final Short ativo) {
        for (HashMap h : tblProdutos.getObjects()) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setAtivo(ativo);
        }
        tblProdutos.repaint();
    }
}
