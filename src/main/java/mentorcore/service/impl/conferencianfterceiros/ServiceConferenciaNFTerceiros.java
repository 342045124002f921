/*
 * Saves and deletes the four kinds of release of a third-party invoice, and keeps their shared
 * release record current. It also checks an invoice's quantities against its stock conference and
 * summarises quality-sheet values for a supplier. Each save or delete merges the screen's object
 * into the current session and sets or clears its slot on the release record through the matching
 * setter. It then goes through atualizarNota, which recomputes conferidaTotalmente, saves the
 * record and repoints the invoice to it with an HQL update. A delete runs that update and a flush
 * before the release entity itself is deleted.
 */
package mentorcore.service.impl.conferencianfterceiros;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The releases a third-party invoice waits for (stock, financial, fiscal and quality). Saving one
 * keeps it as the screen left it and marks the invoice's release as wholly conferred when every
 * release it has is conferred; deleting one takes it out of the invoice, which then waits only for
 * the others.
 */
public class ServiceConferenciaNFTerceiros extends CoreService {

    /**
     * Merge returns the session's managed copy. The link, the recomputation and the return value
     * therefore all use that copy, not the detached object taken from "conferenciaNFTerceiros".
     */
    public ConferenciaNFTerceiros salvaLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("conferenciaNFTerceiros"));
        // Setting the slot again makes the release record hold this managed conference even when
        // it was new. atualizarNota then counts it with its current conferida flag.
        vo.getLiberacaoNota().setLiberacaoEstoque(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    /**
     * Same sequence as the stock save, for the financial release passed as "liberacaoFinanceira".
     */
    public LiberacaoNFTerceirosFinanceiro salvaLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoFinanceira"));
        vo.getLiberacaoNota().setLiberacaoFinanceira(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    /**
     * Same sequence as the stock save, for the fiscal release passed as "liberacaoFiscal".
     */
    public LiberacaoNFTerceirosFiscal salvaLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoFiscal"));
        vo.getLiberacaoNota().setLiberacaoFiscal(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    /**
     * Same sequence as the stock save, for the quality release passed as "liberacaoQualidade".
     */
    public LiberacaoNFTerceirosQualidade salvaLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoQualidade"));
        vo.getLiberacaoNota().setLiberacaoQualidade(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    /**
     * The slot is cleared before excluir recomputes the record, so the removed release counts as
     * absent, which conferida treats as satisfied. Example: with stock conferred and quality not,
     * deleting the quality release turns conferidaTotalmente from 0 to 1.
     */
    public Boolean excluirLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) s.merge(request.getAttribute("conferenciaNFTerceiros"));
        vo.getLiberacaoNota().setLiberacaoEstoque(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    /**
     * Same steps as the stock delete, for the financial release.
     */
    public Boolean excluirLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) s.merge(request.getAttribute("liberacaoFinanceira"));
        vo.getLiberacaoNota().setLiberacaoFinanceira(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    /**
     * Same steps as the stock delete, for the fiscal release.
     */
    public Boolean excluirLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) s.merge(request.getAttribute("liberacaoFiscal"));
        vo.getLiberacaoNota().setLiberacaoFiscal(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    /**
     * Same steps as the stock delete, for the quality release.
     */
    public Boolean excluirLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) s.merge(request.getAttribute("liberacaoQualidade"));
        vo.getLiberacaoNota().setLiberacaoQualidade(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    /**
     * An invoice with a stock conference must still hold, for each color of grade, the quantity
     * that the conference checks (the grades' quantities by the item's conversion factor, as the
     * conference counts them); otherwise the conference must be done again.
     */
    public void validarQtdeItensNFTerceirosConferida(CoreRequestContext request) throws ExceptionService {
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) request.getAttribute("notaTerceiros");
        ConferenciaNFTerceiros conferencia = nota.getLiberacaoNFTerceiros().getLiberacaoEstoque();
        if (conferencia == null) {
            return;
        }
        // Totals the invoice's quantity for each grade colour, each grade line multiplied by its
        // item's conversion factor. Example: grades of 3 and 2 units of one colour on an item with
        // factor 12 give 60.
        HashMap<GradeCor, Double> naNota = new HashMap<GradeCor, Double>();
        for (ItemNotaTerceiros i : nota.getItemNotaTerceiros()) {
            for (GradeItemNotaTerceiros g : i.getGrade()) {
                Double anterior = naNota.containsKey(g.getGradeCor()) ? naNota.get(g.getGradeCor()) : 0.0;
                naNota.put(g.getGradeCor(), anterior + g.getQuantidade() * i.getFatorConversao());
            }
        }
        // Totals what the conference expects for each colour. Several conference lines of one
        // colour therefore add up, just as the invoice side does.
        HashMap<GradeCor, Double> conferidas = new HashMap<GradeCor, Double>();
        for (ItemConfNFTerceiros i : conferencia.getItemConfNFTerceiros()) {
            Double anterior = conferidas.containsKey(i.getGradeCor()) ? conferidas.get(i.getGradeCor()) : 0.0;
            conferidas.put(i.getGradeCor(), anterior + i.getQuantidadeAConferir());
        }
        // A colour present on only one side fails here, before the per-colour loop. That loop
        // reads conferidas.get for every key of naNota and relies on both maps holding the same
        // colours.
        if (!conferidas.keySet().equals(naNota.keySet())) {
            throw new ExceptionService("Os itens da nota diferem dos itens conferidos no estoque. Refaça a conferência da nota.");
        }
        for (GradeCor g : naNota.keySet()) {
            // The 0.000001 tolerance absorbs floating-point drift from the multiplications. For
            // example, 60.0 against 59.9999999 passes, while 60 against 59 fails with a message
            // naming the product.
            if (Math.abs(naNota.get(g) - conferidas.get(g)) > 0.000001) {
                throw new ExceptionService("A quantidade do item " + g.getProdutoGrade().getProduto().getNome()
                        + " na nota (" + naNota.get(g) + ") difere da quantidade conferida (" + conferidas.get(g) + "). Refaça a conferência da nota.");
            }
        }
    }

    /**
     * The technical sheet values that the quality conferences of the invoices of "fornecedor",
     * registered from "dataInicial" to "dataFinal", gave to the items that compose the analysis:
     * by sheet model (its description), one row an item with its DESCRICAO and the mean (VALOR),
     * least (VALOR_MINIMO) and greatest (VALOR_MAXIMO) of its numeric values.
     */
    public HashMap findItensModeloFichaTecnicaConfNFTerceiros(CoreRequestContext request) {
        // Each row holds the model description, the sheet item identifier, the item description
        // and the value as stored text. Only items flagged to compose the analysis are included,
        // and only when the conference's registration date, cut to the day, lies in the inclusive
        // range. The ordering fixes the order of the models and of the items inside each model.
        List<Object[]> valores = CoreBdUtil.getInstance().getSession().createQuery(
                "select m.descricao, it.identificador, it.descricao, i.valor"
                + " from ItemLiberacaoNFTerceirosQualidade il inner join il.infAdicionalItemConfNFTerc inf inner join inf.modeloFicha m"
                + " inner join inf.itemInfAdicionalItemConfNFe i inner join i.itensModeloFichaTecnica it"
                + " where il.liberacaoQualidade.liberacaoNota.notaTerceiros.unidadeFatFornecedor = :fornecedor"
                + " and cast(il.liberacaoQualidade.dataCadastro as date) between :dataInicial and :dataFinal and it.itemCompoeAnalise = 1"
                + " order by m.descricao, it.nrSequencial, it.identificador")
                .setParameter("fornecedor", (UnidadeFatFornecedor) request.getAttribute("fornecedor"))
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal")).list();
        // Keyed by model description. The linked map keeps the models in the order the sorted
        // query first meets them, while the return type stays HashMap.
        HashMap<String, List<HashMap>> modelos = new LinkedHashMap<String, List<HashMap>>();
        // These three maps are keyed by item identifier: the item's output row, its running sum
        // and its count of readable values. Together they keep the mean current as rows arrive.
        HashMap<Long, HashMap> itens = new HashMap<Long, HashMap>();
        HashMap<Long, Double> somas = new HashMap<Long, Double>();
        HashMap<Long, Integer> quantidades = new HashMap<Long, Integer>();
        for (Object[] v : valores) {
            Long id = (Long) v[1];
            // Values that do not parse are skipped before any row exists. An item whose every
            // value is unreadable never appears in the result.
            Double valor = toDouble((String) v[3]);
            if (valor == null) {
                continue;
            }
            HashMap item = itens.get(id);
            // The first readable value of an item seeds its minimum and maximum. It also attaches
            // the row to its model's list, and this happens only once per item.
            if (item == null) {
                item = new HashMap();
                item.put("DESCRICAO", v[2]);
                item.put("VALOR_MINIMO", valor);
                item.put("VALOR_MAXIMO", valor);
                itens.put(id, item);
                somas.put(id, 0.0);
                quantidades.put(id, 0);
                if (!modelos.containsKey((String) v[0])) {
                    modelos.put((String) v[0], new ArrayList<HashMap>());
                }
                modelos.get((String) v[0]).add(item);
            }
            // The sum and count grow by one value each. The mean is rewritten every time, so after
            // the last row it covers all readable values of the item.
            somas.put(id, somas.get(id) + valor);
            quantidades.put(id, quantidades.get(id) + 1);
            // Example: values "2,5", "3" and "4" give VALOR 3.1666…, VALOR_MINIMO 2.5 and
            // VALOR_MAXIMO 4.
            item.put("VALOR", somas.get(id) / quantidades.get(id));
            item.put("VALOR_MINIMO", Math.min((Double) item.get("VALOR_MINIMO"), valor));
            item.put("VALOR_MAXIMO", Math.max((Double) item.get("VALOR_MAXIMO"), valor));
        }
        return modelos;
    }

    /**
     * Trims the text and takes a comma as the decimal separator, so " 3,75" becomes 3.75. Null, or
     * text that still does not parse, gives null instead of an exception.
     */
    private static Double toDouble(String valor) {
        try {
            return valor == null ? null : Double.valueOf(valor.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Recomputes and saves the release record and repoints the invoice. It then flushes those
     * changes and deletes the release entity, returning TRUE whenever no exception is raised.
     */
    private static Boolean excluir(LiberacaoNFTerceiros liberacao, Object vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        atualizarNota(liberacao);
        // The flush writes the cleared slot and the recomputed flag before the entity is handed to
        // delete.
        s.flush();
        s.delete(vo);
        return Boolean.TRUE;
    }

    /**
     * The invoice's release is wholly conferred when each release it has is conferred.
     */
    private static void atualizarNota(LiberacaoNFTerceiros l) {
        // An empty slot counts as conferred, and a present release only when its flag is exactly
        // 1. Example: stock flag 1, no financial release, fiscal flag null and quality flag 1 give
        // false, because the fiscal release exists without a flag of 1.
        boolean total = conferida(l.getLiberacaoEstoque() != null ? l.getLiberacaoEstoque().getConferida() : null, l.getLiberacaoEstoque() != null)
                && conferida(l.getLiberacaoFinanceira() != null ? l.getLiberacaoFinanceira().getConferida() : null, l.getLiberacaoFinanceira() != null)
                && conferida(l.getLiberacaoFiscal() != null ? l.getLiberacaoFiscal().getConferida() : null, l.getLiberacaoFiscal() != null)
                && conferida(l.getLiberacaoQualidade() != null ? l.getLiberacaoQualidade().getConferida() : null, l.getLiberacaoQualidade() != null);
        l.setConferidaTotalmente(total ? (short) 1 : (short) 0);
        // The record is saved first, so the HQL update below can reference it even when it was
        // new.
        CoreBdUtil.getInstance().getSession().saveOrUpdate(l);
        // The invoice points to its release: the release screens and the search of the invoices not released read it there.
        CoreBdUtil.getInstance().getSession().createQuery("update NotaFiscalTerceiros n set n.liberacaoNFTerceiros = :l where n = :n")
                .setParameter("l", l).setParameter("n", l.getNotaTerceiros()).executeUpdate();
    }

    /**
     * The "existe" flag lets a missing release pass. Otherwise a null or non-1 flag fails.
     */
    private static boolean conferida(Short conferida, boolean existe) {
        return !existe || (conferida != null && conferida == 1);
    }
}
