/*
 * Handles travel advances for drivers: date-range, driver and person queries, saving an advance
 * with its closing entries, posting it to an accounting lot and managerial entries, and saving or
 * deleting integration records that group several advances. The two save paths share one sequence
 * on the CoreBdUtil session: clear, drop a zero-valued closing title, save, and, when closing
 * entries exist, flush, optionally build a lot, attach one managerial entry per closing entry,
 * clear again and save a second time. Lots built by AdiantamentosPorPeriodo are numbered and
 * persisted later by salvarIntegracao, and deleted by deleteLote or apagarRegistros.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class AdiantamentoViagemService extends Service {

    /**
     * Most of these constants spell the name of a public method below; DELETA_LOTE_IN_ADIANTAMENTO
     * names a DAO operation instead.
     */
    public static final String VERIFICAR_CONJUNTO_TRANSPORTADOR = "verificarConjuntoTransportador";
    public static final String TRAZER_ULTIMO_SALDO = "trazerUltimoSaldo";
    public static final String SALVAR_ADIANTAMENTO_AND_CONTABILIZAR = "salvarAdiantamentoAndContabilizar";
    public static final String BUSCAR_ADIANTAMENTOS = "buscarAdiantamentos";
    public static final String DELETA_LOTE_IN_ADIANTAMENTO = "deleteLoteInAdiantamento";
    public static final String APAGAR_REGISTRO = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO_ADIANTAMENTO_AND_CONTABILIZAR = "salvarIntegracaoAdiantamentoAndContabilizar";
    public static final String ADIANTAMENTOS_POR_PERIODO = "AdiantamentosPorPeriodo";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String DELETE_LOTE = "deleteLote";
    public static final String VERIFICAR_BLOQUEIO_ADIANTAMENTO_VIAGEM = "verificarBloqueioAdiantamentoViagem";
    public static final String FIND_ULTIMO_ADIANTAMENTO = "findUltimoAdiantamento";

    /**
     * Returns true only when the DAO yields null or an empty list for the emission date and
     * company, so any single lock record makes the result false.
     */
    public boolean verificarBloqueioAdiantamentoViagem(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        List bloqueios = DAOFactory.getInstance().getAdiantamentoViagemDAO().findBloqueioAdiantamentoViagem(dataEmissao, empresa);
        if (bloqueios != null && !bloqueios.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * The dates are passed to the DAO as given, with no null or ordering check.
     */
    public List buscarAdiantamentos(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        List adiantamentos = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);
        return adiantamentos;

    }

    public List verificarConjuntoTransportador(CoreRequestContext request) {
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        Motorista motorista = (Motorista) request.getAttribute("motorista");
        List conjunto = DAOFactory.getInstance().getAdiantamentoViagemDAO().verificarConjuntoTransportador(dataEmissao, motorista);
        return conjunto;
    }

    /**
     * The request must hold a Long under idMotorista, otherwise the cast throws; the DAO's Double
     * is returned unchanged.
     */
    public Double trazerUltimoSaldo(CoreRequestContext request) {
        Long idMotorista = (Long) request.getAttribute("idMotorista");
        return DAOFactory.getInstance().getAdiantamentoViagemDAO().trazerUltimoSaldo(idMotorista); 
    }

    public Object salvarAdiantamentoAndContabilizar(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        AdiantamentoViagem vo = (AdiantamentoViagem) request.getAttribute("adiantamentoViagem");

        // Detaches everything the shared session holds, so the saves below work from the object
        // graph carried in the request.
        CoreBdUtil.getInstance().getSession().clear();
        Titulo t = vo.getTituloFechamento();
        // A closing title whose value equals exactly 0.0 is deleted and unlinked, and the flush
        // sends that delete to the database before the advance is saved.
        if (t != null && t.getValor().equals(0.0)) {
            Service.simpleDelete(DAOFactory.getInstance().getTituloDAO(), t);
            vo.setTituloFechamento(null);
            CoreBdUtil.getInstance().getSession().flush();
        }
        // simpleSave returns the saved instance, and the rest of the method works on that
        // instance.
        vo = (AdiantamentoViagem) Service.simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
        // Without closing entries the advance is returned after this single save, with no lot and
        // no managerial entries.
        if (vo.getFechamAdiantamentoViagem() != null && !vo.getFechamAdiantamentoViagem().isEmpty()) {
            CoreBdUtil.getInstance().getSession().flush();

            // A lot is built only when the accounting company's flag is 0; any other value goes
            // straight to the managerial entries.
            if (StaticObjects.getEmpresaContabil().getGerarLancamentosAdiantamentosViagens().shortValue() == 0){
                LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo);
                // An advance that already carried a lot is evicted from the session before the new
                // lot replaces it.
                if (vo.getLoteContabil() != null){
                    DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                }
                vo.setLoteContabil(lote);
            }

            // One debit/credit flag, computed from the totals, is applied to every closing entry.
            Short debitoCredito = getDebitoCreditoLancamentoCtbGerencialFechamento(vo);
            for (FechamAdiantamentoViagem f : vo.getFechamAdiantamentoViagem()) {
                f.setLancamentoCtbGerencial(criarLancamentoCteGerencial(vo, f, debitoCredito));
            }
            // The second clear and save persist the new lot and managerial entries; the instance
            // from this save is what the caller receives.
            CoreBdUtil.getInstance().getSession().clear();
            vo = (AdiantamentoViagem) Service.simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
        }
        return vo;
    }

    /**
     * Example: an advance of 500.0 with closing expenses 200.0 and 150.0 totals 350.0 and yields
     * 1; an advance of 300.0 against expenses totalling 300.0 yields 0.
     */
    private Short getDebitoCreditoLancamentoCtbGerencialFechamento(AdiantamentoViagem vo) {
        // 1 when the advance exceeds the closing expenses, otherwise 0
        Double vrFechamento = 0.0;
        for (FechamAdiantamentoViagem f : vo.getFechamAdiantamentoViagem()) {
            vrFechamento += f.getVrDespesa();
        }
        if (vo.getValorAdiantamento() > vrFechamento) {
            return (short) 1;
        } else {
            return (short) 0;
        }
    }

    private LancamentoCtbGerencial criarLancamentoCteGerencial(AdiantamentoViagem vo, FechamAdiantamentoViagem f, Short debitoCredito) throws ExceptionService {
        return CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoCteGerencial(vo, f, debitoCredito);
    }

    /**
     * The DAO call on the lot runs before the lot is deleted; the advance itself is not deleted
     * here.
     */
    public void deleteLote(CoreRequestContext request) throws ExceptionDatabase {
        AdiantamentoViagem adi = (AdiantamentoViagem) request.getAttribute("adiantamentoViagem");
        DAOFactory.getInstance().getAdiantamentoViagemDAO().deleteLoteInAdiantamento(adi.getLoteContabil());
        DAOFactory.getInstance().getLoteContabilDAO().delete(adi.getLoteContabil());

    }

    /**
     * Each grouped advance gets the same two lot steps as deleteLote, and the integration record
     * is deleted only after the loop.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("integracao");
        for (Object o : vo.getAdiantamentoViagem()) {
            AdiantamentoViagem adiantamento = (AdiantamentoViagem) o;
            DAOFactory.getInstance().getAdiantamentoViagemDAO().deleteLoteInAdiantamento(adiantamento.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(adiantamento.getLoteContabil());
        }
        DAOFactory.getInstance().getIntegracaoNotaFiscalPropriaDAO().delete(vo);
    }

    /**
     * Repeats the salvarAdiantamentoAndContabilizar sequence for each grouped advance, with one
     * extra session clear before the loop; the method returns nothing.
     */
    public void salvarIntegracaoAdiantamentoAndContabilizar(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem integracaoAdiant = (IntegracaoAdiantamentoViagem) request.getAttribute("adiantamentoViagem");

        CoreBdUtil.getInstance().getSession().clear();

        for (Object o : integracaoAdiant.getAdiantamentoViagem()) {
            AdiantamentoViagem vo = (AdiantamentoViagem) o;
            Titulo t = vo.getTituloFechamento();
            if (t != null && t.getValor().equals(0.0)) {
                Service.simpleDelete(DAOFactory.getInstance().getTituloDAO(), t);
                vo.setTituloFechamento(null);
                CoreBdUtil.getInstance().getSession().flush();
            }
            vo = (AdiantamentoViagem) Service.simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
            if (vo.getFechamAdiantamentoViagem() != null && !vo.getFechamAdiantamentoViagem().isEmpty()) {
                CoreBdUtil.getInstance().getSession().flush();
                if (StaticObjects.getEmpresaContabil().getGerarLancamentosAdiantamentosViagens().shortValue() == 0){
                    LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo);
                    if (vo.getLoteContabil() != null){
                        DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                    }
                    vo.setLoteContabil(lote);
                }


                Short debitoCredito = getDebitoCreditoLancamentoCtbGerencialFechamento(vo);
                for (FechamAdiantamentoViagem f : vo.getFechamAdiantamentoViagem()) {
                    f.setLancamentoCtbGerencial(criarLancamentoCteGerencial(vo, f, debitoCredito));
                }
                CoreBdUtil.getInstance().getSession().clear();
                vo = (AdiantamentoViagem) Service.simpleSave(DAOFactory.getInstance().getAdiantamentoViagemDAO(), vo);
            }
        }



    }

    /**
     * Asks the posting service for a lot for every advance in the range; those that get one are
     * evicted, linked to it and collected, those that get null are left out. Example: three
     * advances where one yields null return a list of two and raise the message once.
     */
    public List AdiantamentosPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        List adiantamentoViagem = DAOFactory.getInstance().getAdiantamentoViagemDAO().buscarAdiantamento(dataInicial, dataFinal);
        for (Object o : adiantamentoViagem) {
            AdiantamentoViagem vo = (AdiantamentoViagem) o;
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarAdiantamentoViagem(vo);
            if (lote != null) {
                DAOFactory.getInstance().getAdiantamentoViagemDAO().evict(vo);
                vo.setLoteContabil(lote);
                contabilizadas.add(vo);
            } else {
                contabiliza = false;
            }
        }

        // The message is shown once after the loop, however many advances were left out.
        if (!contabiliza) {
            DialogsHelper.showInfo("Alguma(s) nota(s) não foram adicionadas "
                    + "pois não existem lançamentos para a(s) mesma(s).");
        }
        return contabilizadas;
    }

    /**
     * Numbers the lots consecutively from the DAO's next free lot number: with 41 returned and
     * three grouped advances, their lots become 41, 42 and 43 in iteration order.
     */
    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoAdiantamentoViagem vo = (IntegracaoAdiantamentoViagem) request.getAttribute("adiantamentoViagem");

        long nrLote = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getAdiantamentoViagem()) {
            AdiantamentoViagem adiViagem = (AdiantamentoViagem) o;
            LoteContabil lote = adiViagem.getLoteContabil();
            // The lot is unlinked before saveOrUpdate and the returned saved lot is linked back
            // afterwards.
            adiViagem.setLoteContabil(null);
            lote.setNumeroLote(nrLote);
            nrLote++;
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            adiViagem.setLoteContabil(lote);

        }

        // The integration record is saved last, once every grouped lot holds its number.
        vo = (IntegracaoAdiantamentoViagem) DAOFactory.getInstance().getDAOIntegracaoAdiantamentoViagem().saveOrUpdate(vo);
        return vo;
    }






    /**
     * The DAO result is returned unchanged.
     */
    public Object findUltimoAdiantamento(CoreRequestContext request) throws ExceptionDatabase {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        return DAOFactory.getInstance().getAdiantamentoViagemDAO().findUltimoAdiantamento(pessoa);
    }


}
