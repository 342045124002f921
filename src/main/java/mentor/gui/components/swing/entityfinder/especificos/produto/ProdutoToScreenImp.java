/*
 * Shows a Produto in the finder panel by its identificador and name, under the label "Produto".
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;

import mentor.gui.components.swing.entityfinder.ObjectToScreenImp;

class ProdutoToScreenImp extends ObjectToScreenImp {

    @Override
    public String getLabelNameEntityString(Class entity) {
        return "Produto";
    }

    @Override
    public String getIdString(Object o) {
        Long id = ((Produto) o).getIdentificador();
        // A product without an identificador yields null rather than the text "null".
        return id != null ? id.toString() : null;
    }

    @Override
    public String getNameString(Object o) {
        return ((Produto) o).getNome();
    }
}
