/*
 * Finds a ConjuntoTransportador (transport set) in three ways: by primary key or a search dialog
 * when no key is given, through a search dialog over vehicles whose link is followed, or through
 * the ConjuntoTransportador service by person and date. The first two read the DAOs directly, and
 * the third hands the query to a named service operation.
 */
package mentor.utilities.conjuntotransportador;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.conjuntotransportador.exceptions.ConjuntoTransportadorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ConjuntoTransportadorUtilities {

    private static Logger logger = Logger.getLogger(ConjuntoTransportadorUtilities.class);

    /**
     * Realiza a pesquisa do Conjunto Transportador Passar como parâmetro o
     * identificador do conjunto transportador
     *
     * @param identificadorConjuntoTransportador
     *
     * @return ConjuntoTransportador
     *
     */
    public static ConjuntoTransportador findConjuntoTransportador(Long identificadorConjuntoTransportador) throws ConjuntoTransportadorNotFoundException, ExceptionService {
        // A null identifier opens the search dialog; otherwise the record is read by primary key.
        // A null result from either path raises ConjuntoTransportadorNotFoundException. Service
        // errors are logged and replaced by a new ExceptionService carrying only a fixed message.
        ConjuntoTransportador conjuntoTransportador = null;
        try {
            if (identificadorConjuntoTransportador == null) {
                conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
            } else {
                conjuntoTransportador = (ConjuntoTransportador) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getConjuntoTransportadorDAO(), identificadorConjuntoTransportador);
            }
            if (conjuntoTransportador == null) {
                throw new ConjuntoTransportadorNotFoundException("Conjunto Transportador inexistente!");
            }
            return conjuntoTransportador;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Conjunto Transportador!");
        }
    }

    /**
     * Realiza a pesquisa do Conjunto Transportador através da placa do veiculo
     * Ao chama a tela apresenta em uma tela de consulta para pesquisar a placa
     * do veiculo
     *
     * @return ConjuntoTransportador
     *
     */
    public static ConjuntoTransportador findConjuntoTransportadorPorPlaca() throws ConjuntoTransportadorNotFoundException, ExceptionService {
        // Unlike the lookup above, closing the dialog without a choice returns null rather than
        // throwing. Initialising two levels deep makes the vehicle's transport set readable before
        // it is returned.
        ConjuntoTranspVeiculo conjuntoTranspVeiculo = null;
        conjuntoTranspVeiculo = (ConjuntoTranspVeiculo) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO());
        if (conjuntoTranspVeiculo != null) {
            Service.initialize(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO(), conjuntoTranspVeiculo, 2);
            return conjuntoTranspVeiculo.getConjuntoTransportador();
        }
        return null;
    }

    /**
     * Sends "pessoa" and "data" to the "findConjTranspPorPessoaAndPlaca" operation and returns its
     * result unchanged, null included.
     */
    public static ConjuntoTransportador findConjuntoTransportadorPorPessoaAndData(Pessoa pessoa, Date data) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", pessoa);
        r.setAttribute("data", data);
        ConjuntoTransportador conjuntoTransportador = (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjTranspPorPessoaAndPlaca");

        return conjuntoTransportador;
    }
}
