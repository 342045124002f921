package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The accounting integration of the payrolls of a period opening.
 */
public class UtilLancamentoContabilMovimentoFolha {

    /**
     * Refuses an opening whose payrolls are already integrated into accounting.
     */
    public void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setEntity("abertura", abertura).uniqueResult();
        if (n != null && n > 0) {
            throw new ExceptionService("Já existe integração contábil para a abertura de período " + abertura.getIdentificador() + ".");
        }
    }
}
