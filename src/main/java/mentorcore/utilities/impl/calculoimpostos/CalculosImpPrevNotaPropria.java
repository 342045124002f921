/*
 * Works out the forecast taxes of own invoice items and stores them on each item's ItemFiscalPrev,
 * while the item's own book part is only read. The list method hands each item to the single-item
 * method. That method builds a working book with livro, runs
 * CalculosImpFiscaisNotaPropria.calcularLivro on it with the forecast's incidences and the item's
 * values, and then moves the results onto the forecast with copiar. CalculosImpPrevNotaTerceiros
 * calls livro and copiar too, so a change to either one changes both kinds of invoice.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The forecast taxes of own invoice items (their ItemFiscalPrev): the same calculation as the
 * item's, with the forecast's rates and incidences. Items without a forecast, or whose forecast
 * has no ICMS incidence, are left as they are.
 */
public class CalculosImpPrevNotaPropria {

    /**
     * The items are changed in place and the same list comes back. Each element is cast to
     * ItemNotaFiscalPropria. If one item throws, the loop stops, and the items before it keep
     * their new forecast values.
     */
    public List calcularImpostosFiscaisItNotaPropria(List itens, UnidadeFederativa ufEmpresa, UnidadeFatCliente unidadeFatCliente,
            SituacaoDocumento situacaoDocumento, Empresa empresa, Short consumidorFinal, OpcoesFaturamento opcoesFaturamento,
            Date dataPartilha, EmpresaContabilidade empresaContabilidade)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        for (Object o : itens) {
            calcularImpostosFiscaisItNotaPropria((ItemNotaFiscalPropria) o, ufEmpresa, unidadeFatCliente, situacaoDocumento, empresa,
                    consumidorFinal, opcoesFaturamento, dataPartilha, empresaContabilidade);
        }
        return itens;
    }

    /**
     * Returns the item it was given, whether it was calculated or skipped.
     */
    public ItemNotaFiscalPropria calcularImpostosFiscaisItNotaPropria(ItemNotaFiscalPropria item, UnidadeFederativa ufEmpresa,
            UnidadeFatCliente unidadeFatCliente, SituacaoDocumento situacaoDocumento, Empresa empresa, Short consumidorFinal,
            OpcoesFaturamento opcoesFaturamento, Date dataPartilha, EmpresaContabilidade empresaContabilidade)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        ItemFiscalPrev p = item.getItemFiscalPrev();
        // A missing fiscal model also skips the item. Past this guard the ICMS incidence is never
        // null, so the ICMS flag passed below is always true. The IPI and PIS/COFINS flags depend
        // only on whether the forecast has those incidences.
        if (p == null || p.getIncidenciaIcms() == null || item.getModeloFiscal() == null) {
            return item;
        }
        // The calculation writes into this working book, not the item's own book, so the item's
        // real taxes stay as they were.
        ItemNotaLivroFiscal l = livro(p, item.getItemNotaLivroFiscal());
        // Every quantity and value goes through nz, so a null counts as zero. The operation comes
        // from the company's state, the client's billing unit, the document situation, the
        // final-consumer flag and the sharing date.
        CalculosImpFiscaisNotaPropria.calcularLivro(l, item.getModeloFiscal(), p.getIncidenciaIcms(), p.getIncidenciaIpi(),
                p.getIncidenciaPisCofins(), p.getMotivoDesoneracaoIcms(), item.getProduto(), CalculosImpFiscaisNotaPropria.nz(item.getQuantidadeTotal()),
                CalculosImpFiscaisNotaPropria.nz(item.getVrProduto()), CalculosImpFiscaisNotaPropria.nz(item.getVrServico()),
                CalculosImpFiscaisNotaPropria.nz(item.getValorFrete()), CalculosImpFiscaisNotaPropria.nz(item.getVrSeguro()),
                CalculosImpFiscaisNotaPropria.nz(item.getValorDespAcessoria()), CalculosImpFiscaisNotaPropria.nz(item.getValorDesconto()),
                p.getIncidenciaIcms() != null, p.getIncidenciaIpi() != null, p.getIncidenciaPisCofins() != null,
                CalculosImpFiscaisNotaPropria.operacao(ufEmpresa, unidadeFatCliente, situacaoDocumento, consumidorFinal, dataPartilha));
        // This must come after the calculation: until the copy, the results exist only on the
        // working book.
        copiar(l, p);
        return item;
    }

    /**
     * A working book with the forecast's rates and the item's other rates.
     */
    static ItemNotaLivroFiscal livro(ItemFiscalPrev p, ItemNotaLivroFiscal item) {
        // A new book each time, so nothing is left over from an earlier calculation and the item's
        // book is not written.
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        // With no item book, the PIS/COFINS ST and FCP rates stay unset on the working book.
        if (item != null) {
            l.setAliquotaPisSt(item.getAliquotaPisSt());
            l.setAliquotaCofinsSt(item.getAliquotaCofinsSt());
            l.setAliquotaFCP(item.getAliquotaFCP());
            l.setAliquotaFCPSt(item.getAliquotaFCPSt());
        }
        // The forecast's values are set even when they are null, so a null on the forecast is not
        // replaced by the item's rate.
        l.setAliquotaIcms(p.getAliquotaIcms());
        l.setAliquotaIpi(p.getAliquotaIpi());
        l.setAliquotaPis(p.getAliquotaPis());
        l.setAliquotaCofins(p.getAliquotaCofins());
        l.setAliquotaPisQtde(p.getAliquotaPisQtde());
        l.setAliquotaCofinsQtde(p.getAliquotaCofinsQtde());
        l.setAliquotaICMSSimples(p.getAliquotaICMSSimples());
        l.setAliquotaIcmsST(p.getAliquotaIcmsST());
        l.setIndiceAlteracaoIcmsST(p.getIndiceAlteracaoIcmsST());
        l.setDescontoPadraoIcmsST(p.getDescontoPadraoIcmsST());
        l.setPercReducaoBCIcms(p.getPercReducaoBCIcms());
        return l;
    }

    /**
     * Copies the results only, not the input rates other than the ST ones. The ST index, standard
     * discount and ST rate are copied back, so whatever the calculation leaves in them reaches the
     * forecast.
     */
    static void copiar(ItemNotaLivroFiscal l, ItemFiscalPrev p) {
        p.setVrBcCalculoIcms(l.getVrBcCalculoIcms());
        p.setVrIcms(l.getVrIcms());
        p.setVrIcmsTributado(l.getVrIcmsTributado());
        p.setVrIcmsIsento(l.getVrIcmsIsento());
        p.setVrIcmsOutros(l.getVrIcmsOutros());
        p.setVrIcmsDesonerado(l.getVrIcmsDesonerado());
        p.setValorICMSSimples(l.getValorICMSSimples());
        p.setCategoriaSt(l.getCategoriaSt());
        p.setUfIcmsSt(l.getUfIcmsSt());
        p.setIndiceAlteracaoIcmsST(l.getIndiceAlteracaoIcmsST());
        p.setDescontoPadraoIcmsST(l.getDescontoPadraoIcmsST());
        p.setAliquotaIcmsST(l.getAliquotaIcmsST());
        p.setVrBcCalculoIcmsSt(l.getVrBcCalculoIcmsSt());
        p.setVrIcmsSt(l.getVrIcmsSt());
        p.setVrDifAliquota(l.getVrDifAliquota());
        p.setVrIpiIndustria(l.getVrIpiIndustria());
        p.setVrIpiTributado(l.getVrIpiTributado());
        p.setVrIpiIsento(l.getVrIpiIsento());
        p.setVrIpiOutros(l.getVrIpiOutros());
        p.setVrBCPis(l.getVrBCPis());
        p.setVrPis(l.getVrPis());
        p.setVrBCCofins(l.getVrBCCofins());
        p.setVrCofins(l.getVrCofins());
        p.setVrPisSt(l.getVrPisSt());
        p.setVrCofinsSt(l.getVrCofinsSt());
    }
}
