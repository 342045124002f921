/*
 * Loads the serial for the company's CNPJ, fails when there is none, and otherwise sends the CNPJ
 * and the key to the licence server. A non-null answer is the refusal text and becomes the
 * exception's message.
 */
package mentor.gui.frame.framework.validacao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SerialSistema;
import com.touchcomp.basementor.model.vo.Usuario;

import mentorcore.exceptions.ExceptionValidation;

import servidorlicenca.ServidorLicenca;

/**
 * Validates the logged company's licence with the licence server. Any refusal ends the session
 * (see MainFrame.iniciarValidacao).
 */
public class ValidacaoMentor {

    public void validaMentor(Empresa empresa, Usuario usuario) throws ExceptionValidation {
        String cnpj = ValidacaoBloqueio.getCnpj(empresa);
        SerialSistema serial = ValidacaoBloqueio.getSerial(cnpj);
        // Unlike ValidacaoBloqueio, a missing serial is an error here, not a pass.
        if (serial == null) {
            throw new ExceptionValidation("Nenhuma licença registrada para a empresa " + empresa + ". Entre em contato com o suporte.");
        }
        String recusa = ServidorLicenca.getInstance().validarLicenca(cnpj, serial.getSerial());
        if (recusa != null) {
            throw new ExceptionValidation(recusa);
        }
    }
}
