/*
 * Derives the money and fiscal figures of own invoices from their items. Item values and the taxes
 * in each item's ItemNotaLivroFiscal are summed into maps keyed by the screens' names, and those
 * sums are copied into the note's ValoresNfPropria. The items' fiscal records are grouped into
 * LivroFiscal books by CFOP, ICMS rate and ICMS incidence through resumirLivros, which third-party
 * invoices also call. ICMS and IPI rates are picked from fiscal models, products or an interstate
 * table, and a single default volume with its quantity and weights can be built for a note. Null
 * values count as zero and sums are rounded to two decimals.
 */
package mentorcore.utilities.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Totals, fiscal book summaries, rates and volumes of own invoices.
 */
public class UtilityNotaFiscalPropria {

    /**
     * The sums of the items' values and taxes, by the keys the invoice screens show.
     */
    public static HashMap calcularTotalizadores(List<ItemNotaFiscalPropria> itens) {
        // Keys are created on first use by somar, so the map holds only what has been read until
        // the rounding loop below fills the rest; a null item list throws NullPointerException in
        // the loop.
        HashMap<String, Double> h = new HashMap<String, Double>();
        for (ItemNotaFiscalPropria i : itens) {
            somar(h, "vlrProduto", i.getVrProduto());
            somar(h, "vlrServico", i.getVrServico());
            somar(h, "vlrFrete", i.getValorFrete());
            somar(h, "vlrSeguro", i.getVrSeguro());
            somar(h, "vlrDesconto", i.getValorDesconto());
            somar(h, "vlrDespAcess", i.getValorDespAcessoria());
            // An item without a fiscal record is read through a fresh, empty record, so the tax
            // keys are still summed for it instead of failing on a null reference.
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal() != null ? i.getItemNotaLivroFiscal() : new ItemNotaLivroFiscal();
            somar(h, "vlrPis", l.getVrPis());
            somar(h, "vlrCofins", l.getVrCofins());
            somar(h, "vlrBCPis", l.getVrBCPis());
            somar(h, "valorBcCofins", l.getVrBCCofins());
            somar(h, "vlrPisST", l.getVrPisSt());
            somar(h, "vlrCofinsSt", l.getVrCofinsSt());
            somar(h, "vlrSestSenat", l.getValorSestSenat());
            somar(h, "vlrContSoc", l.getVrContSoc());
            somar(h, "vlrIcmsSA", l.getVrIcmsSemAprov());
            somar(h, "vlrIcmsTrib", l.getVrIcmsTributado());
            somar(h, "vlrIcms", l.getVrIcms());
            somar(h, "vlrIcmsIsento", l.getVrIcmsIsento());
            somar(h, "vlrIcmsOutros", l.getVrIcmsOutros());
            somar(h, "vlrIcmsSt", l.getVrIcmsSt());
            somar(h, "bcIcmsSt", l.getVrBcCalculoIcmsSt());
            somar(h, "vlrIss", l.getVrIss());
            somar(h, "bcIpi", l.getVrIpiTributado());
            somar(h, "vlrIpiObs", l.getVrIpiObservacao());
            somar(h, "vlrIpiInd", l.getVrIpiIndustria());
            somar(h, "vlrIpiComercio", l.getVrIpiComercio());
            somar(h, "vlrIpiIsento", l.getVrIpiIsento());
            somar(h, "vlrIpiOutros", l.getVrIpiOutros());
            somar(h, "vlrIrrf", l.getVrIrrf());
            somar(h, "vlrInss", l.getVrInss());
            somar(h, "vlrFunrural", l.getVrFunrural());
            somar(h, "vlrOutros", l.getVrOutros());
            somar(h, "vlrLei10833", l.getVrLei10833());
            somar(h, "valorImpImportacao", l.getVrImpostoImportacao());
            somar(h, "vlrEstimadoImp", l.getVlrImpostosEstimado());
            somar(h, "valorFCP", l.getValorFCP());
            somar(h, "valorFCPSt", l.getValorFCPSt());
            somar(h, "valorFCPStRetido", l.getValorFCPStRetido());
            somar(h, "valorIpiDevolucao", l.getValorIpiDevolucao());
            somar(h, "valorIcmsDiferimento", l.getValorIcmsDiferimento());
            somar(h, "vlrTotal", l.getValorTotal());
        }
        // Rounds each sum once, after all items are added, and getOrDefault puts 0.0 for any
        // listed key that no item touched; so an empty item list returns every listed key at zero,
        // and the gets just below never meet a missing key.
        for (String k : new String[]{"vlrProduto", "vlrServico", "vlrFrete", "vlrSeguro", "vlrDesconto", "vlrDespAcess", "vlrPis", "vlrCofins",
            "vlrBCPis", "valorBcCofins", "vlrPisST", "vlrCofinsSt", "vlrSestSenat", "vlrContSoc", "vlrIcmsSA", "vlrIcmsTrib", "vlrIcms",
            "vlrIcmsIsento", "vlrIcmsOutros", "vlrIcmsSt", "bcIcmsSt", "vlrIss", "bcIpi", "vlrIpiObs", "vlrIpiInd", "vlrIpiComercio",
            "vlrIpiIsento", "vlrIpiOutros", "vlrIrrf", "vlrInss", "vlrFunrural", "vlrOutros", "vlrLei10833", "valorImpImportacao",
            "vlrEstimadoImp", "valorFCP", "valorFCPSt", "valorFCPStRetido", "valorIpiDevolucao", "valorIcmsDiferimento", "vlrTotal"}) {
            h.put(k, ContatoFormatUtil.arrredondarNumero(h.getOrDefault(k, 0.0), 2));
        }
        // The base of the estimated tax rate is products plus services minus discount; for example
        // 100.00 + 0.00 - 10.00 = 90.00, and an estimated tax of 18.00 gives 18 / 90 * 100 = 20.00
        // percent.
        double base = h.get("vlrProduto") + h.get("vlrServico") - h.get("vlrDesconto");
        // A base of zero or less gives a rate of 0.0, so there is no division by zero and no
        // negative percentage.
        h.put("aliqEstimadaImp", base > 0 ? ContatoFormatUtil.arrredondarNumero(h.get("vlrEstimadoImp") / base * 100.0, 2) : 0.0);
        return h;
    }

    /**
     * The note's totals (ValoresNfPropria) from its items.
     */
    public void calcularTotalizadores(NotaFiscalPropria nota) {
        // The static overload does the summing and rounding; this method only copies its results
        // into the note.
        HashMap<String, Double> h = calcularTotalizadores(nota.getItensNotaPropria());
        ValoresNfPropria v = nota.getValoresNfPropria();
        // A note without a values record gets a new one linked in both directions, so the note and
        // its values refer to each other.
        if (v == null) {
            v = new ValoresNfPropria();
            v.setNotaFiscalPropria(nota);
            nota.setValoresNfPropria(v);
        }
        // Map keys and setter names differ (vlrIcmsSA feeds setValorIcmsSa, bcIpi feeds
        // setValorIpiTributado), so a key renamed in the static calcularTotalizadores must be
        // renamed here too.
        v.setValorProduto(h.get("vlrProduto"));
        v.setValorServico(h.get("vlrServico"));
        v.setValorFrete(h.get("vlrFrete"));
        v.setValorSeguro(h.get("vlrSeguro"));
        v.setValorDesconto(h.get("vlrDesconto"));
        v.setValorDespAcess(h.get("vlrDespAcess"));
        v.setValorPis(h.get("vlrPis"));
        v.setValorCofins(h.get("vlrCofins"));
        v.setVrBcPis(h.get("vlrBCPis"));
        v.setVrBcCofins(h.get("valorBcCofins"));
        v.setValorPisSt(h.get("vlrPisST"));
        v.setValorCofinsSt(h.get("vlrCofinsSt"));
        v.setValorSestSenat(h.get("vlrSestSenat"));
        v.setValorContSoc(h.get("vlrContSoc"));
        v.setValorIcmsSa(h.get("vlrIcmsSA"));
        v.setValorIcmsTributado(h.get("vlrIcmsTrib"));
        v.setValorIcms(h.get("vlrIcms"));
        v.setValorIcmsIsento(h.get("vlrIcmsIsento"));
        v.setValorIcmsOutros(h.get("vlrIcmsOutros"));
        v.setValorIcmsSt(h.get("vlrIcmsSt"));
        v.setBcIcmsSt(h.get("bcIcmsSt"));
        v.setValorIss(h.get("vlrIss"));
        v.setValorIpiTributado(h.get("bcIpi"));
        v.setValorIpiIndustria(h.get("vlrIpiInd"));
        v.setValorIpiComercio(h.get("vlrIpiComercio"));
        v.setValorIpiIsento(h.get("vlrIpiIsento"));
        v.setValorIpiOutros(h.get("vlrIpiOutros"));
        v.setValorIrrf(h.get("vlrIrrf"));
        v.setValorInss(h.get("vlrInss"));
        v.setValorFunrural(h.get("vlrFunrural"));
        v.setValorOutros(h.get("vlrOutros"));
        v.setValorLei10833(h.get("vlrLei10833"));
        v.setValorImpImportacao(h.get("valorImpImportacao"));
        v.setValorEstImpostos(h.get("vlrEstimadoImp"));
        v.setAliquotaEstImpostos(h.get("aliqEstimadaImp"));
        v.setValorFCP(h.get("valorFCP"));
        v.setValorFCPSt(h.get("valorFCPSt"));
        v.setValorFCPStRetido(h.get("valorFCPStRetido"));
        v.setValorIpiDevolucao(h.get("valorIpiDevolucao"));
        v.setValorIcmsDiferimento(h.get("valorIcmsDiferimento"));
        v.setValorTotal(h.get("vlrTotal"));
    }

    /**
     * The sums of the fiscal books, by the keys of calcularTotalizadores that the books hold.
     */
    public HashMap calcularTotalizadoresLivroFiscal(List<LivroFiscal> livros) {
        // Only the keys listed below appear; an empty list gives an empty map, so a caller reading
        // a key gets null rather than zero.
        HashMap<String, Double> h = new HashMap<String, Double>();
        for (LivroFiscal l : livros) {
            somar(h, "vlrIcms", l.getValorIcms());
            somar(h, "vlrIcmsTrib", l.getValorIcmsTributado());
            somar(h, "vlrIcmsIsento", l.getValorIcmsIsento());
            somar(h, "vlrIcmsOutros", l.getValorIcmsOutros());
            somar(h, "vlrIcmsSA", l.getValorIcmsSemAprov());
            somar(h, "vlrIcmsSt", l.getValorIcmsSt());
            somar(h, "bcIcmsSt", l.getValorBCIcmsSt());
            somar(h, "bcIpi", l.getValorIpiTributado());
            somar(h, "vlrIpiInd", l.getValorIpiIndustria());
            somar(h, "vlrIpiComercio", l.getValorIpiComercio());
            somar(h, "vlrIpiIsento", l.getValorIpiIsento());
            somar(h, "vlrIpiOutros", l.getValorIpiOutros());
            somar(h, "vlrIpiObs", l.getValorIpiObservacao());
            somar(h, "vlrPis", l.getValorPis());
            somar(h, "vlrCofins", l.getValorCofins());
            somar(h, "vlrBCPis", l.getVrBCPis());
            somar(h, "valorBcCofins", l.getVrBCCofins());
            somar(h, "vlrIrrf", l.getValorIrrf());
            somar(h, "vlrInss", l.getValorInss());
            somar(h, "vlrFunrural", l.getValorFunrural());
            somar(h, "vlrContSoc", l.getValorContSocial());
            somar(h, "vlrLei10833", l.getValorLei10833());
            somar(h, "vlrOutros", l.getValorOutros());
            somar(h, "vlrIss", l.getValorIss());
            somar(h, "vlrTotal", l.getValorTotal());
        }
        // Rounds each sum in place through its map entry, once all books are added.
        for (Map.Entry<String, Double> e : h.entrySet()) {
            e.setValue(ContatoFormatUtil.arrredondarNumero(e.getValue(), 2));
        }
        return h;
    }

    /**
     * The note's fiscal books: one per CFOP, ICMS rate and ICMS incidence of its items, with their
     * values summed (see resumirLivros).
     */
    public List<LivroFiscal> getLivroFiscaisResumo(List<ItemNotaFiscalPropria> itens, List livrosExistentes, ModeloDocFiscal modeloDocFiscal,
            SituacaoDocumento situacaoDocumento) {
        // Items without a fiscal record are left out of every book.
        List<ItemNotaLivroFiscal> livrosItens = new ArrayList<ItemNotaLivroFiscal>();
        NotaFiscalPropria n = null;
        for (ItemNotaFiscalPropria i : itens) {
            if (i.getItemNotaLivroFiscal() != null) {
                livrosItens.add(i.getItemNotaLivroFiscal());
            }
            // The header data below come from the note of the last item; an empty list leaves n
            // null and the header empty.
            n = i.getNotaFiscalPropria();
        }
        LivroFiscal dados = new LivroFiscal();
        if (n != null) {
            // The book date is the entry/exit date, or the emission date when the note has none.
            dados.setDataLivro(n.getDataEntradaSaida() != null ? n.getDataEntradaSaida() : n.getDataEmissaoNota());
            dados.setEmpresa(n.getEmpresa());
            dados.setEntradaSaidaNaturezaOp(n.getNaturezaOperacao() != null ? n.getNaturezaOperacao().getEntradaSaida() : null);
            if (n.getUnidadeFatCliente() != null && n.getUnidadeFatCliente().getEndereco() != null) {
                dados.setCidade(n.getUnidadeFatCliente().getEndereco().getCidade());
                // City and state are set only when the client's billing unit has an address.
                dados.setUf(n.getUnidadeFatCliente().getEndereco().getCidade().getUf());
            }
        }
        // dados only carries the header values that resumirLivros copies into each new book.
        return resumirLivros(livrosItens, livrosExistentes, modeloDocFiscal, situacaoDocumento, dados);
    }

    /**
     * The fiscal books of a note's items (own or third-party): one per CFOP, ICMS rate and ICMS
     * incidence, with their values summed and the date, company, operation, city and state of
     * dados. A book already in the list for the same key is reused with its observations. A
     * document model that keeps no fiscal book gives none; a cancelled, denied or voided note
     * (situation 02 to 05) gives books marked cancelled.
     */
    public static List<LivroFiscal> resumirLivros(List<ItemNotaLivroFiscal> itens, List livrosExistentes, ModeloDocFiscal modeloDocFiscal,
            SituacaoDocumento situacaoDocumento, LivroFiscal dados) {
        // The result is a new list, so changing it does not touch livrosExistentes.
        List<LivroFiscal> ret = new ArrayList<LivroFiscal>();
        // A document model whose flag is 0 keeps no books, so an empty list comes back; a null
        // model or a null flag goes on to build books.
        if (modeloDocFiscal != null && modeloDocFiscal.getGeraLivroFiscal() != null && modeloDocFiscal.getGeraLivroFiscal() == 0) {
            return ret;
        }
        // A LinkedHashMap keeps the books in the order their key first appears among the items.
        Map<String, LivroFiscal> livros = new LinkedHashMap<String, LivroFiscal>();
        for (ItemNotaLivroFiscal il : itens) {
            ItemNotaFiscalPropria ip = il.getItemNotaFiscalPropria();
            ItemNotaTerceiros it = il.getItemNotaTerceiros();
            // The incidences and account are read from the own-invoice item, else from the
            // third-party item, else left null.
            IncidenciaIcms incidencia = ip != null ? ip.getIncidenciaIcms() : (it != null ? it.getIncidenciaIcms() : null);
            // The grouping key joins CFOP identifier, ICMS rate and incidence identifier, with
            // "null" for a missing part; CFOP 7, rate 18.0 and incidence 1 give "7/18.0/1", and
            // items with that same key share one book.
            String chave = (il.getCfop() != null ? il.getCfop().getIdentificador() : null) + "/" + il.getAliquotaIcms() + "/"
                    + (incidencia != null ? incidencia.getIdentificador() : null);
            LivroFiscal l = livros.get(chave);
            if (l == null) {
                // A book already in livrosExistentes for the same CFOP, rate and incidence is
                // reused, keeping its identity and every field not set below; otherwise a new book
                // is made.
                l = existente(livrosExistentes, il.getCfop(), il.getAliquotaIcms(), incidencia);
                // Values are zeroed before summing, so summarising the same note again replaces a
                // reused book's values instead of adding to them.
                zerar(l);
                l.setCfop(il.getCfop());
                l.setAliquotaIcms(il.getAliquotaIcms());
                l.setIncidenciaIcms(incidencia);
                l.setIncidenciaIpi(ip != null ? ip.getIncidenciaIpi() : (it != null ? it.getIncidenciaIpi() : null));
                l.setIncidenciaPis(ip != null ? ip.getIncidenciaPisCofins() : (it != null ? it.getIncidenciaPisCofins() : null));
                // PIS and COFINS share the item's single PIS/COFINS incidence.
                l.setIncidenciaCofins(l.getIncidenciaPis());
                l.setPlanoConta(ip != null ? ip.getPlanoContaDeb() : (it != null ? it.getPlanoContaDeb() : null));
                l.setDataLivro(dados.getDataLivro());
                l.setEmpresa(dados.getEmpresa());
                l.setEntradaSaidaNaturezaOp(dados.getEntradaSaidaNaturezaOp());
                l.setCidade(dados.getCidade());
                l.setUf(dados.getUf());
                // The code is looked up as a substring of the list: "03" gives 1 (cancelled), "00"
                // gives 0, and a null situation or code gives 0.
                l.setCancelado((short) (situacaoDocumento != null && situacaoDocumento.getCodigo() != null
                        && "02 03 04 05".contains(situacaoDocumento.getCodigo()) ? 1 : 0));
                livros.put(chave, l);
            }
            // soma treats null as zero and rounds each running sum to two decimals, so a book's
            // value is rounded at every item it takes.
            l.setValorIcms(soma(l.getValorIcms(), il.getVrIcms()));
            l.setValorIcmsTributado(soma(l.getValorIcmsTributado(), il.getVrIcmsTributado()));
            l.setValorIcmsIsento(soma(l.getValorIcmsIsento(), il.getVrIcmsIsento()));
            l.setValorIcmsOutros(soma(l.getValorIcmsOutros(), il.getVrIcmsOutros()));
            l.setValorIcmsSemAprov(soma(l.getValorIcmsSemAprov(), il.getVrIcmsSemAprov()));
            l.setValorIcmsSt(soma(l.getValorIcmsSt(), il.getVrIcmsSt()));
            l.setValorBCIcmsSt(soma(l.getValorBCIcmsSt(), il.getVrBcCalculoIcmsSt()));
            l.setValorDifAliquota(soma(l.getValorDifAliquota(), il.getVrDifAliquota()));
            l.setValorIpiTributado(soma(l.getValorIpiTributado(), il.getVrIpiTributado()));
            l.setValorIpiIndustria(soma(l.getValorIpiIndustria(), il.getVrIpiIndustria()));
            l.setValorIpiComercio(soma(l.getValorIpiComercio(), il.getVrIpiComercio()));
            l.setValorIpiIsento(soma(l.getValorIpiIsento(), il.getVrIpiIsento()));
            l.setValorIpiOutros(soma(l.getValorIpiOutros(), il.getVrIpiOutros()));
            l.setValorIpiObservacao(soma(l.getValorIpiObservacao(), il.getVrIpiObservacao()));
            l.setValorPis(soma(l.getValorPis(), il.getVrPis()));
            l.setValorCofins(soma(l.getValorCofins(), il.getVrCofins()));
            l.setVrBCPis(soma(l.getVrBCPis(), il.getVrBCPis()));
            l.setVrBCCofins(soma(l.getVrBCCofins(), il.getVrBCCofins()));
            l.setValorIrrf(soma(l.getValorIrrf(), il.getVrIrrf()));
            l.setValorInss(soma(l.getValorInss(), il.getVrInss()));
            l.setValorFunrural(soma(l.getValorFunrural(), il.getVrFunrural()));
            l.setValorContSocial(soma(l.getValorContSocial(), il.getVrContSoc()));
            l.setValorLei10833(soma(l.getValorLei10833(), il.getVrLei10833()));
            l.setValorOutros(soma(l.getValorOutros(), il.getVrOutros()));
            l.setValorIss(soma(l.getValorIss(), il.getVrIss()));
            l.setValorTotal(soma(l.getValorTotal(), il.getValorTotal()));
        }
        // Books come back in first-appearance order of their keys.
        ret.addAll(livros.values());
        return ret;
    }

    /**
     * Returns the first book equal to the given CFOP, rate and incidence by Objects.equals, so it
     * depends on those types' equals; a null list or no match gives a new book.
     */
    private static LivroFiscal existente(List livros, Cfop cfop, Double aliquota, IncidenciaIcms incidencia) {
        if (livros != null) {
            for (Object o : livros) {
                LivroFiscal l = (LivroFiscal) o;
                if (Objects.equals(l.getCfop(), cfop) && Objects.equals(l.getAliquotaIcms(), aliquota)
                        && Objects.equals(l.getIncidenciaIcms(), incidencia)) {
                    return l;
                }
            }
        }
        return new LivroFiscal();
    }

    /**
     * Resets every value that resumirLivros sums, which keeps a reused book from carrying old
     * totals into the new ones.
     */
    private static void zerar(LivroFiscal l) {
        l.setValorIcms(0.0);
        l.setValorIcmsTributado(0.0);
        l.setValorIcmsIsento(0.0);
        l.setValorIcmsOutros(0.0);
        l.setValorIcmsSemAprov(0.0);
        l.setValorIcmsSt(0.0);
        l.setValorBCIcmsSt(0.0);
        l.setValorDifAliquota(0.0);
        l.setValorIpiTributado(0.0);
        l.setValorIpiIndustria(0.0);
        l.setValorIpiComercio(0.0);
        l.setValorIpiIsento(0.0);
        l.setValorIpiOutros(0.0);
        l.setValorIpiObservacao(0.0);
        l.setValorPis(0.0);
        l.setValorCofins(0.0);
        l.setVrBCPis(0.0);
        l.setVrBCCofins(0.0);
        l.setValorIrrf(0.0);
        l.setValorInss(0.0);
        l.setValorFunrural(0.0);
        l.setValorContSocial(0.0);
        l.setValorLei10833(0.0);
        l.setValorOutros(0.0);
        l.setValorIss(0.0);
        l.setValorTotal(0.0);
    }

    /**
     * The ICMS rate of a sale: the model's when its rate type is 2, else the product's inside the
     * company's state and the interstate table's across states.
     */
    public Double getAliquotaICMS(Cliente cliente, Produto produto, ModeloFiscalIcms modelo, Empresa empresa) throws ExceptionService {
        // Rate type 2 takes the model's rate directly; any other type, or none, falls through to
        // the state comparison. modelo must not be null.
        if (modelo.getTipoAliquotaIcms() != null && modelo.getTipoAliquotaIcms() == 2) {
            return modelo.getAliquotaIcms();
        }
        // Company and client each need a person, address and city with a state, or this throws
        // NullPointerException.
        UnidadeFederativa origem = empresa.getPessoa().getEndereco().getCidade().getUf();
        UnidadeFederativa destino = cliente.getPessoa().getEndereco().getCidade().getUf();
        // A sale inside the company's state uses the product's own rate.
        if (origem.equals(destino)) {
            return produto.getAliquotaIcms();
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ufOrigem", origem);
        cq.setAttribute("ufDestino", destino);
        // Across states, the UF service is asked for the origin/destination pair through the
        // request context attributes ufOrigem and ufDestino.
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(cq, "findAliquotaIcmsInterUF");
        // A pair with no table entry gives a rate of 0.0.
        return found != null ? found.getAliquotaICMS() : 0.0;
    }

    /**
     * The IPI rate: the product's for rate type 1, the model's for type 2, else none.
     */
    public Double getAliquotaIPI(ModeloFiscalIpi modelo, Produto produto) {
        // A null type or any type other than 1 or 2 gives 0.0, not null.
        if (modelo.getTipoAliquotaIpi() != null && modelo.getTipoAliquotaIpi() == 1) {
            return produto.getAliquotaIpi();
        } else if (modelo.getTipoAliquotaIpi() != null && modelo.getTipoAliquotaIpi() == 2) {
            return modelo.getAliquotaIpi();
        }
        return 0.0;
    }

    /**
     * The state where fuel is consumed: the client's, for the fuel CFOPs (x.651 to x.667); none
     * otherwise.
     */
    public UnidadeFederativa getUfConsumoComb(Cfop cfop, UnidadeFederativa ufCliente) {
        if (cfop == null || cfop.getCodigo() == null) {
            return null;
        }
        // Dots and spaces around the code are dropped and its last three digits are kept: "5.656"
        // becomes "5656", giving 656, which is in the range and returns the client's state;
        // "1.102" gives 102 and returns null.
        String codigo = cfop.getCodigo().replace(".", "").trim();
        // A code shorter than three characters counts as 0 and returns null; non-digit characters
        // make parseInt throw NumberFormatException.
        int operacao = codigo.length() >= 3 ? Integer.parseInt(codigo.substring(codigo.length() - 3)) : 0;
        return operacao >= 651 && operacao <= 667 ? ufCliente : null;
    }

    /**
     * The volumes of a note without expedition, as the invoicing options say: one volume of the
     * default packaging (packaging type 0); its quantity 1 (quantity type 0), the items'
     * quantities (type 2) or their quantities by the product's units per volume (type 3); its
     * weights from the products' weights (weight type 1) plus the packaging's. Notes that already
     * have volumes, other packaging types and options without a packaging are left as they are.
     */
    public void calcularSetarVolumesAuto(NotaFiscalPropria nota, OpcoesFaturamento opcoes) {
        // Nothing is built when the note already has volumes, when the packaging type is missing
        // or not 0, or when the options have no packaging.
        if ((nota.getVolumes() != null && !nota.getVolumes().isEmpty()) || opcoes.getTipoEmbalagemVolNFe() == null || opcoes.getTipoEmbalagemVolNFe() != 0
                || opcoes.getEmbalagem() == null) {
            return;
        }
        VolumeNFe v = new VolumeNFe();
        v.setEmbalagem(opcoes.getEmbalagem());
        // The single volume always gets number 1.
        v.setNumeroVolume(1L);
        v.setNotaFiscalPropria(nota);
        Short tipoQtd = opcoes.getTipoQtdVolExpedicaoVolNFe();
        // Quantity types 2 and 3 count from the items, starting at 0; every other type, including
        // null, gives a quantity of 1.
        boolean porItens = tipoQtd != null && (tipoQtd == 2 || tipoQtd == 3);
        int quantidade = porItens ? 0 : 1;
        double liquido = 0.0, bruto = 0.0;
        for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
            double qtd = i.getQuantidadeTotal() != null ? i.getQuantidadeTotal() : 0.0;
            // Type 2 adds each item's quantity rounded up: items of 2.5 and 1 give 3 + 1 = 4.
            if (porItens && tipoQtd == 2) {
                quantidade += (int) Math.ceil(qtd);
            } else if (porItens) {
                Double porVolume = i.getProduto().getQtdVolume();
                // Type 3 divides by the product's units per volume and rounds up: 10 units at 4
                // per volume give ceil(2.5) = 3; a missing or zero units-per-volume rounds up the
                // bare quantity.
                quantidade += (int) Math.ceil(porVolume != null && porVolume > 0 ? qtd / porVolume : qtd);
            }
            // Net weight is quantity times unit weight, and gross weight also adds the product's
            // packaging weight per unit: 10 units at 0.5 and 0.1 give net 5.0 and gross 6.0.
            liquido += qtd * numero(i.getProduto().getPesoUnitario());
            bruto += qtd * (numero(i.getProduto().getPesoUnitario()) + numero(i.getProduto().getPesoEmbalagem()));
        }
        v.setQuantidade(quantidade);
        // Any weight type other than 1 leaves both weights at 0.0, though they are still computed
        // above.
        boolean pesos = opcoes.getTipoPesoExpedicaoVolNFe() != null && opcoes.getTipoPesoExpedicaoVolNFe() == 1;
        v.setPesoLiquido(pesos ? ContatoFormatUtil.arrredondarNumero(liquido, 2) : 0.0);
        // Gross weight adds the packaging's weight once per volume counted: with packaging weight
        // 2 and quantity 3, the gross 6.0 above becomes 12.00.
        v.setPesoBruto(pesos ? ContatoFormatUtil.arrredondarNumero(bruto + numero(opcoes.getEmbalagem().getPeso()) * quantidade, 2) : 0.0);
        List<VolumeNFe> volumes = new ArrayList<VolumeNFe>();
        volumes.add(v);
        // The note's volume list is replaced by a new list holding only this volume.
        nota.setVolumes(volumes);
    }

    /**
     * Null or any non-Number counts as 0.0, so a product without weights adds nothing.
     */
    private static double numero(Object valor) {
        return valor instanceof Number ? ((Number) valor).doubleValue() : 0.0;
    }

    /**
     * A missing key starts at 0.0 and a null value adds 0.0; no rounding here, which
     * calcularTotalizadores does once at the end.
     */
    private static void somar(Map<String, Double> h, String chave, Double valor) {
        h.put(chave, h.getOrDefault(chave, 0.0) + (valor != null ? valor : 0.0));
    }

    /**
     * Treats null as zero and rounds the sum to two decimals, so it is rounded after every
     * addition.
     */
    private static Double soma(Double a, Double b) {
        return ContatoFormatUtil.arrredondarNumero((a != null ? a : 0.0) + (b != null ? b : 0.0), 2);
    }
}
