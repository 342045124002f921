package mentor.gui.frame.framework.validacao;

import com.touchcomp.basementor.model.vo.Empresa;

import mentorcore.exceptions.ExceptionValidation;

import servidorlicenca.ServidorLicenca;

/**
 * Asks the licence server for a serial when the logged company has none, and registers it.
 */
public class InserirSerialAutomatico {

    public void inserirSerialAutomatico(Empresa empresa) throws ExceptionValidation {
        String cnpj = ValidacaoBloqueio.getCnpj(empresa);
        if (ValidacaoBloqueio.getSerial(cnpj) != null) {
            return;
        }
        String chave = ServidorLicenca.getInstance().solicitarSerial(cnpj);
        if (chave == null) {
            throw new ExceptionValidation("O servidor de licenças não forneceu um serial para a empresa " + empresa + ".");
        }
        InserirSerialManual.registrar(cnpj, chave);
    }
}
