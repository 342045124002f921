/*
 * Splits a sales order in two when either its expedition or the available stock covers only part
 * of it. dividirPedidoExpedicao moves what the expedition packed into a new order, moves the
 * expedition to that order, and leaves the rest on the old order. dividirPedidoConformeEstoque
 * moves each item's stock shortfall into a new order and gives it a copied expedition. Both follow
 * the same path: copy the header with convertPedido, build the new items, recalculate values and
 * create titles for each order, reduce the old order, then save through salvarPedido and the DAOs
 * before flushing and clearing the session. Order grade quantities are in the item's unit, so they
 * are multiplied by fatorConversao before being compared with expedition quantities.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Holds no fields: all state lives in the entities passed in, the DAO session and the global
 * options read from StaticObjects, so one instance can be reused across calls.
 */
class DividirPedido {

    /**
     * Builds per-grade totals for the shipped and the ordered side and splits only when they
     * differ. Example with factor 1: ordered 10 of a grade and shipped 6 gives a new order with 6
     * that takes over the expedition, and the old order keeps 4. Returns the saved expedition, or
     * the one received when no split is needed.
     */
    public Expedicao dividirPedidoExpedicao(Expedicao exp, OpcoesFinanceiras op) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase {
        Pedido p = exp.getPedido();
        // Raw map from GradeCor to the shipped quantity, in expedition units.
        HashMap h = getResumoGradeCorExpedicao(exp.getEmbalagemExpedicao());
        // Same kind of map for the order, already multiplied by fatorConversao so both maps can be
        // compared directly.
        HashMap h1 = getResumoGradeCorPedido(p.getItemPedido());
        if (ehNecessarioDividirPedido(h, h1)) {
            //gerar pedido com os novos dados
            Set<GradeCor> keys = h.keySet();
            List<ItemPedido> itens = new ArrayList<>();
            // Groups shipped grades by their source item, so two shipped grades of one order item
            // become one new item with two grades rather than two new items.
            HashMap<ItemPedido, ItemPedido> novosPorItem = new HashMap<>();
            for (Object o : keys) {
                GradeCor g = (GradeCor) o;
                Double qtdExp = (Double) h.get(o);
                GradeItemPedido gi = getGradeItemPedido(g, p);
                ItemPedido itemNovo = novosPorItem.get(gi.getItemPedido());
                if (itemNovo == null) {
                    // Cast needed because getNewItemPedido is declared to return Object.
                    itemNovo = (ItemPedido) getNewItemPedido(gi, qtdExp);
                    novosPorItem.put(gi.getItemPedido(), itemNovo);
                    itens.add(itemNovo);
                } else {
                    // A throwaway item is built only to borrow its single grade; that grade still
                    // points at the throwaway item until atualizaItens relinks every grade to the
                    // item that holds it.
                    itemNovo.getGradeItemPedido().addAll(((ItemPedido) getNewItemPedido(gi, qtdExp)).getGradeItemPedido());
                }
            }
            //novo pedido
            Pedido novo = convertPedido(p);
            // Sets the order link on the new items and their totals before calcularValoresPedido
            // reads them.
            novo.setItemPedido(atualizaItens(itens, novo));
            calcularValoresPedido(novo);
            criarTitulos(novo, op);
            //pedido velho
            processaPedidoOld(p, h, op);
            // The old order is saved without the expedition link, since the expedition is moved to
            // the new order below.
            p.setExpedicao(null);
            DAOFactory.getInstance().getPedidoDAO().evict(p);
            // salvarPedido returns the order from the validation result, so the reference is
            // replaced.
            p = salvarPedido(p);
            
            DAOFactory.getInstance().getPedidoDAO().evict(exp);
            // The new order is saved before the expedition points at it, so the expedition refers
            // to the saved instance.
            novo = (Pedido) DAOFactory.getInstance().getPedidoDAO().saveOrUpdate(novo);
            exp.setPedido(novo);
            exp = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(exp);
            System.out.println("");
            // Flush runs before clear so pending changes are written before the session is
            // emptied.
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();

        }
        return exp;
    }

    /**
     * Copies the header fields of an order into a new one; items are left for the caller to set.
     * Values such as ValorTotal are copied as they are, and both callers recompute them with
     * calcularValoresPedido once items are set. The billing forecast date is set to the current
     * time instead of being copied.
     */
    private Pedido convertPedido(Pedido p) {
        Pedido novo = new Pedido();
        novo.setMeioPagamento(p.getMeioPagamento());
        novo.setCodigoPedido(p.getCodigoPedido());
        novo.setCondPagMut(p.getCondPagMut());
        novo.setCondicoesPagamento(p.getCondicoesPagamento());
        novo.setDataCadastro(p.getDataCadastro());
        novo.setDataEmissao(p.getDataEmissao());
        novo.setDataPrevisaoSaida(p.getDataPrevisaoSaida());
        novo.setEmpresa(p.getEmpresa());
        novo.setNaturezaOperacao(p.getNaturezaOperacao());
        novo.setNrPedidoCliente(p.getNrPedidoCliente());
        novo.setObservacao(p.getObservacao());
        novo.setPercDesconto(p.getPercDesconto());
        novo.setPercDespAcessoria(p.getPercDespAcessoria());
        novo.setPercFrete(p.getPercFrete());
        novo.setPercSeguro(p.getPercSeguro());
        novo.setRepresentante(p.getRepresentante());
        novo.setSituacaoPedido(p.getSituacaoPedido());
        novo.setTipoFrete(p.getTipoFrete());
        novo.setTransportador(p.getTransportador());
        novo.setTransportadorRedes(p.getTransportadorRedes());
        novo.setUnidadeFatCliente(p.getUnidadeFatCliente());
        novo.setValorBancoCredito(p.getValorBancoCredito());
        novo.setValorDesconto(p.getValorDesconto());
        novo.setValorDespAcessoria(p.getValorDespAcessoria());
        novo.setValorFrete(p.getValorFrete());
        novo.setValorSeguro(p.getValorSeguro());
        novo.setValorTotal(p.getValorTotal());
        novo.setValorTotalBruto(p.getValorTotalBruto());
        novo.setPercDescFinanceiro(p.getPercDescFinanceiro());
        novo.setDataPrevisaoFat(new Date());
        copiarObservacoes(novo, p);
        return novo;
    }

    /**
     * Builds new observation objects linked to the new order rather than reusing the old ones, so
     * the two orders do not share observation rows.
     */
    private void copiarObservacoes(Pedido novo, Pedido p) {
        List<ObservacaoPedidoFaturamento> obs = new ArrayList<>();
        for (Object ob : p.getObservacoes()) {
            ObservacaoPedidoFaturamento g = new ObservacaoPedidoFaturamento();
            ObservacaoPedidoFaturamento o = (ObservacaoPedidoFaturamento) ob;
            g.setObservacao(o.getObservacao());
            g.setObservacaoFaturamento(o.getObservacaoFaturamento());
            g.setPedido(novo);
            obs.add(g);
        }
        novo.setObservacoes(obs);
    }

    /**
     * Scans items in list order and returns the first grade whose GradeCor equals g; when the same
     * GradeCor appears in several items, the first one found receives the whole shipped quantity.
     */
    private GradeItemPedido getGradeItemPedido(GradeCor g, Pedido old) throws ExceptionService {
        for (ItemPedido i : old.getItemPedido()) {
            for (GradeItemPedido gi : i.getGradeItemPedido()) {
                if (gi.getGradeCor().equals(g)) {
                    return gi;
                }
            }
        }
        // Reached when a shipped grade is absent from the order; ehNecessarioDividirPedido returns
        // true for that case, so the split stops here.
        throw new ExceptionService("A grade do pedido " + g.getProdutoGrade().getProduto().getIdentificador() + " que consta na expedição não existe no pedido.");
    }

    /**
     * The new item keeps a transient link to its source item and copies only the shipped grade.
     */
    private Object getNewItemPedido(GradeItemPedido gi, Double qtdExp) {
        ItemPedido i = new ItemPedido();
        ItemPedido old = gi.getItemPedido();
        i.setNrItemPedido(old.getNrItemPedido());
        i.setNrPedido(old.getNrPedido());
        i.setItemOrigTransient(old);
        i.setModeloFiscal(old.getModeloFiscal());
        i.setPercComissao(old.getPercComissao());
        i.setPercDesconto(old.getPercDesconto());
        i.setPercDespesaAcessoria(old.getPercDespesaAcessoria());
        i.setPercFrete(old.getPercFrete());
        i.setPercSeguro(old.getPercSeguro());
        i.setProduto(old.getProduto());
        i.setUnidadeMedida(old.getUnidadeMedida());
        i.setTabDesFinancProduto(old.getTabDesFinancProduto());
        i.setValorDescFinanceiro(old.getValorDescFinanceiro());
        i.setValorMaximo(old.getValorMaximo());
        i.setValorMinimo(old.getValorMinimo());
        i.setValorUnitario(old.getValorUnitario());
        i.setFatorConversao(old.getFatorConversao());
        i.setPrazoEntrega(old.getPrazoEntrega());
        i.setClassificacaoVendas(old.getClassificacaoVendas());
        i.setNrSequencial(old.getNrSequencial());
        i.setTipoTabPreco(old.getTipoTabPreco());
        i.setFormTabDinCalcComissao(old.getFormTabDinCalcComissao());
        i.setFormTabDinCalcPreco(old.getFormTabDinCalcPreco());

        List<GradeItemPedido> grades = new ArrayList<>();
        // A GradeItemPedido is created on every pass but only the one built for gi is kept, so the
        // new item always holds exactly one grade.
        for (Object ob : old.getGradeItemPedido()) {
            GradeItemPedido gNew = new GradeItemPedido();
            GradeItemPedido g = (GradeItemPedido) ob;
            // Compares by reference, not equals, so only the very grade found by
            // getGradeItemPedido is copied.
            if (g != gi) {
                continue;
            }
            gNew.setGradeCor(g.getGradeCor());
            gNew.setIdentificador(null);
            gNew.setItemPedido(i);
            // Converts back to the order's unit, e.g. 60 shipped with factor 12 gives 5. The
            // shipped grade gets this quantity, and its planning rows copy it too.
            gNew.setQuantidade(qtdExp / i.getFatorConversao());

            // Copies each production planning link of the shipped grade, pointing at the new grade
            // instead of the old one.
            for (ItemPlanProdLinProdGrPedido itPrOld : g.getItensPlanProdLinProd()) {
                ItemPlanProdLinProdGrPedido itPrNew = new ItemPlanProdLinProdGrPedido();
                itPrNew.setGradeItemPedido(gNew);
                itPrNew.setItemPlanejamentoProdLinProd(itPrOld.getItemPlanejamentoProdLinProd());
                itPrNew.setQuantidade(gNew.getQuantidade());
                gNew.getItensPlanProdLinProd().add(itPrNew);
            }
            grades.add(gNew);
        }

        i.setGradeItemPedido(grades);
        return i;
    }

    /**
     * Links each item to the order, relinks each grade to its item, which repairs the grades
     * merged in dividirPedidoExpedicao, and sets the item total to the sum of its grades, e.g.
     * grades 5 and 3 give 8.
     */
    private List<ItemPedido> atualizaItens(List<ItemPedido> itens, Pedido p) {
        for (ItemPedido i : itens) {
            i.setPedido(p);
            double qtd = 0;
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                g.setItemPedido(i);
                qtd += g.getQuantidade();
            }
            i.setQuantidadeTotal(qtd);
        }
        return itens;
    }

    /**
     * Removes the shipped quantities in map grades from the old order, taking whole grades when
     * the shipment covers them and reducing the grade otherwise. The map is rewritten as it goes,
     * so each value holds what still has to be removed and the next item only sees that remainder.
     * Items left without grades are dropped, then values and titles are recalculated.
     */
    private void processaPedidoOld(Pedido p, HashMap grades, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos, ExceptionService {
        Set<GradeCor> keys = grades.keySet();
        for (Object o : keys) {
            GradeCor g = (GradeCor) o;
            for (ItemPedido i : p.getItemPedido()) {
                // Read inside the item loop so each item sees the remainder left by the previous
                // one; zero means this grade is already fully removed.
                Double qtd = (Double) grades.get(o);
                if (qtd > 0) {
                    //alterando velho
                    //removendo a quantidade da grade
                    List<GradeItemPedido> grToRemove = new ArrayList<>();
                    Double qtdeTotal = 0.;
                    // Converts to the item's unit, e.g. 60 shipped with factor 12 gives 5.
                    Double qtdeConvertida = qtd / i.getFatorConversao();
                    for (GradeItemPedido gr : i.getGradeItemPedido()) {
                        if (gr.getGradeCor().equals(g)) {
                            // The grade is covered: with 5 to remove and a grade of 4, the grade
                            // is dropped and 60 - 4 * 12 = 12 stays in the map for the next item.
                            if (qtdeConvertida >= gr.getQuantidade()) {
                                grToRemove.add(gr);
                                grades.put(g, qtd - gr.getQuantidade() * i.getFatorConversao());
                                // Skips adding the dropped grade to the item total.
                                continue;
                            } else {
                                // Partial removal: with 5 to remove and a grade of 8, the grade
                                // keeps 3 and nothing is left in the map.
                                gr.setQuantidade(gr.getQuantidade() - qtdeConvertida);
                                grades.put(g, 0.);
                            }
                        }
                        // Item total is rebuilt from the remaining grade quantities, including
                        // grades of other colours that were not touched.
                        qtdeTotal += gr.getQuantidade();
                    }
                    i.setQuantidadeTotal(qtdeTotal);
                    // Removal happens after the loop so the grade list is not changed while it is
                    // being iterated.
                    i.getGradeItemPedido().removeAll(grToRemove);
                }
            }
        }
        //removendo itens sem nada
        List<ItemPedido> itemToRemove = new ArrayList<>();
        for (ItemPedido i : p.getItemPedido()) {
            if (i.getGradeItemPedido().isEmpty()) {
                itemToRemove.add(i);
            }
        }
        // Removal after the loop, for the same reason as with the grades.
        p.getItemPedido().removeAll(itemToRemove);
        calcularValoresPedido(p);
        criarTitulos(p, op);
    }

    /**
     * Sums order quantities per GradeCor across all items in expedition units, e.g. 5 with factor
     * 12 counts as 60; keys depend on GradeCor equals and hashCode.
     */
    private HashMap getResumoGradeCorPedido(List<ItemPedido> itemPedido) {
        HashMap<GradeCor, Double> h = new HashMap<GradeCor, Double>();
        for (ItemPedido e : itemPedido) {
            for (GradeItemPedido i : e.getGradeItemPedido()) {
                if (h.containsKey(i.getGradeCor())) {
                    h.put(i.getGradeCor(), h.get(i.getGradeCor()) + (i.getQuantidade() * i.getItemPedido().getFatorConversao()));
                } else {
                    h.put(i.getGradeCor(), i.getQuantidade() * i.getItemPedido().getFatorConversao());
                }
            }
        }
        return h;
    }

    /**
     * Sums packed quantities per GradeCor across all packages of the expedition.
     */
    private HashMap getResumoGradeCorExpedicao(List<EmbalagemExpedicao> emb) {
        HashMap<GradeCor, Double> h = new HashMap<GradeCor, Double>();
        for (EmbalagemExpedicao e : emb) {
            for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                if (h.containsKey(i.getGradeCor())) {
                    h.put(i.getGradeCor(), h.get(i.getGradeCor()) + i.getQuantidade());
                } else {
                    h.put(i.getGradeCor(), i.getQuantidade());
                }
            }
        }
        return h;
    }

    /**
     * Throws when any shipped grade exceeds the order. Returns true when a shipped grade is
     * missing from the order or falls short of it, and stops checking at the first such grade.
     */
    private boolean ehNecessarioDividirPedido(HashMap hExp, HashMap hPed) throws ExceptionService {
        Set<GradeCor> keys = hExp.keySet();
        for (Object o : keys) {
            Double qtd = (Double) hExp.get(o);
            Double qtdPed = (Double) hPed.get(o);
            if (qtdPed == null) {
                return true;
            }
            if (qtd > qtdPed) {
                throw new ExceptionService("A quantidade da expedição é maior que a quantidade do pedido. " + ((GradeCor) o).getProdutoGrade().getProduto().getIdentificador() + " - " + ((GradeCor) o).getProdutoGrade().getProduto().getNome());
            } else if (qtd < qtdPed) {
                return true;
            }
        }
        //verificar se esta faltando algum item
        return hExp.keySet().size() != hPed.keySet().size();
    }

    /**
     * Recalculates the order values with the global billing options.
     */
    private void calcularValoresPedido(Pedido ped) throws ExceptionService {
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, opcoes);
    }

    private void criarTitulos(Pedido novo, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(novo, op);
    }

    /**
     * Moves each item's stock shortfall into a new order and reduces the old order by the same
     * amounts. The old expedition stays with the old order; the new order gets a copy of the
     * expedition and both get their package weights recomputed. Returns the saved old expedition;
     * nothing is saved when no item is short.
     */
    public Expedicao dividirPedidoConformeEstoque(Expedicao expedicaoOld, OpcoesFinanceiras opFin, OpcoesFaturamento opFat) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase {
        Pedido pedidoOld = expedicaoOld.getPedido();
        // Map from old item to its shortfall; empty when every item is covered by stock.
        HashMap h = verificaItensComEstoque(pedidoOld, opFat);

        if (h.size() > 0) {
            List<ItemPedido> novosItens = new ArrayList<>();
            for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                Double diferenca = (Double) h.get(itemOld);
                // Only items with a positive shortfall are copied into the new order.
                if ((diferenca != null) && (diferenca > 0)) {
                    ItemPedido itemNew = createNewItemPedido(itemOld, diferenca);
                    novosItens.add(itemNew);
                }
            }
            Pedido pedidoNew = null;
            if (!novosItens.isEmpty()) {
                pedidoNew = convertPedido(pedidoOld);
                pedidoNew.setItemPedido(getNovosItensPedido(novosItens, pedidoNew));
                calcularValoresPedido(pedidoNew);
                criarTitulos(pedidoNew, opFin);
                // Runs after the new order has its items, because the reduction matches old items
                // against the new ones.
                processaPedidoOld(pedidoOld, pedidoNew, opFin);
                // Weight is recomputed from the reduced old order.
                calcularPesoExpedicao(expedicaoOld, pedidoOld);
            }
            // The old order is saved without its expedition link; the expedition is then pointed
            // at the saved order and saved itself.
            pedidoOld.setExpedicao(null);
            DAOFactory.getInstance().getPedidoDAO().evict(pedidoOld);
            pedidoOld = salvarPedido(pedidoOld);
            DAOFactory.getInstance().getPedidoDAO().evict(expedicaoOld);
            expedicaoOld.setPedido(pedidoOld);
            expedicaoOld = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicaoOld);
            if (pedidoNew != null) {
                // Copy of the old expedition's packages for the new order; its weight is then
                // spread from the new order's quantities.
                Expedicao expedicaoNew = gerarExpedicao(expedicaoOld);
                calcularPesoExpedicao(expedicaoNew, pedidoNew);
                DAOFactory.getInstance().getPedidoDAO().evict(expedicaoNew);
                pedidoNew = salvarPedido(pedidoNew);
                expedicaoNew.setPedido(pedidoNew);
                expedicaoNew = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicaoNew);
            }
            System.out.println("");
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();
        }
        return expedicaoOld;
    }

    /**
     * Returns a map from item to shortfall, i.e. ordered total minus stock balance, only for items
     * whose balance is below their total.
     */
    private HashMap verificaItensComEstoque(Pedido p, OpcoesFaturamento opFat) {
        CentroEstoque centroEstoque = opFat.getCentroEstoqueFat();
        Date dataEmissao = p.getDataEmissao();
        HashMap h = new HashMap();
        for (ItemPedido i : p.getItemPedido()) {
            try {
                // Balance is queried per product as of the order's emission date, in the billing
                // stock centre from opFat and for the logged company.
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(i.getProduto(), null, dataEmissao, centroEstoque, StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);

                // E.g. total 10 with a balance of 7 stores 3; a balance of 10 or more stores
                // nothing.
                if (saldo.getQuantidade() < i.getQuantidadeTotal()) {
                    h.put(i, i.getQuantidadeTotal() - saldo.getQuantidade());
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(DividirPedido.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return h;
    }

    /**
     * Copies the old item and gives the copy the shortfall quantity, spread over copies of its
     * grades and their planning links.
     */
    private ItemPedido createNewItemPedido(ItemPedido old, Double diferenca) throws ExceptionService {
        ItemPedido itemNew = new ItemPedido();

        itemNew.setItemCotacaoVendas(old.getItemCotacaoVendas());
        itemNew.setBonusRepItem(old.getBonusRepItem());
        itemNew.setCentroEstoque(old.getCentroEstoque());
        itemNew.setClassificacaoVendas(old.getClassificacaoVendas());
        itemNew.setCodigoAux(old.getCodigoAux());
        itemNew.setDescontoItem(old.getDescontoItem());
        itemNew.setDescricaoAux(old.getDescricaoAux());
        itemNew.setDespAcessItem(old.getDespAcessItem());
        itemNew.setFatorConversao(old.getFatorConversao());
        itemNew.setFreteItem(old.getFreteItem());
        itemNew.setInfoAdicionalItem(old.getInfoAdicionalItem());
        itemNew.setInfoAdicionalItemAux(old.getInfoAdicionalItemAux());
        itemNew.setLancCampVendas(old.getLancCampVendas());
        itemNew.setModeloFiscal(old.getModeloFiscal());
        itemNew.setNrItemPedido(old.getNrItemPedido());
        itemNew.setNrSequencial(old.getNrSequencial());
        itemNew.setPercBonusRep(old.getPercBonusRep());
        itemNew.setPercComissao(old.getPercComissao());
        itemNew.setPercDesconto(old.getPercDesconto());
        itemNew.setPercDespesaAcessoria(old.getPercDespesaAcessoria());
        itemNew.setPercFrete(old.getPercFrete());
        itemNew.setPercSeguro(old.getPercSeguro());
        itemNew.setPrazoEntrega(old.getPrazoEntrega());
        itemNew.setProduto(old.getProduto());
        itemNew.setQuantidadeTotal(old.getQuantidadeTotal());
        itemNew.setSeguroItem(old.getSeguroItem());
        itemNew.setTipoCondicao(old.getTipoCondicao());
        itemNew.setTabDesFinancProduto(old.getTabDesFinancProduto());
        itemNew.setTipoDesconto(old.getTipoDesconto());
        itemNew.setTipoDespAcessoria(old.getTipoDespAcessoria());
        itemNew.setTipoFrete(old.getTipoFrete());
        itemNew.setTipoSeguro(old.getTipoSeguro());
        itemNew.setUnidadeMedida(old.getUnidadeMedida());
        itemNew.setValorBancoCredito(old.getValorBancoCredito());
        itemNew.setValorDescFinanceiro(old.getValorDescFinanceiro());
        itemNew.setValorDesconto(old.getValorDesconto());
        itemNew.setValorDespesaAcessoria(old.getValorDespesaAcessoria());
        itemNew.setValorFabrica(old.getValorFabrica());
        itemNew.setValorFrete(old.getValorFrete());
        itemNew.setValorMaximo(old.getValorMaximo());
        itemNew.setValorMinimo(old.getValorMinimo());
        itemNew.setValorSeguro(old.getValorSeguro());
        itemNew.setValorSugerido(old.getValorSugerido());
        itemNew.setValorTotal(old.getValorTotal());
        itemNew.setValorTotalBruto(old.getValorTotalBruto());
        itemNew.setValorTotalComImpostos(old.getValorTotalComImpostos());
        itemNew.setValorUnitario(old.getValorUnitario());

        // Replaces the total copied above with the shortfall. The grades below share it in order,
        // each taking at most its own quantity, and their planning rows copy that share.
        itemNew.setQuantidadeTotal(diferenca);
        itemNew.setTipoTabPreco(old.getTipoTabPreco());
        itemNew.setFormTabDinCalcComissao(old.getFormTabDinCalcComissao());
        itemNew.setFormTabDinCalcPreco(old.getFormTabDinCalcPreco());

        List<GradeItemPedido> grades = new ArrayList<>();
        Double restante = diferenca;
        for (GradeItemPedido g : old.getGradeItemPedido()) {
            // Shortfall 3 over grades of 2, 4 and 5 gives 2, 1 and 0; grades after the shortfall
            // runs out are still copied, with quantity 0.
            Double qtdGrade = Math.min(restante, g.getQuantidade());
            restante -= qtdGrade;
            GradeItemPedido gg = new GradeItemPedido();
            gg.setIdentificador(null);
            gg.setGradeCor(g.getGradeCor());
            gg.setQuantidade(qtdGrade);  //qtd soh vai pra proxima grade/item no proximo pedido.!
            gg.setReservarEstoque(g.getReservarEstoque());
            gg.setItemPedido(itemNew);
            grades.add(gg);

            // Both kinds of planning link are copied with the grade's share, pointing at the new
            // grade.
            for (ItemPlanProdLinProdGrPedido itPrOld : g.getItensPlanProdLinProd()) {
                ItemPlanProdLinProdGrPedido itPrNew = new ItemPlanProdLinProdGrPedido();
                itPrNew.setGradeItemPedido(gg);
                itPrNew.setItemPlanejamentoProdLinProd(itPrOld.getItemPlanejamentoProdLinProd());
                itPrNew.setQuantidade(qtdGrade);
                gg.getItensPlanProdLinProd().add(itPrNew);
            }

            for (ItemPlanProdEncProdGrPedido itPrOld : g.getItensPlanProdEncProd()) {
                ItemPlanProdEncProdGrPedido itPrNew = new ItemPlanProdEncProdGrPedido();
                itPrNew.setGradeItemPedido(gg);
                itPrNew.setItemPlanejamentoProdEncProd(itPrOld.getItemPlanejamentoProdEncProd());
                itPrNew.setQuantidade(qtdGrade);
                gg.getItensPlanProdEncProd().add(itPrNew);
            }
        }
        itemNew.setGradeItemPedido(grades);
        return itemNew;
    }

    /**
     * Matches items by product and sequential number, so each old item is reduced by its new
     * item's total, and each grade by the matching new grade's quantity.
     * Example: total 10 with shortfall 3 leaves 7.
     */
    private void processaPedidoOld(Pedido pedOld, Pedido pedNew, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos, ExceptionService {
        for (ItemPedido itemNew : pedNew.getItemPedido()) {
            for (ItemPedido itemOld : pedOld.getItemPedido()) {
                // Objects.equals lets two null sequential numbers match each other, while product
                // equality is called on the new item's product.
                if (itemNew.getProduto().equals(itemOld.getProduto()) && Objects.equals(itemNew.getNrSequencial(), itemOld.getNrSequencial())) {
                    itemOld.setQuantidadeTotal(itemOld.getQuantidadeTotal() - itemNew.getQuantidadeTotal());
                    for (GradeItemPedido gradeOld : itemOld.getGradeItemPedido()) {
                        for (GradeItemPedido gradeNew : itemNew.getGradeItemPedido()) {
                            if (gradeNew.getGradeCor().equals(gradeOld.getGradeCor())) {
                                // Every old grade with the same GradeCor is reduced by the new
                                // grade's quantity; grades that reach 0 are kept.
                                gradeOld.setQuantidade(gradeOld.getQuantidade() - gradeNew.getQuantidade());
                            }
                        }
                    }
                }
            }
        }
        // An item goes when it has no grades or its total has dropped to 0 or less, e.g. total 10
        // with shortfall 10.
        List<ItemPedido> itemToRemove = new ArrayList<>();
        for (ItemPedido i : pedOld.getItemPedido()) {
            if (i.getGradeItemPedido().isEmpty()) {
                itemToRemove.add(i);
            } else if (i.getQuantidadeTotal() <= 0) {
                itemToRemove.add(i);
            }
        }
        pedOld.getItemPedido().removeAll(itemToRemove);
        calcularValoresPedido(pedOld);
        criarTitulos(pedOld, op);
    }

    /**
     * Copies the expedition header, packages and packed items into new objects linked to the new
     * parents; the order link is left for the caller to set.
     */
    private Expedicao gerarExpedicao(Expedicao expOld) {
        Expedicao expNew = new Expedicao();
        expNew.setConferida(expOld.getConferida());
        expNew.setDataCadastro(expOld.getDataCadastro());
        expNew.setDataAtualizacao(expOld.getDataAtualizacao());
        // This shares the old package list for a moment; it is replaced below with the copied
        // packages.
        expNew.setEmbalagemExpedicao(expOld.getEmbalagemExpedicao());
        expNew.setEmpresa(expOld.getEmpresa());
        expNew.setUsuario(expOld.getUsuario());

        List<EmbalagemExpedicao> embalagens = new ArrayList<>();
        for (EmbalagemExpedicao embOld : expOld.getEmbalagemExpedicao()) {
            EmbalagemExpedicao embNew = new EmbalagemExpedicao();
            embNew.setDataConferencia(embOld.getDataConferencia());
            embNew.setEmbalagem(embOld.getEmbalagem());
            embNew.setEmbalagemProdOS(embOld.getEmbalagemProdOS());
            embNew.setExpedicao(expNew);
            embNew.setLacraEmbalagem(embOld.getLacraEmbalagem());
            embNew.setNrEmbalagem(embOld.getNrEmbalagem());
            embNew.setOpcaoCaixa(embOld.getOpcaoCaixa());
            embNew.setPesoBruto(embOld.getPesoBruto());
            embNew.setPesoLiquido(embOld.getPesoLiquido());
            embNew.setUsuario(embOld.getUsuario());
            embNew.setVolume(embOld.getVolume());
            embNew.setVolumeUtilizado(embOld.getVolumeUtilizado());
            List<ItemEmbalagemExpedicao> itens = new ArrayList<>();
            // Packed quantities are copied unchanged from the old package.
            for (ItemEmbalagemExpedicao itemOld : embOld.getItemEmbalagemExpedicao()) {
                ItemEmbalagemExpedicao itemNew = new ItemEmbalagemExpedicao();
                itemNew.setEmbalagemExpedicao(embNew);
                itemNew.setGradeCor(itemOld.getGradeCor());
                itemNew.setQuantidade(itemOld.getQuantidade());
                itens.add(itemNew);
            }
            embNew.setItemEmbalagemExpedicao(itens);
            embalagens.add(embNew);
        }
        expNew.setEmbalagemExpedicao(embalagens);
        return expNew;
    }

    /**
     * Sets the order link on each item and returns the same list, not a copy.
     */
    private List<ItemPedido> getNovosItensPedido(List<ItemPedido> novosItens, Pedido pedidoNew) {
        for (ItemPedido i : novosItens) {
            i.setPedido(pedidoNew);
        }
        return novosItens;
    }

    /**
     * Net weight is the sum of item total times product unit weight, split evenly over the
     * packages, e.g. 10 * 0.5 + 4 * 2 = 13 over two packages gives 6.5 each. With no packages
     * nothing is changed, which also avoids dividing by zero.
     */
    private void calcularPesoExpedicao(Expedicao expedicao, Pedido pedido) {
        Double pesoLiquido = 0.;
        for (ItemPedido i : pedido.getItemPedido()) {
            pesoLiquido += (i.getQuantidadeTotal() * i.getProduto().getPesoUnitario());
        }
        int qtde = expedicao.getEmbalagemExpedicao().size();
        if (qtde > 0) {
            Double pesoEmbalagem = pesoLiquido / qtde;
            for (EmbalagemExpedicao e : expedicao.getEmbalagemExpedicao()) {
                e.setPesoLiquido(pesoEmbalagem);
            }
        }
    }

    /**
     * Saves the order through the order service with the current user and global options,
     * validating it as an order. Planned quantities are updated first so the saved order carries
     * them.
     */
    private Pedido salvarPedido(Pedido p) throws ExceptionService {
        new UtilPedido().atualizarQtdePlanejadas(p);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
        // Problems found are only shown to the user; the save flow is not stopped.
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        // Callers replace their reference with this order, so later links point at the instance
        // the service returned.
        return val.getPedido();
    }
}
