/*
 * Finds value agencies and value accounts, either by primary key or through a finder dialog when
 * no id is given, and reads account balances by issue date or clearing date through
 * AgenciaValoresService. When the service returns no rows, the range queries add one zero-valued
 * SaldoContaValores for the account, dated at the end date. Because of that row, the single-date
 * overloads can always take element 0 of the range result.
 */
package mentor.utilities.agenciavalor;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.model.impl.SaldoContaValores;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.AgenciaValoresService;
import mentor.utilities.agenciavalor.exception.AgenciaValorNotfoundException;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class AgenciaValorUtilities {

    private static Logger logger = Logger.getLogger(AgenciaValorUtilities.class);

    /**
     * A null id opens the finder dialog; a positive id loads by primary key; zero or a negative id
     * leaves the agency null. Every path that ends with no agency, including a cancelled dialog,
     * throws AgenciaValorNotfoundException. A found agency is initialized through
     * Service.initialize before it is returned.
     */
    public static AgenciaValores findAgenciaValor(Long idAgencia) throws ExceptionService, AgenciaValorNotfoundException {
        AgenciaValores agencia = null;
        if (idAgencia == null) {
            agencia = (AgenciaValores) FinderFrame.findOne(DAOFactory.getInstance().getAgenciaValoresDAO());
        } else if (idAgencia > 0l) {
            agencia = (AgenciaValores) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getAgenciaValoresDAO(), idAgencia);
        }
        if (agencia != null) {
            Service.initialize(DAOFactory.getInstance().getAgenciaValoresDAO(), agencia, 1);
            return agencia;
        } else {
            throw new AgenciaValorNotfoundException("Agencia de Valor Não Encontrada.");
        }
    }

    /**
     * The lookup follows the same rules as findAgenciaValor and throws ContaValorNotFoundException
     * when nothing is found.
     */
    public static ContaValores findContaValor(Long idConta) throws ExceptionService, ContaValorNotFoundException {
        ContaValores conta = null;
        if (idConta == null) {
            conta = (ContaValores) FinderFrame.findOne(DAOFactory.getInstance().getDAOContaValores());
        } else if (idConta > 0l) {
            conta = (ContaValores) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOContaValores(), idConta);
        }

        if (conta == null) {
            throw new ContaValorNotFoundException();
        }

        // An inactive account (flag null or 0) does not throw; the user sees an error dialog and
        // the method returns null, so callers must check for null.
        if (conta.getAtivo() == null || conta.getAtivo().equals((short) 0)) {
            DialogsHelper.showError("Conta Valor Inativa!");
            return null;
        }

        return conta;
    }

    /**
     * Dates and account go under "dataIn", "dataFim" and "conta". The placeholder path reads
     * conta.getAgenciaValor().getPessoa(), so the account, its agency and that person must be
     * non-null whenever no rows come back.
     */
    public static List findSaldoContaEmissao(Date dataIn, Date dataFim, ContaValores conta) throws ExceptionService {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataIn", dataIn);
            request.setAttribute("dataFim", dataFim);
            request.setAttribute("conta", conta);
            List result = (List) ServiceFactory.getAgenciaValoresService().execute(request, AgenciaValoresService.FIND_SALDO_EMISSAO);
            // A null result is replaced by a new list, and an empty one is reused. In both cases a
            // single zero-balance entry is added, so the method never returns an empty list. For
            // example, no rows for an account up to a given end date yields one entry with value
            // 0.0 dated at that end date.
            if (result == null || result.isEmpty()) {
                if (result == null) {
                    result = new ArrayList();
                }
                SaldoContaValores s = new SaldoContaValores();
                s.setConta(conta);
                s.setDataSaldo(dataFim);
                s.setValor(0.0);
                s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
                s.setNrConta(conta.getDescricao());
                result.add(s);
            }
            return result;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os saldos financeiros.");
        }
    }

    /**
     * Uses the same date as both bounds and returns only the first entry. That entry always exists
     * because the range query adds a zero placeholder when it finds nothing.
     */
    public static SaldoContaValores findSaldoContaEmissao(Date data, ContaValores conta) throws ExceptionService {
        List saldo = findSaldoContaEmissao(data, data, conta);
        return (SaldoContaValores) saldo.get(0);
    }

    /**
     * Works like findSaldoContaEmissao, including the zero placeholder and error wrapping, but
     * runs the clearing-date operation FIND_SALDO_COMPENSACAO.
     */
    public static List findSaldoContaCompensacao(Date dataIn, Date dataFim, ContaValores conta) throws ExceptionService {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataIn", dataIn);
            request.setAttribute("dataFim", dataFim);
            request.setAttribute("conta", conta);
            List result = (List) ServiceFactory.getAgenciaValoresService().execute(request, AgenciaValoresService.FIND_SALDO_COMPENSACAO);
            if (result == null || result.isEmpty()) {
                if (result == null) {
                    result = new ArrayList();
                }
                SaldoContaValores s = new SaldoContaValores();
                s.setConta(conta);
                s.setDataSaldo(dataFim);
                s.setValor(0.0);
                s.setDescricao(conta.getAgenciaValor().getPessoa().getNome());
                s.setNrConta(conta.getDescricao());
                result.add(s);
            }
            return result;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os saldos financeiros.");
        }
    }

    /**
     * Uses the same date for both bounds and returns the first clearing-date balance, or the zero
     * placeholder if there were no rows.
     */
    public static SaldoContaValores findSaldoContaCompensacao(Date data, ContaValores conta) throws ExceptionService {
        List saldo = findSaldoContaCompensacao(data, data, conta);
        return (SaldoContaValores) saldo.get(0);
    }
}
