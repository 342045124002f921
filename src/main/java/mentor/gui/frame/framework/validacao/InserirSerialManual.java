/*
 * Reads the CNPJ and then the serial through two input dialogs, stopping without a message on
 * cancel or blank input. A non-null answer from the licence server is a refusal text, shown as it
 * is. On acceptance, registrar saves a new SerialSistema in its own transaction. registrar is
 * package-visible, so InserirSerialAutomatico uses the same save.
 */
package mentor.gui.frame.framework.validacao;

import com.touchcomp.basementor.model.vo.SerialSistema;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionValidation;

import org.hibernate.Session;
import org.hibernate.Transaction;

import servidorlicenca.ServidorLicenca;

/**
 * Asks the user for the CNPJ and the serial key, validates them with the licence server and
 * registers the serial when the server accepts it.
 */
public class InserirSerialManual {

    public void showFrame() {
        String cnpj = DialogsHelper.showInputDialog("Informe o CNPJ da empresa", "");
        if (cnpj == null || cnpj.trim().isEmpty()) {
            return;
        }
        String chave = DialogsHelper.showInputDialog("Informe o serial", "");
        if (chave == null || chave.trim().isEmpty()) {
            return;
        }
        // Both values are trimmed before validation, and the same trimmed values are saved.
        String recusa = ServidorLicenca.getInstance().validarLicenca(cnpj.trim(), chave.trim());
        if (recusa != null) {
            DialogsHelper.showError(recusa);
            return;
        }
        try {
            registrar(cnpj.trim(), chave.trim());
            DialogsHelper.showInfo("Serial registrado.");
        } catch (ExceptionValidation ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Always inserts a new row and never updates one. ValidacaoBloqueio.getSerial reads the row
     * with the highest identifier for a CNPJ, so that row takes precedence.
     */
    static void registrar(String cnpj, String chave) throws ExceptionValidation {
        SerialSistema serial = new SerialSistema();
        serial.setCnpj(cnpj);
        serial.setSerial(chave);
        Session session = CoreBdUtil.getInstance().getSession();
        Transaction t = session.beginTransaction();
        try {
            session.save(serial);
            t.commit();
        } catch (RuntimeException ex) {
            t.rollback();
            throw new ExceptionValidation(ex.getMessage(), ex);
        }
    }
}
