/*
 * Builds the next automatic auxiliary product code from a prefix, a zero-padded number and a
 * suffix. It reads the stored codes of the same total length, keeps the largest number found
 * between the prefix and the suffix, and returns one more than that number.
 */
package mentorcore.service.impl.produto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceProduto extends CoreService {

    /**
     * The next auxiliary code "prefixo" + number of "qtdeNumero" digits + "sufixo": one more than
     * the largest number of the products' codes of that form, 1 when there is none, left-padded
     * with zeros.
     */
    public String gerarCodigoAuxiliarProdutoAutomatico(CoreRequestContext request) {
        String prefixo = (String) request.getAttribute("prefixo");
        String sufixo = (String) request.getAttribute("sufixo");
        Integer qtdeNumero = (Integer) request.getAttribute("qtdeNumero");
        prefixo = prefixo == null ? "" : prefixo;
        sufixo = sufixo == null ? "" : sufixo;
        int digitos = qtdeNumero == null ? 0 : qtdeNumero;
        // With no digit count there is no number to increment, so the prefix plus the suffix is
        // returned without querying.
        if (digitos == 0) {
            return prefixo + sufixo;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p.codigoAuxiliar from Produto p where length(p.codigoAuxiliar) = :tamanho");
        // Filtering on the total length fixes where the number sits; e.g. prefix "A", 3 digits and
        // no suffix match only 4-character codes.
        q.setParameter("tamanho", prefixo.length() + digitos + sufixo.length());
        long maior = 0;
        for (String codigo : (List<String>) q.list()) {
            if (codigo.startsWith(prefixo) && codigo.endsWith(sufixo)) {
                String numero = codigo.substring(prefixo.length(), prefixo.length() + digitos);
                // Codes whose middle part is not all digits, such as "AX12", are skipped.
                if (numero.matches("\\d+")) {
                    maior = Math.max(maior, Long.parseLong(numero));
                }
            }
        }
        // E.g. stored "A007" and "A012" give maior 12 and the result "A013".
        return prefixo + String.format("%0" + digitos + "d", maior + 1) + sufixo;
    }
}
