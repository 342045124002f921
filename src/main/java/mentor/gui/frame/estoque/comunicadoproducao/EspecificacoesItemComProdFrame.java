package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.ValorFichaTecItemComProducao;

import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;

/**
 * The technical sheets of an item of a production report: for each sheet, its model and the value
 * of each of the model's items.
 */
public class EspecificacoesItemComProdFrame extends ModeloFichaTecnicaObjFrame {

    public EspecificacoesItemComProdFrame() {
        configFicha(FichaTecItemComProducao.class, "modeloFichaTecnica", "identificador", "valoresFichaTec");
        configItem(ValorFichaTecItemComProducao.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", null, null);
    }
}
