/*
 * Builds the finder panel's texts for a client billing unit from the unit's client, that client's
 * person and the unit's own description. It guards each link in that chain so that a missing
 * client or person never throws.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import mentor.gui.components.swing.entityfinder.ObjectToScreenImp;

/**
 * The code is the client's identifier (the one typed to find its units); the description names
 * the client and the unit.
 */
class UnidadeFatClienteToScreenImp extends ObjectToScreenImp {

    @Override
    public String getLabelIdString(Class entity) {
        return "Cliente";
    }

    @Override
    public String getLabelNameEntityString(Class entity) {
        return "Unidade de Faturamento do Cliente";
    }

    @Override
    public String getIdString(Object o) {
        UnidadeFatCliente u = (UnidadeFatCliente) o;
        // The result is null when the unit has no client or the client has no identificador, so
        // the text "null" never shows.
        return u.getCliente() != null && u.getCliente().getIdentificador() != null ? u.getCliente().getIdentificador().toString() : null;
    }

    @Override
    public String getNameString(Object o) {
        UnidadeFatCliente u = (UnidadeFatCliente) o;
        String nome = u.getCliente() != null && u.getCliente().getPessoa() != null ? u.getCliente().getPessoa().getNome() : "";
        // Without a description only the name shows. Ana with Matriz gives "Ana - Matriz", and a
        // missing client with Matriz gives " - Matriz".
        return u.getDescricao() != null ? nome + " - " + u.getDescricao() : nome;
    }
}
