package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

/**
 * Search of a supplier's billing unit: the supplier's identifier is typed and its unit is taken;
 * an inactive supplier is refused.
 */
public class UnidadeFatFornecedorSearchFrame extends SearchEntityFrame {

    public UnidadeFatFornecedorSearchFrame() {
        setFinderEntity(new UnidadeFatFornecedorFinderEntityImp());
        setValidadeEntity(new UnidadeFatFornecedorValidateEntityImp());
    }
}
