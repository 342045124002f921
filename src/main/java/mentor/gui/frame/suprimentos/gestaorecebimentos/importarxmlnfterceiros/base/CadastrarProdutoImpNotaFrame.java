package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.service.Service;
import mentor.utilities.ncm.NcmUtilities;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Registers the product of an item of an imported NF-e in the product screen, opened in a dialog:
 * a product the row already points at is opened as it is; otherwise a new one comes filled with
 * the item's description, NCM, commercial unit and bar code.
 */
public class CadastrarProdutoImpNotaFrame {

    private static final Logger logger = Logger.getLogger(CadastrarProdutoImpNotaFrame.class);
    private static final Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * The product saved in the dialog; null when it is cancelled.
     */
    public static Produto showDialog(Element det, Produto produto) {
        try {
            Produto vo = produto != null ? produto : criarProduto(det);
            return (Produto) ContatoGetEntityFrame.getEntity(new ProdutoFrame(), vo);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    private static Produto criarProduto(Element det) {
        Produto produto = new Produto();
        Element prod = det != null ? det.getChild("prod", n) : null;
        if (prod == null) {
            return produto;
        }
        produto.setNome(prod.getChildText("xProd", n));
        try {
            produto.setNcm(NcmUtilities.findNcmByCodigo(prod.getChildText("NCM", n)));
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.debug(ex.getMessage(), ex);
        }
        try {
            produto.setUnidadeMedida((UnidadeMedida) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getUnidadeMedidaDAO(), "sigla", prod.getChildText("uCom", n), 0));
        } catch (ExceptionService ex) {
            logger.debug(ex.getMessage(), ex);
        }
        String ean = prod.getChildText("cEAN", n);
        if (ean != null && !ean.trim().isEmpty() && !ean.trim().equalsIgnoreCase("SEM GTIN")) {
            CodigoBarras codigo = new CodigoBarras();
            codigo.setCodigoBarras(ean.trim());
            codigo.setProduto(produto);
            List<CodigoBarras> codigos = new ArrayList<CodigoBarras>();
            codigos.add(codigo);
            produto.setCodigoBarras(codigos);
        }
        return produto;
    }
}
