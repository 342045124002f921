package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import org.hibernate.Session;

/**
 * Accounting batches (LoteContabil) of the documents: each entry debits one account and credits
 * another for a value, with the batch's date and company. A document that yields no entry gives
 * no batch (null).
 */
public class ServiceLancamento extends CoreService {

    /**
     * One entry per item whose fiscal model is accounted (opcaoContabilizacao 1): debit and credit
     * accounts of the item, for the item's fiscal book total.
     */
    public LoteContabil integrarNotaFiscalPropria(NotaFiscalPropria nota) throws ExceptionService {
        LoteContabil antigo = nota.getLoteContabil();
        if (antigo != null && antigo.getIdentificador() != null) {
            // The lot returned replaces the one the note held: that one is unlinked and deleted with its
            // entries now, since the callers save the note again in a cleared session.
            CoreBdUtil.getInstance().getSession().createQuery("update NotaFiscalPropria n set n.loteContabil = null where n.loteContabil = :lote")
                    .setParameter("lote", antigo).executeUpdate();
            nota.setLoteContabil(null);
            CoreBdUtil.getInstance().getSession().delete(CoreBdUtil.getInstance().getSession().get(LoteContabil.class, antigo.getIdentificador()));
            CoreBdUtil.getInstance().getSession().flush();
        }
        LoteContabil lote = novoLote(nota.getEmpresa(), nota.getDataEntradaSaida() != null ? nota.getDataEntradaSaida() : nota.getDataEmissaoNota());
        String historico = "Nota Fiscal Propria Nr: " + nota.getNumeroNota() + " Serie: " + nota.getSerie()
                + (nota.getUnidadeFatCliente() != null ? " - " + nota.getUnidadeFatCliente().getCliente().getPessoa().getNome() : "");
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            if (!contabiliza(item.getModeloFiscal()) || item.getItemNotaLivroFiscal() == null) {
                continue;
            }
            adicionar(lote, item.getPlanoContaDeb(), item.getPlanoContaCred(), item.getItemNotaLivroFiscal().getValorTotal(),
                    historico + " Produto: " + item.getProduto().getIdentificador());
        }
        return fechar(lote);
    }

    /**
     * Same as the own invoice: the items with an accounted fiscal model, for their fiscal book
     * totals. The batch the note held is deleted with its entries (unlinked from the note first),
     * as the one returned replaces it.
     */
    public LoteContabil integrarNotaFiscalTerceiros(NotaFiscalTerceiros nota) throws ExceptionService {
        if (nota.getLoteContabil() != null && nota.getLoteContabil().getIdentificador() != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            s.createQuery("update NotaFiscalTerceiros n set n.loteContabil = null where n.loteContabil.identificador = :id")
                    .setParameter("id", nota.getLoteContabil().getIdentificador()).executeUpdate();
            Object antigo = s.get(LoteContabil.class, nota.getLoteContabil().getIdentificador());
            if (antigo != null) {
                s.delete(antigo);
            }
        }
        Date data = nota.getDataEntrada() != null ? nota.getDataEntrada() : nota.getDataEmissao();
        LoteContabil lote = novoLote(nota.getEmpresa(), data);
        String historico = "Nota Fiscal Terceiros Nr: " + nota.getNumeroNota() + " Serie: " + nota.getSerie()
                + (nota.getUnidadeFatFornecedor() != null ? " - " + nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() : "");
        for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
            if (!contabiliza(item.getModeloFiscal()) || item.getItemNotaLivroFiscal() == null) {
                continue;
            }
            adicionar(lote, item.getPlanoContaDeb(), item.getPlanoContaCred(), item.getItemNotaLivroFiscal().getValorTotal(),
                    historico + " Produto: " + item.getProduto().getIdentificador());
        }
        return fechar(lote);
    }

    /**
     * The service value from the RPS's debit to its credit account, and each tax from the model's
     * debit to its credit account. Only RPS whose model is accounted (contabilizar 1).
     */
    public LoteContabil integrarRPS(Rps rps) throws ExceptionService {
        ModeloRPS m = rps.getModeloRps();
        if (m == null || m.getContabilizar() == null || m.getContabilizar() != 1) {
            return null;
        }
        LoteContabil lote = novoLote(rps.getEmpresa(), rps.getDataEmissao());
        String hist = "RPS Nr: " + rps.getNumero() + " Serie: " + rps.getSerie()
                + (rps.getNumeroNFse() != null ? " NFS-e: " + rps.getNumeroNFse() : "")
                + (rps.getDestinatario() != null ? " - " + rps.getDestinatario().getNome() : "");
        adicionar(lote, rps.getPlanoContaDeb(), rps.getPlanoContaCred(), rps.getValorServico(), hist);
        Double base = nz(rps.getValorBaseCalculo());
        adicionar(lote, m.getContaISS(), m.getContaISSCredora(), rps.getValorIss(), "ISS " + hist);
        adicionar(lote, m.getContaISSRetido(), m.getContaISSRetidoCredora(), rps.getValorIssRetido(), "ISS Retido " + hist);
        adicionar(lote, m.getContaPisDevedora(), m.getContaPisCredora(), arredondar(base * nz(rps.getAliquotaPis()) / 100), "PIS " + hist);
        adicionar(lote, m.getContaCofinsDevedora(), m.getContaCofinsCredora(), arredondar(base * nz(rps.getAliquotaCofins()) / 100), "COFINS " + hist);
        if (m.getGerarLancAdicPisCofinsST() != null && m.getGerarLancAdicPisCofinsST() == 1) {
            adicionar(lote, m.getContaPisSTDevedora(), m.getContaPisSTCredora(), rps.getValorPisST(), "PIS Retido " + hist);
            adicionar(lote, m.getContaCofinsSTDevedora(), m.getContaCofinsSTCredora(), rps.getValorCofinsST(), "COFINS Retido " + hist);
        }
        adicionar(lote, m.getContaContSoc(), m.getContaContSocCredora(), rps.getValorContSoc(), "CSLL " + hist);
        adicionar(lote, m.getContaIRRF(), m.getContaIRRFCredora(), rps.getValorIr(), "IRRF " + hist);
        adicionar(lote, m.getContaINSS(), m.getContaINSSCredora(), rps.getValorInss(), "INSS " + hist);
        adicionar(lote, m.getContaOutros(), m.getContaOutrosCredora(), rps.getValorOutros(), "Outros " + hist);
        return fechar(lote);
    }

    /**
     * Recreates the batch of the RPS in "rps" and saves the RPS with it; the old batch is deleted.
     */
    public Object gerarLancamentosRps(CoreRequestContext request) throws ExceptionService {
        Rps rps = (Rps) request.getAttribute("rps");
        LoteContabil antigo = rps.getLoteContabil();
        rps.setLoteContabil(integrarRPS(rps));
        if (rps.getLoteContabil() != null) {
            CoreBdUtil.getInstance().getSession().save(rps.getLoteContabil());
        }
        CoreBdUtil.getInstance().getSession().saveOrUpdate(rps);
        if (antigo != null && antigo.getIdentificador() != null) {
            CoreBdUtil.getInstance().getSession().delete(antigo);
        }
        CoreBdUtil.getInstance().getSession().flush();
        return rps;
    }

    /**
     * A movement that leaves the account (debCred 0) credits the account's plan and debits each
     * counterpart of debCred 0; one that enters (debCred 1) the reverse. Counterparts of the
     * other side go the other way. Movements marked not to be accounted give no batch.
     */
    public LoteContabil integrarMovimentoBancario(MovimentoBancario mov) throws ExceptionService {
        if (mov.getNaoContabilizarMov() != null && mov.getNaoContabilizarMov() == 1) {
            return null;
        }
        if (mov.getModeloLancamentoBancario() != null && mov.getModeloLancamentoBancario().getNaoContabilizarMov() != null
                && mov.getModeloLancamentoBancario().getNaoContabilizarMov() == 1) {
            return null;
        }
        LoteContabil lote = novoLote(mov.getEmpresa(), mov.getDataLancamento());
        PlanoConta conta = mov.getContaValor().getPlanoConta();
        for (ContraPartMovimentoBancario c : mov.getContraPartMovimentoBancario()) {
            String hist = c.getHistorico() != null ? c.getHistorico() : mov.getHistorico();
            if (c.getDebCred() != null && c.getDebCred() == 0) {
                adicionar(lote, c.getPlanoConta(), conta, c.getValor(), hist);
            } else {
                adicionar(lote, conta, c.getPlanoConta(), c.getValor(), hist);
            }
        }
        return fechar(lote);
    }

    /**
     * A form of a settlement group: its settlements' counterparts (the titles' values, interest,
     * discounts... on the company's financial accounts, as their bank movement has them) against
     * the account of the form's value account: a counterpart of money in (debCred 1) credits its
     * account and debits the form's, one of money out the reverse. A form without value account
     * gives no batch.
     */
    public LoteContabil integrarGrupoDeBaixa(GrupoDeBaixaFormas gbf, EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
        if (gbf.getContaValor() == null || gbf.getBaixaTitulo() == null || gbf.getBaixaTitulo().isEmpty()) {
            return null;
        }
        Empresa empresa = gbf.getGrupoDeBaixa() != null ? gbf.getGrupoDeBaixa().getEmpresa() : null;
        LoteContabil lote = novoLote(empresa, gbf.getGrupoDeBaixa() != null ? gbf.getGrupoDeBaixa().getDataLiquidacao() : new Date());
        PlanoConta conta = gbf.getContaValor().getPlanoConta();
        for (ContraPartMovimentoBancario c : UtilityFinanceiro.contrapartidas(gbf, empresa)) {
            if (c.getDebCred() == 1) {
                adicionar(lote, conta, c.getPlanoConta(), c.getValor(), c.getHistorico());
            } else {
                adicionar(lote, c.getPlanoConta(), conta, c.getValor(), c.getHistorico());
            }
        }
        return fechar(lote);
    }

    /**
     * A payroll's events against the payroll's account (the period opening's calculation type's):
     * an earning (tipoEvento 0) debits the account of its event's calculation type and credits the
     * payroll's, a deduction (tipoEvento 1) the reverse; other events post nothing.
     */
    public LoteContabil integrarMovimentoFolha(MovimentoFolha mov, EmpresaRh empresaRh, EmpresaContabilidade empresaContabil) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        TipoCalculo folha = mov.getAberturaPeriodo().getTipoCalculo();
        LoteContabil lote = novoLote(mov.getEmpresa(), mov.getAberturaPeriodo().getDataFinal());
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getValor() == null || item.getValor() <= 0 || item.getEventoColaborador() == null
                    || item.getEventoColaborador().getTipoCalculoEvento() == null) {
                continue;
            }
            TipoCalculoEvento tce = item.getEventoColaborador().getTipoCalculoEvento();
            Short tipoEvento = tce.getEvento().getTipoEvento();
            if (tipoEvento == null || tipoEvento > 1) {
                continue;
            }
            if (tce.getTipoCalculo() == null || tce.getTipoCalculo().getPlanoConta() == null || folha == null || folha.getPlanoConta() == null) {
                throw new ExceptionPlanoContaEventoNotFound("Informe a conta contábil do tipo de cálculo do evento "
                        + tce.getEvento().getDescricao() + " e da folha.");
            }
            String hist = tce.getEvento().getDescricao() + " Colab.: " + mov.getColaborador().getPessoa().getNome();
            if (tipoEvento == 0) {
                adicionar(lote, tce.getTipoCalculo().getPlanoConta(), folha.getPlanoConta(), item.getValor(), hist);
            } else {
                adicionar(lote, folha.getPlanoConta(), tce.getTipoCalculo().getPlanoConta(), item.getValor(), hist);
            }
        }
        return fechar(lote);
    }

    /**
     * The value goes from the origin account (credit) to the destination account (debit).
     */
    public LoteContabil integrarTransferenciaContaValor(TransferenciaContaValor t) throws ExceptionService {
        LoteContabil lote = novoLote(t.getEmpresa(), t.getDataTransferencia());
        adicionar(lote, t.getContaDestino().getPlanoConta(), t.getContaOrigem().getPlanoConta(), t.getValor(),
                t.getHistorico() != null ? t.getHistorico() : "Transferencia de " + t.getContaOrigem().getDescricao() + " para " + t.getContaDestino().getDescricao());
        return fechar(lote);
    }

    /**
     * Each cheque goes from the account of the origin wallet to the account of the destination
     * wallet, for its value.
     */
    public LoteContabil integrarBorderoChequeTerceiros(BorderoChequesTerceiros b) throws ExceptionService {
        LoteContabil lote = novoLote(b.getEmpresa(), b.getDataBordero());
        for (BorderoChequeTerceirosMovBancario c : b.getChequesTerceirosMovBancarios()) {
            PlanoConta origem = c.getMovimentoBancarioDebito() != null ? c.getMovimentoBancarioDebito().getContaValor().getPlanoConta()
                    : b.getCarteiraOrigem().getContaValor().getPlanoConta();
            PlanoConta destino = c.getMovimentoBancarioCredito() != null ? c.getMovimentoBancarioCredito().getContaValor().getPlanoConta()
                    : b.getCarteiraCobranca().getContaValor().getPlanoConta();
            adicionar(lote, destino, origem, c.getChequeTerceiros().getValor(),
                    "Bordero de cheques de terceiros. Cheque nr: " + c.getChequeTerceiros().getNumero());
        }
        return fechar(lote);
    }

    /**
     * Closes the asset's account on disposal: a gain (lucro account given) debits the asset's
     * account and credits the gain; a loss (prejuízo account given) debits the loss and credits the
     * asset. The asset's account is the debit account of the purchase item.
     */
    public LoteContabil integrarBaixaBem(Bem bem, PlanoConta planoContaLucro, PlanoConta planoContaPrejuizo, Double valor, Date dataBaixa) throws ExceptionService {
        if (bem.getItemNotaTerceiros() == null || bem.getItemNotaTerceiros().getPlanoContaDeb() == null) {
            throw new ExceptionService("O Bem " + bem.getIdentificador() + " - " + bem.getDescricao()
                    + " não possui o plano de contas de sua entrada (item da nota de terceiros).");
        }
        PlanoConta contaBem = bem.getItemNotaTerceiros().getPlanoContaDeb();
        Empresa empresa = bem.getItemNotaTerceiros().getNotaFiscalTerceiros() != null ? bem.getItemNotaTerceiros().getNotaFiscalTerceiros().getEmpresa() : null;
        LoteContabil lote = novoLote(empresa, dataBaixa);
        String hist = "Baixa do Bem " + bem.getIdentificador() + " - " + bem.getDescricao();
        if (planoContaLucro != null) {
            adicionar(lote, contaBem, planoContaLucro, valor, "Lucro na " + hist);
        } else if (planoContaPrejuizo != null) {
            adicionar(lote, planoContaPrejuizo, contaBem, valor, "Prejuizo na " + hist);
        } else {
            throw new ExceptionService("Informe os planos de contas de lucro e prejuízo nas opções de patrimônio.");
        }
        return fechar(lote);
    }

    /**
     * The cost of the products sold on the day: each item from its debit to its credit account;
     * grouped by the pair of accounts unless the entries are analytic (1). The batch is set on the
     * day.
     */
    public void integrarCustoProdVendidoLancamentoContabil(IntegCustoProdVendidoData data, Empresa empresa, Short gerarLancAnaliticos) throws ExceptionService {
        LoteContabil lote = novoLote(empresa, data.getDataIntegracao());
        boolean analitico = gerarLancAnaliticos != null && gerarLancAnaliticos == 1;
        Map<String, Lancamento> grupos = new LinkedHashMap<>();
        for (IntegCustoProdVendidoItem i : data.getIntegCustoProdVendItem()) {
            String hist = "Custo do produto vendido em " + formatar(data.getDataIntegracao());
            if (analitico) {
                adicionar(lote, i.getPcDebito(), i.getPcCredito(), i.getValorTotal(), hist + " Produto: " + i.getProduto().getIdentificador() + " - " + i.getProduto().getNome());
            } else {
                agrupar(lote, grupos, i.getPcDebito(), i.getPcCredito(), i.getValorTotal(), hist);
            }
        }
        data.setLoteContabil(fechar(lote));
    }

    /**
     * The day's requisitions of the given species, subspecies and natures (empty lists take all):
     * each item's quantity at its accounting average cost, from its debit to its credit account;
     * grouped by the pair of accounts unless analytic. Items of zero cost are left out when asked
     * (excluirItensCustoZero 1). The batch is set on the day.
     */
    public void integrarRequisicoesAgrupadas(IntegracaoRequisicaoItem item, List<Especie> especies, List<SubEspecie> subEspecies,
            List<NaturezaRequisicao> naturezas, Short excluirItensCustoZero, boolean gerarLancAnalitico) throws ExceptionService {
        Empresa empresa = item.getIntegracaoRequisicao() != null ? item.getIntegracaoRequisicao().getEmpresa() : null;
        LoteContabil lote = novoLote(empresa, item.getDataLote());
        Map<String, Lancamento> grupos = new LinkedHashMap<>();
        for (Requisicao r : item.getRequisicoes()) {
            for (ItemRequisicao i : r.getItensRequisicao()) {
                if (!contem(especies, i.getProduto().getEspecie()) || !contem(subEspecies, i.getProduto().getSubEspecie())
                        || !contem(naturezas, i.getNaturezaRequisicao())) {
                    continue;
                }
                if (i.getNaturezaRequisicao() != null && i.getNaturezaRequisicao().getContabilizavel() != null
                        && i.getNaturezaRequisicao().getContabilizavel() == 0) {
                    continue;
                }
                double valor = arredondar(nz(i.getQuantidadeTotal()) * nz(i.getValorPrecoMedioCont()));
                if (valor == 0 && excluirItensCustoZero != null && excluirItensCustoZero == 1) {
                    continue;
                }
                String hist = "Requisicao Nr: " + r.getIdentificador();
                if (gerarLancAnalitico) {
                    adicionar(lote, i.getPlanoContaDeb(), i.getPlanoContaCred(), valor, hist + " Produto: " + i.getProduto().getIdentificador() + " - " + i.getProduto().getNome());
                } else {
                    agrupar(lote, grupos, i.getPlanoContaDeb(), i.getPlanoContaCred(), valor, "Requisicoes de " + formatar(item.getDataLote()));
                }
            }
        }
        item.setLoteContabil(fechar(lote));
    }

    /**
     * The closing of a travel advance settled by a title: the title's value between the title's
     * account and the company's travel advance account (a receivable debits the title's account; a
     * payable credits it). No title, or no accounts, gives no batch.
     */
    public LoteContabil integrarAdiantamentoViagem(AdiantamentoViagem adiantamento) throws ExceptionService {
        Titulo t = adiantamento.getTituloFechamento();
        if (t == null || t.getValor() == null || t.getValor() == 0 || t.getPlanoConta() == null) {
            return null;
        }
        EmpresaContabilidade ec = findEmpresaContabilidade(t.getEmpresa());
        if (ec == null || ec.getPlanoContaAdViagem() == null) {
            return null;
        }
        LoteContabil lote = novoLote(t.getEmpresa(), adiantamento.getDataFechamento());
        String hist = "Fechamento do adiantamento de viagem " + adiantamento.getIdentificador()
                + (adiantamento.getPessoa() != null ? " - " + adiantamento.getPessoa().getNome() : "");
        if (t.getPagRec() != null && t.getPagRec() == 1) {
            adicionar(lote, t.getPlanoConta(), ec.getPlanoContaAdViagem(), t.getValor(), hist);
        } else {
            adicionar(lote, ec.getPlanoContaAdViagem(), t.getPlanoConta(), t.getValor(), hist);
        }
        return fechar(lote);
    }

    private EmpresaContabilidade findEmpresaContabilidade(Empresa empresa) {
        if (empresa == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaContabilidade e where e.empresa = :empresa")
                .setEntity("empresa", empresa).list();
        return l.isEmpty() ? null : (EmpresaContabilidade) l.get(0);
    }

    public static LoteContabil novoLote(Empresa empresa, Date data) {
        LoteContabil lote = new LoteContabil();
        lote.setDataCadastro(new Date());
        lote.setDataLote(data);
        lote.setEmpresa(empresa);
        lote.setIndicador(0);
        lote.setLancamentos(new ArrayList<>());
        return lote;
    }

    /**
     * Adds an entry; a null or zero value gives none. Both accounts are required for a value.
     */
    public static Lancamento adicionar(LoteContabil lote, PlanoConta debito, PlanoConta credito, Double valor, String historico) throws ExceptionService {
        if (valor == null || arredondar(valor) == 0) {
            return null;
        }
        if (debito == null || credito == null) {
            throw new ExceptionService("Plano de contas de " + (debito == null ? "débito" : "crédito") + " não informado para o lançamento: " + historico);
        }
        return lancar(lote, debito, credito, valor, historico);
    }

    static Lancamento lancar(LoteContabil lote, PlanoConta debito, PlanoConta credito, Double valor, String historico) {
        if (valor == null || arredondar(valor) == 0) {
            return null;
        }
        Lancamento l = new Lancamento();
        l.setDataCadastro(new Date());
        l.setDataLancamento(lote.getDataLote());
        if (lote.getEmpresa() != null && lote.getEmpresa().getEmpresaDados() != null) {
            l.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
        }
        l.setGerado((short) 1);
        l.setHistorico(historico);
        l.setPlanoContaDeb(debito);
        l.setPlanoContaCred(credito);
        l.setValor(arredondar(valor));
        l.setLoteContabil(lote);
        lote.getLancamentos().add(l);
        return l;
    }

    private static void agrupar(LoteContabil lote, Map<String, Lancamento> grupos, PlanoConta debito, PlanoConta credito, Double valor, String historico) throws ExceptionService {
        if (valor == null || arredondar(valor) == 0) {
            return;
        }
        String chave = (debito != null ? debito.getIdentificador() : null) + "/" + (credito != null ? credito.getIdentificador() : null);
        Lancamento l = grupos.get(chave);
        if (l == null) {
            grupos.put(chave, adicionar(lote, debito, credito, valor, historico));
        } else {
            l.setValor(arredondar(l.getValor() + valor));
        }
    }

    /**
     * Totals of the batch; an empty batch is null.
     */
    public static LoteContabil fechar(LoteContabil lote) {
        if (lote.getLancamentos().isEmpty()) {
            return null;
        }
        double total = 0;
        for (Lancamento l : lote.getLancamentos()) {
            total += l.getValor();
        }
        lote.setTotalDebitos(arredondar(total));
        lote.setTotalCreditos(arredondar(total));
        lote.setSaldo(0.0);
        return lote;
    }

    private static boolean contabiliza(ModeloFiscal m) {
        return m != null && m.getOpcaoContabilizacao() != null && m.getOpcaoContabilizacao() == 1;
    }

    private static boolean contem(List lista, Object o) {
        return lista == null || lista.isEmpty() || lista.contains(o);
    }

    private static String formatar(Date d) {
        return d == null ? "" : new java.text.SimpleDateFormat("dd/MM/yyyy").format(d);
    }

    static double nz(Double d) {
        return d == null ? 0 : d;
    }

    static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
