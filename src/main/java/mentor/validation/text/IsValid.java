/*
 * Static text checks for an empty string, for a state registration number against a Brazilian
 * state code, and for a CPF or CNPJ number.
 */
package mentor.validation.text;

import org.brazilutils.br.cpfcnpj.CpfCnpj;
import org.brazilutils.br.uf.UF;
import org.brazilutils.br.uf.ie.InscricaoEstadual;

public class IsValid {
	
	public static boolean isEmpty(String teste){
		if ((teste == null) || (teste.length() < 1)){
			return true;
		}
		return false;
	}
	
	public static boolean testUnidadeFederativaInscricaoEstadual(String ufChega, String ie) {
		try {
			// An unknown state code throws and is caught below, which gives false; an empty number
			// passes only once the code is valid.
			UF uf = UF.valueOf(ufChega);
			if (isEmpty(ie)){
        	return true;
			}
        InscricaoEstadual ie1 = uf.getInscricaoEstadual();
        ie1.setNumber(ie);
        return ie1.isValid();
		}
		catch(Throwable e) {
			e.printStackTrace();
			return false;
       }
		
	}
	
	public static boolean testCPFCNPJ(String cadastro) {
         if (!isEmpty(cadastro)){
        	CpfCnpj c = new CpfCnpj(cadastro);
         	if (c.isValid()){
         		return true;
         	}
         	return false;
         }
        return false;
    }

}
