/*
 * Opens DetImportacaoItemFrame in a modal dialog sized to the main frame's largest size on screen,
 * then reads the declarations typed there once the dialog closes. Each item of the note gets a new
 * ItemNotaImportacao, which replaces any it had. That object holds the item's own copies of the
 * declarations and their additions, with back references set at every level. For a note of 3 items
 * and 2 declarations of 4 additions each, the method makes 3 ItemNotaImportacao, 6 declarations
 * and 24 additions.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao;

import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import contato.swing.ContatoDialog;
import java.util.ArrayList;
import java.util.List;
import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.fiscal.notafiscalpropria.DetImportacaoItemFrame;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Takes the import declarations typed in a dialog and attaches a copy of them to every item of
 * the note. Returns the note, or null when no declaration was typed.
 */
public class ImportarDadosImportacaoFrame {

    public static Object showDialog(NotaFiscalPropria nota) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        DetImportacaoItemFrame d = new DetImportacaoItemFrame();
        ManageComponents.manageComponentsState(d, 2, true);
        cd.setContentPane(d);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        // The dialog is modal, so this call returns only when the user closes it, and getList then
        // reads the final list.
        cd.setVisible(true);
        List<DetImportacaoItem> declaracoes = d.getList();
        // With no declaration the note is left untouched.
        if (declaracoes == null || declaracoes.isEmpty()) {
            return null;
        }
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            ItemNotaImportacao imp = new ItemNotaImportacao();
            imp.setItemNotaFiscalPropria(item);
            List<DetImportacaoItem> copias = new ArrayList<>();
            for (DetImportacaoItem det : declaracoes) {
                // New objects are made for each item, so no two items share one declaration or
                // addition instance.
                DetImportacaoItem copia = new DetImportacaoItem();
                copia.setItemNotaImportacao(imp);
                List<AdicoesImportacao> adicoes = new ArrayList<>();
                if (det.getAdicoesImportacao() != null) {
                    for (AdicoesImportacao a : det.getAdicoesImportacao()) {
                        AdicoesImportacao c = new AdicoesImportacao();
                        // Manufacturer, addition number, sequence and discount are the values
                        // carried into each copied addition.
                        c.setDetImportacaoItem(copia);
                        c.setFabricante(a.getFabricante());
                        c.setNrDaAdicao(a.getNrDaAdicao());
                        c.setNrSeqDaAdicao(a.getNrSeqDaAdicao());
                        c.setValorDesconto(a.getValorDesconto());
                        adicoes.add(c);
                    }
                }
                copia.setAdicoesImportacao(adicoes);
                copias.add(copia);
            }
            imp.setDetimportacaoItem(copias);
            item.setItemNotaImportacao(imp);
        }
        return nota;
    }
}
