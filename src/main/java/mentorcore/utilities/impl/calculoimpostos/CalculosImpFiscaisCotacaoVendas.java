/*
 * Reuses the own-invoice tax engine to estimate the taxes of a sales quotation item. The item's
 * fiscal model supplies the incidences, and a book line from CalculosImpFiscaisPedidos.livro
 * receives the computed rates, bases and values. Those values are then copied by reflection into
 * the item's fiscal part, which is linked back to the item together with the item's total
 * including taxes.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

import java.beans.PropertyDescriptor;

import org.apache.commons.beanutils.PropertyUtils;

import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.nz;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.um;

/**
 * The forecast taxes of a sales quotation item, taken as those of an order item
 * (CalculosImpFiscaisPedidos): the item's fiscal part gets the rates, bases and values of the
 * invoice's book line, and the item its value with taxes.
 */
public class CalculosImpFiscaisCotacaoVendas {

    /**
     * The item needs a fiscal model with ICMS and IPI parts, and the company's person needs an
     * address with a city. The operation is built here rather than through operacao, so
     * semImpostos stays false and dataPartilha stays null; any ICMS sharing then uses the year of
     * the current date.
     */
    public static void calcularImpostosFiscaisItemCotacaoVendas(ItemCotacaoVendas item, UnidadeFederativa ufCliente, Empresa empresa, Short tipoCalculoST,
            CNAE cnae, short contribuinteEstado, short usarCategoriaST, Short tipoConsumidor, EmpresaContabilidade empresaContabilidade,
            UnidadeFatCliente unidadeFatCliente, VersaoNFe versaoNFe, OpcoesFaturamento opcoesFaturamento)
            throws ExceptionService, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        ModeloFiscal m = item.getModeloFiscal();
        CalculosImpFiscaisNotaPropria.Operacao op = new CalculosImpFiscaisNotaPropria.Operacao();
        op.ufOrigem = empresa.getPessoa().getEndereco().getCidade().getUf();
        op.ufDestino = ufCliente;
        op.consumidorFinal = um(tipoConsumidor);
        // The product value is total quantity times unit price, unrounded. Services are passed as
        // 0, and no relief reason is passed, so the model's own reason applies.
        double produto = nz(item.getQuantidadeTotal()) * nz(item.getValorUnitario());
        ItemNotaLivroFiscal l = CalculosImpFiscaisPedidos.livro(m, item.getProduto(), empresa, op);
        // PIS/COFINS is requested only when the model has a PIS/COFINS part; otherwise its
        // incidence is null and calcularLivro's own check on that part skips it. ICMS and IPI are
        // always calculated.
        CalculosImpFiscaisNotaPropria.calcularLivro(l, m, m.getModeloFiscalIcms().getIncidenciaIcms(), m.getModeloFiscalIpi().getIncidenciaIpi(),
                m.getModeloFiscalPisCofins() != null ? m.getModeloFiscalPisCofins().getIncidenciaPisCofins() : null, null, item.getProduto(),
                nz(item.getQuantidadeTotal()), produto, 0.0, nz(item.getValorFrete()), nz(item.getValorSeguro()), nz(item.getValorDespesaAcessoria()),
                nz(item.getValorDesconto()), true, true, m.getModeloFiscalPisCofins() != null, op);
        // An existing fiscal part is reused so that its identity is kept; copiarValores skips
        // identificador for the same reason.
        ItemCotacaoVendasFiscal fiscal = item.getItemCotacaoVendasFiscal() != null ? item.getItemCotacaoVendasFiscal() : new ItemCotacaoVendasFiscal();
        copiarValores(l, fiscal);
        fiscal.setItemCotacaoVendas(item);
        item.setItemCotacaoVendasFiscal(fiscal);
        // Through calcularLivro, the book's total already includes IPI, ICMS ST and the ST poverty
        // fund.
        item.setValorTotalComImpostos(arredondar(l.getValorTotal()));
    }

    /**
     * Each value of the book line that the fiscal part holds under the same name and type, but its
     * identity and links.
     */
    private static void copiarValores(ItemNotaLivroFiscal l, ItemCotacaoVendasFiscal fiscal) throws ExceptionService {
        // The loop walks the target's properties, so values that exist only on the book line are
        // ignored.
        for (PropertyDescriptor d : PropertyUtils.getPropertyDescriptors(fiscal)) {
            String nome = d.getName();
            // Read-only properties, the identifier and names the book line cannot read are
            // skipped, so differences between the two classes do not raise.
            if (d.getWriteMethod() == null || "identificador".equals(nome) || !PropertyUtils.isReadable(l, nome)) {
                continue;
            }
            try {
                // Only properties of identical type are copied; a same-named property of another
                // type keeps its previous value in the fiscal part.
                if (d.getPropertyType().equals(PropertyUtils.getPropertyType(l, nome))) {
                    PropertyUtils.setProperty(fiscal, nome, PropertyUtils.getProperty(l, nome));
                }
            } catch (ReflectiveOperationException ex) {
                throw new ExceptionService("Erro ao copiar o valor " + nome + " dos impostos: " + ex.getMessage(), ex);
            }
        }
    }
}
