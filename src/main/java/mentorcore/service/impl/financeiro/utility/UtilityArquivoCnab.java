package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Data of the CNAB files: the payroll's other titles and a person's active bank account.
 */
public class UtilityArquivoCnab {

    /**
     * Whether the title was generated among the payroll's other titles (GeracaoOutrosTitulosFolha).
     */
    public static boolean findOutrosTitulosFolha(Titulo titulo) throws ExceptionService {
        if (titulo == null || titulo.getIdentificador() == null) {
            return false;
        }
        try {
            Long n = (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(i) from ItemOutrosTitulosFolha i where i.titulo = :titulo")
                    .setEntity("titulo", titulo).uniqueResult();
            return n != null && n > 0;
        } catch (RuntimeException e) {
            throw new ExceptionService("Erro ao pesquisar os outros títulos da folha: " + e.getMessage(), e);
        }
    }

    /**
     * The first active (ativo 1) of the person's bank accounts; null when none.
     */
    public static ContaSalarioColaborador getContaBancariaAtivaByPessoa(List<ContaSalarioColaborador> contas) throws ExceptionService {
        if (contas == null) {
            return null;
        }
        for (ContaSalarioColaborador c : contas) {
            if (c.getAtivo() != null && c.getAtivo() == 1) {
                return c;
            }
        }
        return null;
    }
}
