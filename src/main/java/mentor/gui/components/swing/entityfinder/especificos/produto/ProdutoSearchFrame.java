/*
 * Sets up an autocomplete search field for products that matches typed text against the nome field
 * and offers only products whose ativo flag equals 1. It plugs in the product finder, screen
 * mapper and validator, and sets no default formatter factory.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import java.util.Arrays;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

public class ProdutoSearchFrame extends AutoCompleteSearchEntityFrame {

    public ProdutoSearchFrame() {
        super.setDefaultFormatterFactory(null);
        super.setFinderEntity(new ProdutoFinderEntityImp());
        super.setObjectToScreen(new ProdutoToScreenImp());
        super.setValidadeEntity(new ProdutoValidateEntityImp());
        super.setFields(new String[]{"nome"});
        super.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto(), Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, ((short)1))));

    }
}
