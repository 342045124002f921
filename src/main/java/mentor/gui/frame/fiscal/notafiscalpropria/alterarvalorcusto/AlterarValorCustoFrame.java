/*
 * Works in two passes over the note's items. The first asks for one cost per item and parses it
 * into a list. The second writes the costs only after every item has a valid answer, so a cancel
 * or a bad value leaves the note unchanged.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Asks the unit cost of each item of a note and writes it, as a manual cost, to the item's
 * grades. Returns the note, or null when none is given or the user cancels.
 */
public class AlterarValorCustoFrame {

    public static Object showDialog(NotaFiscalPropria nota) {
        if (nota == null) {
            DialogsHelper.showError("Primeiro, selecione uma nota.");
            return null;
        }
        List<Double> custos = new ArrayList<Double>();
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            Double atual = null;
            if (item.getGradesNotaFiscalPropria() != null && !item.getGradesNotaFiscalPropria().isEmpty()) {
                // The first grade's current cost is offered as the default answer; an item without
                // grades starts with an empty field.
                atual = item.getGradesNotaFiscalPropria().get(0).getValorCusto();
            }
            String valor = JOptionPane.showInputDialog(MainFrame.getInstance(), "Valor de custo de " + item.getProduto(), atual != null ? atual.toString() : "");
            if (valor == null) {
                return null;
            }
            Double custo;
            try {
                // A decimal comma is accepted: "12,50" becomes "12.50" and parses to 12.5.
                // "1.234,50" becomes "1.234.50", fails, and shows the error.
                custo = Double.valueOf(valor.trim().replace(',', '.'));
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Valor de custo inválido: " + valor);
                return null;
            }
            custos.add(custo);
        }
        int i = 0;
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            // The second loop walks the same item list as the first, so the i-th cost goes to the
            // i-th item.
            Double custo = custos.get(i++);
            item.setInfVrCustoManual((short) 1);
            // Every grade of the item receives the same unit cost.
            for (Object o : item.getGradesNotaFiscalPropria()) {
                ((GradeItemNotaFiscalPropria) o).setValorCusto(custo);
            }
        }
        return nota;
    }
}
