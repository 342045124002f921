package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

/**
 * Busca de unidades de faturamento de um cliente. Quando o cliente possui
 * varias unidades o usuário escolhe uma delas; caso contenha apenas uma
 * Unidade retorna a unidade desse cliente.
 */
public class UnidadeFatClienteSearchFrame extends SearchEntityFrame {
    
    /**
     * No DAO, search fields or fixed filters are set here, unlike the product search frame.
     */
    public UnidadeFatClienteSearchFrame() {
        super.setDefaultFormatterFactory(null);
        super.setFinderEntity(new UnidadeFatClienteFinderEntityImp());
        super.setObjectToScreen(new UnidadeFatClienteToScreenImp());
        super.setValidadeEntity(new UnidadeFatClienteValidateEntityImp());
    }
}
