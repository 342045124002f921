/*
 * Reprocesses an order whose items may carry a special sale condition (tipoCondicao 1), resolving
 * each such item to a real product, then recomputing the order's total weight and saving the order
 * through the order service. For each special item, a product is first looked up by auxiliary code
 * among active products. If none is found, one is built from the item's product group and
 * characteristics, saved and flushed, and may get a single colour grade. The item then receives
 * the product's financial discount table, unit of measure, price values, first grade and first
 * fiscal model. The peso field is shared state: reprocessarPedido resets it and both that method
 * and reprocessarItemEspecial add to it, so its value is only meaningful within one call.
 */
package mentor.service.impl.pedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CaracteristicasGrupoProdutos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoCaracteristicasItemPedido;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.pedido.GradeItemPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The running weight is kept per instance, so one instance handles one reprocessing at a time.
 */
public class UtilReprocessamentoPedidoEspeciais {
    
    private static final Logger logger = Logger.getLogger(UtilReprocessamentoPedidoEspeciais.class);
    /**
     * Running sum of unit weight times total quantity, accumulated while items are walked and
     * reset at the start of each reprocessarPedido.
     */
    private Double peso = 0.0;
    
    /**
     * Returns the ValidacaoPedidoItem produced by the order service. An exception from any item
     * stops the loop before the order is saved, but products created for earlier items have
     * already been written and flushed.
     */
    public Object reprocessarPedido(Pedido p, OpcoesFaturamento opFat, OpcoesFinanceiras opFin) throws ExceptionService, ProdutoSemTabPrecoException, ProdutoSemGradesException, ExceptionModeloFiscalNotFound, ExceptionDatabase {
        peso = 0.0;
        for (ItemPedido i : p.getItemPedido()) {
            // reprocessarItemEspecial mutates and returns the same item object, so the order's own
            // item list sees the new product, prices and fiscal model.
            if (i.getTipoCondicao() == 1) {//Condição de venda especial!
                i = reprocessarItemEspecial(i, p, opFat);
            } else {
                peso = peso + (i.getProduto().getPesoUnitario() * i.getQuantidadeTotal());
            }
        }
        // The total counts every item of the order. Example: items with unit
        // weight 0.5 × qty 10 and 2.0 × qty 3 give 5.0 + 6.0 = 11.0.
        p.setPesoTotal(peso);
        // Saving happens once, after every item is resolved, so validation sees the new products,
        // prices and fiscal models in place.
        ValidacaoPedidoItem v = (ValidacaoPedidoItem) salvarPedido(p);
        return v;
    }
    
    /**
     * Every lookup below receives the resolved product. Weight is added only at the end, so it
     * uses the new product's unit weight. Resetting tipoCondicao to 0 makes a later reprocessing
     * treat the item as a regular one.
     */
    private ItemPedido reprocessarItemEspecial(ItemPedido i, Pedido ped, OpcoesFaturamento op) throws ExceptionService, ProdutoSemTabPrecoException, ProdutoSemGradesException, ExceptionModeloFiscalNotFound, ExceptionDatabase {
        
        Produto produto = findProduto(i, op);
        if (produto != null) {
            i.setProduto(produto);
            i.setTabDesFinancProduto(findTabelaDescFinanceiro(produto, i));
            i.setUnidadeMedida(produto.getUnidadeMedida());
            findValoresPreco(produto, i, ped);
            findGradesItemPedido(produto, i);
            findModeloFiscal(produto, i);
            i.setTipoCondicao((short) 0);
        } else {
            // Reached when no active product has the item's auxiliary code and the item has no
            // product group to build one from.
            throw new ExceptionService("Nenhum produto encontrado com o código auxiliar: " + i.getCodigoAux() + " ou seu cadastro está inativo!\n" + "Pedido: " + i.getPedido().getIdentificador());
        }
        peso = peso + (i.getProduto().getPesoUnitario() * i.getQuantidadeTotal());
        return i;
    }
    
    /**
     * Matches only active products (ativo = 1). Hibernate's uniqueResult returns null when nothing
     * matches and throws NonUniqueResultException if several active products share the code.
     */
    private Produto findProdutoPorCodigoEspecial(String codigoAux) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Produto p where p.codigoAuxiliar = :codAux and p.ativo = :ativo";
        Query q = s.createQuery(hql);
        q.setString("codAux", codigoAux);
        q.setShort("ativo", (short) 1);
        return (Produto) q.uniqueResult();
    }
    
    /**
     * The discount table depends on the product and on the classification of the order's customer,
     * which is reached through the item's order. The item must therefore already be linked to its
     * order.
     */
    private TabelaDescFinancProduto findTabelaDescFinanceiro(Produto produto, ItemPedido item) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        r.setAttribute("classificacaoClientes", item.getPedido().getUnidadeFatCliente().getCliente().getClassificacaoClientes());
        return (TabelaDescFinancProduto) ServiceFactory.getServiceTabelaDescontoFinanc().execute(r, "findDescontoFinanceiro");
    }
    
    /**
     * Copies the suggested, minimum, maximum and cost values and the price formula from the
     * price-table result onto the item. The table type comes from the global billing options, not
     * from the options passed to reprocessarPedido.
     */
    private void findValoresPreco(Produto produto, ItemPedido item, Pedido ped) throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(
                    ped.getCondicoesPagamento(),
                    ped.getCondPagMut(),
                    ped.getMoeda(),
                    ped.getDataEmissao(),
                    ped.getTipoFrete(),
                    ped.getUnidadeFatCliente(),
                    ped.getRepresentante(),
                    produto,
                    ped.getNaturezaOperacao(),
                    item.getCodigoAux());
            item.setValorSugerido(val.getValorSugerido());
            item.setValorMinimo(val.getValorMinimo());
            item.setValorMaximo(val.getValorMaximo());
            item.setValorCusto(val.getValorCusto());
            item.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());
            item.setTipoTabPreco(
                    StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
            // The commission formula is set only when the price lookup produced commission data;
            // otherwise the item keeps its existing value.
            if (val.getComissaoItemPedido() != null) {
                item.setFormTabDinCalcComissao(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
            }
        } catch (ExceptionService ex) {
            // The price utility wraps a missing price table in ExceptionService. Unwrapping it
            // lets callers catch ProdutoSemTabPrecoException directly, while other service errors
            // pass through unchanged.
            if (ex.getCause() instanceof ProdutoSemTabPrecoException) {
                throw (ProdutoSemTabPrecoException) ex.getCause();
            } else {
                throw ex;
            }
        }
    }
    
    private void findGradesItemPedido(Produto produto, ItemPedido i) throws ExceptionService, ProdutoSemGradesException {
        List lista = new ArrayList();
        // Only the first grade returned is used, and it carries the item's whole quantity. With no
        // grades, the item gets an empty grade list, which replaces any it had.
        List grades = GradeItemPedidoUtilities.findGradesItemPedidoExlusiveAll(produto, new ArrayList(), false);
        if ((grades != null) && !grades.isEmpty()) {
            GradeItemPedido g = (GradeItemPedido) grades.get(0);
            g.setQuantidade(i.getQuantidadeTotal());
            g.setItemPedido(i);
            lista.add(g);
        }
        i.setGradeItemPedido(lista);
    }
    
    private void findModeloFiscal(Produto produto, ItemPedido i) throws ExceptionService, ExceptionModeloFiscalNotFound {
        UnidadeFatCliente cliente = i.getPedido().getUnidadeFatCliente();
        // Fiscal models are searched by the order's operation nature, the product, the customer's
        // state, CNPJ, state registration, person category, SUFRAMA flag and company. The first
        // result is taken.
        List lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(i.getPedido().getNaturezaOperacao(), produto, cliente.getEndereco().getCidade().getUf(), cliente.getCliente().getPessoa().getComplemento().getCnpj(), cliente.getCliente().getPessoa().getComplemento().getInscEst(), cliente.getCliente().getFaturamento().getCategoriaPessoa(), cliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), i.getPedido().getEmpresa());
        // If nothing matches, the item keeps whatever fiscal model it already had.
        if ((lista != null) && !lista.isEmpty()) {
            i.setModeloFiscal((ModeloFiscal) lista.get(0));
        }
    }
    
    /**
     * Applies only when the global price table type is 0. It compares the item's commission
     * percentage with the minimum and maximum from the person price table for this customer and
     * representative. For example, with a minimum of 2 and a maximum of 5, a value of 5 passes and
     * 5.5 throws.
     */
    private void buscarTabelaComissao(ItemPedido i) throws ExceptionService {
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco() == 0) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", i.getProduto());
            request.setAttribute("pessoaCli", i.getPedido().getUnidadeFatCliente().getCliente().getPessoa());
            request.setAttribute("pessoaRep", i.getPedido().getRepresentante().getPessoa());
            CoreRequestContext st = (CoreRequestContext) ServiceFactory.getTabelaPrecoService().execute(request, "findPrecoProdutoTabelaPessoaComissao");
            Double percPessoaMinimo = (Double) st.getAttribute("percPesMinimo");
            Double percPessoaMaximo = (Double) st.getAttribute("percPesMaximo");
            Double percComissao = i.getPercComissao();
            if ((percComissao < percPessoaMinimo) || (percComissao > percPessoaMaximo)) {
                throw new ExceptionService("O percentual de comissão informado do produto " + i.getProduto().getIdentificador() + "-" + i.getProduto().getNome() + " não está entre o percentual mínimo e máximo informado na Tabela Preço Pessoa!\n" + "Pedido: " + i.getPedido().getIdentificador());
            }
        }
    }
    
    private Produto findProduto(ItemPedido i, OpcoesFaturamento op) throws ExceptionService, ExceptionDatabase {
        // An existing active product with the auxiliary code is preferred; a new one is created
        // only when that lookup returns null.
        Produto p = findProdutoPorCodigoEspecial(i.getCodigoAux());
        if (p == null) {
            p = criarProdutoPorGrupoProduto(i, op);
        }
        return p;
    }
    
    private Produto criarProdutoPorGrupoProduto(ItemPedido i, OpcoesFaturamento op) throws ExceptionService, ExceptionDatabase {
        GrupoProdutos v = i.getGrupoProdutos();
        Produto p = null;
        // Without a product group nothing is created and null is returned, which makes
        // reprocessarItemEspecial throw.
        if (v != null) {
            List<GrupoCaracteristicasItemPedido> grupos = i.getGrupoCaracteristicas();
            // Each characteristic group adds its characteristic to one product, which is created
            // on the first pass; with no groups, p stays null and a bare product is made below.
            for (Object ob : grupos) {
                GrupoCaracteristicasItemPedido h = (GrupoCaracteristicasItemPedido) ob;
                p = criarProdutosFase1(h, p);
            }
            if (p == null) {
                p = new Produto();
            }
            p.setCodigoAuxiliar(i.getCodigoAux());
            p.setNome(i.getDescricaoAux());
            // setFieldsProdutos may return early, leaving only the auxiliary code and name set on
            // the saved product.
            setFieldsProdutos(p, v);
            p = (Produto) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOPedido(), p);
            // Flushing writes the new product before the grade that references it is built and
            // saved.
            CoreBdUtil.getInstance().getSession().flush();
            // A single-grade option of 1 creates one ProdutoGrade holding one active,
            // non-principal colour grade, in the colour from the billing options passed in.
            if (op.getUsarGradeUnica().equals((short) 1)) {
                ProdutoGrade pg = new ProdutoGrade();
                pg.setDataCadastro(new Date());
                pg.setEmpresa(p.getEmpresa());
                pg.setProduto(p);
                GradeCor g = new GradeCor();
                g.setCor(op.getCor());
                g.setGradePrincipal((short) 0);
                g.setAtivo((short) 1);
                g.setProdutoGrade(pg);
                pg.getGradesCores().add(g);
                ProdutoGrade prodGrade = (ProdutoGrade) CoreDAOFactory.getInstance().getDAOProduto().saveOrUpdate(pg);
                CoreBdUtil.getInstance().getSession().flush();
                System.out.println("teste");
            }
        }
        return p;
    }
    
    /**
     * Both branches add the group's characteristic; the null branch first creates the product that
     * later groups append to.
     */
    private Produto criarProdutosFase1(GrupoCaracteristicasItemPedido grupo, Produto p) {
        if (p == null) {
            p = new Produto();
            p.getCaracteristicasProdutos().add(grupo.getCaracteristicaProduto());
        } else {
            p.getCaracteristicasProdutos().add(grupo.getCaracteristicaProduto());
        }
        return p;
    }
    
    private void setFieldsProdutos(Produto vo, GrupoProdutos g) {
        // A null flag still copies the fields; only an explicit 0 skips them.
        if ((g.getAtualizarDadosProd() != null) && (g.getAtualizarDadosProd() == 0)) {
            return;
        }
        // Defaults come from the group's characteristic template, so the template must be non-null
        // whenever the flag allows copying.
        CaracteristicasGrupoProdutos v = g.getCaracteristicaGrupoProd();
        vo.setDataCadastro(g.getDataCadastro());
        vo.setAtivo((short) 1);
        vo.setEmpresa(g.getEmpresa());
        vo.setPlanoConta(v.getPlanoConta());
        vo.setPlanoContaGerencial(v.getPlanoContaGerencial());
        vo.setLoteUnico(v.getLoteUnico());
        vo.setEspecie(v.getEspecie());
        vo.setSubEspecie(v.getSubEspecie());
        vo.setLocalizacao(v.getLocalizacao());
        vo.setFabricante(v.getFabricante());
        vo.setAliquotaCofins(v.getAliquotaCofins());
        vo.setAliquotaPis(v.getAliquotaPis());
        vo.setClassificacaoProdutos(v.getClassificacaoProdutos());
        vo.setQtdVolume(v.getQtdVolume());
        vo.setAliquotaCide(v.getAliquotaCide());
        vo.setClassificacaoProdutoANP(v.getClassificacaoProdutoANP());
        vo.setUnidadeMedida(v.getUnidadeMedida());
        vo.setGenero(v.getGenero());
        vo.setNcm(v.getNcm());
        vo.setRegraExcecaoNCM(v.getRegraExcecaoNCM());
        vo.setCategoriaSutr(v.getCategoriaSutr());
        vo.setCodigoServico(v.getCodigoServico());
        vo.setMaterialUtilizado(v.getMaterialUtilizado());
        vo.setAliquotaIcms(v.getAliquotaIcms());
        vo.setReducaoBaseCalcIcms(v.getReducaoBaseCalcIcms());
        vo.setAliquotaIss(v.getAliquotaIss());
        vo.setAliquotaCofins(v.getAliquotaCofins());
        vo.setAliquotaPis(v.getAliquotaPis());
        vo.setAliquotaIpi(v.getAliquotaIpi());
        vo.setAliquotaLei10833(v.getAliquotaLei10833());
        vo.setAliquotaIrrf(v.getAliquotaIrrf());
        vo.setAliquotaInss(v.getAliquotaInss());
        vo.setAliquotaFunrural(v.getAliquotaFunrural());
        vo.setAliquotaOutros(v.getAliquotaOutros());
        vo.setAliquotaContSoc(v.getAliquotaContSoc());
        vo.setPercSestSenat(v.getPercRedSestSenat());
        vo.setPercRedFunrural(v.getPercRedFunrural());
        vo.setPercRedIrrf(v.getPercRedIrrf());
        vo.setPercRedLei10833(v.getPercRedLei10833());
        vo.setPercRedOutros(v.getPercRedOutros());
        vo.setPercRedContSoc(v.getPercRedContSoc());
        vo.setPercRedBCINSS(v.getPercRedBCINSS());
        vo.setPercRedSestSenat(v.getPercRedSestSenat());
        vo.setEntradaSaida(v.getEntradaSaida());
        vo.setVolume(v.getVolume());
        vo.setPesoUnitario(v.getPesoUnitario());
        vo.setQtdMin(v.getQtdMin());
        vo.setQtdMax(v.getQtdMax());
        vo.setValorTabICMSST(v.getValorTabICMSST());
        vo.setValorTabICMS(v.getValorTabICMS());
        vo.setTipoIemSped(v.getTipoIemSped());
        vo.setTipoMedicamento(v.getTipoMedicamento());
        vo.setValorMaximoConsumo(v.getValorMaximoConsumo());
        vo.setClasseEnqIpi(v.getClasseEnqIpi());
        vo.setPontoRessupEstoque(v.getPontoRessupEstoque());
        vo.setLiberarConferenciaManual(v.getLiberarConferenciaManual());
        vo.setAliqImpEstimada(v.getAliqImpEstimada());
        vo.setTipoProduto(v.getTipoProduto());
        vo.setIpiTributadoQuantidade(v.getIpiTributadoQuantidade());
        vo.setPisCofinsTributadoQuantidade(v.getPisCofinsTributadoQuantidade());
        vo.setAliquotaCofinsQtde(v.getAliquotaCofinsQtde());
        vo.setAliquotaPisQtde(v.getAliquotaPisQtde());
        // Each product-billing-model link under the template's fiscal models is repointed to the
        // new product.
        if (v.getModelosFiscais() != null) {
            for (ModeloFiscalProduto m : v.getModelosFiscais()) {
                for (ProdutoModeloFaturamento proModFat : m.getProduto()) {
                    proModFat.setProduto(vo);
                }
            }
        }
    }
    
    /**
     * Sends the order with the session's user and the global billing, relationship and financial
     * options, in PEDIDO validation mode. The option objects passed to reprocessarPedido are not
     * used here.
     */
    private Object salvarPedido(Pedido p) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
        return val;
    }
    
}
