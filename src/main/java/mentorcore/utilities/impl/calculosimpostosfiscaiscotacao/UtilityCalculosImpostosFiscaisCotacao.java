/*
 * For each supplier's quote, a new ItemOrdemCompra is filled from the quote and run through
 * CalculosImpFiscaisOrdemCompra. The calculated book part of that order item is then read back
 * into the quote's own book part and cost. The company used comes from the quotation, or else from
 * the accounting company. Today's date is the date of the calculation.
 */
package mentorcore.utilities.impl.calculosimpostosfiscaiscotacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisOrdemCompra;

/**
 * The taxes of each supplier's quote for a purchase quotation item, as the purchase order item it
 * would become (CalculosImpFiscaisOrdemCompra): the quoted unit value and discount on the item's
 * quantity, with the supplier's fiscal model, from the supplier's state to the company's. The
 * quote's book part gets the ICMS and IPI rates, the base reduction and the total with taxes; the
 * quote's cost is that total per unit of stock (the quantity times the conversion factor).
 */
public class UtilityCalculosImpostosFiscaisCotacao {

    /**
     * A null list returns at once, and an empty one does nothing. gradeCor and its product grade
     * are dereferenced for each supplier, so they must be set whenever the list has items.
     */
    public void calcularImpostosFiscaisFornecedorItemCotacaoCompra(List<FornecedorItemCotacaoCompra> fornecedores, UnidadeFederativa ufEmpresa,
            GradeCor gradeCor, Double quantidade, Double fatorConversao, EmpresaContabilidade empresaContabilidade)
            throws ExceptionService, ExceptionCalculoPisCofins, ExceptionCalculoIPI, ExceptionCalculoICMS {
        if (fornecedores == null) {
            return;
        }
        for (FornecedorItemCotacaoCompra f : fornecedores) {
            // This order item is built only to carry the quote into the order calculation;
            // afterwards only its book part is read.
            ItemOrdemCompra item = new ItemOrdemCompra();
            item.setProduto(gradeCor.getProdutoGrade().getProduto());
            item.setQuantidadeTotal(quantidade != null ? quantidade : 0.0);
            item.setValorUnitario(f.getValorUnitario() != null ? f.getValorUnitario() : 0.0);
            item.setValorDesconto(f.getValorDesconto() != null ? f.getValorDesconto() : 0.0);
            // A model with no identifier is treated as no model, and null is passed on.
            item.setModeloFiscal(f.getModeloFiscal() != null && f.getModeloFiscal().getIdentificador() != null ? f.getModeloFiscal() : null);
            CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItemOrdemCompra(item, f.getUnidadeFaturamentoFornecedor(),
                    getEmpresa(f, empresaContabilidade), ufEmpresa, new Date());
            ItemOrdemCompraLivroFiscal lf = item.getItemOrdemCompraLF();
            // An existing book part is reused, so its other fields are kept and only the four
            // below are replaced.
            FornecedorItemCotacaoCompraLivroFiscal livro = f.getFornecedorItemCotacaoCompraLivroFiscal() != null
                    ? f.getFornecedorItemCotacaoCompraLivroFiscal() : new FornecedorItemCotacaoCompraLivroFiscal();
            livro.setAliquotaIcms(lf.getAliquotaIcms());
            livro.setAliquotaIpi(lf.getAliquotaIpi());
            livro.setPercentualReducaoBaseCalculoIcms(lf.getPercReducaoBCIcms());
            livro.setValorTotal(lf.getValorTotal());
            f.setFornecedorItemCotacaoCompraLivroFiscal(livro);
            // A null or non-positive conversion factor counts as 1. For example, a quantity of 10
            // and a factor of 12 give 120 units.
            double unidades = (quantidade != null ? quantidade : 0.0) * (fatorConversao != null && fatorConversao > 0 ? fatorConversao : 1.0);
            // The cost is rounded to six decimals: a total of 600 over 120 units gives 5.0, and
            // 100 over 3 gives 33.333333. With no units or no total, the cost is 0.
            f.setValorCusto(unidades > 0 && lf.getValorTotal() != null ? Math.round(lf.getValorTotal() / unidades * 1000000.0) / 1000000.0 : 0.0);
        }
    }

    /**
     * The quotation's company comes first, then the accounting company's company. With neither, an
     * ExceptionService is thrown and the calculation of the list stops there.
     */
    private static Empresa getEmpresa(FornecedorItemCotacaoCompra f, EmpresaContabilidade empresaContabilidade) throws ExceptionService {
        if (f.getItemCotacaoCompra() != null && f.getItemCotacaoCompra().getCotacaoCompra() != null
                && f.getItemCotacaoCompra().getCotacaoCompra().getEmpresa() != null) {
            return f.getItemCotacaoCompra().getCotacaoCompra().getEmpresa();
        }
        if (empresaContabilidade != null && empresaContabilidade.getEmpresa() != null) {
            return empresaContabilidade.getEmpresa();
        }
        throw new ExceptionService("Informe a empresa da cotação para calcular os impostos.");
    }
}
