/*
 * Reuses the base frame's list handling for SecfPagRecExterior but swaps in its own table and
 * column models, and adds a check of one row. Each failed check shows its own error, puts focus
 * back on the table and returns false at once, so only the first missing field of a row is
 * reported.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfPagRecExterior;

import java.util.ArrayList;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfPagRecExteriorColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfPagRecExteriorTableModel;

/**
 * Register Y520 of the SPED ECF: the payments and receipts abroad, each with its country, kind
 * and value.
 */
public class SecfRegistroY520Frame extends SecfRegistroBaseFrame {

    public SecfRegistroY520Frame() {
        super(SecfPagRecExterior.class, new SecfPagRecExteriorTableModel(new ArrayList()), new SecfPagRecExteriorColumnModel());
    }

    /**
     * A row needs its country, its kind and a value above zero.
     */
    public boolean isValidBeforeSave(SecfPagRecExterior registro) {
        // A name of spaces only counts as missing, the same as null.
        if ((registro.getNomePais() == null) || registro.getNomePais().trim().isEmpty()) {
            DialogsHelper.showError("Informe o país de todos os pagamentos/recebimentos do exterior (Registro Y520).");
            tblRegistros.requestFocus();
            return false;
        }
        if (registro.getTipoPagRec() == null) {
            DialogsHelper.showError("Informe o tipo de todos os pagamentos/recebimentos do exterior (Registro Y520).");
            tblRegistros.requestFocus();
            return false;
        }
        // Zero and negative values are rejected; example: 0.0 fails, 0.01 passes.
        if ((registro.getValor() == null) || (registro.getValor() <= 0)) {
            DialogsHelper.showError("Informe um valor maior que zero para todos os pagamentos/recebimentos do exterior (Registro Y520).");
            tblRegistros.requestFocus();
            return false;
        }
        return true;
    }
}
