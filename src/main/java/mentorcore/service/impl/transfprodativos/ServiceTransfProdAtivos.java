/*
 * Turns the readings of leased machines into stock movements and invoices. The analysis builds
 * unsaved transfer readings with suggested refill quantities. The generate methods then create one
 * stock transfer per reading for one direction, store it on the reading and set that direction's
 * flag, and the cancel methods detach and delete those transfers and reset the flag. Separately,
 * readings of a route are listed, grouped by leasing contract and billed as own invoices built
 * from pre-billings, and deleteGeraNFLeituras undoes such a generation. Saves merge into the
 * CoreBdUtil session and flush at once.
 */
package mentorcore.service.impl.transfprodativos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivosContrato;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import org.hibernate.Session;

/**
 * Transfers of the products of leased machines (assets): from the readings of each machine, the
 * quantities taken out of it (retira, to the transfer's origin stock centre) and put into it
 * (repõe, from the origin) become stock centre transfers.
 */
public class ServiceTransfProdAtivos extends CoreService {

    /**
     * Only these two public methods have a constant holding their name.
     */
    public static final String CANCELAR_TRANSF_ITENS_PROD_ATIVOS_RETIRA = "cancelarTransfItensProdAtivosRetira";
    public static final String DELETE_GERA_NF_LEITURAS = "deleteGeraNFLeituras";

    /**
     * For each machine of the transfer, a stock transfer of the quantities taken out of it, from
     * the machine's stock centre to the transfer's origin; saved, returned.
     */
    public Object gerarTransfItensProdAtivosRetira(CoreRequestContext request) throws ExceptionService {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        // Readings that already hold a take-out transfer are left alone, so calling again only
        // fills the ones still missing one.
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            if (lei.getTransfCentroEstoqueRet() == null) {
                // transferencia returns null when no item has a positive take-out quantity with a
                // grade, so such a reading stays without a transfer and a later call tries it
                // again.
                lei.setTransfCentroEstoqueRet(transferencia(t, lei, true));
            }
        }
        // The flag is set to 1 even when every reading ended without a transfer.
        t.setTransfRetGerada((short) 1);
        // The caller gets the merged, managed copy of the transfer rather than the object it sent.
        return salvar(t);
    }

    /**
     * For each machine, a stock transfer of the quantities put into it, from the transfer's
     * origin to the machine's stock centre; saved, returned.
     */
    public Object gerarTransfItensProdAtivosRepoe(CoreRequestContext request) throws ExceptionService {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            if (lei.getTransfCentroEstoqueRep() == null) {
                // Works like the take-out path, using the put-in quantity and grade, with origin
                // and destination swapped.
                lei.setTransfCentroEstoqueRep(transferencia(t, lei, false));
            }
        }
        // The put-in direction has its own flag, so each direction is generated and cancelled on
        // its own.
        t.setTransfMaqGerada((short) 1);
        return salvar(t);
    }

    /**
     * The readings of the company ("empresa") made up to "dataLeitura", active and in no transfer
     * yet, each as a transfer reading: per product of the machine, the quantity that refills it
     * from the stock left up to the machine's capacity for the product (the quantity sold where
     * no capacity is set), a replacement (0) of the same grade, or not replaced (3) when nothing
     * is missing. Not saved.
     */
    public List<TransfProdAtivosLei> gerarAnalisarItensTransfProdAtivos(CoreRequestContext request) {
        Date data = (Date) request.getAttribute("dataLeitura");
        // Excludes readings already linked to a transfer, readings switched off with the value 1,
        // and readings reached by any transfer reading item; a null switch counts as active.
        String hql = "from LeituraProdAtivos l where l.empresa = :empresa and l.transfProdAtivos is null"
                + " and (l.desativarLeitura is null or l.desativarLeitura <> :desativada)"
                + " and not exists (select i from TransfProdAtivosLeiItem i where i.leituraProdAtivosITSaida.leituraProdAtivos = l)";
        // Without a limit date, every such reading of the company is taken.
        if (data != null) {
            hql += " and l.dataHoraLeitura <= :data";
        }
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by l.dataHoraLeitura")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setShort("desativada", (short) 1);
        if (data != null) {
            // setTimestamp keeps the time, so a reading at 18:00 on the limit day is left out when
            // the limit is 12:00 that day.
            q.setTimestamp("data", data);
        }
        List<TransfProdAtivosLei> ret = new ArrayList<>();
        for (LeituraProdAtivos l : (List<LeituraProdAtivos>) q.list()) {
            TransfProdAtivosLei lei = new TransfProdAtivosLei();
            // The transfer reading is not linked to the reading itself; the reading is reached
            // only through each item's reading line.
            lei.setItens(new ArrayList<>());
            for (LeituraProdAtivosITSaida it : l.getItensLeitura()) {
                // A missing stock counts as empty.
                Double estoque = it.getQuantidadeEstoque() != null ? it.getQuantidadeEstoque() : 0.0;
                Double capacidade = it.getItemAtivoCentroEstoque() != null ? it.getItemAtivoCentroEstoque().getQuantidadeMaxima() : null;
                // With capacity 20 and stock 14 the refill is 6; with capacity 10 and stock 12 it
                // is -2; with no capacity and 5 sold it is 5. A line whose stock-centre item has
                // no maximum also falls back to the quantity sold.
                Double repoe = capacidade != null ? capacidade - estoque : (it.getQuantidadeVendida() != null ? it.getQuantidadeVendida() : 0.0);
                TransfProdAtivosLeiItem item = new TransfProdAtivosLeiItem();
                item.setTransfProdAtivosLei(lei);
                item.setLeituraProdAtivosITSaida(it);
                // A refill of zero or less becomes type 3 with no grade or quantity set, so a
                // later put-in transfer skips that item.
                if (repoe > 0) {
                    item.setTipoOperacao((short) 0);
                    item.setGradeCorRepoe(it.getGradeCor());
                    item.setQuantidadeRepoe(repoe);
                } else {
                    item.setTipoOperacao((short) 3);
                }
                lei.getItens().add(item);
            }
            ret.add(lei);
        }
        return ret;
    }

    /**
     * Undoes the take-out transfers: they are deleted and the transfer is marked not generated.
     */
    public Object cancelarTransfItensProdAtivosRetira(CoreRequestContext request) {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        // The transfers are collected before the readings drop them, because the deletion needs
        // them afterwards.
        List<TransferenciaCentroEstoque> apagar = new ArrayList<>();
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            apagar.add(lei.getTransfCentroEstoqueRet());
            lei.setTransfCentroEstoqueRet(null);
        }
        t.setTransfRetGerada((short) 0);
        // Saving first clears the readings' references, so the deletion that follows does not
        // remove rows the readings still point to.
        Object salvo = salvar(t);
        // A reading without a take-out transfer puts null in the list, and apagar skips it.
        apagar(apagar);
        return salvo;
    }

    /**
     * Undoes the put-in transfers.
     */
    public Object cancelarTransfItensProdAtivosRepoe(CoreRequestContext request) {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        List<TransferenciaCentroEstoque> apagar = new ArrayList<>();
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            apagar.add(lei.getTransfCentroEstoqueRep());
            lei.setTransfCentroEstoqueRep(null);
        }
        // Resets only the put-in flag; the take-out transfers stay in place.
        t.setTransfMaqGerada((short) 0);
        Object salvo = salvar(t);
        apagar(apagar);
        return salvo;
    }

    /**
     * Deletes the invoice generation from readings ("vo"); its readings are released for another
     * generation.
     */
    public void deleteGeraNFLeituras(CoreRequestContext request) {
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) request.getAttribute("vo");
        Session s = CoreBdUtil.getInstance().getSession();
        // The bulk update clears the link in the database, including for readings absent from the
        // loaded list. It does not change objects already held in the session, which is why the
        // loop below clears them too.
        s.createQuery("update LeituraProdAtivos l set l.geraNFLeiAtivos = null where l.geraNFLeiAtivos = :vo")
                .setEntity("vo", vo).executeUpdate();
        if (vo.getLeiturasProdAtivos() != null) {
            for (LeituraProdAtivos l : vo.getLeiturasProdAtivos()) {
                l.setGeraNFLeiAtivos(null);
            }
            // Out of the generation, so its deletion does not reach them.
            vo.getLeiturasProdAtivos().clear();
        }
        // vo may be detached, so its managed copy is deleted, and the flush runs the delete before
        // returning.
        s.delete(s.merge(vo));
        s.flush();
    }

    /**
     * The readings of the route ("rotaLeitura") of the company made up to the limit date
     * ("dataLeitura"), active and not yet invoiced, under "leituras".
     */
    public HashMap getItensLeituraProdAtivosGerarNF(CoreRequestContext request) {
        RotaLeituraAtivos rota = (RotaLeituraAtivos) request.getAttribute("rotaLeitura");
        Date data = (Date) request.getAttribute("dataLeitura");
        // The path through transfProdAtivos means readings in no transfer never appear, and
        // distinct keeps each reading once.
        String hql = "select distinct l from LeituraProdAtivos l where l.transfProdAtivos.rotaLeituraAtivos = :rota and l.empresa = :empresa"
                + " and l.geraNFLeiAtivos is null and (l.desativarLeitura is null or l.desativarLeitura <> :desativada)";
        if (data != null) {
            hql += " and l.dataHoraLeitura <= :data";
        }
        org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by l.dataHoraLeitura")
                .setEntity("rota", rota)
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setShort("desativada", (short) 1);
        if (data != null) {
            // The time of the limit is kept, as in the analysis search.
            q.setTimestamp("data", data);
        }
        // The caller reads the list under the single key leituras.
        HashMap h = new HashMap();
        h.put("leituras", q.list());
        return h;
    }

    /**
     * One own invoice per leasing contract of the readings ("leituras"), to the billing unit
     * given or else the contract client's first one, with the nature of operation given: an item
     * per product sold from each machine's stock centre, its quantity the sum sold in the
     * readings, its unit value the one informed for the product ("precosProdutos", tipoPreco 0)
     * or the machine contract's price of the grade (tipoPreco 1). The invoices are built as a
     * pre-billing's (taxes, books, totals, titles) and returned as the generation's contracts.
     */
    public List<GeraNFLeitAtivosContrato> gerarNFLeitura(CoreRequestContext request) throws ExceptionService {
        List<LeituraProdAtivos> leituras = (List<LeituraProdAtivos>) request.getAttribute("leituras");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        NaturezaOperacao natureza = (NaturezaOperacao) request.getAttribute("naturezaOperacao");
        UnidadeFatCliente unidadeInformada = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        List<GeraNFLeiAtivosProdPrecos> precos = (List<GeraNFLeiAtivosProdPrecos>) request.getAttribute("precosProdutos");
        Short tipoPreco = (Short) request.getAttribute("tipoPreco");
        Session s = CoreBdUtil.getInstance().getSession();
        // unico returns the first row for the company, or null when there is none, with no
        // ordering among several rows.
        OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) unico(s, "OpcoesFinanceiras", empresa);
        EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) unico(s, "EmpresaFinanceiro", empresa);
        // The document situation is looked up by its code through the named operation of its own
        // service.
        SituacaoDocumento situacao = (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento()
                .execute(new CoreRequestContext().setAttribute("codigo", "00"), "getSituacaoDocumento");
        // The linked map keeps contracts in the order their first reading appears, which is also
        // the order of the returned invoices. Readings whose contracts are equal share one group.
        Map<ContratoLocacao, List<LeituraProdAtivos>> porContrato = new LinkedHashMap<>();
        for (LeituraProdAtivos l : leituras) {
            // Each reading is replaced by its managed copy before its contract, lines and machine
            // are navigated.
            l = (LeituraProdAtivos) s.merge(l);
            porContrato.computeIfAbsent(l.getContratoLocacao(), c -> new ArrayList<>()).add(l);
        }
        List<GeraNFLeitAtivosContrato> ret = new ArrayList<>();
        for (Map.Entry<ContratoLocacao, List<LeituraProdAtivos>> e : porContrato.entrySet()) {
            // An informed unit applies to every contract; otherwise the first unit in the contract
            // client's list is used.
            UnidadeFatCliente unidade = unidadeInformada != null ? (UnidadeFatCliente) s.merge(unidadeInformada)
                    : e.getKey().getCliente().getUnidadeFatClientes().get(0);
            PreFaturamentoNF pre = new PreFaturamentoNF();
            pre.setEmpresa(empresa);
            pre.setUnidadeFatCliente(unidade);
            pre.setNaturezaOperacao(natureza);
            // The payment terms come from the billing unit's client, not from the contract.
            pre.setCondicoesPagamento(unidade.getCliente().getFaturamento().getCondicaoPagamento());
            pre.setSituacaoDocumento(situacao);
            pre.setDataEmissao(new Date());
            pre.setItens(itensPreFaturamento(pre, e.getValue(), precos, tipoPreco));
            // A contract whose readings sold nothing yields no items, so it gets no invoice and is
            // left out of the result.
            if (pre.getItens().isEmpty()) {
                continue;
            }
            GeraNFLeitAtivosContrato c = new GeraNFLeitAtivosContrato();
            // Only the invoice is set on each returned entry.
            c.setNotaFiscalPropria(CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(pre, (OpcoesFaturamento) request.getAttribute("opcoesFaturamento"),
                    opcoesFinanceiras, (EmpresaContabilidade) request.getAttribute("empresaContabilidade"), empresaFinanceiro));
            ret.add(c);
        }
        return ret;
    }

    private static List<PreFaturamentoNFItem> itensPreFaturamento(PreFaturamentoNF pre, List<LeituraProdAtivos> leituras,
            List<GeraNFLeiAtivosProdPrecos> precos, Short tipoPreco) throws ExceptionService {
        UnidadeFatCliente unidade = pre.getUnidadeFatCliente();
        // The CNPJ passed to the fiscal model search is empty when the person has no complement.
        String cnpj = unidade.getCliente().getPessoa().getComplemento() != null ? unidade.getCliente().getPessoa().getComplemento().getCnpj() : "";
        List<PreFaturamentoNFItem> itens = new ArrayList<>();
        for (LeituraProdAtivos l : leituras) {
            for (LeituraProdAtivosITSaida it : l.getItensLeitura()) {
                // Lines with no sale add nothing, so a product never sold in any reading gets no
                // item.
                if (it.getQuantidadeVendida() == null || it.getQuantidadeVendida() <= 0) {
                    continue;
                }
                Produto produto = it.getGradeCor().getProdutoGrade().getProduto();
                PreFaturamentoNFItem item = null;
                // Lines merge into one item per product and stock centre, and Objects.equals lets
                // two null centres match. An item is added only when none matches, so at most one
                // item ever matches.
                for (PreFaturamentoNFItem i : itens) {
                    if (i.getProduto().equals(produto) && Objects.equals(i.getCentroEstoque(), it.getCentroEstoque())) {
                        item = i;
                    }
                }
                if (item == null) {
                    item = new PreFaturamentoNFItem();
                    item.setPreFaturamentoNF(pre);
                    item.setProduto(produto);
                    item.setCentroEstoque(it.getCentroEstoque());
                    item.setQuantidadeTotal(0.0);
                    // The unit value is fixed by the line that creates the item; when tipoPreco is
                    // not 0, the prices come from that line's reading contract.
                    item.setValorUnitario(valorUnitario(l, it.getGradeCor(), precos, tipoPreco));
                    item.setGrades(new ArrayList<>());
                    try {
                        // The fiscal model is searched once per item, using the unit's state,
                        // inscription, client category and Suframa setting. When none is found,
                        // the whole generation stops with an ExceptionService.
                        item.setModeloFiscal(CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal(pre.getNaturezaOperacao(), produto,
                                unidade.getEndereco().getCidade().getUf(), cnpj, unidade.getInscricaoEstadual(),
                                unidade.getCliente().getFaturamento().getCategoriaPessoa(),
                                unidade.getCliente().getPessoa().getComplemento() != null ? unidade.getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
                                pre.getEmpresa()));
                    } catch (ExceptionModeloFiscalNotFound ex) {
                        throw new ExceptionService(ex.getMessage(), ex);
                    }
                    itens.add(item);
                }
                item.setQuantidadeTotal(item.getQuantidadeTotal() + it.getQuantidadeVendida());
                // Totals are recomputed on each line: 3 and then 2 units at 1.50 give a quantity
                // of 5 and a total of 7.50.
                item.setValorTotal(item.getQuantidadeTotal() * item.getValorUnitario());
                // Each sold line adds its own grade entry with its lot, even when the grade
                // repeats.
                PreFaturamentoNFItemGrade g = new PreFaturamentoNFItemGrade();
                g.setPreFaturamentoNFItem(item);
                g.setGradeCor(it.getGradeCor());
                g.setLoteFabricacao(it.getLoteFabricacao());
                g.setQuantidade(it.getQuantidadeVendida());
                item.getGrades().add(g);
            }
        }
        return itens;
    }

    private static Double valorUnitario(LeituraProdAtivos l, GradeCor grade, List<GeraNFLeiAtivosProdPrecos> precos, Short tipoPreco) throws ExceptionService {
        Produto produto = grade.getProdutoGrade().getProduto();
        // tipoPreco 0 uses the informed prices by product; null or any other value uses the
        // machine contract's prices by grade.
        if (tipoPreco != null && tipoPreco == 0) {
            // The first informed price for the product that has a value wins.
            for (GeraNFLeiAtivosProdPrecos p : precos) {
                if (p.getProduto().equals(produto) && p.getValorUnitario() != null) {
                    return p.getValorUnitario();
                }
            }
        } else if (l.getAtivoCentroEstoque() != null && l.getAtivoCentroEstoque().getContratoLocMaqExpressas() != null) {
            // Without a machine contract the search is skipped, and the exception below follows.
            for (PrecosProdMaqExpressas p : l.getAtivoCentroEstoque().getContratoLocMaqExpressas().getPrecosProdMaqExpressas()) {
                if (grade.equals(p.getGradeCor()) && p.getValorUnitario() != null) {
                    return p.getValorUnitario();
                }
            }
        }
        // Reached when no price matched; the message names the product.
        throw new ExceptionService("Informe o valor unitário do produto " + produto.getNome() + ".");
    }

    private static Object unico(Session s, String entidade, Empresa empresa) {
        // The entity name is concatenated into the HQL, so it must be a mapped entity with an
        // empresa property.
        List l = s.createQuery("from " + entidade + " o where o.empresa = :empresa").setEntity("empresa", empresa).list();
        return l.isEmpty() ? null : l.get(0);
    }

    private static TransferenciaCentroEstoque transferencia(TransfProdAtivos t, TransfProdAtivosLei lei, boolean retira) throws ExceptionService {
        // Stays null when no item qualifies, and the caller then stores no transfer.
        TransferenciaCentroEstoque tr = null;
        for (TransfProdAtivosLeiItem i : lei.getItens()) {
            Double qtd = retira ? i.getQuantidadeRetira() : i.getQuantidadeRepoe();
            GradeCor grade = retira ? i.getGradeCorRetira() : i.getGradeCorRepoe();
            // Skips items with no quantity, a quantity of zero or less, or no grade in this
            // direction; analysed items of type 3 fall here.
            if (qtd == null || qtd <= 0 || grade == null) {
                continue;
            }
            CentroEstoque maquina = i.getLeituraProdAtivosITSaida() != null ? i.getLeituraProdAtivosITSaida().getCentroEstoque() : null;
            // A qualifying item without a machine stock centre stops the generation for the whole
            // transfer.
            if (maquina == null) {
                throw new ExceptionService("Item sem centro de estoque da máquina na transferência " + t.getIdentificador() + ".");
            }
            // Take-out moves stock from the machine to the transfer's origin, and put-in moves it
            // from the origin to the machine. With machine M and origin O, take-out goes M to O
            // and put-in goes O to M.
            CentroEstoque origem = retira ? maquina : t.getOrigem();
            CentroEstoque destino = retira ? t.getOrigem() : maquina;
            // The header is created on the first qualifying item and takes that item's origin and
            // destination; each later item keeps its own origin and destination on the item.
            if (tr == null) {
                tr = new TransferenciaCentroEstoque();
                tr.setDataCadastro(new Date());
                tr.setDataTransferencia(t.getDataTransferencia());
                tr.setEmpresa(t.getEmpresa());
                tr.setOrigem(origem);
                tr.setDestino(destino);
                // The note names the direction and the transfer's identifier.
                tr.setObservacao((retira ? "Retirada" : "Reposição") + " de produtos de ativos. Transferência " + t.getIdentificador());
                tr.setItemTransfCentroEstoque(new ArrayList<>());
            }
            ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
            it.setTransfCentroEstoque(tr);
            it.setOrigem(origem);
            it.setDestino(destino);
            it.setProduto(grade.getProdutoGrade().getProduto());
            it.setQuantidadeTotal(qtd);
            // Each item carries a single grade entry with the same quantity and date, plus the lot
            // of the reading line.
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(it);
            g.setGradeCor(grade);
            g.setQuantidade(qtd);
            g.setDataTransferencia(t.getDataTransferencia());
            g.setLoteFabricacao(i.getLeituraProdAtivosITSaida().getLoteFabricacao());
            it.setGradeItemTransCentroEst(new ArrayList<>());
            it.getGradeItemTransCentroEst().add(g);
            tr.getItemTransfCentroEstoque().add(it);
        }
        return tr;
    }

    private static void apagar(List<TransferenciaCentroEstoque> transferencias) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (TransferenciaCentroEstoque tr : transferencias) {
            // Null entries and transfers never saved are skipped; the rest are merged so that
            // detached ones can be deleted.
            if (tr != null && tr.getIdentificador() != null) {
                s.delete(s.merge(tr));
            }
        }
        // The flush runs the deletes at once.
        s.flush();
    }

    private static Object salvar(TransfProdAtivos t) {
        Session s = CoreBdUtil.getInstance().getSession();
        // merge copies the state onto a managed instance and returns it; changes the caller later
        // makes to its own object are not tracked.
        Object salvo = s.merge(t);
        s.flush();
        return salvo;
    }
}
