package mentorcore.service.impl.pedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.corereport.CoreReportService;
import mentorcore.util.CoreReportUtil;
import net.sf.jasperreports.engine.JasperPrint;
import org.hibernate.Session;

/**
 * Sales orders: saving with the validation of the step, the children of a divided order, the
 * orders not yet invoiced, and the prices and commission of an item from the price tables.
 */
public class ServicePedido extends CoreService {

    /**
     * Validates the order of "pedido" for the step "validarPedido" (the order itself when not
     * given) and saves it with the release items the validation gave; the result holds the
     * problems found and the order.
     */
    public ValidacaoPedidoItem salvarPedido(CoreRequestContext request) throws ExceptionService {
        Pedido pedido = (Pedido) request.getAttribute("pedido");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        ValidacaoPedidoItem val = validar(request, pedido, null, etapa != null ? etapa : EnumValidacaoPedido.PEDIDO);
        salvar(pedido);
        return val;
    }

    /**
     * Validates and saves each order of "pedidos" (a change of situation when no step is given);
     * the result gathers the problems of all of them.
     */
    public ValidacaoPedidoItem salvarPedidos(CoreRequestContext request) throws ExceptionService {
        List pedidos = (List) request.getAttribute("pedidos");
        EnumValidacaoPedido etapa = (EnumValidacaoPedido) request.getAttribute("validarPedido");
        ValidacaoPedidoItem val = null;
        for (Object o : pedidos) {
            Pedido p = (Pedido) o;
            val = validar(request, p, val, etapa != null ? etapa : EnumValidacaoPedido.SITUACAO_PEDIDOS);
            salvar(p);
        }
        return val != null ? val : new ValidacaoPedidoItem(null);
    }

    private static ValidacaoPedidoItem validar(CoreRequestContext request, Pedido pedido, ValidacaoPedidoItem anterior, EnumValidacaoPedido etapa) throws ExceptionService {
        try {
            return CompValidacaoLiberacaoPedido.validarPedido((OpcoesFaturamento) request.getAttribute("opcoesFaturamento"),
                    (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"), pedido, anterior, etapa);
        } catch (Exception e) {
            throw new ExceptionService(e.getMessage(), e);
        }
    }

    private static void salvar(Pedido p) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.saveOrUpdate(p);
        s.flush();
    }

    /**
     * The orders made from the order of id "idPedido" (their parent).
     */
    public List findPedidoFilhos(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("idPedido");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Pedido p where p.pedidoPai.identificador = :id order by p.identificador")
                .setLong("id", id != null ? id : 0L).list();
    }

    /**
     * The orders of the client's billing unit from which no own invoice was issued yet.
     */
    public List findPedidosNaoFaturadosCliente(CoreRequestContext request) {
        UnidadeFatCliente u = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Pedido p where p.unidadeFatCliente = :unidade"
                        + " and not exists (select n from NotaFiscalPropria n where n.expedicao.pedido = p)"
                        + " order by p.dataEmissao, p.identificador")
                .setEntity("unidade", u).list();
    }

    /**
     * The orders by payment condition: the period, the kind of date (0 issue, 1 expected
     * departure, 2 expected invoicing), the closing text and the company become the listing's
     * parameters; the listing reads the orders itself.
     */
    public JasperPrint listagemPedidosPorCondicoesPagamento(CoreRequestContext request) throws ExceptionService {
        Map parametros = new HashMap(request.toHashMap());
        parametros.remove("NODO");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        parametros.put("ID_EMPRESA", empresa != null ? empresa.getIdentificador() : null);
        return CoreReportService.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_POR_COND_PAGAMENTO.jasper", parametros, null);
    }

    /**
     * The prices of the product of "produto" for the client of "unidadeFatCliente" on
     * "dataEmissao" (none with the billing options' "Sem tabela de preço", type 2): from the client's table (TabelaPrecoPessoa), else the table of the client's
     * state, else the company's, else the main table in force; the product's row (else its
     * group's) gives the sale, minimum, maximum and cost values, raised by the client's
     * adjustment of the product or group; the bonus and the commission come with them.
     */
    public ValoresPrecoItemPedido avaliarCalcularPrecosItemPed(CoreRequestContext request) throws ExceptionService {
        Precos p = precos(request);
        ValoresPrecoItemPedido v = new ValoresPrecoItemPedido();
        double fator = 1 + p.reajuste / 100;
        int casas = p.tabela != null && p.tabela.getNrCasasDec() != null && p.tabela.getNrCasasDec() > 0 ? p.tabela.getNrCasasDec() : 2;
        v.setValorSugerido(arredondar(p.venda * fator, casas));
        v.setValorMinimo(arredondar(p.minimo * fator, casas));
        v.setValorMaximo(arredondar(p.maximo * fator, casas));
        v.setValorCusto(p.custo);
        v.setPercBonus(p.bonus);
        v.setComissaoItemPedido(comissao(p, null, null));
        v.setTipoTabPreco(p.tipoTabPreco);
        return v;
    }

    /**
     * The commission of the item at the unit value "valorUnitario": the commission of the
     * product's price range when the table has one for the value, else the percentage informed
     * ("percComissao") when within the limits, else the default; with its limits.
     */
    public ComissaoItemPedido avaliarCalcularPercComissao(CoreRequestContext request) throws ExceptionService {
        Precos p = precos(request);
        return comissao(p, (Double) request.getAttribute("valorUnitario"), (Double) request.getAttribute("percComissao"));
    }

    private static ComissaoItemPedido comissao(Precos p, Double valorUnitario, Double informado) {
        ComissaoItemPedido c = new ComissaoItemPedido();
        double padrao = p.comissao;
        double min = p.comissaoMin;
        double max = p.comissaoMax;
        Double faixa = null;
        if (valorUnitario != null && p.produto != null && p.produto.getComissoes() != null) {
            for (TabelaPrecoBaseProdutoComissao f : p.produto.getComissoes()) {
                if ((f.getAtivo() == null || f.getAtivo() == 1) && f.getValorVendaInicial() != null && f.getValorVendaFinal() != null
                        && valorUnitario >= f.getValorVendaInicial() && valorUnitario <= f.getValorVendaFinal()) {
                    faixa = f.getPercComissao();
                    break;
                }
            }
        }
        double perc;
        if (faixa != null) {
            perc = faixa;
        } else if (informado != null && informado >= min && (max <= 0 || informado <= max)) {
            perc = informado;
        } else {
            perc = padrao;
        }
        c.setPercComissao(perc);
        c.setPercComissaoMin(min);
        c.setPercComissaoMax(max);
        return c;
    }

    private static class Precos {

        TabelaPrecoBase tabela;
        TabelaPrecoBaseProduto produto;
        double venda, minimo, maximo, custo, bonus, reajuste, comissao, comissaoMin, comissaoMax;
        /**
         * Where the price came from: the person's table on the product (0) or its group (4), the
         * base table on the product (3) or its group (5).
         */
        short tipoTabPreco;
    }

    private static Precos precos(CoreRequestContext request) throws ExceptionService {
        Produto produto = (Produto) request.getAttribute("produto");
        UnidadeFatCliente unidade = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date data = request.getAttribute("dataEmissao") != null ? (Date) request.getAttribute("dataEmissao") : new Date();
        OpcoesFaturamento opcoes = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        if (opcoes != null && opcoes.getTipoTabelaPreco() != null && opcoes.getTipoTabelaPreco() == 2) {
            // "Sem tabela de preço": no table gives the item's values, the user types its price
            return new Precos();
        }
        Session s = CoreBdUtil.getInstance().getSession();

        TabelaPrecoPessoa tpp = null;
        if (unidade != null && unidade.getCliente() != null) {
            List l = s.createQuery("from TabelaPrecoPessoa t where t.pessoa = :pessoa order by t.identificador desc")
                    .setEntity("pessoa", unidade.getCliente().getPessoa()).list();
            for (Object o : l) {
                TabelaPrecoPessoa t = (TabelaPrecoPessoa) o;
                if (t.getEmpresa() == null || empresa == null || t.getEmpresa().equals(empresa)) {
                    tpp = t;
                    break;
                }
            }
        }
        Precos p = new Precos();
        p.tabela = tpp != null ? tpp.getTabelaBase() : null;
        if (p.tabela == null && unidade != null && unidade.getEndereco() != null && unidade.getEndereco().getCidade() != null) {
            p.tabela = primeira(s.createQuery("select t.tabelaPrecoBase from TabelaPrecoBaseUF t where t.unidadeFederativa = :uf"
                    + vigente("t.tabelaPrecoBase")).setEntity("uf", unidade.getEndereco().getCidade().getUf()).setDate("data", data).list());
        }
        if (p.tabela == null && empresa != null && empresa.getEmpresaDados() != null) {
            p.tabela = empresa.getEmpresaDados().getTabelaPrecoBase();
        }
        if (p.tabela == null) {
            p.tabela = primeira(s.createQuery("from TabelaPrecoBase t where t.tabelaPrincipal = 1" + vigente("t"))
                    .setDate("data", data).list());
        }
        if (p.tabela == null) {
            throw new ExceptionService("Nenhuma tabela de preços encontrada para o cliente " + (unidade != null ? unidade.getDescricao() : "") + ".");
        }
        p.produto = primeira(s.createQuery("from TabelaPrecoBaseProduto t where t.tabelaPrecoBase = :tabela and t.produto = :produto"
                + " and (t.ativo is null or t.ativo = 1)").setEntity("tabela", p.tabela).setEntity("produto", produto).list());
        Double percComissao = null;
        Double comissaoMin = null;
        Double comissaoMax = null;
        if (p.produto != null) {
            p.venda = nz(p.produto.getValorVenda());
            p.minimo = p.produto.getValorMinimo() != null ? p.produto.getValorMinimo() : p.venda;
            p.maximo = p.produto.getValorMaximo() != null ? p.produto.getValorMaximo() : p.venda;
            p.custo = nz(p.produto.getValorCusto());
            p.bonus = nz(p.produto.getPercBonusRep());
            percComissao = p.produto.getPercComissaoPadrao();
            comissaoMin = p.produto.getPercMinimoComissao();
            comissaoMax = p.produto.getPercMaximoComissao();
        } else {
            TabelaPrecoBaseGrupoProdutos g = produto.getGrupoProdutos() == null ? null
                    : (TabelaPrecoBaseGrupoProdutos) primeira(s.createQuery("from TabelaPrecoBaseGrupoProdutos t where t.tabelaPrecoBase = :tabela"
                            + " and t.grupoProdutos = :grupo and (t.ativo is null or t.ativo = 1)")
                            .setEntity("tabela", p.tabela).setEntity("grupo", produto.getGrupoProdutos()).list());
            if (g == null) {
                throw new ExceptionService("O produto " + produto + " não está na tabela de preços " + p.tabela.getDescricao() + ".");
            }
            p.venda = nz(g.getValorVenda());
            p.minimo = p.venda * (1 - nz(g.getPercMinimo()) / 100);
            p.maximo = p.venda * (1 + nz(g.getPercMaximo()) / 100);
            p.custo = nz(g.getValorCusto());
            p.bonus = nz(g.getPercBonusRep());
            percComissao = g.getPercComissaoPadrao();
        }
        p.tipoTabPreco = (short) (tpp != null ? (p.produto != null ? 0 : 4) : (p.produto != null ? 3 : 5));
        if (tpp != null) {
            TabelaPrecoPessoaProduto pp = null;
            if (tpp.getTabPrecoPessoaProd() != null) {
                for (TabelaPrecoPessoaProduto x : tpp.getTabPrecoPessoaProd()) {
                    if ((x.getAtivo() == null || x.getAtivo() == 1) && produto.equals(x.getProduto())) {
                        pp = x;
                    }
                }
            }
            if (pp != null) {
                p.reajuste = nz(pp.getPercReajuste());
                p.bonus = pp.getPercBonusRep() != null ? pp.getPercBonusRep() : p.bonus;
                percComissao = pp.getPercComissao() != null ? pp.getPercComissao() : percComissao;
            } else if (tpp.getTabPrecoPessoaGrupoProd() != null && produto.getGrupoProdutos() != null) {
                for (TabelaPrecoPessoaGrupoProdutos x : tpp.getTabPrecoPessoaGrupoProd()) {
                    if ((x.getAtivo() == null || x.getAtivo() == 1) && produto.getGrupoProdutos().equals(x.getGrupoProdutos())) {
                        p.reajuste = nz(x.getPercReajuste());
                        p.bonus = x.getPercBonusRep() != null ? x.getPercBonusRep() : p.bonus;
                        percComissao = x.getPercComissao() != null ? x.getPercComissao() : percComissao;
                    }
                }
            }
        }
        p.comissao = percComissao != null ? percComissao : nz(p.tabela.getPercComissaoPad());
        p.comissaoMin = comissaoMin != null ? comissaoMin : nz(p.tabela.getPercComissaoMin());
        p.comissaoMax = comissaoMax != null ? comissaoMax : nz(p.tabela.getPercComissaoMax());
        return p;
    }

    private static String vigente(String tabela) {
        return " and (" + tabela + ".dataInicial is null or " + tabela + ".dataInicial <= :data)"
                + " and (" + tabela + ".dataFinal is null or " + tabela + ".dataFinal >= :data)";
    }

    private static <T> T primeira(List l) {
        return l == null || l.isEmpty() ? null : (T) l.get(0);
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double v, int casas) {
        return BigDecimal.valueOf(v).setScale(casas, RoundingMode.HALF_UP).doubleValue();
    }
}
