/*
 * Helpers for equipment records. Most methods wrap one named operation of the equipamento service:
 * they put their arguments into a fresh CoreRequestContext under fixed attribute names and cast
 * the returned object to the expected type. The two find methods also open a finder when no key is
 * given and turn a missing record into EquipamentoNotFoundException. getMaskAtivo and
 * validarCodigoAtivo both read the asset-code mask built from the letters L, l, N and n: the first
 * converts it into another symbol set, and the second checks a code against the mask set in the
 * equipment maintenance options.
 */
package mentor.utilities.equipamento;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.logging.Level;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.equipamento.exceptions.EquipamentoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Classe para validação dos equipamentos.
 *
 */
public class EquipamentoUtilities {

    private static Logger logger = Logger.getLogger(EquipamentoUtilities.class);

    /**
     * Dado o identificador do equipamento, recupera um objeto de equipamento correspondente ao identificador.
     *
     * @param identificadorEquipamento
     * @return Equipamento recuperado com o identificador.
     * @throws EquipamentoNotFoundException
     * @throws ExceptionService
     */
    public static Equipamento findEquipamento(Long identificadorEquipamento) throws EquipamentoNotFoundException, ExceptionService {
        Equipamento equipamento = null;
        try {
            //caso o identificador do equipamento seja nulo, abre a pesquisa para o usuario selecionar o equipamento.
            if (identificadorEquipamento == null) {
                equipamento = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getEquipamentoDAO());
            } else {
                equipamento = (Equipamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEquipamentoDAO(), identificadorEquipamento);
            }
            // A null here covers both a finder closed without choosing and a key with no matching
            // record, and both raise the same "inexistente" error.
            if (equipamento == null) {
                throw new EquipamentoNotFoundException("Equipamento inexistente!");
            } else {

                return equipamento;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o equipamento!");
        }
    }

    /**
     * Dado o código do equipamento, recupera um objeto de equipamento correspondente ao código.
     *
     * @param codigo
     * @return Equipamento recuperado com o código.
     * @throws EquipamentoNotFoundException
     */
    public static Equipamento findEquipamentoByCodigo(String codigo) throws EquipamentoNotFoundException {
        // Unlike findEquipamento, this method throws only EquipamentoNotFoundException, so service
        // errors are converted inside it instead of being passed to the caller.
        Equipamento equipamento = null;
        // A null code opens the finder for the user to pick an equipment instead of querying by
        // code.
        if (codigo == null) {
            equipamento = (Equipamento) FinderFrame.findOne(DAOFactory.getInstance().getEquipamentoDAO());
        } else {
            try {
                equipamento = (Equipamento) ServiceFactory.getEquipamentoService().execute(criarRequest(codigo), "findByCodigo");
            } catch (ExceptionService ex) {
                java.util.logging.Logger.getLogger(EquipamentoUtilities.class.getName()).log(Level.SEVERE, null, ex);
                throw new EquipamentoNotFoundException("Erro ao pesquisar o equipamento!");
            }
        }
        // Both the finder path and the code path end here, so a null from either one becomes the
        // "inexistente" error.
        if (equipamento == null) {
            throw new EquipamentoNotFoundException("Equipamento inexistente!");
        } else {
            return equipamento;
        }
    }

    /**
     * Returns whatever the "findByPlaca" operation yields, cast to Equipamento, with no null
     * check; callers must handle a missing plate themselves.
     */
    public static Equipamento findEquipamentoByPlaca(String placa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("placa", placa);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "findByPlaca");
    }

    /**
     * Builds the request for "findByCodigo" with the code under the attribute name "codigo".
     */
    private static CoreRequestContext criarRequest(String codigo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);
        return request;
    }

    /**
     * Returns the Boolean produced by the "equipamentoTemPai" operation; the result is cast, not
     * checked, so it may be null if the operation returns null.
     */
    public static Boolean equipamentoTemPai(Equipamento equipamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTemPai");
    }

    public static Equipamento findEquipamentoPai(Equipamento equipamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "findPaiEquipamento");
    }

    public static Boolean equipamentoTemColeta(Equipamento equipamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTemColeta");
    }

    /**
     * Same question as the one-argument version, but sends a tipoPontoControle as well and calls
     * the different operation "equipamentoTipoPontoTemColeta".
     */
    public static Boolean equipamentoTemColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoTipoPontoTemColeta");
    }

      /**
       * Asks the "equipamentoPossuiTroca" operation whether the equipment has a sub-component
       * swap, and returns its Boolean as is.
       */
      public static Boolean equipamentoPossuiTrocaSubComponente(Equipamento equipamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);

        return (Boolean) ServiceFactory.getEquipamentoService().execute(request, "equipamentoPossuiTroca");
    }
    
    /**
     * Saves through the "saveAtivo" operation and returns the Equipamento the service gives back,
     * which callers should use in place of the argument.
     */
    public static Equipamento saveEquipamento(Equipamento equipamento) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "saveAtivo");
    }
    
     /**
      * Sends the equipment together with bemBackup to an operation that saves the equipment and
      * also creates its control point types and readings, all in one service call.
      */
     public static Equipamento saveEquipamentoCreatingTipoPontoControleAndColetas(Equipamento equipamento, Bem bemBackup) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        request.setAttribute("bemBackup", bemBackup);
        return (Equipamento) ServiceFactory.getEquipamentoService().execute(request, "saveEquipamentoCreatingTipoPontoControleAndColetas");
    }

    /**
     * Converts each mask letter into another symbol: L becomes U, N becomes #, and both l and n
     * become *, while any other letter is dropped and every non-letter is copied as is; for
     * example "LLL-NNNn" gives "UUU-###*".
     */
    public static String getMaskAtivo(String mascaraCodigoAtivo) {

        String mask = "";

        for (int i = 0; i < mascaraCodigoAtivo.length(); i++) {

            // Letters other than L, l, N and n fall through all four branches and add nothing, so
            // the output can be shorter than the mask.
            if (Character.isLetter(mascaraCodigoAtivo.charAt(i))) {

                if (mascaraCodigoAtivo.charAt(i) == 'L') {

                    mask += "U";
                } else if (mascaraCodigoAtivo.charAt(i) == 'l') {

                    mask += "*";
                } else if (mascaraCodigoAtivo.charAt(i) == 'N') {

                    mask += "#";
                } else if (mascaraCodigoAtivo.charAt(i) == 'n') {

                    mask += "*";
                }
            } else {

                mask += mascaraCodigoAtivo.charAt(i);
            }
        }

        return mask;
    }

    /**
     * With no maintenance options, or a null or empty mask, every code is accepted. Otherwise the
     * code is read one position at a time against the mask, so it must be at least as long as the
     * mask; characters after the mask's end are not checked.
     */
    public static Boolean validarCodigoAtivo(String codigo) {
        if (StaticObjects.getOpcoesManutencEquip() == null
                || StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo() == null
                || StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo().isEmpty()) {
            return true;
        } else {

            String mascara = StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo();
            // A trace of each mask symbol paired with the code character at that position, printed
            // to standard output when the check ends, whether it passes or fails.
            String validandoMascara = "--------Validando Código--------";

            for (int i = 0; i < mascara.length(); i++) {
                if (mascara.charAt(i) == 'L') {
                    validandoMascara += "\nL:" + codigo.charAt(i);
                    // Upper-case L and N reject only a space, so any other character passes at
                    // those positions.
                    if (codigo.charAt(i) == ' ') {
                        System.out.println(validandoMascara);
                        return false;
                    }

                } else if (mascara.charAt(i) == 'l') {
                    validandoMascara += "\nl:" + codigo.charAt(i);
                    // Lower-case l accepts a letter or whitespace, and n just below accepts a
                    // digit or whitespace; for mask "ll-nn" the code "AB-1 " passes, while "A1-12"
                    // fails at the second position.
                    if (!Character.isLetter(codigo.charAt(i)) && !Character.isWhitespace(codigo.charAt(i))) {
                        System.out.println(validandoMascara);
                        return false;
                    }
                } else if (mascara.charAt(i) == 'N') {
                    validandoMascara += "\nN:" + codigo.charAt(i);
                    if (codigo.charAt(i) == ' ') {
                        System.out.println(validandoMascara);
                        return false;
                    }
                } else if (mascara.charAt(i) == 'n') {
                    validandoMascara += "\nn:" + codigo.charAt(i);
                    if (!Character.isDigit(codigo.charAt(i)) && !Character.isWhitespace(codigo.charAt(i))) {
                        System.out.println(validandoMascara);
                        return false;
                    }
                } else {
                    // Any other mask character is only recorded in the trace; the code character
                    // there is not compared, so with mask "L-N" the code "AxB" passes.
                    validandoMascara += "\n" + mascara.charAt(i) + ":" + codigo.charAt(i);
                }
            }

            // Reached only when no position failed, so the full trace is printed once before
            // returning true.
            System.out.println(validandoMascara);
            return true;

        }
    }
}
