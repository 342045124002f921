package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.beans.PropertyDescriptor;
import java.util.Date;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;

import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.nz;

/**
 * The taxes of a purchase order item, as the supplier's invoice will bring them: the rates of the
 * item's fiscal model and product (as an order item takes them), the supplier's state as origin
 * and the buying company's as destination, and the invoice book line's calculation. The item's
 * book part (ItemOrdemCompraLivroFiscal) gets the rates, bases and values. An item without a
 * fiscal model carries no taxes: its total is the goods with freight, insurance and expenses less
 * the discount.
 */
public class CalculosImpFiscaisOrdemCompra {

    public static void calcularImpostosFiscaisItemOrdemCompra(ItemOrdemCompra item, UnidadeFatFornecedor unidadeFatFornecedor, Empresa empresa, Date dataEmissao)
            throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        calcularImpostosFiscaisItemOrdemCompra(item, unidadeFatFornecedor, empresa, getUf(empresa), dataEmissao);
    }

    /**
     * The company's state, from its address; null when it has none (an item without a fiscal
     * model does not need it).
     */
    private static UnidadeFederativa getUf(Empresa empresa) {
        if (empresa != null && empresa.getPessoa() != null && empresa.getPessoa().getEndereco() != null
                && empresa.getPessoa().getEndereco().getCidade() != null) {
            return empresa.getPessoa().getEndereco().getCidade().getUf();
        }
        return null;
    }

    /**
     * The same, with the buying company's state given.
     */
    public static void calcularImpostosFiscaisItemOrdemCompra(ItemOrdemCompra item, UnidadeFatFornecedor unidadeFatFornecedor, Empresa empresa,
            UnidadeFederativa ufEmpresa, Date dataEmissao) throws ExceptionService, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins {
        ItemOrdemCompraLivroFiscal lf = item.getItemOrdemCompraLF() != null ? item.getItemOrdemCompraLF() : new ItemOrdemCompraLivroFiscal();
        item.setItemOrdemCompraLF(lf);
        double produto = nz(item.getQuantidadeTotal()) * nz(item.getValorUnitario());
        double acessorios = nz(item.getValorFrete()) + nz(item.getVrSeguro()) + nz(item.getValorDespAcessoria()) - nz(item.getValorDesconto());
        ModeloFiscal m = item.getModeloFiscal();
        if (m == null || m.getModeloFiscalIcms() == null || m.getModeloFiscalIpi() == null) {
            zerarValores(lf);
            lf.setValorTotal(arredondar(produto + acessorios));
            return;
        }
        if (ufEmpresa == null) {
            throw new ExceptionService("Informe o endereço da empresa " + empresa + " para calcular os impostos.");
        }
        CalculosImpFiscaisNotaPropria.Operacao op = CalculosImpFiscaisNotaTerceiros.operacao(unidadeFatFornecedor, ufEmpresa, dataEmissao);
        ItemNotaLivroFiscal l = CalculosImpFiscaisPedidos.livro(m, item.getProduto(), empresa, op);
        try {
            CalculosImpFiscaisNotaPropria.calcularLivro(l, m, m.getModeloFiscalIcms().getIncidenciaIcms(), m.getModeloFiscalIpi().getIncidenciaIpi(),
                    m.getModeloFiscalPisCofins() != null ? m.getModeloFiscalPisCofins().getIncidenciaPisCofins() : null, null, item.getProduto(),
                    nz(item.getQuantidadeTotal()), produto, 0.0, nz(item.getValorFrete()), nz(item.getVrSeguro()), nz(item.getValorDespAcessoria()),
                    nz(item.getValorDesconto()), true, true, m.getModeloFiscalPisCofins() != null, op);
        } catch (ExceptionCategoriaSTNotFound e) {
            throw new ExceptionCalculoICMS(e.getMessage(), e);
        }
        copiarValores(l, lf);
    }

    /**
     * Every rate and value of the book part at zero.
     */
    private static void zerarValores(ItemOrdemCompraLivroFiscal lf) throws ExceptionService {
        for (PropertyDescriptor d : PropertyUtils.getPropertyDescriptors(lf)) {
            if (d.getWriteMethod() != null && Double.class.equals(d.getPropertyType())) {
                try {
                    PropertyUtils.setProperty(lf, d.getName(), 0.0);
                } catch (ReflectiveOperationException ex) {
                    throw new ExceptionService("Erro ao zerar o valor " + d.getName() + " dos impostos: " + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Each value of the book line that the order item's book part holds under the same name and
     * type, but its identity.
     */
    private static void copiarValores(ItemNotaLivroFiscal l, ItemOrdemCompraLivroFiscal lf) throws ExceptionService {
        for (PropertyDescriptor d : PropertyUtils.getPropertyDescriptors(lf)) {
            String nome = d.getName();
            if (d.getWriteMethod() == null || "identificador".equals(nome) || !PropertyUtils.isReadable(l, nome)) {
                continue;
            }
            try {
                if (d.getPropertyType().equals(PropertyUtils.getPropertyType(l, nome))) {
                    PropertyUtils.setProperty(lf, nome, PropertyUtils.getProperty(l, nome));
                }
            } catch (ReflectiveOperationException ex) {
                throw new ExceptionService("Erro ao copiar o valor " + nome + " dos impostos: " + ex.getMessage(), ex);
            }
        }
    }
}
