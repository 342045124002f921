/*
 * Saves carriers and looks up carriers and transport parties by CNPJ, CEP or passport. The save
 * first persists the person's complement and address, then the carrier. The other methods read one
 * or two request attributes and delegate to a DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Transportador;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class TransportadorService extends Service {

    public static final String ACTION_GRAVA_TRANSPORTADOR = "gravaTransportador";

    /**
     * The complement and address are saved first. The instances the DAO returns are set back on
     * the pessoa, so the carrier is saved with references to the persisted objects. The return
     * value is the saved carrier that the DAO returned, not the object from the request.
     */
    public Object gravaTransportador(CoreRequestContext request) throws ExceptionDatabase {
        Transportador vo = (Transportador) request.getAttribute("transportador");
        Complemento complemento = (Complemento) DAOFactory.getInstance().getComplementoDAO().saveOrUpdate(vo.getPessoa().getComplemento());
        Endereco endereco = (Endereco) DAOFactory.getInstance().getEnderecoDAO().saveOrUpdate(vo.getPessoa().getEndereco());
        vo.getPessoa().setComplemento(complemento);
        vo.getPessoa().setEndereco(endereco);
        Transportador newVo = (Transportador) DAOFactory.getInstance().getDAOTransportador().saveOrUpdate(vo);
        return newVo;
    }

    public static String ATUALIZAR_PLANO_CONTA = "atualizarPlanoContaTransportador";

    /**
     * Passes the whole request context to the DAO, which updates the carrier's chart-of-accounts
     * link.
     */
    public Object atualizarPlanoContaTransportador(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getDAOTransportador().atualizarPlanoConta(request);
    }

    public static final String FIND_UNIDADE_FAT_TRANSPORTE_POR_CNPJ_CEP = "findUnidadeFatTransportePorCnpjCep";

    /**
     * Reads the "cnpj" and "cep" attributes and looks up the transport billing unit matching both.
     */
    public Object findUnidadeFatTransportePorCnpjCep(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        String cep = (String) request.getAttribute("cep");
        return CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte().findUnidadeFatTransportePorCnpjCep(cnpj, cep);
    }
    
    public static final String FIND_PESSOA_TRANSP_POR_CNPJ = "findPessoaTransportePorCnpj";

    /**
     * Reads the "cnpj" attribute and delegates to the transport-person DAO.
     */
    public Object findPessoaTransportePorCnpj(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        return CoreDAOFactory.getInstance().getDAOPessoaTransporte().findPessoaTransportePorCnpj(cnpj);
    }
    
    public static final String FIND_PESSOA_TRANSP_POR_PASSAPORTE = "findPessoaTransportePorPassaporte";

    /**
     * Reads the "passaporte" attribute, which is used for parties identified by passport.
     */
    public Object findPessoaTransportePorPassaporte(CoreRequestContext request) {
        String passaporte = (String) request.getAttribute("passaporte");
        return CoreDAOFactory.getInstance().getDAOPessoaTransporte().findPessoaTransportePorPassaporte(passaporte);
    }
    
    public static final String FIND_TRANSPORTADOR_POR_CNPJ = "findTransportadorPorCnpj";

    /**
     * Searches carriers, not transport persons, by the "cnpj" attribute.
     */
    public Object findTransportadorPorCnpj(CoreRequestContext request) {
        String cnpj = (String) request.getAttribute("cnpj");
        return DAOFactory.getInstance().getDAOTransportador().findTransportadorPorCnpj(cnpj);
    }
}
