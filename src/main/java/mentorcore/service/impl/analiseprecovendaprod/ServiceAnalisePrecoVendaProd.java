package mentorcore.service.impl.analiseprecovendaprod;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Sale price analyses of the products of a price table, one scenario per analysis pattern of the
 * table.
 */
public class ServiceAnalisePrecoVendaProd extends CoreService {

    /**
     * Gives each product (produtosTabPreco) an analysis with one scenario per pattern
     * (itensTabPreco): a product without analysis gets a new one, whose chosen scenario is the
     * suggested pattern's; with atualizarParametros the existing analyses take the suggested
     * scenario again. Each scenario's price is its pattern's evaluator applied to the product.
     */
    public List<AnalisePrVendaProd> analisarCriarItensTabPRBaseProd(CoreRequestContext cq) throws ExceptionService {
        List<TabelaPrecoBasePadAnaPr> padroes = (List<TabelaPrecoBasePadAnaPr>) cq.getAttribute("itensTabPreco");
        List<TabelaPrecoBaseProduto> produtos = (List<TabelaPrecoBaseProduto>) cq.getAttribute("produtosTabPreco");
        boolean atualizarParametros = Boolean.TRUE.equals(cq.getAttribute("atualizarParametros"));
        Empresa empresa = (Empresa) cq.getAttribute("empresa");
        List<AnalisePrVendaProd> analises = new ArrayList<>();
        for (TabelaPrecoBaseProduto produto : produtos) {
            AnalisePrVendaProd analise = produto.getAnalisePrecoVendaProd();
            boolean nova = analise == null;
            if (nova) {
                analise = new AnalisePrVendaProd();
                analise.setProduto(produto.getProduto());
                analise.setEmpresa(empresa);
                analise.setDataCadastro(new Date());
                analise.setDescricao(produto.getProduto().getNome());
            }
            List<AnalisePrVendaProdCen> cenarios = new ArrayList<>();
            for (int i = 0; i < padroes.size(); i++) {
                AnalisePrVendaProdCen cenario = !nova && analise.getCenarios() != null && i < analise.getCenarios().size()
                        ? analise.getCenarios().get(i) : new AnalisePrVendaProdCen();
                cenario.setResultado(avaliar(padroes.get(i), produto));
                if (nova || atualizarParametros || cenario.getCenarioEscolhido() == null) {
                    cenario.setCenarioEscolhido(padroes.get(i).getSugerido());
                }
                cenarios.add(cenario);
            }
            analise.setCenarios(cenarios);
            produto.setAnalisePrecoVendaProd(analise);
            analises.add(analise);
        }
        return analises;
    }

    /**
     * The program holds no expressions for its evaluators (AvaliadorExpressoes): the register of
     * evaluators is not part of it, so no pattern can be evaluated.
     */
    private Double avaliar(TabelaPrecoBasePadAnaPr padrao, TabelaPrecoBaseProduto produto) throws ExceptionService {
        throw new ExceptionService("O avaliador de expressões " + padrao.getAvaliadorExpressoes() + " não tem expressão a avaliar para o produto "
                + produto.getProduto() + ".");
    }
}
