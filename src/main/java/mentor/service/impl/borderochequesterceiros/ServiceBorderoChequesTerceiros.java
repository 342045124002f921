/*
 * Saving a bordero stamps each linked cheque's newest uncompensated credit and debit bank
 * movements with the bordero date. When the accounting company has accounting switched on, saving
 * also attaches a generated accounting batch. Deleting a bordero undoes this: it moves each cheque
 * to a given portfolio and clears the compensation date of the cheque's newest compensated credit
 * and debit movements. Every public method reads its inputs as named attributes of a
 * CoreRequestContext, and the lookups and postings hand off to DAOs or the entry-posting service.
 * Two private finders choose movements from the cheque's own movement list.
 */
package mentor.service.impl.borderochequesterceiros;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ServiceBorderoChequesTerceiros extends Service {

    /**
     * Each constant spells the exact name of one public method below, so callers can name the
     * operation as a string.
     */
    public static final String APAGAR_BORDERO = "apagarBordero";
    public static final String FIND_ULTIMO_BORDERO_CHEQUE_TERC = "findUltimoBorderoChequeTerceiros";
    public static final String FIND_CHEQUES_TERCEIROS = "findChequesTerceiros";
    public static final String SALVAR_AND_CONTABILIZAR_BORDERO = "salvarBordero";
    public static final String GERAR_LANCAMENTOS_MOVIMENTO_BANCARIO_BORDERO = "gerarLancamentosMovimentosBancarioBordero";

    /**
     * Expects the bordero under "vo" and the portfolio the cheques return to under "carteira";
     * returns null once the bordero is deleted.
     */
    public Object apagarBordero(CoreRequestContext r) throws ExceptionDatabase {
        BorderoChequesTerceiros b = (BorderoChequesTerceiros) r.getAttribute("vo");
        CarteiraCobranca c = (CarteiraCobranca) r.getAttribute("carteira");

        for (Object o : b.getChequesTerceirosMovBancarios()) {
            BorderoChequeTerceirosMovBancario bb = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros ch = bb.getChequeTerceiros();
            ch.setCarteiraCobranca(c);
            DAOFactory.getInstance().getChequeDeTerceirosDAO().saveOrUpdate(ch);
            // Debit/credit flag 1 picks the credit movement and 0 the debit one, the same flags
            // salvarBordero uses when it stamps them. Each side is cleared only if a compensated
            // movement of that kind exists.
            MovimentoBancario movCredito = findPenultimoMovimentoBancarioCheque(ch, (short) 1);
            if (movCredito != null) {
                movCredito.setDataCompensacao(null);
                CoreDAOFactory.getInstance().getDAOMovimentoBancario().saveOrUpdate(movCredito);
            }
            MovimentoBancario movDebito = findPenultimoMovimentoBancarioCheque(ch, (short) 0);
            if (movDebito != null) {
                movDebito.setDataCompensacao(null);
                CoreDAOFactory.getInstance().getDAOMovimentoBancario().saveOrUpdate(movDebito);
            }
        }

        // Deletion comes last, after every linked cheque and movement has been updated through the
        // links the bordero still holds.
        DAOFactory.getInstance().getBorderoChequeTerceirosDAO().delete(b);
        return null;
    }

    /**
     * Returns whatever the compensation-group DAO finds for the cheque under "chequeTerceiros"; no
     * filtering happens here.
     */
    public BorderoChequeTerceirosMovBancario findUltimoBorderoChequeTerceiros(CoreRequestContext r) throws ExceptionDatabase {
        ChequeTerceiros chequeTerceiros = (ChequeTerceiros) r.getAttribute("chequeTerceiros");

        return CoreDAOFactory.getInstance().getDAOGrupoCompensacaoTerceiros().pesquisarUltimoBorderoChequeTerceiro(chequeTerceiros);
    }

    /**
     * All six filters go to the DAO as they arrive, so a missing attribute reaches it as null.
     */
    public List findChequesTerceiros(CoreRequestContext parametros) throws ExceptionDatabase {
        Date dataEmissaoInicial = (Date) parametros.getAttribute("dataEmissaoInicial");
        Date dataEmissaoFinal = (Date) parametros.getAttribute("dataEmissaoFinal");
        Date dataVencimentoInicial = (Date) parametros.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) parametros.getAttribute("dataVencimentoFinal");
        Short tipo = (Short) parametros.getAttribute("tipo");
        CarteiraCobranca carteira = (CarteiraCobranca) parametros.getAttribute("carteira");
        List chequesTerceiros = DAOFactory.getInstance().getBorderoChequeTerceirosDAO().findChequeTerceiros(dataEmissaoInicial, dataEmissaoFinal, dataVencimentoInicial, dataVencimentoFinal, tipo, carteira);
        return chequesTerceiros;
    }

    /**
     * Returns the saved instance from simpleSave, which callers should use in place of the one
     * they passed in.
     */
    public Object salvarBordero(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        BorderoChequesTerceiros b = (BorderoChequesTerceiros) r.getAttribute("borderoChequeTerceiros");
        EmpresaContabilidade empContabil = (EmpresaContabilidade) r.getAttribute("empresaContabilidade");

        for (BorderoChequeTerceirosMovBancario bb : b.getChequesTerceirosMovBancarios()) {
            ChequeTerceiros c = bb.getChequeTerceiros();
            MovimentoBancario movCredito = findUltimoMovimentoBancarioCheque(c, (short) 1);
            if (movCredito != null) {
                movCredito.setDataCompensacao(b.getDataBordero());
                simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoBancario(), movCredito);
            }
            MovimentoBancario movDebito = findUltimoMovimentoBancarioCheque(c, (short) 0);
            if (movDebito != null) {
                movDebito.setDataCompensacao(b.getDataBordero());
                simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoBancario(), movDebito);
            }
        }

        // A null flag counts as off. Only the value 1 generates a batch; without it, the bordero
        // keeps whatever batch it already had.
        if (empContabil.getGerarContabil() != null && (empContabil.getGerarContabil().shortValue() == 1)) {
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarBorderoChequeTerceiros(b);
            // When a batch is already attached, the bordero is detached from the session before
            // the new batch is set and the object is saved again.
            if (b.getLoteContabil() != null) {
                DAOFactory.getInstance().getDAOBorderoChequesTerceiros().evict(b);
            }
            b.setLoteContabil(lote);
        }
        b = (BorderoChequesTerceiros) simpleSave(CoreDAOFactory.getInstance().getDAOBorderoChequesTerceiros(), b);
        return b;
    }

    /**
     * Keeps the uncompensated movement of the given debit/credit flag with the highest identifier;
     * movements without an identifier are skipped. Example: uncompensated credits 3 and 5 plus a
     * compensated credit 7 give 5. Returns null when none match.
     */
    private MovimentoBancario findUltimoMovimentoBancarioCheque(ChequeTerceiros c, Short debCred) {
        MovimentoBancario mov = null;

        for (MovimentoBancario m : c.getMovimentosBancarios()) {
            if ((mov == null) && (m.getDataCompensacao() == null && m.getDebCred().equals(debCred) && m.getIdentificador() != null)) {
                mov = m;
            } else if ((mov != null) && (m.getDataCompensacao() == null && m.getIdentificador() != null && m.getDebCred().equals(debCred))
                    && m.getIdentificador() > mov.getIdentificador()) {
                mov = m;
            }
        }

        return mov;
    }

    /**
     * Keeps the compensated movement of the given flag with the highest identifier. Example:
     * compensated debits 4 and 9 give 9. Returns null when none of that kind is compensated.
     */
    private MovimentoBancario findPenultimoMovimentoBancarioCheque(ChequeTerceiros c, Short debCred) {
        MovimentoBancario mov = null;

        for (MovimentoBancario m : c.getMovimentosBancarios()) {
            if ((mov == null) && (m.getDataCompensacao() != null && m.getDebCred().equals(debCred))) {
                mov = m;
            } else if ((mov != null) && (m.getDataCompensacao() != null && m.getIdentificador() != mov.getIdentificador()
                    && m.getDebCred().equals(debCred)) && m.getIdentificador() > mov.getIdentificador()) {
                mov = m;
            }
        }

        return mov;
    }

    /**
     * Posts accounting entries for the single movement under "movimentoBancario" and returns the
     * batch the posting service builds.
     */
    public LoteContabil gerarLancamentosMovimentosBancarioBordero(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        MovimentoBancario movimentoBancario = (MovimentoBancario) r.getAttribute("movimentoBancario");
        return CoreServiceFactory.getServiceLancamento().integrarMovimentoBancario(movimentoBancario);
    }

}
