/*
 * Builds and checks the titles of orders, own and third-party invoices, RPS, purchase orders,
 * invoices, renegotiations, cooperative entries and distributions, freight invoices, returns and
 * representative commissions. Most document methods pass their date, value, person and condition
 * to gerar, which takes the parcel days from getDiasParcelas, dates each parcel through
 * vencimento, builds it with novo, pushes the rounding into the last parcel with acertarUltima and
 * drops parcels of zero or less. The callers then link each title back to its document or payment
 * row and store the list on that document. The validarValoresTitulo methods later compare the
 * stored titles with the value recomputed from the document's items. The class holds no state
 * between calls besides the two constants.
 */
package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * The titles (receivables and payables) of documents. A document's value is split into parcels:
 * the days typed on the document (separated by any non-digit, e.g. "30/60/90"), else the
 * condition's changing parcels, else the condition's number of parcels every numeroDiasVencimento
 * days (30 when unset), the first at once when it has an entry. A condition with a fixed date
 * moves each due date to its day of the month; one that excludes non-working days moves weekend
 * dates to the Monday. The values are split evenly, the last parcel taking the rounding.
 */
public class UtilityTitulos {

    /**
     * Values written to a title's pagRec: PAGAR (0) for a payable, RECEBER (1) for a receivable;
     * novo fills the destination billing wallet only for RECEBER.
     */
    private static final short PAGAR = 0;
    private static final short RECEBER = 1;

    /**
     * The days after the base date of each parcel.
     */
    public List<Integer> getDiasParcelas(CondicoesPagamento cond, String parcelas) {
        // Never returned empty: every branch below either adds days or falls back to a single day
        // 0.
        List<Integer> dias = new ArrayList<Integer>();
        String texto = parcelas;
        // Text typed on the document always wins; only when it is null or blank does a changing
        // condition (condMutante 1) supply its own parcel text.
        if ((texto == null || texto.trim().isEmpty()) && cond != null && cond.getCondMutante() != null && cond.getCondMutante() == 1) {
            texto = cond.getParcelasMutante();
        }
        if (texto != null) {
            // Splitting on runs of non-digits turns "30/60/90" or "30, 60 ,90" into 30, 60 and 90;
            // a leading separator yields an empty first token, which the check below skips, and a
            // digit run beyond int range makes Integer.valueOf throw NumberFormatException.
            for (String p : texto.split("\\D+")) {
                if (!p.isEmpty()) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        // Condition fallback: 3 parcels every 30 days give 30, 60 and 90, or 0, 30 and 60 with an
        // entry; a null or non-positive count becomes one parcel, and an interval of 0 puts every
        // parcel on the base date.
        if (dias.isEmpty() && cond != null) {
            int n = cond.getNumeroParcelas() != null && cond.getNumeroParcelas() > 0 ? cond.getNumeroParcelas() : 1;
            int intervalo = cond.getNumeroDiasVencimento() != null ? cond.getNumeroDiasVencimento() : 30;
            boolean entrada = cond.getEntrada() != null && cond.getEntrada() == 1;
            for (int i = 0; i < n; i++) {
                dias.add((entrada ? i : i + 1) * intervalo);
            }
        }
        // Reached with no text and no condition; the single day 0 makes gerar produce one title
        // due on the base date and keeps calcularNrDiasMedios from dividing by zero.
        if (dias.isEmpty()) {
            dias.add(0);
        }
        return dias;
    }

    /**
     * The average of the parcels' days, rounded.
     */
    public Integer calcularNrDiasMedios(CondicoesPagamento cond, String parcelas) {
        // Uses the same days gerar would use, so "0/45" averages 22.5 and Math.round gives 23, and
        // "30/60/90" gives 60.
        List<Integer> dias = getDiasParcelas(cond, parcelas);
        double soma = 0;
        for (Integer d : dias) {
            soma += d;
        }
        return (int) Math.round(soma / dias.size());
    }

    /**
     * Whether the parcels keep within the condition's maximum average days (none set: any).
     */
    public boolean validaNrDiasMedios(CondicoesPagamento cond, String parcelas) {
        // Unlike getDiasParcelas, which tolerates a null condition, validation with no condition
        // fails outright.
        if (cond == null) {
            return false;
        }
        // A maximum that is null, zero or negative means no limit; otherwise the rounded average
        // must not exceed it, e.g. "30/60/90" passes a maximum of 60 but fails 59.
        return cond.getNrMaximoDiasMedios() == null || cond.getNrMaximoDiasMedios() <= 0
                || calcularNrDiasMedios(cond, parcelas) <= cond.getNrMaximoDiasMedios();
    }

    /**
     * Checks the titles against the condition: a value below the condition's minimum parcel, or
     * a due date before the issue date, is refused.
     */
    public void validarTitulos(CondicoesPagamento cond, OpcoesFinanceiras opcoes, List<Titulo> titulos) throws ExceptionService {
        // Titles are checked in list order and the first failing one throws, so later titles are
        // not examined; a title with a null value skips the minimum check.
        for (Titulo t : titulos) {
            if (cond != null && cond.getValorMinimoParcela() != null && t.getValor() != null && t.getValor() < cond.getValorMinimoParcela()) {
                throw new ExceptionService("O valor da parcela " + t.getNumParcTituloEstnota() + " (" + t.getValor()
                        + ") é menor que o valor mínimo da condição de pagamento (" + cond.getValorMinimoParcela() + ").");
            }
            // Both dates are stripped of their time first, so a title due on its issue day is
            // accepted.
            if (t.getDataVencimento() != null && t.getDataEmissao() != null && DateUtil.dataSemHora(t.getDataVencimento()).before(DateUtil.dataSemHora(t.getDataEmissao()))) {
                throw new ExceptionService("A data de vencimento da parcela " + t.getNumParcTituloEstnota() + " é anterior à data de emissão.");
            }
        }
    }

    /**
     * Null values count as 0 and the sum is rounded to two places, the same rounding validarValor
     * compares against.
     */
    public Double getValorTotalTitulos(List<Titulo> titulos) {
        double total = 0.0;
        for (Titulo t : titulos) {
            total += t.getValor() != null ? t.getValor() : 0.0;
        }
        return arredondar(total);
    }

    /**
     * Removing through the iterator avoids ConcurrentModificationException; null, zero and
     * negative values are all removed, so gerar drops a last parcel that the rounding adjustment
     * pushed to zero or below.
     */
    public void removerTitulosValor0(List<Titulo> titulos) {
        for (Iterator<Titulo> it = titulos.iterator(); it.hasNext();) {
            Titulo t = it.next();
            if (t.getValor() == null || t.getValor() <= 0.0) {
                it.remove();
            }
        }
    }

    /**
     * The title's management entries follow its due and competence dates and its value.
     */
    public void updateLancGerencial(Titulo t) {
        // A title whose management entries list is null is left untouched.
        if (t.getLancCtbGerencial() == null) {
            return;
        }
        for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
            l.setDataPrevista(t.getDataVencimento());
            if (t.getDataCompetencia() != null) {
                l.setDataCadastro(t.getDataCompetencia());
            }
            // The title's value is copied only when there is exactly one entry; with several,
            // their values are left as they are.
            if (t.getLancCtbGerencial().size() == 1) {
                l.setValor(t.getValor());
            }
        }
    }

    /**
     * Data of the document a title came from: 0 its id, 1 its date, 2 its number, 3 its series, 4
     * its entry/exit date, 5 its kind and 6 its person's name.
     */
    public Object origemDocumentoTitulo(Titulo t, int campo) {
        // The order of the checks below sets the priority when a title points to several
        // documents: own invoice, third-party invoice, order, RPS, purchase order, invoice,
        // renegotiation, then the title itself.
        Object[] dados;
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria n = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
            // The own invoice's number is turned into an int through intValue so that slot holds
            // an Integer.
            dados = new Object[]{n.getIdentificador(), n.getDataEmissaoNota(), n.getNumeroNota() != null ? n.getNumeroNota().intValue() : null,
                n.getSerie(), n.getDataEntradaSaida(), "Nota Fiscal Própria"};
        } else if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            NotaFiscalTerceiros n = t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros();
            dados = new Object[]{n.getIdentificador(), n.getDataEmissao(), n.getNumeroNota(), n.getSerie(), n.getDataEntrada(), "Nota Fiscal Terceiros"};
        } else if (t.getInfPagamentoPedido() != null && t.getInfPagamentoPedido().getPedido() != null) {
            Pedido p = t.getInfPagamentoPedido().getPedido();
            dados = new Object[]{p.getIdentificador(), p.getDataEmissao(), p.getNrSequencialPedido(), null, p.getDataPrevisaoSaida(), "Pedido"};
        } else if (t.getRps() != null) {
            Rps r = t.getRps();
            dados = new Object[]{r.getIdentificador(), r.getDataEmissao(), r.getNumero(), r.getSerie(), r.getDataEmissao(), "RPS"};
        } else if (t.getOrdemCompra() != null) {
            OrdemCompra o = t.getOrdemCompra();
            dados = new Object[]{o.getIdentificador(), o.getDataEmissao(), null, null, o.getDataPrevFaturamento(), "Ordem de Compra"};
        } else if (t.getFaturaTitulos() != null) {
            FaturaTitulos f = t.getFaturaTitulos();
            dados = new Object[]{f.getIdentificador(), f.getDataFatura(), null, null, f.getDataFatura(), "Fatura"};
        } else if (t.getRenegociacaoTitulos() != null) {
            RenegociacaoTitulos r = t.getRenegociacaoTitulos();
            dados = new Object[]{r.getIdentificador(), r.getDataEmissao(), null, null, r.getDataEmissao(), "Renegociação"};
        } else {
            // A title with no source document reports its own id, issue date and competence date.
            dados = new Object[]{t.getIdentificador(), t.getDataEmissao(), null, null, t.getDataCompetencia(), "Título"};
        }
        // Field 6 comes from the title's person whatever the document, and is answered before the
        // array lookup because the arrays only hold slots 0 to 5.
        if (campo == 6) {
            return t.getPessoa() != null ? t.getPessoa().getNome() : null;
        }
        // A negative or out-of-range field yields null instead of an exception.
        return campo >= 0 && campo < dados.length ? dados[campo] : null;
    }

    public List<Titulo> criarTitulos(Pedido p, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        // The receivable's person comes from the order's billing unit, so the unit, its customer
        // and the person must be set.
        Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
        if (p.getInfPagamentoPedido() == null) {
            p.setInfPagamentoPedido(new ArrayList<InfPagamentoPedido>());
        }
        // An order with no payment rows gets one for its whole total, with the order's payment
        // method or else the default of the financial options.
        if (p.getInfPagamentoPedido().isEmpty()) {
            InfPagamentoPedido inf = new InfPagamentoPedido();
            inf.setPedido(p);
            inf.setValor(p.getValorTotal());
            inf.setMeioPagamento(p.getMeioPagamento() != null ? p.getMeioPagamento() : opcoes.getMeioPagamento());
            p.getInfPagamentoPedido().add(inf);
        }
        List<Titulo> ret = new ArrayList<Titulo>();
        for (InfPagamentoPedido inf : p.getInfPagamentoPedido()) {
            // A payment row with no value (the order screen's default one) pays what the others leave.
            if (inf.getValor() == null) {
                // The sum runs over every row, this one counting as 0: a total of 100 with rows
                // null and 40 gives this row 60.
                double outros = 0.0;
                for (InfPagamentoPedido o : p.getInfPagamentoPedido()) {
                    outros += nz(o.getValor());
                }
                inf.setValor(arredondar(nz(p.getValorTotal()) - outros));
            }
            // Each row is split by the order's condition, with the order's changing-condition text
            // as the parcel text, from the order's issue date; titles are receivables flagged
            // provisao 1 with tipoPessoa 1.
            List<Titulo> titulos = gerar(p.getCondicoesPagamento(), p.getCondPagMut(), p.getDataEmissao(), nz(inf.getValor()), pessoa, RECEBER,
                    (short) 1, p.getEmpresa(), p.getUnidadeFatCliente().getCliente().getPlanoConta(), opcoes, (short) 1);
            // Each title is tied to the row that produced it and, when the order has a
            // representative, gets one commission entry.
            for (Titulo t : titulos) {
                t.setInfPagamentoPedido(inf);
                representante(t, p);
            }
            // The row keeps its own titles while the returned list gathers those of all rows.
            inf.setTitulos(titulos);
            ret.addAll(titulos);
        }
        return ret;
    }

    /**
     * The titles of a member's entry of a cooperative event, from its movement date by its payment
     * condition: receivable from the member for a debit event (debCred 0), payable to him for a
     * credit one, of the event's document type.
     */
    public List<Titulo> criarTitulos(LancamentoEventoCooperado l, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        // Only debCred 0 makes a receivable; a null debCred or any other value gives a payable.
        short pagRec = l.getEventoCooperado().getDebCred() != null && l.getEventoCooperado().getDebCred() == 0 ? RECEBER : PAGAR;
        List<Titulo> titulos = gerar(l.getCondicoesPagamento(), l.getParcelas(), l.getDataMovimento(), nz(l.getValorOperacao()),
                l.getCooperado().getCliente().getPessoa(), pagRec, (short) 0, l.getEmpresa(), l.getCooperado().getCliente().getPlanoConta(), opcoes, (short) 1);
        for (Titulo t : titulos) {
            t.setTipoDoc(l.getEventoCooperado().getTipoDoc());
            t.setObservacao(l.getHistorico());
            t.setLancamentoCooperado(l);
        }
        return titulos;
    }

    public List<Titulo> criarTitulos(PreFaturamentoPed pre, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        // The pre-billing must reach an order through its expedition; its titles are then exactly
        // those the order would produce.
        if (pre.getExpedicao() == null || pre.getExpedicao().getPedido() == null) {
            throw new ExceptionGeracaoTitulos("Pré-faturamento sem pedido para gerar os títulos.");
        }
        return criarTitulos(pre.getExpedicao().getPedido(), opcoes);
    }

    /**
     * The titles of an own invoice, for the items that generate finance: receivables for an exit,
     * payables for an entry.
     */
    public List<Titulo> criarTitulos(NotaFiscalPropria n, OpcoesFinanceiras opcoes, EmpresaFinanceiro empresaFinanceiro,
            EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos {
        // Items with gerarFinanceiro null or non-zero count towards the value; an item without a
        // fiscal book item adds 0.
        double valor = 0.0;
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            if (i.getGerarFinanceiro() == null || i.getGerarFinanceiro() != 0) {
                valor += i.getItemNotaLivroFiscal() != null ? nz(i.getItemNotaLivroFiscal().getValorTotal()) : 0.0;
            }
        }
        // A nature with entradaSaida 0 makes payables; a null nature, null flag or any other value
        // makes receivables.
        short pagRec = n.getNaturezaOperacao() != null && n.getNaturezaOperacao().getEntradaSaida() != null
                && n.getNaturezaOperacao().getEntradaSaida() == 0 ? PAGAR : RECEBER;
        if (n.getInfPagamentoNfPropria() == null) {
            n.setInfPagamentoNfPropria(new ArrayList<InfPagamentoNfPropria>());
        }
        // The default payment row takes the computed item total, the invoice's payment method or
        // the options' default, and that method's NFe payment type.
        if (n.getInfPagamentoNfPropria().isEmpty()) {
            InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
            inf.setNotaFiscalPropria(n);
            inf.setValor(arredondar(valor));
            inf.setMeioPagamento(n.getMeioPagamento() != null ? n.getMeioPagamento() : opcoes.getMeioPagamento());
            inf.setTipoPagamentoNFe(inf.getMeioPagamento() != null ? inf.getMeioPagamento().getTipoPagamentoNFe() : null);
            n.getInfPagamentoNfPropria().add(inf);
        }
        Pessoa pessoa = n.getUnidadeFatCliente().getCliente().getPessoa();
        List<Titulo> ret = new ArrayList<Titulo>();
        for (InfPagamentoNfPropria inf : n.getInfPagamentoNfPropria()) {
            // Rows that already exist keep their own values; the item total above only feeds a
            // default row created here.
            List<Titulo> titulos = gerar(n.getCondicaoPagamento(), n.getParcelas(), n.getDataEmissaoNota(), nz(inf.getValor()), pessoa, pagRec,
                    (short) 0, n.getEmpresa(), n.getUnidadeFatCliente().getCliente().getPlanoConta(), opcoes, (short) 1);
            for (Titulo t : titulos) {
                t.setInfPagamentoNfPropria(inf);
            }
            inf.setTitulos(titulos);
            ret.addAll(titulos);
        }
        return ret;
    }

    public List<Titulo> criarTitulos(NotaFiscalTerceiros n, EmpresaContabilidade empresaContabilidade, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        double valor = 0.0;
        for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
            if (i.getGerarFinanceiro() == null || i.getGerarFinanceiro() != 0) {
                valor += i.getItemNotaLivroFiscal() != null ? nz(i.getItemNotaLivroFiscal().getValorTotal()) : 0.0;
            }
        }
        // Third-party invoices always produce payables with tipoPessoa 4, dated from the issue
        // date or, when it is missing, the entry date.
        if (n.getInfPagamentoNfTerceiros() == null) {
            n.setInfPagamentoNfTerceiros(new ArrayList<InfPagamentoNfTerceiros>());
        }
        // The default row mirrors the own-invoice case: the item total and the invoice's or the
        // options' payment method.
        if (n.getInfPagamentoNfTerceiros().isEmpty()) {
            InfPagamentoNfTerceiros inf = new InfPagamentoNfTerceiros();
            inf.setNotaFiscalTerceiros(n);
            inf.setValor(arredondar(valor));
            inf.setMeioPagamento(n.getMeioPagamento() != null ? n.getMeioPagamento() : opcoes.getMeioPagamento());
            n.getInfPagamentoNfTerceiros().add(inf);
        }
        Pessoa pessoa = n.getUnidadeFatFornecedor().getFornecedor().getPessoa();
        List<Titulo> ret = new ArrayList<Titulo>();
        for (InfPagamentoNfTerceiros inf : n.getInfPagamentoNfTerceiros()) {
            List<Titulo> titulos = gerar(n.getCondicoesPagamento(), n.getParcelas(), n.getDataEmissao() != null ? n.getDataEmissao() : n.getDataEntrada(),
                    nz(inf.getValor()), pessoa, PAGAR, (short) 0, n.getEmpresa(), n.getUnidadeFatFornecedor().getFornecedor().getPlanoConta(), opcoes, (short) 4);
            for (Titulo t : titulos) {
                t.setInfPagamentoNfTerceiros(inf);
            }
            inf.setTitulos(titulos);
            ret.addAll(titulos);
        }
        return ret;
    }

    /**
     * The payables of a purchase order: one per scheduled due date when it has them, else by its
     * condition.
     */
    public List<Titulo> criarTitulos(OrdemCompra oc, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos;
        // Scheduled due dates take precedence over the condition and the parcel text.
        if (oc.getVencimentosOrdemCompra() != null && !oc.getVencimentosOrdemCompra().isEmpty()) {
            titulos = new ArrayList<Titulo>();
            for (OrdemCompraVencimentos v : oc.getVencimentosOrdemCompra()) {
                titulos.add(criarTitulo(v, opcoes));
            }
            // The last scheduled title absorbs any gap, so with a value of 1000 and shares of 50%
            // and 30% the titles become 500 and 500; these titles do not pass through
            // removerTitulosValor0.
            acertarUltima(titulos, valorOC(oc));
        } else {
            // Without a schedule the order is split like any document, flagged provisao 1 with
            // tipoPessoa 4.
            titulos = gerar(oc.getCondicaoPagamento(), oc.getParcelas(), oc.getDataEmissao(), valorOC(oc),
                    oc.getUnidadeFatFornecedor().getFornecedor().getPessoa(), PAGAR, (short) 1, oc.getEmpresa(),
                    oc.getUnidadeFatFornecedor().getFornecedor().getPlanoConta(), opcoes, (short) 4);
            for (Titulo t : titulos) {
                t.setOrdemCompra(oc);
            }
        }
        // The order stores its titles, which validarValoresTitulo(OrdemCompra) reads back.
        oc.setTitulos(titulos);
        return titulos;
    }

    /**
     * The payable of one scheduled due date: its share of the order's value.
     */
    public Titulo criarTitulo(OrdemCompraVencimentos v, OpcoesFinanceiras opcoes) {
        OrdemCompra oc = v.getOrdemCompra();
        // The order value is recomputed from its items on each call; 1000 at 33.33% gives 333.30.
        double valor = arredondar(valorOC(oc) * nz(v.getPercPagOrdemCompra()) / 100.0);
        Titulo t = novo(oc.getDataEmissao(), v.getDataVencimento(), valor, oc.getUnidadeFatFornecedor().getFornecedor().getPessoa(), PAGAR, (short) 1,
                oc.getEmpresa(), oc.getUnidadeFatFornecedor().getFornecedor().getPlanoConta(), opcoes, (short) 4, null);
        t.setOrdemCompra(oc);
        return t;
    }

    /**
     * The value to pay for the order's items: valorTotal, their quantity times unit value with
     * freight, insurance and expenses less the discount, plus their IPI; valorTotalICMSST, that
     * with their ICMS ST.
     */
    public HashMap getValorFinanceiroOC(List<ItemOrdemCompra> itens) {
        // Per item: quantity times unit value, plus freight, insurance and expenses, less
        // discount, plus industrial and commercial IPI; ICMS ST is summed apart so two totals can
        // be returned.
        double total = 0.0, st = 0.0;
        for (ItemOrdemCompra i : itens) {
            total += nz(i.getQuantidadeTotal()) * nz(i.getValorUnitario()) + nz(i.getValorFrete()) + nz(i.getVrSeguro())
                    + nz(i.getValorDespAcessoria()) - nz(i.getValorDesconto());
            if (i.getItemOrdemCompraLF() != null) {
                total += nz(i.getItemOrdemCompraLF().getVrIpiIndustria()) + nz(i.getItemOrdemCompraLF().getVrIpiComercio());
                st += nz(i.getItemOrdemCompraLF().getVrIcmsSt());
            }
        }
        // The raw map holds Double values under the keys valorTotal and valorTotalICMSST.
        HashMap h = new HashMap();
        h.put("valorTotal", arredondar(total));
        h.put("valorTotalICMSST", arredondar(total + st));
        return h;
    }

    /**
     * The ST-inclusive total is the one used to create and validate purchase order titles.
     */
    private double valorOC(OrdemCompra oc) {
        return (Double) getValorFinanceiroOC(oc.getItemOrdemCompra()).get("valorTotalICMSST");
    }

    public void validarValoresTitulo(NotaFiscalTerceiros n) throws ExceptionValidation {
        // Titles of every payment row are gathered; rows without titles add none.
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (n.getInfPagamentoNfTerceiros() != null) {
            for (InfPagamentoNfTerceiros inf : n.getInfPagamentoNfTerceiros()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        // The expected value is computed with the same item rule criarTitulos uses.
        double valor = 0.0;
        for (ItemNotaTerceiros i : n.getItemNotaTerceiros()) {
            if (i.getGerarFinanceiro() == null || i.getGerarFinanceiro() != 0) {
                valor += i.getItemNotaLivroFiscal() != null ? nz(i.getItemNotaLivroFiscal().getValorTotal()) : 0.0;
            }
        }
        validarValor(titulos, valor);
    }

    /**
     * The titles of the own note's payments must add up to the total of the items that generate
     * financial entries.
     */
    public void validarValoresTitulo(NotaFiscalPropria n) throws ExceptionValidation {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (n.getInfPagamentoNfPropria() != null) {
            for (InfPagamentoNfPropria inf : n.getInfPagamentoNfPropria()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        double valor = 0.0;
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            if (i.getGerarFinanceiro() == null || i.getGerarFinanceiro() != 0) {
                valor += i.getItemNotaLivroFiscal() != null ? nz(i.getItemNotaLivroFiscal().getValorTotal()) : 0.0;
            }
        }
        validarValor(titulos, valor);
    }

    public void validarValoresTitulo(OrdemCompra oc) throws ExceptionValidation {
        // A null titles list is treated as empty, which validarValor accepts without checking.
        validarValor(oc.getTitulos() != null ? oc.getTitulos() : new ArrayList<Titulo>(), valorOC(oc));
    }

    private void validarValor(List<Titulo> titulos, double valor) throws ExceptionValidation {
        // No titles means nothing to compare, so a document that has not produced titles yet
        // passes.
        if (titulos.isEmpty()) {
            return;
        }
        double total = getValorTotalTitulos(titulos);
        // The tolerance of 0.009 only absorbs floating-point noise: titles of 100.01 against
        // 100.00 differ by 0.01 and are refused.
        if (Math.abs(total - arredondar(valor)) > 0.009) {
            throw new ExceptionValidation("O valor dos títulos (" + total + ") difere do valor a pagar/receber do documento (" + arredondar(valor) + ").");
        }
    }

    /**
     * The RPS's titles, for its net value, the first due date given when there is one.
     */
    public List<Titulo> criarTitulos(Rps r, OpcoesFinanceiras opcoes, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        // The person comes from the taker/provider unit when set, else from the recipient.
        Pessoa pessoa = r.getUnidadeTomPrestRPS() != null ? r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : r.getDestinatario();
        // entradaSaida 0 makes a payable; null or any other value a receivable.
        short pagRec = r.getEntradaSaida() != null && r.getEntradaSaida() == 0 ? PAGAR : RECEBER;
        // The net NFS-e value is split on the RPS's debit account with tipoPessoa 8.
        List<Titulo> titulos = gerar(r.getCondicoesPagamento(), r.getParcelas(), r.getDataEmissao(), nz(r.getValorLiquidoNfse()), pessoa, pagRec,
                (short) 0, r.getEmpresa(), r.getPlanoContaDeb(), opcoes, (short) 8);
        if (dataVencimento != null && !titulos.isEmpty()) {
            // All parcels move by the same offset, so if the first falls 30 days out and the given
            // date is 45 days out, every parcel moves 15 days later; the fixed-day and weekend
            // rules are not applied again.
            long deslocamento = DateUtil.dataSemHora(dataVencimento).getTime() - DateUtil.dataSemHora(titulos.get(0).getDataVencimento()).getTime();
            for (Titulo t : titulos) {
                t.setDataVencimento(new Date(t.getDataVencimento().getTime() + deslocamento));
                // The base due date follows the shifted date so both stay equal.
                t.setDataVencimentoBase(t.getDataVencimento());
            }
        }
        for (Titulo t : titulos) {
            t.setRps(r);
        }
        r.setTitulos(titulos);
        return titulos;
    }

    /**
     * The titles replacing renegotiated ones: their balance with the interest, fine and additional
     * value, less the discount, in the renegotiation's parcels from its first due date, monthly on
     * a fixed date or every diasEntreParcelas days.
     */
    public List<Titulo> criarTitulos(RenegociacaoTitulos rn, OpcoesFinanceiras opcoes, List<Titulo> renegociados, EmpresaContabilidade empresaContabilidade)
            throws ExceptionGeracaoTitulos {
        // At least one renegotiated title is required; the first one also supplies the person,
        // account and tipoPessoa.
        if (renegociados == null || renegociados.isEmpty()) {
            throw new ExceptionGeracaoTitulos("Informe os títulos a renegociar.");
        }
        double valor = 0.0;
        for (Titulo t : renegociados) {
            // The open balance is used when set, else the full value.
            valor += t.getValorSaldo() != null ? t.getValorSaldo() : nz(t.getValor());
        }
        // Balances of 300 and 200 with interest 10, fine 5 and discount 15 give 500.
        valor += nz(rn.getJuros()) + nz(rn.getMulta()) + nz(rn.getJurosEmbutidos()) + nz(rn.getMultaEmbutida()) + nz(rn.getValorAdicional()) - nz(rn.getDesconto());
        int n = rn.getNrParcelas() != null && rn.getNrParcelas() > 0 ? rn.getNrParcelas() : 1;
        List<Titulo> titulos = new ArrayList<Titulo>();
        Titulo base = renegociados.get(0);
        for (int i = 0; i < n; i++) {
            // The first parcel (i = 0) falls on the initial due date; later ones follow monthly
            // with a fixed date, else every diasEntreParcelas days, 30 when that is null.
            Date vencimento = rn.getGerarDataFixa() != null && rn.getGerarDataFixa() == 1 ? DateUtil.nextMonth(rn.getDataVencInicial(), i)
                    : DateUtil.nextDays(rn.getDataVencInicial(), i * (rn.getDiasEntreParcelas() != null ? rn.getDiasEntreParcelas() : 30));
            // Each parcel is the rounded even share; the direction comes from the renegotiation,
            // else from the first renegotiated title.
            Titulo t = novo(rn.getDataEmissao(), vencimento, arredondar(valor / n), base.getPessoa(), rn.getPagRec() != null ? rn.getPagRec() : base.getPagRec(),
                    (short) 0, rn.getEmpresa(), base.getPlanoConta(), opcoes, base.getTipoPessoa(), rn.getCarteiraCobranca());
            t.setDataCompetencia(rn.getDataCompetencia() != null ? rn.getDataCompetencia() : rn.getDataEmissao());
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) n);
            t.setTipoDoc(rn.getTipoDoc());
            t.setObservacao(rn.getObservacao());
            t.setRenegociacaoTitulos(rn);
            titulos.add(t);
        }
        // With 100 in 3 parcels the titles are 33.33, 33.33 and 33.34; unlike gerar, parcels of
        // zero or less are kept here.
        acertarUltima(titulos, arredondar(valor));
        rn.setTitulosGerados(titulos);
        return titulos;
    }

    public List<Titulo> criarTitulos(FaturaTitulos f, double valor, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        // The value comes from the caller, not from the invoice; the titles are receivables of the
        // invoice's customer with tipoPessoa 1.
        List<Titulo> titulos = gerar(f.getCondicoesPagamento(), f.getParcelas(), f.getDataFatura(), valor, f.getCliente().getPessoa(), RECEBER, (short) 0,
                f.getEmpresa(), f.getCliente().getPlanoConta(), opcoes, (short) 1);
        for (Titulo t : titulos) {
            t.setFaturaTitulos(f);
        }
        f.setTitulos(titulos);
        return titulos;
    }

    /**
     * One payable per cooperative member of the distribution: what is distributed to him (his share
     * as the distribution calculated it, by his sales less his returns), due on the distribution's
     * date.
     */
    public List<Titulo> criarTitulos(DistribuicaoSobraCooperado d, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        List<Titulo> ret = new ArrayList<Titulo>();
        for (ItemDistribuicaoSobraCooperado i : d.getItensDistribuicaoSobraCooperado()) {
            // A member-less item stops the whole run, so no titles are returned even for earlier
            // items.
            if (i.getCooperado() == null) {
                throw new ExceptionGeracaoTitulos("Item da distribuição sem cooperado.");
            }
            double parte = nz(i.getValorDistribuicao());
            Titulo t = novo(d.getDataEmissao(), d.getDataVencimento(), arredondar(parte), i.getCooperado().getCliente().getPessoa(), PAGAR, (short) 0,
                    d.getEmpresa(), d.getPlanoConta(), opcoes, (short) 8, d.getCarteiraCobranca());
            t.setDataCompetencia(d.getDataCompetencia());
            t.setDataLimiteDesconto(d.getDataLimiteDesconto());
            t.setTipoDoc(d.getTipoDoc());
            t.setObservacao(d.getObsTitulo());
            t.setLancContAdicDocFinanc(d.getLancContAdicDocFinanc());
            List<Titulo> titulos = new ArrayList<Titulo>();
            // A title is kept only for a positive share; the item still gets its list, which is
            // then empty.
            if (t.getValor() > 0) {
                titulos.add(t);
            }
            i.setTitulos(titulos);
            ret.addAll(titulos);
        }
        return ret;
    }

    /**
     * The receivable of a freight invoice: the invoice's title (the last one it had, when it had
     * one) with the value to receive.
     */
    public List<Titulo> criarTitulos(TipoOperacaoGeracaoFaturamento tipo, GeracaoFaturamento g, FaturaCte f, Titulo base) throws ExceptionGeracaoTitulos {
        // The value to receive wins over the invoice value; with neither, 0.
        double valor = f.getValorReceber() != null ? f.getValorReceber() : nz(f.getVlrFatura());
        Titulo t = base;
        // Without a base title a new one is due on the calculated date, else the issue date, with
        // no account and no options, so it has no billing wallet and zero interest and fine.
        if (t == null) {
            t = novo(g.getDataEmissao(), g.getDataCalcVencimento() != null ? g.getDataCalcVencimento() : g.getDataEmissao(), arredondar(valor), f.getPessoa(),
                    RECEBER, (short) 0, g.getEmpresa(), null, null, (short) 8, g.getCarteiraCobranca());
            t.setTipoDoc(g.getTipoDoc());
            t.setObservacao(g.getObservacao());
        } else {
            // A reused title keeps all its other fields; only its value and balance are reset.
            t.setValor(arredondar(valor));
            t.setValorSaldo(arredondar(valor));
        }
        t.setFaturaCte(f);
        List<Titulo> ret = new ArrayList<Titulo>();
        ret.add(t);
        return ret;
    }

    /**
     * The title of the value a return gives back in money, payable or receivable as given, due on
     * the date given.
     */
    public Titulo criarTituloDevolucaoVendas(DevolucaoVendas d, OpcoesFinanceiras opcoes, EmpresaContabilidade empresaContabilidade, Date dataVencimento,
            Short pagRec) throws ExceptionGeracaoTitulos {
        // The person is the generated third-party note's supplier first, else the generated own
        // note's customer, else an exception is thrown.
        Pessoa pessoa = pessoaDevolucao(d);
        // The title is issued at the current moment, with no tipoPessoa and no destination wallet
        // given.
        return novo(new Date(), dataVencimento, arredondar(nz(d.getValorDevolver())), pessoa, pagRec, (short) 0, d.getEmpresa(), d.getPlanoConta(),
                opcoes, null, null);
    }

    /**
     * The advance credit a return leaves to the party, payable or receivable as given, on the
     * advance account.
     */
    public Titulo criarTituloCreditoAntecipadoDevolucaoVendas(DevolucaoVendas d, OpcoesFinanceiras opcoes, EmpresaContabilidade empresaContabilidade,
            Short pagRec, Pessoa pessoa, PlanoConta planoConta, PlanoConta planoContaAntecipacao) throws ExceptionGeracaoTitulos {
        // Issued and due at the current moment, on the advance account when given, else on the
        // ordinary one.
        Titulo t = novo(new Date(), new Date(), arredondar(nz(d.getValorCredito())), pessoa, pagRec, (short) 0, d.getEmpresa(),
                planoContaAntecipacao != null ? planoContaAntecipacao : planoConta, opcoes, null, null);
        // Set after novo, which always starts titles with antecipado 0.
        t.setAntecipado((short) 1);
        return t;
    }

    private static Pessoa pessoaDevolucao(DevolucaoVendas d) throws ExceptionGeracaoTitulos {
        if (d.getNotaTerceirosGerada() != null && d.getNotaTerceirosGerada().getUnidadeFatFornecedor() != null) {
            return d.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
        }
        if (d.getNotaPropriaGerada() != null && d.getNotaPropriaGerada().getUnidadeFatCliente() != null) {
            return d.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
        }
        throw new ExceptionGeracaoTitulos("Devolução sem nota gerada para identificar o cliente.");
    }

    /**
     * Sets the representatives' commission base of the titles: each title's share of the note's
     * product value, less the discount.
     */
    public void atualizaBCComissaoRepresentante(List titulos, NotaFiscalPropria n) {
        // Titles of 60 and 40 (total 100) with products of 90 give bases of 54 and 36; with a
        // total of 0 every base is 0.
        double total = 0.0, produtos = 0.0;
        for (Object o : titulos) {
            total += nz(((Titulo) o).getValor());
        }
        for (ItemNotaFiscalPropria i : n.getItensNotaPropria()) {
            produtos += nz(i.getVrProduto()) - nz(i.getValorDesconto());
        }
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            if (t.getRepresentantes() != null) {
                // Every representative of a title gets the same base.
                for (TituloRepresentante r : t.getRepresentantes()) {
                    r.setVrBCComissao(total > 0 ? arredondar(produtos * nz(t.getValor()) / total) : 0.0);
                }
            }
        }
    }

    private static void representante(Titulo t, Pedido p) {
        // Without a representative on the order the title's representatives are left untouched.
        if (p.getRepresentante() == null) {
            return;
        }
        TituloRepresentante r = new TituloRepresentante();
        r.setTitulo(t);
        r.setRepresentante(p.getRepresentante());
        r.setPercComissao(p.getPercComissao());
        // The base starts as the whole title value; atualizaBCComissaoRepresentante can later
        // replace it with a product share.
        r.setVrBCComissao(t.getValor());
        List<TituloRepresentante> reps = new ArrayList<TituloRepresentante>();
        reps.add(r);
        // The title's representatives are replaced by this single entry.
        t.setRepresentantes(reps);
    }

    /**
     * The payable title of a representative's commission: to its person, on its account, issued
     * today and due on the date given.
     */
    public Titulo criarTituloComissaoRepresentante(Representante representante, double valor, Date vencimento, Empresa empresa,
            OpcoesFinanceiras opcoes) {
        // The commission title is a payable with tipoPessoa 2 and provisao 0.
        return novo(new Date(), vencimento, arredondar(valor), representante.getPessoa(), PAGAR, (short) 0, empresa,
                representante.getPlanoConta(), opcoes, (short) 2, null);
    }

    private List<Titulo> gerar(CondicoesPagamento cond, String parcelas, Date dataBase, double valor, Pessoa pessoa, short pagRec, short provisao,
            Empresa empresa, PlanoConta planoConta, OpcoesFinanceiras opcoes, short tipoPessoa) throws ExceptionGeracaoTitulos {
        // Both checks run before any split, so a failure leaves no partial titles.
        if (dataBase == null) {
            throw new ExceptionGeracaoTitulos("Informe a data de emissão do documento para gerar os títulos.");
        }
        if (pessoa == null) {
            throw new ExceptionGeracaoTitulos("Informe a pessoa do documento para gerar os títulos.");
        }
        List<Integer> dias = getDiasParcelas(cond, parcelas);
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (int i = 0; i < dias.size(); i++) {
            // Each parcel gets the rounded even share: 100 over 3 gives 33.33 each before the last
            // is adjusted; the destination wallet comes from the condition when there is one.
            Titulo t = novo(dataBase, vencimento(cond, dataBase, dias.get(i)), arredondar(valor / dias.size()), pessoa, pagRec, provisao, empresa,
                    planoConta, opcoes, tipoPessoa, cond != null ? cond.getCartCobrancaDestino() : null);
            // Parcels are numbered from 1, and each carries the count of parcels split.
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) dias.size());
            titulos.add(t);
        }
        acertarUltima(titulos, arredondar(valor));
        // Done after the adjustment, so a value of 0 removes every parcel and returns an empty
        // list.
        removerTitulosValor0(titulos);
        return titulos;
    }

    private static Date vencimento(CondicoesPagamento cond, Date dataBase, int dias) {
        // The base date is stripped of its time before the days are added, so due dates carry no
        // time of day.
        Calendar c = DateUtil.getCalendar(DateUtil.nextDays(DateUtil.dataSemHora(dataBase), dias));
        // A fixed day past the computed day moves to the next month: with day 10, a date on the
        // 15th goes to next month's 10th and one on the 5th to this month's 10th.
        if (cond != null && cond.getDataFixa() != null && cond.getDataFixa() == 1 && cond.getDiaFixo() != null && cond.getDiaFixo() > 0) {
            if (c.get(Calendar.DAY_OF_MONTH) > cond.getDiaFixo()) {
                c.add(Calendar.MONTH, 1);
            }
            // The fixed day is capped at the month's length, so day 31 in a 30-day month gives the
            // 30th.
            c.set(Calendar.DAY_OF_MONTH, Math.min(cond.getDiaFixo(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (cond != null && cond.getExcluirDiasNaoUteis() != null && cond.getExcluirDiasNaoUteis() == 1) {
            // Only Saturday and Sunday are checked: a Saturday moves two days, a Sunday one.
            while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return c.getTime();
    }

    private static Titulo novo(Date emissao, Date vencimento, double valor, Pessoa pessoa, short pagRec, short provisao, Empresa empresa,
            PlanoConta planoConta, OpcoesFinanceiras opcoes, Short tipoPessoa, CarteiraCobranca destino) {
        Titulo t = new Titulo();
        // Registration is stamped with the current moment, while competence starts equal to the
        // issue date.
        t.setDataCadastro(new Date());
        t.setDataEmissao(emissao);
        t.setDataCompetencia(emissao);
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setValor(valor);
        // The balance starts equal to the value and the base due date equal to the due date;
        // callers that change the value change both.
        t.setValorSaldo(valor);
        t.setPessoa(pessoa);
        t.setPagRec(pagRec);
        t.setProvisao(provisao);
        t.setEmpresa(empresa);
        t.setPlanoConta(planoConta);
        t.setTipoPessoa(tipoPessoa);
        t.setAntecipado((short) 0);
        // Parcel 1 of 1 is the default; gerar and the renegotiation overwrite both numbers.
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setCarteiraCobranca(opcoes != null ? opcoes.getCarteiraCobranca() : null);
        if (pagRec == RECEBER) {
            // A receivable takes the given destination wallet, else its person's; a payable gets
            // none.
            t.setCartCobrancaDestino(destino != null ? destino : (pessoa != null ? pessoa.getCarteiraCobranca() : null));
        }
        t.setPercJurosMes(opcoes != null ? nz(opcoes.getPercJurosMes()) : 0.0);
        t.setPercMulta(opcoes != null ? nz(opcoes.getPercMulta()) : 0.0);
        // Daily interest is the monthly rate spread over 30 days: 1000 at 3% a month gives 1.00 a
        // day; null options give zero rates.
        t.setVrJurosDia(arredondar(valor * t.getPercJurosMes() / 100.0 / 30.0));
        t.setValorJurosEmbutido(0.0);
        t.setValorMultaEmbutida(0.0);
        t.setDescontoFinanceiro(0.0);
        t.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());
        return t;
    }

    /**
     * An empty list is left as it is.
     */
    private static void acertarUltima(List<Titulo> titulos, double valor) {
        if (titulos.isEmpty()) {
            return;
        }
        double soma = 0.0;
        for (Titulo t : titulos) {
            soma += t.getValor();
        }
        Titulo ultima = titulos.get(titulos.size() - 1);
        // The last parcel takes the difference between the target and the current sum, and its
        // balance follows, so the list always adds up to the rounded target.
        ultima.setValor(arredondar(ultima.getValor() + valor - soma));
        ultima.setValorSaldo(ultima.getValor());
    }

    private static double nz(Double v) {
        return v != null ? v : 0.0;
    }

    /**
     * Every amount in this class is rounded to two places through this one helper.
     */
    private static double arredondar(double v) {
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }
}
