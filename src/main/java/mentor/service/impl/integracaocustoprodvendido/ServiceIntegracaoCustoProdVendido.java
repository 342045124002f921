/*
 * Builds the cost-of-goods-sold integration for one company over a date range, producing one
 * IntegCustoProdVendidoData per day. For each day it reads the products sold on the company's own
 * invoices and resolves the credit, debit and managerial cost accounts from the fiscal-model
 * parametrization. It then prices each quantity at the product's average stock value and keeps the
 * items with a positive total. Days with items are posted to the ledger, to managerial entries, or
 * both, as the gerarContabil and gerarGerencial flags ask. Problems are gathered as text and
 * returned with the days, except a missing parametrization, which aborts the run.
 */
package mentor.service.impl.integracaocustoprodvendido;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoData;
import com.touchcomp.basementor.model.vo.IntegCustoProdVendidoItem;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ServiceIntegracaoCustoProdVendido extends Service {

    private Logger logger = Logger.getLogger(this.getClass());

    public static final String FIND_INTEGRACAO_CUSTO_PROD_VENDIDO = "findIntegracaoCustoProdVendido";

    /**
     * Reads dataInicial, dataFinal, empresa and the three Short flags from the request; a flag
     * value of 1 enables that output. Returns a map with itens, the list of days that had items,
     * and erros, the collected messages.
     */
    public Object findIntegracaoCustoProdVendido(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short gerarContabil = (Short) request.getAttribute("gerarContabil");
        Short gerarGerencial = (Short) request.getAttribute("gerarGerencial");
        Short gerarLancAnaliticos = (Short) request.getAttribute("gerarLancAnaliticos");

        Date dataInicialPadrao = dataInicial;
        StringBuilder error = new StringBuilder();
        List itens = new ArrayList();
        // Walks one day at a time from dataInicial, repeating while diferenceDayBetweenDates up to
        // dataFinal is zero or more; the day is advanced by one near the end of each pass.
        while (DateUtil.diferenceDayBetweenDates(dataInicialPadrao, dataFinal) >= 0) {
            List valores = DAOFactory.getInstance().getDAOIntegracaoCustoProdVendido().findProdutosValorDataNFPropria(dataInicialPadrao, empresa);
            IntegCustoProdVendidoData iData = new IntegCustoProdVendidoData();
            iData.setDataIntegracao(dataInicialPadrao);
            List produtosContabilizar = new ArrayList();
            // Cache of parametrizations for the current day only: each entry is a one-key map from
            // chave to its ParametrizacaoCtbModFiscal, and the cache starts empty again every day.
            List parametrizacoes = new ArrayList();
            for(Object o : valores){
                HashMap h = (HashMap) o;
                IntegCustoProdVendidoItem iProd = new IntegCustoProdVendidoItem();
                Long idProduto = (Long) h.get("ID_PRODUTO");
                Long idNatOperacao = (Long) h.get("ID_NATUREZA_OPERACAO");
                Long idModeloFiscal = (Long) h.get("ID_MODELO_FISCAL");
                Long idSubEspecie = (Long) h.get("ID_SUBESPECIE");
                Long idGrupoEmpresa = empresa.getEmpresaDados().getGrupoEmpresa().getIdentificador();
                Double quantidade = (Double) h.get("QUANTIDADE");
                iProd.setProduto((Produto) DAOFactory.getInstance().getProdutoDAO().findByPrimaryKey(idProduto));
                // Key built from fiscal model, operation nature, subspecies and company group; for
                // example 3, 12, 5 and 1 give 3-12-5-1.
                String chave = idModeloFiscal + "-" + idNatOperacao + "-" + idSubEspecie + "-" + idGrupoEmpresa;
                Boolean achou = false;
                Boolean contabilizado = true;
                if (!parametrizacoes.isEmpty()) {
                    // Scans every cached map; a hit copies the three accounts and skips the
                    // lookup, leaving contabilizado true.
                    for(Object ob : parametrizacoes){
                        HashMap p = (HashMap) ob;
                        ParametrizacaoCtbModFiscal param = (ParametrizacaoCtbModFiscal) p.get(chave);
                        if (param != null) {
                            iProd.setPcCredito(param.getPlanoContaCredCustoProd());
                            iProd.setPcDebito(param.getPlanoContaDebCustoProd());
                            iProd.setPlanoContaGerencial(param.getPlanoContaGerencialCustoProd());
                            achou = true;
                        }
                    }
                }
                if (!achou) {
                    try {
                        // A parametrization that is not found raises
                        // ExceptionParametrizacaoCtbModFiscalNotFound, which ends the whole run as
                        // an ExceptionService instead of being added to erros.
                        ParametrizacaoCtbModFiscal param = UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscalPorId(idGrupoEmpresa, idNatOperacao, idSubEspecie, idModeloFiscal);
                        // Each missing account that the requested outputs need adds one message
                        // and marks the item as not accounted; the managerial account only matters
                        // when gerarGerencial is 1.
                        if (param.getPlanoContaCredCustoProd() == null && gerarContabil == 1) {
                            error.append("O produto: " + iProd.getProduto().toString().toUpperCase() + " - Não foi informado a Conta de Custo de Crédito na Parametrização : " + param.toString() + " e o mesmo foi movimentado na venda!\n");
                            contabilizado = false;
                        }
                        if (param.getPlanoContaDebCustoProd() == null && gerarContabil == 1) {
                            error.append("O produto: " + iProd.getProduto().toString().toUpperCase() + " - Não foi informado a Conta de Custo de Débito na Parametrização : " + param.toString() + " e o mesmo foi movimentado na venda!\n");
                            contabilizado = false;
                        }
                        if (param.getPlanoContaGerencialCustoProd() == null && gerarGerencial == 1) {
                            error.append("O produto: " + iProd.getProduto().toString().toUpperCase() + " - Não foi informado a Conta de Custo de Gerencial na Parametrização : " + param.toString() + " e o mesmo foi movimentado na venda!\n");
                            contabilizado = false;
                        }
                        // The credit and debit accounts decide caching, and the managerial account
                        // too when managerial output was requested.
                        if (param.getPlanoContaCredCustoProd() != null && param.getPlanoContaDebCustoProd() != null
                                && (param.getPlanoContaGerencialCustoProd() != null || gerarGerencial != 1)){
                            // Incomplete parametrizations are not cached, so a later row with the
                            // same key repeats the lookup and appends its messages again.
                            HashMap hash = new HashMap();
                            hash.put(chave, param);
                            parametrizacoes.add(hash);
                        }
                        // Accounts are set only when nothing was missing; otherwise the item gets
                        // no accounts and no value below.
                        if (contabilizado) {
                            iProd.setPcCredito(param.getPlanoContaCredCustoProd());
                            iProd.setPcDebito(param.getPlanoContaDebCustoProd());
                            iProd.setPlanoContaGerencial(param.getPlanoContaGerencialCustoProd());
                        }
                    } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
                        logger.error(ex.getMessage());
                        throw new ExceptionService("Existem modelos fiscais onde não foram informados as Contas de Custo de credito e/ou custo de debito e foram movimentados na venda.\n" + ex.getMessage());
                    }
                }
                if (contabilizado) {
                    // Average value of the product's stock balance on that day; the total is that
                    // average times the sold quantity, for example 2.5 times 4 gives 10.
                    SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(iProd.getProduto(), dataInicialPadrao, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
                    iProd.setPrecoMedio(saldo.getValorMedio());
                    iProd.setQuantidade(quantidade);
                    iProd.setValorTotal(iProd.getPrecoMedio() * iProd.getQuantidade());
                    iProd.setIntegCustoProdVendData(iData);
                }
                // A non-positive total is reported in erros and the item is left out of the day.
                if (contabilizado && iProd.getValorTotal() <= 0) {
                    error.append("O produto: " + iProd.getProduto().toString().toUpperCase() + " - O valor total (Preço Médio " + iProd.getPrecoMedio() + " * Quantidade " + iProd.getQuantidade() + ") é menor ou igual a zero na data " + dataInicialPadrao + "!\n");
                }

                if ((iProd.getValorTotal() > 0) && contabilizado) {
                    produtosContabilizar.add(iProd);
                }
            }
            // The day gets its item list even when it is empty, but only days with items are
            // returned or posted.
            iData.setIntegCustoProdVendItem(produtosContabilizar);
            dataInicialPadrao = DateUtil.nextDays(dataInicialPadrao, 1);
            if (!produtosContabilizar.isEmpty()) {
                itens.add(iData);
                if (gerarContabil.equals((short) 1)){
                    // Posts the day's items as ledger entries, passing gerarLancAnaliticos
                    // through.
                    CoreServiceFactory.getServiceLancamento().integrarCustoProdVendidoLancamentoContabil(iData, empresa, gerarLancAnaliticos);
                }
                if (gerarGerencial.equals((short) 1)){
                    List<IntegracaoCustoProdVendidoLancCtbGerencial> lancamentos = CoreUtilityFactory.getUtilityLancamentosGerenciais().criaLancamentoCtbGerencialIntegrandoCustoProdVendido(iData, empresa, gerarLancAnaliticos);
                    // Managerial entries are created from the same day data and stored back on it.
                    iData.setLancamentosCtbGerenciais(lancamentos);
                }
            }
        }
        HashMap hash = new HashMap();
        hash.put("itens", itens);
        // erros holds the StringBuilder itself, not a String.
        hash.put("erros", error);
        return hash;
    }
}
