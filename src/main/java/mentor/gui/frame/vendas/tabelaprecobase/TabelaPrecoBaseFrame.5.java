package mentor.gui.frame.vendas.tabelaprecobase;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Price table panel. Rows of tblProdutos and tblGrupoProdutos are HashMaps with the keys "item"
 * (the entity), "valorCusto", "valorVenda" and "log", so every reader of these tables casts the
 * row to HashMap and takes "item".
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);
    private Timestamp dataAtualizacao;
    private List itensToDelete = new ArrayList();

    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();

    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    private UltimosCustosProdFrame pnlUltimosCustos;

    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblProdutos;
    private ContatoTable tblUF;

    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMinPreco;

    @Override
    public void print() {
        // Registers the individual and listing reports on the shared report frame before showing
        // it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualTabelaPrecoBaseFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.setVisible(true);
    }

    private Double getValorVenda(TabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        // Sale price is cost plus margin percent of cost. For example, a cost of 50 with a margin
        // of 20 gives 50 + 10 = 60. A null cost or margin fails when unboxed.
        Double valorVenda = valorCusto + ((valorCusto * margemLucro) / 100);
        return valorVenda;
    }

    private Double getMargemLucro(TabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        // A cost of zero or less leaves the margin at 0, which avoids a division by zero. For
        // example, a cost of 50 and a price of 60 give (10 * 100) / 50 = 20.
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / (valorCusto);
        }
        return margemLucro;
    }

    //Método para calcular o valor da Margem de Lucro para ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularMargemLucro(TabelaPrecoBaseProduto produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        //Somar
        if (operador.equals((short) 0)) {
            margemLucroProduto = margemLucroProduto + margemLucro;
            return margemLucroProduto;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else // Subtrair
        {
            margemLucroProduto = margemLucroProduto - margemLucro;
            return margemLucroProduto;
        }
    }

    //Método para calcular o valor de venda a ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularValorVenda(TabelaPrecoBaseProduto produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        //Percentual
        if (opcaoValor.equals((short) 1)) {
            // When opcaoValor is 1, the typed value is a percentage of the current sale price, not
            // an amount. For example, a price of 200 with a value of 10 gives 20. The operator is
            // then applied to that 20.
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        //Somar
        if (operador.equals((short) 0)) {
            valorVendaProduto = valorVendaProduto + valorVenda;
            return valorVendaProduto;
        } else if (operador.equals((short) 2)) {
            return valorVenda;
        } else //Subtrair
        {
            valorVendaProduto = valorVendaProduto - valorVenda;
            return valorVendaProduto;
        }
    }

    /**
     * Each row starts with a null "log". getLogsToSave collects only the rows whose log was set
     * later.
     */
    private List convertToHash(List<TabelaPrecoBaseProduto> produtos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseProduto t : produtos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    private List<LogAlteracaoTabPrecoBase> getLogsToSave() {
        List logs = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            // Rows without a log are skipped, so the result can be empty.
            LogAlteracaoTabPrecoBase log = (LogAlteracaoTabPrecoBase) h.get("log");
            if (log != null) {
                logs.add(log);
            }
        }
        return logs;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Pending deletions and the stock panel's table are reset with the screen, and the combos
        // are reloaded.
        itensToDelete = new ArrayList();
        pnlPrecoEstoque.setTabelaPrecoBase(null);
        initCombo();
    }

    private boolean verificaValoresTabela(TabelaPrecoBase vo) {
        for (TabelaPrecoBaseProduto produto : vo.getProdutos()) {
            // One product with a null or zero sale price rejects the whole table. An empty product
            // list passes.
            if ((produto.getValorVenda() == null) || (produto.getValorVenda() == 0D)) {
                return false;
            }
        }
        return true;
    }

    private List<TabelaPrecoBaseUF> getUfs(TabelaPrecoBase vo) {
        // Each UF gets its back-reference to vo before the table's own list is returned.
        for (Object o : tblUF.getObjects()) {
            ((TabelaPrecoBaseUF) o).setTabelaPrecoBase(vo);
        }
        return tblUF.getObjects();
    }

    private void showUltimosCustos(TabelaPrecoBaseProduto t) {
        pnlUltimosCustos.showUltimosCustos(t.getProduto());
    }

    private void showAnalisePreco(TabelaPrecoBaseProduto t) {
        // Nothing is shown unless a table is loaded and a product row is selected.
        if (currentObject == null || tblProdutos.getSelectedObject() == null) {
            return;
        }
        // With a linked price analysis the panel shows it. Otherwise the panel is cleared and its
        // object set to null before refreshing, so no earlier analysis stays visible.
        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    private void showUltimosPrecos(TabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        // Evolution is shown for the loaded table and the given product. It does nothing while no
        // table is loaded.
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto((TabelaPrecoBase) currentObject, t.getProduto(), (short) 0, null, null);
    }

    private void vincularPreTabela() {
        // The linking work is handed to MainFrame as a MentorRunnable instead of running here
        // directly.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Vinculando tabela preços") {
            @Override
            public void run() {
                vincularPreTabelaInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    private void vincularPreTabelaInternal() {
        try {
            PreTabelaPrecoBase pre = (PreTabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase());
            if (pre == null) {
                DialogsHelper.showInfo("Selecione uma pré-tabela a ser vinculada.");
                return;
            }
            TabelaPrecoBase tab = (TabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
            if (tab == null) {
                DialogsHelper.showInfo("Selecione uma tabela base.");
                return;
            }
            // The estimated date is compared with today at midnight, so a pre-table dated today
            // goes through without the question. Any answer other than 0 cancels.
            if (pre.getDataEstimada().after(DateUtil.dataSemHora(new Date()))) {
                if (DialogsHelper.showQuestion("A pré-tabela selecionada possui data prevista maior que a atual. Continuar?") != 0) {
                    return;
                }
            }
            if (pre.getTabelaVinculada() != null) {
                DialogsHelper.showInfo("Pré-tabela já foi vinculada a uma tabela base.");
                return;
            }
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("preTabela", pre);
            context.setAttribute("tabelaPrecoBase", tab);
            // The service result replaces currentObject. A failure is logged and reported, and
            // currentObject is left unchanged.
            currentObject = CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, ServiceTabelaPrecoBase.VINCULAR_PRE_TAB_PRECOS);
            DialogsHelper.showInfo("Tabela de preços vinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao vincular a tabela de preços.");
        }
    }

    private Double getValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + ((valorCusto * margemLucro) / 100);
        return valorVenda;
    }

    private Double getMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / (valorCusto);
        }
        return margemLucro;
    }

    // Método para calcular o valor da Margem de Lucro para ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        //Somar
        if (operador.equals((short) 0)) {
            margemLucroProduto = margemLucroProduto + margemLucro;
            return margemLucroProduto;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else // Subtrair
        {
            margemLucroProduto = margemLucroProduto - margemLucro;
            return margemLucroProduto;
        }
    }

    // Método para calcular o valor de venda a ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        //Percentual
        if (opcaoValor.equals((short) 1)) {
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        //Somar
        if (operador.equals((short) 0)) {
            valorVendaProduto = valorVendaProduto + valorVenda;
            return valorVendaProduto;
        } else if (operador.equals((short) 2)) {
            return valorVenda;
        } else //Subtrair
        {
            valorVendaProduto = valorVendaProduto - valorVenda;
            return valorVendaProduto;
        }
    }

    private void pesquisarGrupoProdutos() {
        List ob = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGrupoProdutos());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            GrupoProdutos p = (GrupoProdutos) o;
            // A group already in the table is skipped. One error is shown after the loop, and the
            // groups that are not duplicates are still added.
            if (existeGrupoProdutoTab(p) == false) {
                TabelaPrecoBaseGrupoProdutos t = new TabelaPrecoBaseGrupoProdutos();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0D);
                t.setValorCusto(0D);
                if (t.getValorVenda() != null) {
                    t.setValorVenda(0D);
                }
                if (t.getValorCusto() != null) {
                    t.setValorVenda(0D);
                }

                // New group rows start with zero cost. The minimum, maximum, commission and margin
                // percentages come from the screen fields.
                t.setGrupoProdutos(p);
                t.setValorVenda(this.getValorVendaGrupoProdutos(t));
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns grupo de produtos já foram adicionados a tabela.");
        }
        tblGrupoProdutos.addRows(convertToHashGrupoProdutos(aux), true);
    }

    private boolean existeGrupoProdutoTab(GrupoProdutos p) {
        boolean aux = false;
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            // Duplicate detection relies on GrupoProdutos.equals.
            if (t.getGrupoProdutos().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    private void alterarPrecoVendasGrupoProdutos() {
        List itensPrecosAlterados = new ArrayList();
        HashMap h = AlterarPrecoVendaDialog.showDialog();
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");
        // With no manufacturer, species or subspecies filter, only the selected rows are changed.
        // An empty selection shows the message, and the loop then does nothing.
        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                // The price is set first and the margin is derived from the new price. The margin
                // path does the reverse, so each pair stays consistent.
                grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itensPrecosAlterados.add(hash);
            }
        } else {
            // With a filter, every row is tested. Each filter that is set must match the group's
            // characteristic, so the filters combine as AND.
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                } 
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                
                if (aux) {
                    grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                    grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        // Items are changed in place inside the row maps, so only a repaint is needed to show the
        // new values.
        tblGrupoProdutos.repaint();
    }

    private void alterarMargemLucroGrupoProdutos() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        // A null result from the dialog ends the method without any change.
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");
        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                // The margin is set first and the price is recomputed from it with the row's
                // current cost.
                grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");

                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                } 
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                    grupoProdutos.setValorVenda(this.getValorVendaGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblGrupoProdutos.repaint();
    }

    private List convertToHashGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseGrupoProdutos t : grupoProdutos) {
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    /**
     * Sets the back-reference to vo on each group item and returns the items in table order.
     */
    private List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }
}
