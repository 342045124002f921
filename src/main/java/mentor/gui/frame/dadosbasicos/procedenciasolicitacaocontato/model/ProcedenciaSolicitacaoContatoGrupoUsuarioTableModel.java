package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel extends StandardTableModel {

    public ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel(List objects) {
        super(objects);
    }
}
