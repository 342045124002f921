/*
 * Service operations for settlement groups of titles, which read their inputs from named
 * CoreRequestContext attributes. The save path runs in a fixed order: salvarBaixaTitulo first
 * calls gerarProvisaoPisCofins to attach PIS/COFINS provision records to every settled title. It
 * then evicts the group from the session and saves it. Last, it builds an accounting batch for
 * each payment form, using the accounting and financial company settings from StaticObjects.
 * reprocessarPeriodo repeats that batch step for one page of groups in a date range. The remaining
 * methods are lookups and updates handed to DAOs.
 */
package mentor.service.impl.grupodebaixa;

import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloPisCofins;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;
import com.touchcomp.basementor.model.vo.TituloPisCofins;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.titulos.AuxTitulosBaixa;

import org.apache.log4j.Logger;

public class ServiceGrupoDeBaixa extends Service {

    private Logger logger = Logger.getLogger(ServiceGrupoDeBaixa.class);
    /**
     * Operation names; most of these strings equal the name of a method in this class.
     */
    public static final String SALVAR_BAIXA_TITULO = "salvarBaixaTitulo";
    public static final String SALVAR_BAIXAS = "salvarBaixas";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String CRIAR_TITULO_BAIXA = "criarTituloBaixa";
    public static final String ATUALIZAR_TITULO_BAIXA = "atualizarTituloBaixa";
    public static final String BUSCAR_FORMA_PAGAMENTO_CARTAO = "buscarFormaPagamentoCartao";
    public static final String FIND_SALDO_MULTA_EMBUTIDA = "saldoMultaEmbutida";
    public static final String FIND_SALDO_JUROS_EMBUTIDA = "findSaldoJurosEmbutida";
    public static final String ATUALIZAR_CONTAS_TITULO_CARTAO = "atualizarTituloCartao";
    public static final String VINCULAR_GRUPO_BAIXA_APURACAO_VALORES = "vincularGrupoBaixaApuracaoCooperados";
    public static final String FIND_TOTAL_OPERACAO_BY_FORMA_PAGAMENTO_PESSOA = "findTotalOperacaoByFormaPagamentoPessoa";
    public static final String FIND_TOTAL_OPERACAO_BY_FORMA_PAGAMENTO_GRUPO_PESSOA = "findTotalOperacaoByFormaPagamentoGrupoPessoa";

    /**
     * Loads one page of at most 10 groups settled between dataIn and dataFim, starting at offset
     * "first". Each payment form gets a fresh accounting batch from integrarGrupoDeBaixa, which
     * replaces its current one. The page is returned so the caller can move the offset on.
     */
    public Object reprocessarPeriodo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Integer first = (Integer) r.getAttribute("first");
        List lista = (List) DAOFactory.getInstance().getBaixaTituloDAO().findBaixasPeriodoPaginado(dataIn, dataFim, 10, first);
        for (Object o : lista) {
            GrupoDeBaixa vo = (GrupoDeBaixa) o;
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                // The entries of an existing batch are accessed before integration replaces that
                // batch; forms without a batch skip this.
                if (gbf.getLoteContabil() != null) {
                    gbf.getLoteContabil().getLancamentos();
                }
                LoteContabil lote = ServiceFactory.getServiceLancamento().integrarGrupoDeBaixa(gbf, StaticObjects.getEmpresaContabil(), StaticObjects.getEmpresaFinanceiro());
                gbf.setLoteContabil(lote);
            }
        }
        return lista;
    }

    public Object salvarBaixaTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GrupoDeBaixa vo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        // Provisions are attached before eviction and save so the saved group already carries
        // them.
        gerarProvisaoPisCofins(vo);
        CoreBdUtil.getInstance().getSession().evict(vo);
        vo = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getGrupodeBaixaDAO(), vo);
        // Batches are built from the saved instance that simpleSave returns, not from the request
        // object.
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            LoteContabil lote = ServiceFactory.getServiceLancamento().integrarGrupoDeBaixa(gbf, StaticObjects.getEmpresaContabil(), StaticObjects.getEmpresaFinanceiro());
            gbf.setLoteContabil(lote);
        }
        return vo;
    }

    public List buscaPessoaTitulo(Long pessoa) {
        return DAOFactory.getInstance().getBaixaTituloDAO().buscaPessoaTitulo(pessoa);
    }

    /**
     * Searches for the single EmpresaContabilidade whose empresa equals emp. On a service error it
     * logs the cause, shows a dialog and returns null.
     */
    private EmpresaContabilidade findEmpresaContabiliade(Empresa emp) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOEmpresaContabilidade().getVOClass());
            b.and().equal("empresa", emp);
            EmpresaContabilidade empresaContabil = (EmpresaContabilidade) executeSearchUniqueResult(b);
            return empresaContabil;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Empresa Contabilidade!");
            return null;
        }
    }

    /**
     * Builds the card title records for one payment form from the current financial options and
     * financial company in StaticObjects.
     */
    public List<TituloBaixaCartao> criarTituloBaixa(CoreRequestContext request) throws ExceptionService {
        GrupoDeBaixaFormas grupoBaixaFormas = (GrupoDeBaixaFormas) request.getAttribute("grupoBaixaFormas");
        OpcoesFinanceiras opcoesFinanceiras = StaticObjects.getOpcaoFinanceira();
        EmpresaFinanceiro emp = StaticObjects.getEmpresaFinanceiro();
        return new AuxTitulosBaixa().getTituloBaixaCartao(grupoBaixaFormas, opcoesFinanceiras, emp);
    }

    /**
     * Deletes the whole group that owns the given form, not only the form.
     */
    public void atualizarTituloBaixa(CoreRequestContext request) throws ExceptionService {
        GrupoDeBaixaFormas grupoBaixaFormas = (GrupoDeBaixaFormas) request.getAttribute("vo");
        simpleDelete(DAOFactory.getInstance().getGrupodeBaixaDAO(), grupoBaixaFormas.getGrupoDeBaixa());
    }

    public List buscarFormaPagamentoCartao(CoreRequestContext request) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short formaPagamento = (Short) request.getAttribute("formaPagamento");
        return DAOFactory.getInstance().getFormasPagCupomFiscalDAO().findFormaPagamentoCartao(empresa, formaPagamento);
    }

    /**
     * Returns the DAO's balance of embedded fine for the title under the "titulo" attribute.
     */
    public Double saldoMultaEmbutida(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return DAOFactory.getInstance().getGrupodeBaixaDAO().saldoMultaEmbutida(titulo);
    }

    /**
     * Same lookup as saldoMultaEmbutida, but for embedded interest.
     */
    public Double findSaldoJurosEmbutida(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return DAOFactory.getInstance().getGrupodeBaixaDAO().saldoJurosEmbutido(titulo);
    }

    /**
     * Updates the managerial accounts of every settlement in every payment form of the group, one
     * DAO call per settlement.
     */
    public void atualizarTituloCartao(CoreRequestContext request) {
        GrupoDeBaixa grupoBaixa = (GrupoDeBaixa) request.getAttribute("grupoBaixa");
        for (GrupoDeBaixaFormas gbf : grupoBaixa.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                DAOFactory.getInstance().getGrupodeBaixaDAO().atualizarContasGerenciaisTituloCartao(baixa);
            }
        }
    }

    public void vincularGrupoBaixaApuracaoCooperados(CoreRequestContext request) throws ExceptionDatabase {
        GrupoDeBaixa grupoBaixa = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
        ApuracaoValoresCooperados ap = (ApuracaoValoresCooperados) request.getAttribute("apuracaoValores");
        // A pagRec of 0 links the group as the payment of the appraisal, and any other value links
        // it as the receipt; a null pagRec throws NullPointerException here.
        if (grupoBaixa.getPagRec().equals((short) 0)) {
            ap.setGrupoBaixaPagamento(grupoBaixa);
        } else {
            ap.setGrupoBaixaRecebimento(grupoBaixa);
        }
        CoreDAOFactory.getInstance().getDAOApuracaoValoresCooperados().saveOrUpdate(ap);
    }

    /**
     * For each settled title that has PIS/COFINS lines, adds one BaixaTituloPisCofins per line to
     * the settlement. Titles with a null or empty list get none. Records are appended, so running
     * this twice on the same group adds a second set.
     */
    private void gerarProvisaoPisCofins(GrupoDeBaixa vo) {
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if ((b.getTitulo().getTituloPisCofins() != null) && !b.getTitulo().getTituloPisCofins().isEmpty()) {
                    for (TituloPisCofins tpc : b.getTitulo().getTituloPisCofins()) {
                        // When the settled value covers the line's product value, every amount is
                        // copied unscaled. For example, a baixa of 300.00 against a product value
                        // of 250.00 copies the full bases, taxes, IPI and ICMS ST.
                        if (b.getValor() >= tpc.getValorProduto()) {
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(tpc.getValorBCCofins());
                            bp.setValorBCPis(tpc.getValorBCPis());
                            bp.setValorPis(tpc.getValorPis());
                            bp.setValorCofins(tpc.getValorCofins());
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setValorProduto(tpc.getValorProduto());
                            bp.setValorIpi(tpc.getValorIpi());
                            bp.setValorIcmsST(tpc.getValorIcmsST());
                            // Each record points both to its source line and to the settlement it
                            // belongs to.
                            bp.setTituloPisCofins(tpc);
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        } else {
                            // Otherwise each amount is scaled by the share the baixa represents of
                            // the product value. The percentage is rounded to 4 places and the
                            // scaled value to 2. With a product value of 250.00, a PIS base of
                            // 200.00 and a baixa of 50.00, the result is 20.0000% and bcPis 40.00.
                            Double percentualPis = 0.0;
                            Double bcPis = 0.0;
        
                            Double percentualCofins = 0.0;
                            Double bcCofins = 0.0;
                            
                            Double percentualProduto = 0.0;
                            Double valorProduto = 0.0;
                            Double percentualIpi = 0.0;
                            Double valorIpi = 0.0;
                            Double percentualIcmsST = 0.0;
                            Double valorIcmsST = 0.0;
                            
                            // A base of zero or less keeps its share and value at 0.0.
                            if (tpc.getValorBCPis() > 0.0) {
                                percentualPis = ToolFormatter.arrredondarNumero((b.getValor() * 100.0) / tpc.getValorProduto(), 4);
                                bcPis = ToolFormatter.arrredondarNumero((tpc.getValorBCPis() * percentualPis) / 100.0, 2);
                            }
                            if (tpc.getValorBCCofins() > 0.0) {
                                percentualCofins = ToolFormatter.arrredondarNumero((b.getValor() * 100.0) / tpc.getValorProduto(), 4);
                                bcCofins = ToolFormatter.arrredondarNumero((tpc.getValorBCCofins() * percentualCofins) / 100.0, 2);
                            }
                            // Product, IPI and ICMS ST use the same share of the product value as
                            // the bases, each guarded by its own amount. A baixa of 50.00 on
                            // 250.00 gives 20.0000%, so valorProduto is 50.00 and an IPI of 30.00
                            // becomes 6.00.
                            if (tpc.getValorProduto() > 0.0) {
                                percentualProduto = ToolFormatter.arrredondarNumero((b.getValor() * 100.0 / tpc.getValorProduto()), 4);
                                valorProduto = ToolFormatter.arrredondarNumero((tpc.getValorProduto() * percentualProduto)/100.0, 2);
                            }
                            if (tpc.getValorIpi() > 0.0) {
                                percentualIpi = ToolFormatter.arrredondarNumero((b.getValor() * 100.0 / tpc.getValorProduto()), 4);
                                valorIpi = ToolFormatter.arrredondarNumero((tpc.getValorIpi() * percentualIpi)/100.0, 2);
                            }
                            if (tpc.getValorIcmsST() > 0.0) {
                                percentualIcmsST = ToolFormatter.arrredondarNumero((b.getValor() * 100.0 / tpc.getValorProduto()), 4);
                                valorIcmsST = ToolFormatter.arrredondarNumero((tpc.getValorIcmsST() * percentualIcmsST)/100.0, 2);
                            }
                            // In the scaled case, the aliquotas and fiscal codes are copied as
                            // they are; only the values are scaled.
                            BaixaTituloPisCofins bp = new BaixaTituloPisCofins();
                            bp.setValorBCCofins(bcCofins);
                            bp.setValorBCPis(bcPis);
                            bp.setAliquotaCofins(tpc.getAliquotaCofins());
                            bp.setAliquotaPis(tpc.getAliquotaPis());
                            // Taxes are recomputed from the scaled bases rather than scaled from
                            // the line's tax values. A bcPis of 40.00 at 1.65% gives 0.66, and a
                            // bcCofins of 40.00 at 7.6% gives 3.04.
                            bp.setValorPis(ToolFormatter.arrredondarNumero((bcPis * tpc.getAliquotaPis()) / 100.0, 2));
                            bp.setValorCofins(ToolFormatter.arrredondarNumero((bcCofins * tpc.getAliquotaCofins()) / 100.0, 2));
                            bp.setValorProduto(ToolFormatter.arrredondarNumero(valorProduto, 2));
                            bp.setValorIpi(ToolFormatter.arrredondarNumero(valorIpi, 2));
                            bp.setValorIcmsST(ToolFormatter.arrredondarNumero(valorIcmsST, 2));
                            bp.setIncidenciaPisCofins(tpc.getIncidenciaPisCofins());
                            bp.setModeloDocFiscal(tpc.getModeloDocFiscal());
                            bp.setCfop(tpc.getCfop());
                            bp.setNcm(tpc.getNcm());
                            bp.setTituloPisCofins(tpc);
                            bp.setBaixaTitulo(b);
                            b.getBaixaTituloPisCofins().add(bp);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the DAO's totals of operations for one person and payment form, filtered by the
     * pagRec direction.
     */
    public HashMap findTotalOperacaoByFormaPagamentoPessoa(CoreRequestContext request) {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        FormaPagamentoBaixa formaPagamento = (FormaPagamentoBaixa) request.getAttribute("formaPagamento");
        Short pagRec = (Short) request.getAttribute("pagRec");
        return DAOFactory.getInstance().getGrupodeBaixaDAO().findTotalOperacaoByFormaPagamentoPessoa(pessoa, formaPagamento, pagRec);
    }

    /**
     * Same totals as findTotalOperacaoByFormaPagamentoPessoa, but for a group of persons instead
     * of a single person.
     */
    public HashMap findTotalOperacaoByFormaPagamentoGrupoPessoa(CoreRequestContext request) {
        GrupoPessoas grupoPessoas = (GrupoPessoas) request.getAttribute("grupoPessoas");
        FormaPagamentoBaixa formaPagamento = (FormaPagamentoBaixa) request.getAttribute("formaPagamento");
        Short pagRec = (Short) request.getAttribute("pagRec");
        return DAOFactory.getInstance().getGrupodeBaixaDAO().findTotalOperacaoByFormaPagamentoGrupoPessoa(grupoPessoas, formaPagamento, pagRec);
    }    
}
