package mentorcore.utilities.impl.lancamentosgerenciais;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Management accounting entries (LancamentoCtbGerencial): realized (provRealizado 1) or provided
 * as the title, generated (gerado 1), a debit (debCred 0) for expenses and payables, a credit (1)
 * for revenues and receivables. The titles of a document get its value spread over the
 * management accounts of its items in proportion to their values.
 */
public class UtilityLancamentosGerenciais {

    /**
     * The cost of the products sold on the day, a debit on the management account of each item
     * (grouped by account unless analytic, 1).
     */
    public List<IntegracaoCustoProdVendidoLancCtbGerencial> criaLancamentoCtbGerencialIntegrandoCustoProdVendido(IntegCustoProdVendidoData data, Empresa empresa, Short analitico) throws ExceptionService {
        Map<Object, LancamentoCtbGerencial> grupos = new LinkedHashMap<>();
        List<IntegracaoCustoProdVendidoLancCtbGerencial> ret = new ArrayList<>();
        for (IntegCustoProdVendidoItem i : data.getIntegCustoProdVendItem()) {
            if (i.getValorTotal() == null || i.getValorTotal() == 0) {
                continue;
            }
            if (i.getPlanoContaGerencial() == null) {
                throw new ExceptionService("Informe o plano de contas gerencial do produto " + i.getProduto() + " no custo do produto vendido.");
            }
            boolean porItem = analitico != null && analitico == 1;
            LancamentoCtbGerencial l = porItem ? null : grupos.get(i.getPlanoContaGerencial());
            if (l == null) {
                l = novo((short) 0, i.getValorTotal(), i.getPlanoContaGerencial(), null, empresa, data.getDataIntegracao(), data.getDataIntegracao(),
                        "Custo do produto vendido" + (porItem ? ": " + i.getProduto() : ""), (short) 1);
                grupos.put(porItem ? i : i.getPlanoContaGerencial(), l);
                IntegracaoCustoProdVendidoLancCtbGerencial link = new IntegracaoCustoProdVendidoLancCtbGerencial();
                link.setLacamentoCtbGerencial(l);
                ret.add(link);
            } else {
                l.setValor(arredondar(l.getValor() + i.getValorTotal()));
            }
        }
        return ret;
    }

    /**
     * The cost of an executor of a closed service order: his total, a debit on the account given.
     */
    public LancamentoCtbGerencial criarLancamentoCtbGerencial(Executante e, PlanoContaGerencial planoConta) {
        Date data = e.getDataHoraInicio() != null ? e.getDataHoraInicio() : e.getDataCadastro();
        LancamentoCtbGerencial l = e.getLancamentoCtbGerencial() != null ? e.getLancamentoCtbGerencial() : new LancamentoCtbGerencial();
        preencher(l, (short) 0, e.getValorTotal(), planoConta, null, e.getEmpresa(), e.getDataCadastro(), data,
                "Executante " + (e.getPessoa() != null ? e.getPessoa().getNome() : (e.getColaborador() != null ? e.getColaborador().toString() : "")), (short) 1);
        return l;
    }

    /**
     * An expense of the closing of a travel advance, on the company's management account of travel
     * advances, on the side given (1 when the advance exceeded the expenses).
     */
    public LancamentoCtbGerencial criarLancamentoCteGerencial(AdiantamentoViagem vo, FechamAdiantamentoViagem f, Short debCred) throws ExceptionService {
        Empresa empresa = vo.getTituloFechamento() != null ? vo.getTituloFechamento().getEmpresa() : null;
        EmpresaContabilidade ec = empresa == null ? null : (EmpresaContabilidade) primeiro(CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaContabilidade e where e.empresa = :empresa").setEntity("empresa", empresa).list());
        if (ec == null || ec.getPlanoContaGerAdViagem() == null) {
            throw new ExceptionService("Informe o plano de contas gerencial de adiantamento de viagem na empresa contábil.");
        }
        LancamentoCtbGerencial l = f.getLancamentoCtbGerencial() != null ? f.getLancamentoCtbGerencial() : new LancamentoCtbGerencial();
        preencher(l, debCred, f.getVrDespesa(), ec.getPlanoContaGerAdViagem(), null, empresa, new Date(), vo.getDataFechamento(),
                "Fechamento do adiantamento de viagem " + vo.getIdentificador() + (vo.getPessoa() != null ? " - " + vo.getPessoa().getNome() : ""), (short) 1);
        return l;
    }

    /**
     * The remaining value of an asset written off, a debit on the account and cost centre given.
     */
    public LancamentoCtbGerencial criarLancamentoGerencialBaixaBens(Double valor, PlanoContaGerencial planoConta, CentroCusto centroCusto, Bem bem, Empresa empresa, Date data) {
        return novo((short) 0, valor, planoConta, centroCusto, empresa, new Date(), data,
                "Baixa do bem " + bem.getIdentificador() + " - " + bem.getDescricao(), (short) 1);
    }

    /**
     * A bank movement's entry on the account, the side and the value given.
     */
    public LancamentoCtbGerencial criarLancamentoGerencialMovimentoBancario(MovimentoBancario mov, short debCred, PlanoContaGerencial planoConta, Double valor) {
        return novo(debCred, valor, planoConta, null, mov.getEmpresa(), new Date(), mov.getDataLancamento(), mov.getHistorico(), (short) 1);
    }

    /**
     * The titles of a document over the management accounts of its items, in proportion to their
     * values: third-party invoice items (their fiscal book total), purchase order items (their
     * value, on their requisition cost centre) or sales order items (their total, on their
     * product's account).
     */
    public void criarLancamentosCTBGerencial(List itens, List<Titulo> titulos, Empresa empresa) {
        List<Parte> partes = new ArrayList<>();
        String historico = "";
        for (Object o : itens) {
            if (o instanceof ItemNotaTerceiros) {
                ItemNotaTerceiros i = (ItemNotaTerceiros) o;
                double v = i.getItemNotaLivroFiscal() != null && i.getItemNotaLivroFiscal().getValorTotal() != null
                        ? i.getItemNotaLivroFiscal().getValorTotal()
                        : nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario()) - nz(i.getValorDesconto()) + nz(i.getValorFrete()) + nz(i.getValorDespAcessoria());
                partes.add(new Parte(i.getPlanoContaGerencial(), null, v));
                historico = "Nota de terceiros";
            } else if (o instanceof ItemOrdemCompra) {
                ItemOrdemCompra i = (ItemOrdemCompra) o;
                partes.add(new Parte(i.getPlanoContaGerencial() != null ? i.getPlanoContaGerencial() : (i.getProduto() != null ? i.getProduto().getPlanoContaGerencial() : null),
                        i.getCentroCustoReq(), nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario()) - nz(i.getValorDesconto()) + nz(i.getValorFrete()) + nz(i.getValorDespAcessoria())));
                historico = "Ordem de compra";
            } else if (o instanceof ItemPedido) {
                ItemPedido i = (ItemPedido) o;
                partes.add(new Parte(i.getProduto() != null ? i.getProduto().getPlanoContaGerencial() : null, null, nz(i.getValorTotal())));
                historico = "Pedido";
            }
        }
        ratear(titulos, partes, empresa, historico);
    }

    /**
     * The titles of a commerce order over the management accounts of its items' products (items
     * not cancelled), its addition and its discount (which reduces).
     */
    public void criarLancamentosCTBGerencial(PedidoComercio p, List<Titulo> titulos, PlanoContaGerencial pcAcrescimo, PlanoContaGerencial pcDesconto) {
        List<Parte> partes = new ArrayList<>();
        if (p.getItensPedido() != null) {
            for (ItemPedidoComercio i : p.getItensPedido()) {
                if (i.getItemCancelado() == null || i.getItemCancelado() != 1) {
                    partes.add(new Parte(i.getProduto() != null ? i.getProduto().getPlanoContaGerencial() : null, null, nz(i.getValorTotal())));
                }
            }
        }
        partes.add(new Parte(pcAcrescimo, null, nz(p.getValorAcrescimo())));
        partes.add(new Parte(pcDesconto, null, -nz(p.getValorDesconto())));
        ratear(titulos, partes, p.getEmpresa(), "Pedido comércio " + p.getIdentificador());
    }

    /**
     * The titles of an own invoice over the management accounts of its items (their product value)
     * and the discount, freight and accessory expenses on the accounts given, on the cost centre
     * given (the items hold no insurance value, so its account takes nothing).
     */
    public void criarLancamentosCTBGerencialNotaPropria(List<ItemNotaFiscalPropria> itens, List<Titulo> titulos, Empresa empresa, PlanoContaGerencial pcDesconto,
            PlanoContaGerencial pcFrete, PlanoContaGerencial pcSeguro, PlanoContaGerencial pcDespAcessoria, CentroCusto centroCusto) {
        List<Parte> partes = new ArrayList<>();
        double desconto = 0, frete = 0, seguro = 0, despesas = 0;
        for (ItemNotaFiscalPropria i : itens) {
            partes.add(new Parte(i.getPlanoContaGerencial(), centroCusto, nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario())));
            desconto += nz(i.getValorDesconto());
            frete += nz(i.getValorFrete());
            despesas += nz(i.getValorDespAcessoria());
        }
        partes.add(new Parte(pcDesconto, centroCusto, -desconto));
        partes.add(new Parte(pcFrete, centroCusto, frete));
        partes.add(new Parte(pcSeguro, centroCusto, seguro));
        partes.add(new Parte(pcDespAcessoria, centroCusto, despesas));
        ratear(titulos, partes, empresa, "Nota fiscal própria");
    }

    /**
     * The management entries of the liquidation of a form's settlements, on the company's
     * financial management accounts, added to each settled title's entries: the interest and fine
     * received (credit) and the discount conceded (debit) on a receipt; the interest and fine paid
     * (debit) and the discount received (credit) on a payment. Dated on the liquidation.
     */
    public void criarLancamentosCTBGerencialLiquidacao(GrupoDeBaixaFormas gbf) {
        GrupoDeBaixa g = gbf.getGrupoDeBaixa();
        if (g == null || gbf.getBaixaTitulo() == null) {
            return;
        }
        List l = CoreBdUtil.getInstance().getSession().createQuery("from EmpresaFinanceiro e where e.empresa = :empresa")
                .setParameter("empresa", g.getEmpresa()).setMaxResults(1).list();
        EmpresaFinanceiro ef = l.isEmpty() ? new EmpresaFinanceiro() : (EmpresaFinanceiro) l.get(0);
        boolean recebimento = g.getPagRec() != null && g.getPagRec() == 1;
        short entra = recebimento ? (short) 1 : (short) 0;
        short sai = (short) (1 - entra);
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            Titulo t = b.getTitulo();
            String hist = "Liquidação do título " + (t.getIdentificador() != null ? t.getIdentificador() : "") + (t.getPessoa() != null ? " - " + t.getPessoa().getNome() : "");
            List<LancamentoCtbGerencial> lancs = new ArrayList<>();
            liquidacao(lancs, entra, b.getVrJuros(), recebimento ? ef.getPlanoContaJuros2Gerencial() : ef.getPlanoContaJuros1Gerencial(), g, "Juros. " + hist);
            liquidacao(lancs, entra, b.getVrMulta(), recebimento ? ef.getPlanoContaMulta1Gerencial() : ef.getPlanoContaMulta2Gerencial(), g, "Multa. " + hist);
            liquidacao(lancs, sai, b.getVrDesconto(), recebimento ? ef.getPlanoContaDesc2Gerencial() : ef.getPlanoContaDesc1Gerencial(), g, "Desconto. " + hist);
            if (!lancs.isEmpty()) {
                if (t.getLancCtbGerencial() == null) {
                    t.setLancCtbGerencial(new ArrayList<>());
                }
                t.getLancCtbGerencial().addAll(lancs);
            }
        }
    }

    private static void liquidacao(List<LancamentoCtbGerencial> lancs, short debCred, Double valor, PlanoContaGerencial plano, GrupoDeBaixa g, String historico) {
        if (valor == null || arredondar(valor) == 0 || plano == null) {
            return;
        }
        lancs.add(novo(debCred, valor, plano, null, g.getEmpresa(), new Date(), g.getDataLiquidacao(), historico, (short) 1));
    }

    private static class Parte {

        final PlanoContaGerencial plano;
        final CentroCusto centroCusto;
        final double valor;

        Parte(PlanoContaGerencial plano, CentroCusto centroCusto, double valor) {
            this.plano = plano;
            this.centroCusto = centroCusto;
            this.valor = valor;
        }
    }

    /**
     * Each title gets, in place of its management entries, one entry per account and cost centre:
     * the title's value times the share of their parts in the whole (parts without account or
     * value are left out; the last entry takes the rounding). A payable debits (0), a receivable
     * credits (1); a negative share goes the other way.
     */
    static void ratear(List<Titulo> titulos, List<Parte> partes, Empresa empresa, String historico) {
        Map<String, Object[]> grupos = new LinkedHashMap<>();
        double total = 0;
        for (Parte p : partes) {
            if (p.plano == null || p.valor == 0) {
                continue;
            }
            String chave = p.plano.getIdentificador() + "/" + (p.centroCusto != null ? p.centroCusto.getIdentificador() : "");
            Object[] g = grupos.get(chave);
            if (g == null) {
                grupos.put(chave, new Object[]{p.plano, p.centroCusto, p.valor});
            } else {
                g[2] = (Double) g[2] + p.valor;
            }
            total += p.valor;
        }
        if (titulos == null) {
            return;
        }
        for (Titulo t : titulos) {
            List<LancamentoCtbGerencial> lancs = new ArrayList<>();
            if (total != 0 && t.getValor() != null) {
                short lado = t.getPagRec() != null && t.getPagRec() == 1 ? (short) 1 : (short) 0;
                double restante = t.getValor();
                int n = 0;
                for (Object[] g : grupos.values()) {
                    n++;
                    double v = n == grupos.size() ? restante : arredondar(t.getValor() * (Double) g[2] / total);
                    restante = arredondar(restante - v);
                    if (arredondar(v) == 0) {
                        continue;
                    }
                    short debCred = v >= 0 ? lado : (short) (1 - lado);
                    LancamentoCtbGerencial l = novo(debCred, Math.abs(v), (PlanoContaGerencial) g[0], (CentroCusto) g[1], empresa != null ? empresa : t.getEmpresa(),
                            t.getDataEmissao(), t.getDataVencimento(), historico + (t.getPessoa() != null ? " - " + t.getPessoa().getNome() : ""),
                            t.getProvisao() != null ? t.getProvisao() : (short) 1);
                    lancs.add(l);
                }
            }
            t.setLancCtbGerencial(lancs);
        }
    }

    static LancamentoCtbGerencial novo(short debCred, Double valor, PlanoContaGerencial plano, CentroCusto centroCusto, Empresa empresa, Date cadastro,
            Date prevista, String historico, Short provRealizado) {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        preencher(l, debCred, valor, plano, centroCusto, empresa, cadastro, prevista, historico, provRealizado);
        return l;
    }

    private static void preencher(LancamentoCtbGerencial l, Short debCred, Double valor, PlanoContaGerencial plano, CentroCusto centroCusto, Empresa empresa,
            Date cadastro, Date prevista, String historico, Short provRealizado) {
        l.setDebCred(debCred);
        l.setValor(valor != null ? arredondar(valor) : 0.0);
        l.setPlanoContaGerencial(plano);
        l.setCentroCusto(centroCusto);
        l.setEmpresa(empresa);
        l.setDataCadastro(cadastro != null ? cadastro : new Date());
        l.setDataPrevista(prevista != null ? prevista : l.getDataCadastro());
        l.setHistorico(historico);
        l.setTipoLancamento((short) 0);
        l.setProvRealizado(provRealizado);
        l.setGerado((short) 1);
    }

    private static Object primeiro(List l) {
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /**
     * The outgoing cost centre entries of a received item: one for each of its incoming entries,
     * with the same cost centre, grade, quantity and value, dated "data" for the company, and
     * charged to the item's managerial account.
     */
    public List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros item, List<LancCtoItemNota> lancCtoEntrada, Empresa empresa, Date data) {
        List<LancCtoSaidaItemNota> saidas = new ArrayList<>();
        if (lancCtoEntrada == null) {
            return saidas;
        }
        for (LancCtoItemNota entrada : lancCtoEntrada) {
            LancamentoCentroCusto e = entrada.getLancCtoCusto();
            if (e == null) {
                continue;
            }
            LancamentoCentroCusto l = new LancamentoCentroCusto();
            l.setCentroCusto(e.getCentroCusto());
            l.setGradeCor(e.getGradeCor());
            l.setQuantidade(e.getQuantidade());
            l.setValor(e.getValor());
            l.setProvisao(e.getProvisao());
            l.setEmpresa(empresa);
            l.setDataCadastro(new Date());
            l.setDataLancamento(data);
            l.setEntSaida((short) 1);
            LancCtoSaidaItemNota saida = new LancCtoSaidaItemNota();
            saida.setLancCtoCusto(l);
            saida.setPlanoContaGerencial(item.getPlanoContaGerencial());
            saidas.add(saida);
        }
        return saidas;
    }
}
