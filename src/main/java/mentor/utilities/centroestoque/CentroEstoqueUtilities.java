/*
 * Finds stock centers by primary key, through FinderFrame.findOne, or as a company's default
 * through the stock-center service. It also converts codes to a mask and checks them against the
 * logged company's code mask. findCentroEstoque adds a not-found check on top of
 * findCentroEstoqueSemValidar, which does the lookup and initialization. In the mask format, 'N'
 * and 'n' are placeholders and other characters are literals.
 */
package mentor.utilities.centroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CentroEstoqueUtilities {

    private static Logger logger = Logger.getLogger(CentroEstoqueUtilities.class);

    public static CentroEstoque findCentroEstoque(Long identificador) throws ExceptionService, ExceptionNotFound {
        CentroEstoque pessoa = findCentroEstoqueSemValidar(identificador);
        // A null from the finder path is passed through; only a key that finds nothing is an
        // error.
        if ((pessoa == null) && (identificador != null)) {
            throw new ExceptionNotFound("CentroEstoque Inexistente!");
        }
        return pessoa;
    }

    public static CentroEstoque findCentroEstoqueSemValidar(Long identificador) throws ExceptionService {
        CentroEstoque pessoa = null;
        try {
            if (identificador == null) {
                pessoa = (CentroEstoque) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroEstoque());
            } else {
                pessoa = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), identificador);
            }
        } catch (ExceptionService ex) {
            // Lookup failures are logged and rethrown unchanged, whereas initialization failures
            // below are logged and swallowed.
            logger.error(ex.getClass(), ex);
            throw ex;
        }
        try {
            Service.initialize(DAOFactory.getInstance().getDAOCentroEstoque(), pessoa, 2);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return pessoa;
    }
    
    public static CentroEstoque findCentroEstoquePadraoEmpresa(Empresa empresa) {
        try {
            // Passes the company as the "empresa" attribute; a service failure is logged and
            // turned into a null result, so callers must handle null.
            return (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa), "findCentroEstoquePadraoEmpresa");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    public static String getMaskCentroEstoque(String mascaraCodigoCentroEstoque) {
        String mask = "";
        for (int i = 0; i < mascaraCodigoCentroEstoque.length(); i++) {
            // Letters other than 'N' and 'n' are dropped and every non-letter is copied; for
            // example "NN.nn" becomes "##.**" and "NX-n" becomes "#-*".
            if (Character.isLetter(mascaraCodigoCentroEstoque.charAt(i))) {
                if (mascaraCodigoCentroEstoque.charAt(i) == 'N') {
                    mask = mask + "#";
                } else if (mascaraCodigoCentroEstoque.charAt(i) == 'n') {
                    mask = mask + "*";
                }
            } else {
                mask = mask + mascaraCodigoCentroEstoque.charAt(i);
            }
        }
        return mask;
    }

    public static boolean validarCodigoCentroEstoque(String codigo) {
        // When no mask is configured, any code passes.
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque() == null) || (StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque().isEmpty())) {
            return true;
        }
        String mascara = StaticObjects.getLogedEmpresa().getEmpresaDados().getMascaraCodigoCentroEstoque();
        String validandoMascara = "--------Validando Código--------";
        // The code is read at every mask index, so it must be at least as long as the mask;
        // characters past the mask's length are not checked.
        for (int i = 0; i < mascara.length(); i++) {
            if (mascara.charAt(i) == 'N') {
                // An 'N' position accepts anything but a space, an 'n' position accepts only
                // digits or whitespace, and other positions are not checked. With mask "NN.nn",
                // "A1.2 " passes and "A .12" fails at index 1.
                validandoMascara += "\nN:" + codigo.charAt(i);
                if (codigo.charAt(i) == ' ') {
                    // The accumulated trace is printed to standard output before each return.
                    System.out.println(validandoMascara);
                    return false;
                }
            } else if (mascara.charAt(i) == 'n') {
                validandoMascara += "\nn:" + codigo.charAt(i);
                if ((!Character.isDigit(codigo.charAt(i))) && (!Character.isWhitespace(codigo.charAt(i)))) {
                    System.out.println(validandoMascara);
                    return false;
                }
            } else {
                validandoMascara += "\n" + mascara.charAt(i) + ":" + codigo.charAt(i);
            }
        }
        System.out.println(validandoMascara);
        return true;
    }
}
