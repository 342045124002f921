/*
 * Works out the forecast taxes of third-party invoice items. It reuses the working book and copy
 * steps of CalculosImpPrevNotaPropria and the calculation of CalculosImpFiscaisNotaPropria. One
 * operation is built per call from the supplier's billing unit, the company's state and the entry
 * date, and every item shares it. Each item is calculated on its own working book, and the result
 * goes onto its ItemFiscalPrev. The items' own books are not written.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The forecast taxes of third-party invoice items (their ItemFiscalPrev), on the values the
 * items already carry after the note's values were spread by CalculosImpFiscaisNotaTerceiros.
 */
public class CalculosImpPrevNotaTerceiros {

    /**
     * A missing ST category comes out as ExceptionCalculoICMS, with the original exception as its
     * cause and the same message, so callers don't have to declare ExceptionCategoriaSTNotFound.
     */
    public static List calcularImpostosFiscaisItNotaTerceiros(Date dataEntrada, List itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufEmpresa, Double valorFrete, Double valorFreteCtrc, Double valorSeguro, Double valorDesconto,
            Double valorDespAcessoria, Double valorAgregado, Double valorIcms, Double valorIpi, Double valorTotal, boolean naoRatearAcessorias,
            boolean naoRatearFrete, boolean naoRatearSeguro, boolean naoRatearDesconto, boolean naoRatearAgregado,
            EmpresaContabilidade empresaContabilidade, double toleranciaArredondamento)
            throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        try {
            return calcular(dataEntrada, itens, unidadeFatFornecedor, ufEmpresa, valorFrete, valorFreteCtrc, valorSeguro, valorDesconto, valorDespAcessoria, valorAgregado, valorIcms, valorIpi, valorTotal, naoRatearAcessorias, naoRatearFrete, naoRatearSeguro, naoRatearDesconto, naoRatearAgregado, empresaContabilidade, toleranciaArredondamento);
        } catch (ExceptionCategoriaSTNotFound e) {
            throw new ExceptionCalculoICMS(e.getMessage(), e);
        }
    }

    private static List calcular(Date dataEntrada, List itens, UnidadeFatFornecedor unidadeFatFornecedor,
            UnidadeFederativa ufEmpresa, Double valorFrete, Double valorFreteCtrc, Double valorSeguro, Double valorDesconto,
            Double valorDespAcessoria, Double valorAgregado, Double valorIcms, Double valorIpi, Double valorTotal, boolean naoRatearAcessorias,
            boolean naoRatearFrete, boolean naoRatearSeguro, boolean naoRatearDesconto, boolean naoRatearAgregado,
            EmpresaContabilidade empresaContabilidade, double toleranciaArredondamento)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        // Built once before the loop. Every item of the note is taxed as the same operation,
        // whatever its own data.
        CalculosImpFiscaisNotaPropria.Operacao op = CalculosImpFiscaisNotaTerceiros.operacao(unidadeFatFornecedor, ufEmpresa, dataEntrada);
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            ItemFiscalPrev p = i.getItemFiscalPrev();
            // Items with no forecast, no forecast ICMS incidence or no fiscal model are passed
            // over and keep any forecast values they had.
            if (p == null || p.getIncidenciaIcms() == null || i.getModeloFiscal() == null) {
                continue;
            }
            // The working book takes its ST and FCP rates from the item's book and its other rates
            // from the forecast.
            ItemNotaLivroFiscal l = CalculosImpPrevNotaPropria.livro(p, i.getItemNotaLivroFiscal());
            // The item's values go in as they already are, each through nz, so null counts as
            // zero. Past the guard the ICMS flag is always true.
            CalculosImpFiscaisNotaPropria.calcularLivro(l, i.getModeloFiscal(), p.getIncidenciaIcms(), p.getIncidenciaIpi(), p.getIncidenciaPisCofins(),
                    p.getMotivoDesoneracaoIcms(), i.getProduto(), CalculosImpFiscaisNotaPropria.nz(i.getQuantidadeTotal()),
                    CalculosImpFiscaisNotaPropria.nz(i.getVrProduto()), CalculosImpFiscaisNotaPropria.nz(i.getVrServico()),
                    CalculosImpFiscaisNotaPropria.nz(i.getValorFrete()), CalculosImpFiscaisNotaPropria.nz(i.getVrSeguro()),
                    CalculosImpFiscaisNotaPropria.nz(i.getValorDespAcessoria()), CalculosImpFiscaisNotaPropria.nz(i.getValorDesconto()),
                    p.getIncidenciaIcms() != null, p.getIncidenciaIpi() != null, p.getIncidenciaPisCofins() != null, op);
            // Only the forecast receives the results. The working book is dropped after this.
            CalculosImpPrevNotaPropria.copiar(l, p);
        }
        // The same list comes back, with its items' forecasts changed in place.
        return itens;
    }
}
