/*
 * validaMentor reads the company's CNPJ from its person's complement, loads the serial with the
 * highest identifier for that CNPJ, and throws when its validity date is already past. getCnpj and
 * getSerial are package helpers that ValidacaoMentor and InserirSerialAutomatico also call.
 */
package mentor.gui.frame.framework.validacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionValidation;

import org.hibernate.Query;

/**
 * Blocks the session when the serial registered for the logged company has expired.
 */
public class ValidacaoBloqueio {

    public void validaMentor(Empresa empresa, Usuario usuario) throws ExceptionValidation {
        SerialSistema serial = getSerial(getCnpj(empresa));
        // A missing serial or a missing validity date lets the session through. A validity equal
        // to the current instant is not before it, so it does not block.
        if (serial != null && serial.getDataValidade() != null && serial.getDataValidade().before(new Date())) {
            throw new ExceptionValidation("A licença da empresa " + empresa + " expirou. Entre em contato com o suporte.");
        }
    }

    static String getCnpj(Empresa empresa) {
        if (empresa.getPessoa() == null || empresa.getPessoa().getComplemento() == null) {
            // Returns null when the company has no person or the person has no complement.
            return null;
        }
        return empresa.getPessoa().getComplemento().getCnpj();
    }

    /**
     * The serial registered for the CNPJ, or null when there is none.
     */
    static SerialSistema getSerial(String cnpj) {
        // Sorting by identifier in descending order and keeping one result means several rows for
        // one CNPJ resolve to the row with the highest identifier.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from SerialSistema s where s.cnpj = :cnpj order by s.identificador desc");
        q.setString("cnpj", cnpj);
        q.setMaxResults(1);
        List<SerialSistema> list = q.list();
        return list.isEmpty() ? null : list.get(0);
    }
}
