/*
 * Walks every grade of every item of a note and asks for a lot code in one input dialog per grade.
 * For each changed code it looks up the lot for that code and the item's product, then saves the
 * note. Lots are changed directly on the note's grade objects. Each change is recorded in an
 * identity map of original lots and put back if the user cancels or anything fails.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import java.util.IdentityHashMap;
import java.util.Map;
import javax.swing.JOptionPane;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import org.apache.log4j.Logger;

/**
 * Changes the manufacturing lot of each grade of a note: the user types the lot code of each
 * grade (empty keeps the lot), the lot is found for the grade's product and the note saved. The
 * note given is returned unchanged when the user cancels or the save fails.
 */
public class AlterarLotesFabNFPropriaFrame {

    private static final Logger logger = Logger.getLogger(AlterarLotesFabNFPropriaFrame.class);

    public static NotaFiscalPropria showDialog(NotaFiscalPropria nota) {
        if (nota == null) {
            return null;
        }
        // IdentityHashMap keys on object identity, so two grades that are equal by equals still
        // keep their own original lot. It only ever holds grades that were actually changed.
        Map<GradeItemNotaFiscalPropria, LoteFabricacao> originais = new IdentityHashMap<GradeItemNotaFiscalPropria, LoteFabricacao>();
        try {
            for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
                for (Object o : item.getGradesNotaFiscalPropria()) {
                    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
                    // A grade with no lot shows an empty default, so confirming it blank leaves
                    // the grade without a lot.
                    String atual = g.getLoteFabricacao() != null ? g.getLoteFabricacao().getLoteFabricacao() : "";
                    String codigo = JOptionPane.showInputDialog(MainFrame.getInstance(), "Lote de fabricação de " + item.getProduto() + " / " + g.getGradeCor(), atual);
                    // Cancel makes showInputDialog return null. Lots changed on earlier grades are
                    // put back, and the note is returned without saving.
                    if (codigo == null) {
                        restaurarLotes(originais);
                        return nota;
                    }
                    // A blank entry, or the same code as shown, skips the lookup. For example,
                    // current "L01" and typed " L01 " both trim to "L01", so the grade is left
                    // alone.
                    if (!codigo.trim().isEmpty() && !codigo.trim().equals(atual)) {
                        LoteFabricacao lote = LoteFabricacaoUtilities.findLoteFabricacao(codigo.trim(), item.getProduto());
                        // The original lot is recorded before the grade is changed, so a restore
                        // has it. A lookup that throws leaves this grade untouched.
                        originais.put(g, g.getLoteFabricacao());
                        g.setLoteFabricacao(lote);
                    }
                }
            }
            // The object returned by simpleSave is handed back in place of the note given.
            return (NotaFiscalPropria) Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), nota);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao alterar os lotes de fabricação.\n" + ex.getMessage());
            // Restoring after the error dialog puts back every lot changed before the failure,
            // whether a lookup or the save threw.
            restaurarLotes(originais);
            return nota;
        }
    }

    private static void restaurarLotes(Map<GradeItemNotaFiscalPropria, LoteFabricacao> originais) {
        for (Map.Entry<GradeItemNotaFiscalPropria, LoteFabricacao> e : originais.entrySet()) {
            e.getKey().setLoteFabricacao(e.getValue());
        }
    }
}
