package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceEconomico;

import java.io.File;
import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

/**
 * Writes the accounting control's table to an Excel sheet, as the managerial one: for each period
 * the goal, realised, goal over realised and goal less realised shown on the screen.
 */
public class UtilExportarControleGerencialExcel extends mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar.UtilExportarControleGerencialExcel {

    public UtilExportarControleGerencialExcel(File arquivo, IndiceEconomico indice, List linhas, boolean meta, boolean realizado,
            boolean percMetaRealizado, boolean difMetaRealizado) {
        super(arquivo, indice.getDescricao(), linhas);
        coluna(meta, "Meta", "getValorMeta");
        coluna(realizado, "Rel", "getValorRealizado");
        coluna(difMetaRealizado, "Meta-Rel", "getDifMetaReal");
        coluna(percMetaRealizado, "Meta/Rel", "getPercMetaReal");
    }

    @Override
    protected List<? extends ControleGerLinhaVlr> getValores(Object linha) {
        return ((ControleContLinha) linha).getValoresLinhas();
    }
}
